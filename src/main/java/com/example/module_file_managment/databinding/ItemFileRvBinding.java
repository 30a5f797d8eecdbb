/*
 * Gives typed access to the views of one item_file_rv row: an icon and two text views for the file
 * name and time. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to the parent, and hand the root to bind. bind looks each child up by id and throws on the first
 * one that is absent. The root must be a ConstraintLayout, because bind casts it to that type.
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

/**
 * Typed references for item_file_rv: a file row with its icon, name and date.
 */
public final class ItemFileRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView time;

  private ItemFileRvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView fileName, @NonNull TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.fileName = fileName;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, which is what bind needs; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_file_rv, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since the row is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileRvBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemFileRvBinding((ConstraintLayout) rootView, icon, fileName, time);
    }
    // id still holds the lookup that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
