/*
 * ViewGroup helpers that list the direct children and inflate a layout using this group as the
 * parent.
 */
package com.dalnolix.app.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * This is a snapshot, so children added or removed later are not reflected in the list.
 */
fun ViewGroup.getChildren() = (0 until childCount).map { getChildAt(it) }

/**
 * LayoutInflater returns this ViewGroup when attachToRoot is true, and the inflated root when it
 * is false, which still gets layout params from this parent.
 */
fun ViewGroup.inflateView(@LayoutRes layoutRes: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
