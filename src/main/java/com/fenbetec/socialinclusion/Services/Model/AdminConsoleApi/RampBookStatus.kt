/*
 * Lists the ten states a ramp booking can take, with no serialized names.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

enum class RampBookStatus {

    REJECTED,
    NEW_REQUEST,
    PENDING_FOR_APPROVAL,
    ACCEPTED,
    IN_PROGRESS,
    COMPLETED,
    NO_SHOW,
    CANCELLED,
    EXPIRED,
    ABORTED
}
