/*
 * Maps booking states to integer codes, from Unknown at -1 up to Aborted at 9.
 */
package com.fenbetec.socialinclusion.Utils

enum class BookingStatus(val value: Int) {
  Aborted(9),
  Expired(8),
  Cancelled(7),
  NoShow(6),
  Completed(5),
  InProgress(4),
  Accepted(3),
  PendingForApproval(2),
  NewRequest(1),
  Rejected(0),
  Unknown(-1),
}
