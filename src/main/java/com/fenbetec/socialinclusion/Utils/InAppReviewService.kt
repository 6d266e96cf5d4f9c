/*
 * Starts the Google Play in-app review flow and records in AppDataUtil that a review was asked
 * for. The two flags are written on a coroutine as soon as the request is made, whether or not it
 * succeeds. The review flow is launched only after the request completes successfully.
 */
package com.fenbetec.socialinclusion.Utils

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InAppReviewService {

    interface ReviewAPICallback {
        fun success()
        fun failed()
    }

    companion object {

        fun requestReviewAPI(context: Context) {
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            GlobalScope.launch {
                AppDataUtil.setReviewApiDate(context, false)
                AppDataUtil.setHasReviewFirstTime(context, true)
            }
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = request.result
                    // The context must be an Activity here, or the cast throws ClassCastException.
                    manager.launchReviewFlow(context as Activity, reviewInfo)
                }
            }
        }

    }
}
