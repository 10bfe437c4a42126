package com.selvavio.app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders the hint as a placeholder, not a floating label, so it disappears once the field holds
 * text. Pass a masking transformation such as PasswordVisualTransformation for secret input; the
 * default shows text as typed.
 */
@Composable
fun PremiumTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Природная палитра
    val navy = Color(0xFF081C3A)        // Глубокий синий
    val gold = Color(0xFFD4AF37)        // Золото
    val textGray = Color(0xFF94A3B8)    // Серый для текста

    // The fixed 62dp height relies on singleLine. The text colour is set in both textStyle and
    // colors, so it stays navy whether or not the field is focused.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp),
        textStyle = TextStyle(
            color = navy,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        ),
        placeholder = {
            Text(
                text = placeholder,
                color = textGray,
                fontSize = 14.sp
            )
        },
        singleLine = true,
        shape = RoundedCornerShape(18.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = navy,
            unfocusedTextColor = navy,
            cursorColor = gold,
            focusedBorderColor = gold,
            unfocusedBorderColor = Color(0xFFDCE3F0),
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
        ),
        visualTransformation = visualTransformation
    )
}
