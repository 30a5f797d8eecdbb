/*
 * Lists local files of one kind, chosen by an integer read under key "T", and opens a preview when
 * a row is tapped. initView reads the type and loads the matching path list from MediaFetcher into
 * the lazily built adapter. The adapter's bind callback reads the same type field to pick each
 * row's icon and tap action. Because the binder checks type on every bind, type must be set before
 * any data reaches the adapter.
 */
package com.example.module_file_managment.activity

import cc.shinichi.library.ImagePreview
import com.example.module_file_managment.R
import com.example.module_file_managment.databinding.ActivityLookFileListBinding
import com.example.module_file_managment.databinding.ItemFileRvBinding
import com.example.module_file_managment.util.MediaFetcher
import com.example.module_file_managment.util.getFileDetails
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.utils.glide
import com.evraria.module_video.utils.JumpVideoActivityUtils

class LookFileListActivity : BaseViewModelActivity<ActivityLookFileListBinding, BaseViewModel>() {

    internal var type: Int = -1
    override fun initView() {
        type = getInt("T", -1)
        // finish() does not end this method. With type -1 the when below matches no branch, so
        // nothing is loaded before the screen closes.
        if (type == -1) {
            finish()
        }
        when (type) {
            1 -> {
                adapter.refreshData(MediaFetcher(this).getImages().toMutableList())
            }

            2 -> {
                adapter.refreshData(MediaFetcher(this).getAudios().toMutableList())
            }

            3 -> {
                adapter.refreshData(MediaFetcher(this).getVideos().toMutableList())
            }

            4 -> {
                adapter.refreshData(MediaFetcher(this).getAllTxtFilesInDownloads().toMutableList())
            }
        }
    }

    private val adapter: BaseRvAdapter<String, ItemFileRvBinding> by lazy {
        binding.rv.bindAdapter<String, ItemFileRvBinding>(this) {
            // Row labels come from getFileDetails, and a null result sets both labels to null.
            // Image and video rows load a thumbnail from the path itself, while audio and text
            // rows use a fixed drawable.
            onBindView { b, path, _, _ ->
                val details = getFileDetails(path)
                b.fileName.text = details?.fileName
                b.time.text = details?.creationDate
                when (type) {
                    1 -> {
                        b.icon.glide(path)
                    }

                    2 -> {
                        b.icon.glide(R.drawable.ypypypypypy)
                    }

                    3 -> {
                        b.icon.glide(path)
                    }

                    4 -> {
                        b.icon.glide(R.drawable.file_txt)
                    }

                }

                b.root.setOnClickListener {
                    // Type 2 has no branch here, so tapping an audio row does nothing, and type 4
                    // only shows a toast.
                    when (type) {
                        1 -> {
                            ImagePreview
                                .getInstance()
                                .setContext(this@LookFileListActivity)
                                .setImage(path)
                                .setShowDownButton(false)
                                .start()
                        }

                        3 -> {
                            JumpVideoActivityUtils.jumpUrlVideo(this@LookFileListActivity, path)
                        }
                        4 -> {
                            toastShort("暂时不支持文件夹浏览")
                        }
                    }

                }
            }

        }

    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): ActivityLookFileListBinding {
        return ActivityLookFileListBinding.inflate(layoutInflater)
    }

}
