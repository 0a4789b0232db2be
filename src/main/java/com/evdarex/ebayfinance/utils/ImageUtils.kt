/*
 * Lazily built singleton that loads a URL into an ImageView with Glide, scoped to the view's
 * lifecycle. The three methods differ only in the transform: none, a circle crop, or fitting the
 * whole image inside the view.
 */
package com.evdarex.ebayfinance.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ImageUtils private constructor() {

    companion object {
        val instance: ImageUtils by lazy { ImageUtils() }

        @JvmName("instance")
        fun getInstance() = instance
    }

    fun showImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun showHeadView(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)
    }

    fun showVipImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.fitCenterTransform()).into(imageView)
    }
}
