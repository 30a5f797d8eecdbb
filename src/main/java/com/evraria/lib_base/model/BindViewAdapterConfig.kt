package com.evraria.lib_base.model

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * What bindAdapter needs for a list: how a row is bound and, optionally, the layout manager
 * (a vertical list when none is given).
 */
class BindViewAdapterConfig<T, VB : ViewBinding> {
    internal var bindView: (VB, T, Int, Int) -> Unit = { _, _, _, _ -> }

    var layoutManager: RecyclerView.LayoutManager? = null

    /** block gets the row's binding, its item, its position and the selected position. */
    fun onBindView(block: (binding: VB, item: T, position: Int, selectPosition: Int) -> Unit): BindViewAdapterConfig<T, VB> {
        bindView = block
        return this
    }
}

/** The adapter bindAdapter makes: rows come from VB's static inflate(inflater, parent, attach). */
class BindViewAdapter<T, VB : ViewBinding>(
    list: MutableList<T>,
    private val vbClass: Class<VB>,
    private val config: BindViewAdapterConfig<T, VB>,
) : BaseRvAdapter<T, VB>(list) {
    var selectPosition = -1

    @Suppress("UNCHECKED_CAST")
    override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB =
        vbClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, from, parent, false) as VB

    override fun bindView(binding: VB, entity: T, position: Int) =
        config.bindView(binding, entity, position, selectPosition)
}

/** Sets this RecyclerView's adapter and layout manager from the list and config. */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(
    list: MutableList<T>,
    config: BindViewAdapterConfig<T, VB>,
): BaseRvAdapter<T, VB> {
    val adapter = BindViewAdapter(list, VB::class.java, config)
    layoutManager = config.layoutManager ?: LinearLayoutManager(context)
    this.adapter = adapter
    return adapter
}

inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(
    context: Context,
    list: MutableList<T> = mutableListOf(),
    block: BindViewAdapterConfig<T, VB>.() -> Unit,
): BaseRvAdapter<T, VB> {
    val config = BindViewAdapterConfig<T, VB>().apply(block)
    if (config.layoutManager == null) config.layoutManager = LinearLayoutManager(context)
    return bindAdapter(list, config)
}

/** A click listener that ignores a second click within 500 ms of the last one it took. */
fun View.setOnFastClickListener(block: (View) -> Unit) {
    var last = -500L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= 500) {
            last = now
            block(it)
        }
    }
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}
