/*
 * Gives every instruction row a content type of null, though reading items[index] still throws for
 * an out-of-range index.
 */
package com.bramerel.barrierfree.page.ui.screen

import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto

class ItemTypeFunction(
    private val items: List<InstructionDto>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
