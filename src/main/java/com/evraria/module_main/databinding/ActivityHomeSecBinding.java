/*
 * Builds the screen's view tree from activity_home_sec and collects its views. inflate creates the
 * tree and, if asked, adds it to a parent, then passes the root to bind. bind looks up each child
 * by id and stops at the first one it cannot find. The one-argument inflate uses no parent and
 * never attaches, so the caller adds the root itself, for example through setContentView.
 */
package com.evraria.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evraria.module_main.R;
import com.hjq.bar.TitleBar;

/**
 * Typed references for activity_home_sec: the title bar and the video list.
 */
public final class ActivityHomeSecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeSecAdapter;

  @NonNull
  public final TitleBar homeTitle;

  private ActivityHomeSecBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView homeSecAdapter, @NonNull TitleBar homeTitle) {
    this.rootView = rootView;
    this.homeSecAdapter = homeSecAdapter;
    this.homeTitle = homeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false applies the parent's layout params without adding the view, so the root
    // is added at most once, by the branch below. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_home_sec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSecBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.homeSecAdapter;
      RecyclerView homeSecAdapter = ViewBindings.findChildViewById(rootView, id);
      if (homeSecAdapter == null) {
        break missingId;
      }

      id = R.id.homeTitle;
      TitleBar homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityHomeSecBinding((LinearLayout) rootView, homeSecAdapter, homeTitle);
    }
    // id still holds the last id tried, so the message names the first view not found. For
    // example, it names homeTitle when the list is present but the title bar is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
