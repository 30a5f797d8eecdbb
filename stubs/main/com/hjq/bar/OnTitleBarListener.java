// Stand-in for com.hjq.bar.OnTitleBarListener (the TitleBar library is not served here).
package com.hjq.bar;

public interface OnTitleBarListener {
  void onLeftClick(TitleBar titleBar);

  void onTitleClick(TitleBar titleBar);

  void onRightClick(TitleBar titleBar);
}
