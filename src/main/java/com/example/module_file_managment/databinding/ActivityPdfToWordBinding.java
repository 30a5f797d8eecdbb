/*
 * Binds the PDF-to-Word layout: a LinearLayout root with two TextViews and a RecyclerView. inflate
 * builds R.layout.activity_pdf_to_word and calls bind. bind looks up the three children by id in a
 * fixed order and throws NullPointerException naming the first one absent, so a returned instance
 * holds non-null references throughout.
 */
package com.example.module_file_managment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_file_managment.R;

public final class ActivityPdfToWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pdfName;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView startConvert;

  private ActivityPdfToWordBinding(@NonNull LinearLayout rootView, @NonNull TextView pdfName,
      @NonNull RecyclerView rv, @NonNull TextView startConvert) {
    this.rootView = rootView;
    this.pdfName = pdfName;
    this.rv = rv;
    this.startConvert = startConvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfToWordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfToWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent only resolves layout parameters, and it must be non-null if
    // attachToParent leads to the addView call.
    View root = inflater.inflate(R.layout.activity_pdf_to_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfToWordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checked in the order pdfName, rv, startConvert; the first null result breaks out with id set
    // to that view.
    missingId: {
      id = R.id.pdfName;
      TextView pdfName = ViewBindings.findChildViewById(rootView, id);
      if (pdfName == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.startConvert;
      TextView startConvert = ViewBindings.findChildViewById(rootView, id);
      if (startConvert == null) {
        break missingId;
      }

      // All three lookups succeeded. The root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new ActivityPdfToWordBinding((LinearLayout) rootView, pdfName, rv, startConvert);
    }
    // Reached only by a break, so id is the missing view's id; for example, a missing startConvert
    // yields a message ending in that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
