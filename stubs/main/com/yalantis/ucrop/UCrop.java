// Stand-in for com.yalantis.ucrop.UCrop (ucrop is not served here): start() opens UCropActivity,
// which writes each picture to its crop destination and answers as the picker expects.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public class UCrop {
  private final Intent intent = new Intent();

  private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
    intent.putExtra("source", source).putExtra("destination", destination).putStringArrayListExtra("dataSource", dataSource);
  }

  /** dataSource: every picture to crop (content URIs or paths); the first is source. */
  public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
    return new UCrop(source, destination, dataSource);
  }

  public void start(Context context, Fragment fragment, int requestCode) {
    fragment.startActivityForResult(intent.setClass(context, UCropActivity.class), requestCode);
  }
}
