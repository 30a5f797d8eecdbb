/*
 * Shows a list of send categories and a scan button, and routes the user either to a
 * category-specific wireless send screen or, after a QR scan, straight to the send screen with the
 * scanned content. initView wires the list adapter and its row clicks, then the scan button, which
 * asks for camera permission and launches the scanner through scanLauncher. The scanner's result
 * returns to scanLauncher's callback, which checks the text, passes it to WirelessSendProActivity
 * and closes this screen.
 */
package com.example.module_file_managment.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.module_file_managment.adapter.HomeSecondRy
import com.example.module_file_managment.data.FileClassifyData
import com.example.module_file_managment.databinding.ActivityMainHomeSecondScreenBinding
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.activity.WirelessSendAlbumActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendApkActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendAudioActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendContactsActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendProActivity
import com.evraria.module_wireless_ransmission.activity.WirelessSendVideoActivity
import com.yzq.zxinglibrary.android.CaptureActivity

class HomeSecondScreen : BaseViewModelActivity<ActivityMainHomeSecondScreenBinding, BaseViewModel>() {

    /**
     * Created on first access in initView, so the same instance receives both the RecyclerView
     * attachment and the click listener.
     */
    private val homeSecondRy: HomeSecondRy by lazy {
        HomeSecondRy()
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityMainHomeSecondScreenBinding {
        return ActivityMainHomeSecondScreenBinding.inflate(layoutInflater)
    }

    override fun initView() {

        binding.homeSecondRy.adapter = homeSecondRy
        binding.homeSecondRy.layoutManager = LinearLayoutManager(this)
        homeSecondRy.setOnListClickListener(object : BaseRvAdapter.OnListClickListener<FileClassifyData> {
            override fun itemClick(view: View, position: Int, data: FileClassifyData) {
                // The destination depends only on the row position, not on the clicked data. Rows
                // 0 to 4 open the APK, album, video, audio and contacts send screens in that
                // order, and any other position does nothing. The adapter's row order must
                // therefore match this mapping.
                when (position) {
                    0 -> {
                        startOrdinaryJump(WirelessSendApkActivity::class.java)
                    }

                    1 -> {
                        startOrdinaryJump(WirelessSendAlbumActivity::class.java)
                    }

                    2 -> {
                        startOrdinaryJump(WirelessSendVideoActivity::class.java)
                    }

                    3 -> {
                        startOrdinaryJump(WirelessSendAudioActivity::class.java)
                    }

                    4 -> {
                        startOrdinaryJump(WirelessSendContactsActivity::class.java)
                    }

                }
            }

        })

        // The scanner is started from the block handed to requestPermission rather than directly.
        // The paired text is the camera rationale shown with the request.
        binding.homeSecondTv.setOnFastClickListener {
            requestPermission(
                mutableListOf(Manifest.permission.CAMERA to "需要获取手机的相机权限用于二维码扫描进行数据传输"),
               block = {
                    scanLauncher.launch(Intent(this, CaptureActivity::class.java))
                }
            )
        }
    }

    // Receives the scanned QR content and opens the send screen with it
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            // A missing codedContent extra becomes an empty string, so one emptiness check covers
            // both cases. For example, a null extra returns early and leaves this screen open.
            val codedContent = data.getStringExtra("codedContent") ?: ""
            if (codedContent.isEmpty()) {
                return@registerForActivityResult
            }
            // Finishing after starting the send screen removes this screen from the back stack, so
            // back from the send screen skips the category list.
            WirelessSendProActivity.start(this, codedContent)
            finish()

        }
    }


}
