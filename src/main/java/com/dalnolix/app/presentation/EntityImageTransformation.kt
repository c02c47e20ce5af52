/*
 * Glide bitmap transformation that center-crops to the requested size, rounds the corners, then
 * strokes a rounded border just inside the result's edges. The three constructor values drive the
 * drawing and also feed the disk-cache key, equals and hashCode. Instances with the same values
 * therefore count as the same transformation and share cached output.
 */
package com.dalnolix.app.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

class EntityImageTransformation(
    private val cornerRadius: Int,
    private val borderSize: Float,
    private val borderColor: Int
) : BitmapTransformation() {
    companion object {
        private const val ID = "com.dalnolix.app.presentation.EntityImageTransformation"
    }

    private fun drawBorder(bitmap: Bitmap) {
        val strokePaint = Paint()
        strokePaint.color = borderColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = borderSize
        strokePaint.isAntiAlias = true
        Canvas(bitmap).apply {
            // The stroke is centered on its path, so insetting the rectangle by half the width
            // keeps the whole border inside the bitmap; borderSize 2 gives a rect from 1 to width
            // minus 1.
            val borderOffset = borderSize / 2
            val borderRect =
                RectF(
                    borderOffset,
                    borderOffset,
                    bitmap.width - borderOffset,
                    bitmap.height - borderOffset
                )
            this.drawRoundRect(
                borderRect,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                strokePaint
            )
            this.setBitmap(null)
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Every constructor value is part of the key, so a different radius, width or color is
        // cached as a separate result.
        messageDigest.update("${ID}${cornerRadius}${borderSize}${borderColor}".toByteArray(Key.CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        // Clipping uses the radius plus the border width rounded to an int: radius 8 with a 2.6 px
        // border clips at 11.
        val finalBitmap =
            TransformationUtils.roundedCorners(pool, bitmap, cornerRadius + borderSize.roundToInt())
        drawBorder(finalBitmap)
        return finalBitmap
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is EntityImageTransformation -> {
                other.cornerRadius == this.cornerRadius && other.borderSize == this.borderSize && other.borderColor == this.borderColor
            }
            else -> false
        }
    }

    /**
     * Combines the same fields that equals compares; borderSize is truncated, so 1.2 and 1.9 share
     * a hash while staying unequal, which the hashCode contract permits.
     */
    override fun hashCode(): Int {
        return -1256586516 + cornerRadius * 1000 + borderSize.toInt() * 100 + borderColor * 10
    }

    override fun toString(): String {
        return "EntityImageTransformation(cornerRadius=$cornerRadius, borderSize=$borderSize, borderColor=$borderColor)"
    }
}
