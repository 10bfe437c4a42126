/*
 * Renders a scrollable profile screen with three cards that let the user edit profile details,
 * bank details and a password, and each card submits its own fields to ProfileViewModel. The view
 * model exposes profile, loading and message flows. The screen collects those flows, asks the view
 * model to load once on first composition, and copies each new profile into local editable text
 * states. Those local states alone decide what the fields show, so typing never reaches the view
 * model until a button is pressed. SectionCard and ProfileHeaderCard only lay things out, and
 * PremiumButton is a shared button whose label and enabled state follow the single loading flag.
 */
package com.selvavio.app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvavio.app.data.models.ProfileData
import com.selvavio.app.ui.components.PremiumTextField

/**
 * Profile screen with sections for profile details, bank details and password change.
 */
@Composable
fun ProfileScreen() {
    val context = LocalContext.current
    // viewModel returns the same instance across recompositions within its owner's scope, and the
    // factory is used only when no instance exists yet. Building a new ProfileVmFactory on each
    // recomposition therefore does not create a new view model.
    val vm: ProfileViewModel = viewModel(factory = ProfileVmFactory(context))

    // collectAsState turns each flow into Compose state, so every new emission from the view model
    // recomposes the screen. message is used with isNotEmpty below without a null check, so it is
    // not nullable.
    val profile by vm.profile.collectAsState()
    val loading by vm.loading.collectAsState()
    val message by vm.message.collectAsState()

    // These states are held with remember, so they survive recomposition but not leaving the
    // composition or a configuration change. After a rotation they start empty and are refilled
    // only when the profile effect runs again, so unsubmitted edits are lost.
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var mobile by remember { mutableStateOf("") }

    // The bank fields follow the same pattern: they start empty, are filled from the loaded
    // profile and are then edited locally.
    var bankName by remember { mutableStateOf("") }
    var bankAc by remember { mutableStateOf("") }
    var bankIfsc by remember { mutableStateOf("") }
    var holderName by remember { mutableStateOf("") }
    var upi by remember { mutableStateOf("") }

    // The password fields are never filled from the profile, and this screen does not clear them
    // after changePassword is called.
    var oldPass by remember { mutableStateOf("") }
    var newPass by remember { mutableStateOf("") }
    var confirmPass by remember { mutableStateOf("") }

    // The same colours are declared again inside each helper composable below.
    val bg = Color(0xFFF4F7FC)
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)

    // Keyed on Unit, this effect runs once when the screen enters the composition, and runs again
    // only if the screen leaves and re-enters it.
    LaunchedEffect(Unit) {
        vm.loadProfile()
    }

    // Keyed on profile, this effect overwrites every profile and bank field whenever the view
    // model emits a different profile, which discards anything typed but not submitted. A null
    // profile leaves the fields unchanged. For example, if the profile's mobile is null the field
    // becomes "", and the header then shows its fallback text.
    LaunchedEffect(profile) {
        profile?.let { p ->
            name = p.displayName
            email = p.email ?: ""
            mobile = p.mobile ?: ""
            bankName = p.bank_name ?: ""
            bankAc = p.bank_ac ?: ""
            bankIfsc = p.bank_ifsc ?: ""
            holderName = p.bank_holder_name ?: ""
            upi = p.upi ?: ""
        }
    }

    // verticalScroll comes before padding, so the padding sits inside the scrollable content and
    // scrolls with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bg)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 18.dp, vertical = 16.dp)
    ) {
        // The header reads the local name and mobile states rather than the profile, so it updates
        // live as the user types in those fields.
        ProfileHeaderCard(
            name = name,
            mobile = mobile
        )

        // The message card is shown only when the message is non-empty. An empty string hides both
        // the card and its spacer.
        if (message.isNotEmpty()) {
            Spacer(Modifier.height(14.dp))

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(containerColor = gold.copy(alpha = 0.12f))
            ) {
                Text(
                    text = message,
                    modifier = Modifier.padding(14.dp),
                    color = navy,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        Spacer(Modifier.height(18.dp))

        SectionCard(
            title = "Profile Details",
            icon = Icons.Filled.Person
        ) {
            PremiumTextField(
                value = name,
                onValueChange = { name = it },
                placeholder = "Full Name"
            )

            Spacer(Modifier.height(12.dp))

            PremiumTextField(
                value = email,
                onValueChange = { email = it },
                placeholder = "Email Address"
            )

            Spacer(Modifier.height(12.dp))

            PremiumTextField(
                value = mobile,
                onValueChange = { mobile = it },
                placeholder = "Mobile Number"
            )

            Spacer(Modifier.height(18.dp))

            // One loading flag is shared by all three buttons, so while any request runs, every
            // button is disabled and shows its busy label. The click passes the current field
            // values as they stand, and no checks are made here before the call.
            PremiumButton(
                text = if (loading) "Updating..." else "Update Profile",
                enabled = !loading,
                onClick = {
                    vm.updateProfile(name, email, mobile)
                }
            )
        }

        Spacer(Modifier.height(18.dp))

        SectionCard(
            title = "Bank Details",
            icon = Icons.Filled.AccountBalance
        ) {
            PremiumTextField(
                value = bankName,
                onValueChange = { bankName = it },
                placeholder = "Bank Name"
            )

            Spacer(Modifier.height(12.dp))

            PremiumTextField(
                value = bankAc,
                onValueChange = { bankAc = it },
                placeholder = "Account Number"
            )

            Spacer(Modifier.height(12.dp))

            PremiumTextField(
                value = bankIfsc,
                onValueChange = { bankIfsc = it },
                placeholder = "IFSC Code"
            )

            Spacer(Modifier.height(12.dp))

            PremiumTextField(
                value = holderName,
                onValueChange = { holderName = it },
                placeholder = "Holder Name"
            )

            Spacer(Modifier.height(12.dp))

            PremiumTextField(
                value = upi,
                onValueChange = { upi = it },
                placeholder = "UPI ID"
            )

            Spacer(Modifier.height(18.dp))

            // The five bank values are passed in the same order as the bank fields are declared
            // above.
            PremiumButton(
                text = if (loading) "Updating..." else "Update Bank",
                enabled = !loading,
                onClick = {
                    vm.updateBank(bankName, bankAc, bankIfsc, holderName, upi)
                }
            )
        }

        Spacer(Modifier.height(18.dp))

        SectionCard(
            title = "Security",
            icon = Icons.Filled.Security
        ) {
            // PasswordVisualTransformation masks only what is displayed. The state still holds the
            // plain text, and that text is passed as is to changePassword.
            PremiumTextField(
                value = oldPass,
                onValueChange = { oldPass = it },
                placeholder = "Old Password",
                visualTransformation = PasswordVisualTransformation()
            )

            Spacer(Modifier.height(12.dp))

            PremiumTextField(
                value = newPass,
                onValueChange = { newPass = it },
                placeholder = "New Password",
                visualTransformation = PasswordVisualTransformation()
            )

            Spacer(Modifier.height(12.dp))

            PremiumTextField(
                value = confirmPass,
                onValueChange = { confirmPass = it },
                placeholder = "Confirm Password",
                visualTransformation = PasswordVisualTransformation()
            )

            Spacer(Modifier.height(18.dp))

            // All three password values are handed over unchanged, and the screen itself does not
            // compare the new and confirm entries.
            PremiumButton(
                text = if (loading) "Changing..." else "Change Password",
                enabled = !loading,
                onClick = {
                    vm.changePassword(oldPass, newPass, confirmPass)
                }
            )
        }

        // This leaves 120 dp of empty space after the last card, so that card can scroll up past
        // the bottom edge.
        Spacer(Modifier.height(120.dp))
    }
}

/**
 * Shows an avatar icon, the name and the mobile number. ifBlank swaps in fallback text for empty
 * or whitespace-only values, so a name of "   " also shows the fallback.
 */
@Composable
private fun ProfileHeaderCard(
    name: String,
    mobile: String
) {
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)
    val textGray = Color(0xFF64748B)

    // The shadow uses the same rounded shape as the card, so it follows the card's rounded
    // corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(12.dp, RoundedCornerShape(28.dp)),
        shape = RoundedCornerShape(28.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(
            modifier = Modifier.padding(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(62.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(gold.copy(alpha = 0.16f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = gold
                )
            }

            Spacer(Modifier.width(15.dp))

            Column {
                Text(
                    text = name.ifBlank { "Grow4U User" },
                    color = navy,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.height(4.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Filled.PhoneAndroid,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = textGray
                    )

                    Spacer(Modifier.width(5.dp))

                    Text(
                        text = mobile.ifBlank { "Mobile not available" },
                        color = textGray,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }
}

/**
 * Wraps caller content in a card under an icon and title row. The content lambda runs in
 * ColumnScope, so its children stack vertically below the header and can use column-only
 * modifiers.
 */
@Composable
private fun SectionCard(
    title: String,
    icon: ImageVector,
    content: @Composable ColumnScope.() -> Unit
) {
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(8.dp, RoundedCornerShape(26.dp)),
        shape = RoundedCornerShape(26.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier.padding(18.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .background(gold.copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = gold
                    )
                }

                Spacer(Modifier.width(12.dp))

                Text(
                    text = title,
                    color = navy,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(Modifier.height(18.dp))

            content()
        }
    }
}

/**
 * This is internal, so other files in the module can reuse it. When enabled is false, the disabled
 * colours replace the normal ones and Button does not invoke onClick.
 */
@Composable
internal fun PremiumButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val navy = Color(0xFF081C3A)
    val gold = Color(0xFFD4AF37)

    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp),
        enabled = enabled,
        shape = RoundedCornerShape(18.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = gold,
            contentColor = navy,
            disabledContainerColor = Color(0xFFE5E7EB),
            disabledContentColor = Color(0xFF94A3B8)
        )
    ) {
        Text(
            text = text,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
