package com.evraria.module_main.data

/**
 * One entry of assets/手机换机.json: cover is what Glide loads, vid what the player opens.
 */
data class VideoEntity(val title: String, val cover: String, val vid: String)
