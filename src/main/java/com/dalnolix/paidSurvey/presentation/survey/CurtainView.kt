/*
 * Paints a one-colour block that covers the view from the top and ends in a half-ellipse bulging
 * downward. Both bounding rectangles are recomputed from the current size whenever the size or the
 * arc height changes, and onDraw only paints them.
 */
package com.dalnolix.paidSurvey.presentation.survey

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.dalnolix.app.extensions.DensityUtils

class CurtainView : View {

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            style = Paint.Style.FILL_AND_STROKE
        }

    private val curtainRect = RectF()
    private val arcRect = RectF()

    private var arcHeight: Float = 0f
    private val sweepAngle: Float = 180f
    /**
     * Sweeping clockwise from angle 0 through 180 degrees covers the lower half of arcRect.
     */
    private var startAngle: Float = 0f
    private val arcOffset = DensityUtils.dpToPxInt(1)

    private fun drawArc(canvas: Canvas) {
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint)
    }

    private fun drawCurtain(canvas: Canvas) {
        canvas.drawRect(curtainRect, paint)
    }

    private fun updateBounds() {
        val rectBottom = height.toFloat() - arcHeight
        curtainRect.set(
            0f,
            0f,
            width.toFloat(),
            rectBottom
        )
        // Example: height 100, arcHeight 20 and arcOffset 3 give rectBottom 80 and an arc box from
        // 57 to 100 centred at 78.5, so the lower half reaches the view's bottom and overlaps the
        // block by half the offset.
        arcRect.set(
            0f,
            rectBottom - arcHeight - arcOffset,
            width.toFloat(),
            rectBottom + arcHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        drawCurtain(canvas)
        drawArc(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateBounds()
    }

    /**
     * Before the first layout, width and height are 0, so the rectangles stay empty until
     * onSizeChanged recomputes them.
     */
    fun setArcHeight(arcHeight: Float) {
        this.arcHeight = arcHeight
        updateBounds()
        invalidate()
    }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }
}
