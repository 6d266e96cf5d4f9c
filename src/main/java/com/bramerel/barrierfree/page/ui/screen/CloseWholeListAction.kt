/*
 * Toggles a flag: invoking calls the setter with the negation of the captured isCloseWholeList.
 */
package com.bramerel.barrierfree.page.ui.screen

private class CloseWholeListAction(
    private val setCloseWholeList: (Boolean) -> Unit,
    private val isCloseWholeList: Boolean
) : () -> Unit {
    override fun invoke() = setCloseWholeList(!isCloseWholeList)
}
