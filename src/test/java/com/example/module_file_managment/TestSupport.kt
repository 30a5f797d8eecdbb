package com.example.module_file_managment

import android.app.Activity
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Sets this app's all-files-access setting, as the system's settings screen would. */
fun allFilesAccess(granted: Boolean) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED,
    )
}

/** Runs the main looper, a second of its clock included (dialog animations, delayed posts). */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

/** Waits for work on another thread, running the main looper meanwhile. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out: $what" }
        idle()
        Thread.sleep(20)
    }
}

fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

fun Activity.views(): List<View> {
    idle()
    return window.decorView.all().filter { it.isShown }
}

/** Clicks the last shown view with this text (the topmost dialog's, where several show it). */
fun Activity.clickText(text: String) {
    views().last { it is TextView && it.text.toString() == text }.let { (if (it.hasOnClickListeners()) it else it.parent as View).performClick() }
    idle()
}

/** Types into the shown input dialog and confirms it. */
fun Activity.input(text: String) {
    views().filterIsInstance<EditText>().last().setText(text)
    clickText("确定")
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** The rows a RecyclerView shows once laid out on a tall screen. */
fun laidOut(rv: androidx.recyclerview.widget.RecyclerView): List<View> {
    idle()
    rv.measure(0, 0)
    rv.layout(0, 0, 1080, 5000)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

/** Robolectric leaves windows app-invisible, where Lottie and Glide wait: make this one visible. */
fun showWindow(a: Activity) {
    org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(a.window.decorView.viewRootImpl, "handleAppVisibility",
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    idle()
}

/**
 * Registers the MediaStore stand-in, which answers from the files on external storage, and puts the
 * public folders (Downloads, Documents...) under that storage, as on a device.
 */
fun mediaStore() {
    org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath())
    org.robolectric.Robolectric.setupContentProvider(host.MediaStoreProvider::class.java, android.provider.MediaStore.AUTHORITY)
}

/** Writes a small PNG of one colour. */
fun png(f: java.io.File, w: Int = 40, h: Int = 30, color: Int = android.graphics.Color.RED): java.io.File {
    f.parentFile!!.mkdirs()
    val b = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
    b.eraseColor(color)
    f.outputStream().use { b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    return f
}

/** Writes a PDF with one page of text per entry (OpenPDF, A4), opened only with the password where one is given. */
fun pdf(f: java.io.File, vararg pages: String, password: String? = null): java.io.File {
    f.parentFile!!.mkdirs()
    val doc = com.lowagie.text.Document(com.lowagie.text.PageSize.A4)
    val writer = com.lowagie.text.pdf.PdfWriter.getInstance(doc, f.outputStream())
    if (password != null) writer.setEncryption(password.toByteArray(), null, 0, com.lowagie.text.pdf.PdfWriter.STANDARD_ENCRYPTION_128)
    doc.open()
    pages.forEachIndexed { i, text ->
        if (i > 0) doc.newPage()
        doc.add(com.lowagie.text.Paragraph(text, com.lowagie.text.Font(com.lowagie.text.Font.HELVETICA, 40f)))
    }
    doc.close()
    return f
}
