package com.fenbetec.socialinclusion.Services.Model

/**
 * Role of a station on a heavy-rail route, from the path's linkType; NONE entries are dropped.
 */
enum class FastExitRequestType {
    START,
    INTERCHANGE,
    WALK_INTERCHANGE,
    END,
    NONE
}
