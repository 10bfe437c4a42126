/*
 * Entry activity: on creation it sets its Compose content to AppNavGraph wrapped in MlmAppTheme,
 * so the whole graph is composed inside that theme.
 */
package com.selvavio.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.selvavio.app.navigation.AppNavGraph
import com.selvavio.app.ui.theme.MlmAppTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MlmAppTheme {
                AppNavGraph()
            }
        }
    }
}
