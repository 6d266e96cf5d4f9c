/*
 * Draws bitmap-backed drawables for line markers: a row of colour stripes separated by black ones,
 * and a vertical black pattern of 4dp dashes and 4dp gaps shifted by a phase. Sizes are worked out
 * in dp and converted with dpToPx. Dashed drawables go into a shared cache matched on height and
 * phase, and a hit hands back a new drawable built from the cached one's constant state.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Log

import com.fenbetec.socialinclusion.R

import kotlin.math.abs
import kotlin.math.roundToInt

class DrawableUtil {

    /**
     * Cache entry for seLineDashedBackgroundDrawable, matched on height and dash phase.
     */
    class DashDrawable constructor(val height: Int, val phase: Int, val drawable: Drawable) {

    }

    companion object {

        var arrays: HashMap<Int, Drawable> = HashMap()
        /**
         * Width takes no part in the match, so a hit keeps the width of the first bitmap drawn for
         * that height and phase.
         */
        var dashDrawableCache: ArrayList<DashDrawable> = ArrayList()

        //Remaining dp of the height within one 8dp dash period
        fun getDashLineRemainingSpaceWithDp(context: Context, height: Int) = pxToDp(height, context).rem(8)

        /**
         * Each colour takes 10dp (2dp black + 8dp colour) for up to three colours and 6dp (2 + 4)
         * beyond, plus 2dp for the closing black stripe: 2 colours give 22dp, 5 give 32dp.
         */
        fun getLrBackgroundDrawableWidth(context: Context, length: Int): Int {

            var width = when {

                length > 3 -> length * 6

                else -> length * 10

            }

            return dpToPx(width + 2, context)

        }

        /**
         * Colours are hex without '#'; sizes of zero or less fall back to 100px. With one pixel
         * per dp, width 100 and two colours, drawing starts at 39: stripes 39–41, 41–49, 49–51,
         * 51–59, then odd left 59 drops to 58 for the closing 58–60.
         */
        fun setLrBackgroundDrawable(context: Context, colors: List<String>, viewHeight: Int, viewWidth: Int): Drawable {

            if (colors.isEmpty())  {

                return context.resources.getDrawable(R.drawable.station_line_color)

            }

            Log.d("LTR_BACKGROUND", "Height: $viewHeight")

            Log.d("LTR_BACKGROUND", "Width: $viewWidth")

            var height = if (viewHeight <= 0) 100 else viewHeight

            var width = if (viewWidth <= 0) 100 else viewWidth

            var outerSize = dpToPx(2, context)

            var innerSize = when {

                colors.size > 3 -> dpToPx(4, context)

                else -> dpToPx(8, context)

            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)

            val paint = Paint()

            var lrWidth = getLrBackgroundDrawableWidth(context, colors.size)

            var remainingWidth = (width - lrWidth) / 2

            var left = if (lrWidth < width) remainingWidth else 0

            for (color in colors) {

                //draw black box
                var nextRectLeft = left + outerSize

                var blackBox = Rect(left, 0, nextRectLeft, height)

                paint.style = Paint.Style.FILL

                paint.color = Color.BLACK

                canvas.drawRect(blackBox, paint)

                //draw color box

                var nextRectRight = nextRectLeft + innerSize

                var colorBox = Rect(nextRectLeft, 0, nextRectRight, height)

                paint.style = Paint.Style.FILL

                paint.color = Color.parseColor("#${color}")

                canvas.drawRect(colorBox, paint)

                //progression
                left = nextRectRight

            }

            //end with a black box, starting on an even pixel
            if (left % 2 == 1) {

                left -= 1

            }

            var blackBox = Rect(left, 0, left + outerSize, height)

            paint.style = Paint.Style.FILL

            paint.color = Color.BLACK

            canvas.drawRect(blackBox, paint)

            return BitmapDrawable(context.resources, bitmap)

        }

        fun seLineDashedBackgroundDrawable(context: Context, viewHeight: Int, viewWidth: Int, firstPos: Int): Drawable {

            // Phase in 0..7, used as dp below.
            var dashPhase = abs(firstPos % 8)

            var height = if (viewHeight <= 0) 1 else viewHeight

            var width = if (viewWidth <= 0) 16 else viewWidth


            for (drawable in dashDrawableCache) {

                if (drawable.height == height && drawable.phase == dashPhase) return drawable.drawable.constantState?.newDrawable(context.resources) ?: drawable.drawable

            }

            var distance = dpToPx(4, context)

            var loop = height / distance

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)

            var top = 0

            // Runs loop + 1 times, so the last dash may pass the bitmap's bottom and be clipped.
            for (i in 0..loop) {

                val paint = Paint()

                Log.d("BACKGROUND_DEBUG", "TOP: $top")

                // Only the first dash moves: phases above 4 push it down by 8 − phase dp (phase 6
                // draws 2–6dp), smaller phases shorten it to 4 − phase dp (phase 2 draws 0–2dp,
                // and the next starts at 6dp).
                if (i == 0) {

                    if (dashPhase > 4) {

                        top = dpToPx(8 - (dashPhase % 8), context)

                    }  else {

                        distance = dpToPx(4 - dashPhase, context)

                    }

                }

                val rect = Rect(0, top, width, top + distance)

                paint.style = Paint.Style.FILL

                paint.color = Color.BLACK

                canvas.drawRect(rect, paint)

                // Step past the dash and a 4dp gap; distance is then reset so every later dash is
                // 4dp.
                top += distance + dpToPx(4, context)

                //reset length
                distance = dpToPx(4, context)

            }

            val bitmapDrawable = BitmapDrawable(context.resources, bitmap)

            dashDrawableCache.add(DashDrawable(height, dashPhase, bitmapDrawable))

            return bitmapDrawable

        }

        fun dpToPx(dp: Int, context: Context): Int {

            val displayMetrics = context.resources.displayMetrics

            // Scales by xdpi / 160 rather than the density field, so with xdpi 320, 4dp becomes
            // 8px; pxToDp divides by the same factor.
            return (dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

        }

        fun pxToDp(px: Int ,context: Context): Int {

            val displayMetrics = context.resources.displayMetrics

            return (px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

        }

    }

}
