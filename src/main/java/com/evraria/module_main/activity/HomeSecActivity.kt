/*
 * Shows a list of video entries read from a JSON asset and opens a player for the tapped one.
 * initView parses the asset into VideoEntity objects and attaches the lazily built adapter to the
 * list view. It fills the list only when the title value matches one of two known labels; any
 * other value leaves the list empty and the heading unset. Each row shows the entry's title and
 * cover, and a tap passes its vid to NewBiliVideoPlayerActivity.
 */
package com.evraria.module_main.activity

import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.BindViewAdapterConfig
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.model.setOnFastClickListener
import com.evraria.lib_base.utils.ImageGlideUtils
import com.evraria.module_main.data.VideoEntity
import com.evraria.module_main.databinding.ActivityHomeSecBinding
import com.evraria.module_main.databinding.ItemHomeSecBinding
import com.evraria.module_video.activity.NewBiliVideoPlayerActivity

class HomeSecActivity : BaseViewModelActivity<ActivityHomeSecBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel = BaseViewModel()

    override fun createViewBinding(): ActivityHomeSecBinding {
        return ActivityHomeSecBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The asset is read and parsed again each time initView runs; the parsed list is not kept
        // outside this method.
        val json = ResourceUtils.readAssets2String("手机换机.json")
        val manyListData: List<VideoEntity> = GsonUtils.getGson()
            .fromJson(json, GsonUtils.getListType(VideoEntity::class.java))
        // The first access of homeSecAdapter happens here and builds it through bindAdapter, so
        // binding must already be inflated.
        binding.homeSecAdapter.adapter = homeSecAdapter
        when (getString("title")) {
            "手机知识" -> {
                // Shuffling before taking the first ten gives a random pick of ten entries. With
                // 40 entries in the asset, a different set of ten can appear on each open.
                homeSecAdapter.refreshData(manyListData.shuffled().subList(0,10).toMutableList())
                binding.homeTitle.setTitle("手机知识")
            }
            "技巧训练" -> {
                homeSecAdapter.refreshData(manyListData.shuffled().subList(0,10).toMutableList())
                binding.homeTitle.setTitle("技巧训练")
            }
        }
    }

    /**
     * The adapter starts with an empty mutable list; refreshData in initView supplies the rows.
     */
    private val homeSecAdapter by lazy {
        binding.homeSecAdapter.bindAdapter(
            mutableListOf<VideoEntity>(),
            BindViewAdapterConfig<VideoEntity, ItemHomeSecBinding>()
                .onBindView { itemBinding, itemData, _, _ ->
                    itemBinding.tvName.text = itemData.title
                    ImageGlideUtils.glideLoad(
                        this,
                        itemData.cover,
                        itemBinding.sivImage
                    )
                    itemBinding.root.setOnFastClickListener {
                        // The entry's vid is sent under the key VIDEO_PLAY_URL, with 0 as
                        // VIDEO_PLAY_NUMBER.
                        startActivity(
                            Intent(this, NewBiliVideoPlayerActivity::class.java)
                                .putExtra(
                                    "VIDEO_PLAY_URL",
                                    itemData.vid
                                )
                                .putExtra("VIDEO_PLAY_NUMBER", 0)
                        )
                    }
                },
        )
    }

}
