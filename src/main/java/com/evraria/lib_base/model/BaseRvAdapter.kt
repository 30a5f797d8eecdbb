/*
 * Subclasses build each row's binding in getViewBinding and fill it in bindView.
 * onCreateViewHolder wraps that binding in a BindingHolder, and onBindViewHolder passes it the
 * item at the bound position of the adapter's own list. refreshData and removeItem change that
 * list and tell the view what moved.
 */
package com.evraria.lib_base.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over a list, one view binding per row.
 */
abstract class BaseRvAdapter<T, VB : ViewBinding>(private var list: MutableList<T> = mutableListOf()) :
    RecyclerView.Adapter<BaseRvAdapter.BindingHolder<VB>>() {

    interface OnListClickListener<T> {
        fun itemClick(view: View, position: Int, data: T)
    }

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    lateinit var mItemClickListener: OnListClickListener<T>

    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindView(binding: VB, entity: T, position: Int)

    fun setOnListClickListener(listener: OnListClickListener<T>) {
        mItemClickListener = listener
    }

    fun refreshData(data: MutableList<T>) {
        // Copying means later changes to the caller's list do not reach the adapter until
        // refreshData is called again.
        list = data.toMutableList()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
        // Every row after the removed one moved up a place and shows a stale position. For
        // example, with 5 items, removing position 2 leaves 4, so positions 2 and 3 are rebound
        // (count 4 - 2).
        notifyItemRangeChanged(position, list.size - position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder(getViewBinding(viewType, LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) =
        bindView(holder.binding, list[position], position)

    override fun getItemCount() = list.size
}
