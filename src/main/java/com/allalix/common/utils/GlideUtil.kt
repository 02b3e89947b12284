/*
 * Loads an image URL into a view. The placeholder shows while loading and on failure; a null
 * context does nothing.
 */
package com.allalix.common.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtil {
    fun loadImage(context: Context?, url: String, placeholder: Int, imageView: ImageView) {
        context ?: return
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }
}
