/*
 * Gives typed access to the image compression layout. inflate builds
 * R.layout.activity_image_compression and passes the root to bind, which finds four child views by
 * id and wraps them, together with the root, in one instance. The root must be a ConstraintLayout.
 * bind throws at the first child id that is absent, so a returned instance never has a null field.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_file_managment.R;
import com.hjq.bar.TitleBar;

public final class ActivityImageCompressionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TitleBar tb;

  private ActivityImageCompressionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv1, @NonNull TextView t1, @NonNull TextView t2, @NonNull TitleBar tb) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.t1 = t1;
    this.t2 = t2;
    this.tb = tb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCompressionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout parameters from a container and
    // is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCompressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout parameters and the attach is
    // decided by attachToParent. parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.activity_image_compression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCompressionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The return inside the block is the only success path; a break skips it. The views are
    // checked in the order iv1, t1, t2, tb, so with several ids missing the first one in that
    // order is reported.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.tb;
      TitleBar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityImageCompressionBinding((ConstraintLayout) rootView, iv1, t1, t2, tb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
