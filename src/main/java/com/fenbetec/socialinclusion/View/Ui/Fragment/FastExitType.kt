/*
 * Integer codes that tell an escalator fast exit from a lift fast exit.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

object FastExitType {
    const val ESCALATOR = 0
    const val LIFT = 1
}
