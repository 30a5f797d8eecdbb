/*
 * Each subclass supplies a title kind and a loadItems that reads one source on the device.
 * initView sets the title, shows the current count, and then calls showItems, which puts
 * loadItems' result into the list. File items carry a path and a formatted size, while contacts
 * carry their number as detail and no path. WirelessSendProActivity later tells the two kinds
 * apart by that missing path. The selection lives in the companion object, so it outlives each
 * screen and keeps what was picked on one screen while another is open.
 */
package com.evraria.module_wireless_ransmission.activity

import android.Manifest
import android.content.pm.ApplicationInfo
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.text.format.Formatter
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.module_permission.requestPermission
import com.example.module_file_managment.databinding.ActivityMainTwoSecondScreenBinding
import com.example.module_file_managment.databinding.ItemHomeBinding
import com.example.module_file_managment.util.MediaFetcher
import java.io.File

/** One thing to send: a file (an app's APK, a picture, a video, audio) or, with no path, a contact. */
data class SendItem(val name: String, val detail: String, val path: String? = null)

/**
 * The send screens: each lists one kind of item on this phone. A tap picks or unpicks an item into
 * the selection that the five screens share, and the bottom line shows how many are picked.
 */
abstract class WirelessSendActivity : BaseViewModelActivity<ActivityMainTwoSecondScreenBinding, BaseViewModel>() {
    /**
     * A linked set keeps items in the order they were picked and holds no duplicates. Because
     * SendItem is a data class, two contacts with the same name and number count as one item.
     */
    companion object {
        /** What WirelessSendProActivity sends. */
        val picked = linkedSetOf<SendItem>()
    }

    abstract val kind: String

    abstract fun loadItems(): List<SendItem>

    /**
     * The adapter is created on first use, which is the refreshData in showItems, after onCreate
     * has set binding. The click handler refers to adapter again, but only when a tap happens, by
     * which time the adapter exists.
     */
    private val adapter: BaseRvAdapter<SendItem, ItemHomeBinding> by lazy {
        binding.twoSecondScreen.bindAdapter<SendItem, ItemHomeBinding>(this) {
            // The checkmark prefix comes from whether the item is in picked. A rebind after a
            // toggle therefore redraws the row's state.
            onBindView { vb, item, position, _ ->
                vb.string.text = "${if (item in picked) "✔ " else ""}${item.name}\n${item.detail}"
                vb.root.setOnClickListener {
                    // remove returns false when the item was not picked, and then the item is
                    // added instead. One tap therefore flips the item's state.
                    if (!picked.remove(item)) picked.add(item)
                    // position is the one captured when this row was bound.
                    adapter.notifyItemChanged(position)
                    showCount()
                }
            }
        }
    }

    override fun createViewModel() = BaseViewModel()

    override fun createViewBinding() = ActivityMainTwoSecondScreenBinding.inflate(layoutInflater)

    override fun initView() {
        binding.twoSecondScreenTi.setTitle(kind)
        showCount()
        showItems()
    }

    /**
     * Open so that a screen can wrap the load, as the contacts screen does with its permission
     * request.
     */
    protected open fun showItems() = adapter.refreshData(loadItems().toMutableList())

    private fun showCount() {
        binding.twoSecondScreenTv.text = "已选择 ${picked.size} 项"
    }

    /**
     * Each path becomes an item named after the file's last path segment, with its size formatted
     * for display. For example, 1536000 bytes is formatted by Formatter.formatFileSize into a
     * value shown as about 1.5 MB.
     */
    protected fun files(paths: List<String>) = paths.map { File(it) }.map { SendItem(it.name, Formatter.formatFileSize(this, it.length()), it.path) }
}

/**
 * Items whose flags include FLAG_SYSTEM are left out, as are apps whose sourceDir is missing or
 * not a file. Each item is named after the app's label plus .apk, and its path is the APK itself.
 */
class WirelessSendApkActivity : WirelessSendActivity() {
    override val kind = "应用"

    /** The installed apps (not the system's), each as the APK file that would be sent. */
    override fun loadItems() = packageManager.getInstalledApplications(0)
        .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.sourceDir != null && File(it.sourceDir).isFile }
        .map { SendItem("${it.loadLabel(packageManager)}.apk", Formatter.formatFileSize(this, File(it.sourceDir).length()), it.sourceDir) }
}

class WirelessSendAlbumActivity : WirelessSendActivity() {
    override val kind = "图片"

    override fun loadItems() = files(MediaFetcher(this).getImages())
}

class WirelessSendVideoActivity : WirelessSendActivity() {
    override val kind = "视频"

    override fun loadItems() = files(MediaFetcher(this).getVideos())
}

class WirelessSendAudioActivity : WirelessSendActivity() {
    override val kind = "音频"

    override fun loadItems() = files(MediaFetcher(this).getAudios())
}

class WirelessSendContactsActivity : WirelessSendActivity() {
    override val kind = "联系人"

    /**
     * The contacts are read only after READ_CONTACTS is granted. If the user cancels the reason
     * dialog or denies the permission, super.showItems never runs and the list stays empty.
     */
    override fun showItems() = requestPermission(mutableListOf(Manifest.permission.READ_CONTACTS to "需要读取联系人用于发送"), block = { super.showItems() })

    override fun loadItems(): List<SendItem> {
        val items = mutableListOf<SendItem>()
        // Column 0 is the display name and column 1 is the number, sorted by name. A null cursor
        // yields an empty list, and use closes the cursor.
        contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, Phone.DISPLAY_NAME)?.use { c ->
            while (c.moveToNext()) items.add(SendItem(c.getString(0), c.getString(1)))
        }
        return items
    }
}
