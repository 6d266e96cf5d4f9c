package com.bramerel.barrierfree.page.ui.common

import androidx.activity.OnBackPressedCallback

/**
 * Back-press callback whose action can be swapped while it stays registered.
 */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var onBackPressed: () -> Unit = {}

    override fun handleOnBackPressed() {
        onBackPressed()
    }
}
