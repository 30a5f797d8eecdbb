package com.evraria.module_video.activity

import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays what VIDEO_PLAY_URL names, a file path or a URL, on the platform's video view. Without it
 * the screen finishes.
 */
class NewBiliVideoPlayerActivity : AppCompatActivity() {
    lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("VIDEO_PLAY_URL")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        videoView = VideoView(this)
        setContentView(videoView)
        videoView.setMediaController(MediaController(this))
        videoView.setVideoPath(url)
        videoView.start()
    }
}
