/*
 * Gives typed access to the single text view of an item_home row. The inflate overloads inflate
 * the layout unattached, add it to the parent when asked, and pass the root to bind. bind finds
 * the text view by id, throws with the id's name when it is absent, and casts the root to
 * LinearLayout.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_file_managment.R;

/**
 * Typed references for item_home: one line of text.
 */
public final class ItemHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView string;

  private ItemHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView string) {
    this.rootView = rootView;
    this.string = string;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row itself; with attachToParent true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.string;
      TextView string = ViewBindings.findChildViewById(rootView, id);
      if (string == null) {
        break missingId;
      }

      return new ItemHomeBinding((LinearLayout) rootView, string);
    }
    // Reached only through the break, so id is R.id.string, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
