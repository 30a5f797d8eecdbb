/*
 * Keeps typed references to the three child views of the item_home_second_ry layout, a
 * ConstraintLayout holding an ImageView, a ShapeableImageView and a TextView. The inflate
 * overloads produce the view and hand it to bind, which looks up each child by id in a fixed order
 * and fails with a NullPointerException naming the first one missing. Instances come only from
 * bind, so the public fields are never null.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemHomeSecondRyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView secondRyIv;

  @NonNull
  public final ShapeableImageView secondRySi;

  @NonNull
  public final TextView secondRyTv;

  private ItemHomeSecondRyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView secondRyIv,
      @NonNull ShapeableImageView secondRySi, @NonNull TextView secondRyTv) {
    this.rootView = rootView;
    this.secondRyIv = secondRyIv;
    this.secondRySi = secondRySi;
    this.secondRyTv = secondRyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSecondRyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSecondRyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_second_ry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSecondRyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view
    int id;
    // id is set before each lookup, so after a break it holds the id of the first missing child,
    // checked in the order secondRyIv, secondRySi, secondRyTv.
    missingId: {
      id = R.id.secondRyIv;
      ImageView secondRyIv = ViewBindings.findChildViewById(rootView, id);
      if (secondRyIv == null) {
        break missingId;
      }

      id = R.id.secondRySi;
      ShapeableImageView secondRySi = ViewBindings.findChildViewById(rootView, id);
      if (secondRySi == null) {
        break missingId;
      }

      id = R.id.secondRyTv;
      TextView secondRyTv = ViewBindings.findChildViewById(rootView, id);
      if (secondRyTv == null) {
        break missingId;
      }

      // Reached only when all three children exist; the cast requires the bound root to be a
      // ConstraintLayout.
      return new ItemHomeSecondRyBinding((ConstraintLayout) rootView, secondRyIv, secondRySi,
          secondRyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
