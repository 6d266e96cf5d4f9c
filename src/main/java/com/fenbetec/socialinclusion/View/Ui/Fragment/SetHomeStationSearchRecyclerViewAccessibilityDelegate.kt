package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.view.View

/**
 * The station search list's own accessibility delegate, as the trip planner lists set theirs: it keeps
 * the platform's behaviour, so TalkBack reads each result row in turn.
 */
class SetHomeStationSearchRecyclerViewAccessibilityDelegate : View.AccessibilityDelegate()
