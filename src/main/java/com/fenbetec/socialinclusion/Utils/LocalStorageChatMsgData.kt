/*
 * Holds chat message integers keyed by string, in a single map.
 */
package com.fenbetec.socialinclusion.Utils

data class LocalStorageChatMsgData(
    var ChatMsgItems: HashMap<String, Int> = hashMapOf(),
)
