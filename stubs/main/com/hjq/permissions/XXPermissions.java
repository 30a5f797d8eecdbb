// Stand-in for com.hjq.permissions.XXPermissions (not served here): only the grant check that the
// app calls. Asking is done by com.evraria.module_permission.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public final class XXPermissions {
  private XXPermissions() {}

  /** MANAGE_EXTERNAL_STORAGE is the all-files-access setting; the rest are runtime permissions. */
  public static boolean isGranted(Context context, String permission) {
    if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
      return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }
}
