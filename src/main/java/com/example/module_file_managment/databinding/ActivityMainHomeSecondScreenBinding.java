/*
 * Holds typed references for the views of the activity_main_home_second_screen layout: a
 * ConstraintLayout root with a RecyclerView, a TitleBar and a TextView. inflate builds the tree
 * and calls bind. bind resolves the three children in a fixed order and either returns a complete
 * instance or throws naming the first missing id. getRoot returns the same root view that bind
 * received.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_file_managment.R;
import com.hjq.bar.TitleBar;

public final class ActivityMainHomeSecondScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeSecondRy;

  @NonNull
  public final TitleBar homeSecondTitle;

  @NonNull
  public final TextView homeSecondTv;

  private ActivityMainHomeSecondScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeSecondRy, @NonNull TitleBar homeSecondTitle,
      @NonNull TextView homeSecondTv) {
    this.rootView = rootView;
    this.homeSecondRy = homeSecondRy;
    this.homeSecondTitle = homeSecondTitle;
    this.homeSecondTv = homeSecondTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainHomeSecondScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attach, so the root's layout parameters come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainHomeSecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. parent only shapes the root's layout parameters, and it
    // must be non-null when attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.activity_main_home_second_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainHomeSecondScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order of checks is homeSecondRy, homeSecondTitle, homeSecondTv; when several are missing,
    // the earliest in that order is reported.
    missingId: {
      id = R.id.homeSecondRy;
      RecyclerView homeSecondRy = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondRy == null) {
        break missingId;
      }

      id = R.id.homeSecondTitle;
      TitleBar homeSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondTitle == null) {
        break missingId;
      }

      id = R.id.homeSecondTv;
      TextView homeSecondTv = ViewBindings.findChildViewById(rootView, id);
      if (homeSecondTv == null) {
        break missingId;
      }

      // The root is cast after all three lookups succeed, so a non-ConstraintLayout root throws
      // ClassCastException rather than the missing-id error.
      return new ActivityMainHomeSecondScreenBinding((ConstraintLayout) rootView, homeSecondRy,
          homeSecondTitle, homeSecondTv);
    }
    // For example, if homeSecondRy and homeSecondTitle are found but homeSecondTv is not, id holds
    // R.id.homeSecondTv and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
