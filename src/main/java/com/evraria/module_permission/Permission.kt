package com.evraria.module_permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.MessageDialog
import java.util.concurrent.atomic.AtomicInteger

private val requestKeys = AtomicInteger()

@JvmName("requestPermissionFor")
fun requestPermission(
    activity: ComponentActivity,
    permissions: MutableList<Pair<String, String>>,
    block: () -> Unit,
) = activity.requestPermission(permissions, block)

/**
 * Runs block once every listed permission (paired with the reason to show) is granted. Those not
 * granted yet are asked for after their reasons are shown: MANAGE_EXTERNAL_STORAGE through this
 * app's all-files-access settings screen (checked again when the user comes back), the rest through
 * the system's request.
 */
fun ComponentActivity.requestPermission(permissions: MutableList<Pair<String, String>>, block: () -> Unit) {
    val missing = permissions.filter { !XXPermissions.isGranted(this, it.first) }
    if (missing.isEmpty()) {
        block()
        return
    }
    val ask = {
        val names = missing.map { it.first }
        val runtime = names.filter { it != Manifest.permission.MANAGE_EXTERNAL_STORAGE }
        val askRuntime = {
            if (runtime.isEmpty()) {
                recheck(names, block)
            } else {
                askOnce(ActivityResultContracts.RequestMultiplePermissions(), runtime.toTypedArray()) { recheck(names, block) }
            }
        }
        if (runtime.size < names.size) {
            val settings = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName"))
            askOnce(ActivityResultContracts.StartActivityForResult(), settings) { askRuntime() }
        } else {
            askRuntime()
        }
    }
    val reason = missing.map { it.second }.filter { it.isNotEmpty() }.joinToString("\n")
    if (reason.isEmpty()) {
        ask()
    } else {
        MessageDialog.show("权限申请", reason, "确定", "取消").setOkButton { _, _ ->
            ask()
            false
        }
    }
}

private fun ComponentActivity.recheck(names: List<String>, block: () -> Unit) {
    if (names.all { XXPermissions.isGranted(this, it) }) block()
}

/** Launches one request through the activity's result registry and drops the registration after. */
private fun <I, O> ComponentActivity.askOnce(contract: ActivityResultContract<I, O>, input: I, done: () -> Unit) {
    var launcher: androidx.activity.result.ActivityResultLauncher<I>? = null
    launcher = activityResultRegistry.register("permission#${requestKeys.incrementAndGet()}", contract) {
        launcher?.unregister()
        done()
    }
    launcher.launch(input)
}
