/*
 * Binds the activity_pdf_viewer1 layout to final fields. The layout is a LinearLayout root with
 * five buttons, an EditText, a PDFView and a TitleBar. inflate builds the tree and passes its root
 * to bind. bind looks up all eight children by id in declaration order and creates the instance
 * through the private constructor only after every lookup has returned a view. Otherwise it throws
 * NullPointerException carrying the resource name of the first id that was not found.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_file_managment.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.bar.TitleBar;

/**
 * Only bind can create instances, since the constructor is private; each field is final and holds
 * the view bind found.
 */
public final class ActivityPdfViewer1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final Button btnAddPage;

  @NonNull
  public final Button btnAddText;

  @NonNull
  public final Button btnAddTitle;

  @NonNull
  public final Button btnSavePdf;

  @NonNull
  public final EditText editText;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TitleBar tb;

  /**
   * Only bind calls this, with nine non-null references; no lookup happens here.
   */
  private ActivityPdfViewer1Binding(@NonNull LinearLayout rootView, @NonNull Button btnAddImage,
      @NonNull Button btnAddPage, @NonNull Button btnAddText, @NonNull Button btnAddTitle,
      @NonNull Button btnSavePdf, @NonNull EditText editText, @NonNull PDFView pdfView,
      @NonNull TitleBar tb) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnAddPage = btnAddPage;
    this.btnAddText = btnAddText;
    this.btnAddTitle = btnAddTitle;
    this.btnSavePdf = btnSavePdf;
    this.editText = editText;
    this.pdfView = pdfView;
    this.tb = tb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewer1Binding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, so the root has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent only informs the root's layout parameters, and the
    // addView below attaches it only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_pdf_viewer1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewer1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order btnAddImage, btnAddPage, btnAddText, btnAddTitle, btnSavePdf,
    // editText, pdfView, tb. The first null result breaks out, so only that one id is reported
    // even if later ones are also missing.
    missingId: {
      id = R.id.btnAddImage;
      Button btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnAddPage;
      Button btnAddPage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPage == null) {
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

      id = R.id.btnSavePdf;
      Button btnSavePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePdf == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups returned views. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityPdfViewer1Binding((LinearLayout) rootView, btnAddImage, btnAddPage,
          btnAddText, btnAddTitle, btnSavePdf, editText, pdfView, tb);
    }
    // getResourceName gives the id's package:type/entry name. For example, if the three earlier
    // buttons are found but btnAddTitle is not, id holds R.id.btnAddTitle and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
