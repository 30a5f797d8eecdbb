/*
 * Supplies five fixed file categories, each a drawable and a label, and reports taps to the base
 * adapter's item click listener. The list is built in the constructor, so rows appear in the order
 * given here.
 */
package com.example.module_file_managment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.module_file_managment.R
import com.example.module_file_managment.data.FileClassifyData
import com.example.module_file_managment.databinding.ItemHomeSecondRyBinding
import com.evraria.lib_base.model.BaseRvAdapter

class HomeSecondRy : BaseRvAdapter<FileClassifyData, ItemHomeSecondRyBinding>(
    mutableListOf(
        FileClassifyData(R.drawable.yingyong, "应用"),
        FileClassifyData(R.drawable.tupian, "图片"),
        FileClassifyData(R.drawable.shiping, "视频"),
        FileClassifyData(R.drawable.yingyue, "音频"),
        FileClassifyData(R.drawable.lianxi, "联系人")
    )

) {

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemHomeSecondRyBinding {
        return ItemHomeSecondRyBinding.inflate(from, parent, false)
    }

    override fun bindView(
        binding: ItemHomeSecondRyBinding,
        entity: FileClassifyData,
        position: Int
    ) {
        binding.secondRyIv.setImageResource(entity.image)
        binding.secondRyTv.text = entity.text
        binding.root.setOnClickListener {
            // The click passes the view, its row position and the FileClassifyData, so the
            // listener can tell which category was tapped.
            mItemClickListener.itemClick(it,position,entity)
        }
    }

}
