/*
 * Animates a view open or shut by changing its layout height every frame and calls an optional
 * callback when the animation ends. expand measures the view to find its natural height, grows it
 * from 1 px to that height, then releases it to WRAP_CONTENT. collapse shrinks the view from its
 * current measured height and hides it with GONE. In both, the duration is one millisecond per dp
 * of height.
 */
package com.fenbetec.socialinclusion.Utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class AnimationUtil {
    companion object {
        fun expand(v: View, animationFinishedCallback: (() -> Unit)? = null ) {
            // Width is pinned to the parent's width minus its padding, clamped at 0, so wrapping
            // content measures to its real height. An unspecified height spec yields the full
            // natural height. If the parent is not a View, the width is unspecified too.
            v.measure(
                (v.parent as? View)?.let {
                    View.MeasureSpec.makeMeasureSpec(
                        (it.width - it.paddingLeft - it.paddingRight).coerceAtLeast(0),
                        View.MeasureSpec.EXACTLY
                    )
                } ?: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = v.measuredHeight
            // The height drops to 1 px before the view is made visible, so it does not show at
            // full height before the first frame.
            v.layoutParams.height = 1
            v.visibility = View.VISIBLE
            val a: Animation = object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float,
                    t: Transformation
                ) {
                    v.layoutParams.height =
                        if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    animationFinishedCallback?.invoke()
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            // Duration is the height in dp, taken as milliseconds: 300 px at density 2.0 gives 150
            // ms, and a zero height gives 0 ms.
            a.duration =
                (targetHeight / v.context.resources.displayMetrics.density).toInt().toLong()
            v.startAnimation(a)
        }

        fun collapse(v: View, animationFinishedCallback: (() -> Unit)? = null) {
            // Relies on the view's last measure pass, so the view should already have been laid
            // out at its open height.
            val initialHeight = v.measuredHeight
            val a: Animation = object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float,
                    t: Transformation
                ) {
                    // On the last frame the view is hidden instead of being set to height 0. Its
                    // height is left at the previous frame's value, and a later expand sets the
                    // height again.
                    if (interpolatedTime == 1f) {
                        v.visibility = View.GONE
                    } else {
                        v.layoutParams.height =
                            initialHeight - (initialHeight * interpolatedTime).toInt()
                        v.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    animationFinishedCallback?.invoke()
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            a.duration =
                (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
            v.startAnimation(a)
        }
    }
}
