package com.picture.select

import android.app.Activity
import com.luck.picture.lib.entity.LocalMedia

fun selectPicture(activity: Activity, callback: (ArrayList<LocalMedia>) -> Unit, maxCount: Int, mimeType: Int) {
}
