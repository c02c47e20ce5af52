/*
 * Lets implementers answer Glide's drawable load callbacks with two flags instead of overriding
 * both methods; each callback ignores its arguments and returns its flag.
 */
package com.dalnolix.app.listeners

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

interface ImageLoadListener : RequestListener<Drawable> {

    /**
     * True tells Glide the failure is handled, so the target's own error handling is skipped.
     */
    val handlesLoadFailure: Boolean
    val handlesResourceReady: Boolean

    override fun onLoadFailed(
        exception: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = handlesLoadFailure

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = handlesResourceReady
}
