/*
 * Enumerates three card kinds, in ordinal order first, interchange and end.
 */
package com.fenbetec.socialinclusion.Utils

enum class CardType {
    FIRST_CARD, INTERCHANGE_CARD, END_CARD
}
