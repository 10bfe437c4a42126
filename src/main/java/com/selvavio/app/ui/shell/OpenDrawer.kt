/*
 * Suspends until the drawer finishes animating open, so it must run inside a coroutine.
 */
package com.selvavio.app.ui.shell

import androidx.compose.material3.DrawerState

suspend fun openDrawer(drawerState: DrawerState) {
    drawerState.open()
}
