/*
 * Opens PictureSelector's gallery for a given media type and count and passes the chosen items to
 * the caller's callback, doing nothing when the user cancels. Two engines are plugged into the
 * picker: GlideEngine serves every image load it asks for, and UCropEngine hands each picked
 * picture to UCrop before the result is delivered.
 */
package com.picture.select

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop

/**
 * Opens the picture picker on mimeType (SelectMimeType) for at most maxCount items; callback gets
 * the chosen items, each with its cropped copy as getCutPath().
 */
fun selectPicture(activity: Activity, callback: (ArrayList<LocalMedia>) -> Unit, maxCount: Int, mimeType: Int) {
    PictureSelector.create(activity)
        .openGallery(mimeType)
        .setImageEngine(GlideEngine)
        .setCropEngine(UCropEngine)
        .setMaxSelectNum(maxCount)
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) = callback(result)

            // Cancelling ends the flow silently: callback is not called, so callers get no signal.
            override fun onCancel() {}
        })
}

/**
 * Album covers and grid cells reuse the plain load; only the sized variant limits the request to
 * maxWidth by maxHeight.
 */
private object GlideEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

    /**
     * Pausing and resuming act on the Glide request manager for the given context, so the picker
     * can hold loads back and let them continue later.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}

/** Crops every picked picture through UCrop, whose answer goes back to the picker's fragment. */
private object UCropEngine : CropFileEngine {
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        UCrop.of(srcUri, destinationUri, dataSource).start(fragment.requireActivity(), fragment, requestCode)
    }
}
