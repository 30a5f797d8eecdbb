package com.evraria.lib_base.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageGlideUtils {
    /** model is anything Glide loads: a file path, a URL or a drawable resource id. */
    fun glideLoad(context: Context, model: Any?, imageView: ImageView) {
        Glide.with(context).load(model).into(imageView)
    }
}

fun ImageView.glide(model: Any?) = ImageGlideUtils.glideLoad(context, model, this)
