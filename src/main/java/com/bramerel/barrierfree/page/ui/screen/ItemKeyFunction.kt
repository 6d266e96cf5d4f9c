/*
 * Adapts a two-argument key function to an index-only one by looking up the item at that index.
 */
package com.bramerel.barrierfree.page.ui.screen

import com.bramerel.map.mapxusmap.api.services.model.planning.InstructionDto

class ItemKeyFunction(
    private val key: (Int, InstructionDto) -> Any,
    private val items: List<InstructionDto>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
