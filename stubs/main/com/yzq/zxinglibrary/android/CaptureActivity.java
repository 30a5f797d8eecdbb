// Stand-in for com.yzq.zxinglibrary.android.CaptureActivity (the camera QR scanner, a device part
// that cannot be had here): the user types what the code would hold, and "确定" returns it as
// RESULT_OK with the "codedContent" extra.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    EditText content = new EditText(this);
    content.setHint("host:port");
    Button ok = new Button(this);
    ok.setText("确定");
    ok.setOnClickListener(v -> {
      setResult(RESULT_OK, new Intent().putExtra("codedContent", content.getText().toString()));
      finish();
    });
    root.addView(content);
    root.addView(ok);
    setContentView(root);
  }
}
