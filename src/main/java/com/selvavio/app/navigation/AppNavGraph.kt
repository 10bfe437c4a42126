/*
 * Builds the top-level navigation graph. The app starts on the login screen and moves to the app
 * shell once LoginScreen invokes its callback.
 */
package com.selvavio.app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.selvavio.app.ui.auth.LoginScreen
import com.selvavio.app.ui.shell.AppShell

@Composable
fun AppNavGraph() {
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = Routes.LOGIN
    ) {
        composable(Routes.LOGIN) {
            LoginScreen {
                navController.navigate(Routes.APP_SHELL) {
                    // Removing login from the back stack means Back from the shell leaves the app
                    // instead of returning to login.
                    popUpTo(Routes.LOGIN) { inclusive = true }
                }
            }
        }

        composable(Routes.APP_SHELL) {
            AppShell()
        }
    }
}
