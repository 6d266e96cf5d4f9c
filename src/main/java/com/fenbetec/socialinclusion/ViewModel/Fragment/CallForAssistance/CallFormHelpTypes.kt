/*
 * Mutable holder for a chosen assistance type code, its description and an other-type text.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance

class CallFormHelpTypes {
    var assistType: Int? = null
    var assistTypeDesc: String? = null
    var otherTypeDesc: String? = null
}
