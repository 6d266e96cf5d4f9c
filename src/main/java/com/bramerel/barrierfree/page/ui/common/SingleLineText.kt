/*
 * Forwards modifier, style and textAlign to Material Text unchanged and fixes only the line limit
 * and overflow; style falls back to the ambient LocalTextStyle when a caller passes none.
 */
package com.bramerel.barrierfree.page.ui.common

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Text kept to one line; what does not fit ends with an ellipsis.
 */
@Composable
fun SingleLineText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null
) {
    // A null textAlign leaves alignment to Text's own default.
    Text(
        text = text,
        modifier = modifier,
        style = style,
        textAlign = textAlign,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
