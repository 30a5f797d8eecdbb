// Part of the ucrop stand-in: no crop frame to drag; each picture is written whole, as JPEG, to its
// destination (the given one for the first, "CROP_<n>_" beside it for the others), and the result
// carries the output as the picker reads it: a Uri for one picture, a JSON array for several.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UCropActivity extends Activity {
  private static final String OUTPUT = "com.yalantis.ucrop.OutputUri";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uri destination = getIntent().getParcelableExtra("destination");
    ArrayList<String> sources = getIntent().getStringArrayListExtra("dataSource");
    File first = new File(destination.getPath());
    JSONArray outputs = new JSONArray();
    Intent result = new Intent();
    try {
      for (int i = 0; i < sources.size(); i++) {
        File out = i == 0 ? first : new File(first.getParentFile(), "CROP_" + i + "_" + first.getName());
        Bitmap bitmap = crop(sources.get(i), out);
        outputs.put(new JSONObject().put("outPutPath", out.getAbsolutePath())
            .put("imageWidth", bitmap.getWidth()).put("imageHeight", bitmap.getHeight()));
        if (sources.size() == 1) {
          result.putExtra(OUTPUT, Uri.fromFile(out)).putExtra("com.yalantis.ucrop.ImageWidth", bitmap.getWidth())
              .putExtra("com.yalantis.ucrop.ImageHeight", bitmap.getHeight());
        }
      }
      if (sources.size() > 1) result.putExtra(OUTPUT, outputs.toString());
      setResult(RESULT_OK, result);
    } catch (IOException | JSONException e) {
      setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
    }
    finish();
  }

  private Bitmap crop(String source, File out) throws IOException {
    Uri uri = source.startsWith("content:") || source.startsWith("file:") ? Uri.parse(source) : Uri.fromFile(new File(source));
    Bitmap bitmap;
    try (InputStream in = getContentResolver().openInputStream(uri)) {
      bitmap = BitmapFactory.decodeStream(in);
    }
    if (bitmap == null) throw new IOException("not a picture: " + source);
    out.getParentFile().mkdirs();
    try (FileOutputStream os = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
    }
    return bitmap;
  }
}
