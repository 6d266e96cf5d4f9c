package com.fenbetec.socialinclusion.View.Ui.Widget.doodle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

/**
 * Shows a picture fitted and centred in the view, turned by doodleRotation, and lets the user
 * draw on it while a touch detector is set.
 *
 * Strokes are painted into doodleBitmap, a copy of the picture with the same size; bitmap, the
 * picture given, stays as it was. With optimizeDrawing the stroke being drawn is kept as a path
 * and painted into doodleBitmap when the finger lifts; without it each finger move is painted
 * into doodleBitmap at once.
 */
open class DoodleView(
    context: Context,
    val bitmap: Bitmap,
    private val optimizeDrawing: Boolean,
    private val listener: IDoodleListener
) : View(context), IDoodle {

    val doodleBitmap: Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    private val doodleCanvas = Canvas(doodleBitmap)

    private var size = 0f
    private var pen = DoodlePen.BRUSH
    override var color = DoodleColor(Color.RED)
    override var doodleRotation = 0
        set(value) {
            field = value
            updateMatrix()
            invalidate()
        }

    /** Maps doodleBitmap to the view; inverseMatrix maps touches back into the bitmap. */
    private val drawMatrix = Matrix()
    private val inverseMatrix = Matrix()
    private var drawScale = 1f

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var strokePaint = Paint()
    private var strokePath: Path? = null
    private var lastX = 0f
    private var lastY = 0f

    private var touchDetector: IDoodleTouchDetector? = null
    private var isReady = false

    override fun setSize(size: Float) {
        this.size = size
    }

    override fun setPen(pen: DoodlePen) {
        this.pen = pen
    }

    /** With a detector the view is drawn on; with null, touches pass through as before. */
    fun setDefaultTouchDetector(detector: IDoodleTouchDetector?) {
        touchDetector = detector
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
        if (!isReady && w > 0 && h > 0) {
            isReady = true
            // Posted, so the listener runs after the layout pass that gave the size.
            post { listener.onReady(this) }
        }
    }

    private fun updateMatrix() {
        if (width == 0 || height == 0) return
        // Turn about the picture's centre, scale the turned bounds to fit, then centre them.
        drawMatrix.setRotate(doodleRotation.toFloat(), doodleBitmap.width / 2f, doodleBitmap.height / 2f)
        val bounds = RectF(0f, 0f, doodleBitmap.width.toFloat(), doodleBitmap.height.toFloat())
        drawMatrix.mapRect(bounds)
        drawScale = minOf(width / bounds.width(), height / bounds.height())
        drawMatrix.postScale(drawScale, drawScale)
        bounds.set(0f, 0f, doodleBitmap.width.toFloat(), doodleBitmap.height.toFloat())
        drawMatrix.mapRect(bounds)
        drawMatrix.postTranslate((width - bounds.width()) / 2f - bounds.left, (height - bounds.height()) / 2f - bounds.top)
        drawMatrix.invert(inverseMatrix)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (doodleBitmap.isRecycled) return
        canvas.save()
        canvas.concat(drawMatrix)
        canvas.drawBitmap(doodleBitmap, 0f, 0f, bitmapPaint)
        strokePath?.let { canvas.drawPath(it, strokePaint) }
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val detector = touchDetector ?: return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Keeps a scrolling or sliding parent from taking the stroke over.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return detector.onTouchEvent(event)
    }

    /** Starts a stroke at a point of the view. */
    fun startStroke(x: Float, y: Float) {
        val point = toBitmapPoint(x, y)
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            pen.config(this)
            color = this@DoodleView.color.color
            // The width is given on screen, so it is divided by the current fit scale.
            strokeWidth = size / drawScale
        }
        strokePath = Path().apply {
            moveTo(point[0], point[1])
            // A zero-length line, so a tap leaves a dot.
            lineTo(point[0], point[1])
        }
        lastX = point[0]
        lastY = point[1]
        if (!optimizeDrawing) doodleCanvas.drawPath(strokePath!!, strokePaint)
        invalidate()
    }

    /** Continues the stroke to a point of the view. */
    fun moveStroke(x: Float, y: Float) {
        val path = strokePath ?: return
        val point = toBitmapPoint(x, y)
        if (optimizeDrawing) {
            // Curves through the midpoints give smooth joins.
            path.quadTo(lastX, lastY, (lastX + point[0]) / 2f, (lastY + point[1]) / 2f)
        } else {
            doodleCanvas.drawLine(lastX, lastY, point[0], point[1], strokePaint)
        }
        lastX = point[0]
        lastY = point[1]
        invalidate()
    }

    /** Ends the stroke, leaving it in doodleBitmap. */
    fun endStroke() {
        val path = strokePath ?: return
        if (optimizeDrawing) {
            path.lineTo(lastX, lastY)
            doodleCanvas.drawPath(path, strokePaint)
        }
        strokePath = null
        invalidate()
    }

    private fun toBitmapPoint(x: Float, y: Float): FloatArray {
        val point = floatArrayOf(x, y)
        inverseMatrix.mapPoints(point)
        return point
    }
}
