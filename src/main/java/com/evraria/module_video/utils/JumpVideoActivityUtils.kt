package com.evraria.module_video.utils

import android.content.Context
import android.content.Intent
import com.evraria.module_video.activity.NewBiliVideoPlayerActivity

object JumpVideoActivityUtils {
    /** Opens the player on a file path or URL. */
    fun jumpUrlVideo(context: Context, url: String) {
        context.startActivity(Intent(context, NewBiliVideoPlayerActivity::class.java).putExtra("VIDEO_PLAY_URL", url))
    }
}
