package com.evraria.module_wireless_ransmission.activity

import androidx.appcompat.app.AppCompatActivity

class WirelessSendContactsActivity : AppCompatActivity()
