/*
 * Two sort orders: by line, or by alphabet or stroke.
 */
package com.fenbetec.socialinclusion.Utils

enum class MtrSortType {
    LINE,
    ALPHABET_OR_STROKE,
    ;
}
