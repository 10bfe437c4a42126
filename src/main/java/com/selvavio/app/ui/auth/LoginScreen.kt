/*
 * Shows the login card and forwards its input to LoginViewModel. The user ID and password live as
 * local Compose state, and the button passes them to vm.login. The screen renders the view model's
 * loading, message and loggedIn flows. When loggedIn turns true, a LaunchedEffect keyed on it
 * calls onLoginSuccess, so navigation happens as an effect and not in the middle of composition.
 * Error text appears in red under the button.
 */
package com.selvavio.app.ui.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvavio.app.ui.components.PremiumTextField
import com.selvavio.app.ui.profile.PremiumButton

/**
 * Login form; onLoginSuccess runs once the token is saved.
 */
@Composable
fun LoginScreen(onLoginSuccess: () -> Unit) {
    // Read here only because the factory needs a Context; LoginViewModel keeps just its
    // applicationContext.
    val context = LocalContext.current
    // viewModel keeps one instance per owner, so the factory runs only on the first composition.
    // The view model then survives recomposition and configuration change, and the Context passed
    // on later compositions is not used.
    val vm: LoginViewModel = viewModel(factory = LoginVmFactory(context))

    // collectAsState turns each StateFlow into Compose state, so a new value recomposes only the
    // parts that read it.
    val loading by vm.loading.collectAsState()
    val message by vm.message.collectAsState()
    val loggedIn by vm.loggedIn.collectAsState()

    // remember keeps the typed text across recompositions but not across a configuration change,
    // unlike the view model's flows.
    var userid by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    val bg = Color(0xFFF4F7FC)
    val navy = Color(0xFF081C3A)
    val textGray = Color(0xFF64748B)

    // Keyed on loggedIn, so the effect restarts each time the flag changes. On the first
    // composition it sees false and does nothing; when the flag turns true it calls
    // onLoginSuccess.
    LaunchedEffect(loggedIn) {
        if (loggedIn) onLoginSuccess()
    }

    // fillMaxSize keeps the screen height as the minimum under verticalScroll, so the card is
    // centred and still scrolls when the keyboard takes space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bg)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 18.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center
    ) {
        // The shadow uses the same 28.dp rounded shape as the card, so it follows the corners and
        // not a square outline.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(12.dp, RoundedCornerShape(28.dp)),
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(
                modifier = Modifier.padding(22.dp)
            ) {
                Text(
                    text = "Welcome Back",
                    color = navy,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.height(4.dp))

                Text(
                    text = "Login to your account",
                    color = textGray,
                    fontSize = 14.sp
                )

                Spacer(Modifier.height(22.dp))

                PremiumTextField(
                    value = userid,
                    onValueChange = { userid = it },
                    placeholder = "User ID"
                )

                Spacer(Modifier.height(12.dp))

                // PasswordVisualTransformation only masks what is displayed; the password state
                // still holds the plain text that vm.login receives.
                PremiumTextField(
                    value = password,
                    onValueChange = { password = it },
                    placeholder = "Password",
                    visualTransformation = PasswordVisualTransformation()
                )

                // The button below is disabled while loading, so a second tap cannot start another
                // login while one is running. Its label switches to "Logging in..." for that time.
                Spacer(Modifier.height(18.dp))

                // Empty fields are sent as they are; the server answers with its own message.
                PremiumButton(
                    text = if (loading) "Logging in..." else "Login",
                    enabled = !loading,
                    onClick = { vm.login(userid, password) }
                )

                // An empty message means there is nothing to show.
                if (message.isNotEmpty()) {
                    // The Spacer is inside the if, so the gap appears only together with a message
                    // and the card does not grow otherwise.
                    Spacer(Modifier.height(12.dp))

                    // Shows the server's message or the exception text as given. LoginViewModel
                    // clears it when each attempt starts, so an old error disappears during a
                    // retry.
                    Text(
                        text = message,
                        color = Color(0xFFDC2626),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
