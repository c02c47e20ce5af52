/*
 * RatingView shows a horizontal list of rating icons and places a hint view above each icon. Icons
 * arrive from the presenter's ratingIconsSubject and go into the adapter. The adapter's observer
 * then rebuilds one hint per item. The adapter's selectState stream drives which hint is shown and
 * is also forwarded to the presenter. Subscriptions start only once the view is both attached and
 * bound to a presenter, and they are cleared on detach. Outside edit mode,
 * setHorizontalScalableList must be called before the first layout pass, because onLayout
 * dereferences the list with !!.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import android.annotation.SuppressLint
import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.getChildren
import com.dalnolix.app.presentation.HorizontalScalableList
import com.dalnolix.survey.question.attitude.presentation.AttitudeSelectionListener
import com.dalnolix.user.presentation.RateSelect
import com.dalnolix.user.presentation.RateType
import com.dalnolix.user.presentation.RatingIcon

import java.security.InvalidParameterException

import kotlin.math.max

@StabilityInferred(parameters = 0)
class RatingView : ConstraintLayout {
	/**
	 * Gap between a hint and its icon; it is also added to the measured height.
	 */
	private val hintMargin = DensityUtils.dpToPxInt(8)
	private val verticalPadding = DensityUtils.dpToPxInt(24)
	/**
	 * Fixed height used only in layout-editor previews, where no list is measured.
	 */
	private val editModeHeight = DensityUtils.dpToPxInt(39)

	/**
	 * Turns the ideal hint position and the view size into final coordinates; see positionHint.
	 */
	private val hintPositioner = ScrollBounds()
	private var scalableList: HorizontalScalableList? = null
	private var presenter: RatingViewModel? = null

	/**
	 * Receives the measured width of the rating icons on each layout pass.
	 */
	var ratingViewMeasuredAware: AttitudeSelectionListener? = null
	private val hintViews = ArrayList<HintRatingView>()

	private val disposables = CompositeDisposable()
	/**
	 * Index into hintViews of the one hint currently animated in, or NO_SELECTION; at most one
	 * hint is shown at a time.
	 */
	private var selectedIndex = NO_SELECTION
	/**
	 * Replaces the hints with one per adapter item, so hint i belongs to icon i; onLayout and
	 * selectHint rely on that index match.
	 */
	private val adapterObserver = object : DataSetObserver() {
		override fun onChanged() {
			hintViews.forEach(::removeView)
			hintViews.clear()
			// Reset before rebuilding so hideHint never uses a stale index into the new list.
			selectedIndex = NO_SELECTION
			for (i in 0 until adapter.count) {
				val hint = adapter.hintView(i)
				hintViews += hint
				addView(hint)
			}
		}
	}

	/**
	 * The adapter is built during initialization, so adapterObserver must be declared above it;
	 * otherwise it would still be null when registered here.
	 */
	private val adapter: RatingIconAdapter = RatingIconAdapter(context).apply {
		registerDataSetObserver(adapterObserver)
	}

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
			: super(context, attrs, defStyleAttr)

	/**
	 * Both streams are observed on the main thread because they touch views; the disposables are
	 * cleared in onDetachedFromWindow.
	 */
	private fun observeState() {
		disposables.add(presenter!!.ratingIconsSubject.observeOn(AndroidSchedulers.mainThread())
				.subscribe(::setRatingIcons))
		disposables.add(adapter.selectState.observeOn(AndroidSchedulers.mainThread())
				.subscribe { rateSelect: RateSelect ->
					updateHintVisibility(rateSelect.showHint, rateSelect.index)
					presenter!!.onRatingSelected(rateSelect)
				})
	}

	/**
	 * Does nothing when index is already shown; otherwise it animates the old hint out first, so
	 * two hints never overlap.
	 */
	private fun selectHint(index: Int) {
		if (selectedIndex != index) {
			hideHint()
			selectedIndex = index
			hintViews[index].animateIn()
		}
	}

	private fun setRatingIcons(icons: List<RatingIcon>) {
		adapter.setItems(icons)
	}

	private fun positionHint(hint: HintRatingView, icon: View) {
		val iconWidth = icon.measuredWidth
		val hintWidth = hint.measuredWidth
		// Centres the hint over the icon before it is clamped.
		val idealHintX = computeHintX(hintWidth, iconWidth, icon.x)
		val hintX = hintPositioner.clampOffset(idealHintX, width, hintWidth)
		val hintY = hintPositioner.remainingDistance(icon.y, hint.measuredHeight, hintMargin)
		hint.x = hintX
		hint.y = hintY
	}

	/**
	 * widthDiff / 2 is integer division. For example, hint 100, icon 40, iconX 200 gives 60 / 2 =
	 * 30, so the result is 170; an odd diff of 61 also yields 30.
	 */
	private fun computeHintX(hintWidth: Int, iconWidth: Int, iconX: Float): Float {
		val widthDiff = hintWidth - iconWidth
		return iconX - widthDiff / 2
	}

	/**
	 * showHint with a new index switches hints, showHint on the current index is a no-op, and
	 * !showHint hides whatever is shown.
	 */
	private fun updateHintVisibility(showHint: Boolean, index: Int) {
		if (showHint && index != selectedIndex) {
			selectHint(index)
		} else if (!showHint) {
			hideHint()
		}
	}

	private fun hideHint() {
		if (selectedIndex != NO_SELECTION) {
			hintViews[selectedIndex].animateOut()
			selectedIndex = NO_SELECTION
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// A presenter bound before attach starts observing here; one bound later starts in
		// bindPresenter.
		if (!isInEditMode && presenter != null) {
			observeState()
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		disposables.clear()
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)

		if (!isInEditMode) {
			scalableList!!.run {
				val ratingIcons = getItemViews()
				if (!ratingIcons.isEmpty()) {
					val last = ratingIcons.last()
					val first = ratingIcons.first()

					// Span from the first icon's left edge to the last icon's right edge. For
					// example, first.x 16 with last.x 216 and width 48 gives 248.
					val attitudeWidth = (last.x + last.width - first.x).toInt()
					ratingViewMeasuredAware?.onAttitudeSelected(attitudeWidth)

					// Hints are matched to icons by index, so hintViews needs at least as many
					// entries as there are item views.
					ratingIcons.forEachIndexed { index, rating ->
						positionHint(hintViews[index], rating)
					}
				}
			}
		}
	}

	@SuppressLint("InvalidSetMeasureSpec")
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Only AT_MOST or UNSPECIFIED heights are accepted, because this view computes its own
		// height.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			throw InvalidParameterException(
					"Height cannot be set with specific size, current ${describeMeasureSpecMode(heightMeasureSpec)}")
		}

		val measuredHeight: Int = if (!isInEditMode) {
			measureListHeight(widthMeasureSpec, heightMeasureSpec)
		} else {
			editModeHeight
		}

		val heightMeasureSpec2: Int = if (!isInEditMode) {
			// Forces height to the list height plus room for hints. At density 2, a 60px list
			// gives 60 + 16 + 48 = 124.
			MeasureSpec.makeMeasureSpec(measuredHeight + hintMargin + verticalPadding, MeasureSpec.EXACTLY)
		} else {
			measuredHeight
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec2)
	}

	/**
	 * Used only to build the exception message in onMeasure.
	 */
	private fun describeMeasureSpecMode(heightMeasureSpec: Int): String {
		return when (MeasureSpec.getMode(heightMeasureSpec)) {
			MeasureSpec.AT_MOST -> "MeasureSpec.AT_MOST"
			MeasureSpec.UNSPECIFIED -> "MeasureSpec.UNSPECIFIED"
			MeasureSpec.EXACTLY -> "MeasureSpec.EXACTLY"
			else -> "non of defined MeasureSpecMode: $heightMeasureSpec"
		}
	}

	private fun measureListHeight(widthMeasureSpec: Int, heightMeasureSpec: Int): Int {
		measureChild(scalableList, widthMeasureSpec, heightMeasureSpec)
		return max(scalableList!!.measuredHeight, 0)
	}

	/**
	 * Drops the hint references so later index lookups don't reach views that are no longer
	 * children.
	 */
	override fun removeAllViews() {
		hintViews.clear()
		super.removeAllViews()
	}

	/**
	 * Propagates to the adapter as well as to each direct child, such as the list and the hints.
	 */
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		adapter.setEnabled(enabled)
		for (view in getChildren()) {
			view.isEnabled = enabled
		}
	}

	fun setHorizontalScalableList(horizontalScalableList: HorizontalScalableList) {
		// Re-passing the same list is ignored, so it is never added as a child twice.
		if (scalableList != horizontalScalableList) {
			scalableList = horizontalScalableList
			addView(horizontalScalableList, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
			horizontalScalableList.adapter = adapter
		}
	}

	fun setRate(rate: RateType) {
		// Uses the index of the first icon with this type, or -1 if none matches. The selection
		// goes straight to the presenter with no hint, bypassing updateHintVisibility.
		presenter!!.onRatingSelected(adapter.ratingIcons.indexOfFirst { it.type == rate }.let {
			RateSelect(type = rate,
					isMoving = false,
					showHint = false,
					index = it,
					actionUp = true)
		})
	}

	fun bindPresenter(viewModel: RatingViewModel) {
		presenter = viewModel
		if (isAttachedToWindow && !isInEditMode) {
			observeState()
		}
	}

	companion object {
		private const val NO_SELECTION = -1
	}
}
