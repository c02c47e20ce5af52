/*
 * A ConstraintLayout holding an image loaded through Glide and, over it, a text switcher that
 * shows a rating hint with a fade. setRating fades a divider in or out and swaps the switcher
 * text. loadImageWhenLaidOut starts the image load, waiting for a layout pass while the image view
 * has no size, because the transformed URL uses its width. In loadImage the cached URL is loaded
 * as a thumbnail under the main request. Both requests share one LoadingFinishedListener, whose
 * callback runs each time either handle property is read.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.dalnolix.ColorResources
import com.dalnolix.DimenResources
import com.dalnolix.DrawableResources
import com.dalnolix.IdResources
import com.dalnolix.app.UriTransformer
import com.dalnolix.app.extensions.DensityUtils.dpToPxInt
import com.dalnolix.app.extensions.fadeIn
import com.dalnolix.app.extensions.fadeOut
import com.dalnolix.app.listeners.ImageLoadListener
import com.dalnolix.app.listeners.LayoutChangeCallback
import com.dalnolix.databinding.SwitcherImageBinding
import com.dalnolix.user.presentation.RateType

class EntityImageView : ConstraintLayout {
    /**
     * Used by the switcher's fade animations and the divider fades alike, so text and divider
     * change over the same 300 ms.
     */
    private val animationDurationMs = 300L
    private var _binding: SwitcherImageBinding? = null
    /**
     * Every constructor assigns _binding before anything reads it, so the non-null assertion holds
     * from construction on.
     */
    val binding: SwitcherImageBinding
        get() = _binding!!

    constructor(context: Context) : super(context) {
        // Inflating with this as the parent attaches the layout's children to this view; each
        // constructor repeats this and then the switcher setup, which must come after because it
        // reads binding.switcher.
        _binding = SwitcherImageBinding.inflate(LayoutInflater.from(context), this)
        setupTextSwitcher()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _binding = SwitcherImageBinding.inflate(LayoutInflater.from(context), this)
        setupTextSwitcher()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        _binding = SwitcherImageBinding.inflate(LayoutInflater.from(context), this)
        setupTextSwitcher()
    }

    /**
     * The factory builds the TextViews the switcher alternates between; each setText then fades
     * the new text in and the old one out over animationDurationMs.
     */
    private fun setupTextSwitcher() {
        binding.switcher.apply {
            setFactory {
                createSwitcherView()
            }
            inAnimation = AlphaAnimation(0f, 1f).apply { duration = animationDurationMs }
            outAnimation = AlphaAnimation(1f, 0f).apply { duration = animationDurationMs }
        }
    }

    fun setImageTransitionName(transitionName: String) {
        binding.image.transitionName = transitionName
    }

    /**
     * NotRated hides the divider and clears the text; a Rated value shows the divider and its
     * hintText, which may be null.
     */
    fun setRating(rating: RateType) {
        when (rating) {
            RateType.NotRated -> showMaskedPlaceholder()
            is RateType.Rated -> showRatingHint(rating.hintText)
        }
    }

    /**
     * Loads the image now if the image view already has a size, or else on its next layout change;
     * onLoadingFinished is wrapped once and shared by both Glide requests.
     */
    fun loadImageWhenLaidOut(
        url: String?,
        cachedUrl: String?,
        isMasked: Boolean,
        imageUrlTransformer: UriTransformer,
        onLoadingFinished: () -> Unit
    ) {
        val listener = LoadingFinishedListener(onLoadingFinished)

        val image = binding.image
        // The image URL depends on the view width, so wait for the first layout pass if needed
        if (image.height == 0 && image.width == 0) {
            // Only a view that is 0 by 0 waits; if either side is already non-zero the load starts
            // at once, and each call made before layout registers its own listener.
            image.addOnLayoutChangeListener(
                ImageLayoutListener(
                    image,
                    this,
                    url,
                    cachedUrl,
                    isMasked,
                    imageUrlTransformer,
                    listener
                )
            )
        } else {
            loadImage(url, cachedUrl, isMasked, imageUrlTransformer, listener)
        }
    }


    /**
     * Builds a bottom-centered 24 sp TextView with the rating font and color and 16 dp padding on
     * every side.
     */
    private fun createSwitcherView(): View {
        return TextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            typeface = ResourcesCompat.getFont(context, IdResources.ratingFont)
            setTextColor(ContextCompat.getColor(context, ColorResources.ratingText))
            val padding = dpToPxInt(16)
            setPadding(padding, padding, padding, padding)
        }
    }

    private fun showMaskedPlaceholder() {
        binding.divider.fadeOut().setDuration(animationDurationMs).start()
        // Setting null text fades the old hint out, leaving the switcher empty.
        binding.switcher.setText(null)
    }

    private fun showRatingHint(hintText: String?) {
        binding.divider.fadeIn().setDuration(animationDurationMs).start()
        binding.switcher.setText(hintText)
    }


    private fun loadImage(
        url: String?,
        cachedUrl: String?,
        isMasked: Boolean,
        imageUrlTransformer: UriTransformer,
        listener: ImageLoadListener
    ) {
        // Unlike url, the cached URL goes to Glide as is, with no width transform.
        val cachedUri = cachedUrl

        // Used below as the thumbnail, so it is shown while the main request is still loading; it
        // gets the same crop and corners so the swap does not change shape.
        val cachedRequest = Glide.with(this@EntityImageView)
            .load(cachedUri)
            .applyImageTransforms()
            .listener(listener)

        // The transform receives the image view's current width, which is why loading waits for
        // layout; a null url leaves imageUri null.
        val imageUri = url?.let {
            imageUrlTransformer.transform(
                it,
                binding.image.width,
                null,
                isMasked,
                false
            )
        }

        // The drawable placeholder shows until the thumbnail or the main image is ready.
        val imageRequest = Glide.with(this@EntityImageView)
            .load(imageUri)
            .placeholder(DrawableResources.imagePlaceholder)
            .thumbnail(cachedRequest)
            .applyImageTransforms()
            .listener(listener)

        imageRequest.into(binding.image)
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap; the
     * radius dimension is truncated to whole pixels.
     */
    private fun RequestBuilder<Drawable>.applyImageTransforms() =
        transforms(
            CenterCrop(),
            RoundedCorners(resources.getDimension(DimenResources.imageCornerRadius).toInt())
        )

    /**
     * Holds every argument of the deferred load so it can be replayed once the image view has been
     * laid out.
     */
    class ImageLayoutListener(
        private val image: ImageView,
        private val entityImage: EntityImageView,
        private val url: String?,
        private val cachedUrl: String?,
        private val isMasked: Boolean,
        private val imageUrlTransformer: UriTransformer,
        private val listener: LoadingFinishedListener
    ) : LayoutChangeCallback {
        override fun onLayoutChanged() {
            // Removed before loading, so later layout passes do not start the load again.
            image.removeOnLayoutChangeListener(this)
            entityImage.loadImage(url, cachedUrl, isMasked, imageUrlTransformer, listener)
        }
    }

    class LoadingFinishedListener(
        private val onLoadingFinished: () -> Unit
    ) : ImageLoadListener {

        /**
         * Each read runs the callback and returns false; the failure property below behaves the
         * same, so the callback runs once for every read of either one.
         */
        override val handlesResourceReady: Boolean get() {
            onLoadingFinished()
            return false
        }

        override val handlesLoadFailure: Boolean get() {
            onLoadingFinished()
            return false
        }
    }
}
