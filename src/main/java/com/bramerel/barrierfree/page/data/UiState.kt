/*
 * Wraps optional data with loading and error flags, both false by default.
 */
package com.bramerel.barrierfree.page.data

data class UiState<T>(
    val data: T? = null,
    val isLoading: Boolean = false,
    val throwError: Boolean = false,
)
