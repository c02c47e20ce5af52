/*
 * Binding helpers for views. Images load through Glide: loadImageWhenLaidOut chooses placeholder,
 * error drawable and a bitmap transformation chain, and waits for the first layout when the view
 * has no size yet. applyImage then asks the UriTransformer for a URL sized to the view, reports
 * that URL through the callback and starts a cross-faded request. The other helpers set a Lottie
 * frame, shimmer settings, selection state and which rating view is shown.
 */
@file:JvmName("PresentationBindingsKt")

package com.dalnolix.app.presentation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.facebook.shimmer.ShimmerDrawable
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalnolix.ColorResources
import com.dalnolix.DrawableResources
import com.dalnolix.app.StringCallback
import com.dalnolix.app.UriTransformer
import com.dalnolix.app.extensions.AlphaShimmerConfig
import com.dalnolix.app.extensions.ColorShimmerConfig
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.buildDefaultShimmer
import com.dalnolix.app.extensions.buildShimmerWithSize
import com.dalnolix.app.extensions.setAssetAnimation
import com.dalnolix.app.listeners.LayoutChangeCallback
import com.dalnolix.opinion.RatingIconsView

private fun applyImage(
	view: ImageView,
	placeholder: ShimmerDrawable?,
	placeholderResId: Int?,
	errorResId: Int,
	url: String?,
	crop: Boolean?,
	rounded: Boolean?,
	transformation: MultiTransformation<Bitmap>,
	urlTransformer: UriTransformer,
	callback: StringCallback?,
	fallbackDrawable: Drawable?,
) {
	// A view that has not been laid out reports 0 here, and those zeros would go into the
	// transformed URL.
	val width: Int = view.width
	val height: Int = view.height
	// A null url skips both the transformer and the callback, and Glide gets a null model; for a
	// null model Glide shows the fallback drawable when one is set.
	val transformedUrl: Uri? = url?.let {
		transformUrl(
			url, urlTransformer, width, height,
			crop ?: false, rounded ?: false
		)
	}
	if (transformedUrl != null) {
		callback?.onValue(transformedUrl.toString())
	}

	val requestOptions: DrawableTransitionOptions =
		DrawableTransitionOptions.withCrossFade(
			DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
		)
	val glideRequestBuilder: RequestBuilder<Drawable> = Glide.with(view).load(transformedUrl)
	// A shimmer placeholder wins; the resource id is used only when no shimmer drawable was given.
	val tempPlaceholder: RequestBuilder<Drawable>? =
		placeholder?.let {
			glideRequestBuilder.placeholder(it)
		}

	if (tempPlaceholder == null && placeholderResId != null) {
		glideRequestBuilder.placeholder(placeholderResId)
	}
	if (fallbackDrawable != null) {
		glideRequestBuilder.fallback(fallbackDrawable)
	}

	// A failed load shows errorResId, and every loaded bitmap passes through the combined
	// transformation before it cross-fades in.
	glideRequestBuilder
		.error(errorResId)
		.transform(transformation)
		.transition(requestOptions)
		.into(view)
}

/**
 * Returns null for a null url; otherwise the transformer gets the url together with the size and
 * the crop and rounded flags.
 */
fun transformUrl(
	url: String?, imageUrlTransformer: UriTransformer, width: Int, height: Int,
	crop: Boolean, rounded: Boolean
): Uri? =
	url?.let {
		imageUrlTransformer.transform(
			it,
			width,
			height,
			crop,
			rounded
		)
	}

fun loadImageWhenLaidOut(
	imageView: ImageView, placeholder: ShimmerDrawable?, placeholderResId: Int?, errorResId: Int,
	url: String?, cornerRadius: Float, crop: Boolean?, rounded: Boolean?, imageUrlTransformer: UriTransformer,
	callback: StringCallback?, hasStroke: Boolean, hasEntityBorder: Boolean, fallbackDrawable: Drawable?,
) {
	// Only one branch below applies, in the priority stroke, then entity border, then corner
	// radius. CenterCrop always comes first in the list, so when none applies the image is only
	// center-cropped.
	var tempPlaceholderResId = placeholderResId
	var tempErrorResId = errorResId
	val transformationList: MutableList<Transformation<Bitmap>> =
		mutableListOf(CenterCrop())
	if (hasStroke) {
		// Stroked images use the same drawable as placeholder and error image
		tempPlaceholderResId = DrawableResources.strokedImagePlaceholder
		tempErrorResId = DrawableResources.strokedImagePlaceholder
		// Draws a 1 dp border with square corners, since the radius passed is 0.
		transformationList.add(
			EntityImageTransformation(
				0,
				DensityUtils.dpToPx(1F),
				ContextCompat.getColor(
					imageView.context,
					ColorResources.imageBorder
				)
			)
		)
	} else if (hasEntityBorder) {
		// The radius is truncated to an int, so 7.9 becomes 7.
		transformationList.add(
			EntityImageTransformation(
				cornerRadius = cornerRadius.toInt(),
				borderSize = DensityUtils.dpToPx(1F),
				borderColor = ContextCompat.getColor(
					imageView.context,
					ColorResources.imageBorder
				)
			)
		)
	} else if (cornerRadius > 0F) {
		transformationList.addAll(
			listOf(
				CenterCrop(),
				RoundedCorners(cornerRadius.toInt())
			)
		)
	}

	val combinedTransformation: MultiTransformation<Bitmap> = MultiTransformation(transformationList.toList())

	// The view size is needed for the image URL, so wait for the first layout
	if (imageView.height == 0 && imageView.width == 0) {
		// This waits only when both dimensions are zero; if either is non-zero, the else branch
		// loads right away.
		imageView.addOnLayoutChangeListener(object : LayoutChangeCallback {
			override fun onLayoutChanged() {
				// Removing itself first makes the load run once, on the first layout change only.
				imageView.removeOnLayoutChangeListener(this)
				applyImage(
					imageView,
					placeholder = placeholder,
					placeholderResId = tempPlaceholderResId,
					errorResId = tempErrorResId,
					url = url,
					crop = crop,
					rounded = rounded,
					transformation = combinedTransformation,
					urlTransformer = imageUrlTransformer,
					callback = callback,
					fallbackDrawable = fallbackDrawable
				)
			}
		})
	} else {
		applyImage(
			imageView,
			placeholder = placeholder,
			placeholderResId = tempPlaceholderResId,
			errorResId = tempErrorResId,
			url = url,
			crop = crop,
			rounded = rounded,
			transformation = combinedTransformation,
			urlTransformer = imageUrlTransformer,
			callback = callback,
			fallbackDrawable = fallbackDrawable
		)
	}
}

/**
 * A non-null url loads that asset animation and jumps to frame number progress; a null url clears
 * the view's drawable.
 */
fun setLottieFrame(lottieAnimationView: LottieAnimationView, url: String?, progress: Int) {
	if (url != null) {
		lottieAnimationView.setAssetAnimation(url)
		lottieAnimationView.frame = progress
	} else {
		lottieAnimationView.setImageDrawable(null)
	}
}

/**
 * Only autoStart is read from the config here.
 */
fun setAlphaShimmer(shimmerFrameLayout: ShimmerFrameLayout, alphaShimmerConfig: AlphaShimmerConfig) {
	shimmerFrameLayout.setShimmer(
		buildDefaultShimmer(autoStart = alphaShimmerConfig.autoStart)
	)
}

fun setSelectedState(view: View, selected: Boolean) {
	view.isSelected = selected
}

/**
 * The config's base and highlight colors and its autoStart go straight to the shimmer builder.
 */
fun setColorShimmer(shimmerFrameLayout: ShimmerFrameLayout, colorShimmerConfig: ColorShimmerConfig) {
	shimmerFrameLayout.setShimmer(
		buildShimmerWithSize(
			baseColor = colorShimmerConfig.baseColor,
			highlightColor = colorShimmerConfig.highlightColor,
			autoStart = colorShimmerConfig.autoStart
		)
	)
}

fun setRatingIconsView(ratingIconsView: RatingIconsView, rating: Int) {
	if (rating == 0) {
		ratingIconsView.showRatings()
	} else {
		ratingIconsView.showNoRatings()
	}
}
