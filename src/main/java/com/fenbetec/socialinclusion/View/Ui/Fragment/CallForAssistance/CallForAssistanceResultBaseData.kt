/*
 * Wraps one value of any type, so callers must cast data before use.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

data class CallForAssistanceResultBaseData(val data: Any)
