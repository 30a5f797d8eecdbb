// Stand-in for com.hjq.bar.TitleBar (the TitleBar library is not served here): a bar with a left
// "返回" button, the title, and a right button whose text is the layout's android:text.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays out a back button, a title taking the spare width and a right button labelled from
 * android:text; their clicks reach the listener only after one is set.
 */
public class TitleBar extends LinearLayout {
  private final TextView leftView, titleView, rightView;
  private OnTitleBarListener listener;

  public TitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER_VERTICAL);
    leftView = add("返回", 0);
    titleView = add(null, 1);
    String right = attrs == null ? null
        : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
    rightView = add(right, 0);
    leftView.setOnClickListener(v -> { if (listener != null) listener.onLeftClick(this); });
    titleView.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(this); });
    rightView.setOnClickListener(v -> { if (listener != null) listener.onRightClick(this); });
  }

  private TextView add(CharSequence text, float weight) {
    TextView v = new TextView(getContext());
    v.setText(text);
    v.setPadding(24, 24, 24, 24);
    v.setGravity(Gravity.CENTER);
    addView(v, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
    return v;
  }

  public TitleBar setTitle(CharSequence title) {
    titleView.setText(title);
    return this;
  }

  public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
    this.listener = listener;
    return this;
  }

  public TextView getLeftView() { return leftView; }
  public TextView getTitleView() { return titleView; }
  public TextView getRightView() { return rightView; }
}
