package com.evraria.lib_base.model

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * Base screen: creates the view binding and the view model, sets the content view, then calls
 * initView. The intent's extras are read through getString and getInt.
 */
abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    protected lateinit var binding: VB

    protected lateinit var viewModel: VM

    protected abstract fun createViewModel(): VM

    protected abstract fun createViewBinding(): VB

    protected abstract fun initView()

    /**
     * true lets the content sit below the system bars; false draws it behind them.
     */
    protected open fun initFitsSystemWindows(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, initFitsSystemWindows())
        binding = createViewBinding()
        setContentView(binding.root)
        viewModel = createViewModel()
        initView()
    }

    fun getString(key: String): String? = intent.extras?.getString(key)

    fun getInt(key: String, default: Int): Int = intent.extras?.getInt(key, default) ?: default

    /** Safe from any thread: the toast is shown on the main thread. */
    fun toastShort(msg: String) = post { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }

    fun showLoadingDialog(msg: String = "加载中...") = post { WaitDialog.show(msg) }

    fun hideLoadingDialog() = post { WaitDialog.dismiss() }

    /** Runs block on the main thread: at once there, otherwise as soon as the main thread is free. */
    fun post(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else runOnUiThread(block)
    }

    fun startOrdinaryJump(cls: Class<*>) = startActivity(Intent(this, cls))
}
