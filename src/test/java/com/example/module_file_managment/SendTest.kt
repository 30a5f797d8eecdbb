/*
 * Robolectric tests of the send flow: picking items by category from the home screen, scanning a
 * receiver's address and sending the picked items over a socket. Setup clears the shared
 * WirelessSendActivity.picked selection and registers the MediaStore provider and a contacts
 * provider. It also writes a photo, a video and a song, installs an app and grants contact access.
 * open(n) taps the n-th home category and builds whatever screen that tap starts. Picks made on
 * one screen stay in picked, so the count label shows the running total across screens and the
 * order of clicks in a test matters.
 */
package com.example.module_file_managment

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.EditText
import android.widget.TextView
import com.evraria.module_wireless_ransmission.activity.WirelessSendActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendProActivity
import com.example.module_file_managment.activity.HomeSecondScreen
import com.example.module_file_managment.databinding.ItemHomeBinding
import com.yzq.zxinglibrary.android.CaptureActivity
import host.Receiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class SendTest {
    /** The phone's contacts (Robolectric has no contacts provider). */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Each row puts the number in a Phone.NUMBER column and the name in every other requested
         * column, whatever the uri or selection; a null projection fails on the !!.
         */
        override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(projection).apply {
            for ((name, number) in listOf("张三" to "13800000001", "李四" to "13800000002")) addRow(projection!!.map { if (it == Phone.NUMBER) number else name })
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val root get() = Environment.getExternalStorageDirectory()

    @Before
    fun phone() {
        // picked outlives a single test, so it is emptied to make the selection counts start from
        // zero.
        WirelessSendActivity.picked.clear()
        mediaStore()
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // The contacts category can read the contacts provider only with this permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        png(File(root, "DCIM/photo.png"))
        File(root, "Movies").mkdirs()
        File(root, "Movies/film.mp4").writeText("film")
        File(root, "Music").mkdirs()
        File(root, "Music/song.mp3").writeText("song")
        val apk = File(app.filesDir, "demo.apk").apply { writeText("apk") }
        // The installed package's sourceDir points at demo.apk and its label is Demo, which the
        // app category shows as Demo.apk.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.demo"
            applicationInfo = ApplicationInfo().apply { packageName = "com.demo"; sourceDir = apk.path; nonLocalizedLabel = "Demo" }
        })
    }

    private fun home() = Robolectric.buildActivity(HomeSecondScreen::class.java).setup().get()

    /** Opens the send screen of the n-th category of the home screen. */
    private fun open(n: Int): Activity {
        val h = home()
        laidOut(h.findViewById(R.id.homeSecondRy))[n].performClick()
        val intent = shadowOf(h).nextStartedActivity
        // The started screen is built from the intent the home screen fired, with its extras; idle
        // lets its list load.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }
    }

    private fun rows(a: Activity) = laidOut(a.findViewById(R.id.twoSecondScreen)).map { ItemHomeBinding.bind(it) }

    private fun Activity.count() = findViewById<TextView>(R.id.twoSecondScreenTv).text.toString()

    @Test
    fun eachKindListsItsItemsAndPicksThem() {
        // One expected row per category, in home-screen order: app, image, video, audio, contact;
        // a contact row shows the name and the number on two lines.
        val expected = listOf("Demo.apk", "photo.png", "film.mp4", "song.mp3", "张三\n13800000001")
        for ((n, name) in expected.withIndex()) {
            val screen = open(n)
            // A lambda, so each check lays the list out again and reads the row's text after the
            // click.
            val row = { rows(screen).first { it.string.text.contains(name) } }
            row().root.performClick()
            assertEquals("已选择 ${n + 1} 项", screen.count())
            assertTrue(row().string.text.startsWith("✔ $name"))
        }
        assertEquals(2, rows(open(4)).size)
        val again = open(1)
        rows(again).first().root.performClick()
        // Five picks in the loop, then tapping the already picked photo again removes it: 5 - 1 =
        // 4.
        assertEquals("已选择 4 项", again.count())
        assertFalse(rows(again).first().string.text.startsWith("✔"))
    }

    private fun send(content: String) = Robolectric.buildActivity(WirelessSendProActivity::class.java,
        Intent(app, WirelessSendProActivity::class.java).putExtra("content", content)).setup().get()

    @Test
    fun scansTheReceiverAndSendsThePickedItems() {
        // Picks the photo (first image row) and 李四 (last of the two contact rows).
        rows(open(1)).first().root.performClick()
        rows(open(4)).last().root.performClick()
        // Port 0 takes any free port; the receiver accepts one connection on another thread and
        // writes what it gets under cacheDir/got.
        val server = ServerSocket(0)
        val received = CompletableFuture.supplyAsync { Receiver.receive(server.accept(), File(app.cacheDir, "got")) }

        val h = home()
        h.findViewById<TextView>(R.id.homeSecondTv).performClick()
        h.clickText("确定")
        val asked = shadowOf(h).lastRequestedPermission
        // Confirming the dialog asks for the camera permission, and only that one.
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // IntArray(1) holds a single 0, PERMISSION_GRANTED, so the home screen goes on to start
        // the scanner for a result.
        h.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(1))
        val scan = shadowOf(h).nextStartedActivityForResult.intent
        val scanner = Robolectric.buildActivity(CaptureActivity::class.java, scan).setup().get()
        // The scanner screen offers one text field; typing the receiver's address there stands for
        // scanning its code.
        scanner.views().filterIsInstance<EditText>().single().setText("localhost:${server.localPort}")
        scanner.clickText("确定")
        // Hands the scanner's result back to the home screen, which then finishes and starts the
        // sending screen.
        shadowOf(h).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertTrue(h.isFinishing)

        val pro = Robolectric.buildActivity(WirelessSendProActivity::class.java, shadowOf(h).nextStartedActivity).setup().get()
        // Waits up to 20 seconds for the receiver and keys the received files by name.
        val files = received.get(20, java.util.concurrent.TimeUnit.SECONDS).associateBy { it.name }
        assertTrue(File(root, "DCIM/photo.png").readBytes().contentEquals(files.getValue("photo.png").readBytes()))
        // A picked contact travels as a vCard 3.0 file named 联系人.vcf, with CRLF line ends.
        assertEquals("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:李四\r\nTEL:13800000002\r\nEND:VCARD\r\n", files.getValue("联系人.vcf").readText())
        waitFor("the end") { pro.count() == "发送完成" }
        // Each row shows the file name, four spaces and the percentage sent.
        assertEquals(listOf("photo.png    100%", "联系人.vcf    100%"), rows(pro).map { it.string.text.toString() })
    }

    @Test
    fun refusesBadAddressesUnreachableReceiversAndEmptySelections() {
        val h = home()
        h.scanLauncher.launch(Intent(h, CaptureActivity::class.java))
        val scan = shadowOf(h).nextStartedActivityForResult.intent
        // Clears the started-activity queue so the next check sees only what the empty result
        // starts.
        shadowOf(h).clearNextStartedActivities()
        // An empty codedContent result starts nothing and leaves the home screen open.
        shadowOf(h).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("codedContent", ""))
        assertNull(shadowOf(h).nextStartedActivity)
        assertFalse(h.isFinishing)

        // Nothing is picked after setup, so the send screen reports that before it looks at the
        // address.
        assertEquals("没有选择要发送的内容", send("localhost:5000").count())
        rows(open(1)).first().root.performClick()
        // With an item picked, an address the screen cannot parse is echoed in the error label.
        assertEquals("接收方地址不正确：not an address", send("not an address").count())
        // The port of a socket that was bound and then closed has no listener, so connecting to it
        // fails.
        val closed = ServerSocket(0).apply { close() }.localPort
        val pro = send("localhost:$closed")
        waitFor("refused") { pro.count().startsWith("连接接收方失败") }
        // The connection failure is shown both in the label and as a toast with the same text.
        assertEquals(pro.count(), toast())
    }
}
