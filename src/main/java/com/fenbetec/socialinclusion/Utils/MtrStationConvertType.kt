/*
 * Two directions of station conversion, between AEL and TCL.
 */
package com.fenbetec.socialinclusion.Utils

enum class MtrStationConvertType {
    AEL_TO_TCL,
    TCL_TO_AEL,
    ;
}
