package com.dalnolix.app.pulltorefresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The app's pull-to-refresh container: a SwipeRefreshLayout that takes the app's own listener.
 */
class YGSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    interface OnRefreshListener {
        fun onRefresh()
    }

    fun setOnRefreshListener(listener: OnRefreshListener) =
        setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { listener.onRefresh() })
}
