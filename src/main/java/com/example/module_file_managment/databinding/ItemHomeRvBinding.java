/*
 * Holds direct references to the seven child views of the item_home_rv layout, whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. Both inflate overloads inflate
 * the layout unattached, add it to the parent only on request, and pass the root to bind. bind
 * finds each child by id and builds the instance through the private constructor. Since bind is
 * the only path to an instance, every public field is non-null once one exists.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_file_managment.R;

public final class ItemHomeRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileType;

  @NonNull
  public final TextView tvTime;

  private ItemHomeRvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ImageView ivImage, @NonNull LinearLayout ll, @NonNull ImageView setting,
      @NonNull TextView tvFileName, @NonNull TextView tvFileType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.count = count;
    this.ivImage = ivImage;
    this.ll = ll;
    this.setting = setting;
    this.tvFileName = tvFileName;
    this.tvFileType = tvFileType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters while this method decides
    // separately whether to attach; attachToParent true needs a non-null parent, or addView cannot
    // be reached.
    View root = inflater.inflate(R.layout.item_home_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the first
    // child not found; the order is fixed, count first and tvTime last.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileType;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast expects the given root to be a ConstraintLayout; any other root type throws
      // ClassCastException, but only after all seven children were found.
      return new ItemHomeRvBinding((ConstraintLayout) rootView, count, ivImage, ll, setting,
          tvFileName, tvFileType, tvTime);
    }
    // Turns the numeric id into its resource name, such as one ending in id/ivImage, so the
    // exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
