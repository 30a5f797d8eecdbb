/*
 * Connects activity_pdf_viewer to typed fields. inflate creates the tree and optionally adds it to
 * a parent, and bind looks up the five buttons and the title bar by id. The lookups run in the
 * order the fields are declared. A shared labelled block gives one exit, so whichever lookup fails
 * first, the method ends at the same throw. The one-argument inflate is the form an activity can
 * pass straight to setContentView, since it never attaches.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_file_managment.R;
import com.hjq.bar.TitleBar;

/**
 * Typed references for activity_pdf_viewer: the title bar and the five add buttons. previewLayout is looked up by the activity.
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddBigTitle;

  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final Button btnAddSmallImage;

  @NonNull
  public final Button btnAddText;

  @NonNull
  public final Button btnAddTitle;

  @NonNull
  public final TitleBar tb;

  private ActivityPdfViewerBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddBigTitle, @NonNull Button btnAddImage, @NonNull Button btnAddSmallImage, @NonNull Button btnAddText, @NonNull Button btnAddTitle, @NonNull TitleBar tb) {
    this.rootView = rootView;
    this.btnAddBigTitle = btnAddBigTitle;
    this.btnAddImage = btnAddImage;
    this.btnAddSmallImage = btnAddSmallImage;
    this.btnAddText = btnAddText;
    this.btnAddTitle = btnAddTitle;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done once, by the branch
    // that follows, and that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is overwritten before each of the six lookups, so after a break it still names the view
      // that was missing.
      id = R.id.btnAddBigTitle;
      Button btnAddBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBigTitle == null) {
        break missingId;
      }

      id = R.id.btnAddImage;
      Button btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnAddSmallImage;
      Button btnAddSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSmallImage == null) {
        break missingId;
      }

      id = R.id.btnAddText;
      Button btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }

      id = R.id.btnAddTitle;
      Button btnAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTitle == null) {
        break missingId;
      }

      id = R.id.tb;
      TitleBar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // This is reached only when all six views were found. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivityPdfViewerBinding((LinearLayout) rootView, btnAddBigTitle, btnAddImage, btnAddSmallImage, btnAddText, btnAddTitle, tb);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the error names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
