/*
 * Declares five enum constants whose declaration order fixes their ordinals, starting with BookId
 * at 0.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance

enum class  BookIdInfoKey{
    BookId,
    BookIdStatus,
    Content,
    LocationStr,
    IsHaveOpen
}
