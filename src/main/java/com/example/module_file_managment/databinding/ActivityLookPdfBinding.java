/*
 * Binds the PDF viewing layout: a LinearLayout root with a PDFView and a TitleBar. inflate creates
 * the tree from R.layout.activity_look_pdf, and bind resolves both children by id. bind either
 * returns an instance with every field set or throws NullPointerException naming the first id it
 * could not find.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_file_managment.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.bar.TitleBar;

public final class ActivityLookPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TitleBar tb;

  private ActivityLookPdfBinding(@NonNull LinearLayout rootView, @NonNull PDFView pdfView,
      @NonNull TitleBar tb) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, because attachToRoot is false. Attaching
    // happens below when attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_look_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookPdfBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // pdfView is looked up first, then tb; a break leaves id at the first lookup that returned
    // null.
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tb;
      TitleBar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      // Both lookups succeeded. The root cast fails with ClassCastException if the inflated root
      // is not a LinearLayout.
      return new ActivityLookPdfBinding((LinearLayout) rootView, pdfView, tb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
