/*
 * Binds the four views of the activity_operation_manual layout, whose root is a LinearLayout: a
 * back button, a title, a RelativeLayout and a PDFView. The inflate overloads build the tree and
 * pass it to bind, which checks each ID in turn. bind returns a binding only when all four are
 * found, and otherwise throws, naming the missing one.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.welnoro.app.R;

public final class ActivityOperationManualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * Typed as PDFView; the view with ID pdf_view must be that class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so a binding is made only by bind, after all four lookups have succeeded.
   */
  private ActivityOperationManualBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull PDFView pdfView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.pdfView = pdfView;
    this.relativeLayout = relativeLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root; when attachToParent is
    // true the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_operation_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationManualBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks out with id still holding that ID; the return inside is reached
    // only when all four are present.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Unlike the other bindings shown, this root is cast to LinearLayout; a different root class
      // throws ClassCastException.
      return new ActivityOperationManualBinding((LinearLayout) rootView, backBtn, pdfView,
          relativeLayout, titleTv);
    }
    // The message uses the resource name, such as one ending in id/pdf_view, rather than the
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
