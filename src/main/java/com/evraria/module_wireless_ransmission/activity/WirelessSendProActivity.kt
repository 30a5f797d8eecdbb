/*
 * initView reads the receiver's address from the content extra, copies the current picks, and
 * turns them into parts. Each part has a name, a size fixed up front, and a way to open its bytes
 * later. A background thread writes the parts one after another over a single socket. It updates
 * each part's percent and posts list redraws and status messages to the main thread. The address
 * must parse and something must be picked, or no connection is made.
 */
package com.evraria.module_wireless_ransmission.activity

import android.content.Context
import android.content.Intent
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.example.module_file_managment.databinding.ActivityMainTwoSecondScreenBinding
import com.example.module_file_managment.databinding.ItemHomeBinding
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.Socket

/**
 * Sends every picked item to the receiver whose address (host:port) the scanned code held: for
 * each, its name, its size, then its bytes; the picked contacts go as one vCard file. Each item's
 * progress shows in the list, and the end or the failure on the bottom line.
 */
class WirelessSendProActivity : BaseViewModelActivity<ActivityMainTwoSecondScreenBinding, BaseViewModel>() {
    companion object {
        fun start(context: Context, content: String) {
            context.startActivity(Intent(context, WirelessSendProActivity::class.java).putExtra("content", content))
        }
    }

    /**
     * open is called only when the part is sent, so a file is not read until its turn. percent is
     * written by the send thread and read when rows are bound.
     */
    private class Part(val name: String, val size: Long, val open: () -> InputStream) {
        var percent = 0
    }

    private val adapter: BaseRvAdapter<Part, ItemHomeBinding> by lazy {
        binding.twoSecondScreen.bindAdapter<Part, ItemHomeBinding>(this) {
            onBindView { vb, part, _, _ -> vb.string.text = "${part.name}    ${part.percent}%" }
        }
    }

    override fun createViewModel() = BaseViewModel()

    override fun createViewBinding() = ActivityMainTwoSecondScreenBinding.inflate(layoutInflater)

    override fun initView() {
        val content = getString("content") ?: ""
        binding.twoSecondScreenTi.setTitle(content)
        val host = content.substringBeforeLast(":", "")
        val port = content.substringAfterLast(":").toIntOrNull()
        // A copy is taken, so picks changed after this point do not alter what is sent.
        val items = WirelessSendActivity.picked.toList()
        when {
            host.isEmpty() || port == null || port !in 1..65535 -> status("接收方地址不正确：$content")
            items.isEmpty() -> status("没有选择要发送的内容")
            else -> {
                val parts = parts(items)
                adapter.refreshData(parts.toMutableList())
                status("发送中...")
                // The socket work runs off the main thread.
                Thread { send(host, port, parts) }.start()
            }
        }
    }

    private fun parts(items: List<SendItem>): List<Part> {
        // The size is measured now, when the part is built, and that is the value written as the
        // part's length.
        val files = items.filter { it.path != null }.map { Part(it.name, File(it.path!!).length()) { File(it.path).inputStream() } }
        val contacts = items.filter { it.path == null }
        if (contacts.isEmpty()) return files
        // Each contact becomes one vCard 3.0 entry with CRLF line ends, and all the entries are
        // joined into one file. That file is added as the last part.
        val vcard = contacts.joinToString("") { "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:${it.name}\r\nTEL:${it.detail}\r\nEND:VCARD\r\n" }.toByteArray()
        return files + Part("联系人.vcf", vcard.size.toLong()) { vcard.inputStream() }
    }

    private fun send(host: String, port: Int, parts: List<Part>) {
        try {
            Socket(host, port).use { socket ->
                val out = DataOutputStream(socket.getOutputStream().buffered())
                for (part in parts) {
                    // Each part is framed as its name (a two-byte length plus modified UTF-8), an
                    // eight-byte big-endian size, and then the bytes. A name whose encoding
                    // exceeds 65535 bytes throws UTFDataFormatException, which is an IOException.
                    out.writeUTF(part.name)
                    out.writeLong(part.size)
                    part.open().use { input ->
                        val buffer = ByteArray(64 * 1024)
                        var sent = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            sent += n
                            // For example, with a 150000-byte file, the first 65536-byte chunk
                            // gives 6553600 / 150000 = 43%. coerceAtLeast(1) keeps an empty file
                            // from dividing by zero. Its loop ends at once, and the part is set to
                            // 100 below.
                            part.percent = (sent * 100 / part.size.coerceAtLeast(1)).toInt()
                            post { adapter.notifyDataSetChanged() }
                        }
                    }
                    part.percent = 100
                }
                // The buffered stream holds bytes back until it is flushed, so this flush sends
                // the tail before use closes the socket.
                out.flush()
            }
            post { adapter.notifyDataSetChanged() }
            status("发送完成")
        } catch (e: IOException) {
            // This covers a refused connection as well as any write or read failure partway
            // through. The parts sent before the failure have already been written.
            status("连接接收方失败：${e.message}")
        }
    }

    /**
     * status is called from both the main thread and the send thread. post and toastShort move
     * each view update to the main thread.
     */
    private fun status(msg: String) {
        post { binding.twoSecondScreenTv.text = msg }
        toastShort(msg)
    }
}
