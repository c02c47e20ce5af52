/*
 * Draws a ring-shaped progress indicator as a background arc with a progress arc stroked on top,
 * both starting at the top and running clockwise. The setters turn a 0..1 fraction into degrees,
 * store that angle and invalidate, and onDraw then repaints both arcs from the stored angles. The
 * arc rectangle depends on the size from onSizeChanged and on the stroke width, so a change to
 * either recomputes it.
 */
package com.dalnolix.app.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.FloatRange
import kotlin.math.min

@Suppress("MagicNumber")
class CircularProgressView : View {
    /**
     * Side of the square drawing area, taken as the smaller of width and height so the ring stays
     * circular in a non-square view.
     */
    private var size = 0f
    /**
     * Holds degrees, not a fraction: setProgress stores the converted angle and onDraw passes it
     * straight to drawArc.
     */
    private var progress = 0f

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.TRANSPARENT
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.TRANSPARENT
    }

    private val arcBounds = RectF()

    private val maxAngle = 360f

    private var backgroundAngle = maxAngle

    /**
     * Fraction to degrees; for example 0.25 gives 360 / 1 * 0.25 = 90 degrees.
     */
    private fun toAngle(progress: Float) = maxAngle / maxProgress * progress

    private fun drawArc(angle: Float, canvas: Canvas, paint: Paint) {
        canvas.drawArc(arcBounds, startAngle, angle, false, paint)
    }

    /**
     * Insets the square by the full stroke width on every side, so with size 200 and width 10 the
     * arc box runs from 10 to 190.
     */
    private fun updateArcBounds() {
        val paintOffset = backgroundPaint.strokeWidth
        arcBounds.set(paintOffset, paintOffset, size - paintOffset, size - paintOffset)
    }

    override fun onDraw(canvas: Canvas) {
        drawArc(backgroundAngle, canvas, backgroundPaint)
        drawArc(progress, canvas, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        size = min(w, h).toFloat()
        updateArcBounds()
    }

    fun setBackgroundProgress(@FloatRange(from = 0.0, to = 1.0) value: Float) {
        backgroundAngle = toAngle(value)
        invalidate()
    }

    fun setProgress(value: Float) {
        progress = toAngle(value)
        invalidate()
    }

    fun setProgressBackgroundColor(value: Int) {
        backgroundPaint.color = value
        invalidate()
    }

    fun setProgressColor(value: Int) {
        progressPaint.color = value
        invalidate()
    }

    fun setProgressWidth(value: Float) {
        progressPaint.strokeWidth = value
        backgroundPaint.strokeWidth = value
        updateArcBounds()
        invalidate()
    }

    fun setRounded(value: Boolean) {
        val cap = if (value) Paint.Cap.ROUND else Paint.Cap.BUTT
        progressPaint.strokeCap = cap
        backgroundPaint.strokeCap = cap
        invalidate()
    }

    /**
     * Canvas angles start at three o'clock and grow clockwise, so -90 starts both arcs at twelve
     * o'clock.
     */
    private val startAngle = -90f

    private val maxProgress = 1f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
