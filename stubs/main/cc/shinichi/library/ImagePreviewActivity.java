// Part of the ImagePreview stand-in: shows the image named by the "image" extra full screen.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

public class ImagePreviewActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImageView view = new ImageView(this);
    view.setBackgroundColor(Color.BLACK);
    view.setScaleType(ImageView.ScaleType.FIT_CENTER);
    view.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image")));
    view.setOnClickListener(v -> finish());
    setContentView(view);
  }
}
