package com.evraria.module_wireless_ransmission.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class WirelessSendProActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, content: String) {
            context.startActivity(Intent(context, WirelessSendProActivity::class.java).putExtra("content", content))
        }
    }
}
