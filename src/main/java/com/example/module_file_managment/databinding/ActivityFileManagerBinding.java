/*
 * Binds the file manager screen's layout to typed, final fields. inflate builds the view tree from
 * R.layout.activity_file_manager and hands its root to bind. bind looks up fourteen child views by
 * id and then creates the single instance through the private constructor. The root must itself be
 * a DrawerLayout, and it is kept both as the private root returned by getRoot and as the public
 * drawerLayout field. bind checks the children in a fixed order and throws at the first id it
 * cannot find, so a returned instance has a non-null reference in every field.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.module_file_managment.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * once there.
 */
public final class ActivityFileManagerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView drawerIv;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up an id, so it
   * needs no child with that id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView ivDrawer;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout menuFrame;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvEnum;

  @NonNull
  public final TextView selectFile;

  /**
   * Only bind calls this, after every lookup has returned a view, and it passes the root twice,
   * once as rootView and once as drawerLayout.
   */
  private ActivityFileManagerBinding(@NonNull DrawerLayout rootView, @NonNull ImageView add,
      @NonNull Button button, @NonNull ConstraintLayout cl, @NonNull TextView desc,
      @NonNull ImageView drawerIv, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flAd,
      @NonNull ImageView ivDrawer, @NonNull LottieAnimationView lav, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout menuFrame, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvEnum, @NonNull TextView selectFile) {
    this.rootView = rootView;
    this.add = add;
    this.button = button;
    this.cl = cl;
    this.desc = desc;
    this.drawerIv = drawerIv;
    this.drawerLayout = drawerLayout;
    this.flAd = flAd;
    this.ivDrawer = ivDrawer;
    this.lav = lav;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.menuFrame = menuFrame;
    this.rv = rv;
    this.rvEnum = rvEnum;
    this.selectFile = selectFile;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and no attach, so the root's layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters for the root
    // and the attach is done by the next step instead. When attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_file_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFileManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A successful run leaves this block through the return at its end; every break skips that
    // return, with id still holding the id whose lookup came back null.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.drawerIv;
      ImageView drawerIv = ViewBindings.findChildViewById(rootView, id);
      if (drawerIv == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of any other type fails here with
      // ClassCastException instead of the missing-id message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.ivDrawer;
      ImageView ivDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawer == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.menu_frame;
      LinearLayout menuFrame = ViewBindings.findChildViewById(rootView, id);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvEnum;
      RecyclerView rvEnum = ViewBindings.findChildViewById(rootView, id);
      if (rvEnum == null) {
        break missingId;
      }

      id = R.id.selectFile;
      TextView selectFile = ViewBindings.findChildViewById(rootView, id);
      if (selectFile == null) {
        break missingId;
      }

      return new ActivityFileManagerBinding((DrawerLayout) rootView, add, button, cl, desc,
          drawerIv, drawerLayout, flAd, ivDrawer, lav, ll1, ll2, menuFrame, rv, rvEnum,
          selectFile);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if add is found but the button lookup returns null, id still holds R.id.button and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
