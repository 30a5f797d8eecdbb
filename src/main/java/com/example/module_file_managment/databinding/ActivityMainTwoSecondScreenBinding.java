/*
 * Binds the activity_main_two_second_screen layout: a LinearLayout root with a RecyclerView, a
 * TitleBar and a TextView. inflate builds the view tree and passes the root to bind. bind finds
 * each child by id and constructs the instance only when all three exist, so every public field of
 * a returned instance is non-null. A missing child ends in a NullPointerException whose message
 * carries that child's resource name.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_file_managment.R;
import com.hjq.bar.TitleBar;

public final class ActivityMainTwoSecondScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView twoSecondScreen;

  @NonNull
  public final TitleBar twoSecondScreenTi;

  @NonNull
  public final TextView twoSecondScreenTv;

  private ActivityMainTwoSecondScreenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView twoSecondScreen, @NonNull TitleBar twoSecondScreenTi,
      @NonNull TextView twoSecondScreenTv) {
    this.rootView = rootView;
    this.twoSecondScreen = twoSecondScreen;
    this.twoSecondScreenTi = twoSecondScreenTi;
    this.twoSecondScreenTv = twoSecondScreenTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTwoSecondScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTwoSecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the root itself. The addView below does
    // that when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_two_second_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTwoSecondScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block ends in a return; only a break can reach the code after it, with id
    // holding the failed lookup.
    missingId: {
      id = R.id.twoSecondScreen;
      RecyclerView twoSecondScreen = ViewBindings.findChildViewById(rootView, id);
      if (twoSecondScreen == null) {
        break missingId;
      }

      id = R.id.twoSecondScreenTi;
      TitleBar twoSecondScreenTi = ViewBindings.findChildViewById(rootView, id);
      if (twoSecondScreenTi == null) {
        break missingId;
      }

      id = R.id.twoSecondScreenTv;
      TextView twoSecondScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (twoSecondScreenTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise; it runs
      // only after all three children were found.
      return new ActivityMainTwoSecondScreenBinding((LinearLayout) rootView, twoSecondScreen,
          twoSecondScreenTi, twoSecondScreenTv);
    }
    // Converts the id into its package:type/entry name; if twoSecondScreenTi is absent, for
    // example, that name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
