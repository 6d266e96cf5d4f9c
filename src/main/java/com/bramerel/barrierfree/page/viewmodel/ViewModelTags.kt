/*
 * Holds one constant string, usable as a shared logging tag.
 */
package com.bramerel.barrierfree.page.viewmodel

object ViewModelTags {
    const val TAG: String = "MainActivityViewModel"
}
