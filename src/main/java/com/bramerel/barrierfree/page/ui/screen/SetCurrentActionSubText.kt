/*
 * Adapts a MutableState<String> into a (String) -> Unit setter; each call replaces the held text,
 * and readers of that state recompose.
 */
package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.MutableState

private class SetCurrentActionSubText(
    private val currenActionSubText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        currenActionSubText.value = text
    }
}
