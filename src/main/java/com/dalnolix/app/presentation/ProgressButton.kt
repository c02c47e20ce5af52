/*
 * A button that wraps a native Button and a Lottie view in one frame. It shrinks the button to a
 * circle while a looping progress animation plays, then plays a one-shot tick. Public calls such
 * as setState, startProgress, markSuccess and resetToIdle update the shared state field and drive
 * width animators and the Lottie view. Completion is published through a subject. Button size is
 * captured after the first layout, and saved state keeps only the enum, with visuals rebuilt by
 * the layout callback or on attach.
 */
package com.dalnolix.app.presentation

import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.dalnolix.R
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.app.listeners.LayoutChangeCallback
import com.dalnolix.app.pulltorefresh.SimpleAnimatorListener
import com.dalnolix.databinding.LottieButtonBinding
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * FrameLayout receives null attributes, so id, size and Button styling are read and applied by
 * this class in init.
 */
class ProgressButton(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, null, -1) {

  /**
   * Values are saved by ordinal, so reordering them changes what a restored state means; setState
   * never stores ENABLE or DISABLE in the state field.
   */
  enum class ButtonState {
    ENABLE,
    DISABLE,
    IN_PROGRESS,
    IDLE,
    SUCCESS
  }

  private lateinit var binding: LottieButtonBinding
  // The layout's lottie view is the progress indicator.
  private val LottieButtonBinding.progress get() = animation

  private var state: ButtonState = ButtonState.IDLE

  /**
   * Label kept while the button is collapsed, so the expand animation can put it back.
   */
  private var buttonText: CharSequence? = null

  /**
   * Width used when the button snaps to a circle without animation, and the default height when no
   * layout_height is given.
   */
  private val circleSize = DensityUtils.dpToPxInt(36)

  private val collapseDuration : Long = 250
  private val expandDuration : Long = 250

  private val collapseInterpolator by lazy { OvershootInterpolator(1.1f) }

  private var expandAnimator: ValueAnimator? = null

  private var collapseAnimator: ValueAnimator? = null

  private val elevation = DensityUtils.dpToPx(10f)

  /**
   * Button width from the first layout with a nonzero width, and -1 until then; the expand
   * animation grows back to it.
   */
  private var originalWidth = -1

  /**
   * Button height from the first layout; the collapse shrinks the width to this value so the
   * button ends as wide as it is tall.
   */
  private var originalHeight = -1

  private val superStateKey = "frameLayoutStateKey"
  private val stateKey = "currentStateKey"

  private val loadingAnimationPath = "lottie/progress_circle.json"
  private val successAnimationPath = "lottie/progress_tick.json"

  private val successSubject = PublishSubject.create<Unit>()
  /**
   * Each emission re-enables the inner button, but only through this stream, and the side effect
   * runs once per subscriber.
   */
  public val successAnimationEnd = successSubject.doOnNext {
    isEnabled = true
  }

  /**
   * If no success arrives within 2500 ms of subscribing or of the previous item, the timeout error
   * is logged and replaced by a single Unit, after which the stream completes; items are delivered
   * on the main thread.
   */
  public val successAnimationEndWithTimeout = successSubject
      .timeout(2500, TimeUnit.MILLISECONDS)
      .onErrorReturn { Timber.e(it) }
      .observeOn(AndroidSchedulers.mainThread())

  constructor(context: Context) : this(context, null)

  init {
    // Inflation comes first because both setup calls write to the binding's views.
    binding = LottieButtonBinding.inflate(LayoutInflater.from(context), this)
    applyLayoutAttributes(attributeSet)
    setUpNativeButton(attributeSet)
  }

  fun setText(@StringRes textResId: Int) {
    setText(resources.getString(textResId))
  }

  /**
   * Outside IDLE the label is only stored, and the end of the expand animation applies it.
   */
  fun setText(text: String) {
    buttonText = text
    if (state == ButtonState.IDLE) {
      binding.button.text = text
    }
  }

  /**
   * Animates the width from its current value to originalHeight, for example 320 px wide by 48 px
   * tall goes 320 to 48, then shows the progress view.
   */
  private fun animateCollapse() {
    val animator = ValueAnimator.ofInt(binding.button.width, originalHeight).apply {
      addUpdateListener {
        setButtonWidth(it.animatedValue as Int)
      }
      addListener(object : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
          binding.progress.show()
        }
      })
      duration = collapseDuration
      interpolator = collapseInterpolator
      start()
    }
    collapseAnimator = animator
  }

  /**
   * Progress is hidden when expansion starts and the stored label appears only at the end, so text
   * is never drawn on the narrow button.
   */
  private fun animateExpand() {
    val animator = ValueAnimator.ofInt(binding.button.width, originalWidth).apply {
      addUpdateListener {
        setButtonWidth(it.animatedValue as Int)
      }
      addListener(object : SimpleAnimatorListener() {

        override fun onAnimationStart(animation: Animator) {
          binding.progress.hide()
        }

        override fun onAnimationEnd(animation: Animator) {
          binding.button.text = buttonText
        }
      })
      duration = expandDuration
      start()
    }
    expandAnimator = animator
  }

  /**
   * Called on every loop of the loading animation, so a success marked during progress waits for
   * the current loop to finish before the tick plays.
   */
  private fun onProgressRepeat() {
    if (ButtonState.SUCCESS == state) {
      playSuccessAnimation()
    }
  }

  private fun playLoadingAnimation() {
    with(binding.progress) {
      clearAnimation()
      removeAllAnimatorListeners()
      setAnimation(loadingAnimationPath)
      repeatCount = LottieDrawable.INFINITE
      addAnimatorListener(object : SimpleAnimatorListener() {
        override fun onAnimationRepeat(animation: Animator) {
          this@ProgressButton.onProgressRepeat()
        }
      })
      playAnimation()
    }
  }

  private fun collapseToSuccess() {
    animateCollapse()
    playSuccessAnimation()
  }

  /**
   * Removing all listeners also drops the loading repeat listener, so the tick plays once, and its
   * end pushes Unit into successSubject.
   */
  private fun playSuccessAnimation() {
    binding.button.text = null
    with(binding.progress) {
      removeAllAnimatorListeners()
      setAnimation(successAnimationPath)
      repeatCount = 0
      addAnimatorListener(object : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
          successSubject.onNext(Unit)
        }
      })
      playAnimation()
    }
  }

  /**
   * cancel runs before the listeners are removed, so a running animator's end callback still fires
   * once, showing progress or restoring text.
   */
  private fun cancelAnimations() {
    listOfNotNull(expandAnimator, collapseAnimator).forEach {
      it.cancel()
      it.removeAllListeners()
      it.removeAllUpdateListeners()
    }
  }

  /**
   * Width defaults to MATCH_PARENT and height to circleSize when the XML omits them.
   */
  private fun applyLayoutAttributes(attributeSet: AttributeSet?) {
    val attributes = context.obtainStyledAttributes(
        attributeSet, intArrayOf(
        android.R.attr.id,
        android.R.attr.layout_width,
        android.R.attr.layout_height
    )
    )

    id = attributes.getResourceId(0, NO_ID)

    layoutParams = FrameLayout.LayoutParams(
        attributes.getLayoutDimension(1, ViewGroup.LayoutParams.MATCH_PARENT),
        attributes.getLayoutDimension(2, circleSize)
    )

    attributes.recycle()
  }

  /**
   * Reassigning layoutParams rather than only changing the width makes the button request a new
   * layout.
   */
  private fun setButtonWidth(width: Int) {
    binding.button.run {
      val params = layoutParams
      params.width = width
      layoutParams = params
    }
  }

  private fun setProgressState(isAnimated: Boolean) {
    isEnabled = false
    state = ButtonState.IN_PROGRESS
    cancelAnimations()
    // Cleared after cancelAnimations, because a cancelled expand restores the label in its end
    // callback.
    binding.button.text = null
    if (isAnimated) {
      animateCollapse()
    } else {
      // The non-animated path snaps to circleSize, not originalHeight, and is used when reapplying
      // a restored or interrupted progress state.
      setButtonWidth(circleSize)
      binding.progress.show()
    }
    playLoadingAnimation()
  }

  private fun setUpNativeButton(attributeSet: AttributeSet?) {
    with(context.obtainStyledAttributes(attributeSet, R.styleable.Button)) {
      buttonText = getText(R.styleable.Button_android_text)
      binding.button.text = buttonText
      binding.button.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro)
      TextViewCompat.setTextAppearance(binding.button, getResourceId(R.styleable.Button_android_textAppearance, NO_ID))
      val minTextSize = getDimensionPixelSize(R.styleable.Button_android_autoSizeMinTextSize, 0)
      val maxTextSize = getDimensionPixelSize(R.styleable.Button_android_autoSizeMaxTextSize, 0)
      // Autosizing is enabled only when both bounds are set; they are converted back to sp and
      // stepped by 1 sp.
      if (minTextSize > 0 && maxTextSize > 0) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.button,
            DensityUtils.pxToSp(minTextSize),
            DensityUtils.pxToSp(maxTextSize),
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
      }
      binding.button.setTextColor(getColor(R.styleable.Button_android_textColor, Color.WHITE))
      binding.button.setBackgroundResource(
          getResourceId(
              R.styleable.Button_android_background,
              R.color.color_gradient
          )
      )
      // The integers follow the android:ellipsize enum order; 0 or any other value leaves no
      // truncation.
      binding.button.ellipsize = when (getInt(R.styleable.Button_android_ellipsize, 0)) {
        1 -> TextUtils.TruncateAt.START
        2 -> TextUtils.TruncateAt.MIDDLE
        3 -> TextUtils.TruncateAt.END
        4 -> TextUtils.TruncateAt.MARQUEE
        else -> null
      }
      binding.button.maxLines = getInt(R.styleable.Button_android_maxLines, Int.MAX_VALUE)
      val disableStateListAnimator = getBoolean(R.styleable.Button_disableStateListAnimator, false)
      if (disableStateListAnimator) {
        binding.button.stateListAnimator = null
      }
      binding.button.isEnabled = getBoolean(R.styleable.Button_android_enabled, true)
      // When either horizontal padding is given, both are applied and the vertical padding is set
      // to zero.
      if (hasValue(R.styleable.Button_android_paddingStart) || hasValue(R.styleable.Button_android_paddingEnd)) {
        binding.button.setPaddingRelative(
            getDimensionPixelSize(R.styleable.Button_android_paddingStart, 0),
            0,
            getDimensionPixelSize(R.styleable.Button_android_paddingEnd, 0),
            0
        )
      }
      binding.button.isAllCaps = getBoolean(R.styleable.Button_android_textAllCaps, false)
      // The attribute's integer indexes this array: 0 is visible, 1 invisible, 2 gone.
      if (hasValue(R.styleable.Button_android_visibility)) {
        this@ProgressButton.visibility = intArrayOf(
            View.VISIBLE,
            View.INVISIBLE,
            View.GONE
        )[getInteger(R.styleable.Button_android_visibility, 0)]
      }
      recycle()
    }
    binding.button.addOnLayoutChangeListener(object : LayoutChangeCallback {

      // Once the button is measured, remember its size and reapply a state restored before layout.
      override fun onLayoutChanged() {
        // Removed first so this runs only for the first layout change.
        binding.button.removeOnLayoutChangeListener(this)
        // Zero sizes leave the -1 defaults in place.
        binding.button.width.takeUnless { it == 0 }?.let { originalWidth = it }
        binding.button.height.takeUnless { it == 0 }?.let { originalHeight = it }
        when (state) {
          ButtonState.IN_PROGRESS -> setProgressState(false)
          ButtonState.SUCCESS -> finishSuccess()
          else -> {}
        }
      }
    })
  }

  /**
   * Clipping is turned off here and in the direct parent, so drawing past the button's bounds is
   * not cut off.
   */
  private fun disableClipping() {
    clipChildren = false
    (parent as? ViewGroup)?.clipChildren = false
  }

  private fun applyElevation() {
    binding.progress.elevation = elevation
  }

  /**
   * Setting progress to 1 shows the tick's last frame without playing it.
   */
  private fun showSuccessState() {
    state = ButtonState.SUCCESS
    binding.progress.run {
      setAnimation(successAnimationPath)
      progress = 1f
    }
  }

  /**
   * Jumps straight to the final success look and emits at once, since no animation end will emit
   * here.
   */
  private fun finishSuccess() {
    binding.button.text = null
    setButtonWidth(circleSize)
    binding.progress.show()
    showSuccessState()
    successSubject.onNext(Unit)
  }

  /**
   * During progress only the field changes, and the next repeat of the loading loop sees SUCCESS
   * and plays the tick; from any other state the button collapses and plays the tick right away.
   */
  public fun markSuccess() {
    if (state != ButtonState.IN_PROGRESS) {
      cancelAnimations()
      collapseToSuccess()
    }
    state = ButtonState.SUCCESS
  }

  public val buttonView: Button
    get() = binding.button

  public val progressImage: LottieAnimationView
    get() = binding.progress

  /**
   * Clickable and enabled are read from and written to the inner button, so every isEnabled
   * assignment in this class acts on it.
   */
  override fun isClickable(): Boolean {
    return binding.button.isClickable
  }

  override fun isEnabled(): Boolean {
    return binding.button.isEnabled
  }

  /**
   * Runs on every attach, so clipping and elevation are applied again.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    disableClipping()
    applyElevation()
    // Progress interrupted by a detach starts its loading loop again.
    if (state == ButtonState.IN_PROGRESS) {
      setProgressState(false)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    cancelAnimations()
    // Lottie repeat and end listeners are dropped so no progress or success callback fires while
    // detached.
    binding.progress.removeAllAnimatorListeners()
  }

  /**
   * Only the enum is restored here, with ordinal 0 (ENABLE) when the key is missing; the visuals
   * follow from the layout listener or onAttachedToWindow.
   */
  override fun onRestoreInstanceState(state: Parcelable?) {
    if (state is Bundle) {
      val ordinal = state.getInt(stateKey, 0)
      this.state = ButtonState.values()[ordinal]
      super.onRestoreInstanceState(state.getParcelable(superStateKey))
    }
  }

  override fun onSaveInstanceState(): Parcelable? {
    val bundle = Bundle()
    bundle.putParcelable(
        superStateKey,
        super.onSaveInstanceState()
    )
    bundle.putInt(stateKey, state.ordinal)
    return bundle
  }

  override fun setClickable(clickable: Boolean) {
    binding.button.isClickable = clickable
  }

  override fun setEnabled(enabled: Boolean) {
    binding.button.isEnabled = enabled
  }

  override fun setOnClickListener(l: OnClickListener?) {
    binding.button.setOnClickListener(l)
  }

  /**
   * ENABLE and DISABLE change only enablement and leave the state field as it was.
   */
  fun setState(state: ButtonState) {
    when (state) {
      ButtonState.ENABLE -> setEnabled(true)
      ButtonState.DISABLE -> setEnabled(false)
      ButtonState.IN_PROGRESS -> startProgress()
      ButtonState.IDLE -> resetToIdle()
      ButtonState.SUCCESS -> markSuccess()
    }
  }

  /**
   * The label returns only when the expand animation ends.
   */
  fun resetToIdle() {
    isEnabled = true
    state = ButtonState.IDLE
    cancelAnimations()
    animateExpand()
  }

  /**
   * This public entry point always animates the collapse.
   */
  public fun startProgress() {
    setProgressState(true)
  }

  companion object

}
