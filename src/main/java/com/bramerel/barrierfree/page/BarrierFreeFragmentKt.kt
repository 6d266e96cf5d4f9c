package com.bramerel.barrierfree.page

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.bramerel.barrierfree.page.utils.net.ConnectionLiveData

/**
 * No default exists: reading this without a provider supplying ConnectionLiveData throws
 * IllegalStateException.
 */
val LocalConnectionStatus: ProvidableCompositionLocal<ConnectionLiveData> =
    compositionLocalOf<ConnectionLiveData> { throw IllegalStateException("No ConnectionStatus found!") }
