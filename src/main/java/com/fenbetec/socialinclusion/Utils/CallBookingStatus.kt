/*
 * Maps call-booking states to integer codes, which differ from BookingStatus for states that share
 * a name.
 */
package com.fenbetec.socialinclusion.Utils

enum class CallBookingStatus(val value: Int) {
  Aborted(8),
  InProgress(7),
  Cancelled(6),
  Expired(5),
  NoShow(4),
  Completed(3),
  Approved(2),
  PendingForApproval(1),
  Rejected(0),
  Unknown(-1)
}
