/*
 * Robolectric tests of the video screens. The first test opens HomeSecActivity with two titles and
 * checks that it lists ten videos from the 手机换机.json asset and loads their covers. It also checks
 * that a tap starts NewBiliVideoPlayerActivity with that video's vid, and that any other title
 * lists nothing. The second test copies a raw clip to Movies and opens it from
 * LookFileListActivity. It then checks that the player's VideoView was given that path and
 * started.
 */
package com.example.module_file_managment

import android.content.Intent
import android.os.Environment
import android.widget.VideoView
import com.evraria.module_main.activity.HomeSecActivity
import com.evraria.module_main.databinding.ItemHomeSecBinding
import com.evraria.module_video.activity.NewBiliVideoPlayerActivity
import com.example.module_file_managment.activity.LookFileListActivity
import com.example.module_file_managment.databinding.ItemFileRvBinding
import com.hjq.bar.TitleBar
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun home(title: String) = Robolectric.buildActivity(HomeSecActivity::class.java,
        Intent(app, HomeSecActivity::class.java).putExtra("title", title)).setup().get()

    @Test
    fun homeSecListsTenVideosOfTheAssetAndPlaysTheTappedOne() {
        val asset = JSONArray(app.assets.open("手机换机.json").reader().readText())
        // Maps each asset title to its vid; if a title occurs twice, associate keeps the later
        // vid.
        val vids = (0 until asset.length()).associate { asset.getJSONObject(it).let { o -> o.getString("title") to o.getString("vid") } }
        for (title in listOf("手机知识", "技巧训练")) {
            val a = home(title)
            // Cover images load only once the window is visible, so the window is shown first.
            showWindow(a)
            assertEquals(title, a.findViewById<TitleBar>(R.id.homeTitle).titleView.text.toString())
            val rows = laidOut(a.findViewById(R.id.homeSecAdapter)).map { ItemHomeSecBinding.bind(it) }
            // Counts distinct row titles found in the asset, so ten rows must show ten different
            // asset videos.
            assertEquals(10, rows.map { it.tvName.text.toString() }.filter { it in vids }.toSet().size)
            // Covers arrive asynchronously, so this polls until every row has a drawable.
            waitFor("covers") { rows.all { it.sivImage.drawable != null } }

            rows[3].root.performClick()
            val play = shadowOf(a).nextStartedActivity
            assertEquals(NewBiliVideoPlayerActivity::class.java.name, play.component!!.className)
            // The tapped row's vid, looked up by its shown title, is passed as VIDEO_PLAY_URL.
            assertEquals(vids[rows[3].tvName.text.toString()], play.getStringExtra("VIDEO_PLAY_URL"))
        }
        // A title other than the two above gives an empty list.
        assertEquals(0, laidOut(home("其他").findViewById(R.id.homeSecAdapter)).size)
    }

    @Test
    fun aVideoRowStartsThePlayerWhichPlaysIt() {
        mediaStore()
        val clip = File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4")
        clip.parentFile!!.mkdirs()
        // Written under Movies as .mp4, so the MediaStore provider indexes the clip as a video.
        clip.writeBytes(app.resources.openRawResource(R.raw.clip).readBytes())
        val list = Robolectric.buildActivity(LookFileListActivity::class.java,
            Intent(app, LookFileListActivity::class.java).putExtra("T", 3)).setup().get()
        // single fails unless the list shows exactly the one clip.
        ItemFileRvBinding.bind(laidOut(list.findViewById(R.id.rv)).single()).root.performClick()

        val player = Robolectric.buildActivity(NewBiliVideoPlayerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val video = player.window.decorView.all().filterIsInstance<VideoView>().single()
        assertEquals(clip.path, shadowOf(video).videoPath)
        // START state means start was called on the VideoView after its path was set.
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        assertTrue(video.isPlaying)

        // Opened without an intent, the player finishes at once.
        assertTrue(Robolectric.buildActivity(NewBiliVideoPlayerActivity::class.java).setup().get().isFinishing)
    }
}
