/*
 * A no-argument callback that calls select with the category it was built with.
 */
package com.bramerel.barrierfree.page.ui.screen

internal class CategorySelectAction(
    private val select: (category: String) -> Unit,
    private val category: String
) : () -> Unit {
    override fun invoke() {
        select(category)
    }
}
