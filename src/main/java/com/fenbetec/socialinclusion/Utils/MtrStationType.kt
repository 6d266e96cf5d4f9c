/*
 * Two station kinds, HR and LR, for telling station kinds apart.
 */
package com.fenbetec.socialinclusion.Utils

enum class MtrStationType {
    HR,
    LR,
    ;
}
