/*
 * Two-state arrival flag: not arrived or arrived.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

// Arrive Status
enum class ArriveStatus {
    ARRIVE_NOT,
    ARRIVE_YES
}
