// Stand-in for cc.shinichi.library.ImagePreview (BigImageViewPager, not served here): start() opens
// ImagePreviewActivity, which shows the one image full screen.
package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;

public class ImagePreview {
  public static final ImagePreview instance = new ImagePreview();
  private Context context;
  private String image;

  public static ImagePreview getInstance() { return instance; }

  public ImagePreview setContext(Context context) {
    this.context = context;
    return this;
  }

  public ImagePreview setImage(String image) {
    this.image = image;
    return this;
  }

  /** The stand-in has no download button to show or hide. */
  public ImagePreview setShowDownButton(boolean show) { return this; }

  public void start() {
    context.startActivity(new Intent(context, ImagePreviewActivity.class).putExtra("image", image));
  }
}
