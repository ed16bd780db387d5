/*
 * Loads an image URL into an ImageView with Glide, cross-fading it in and keeping both the source
 * and the transformed image in the disk cache. The Activity overload also skips activities that
 * are finishing, and the circle variant crops the image to a circle.
 */
package cn.com.norbelix.mvip.utils.glide

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

object GlideUtils {
    fun loadImageNetworkBasic(context: Context?,url: String?,iv: ImageView?) {
        if (context == null) return
        val requestBuilder = Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // A null iv throws NullPointerException here, after the null context check has already
        // passed.
        requestBuilder.into(iv!!)
    }
    fun loadImageNetworkBasic(activity: Activity?,url: String?,iv: ImageView?) {
        // Kotlin picks this overload only when the argument's static type is Activity.
        if (activity == null || activity.isFinishing) return
        val requestBuilder = Glide.with(activity)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        requestBuilder.into(iv!!)
    }
    fun loadImageNetworkCircle(context: Context?,url: String?,iv: ImageView?) {
        if (context == null) return
        val requestBuilder = Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().circleCrop())

        requestBuilder.into(iv!!)
    }
}
