/*
 * Binds the dialog_box_description layout, keeping its LinearLayout root and one TextView. With
 * only one required view, bind checks it directly, without a labelled block. It throws
 * NullPointerException with the resource name when the id is absent, and otherwise wraps the root.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class DialogBoxDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  private DialogBoxDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBoxDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_box_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.

    int id = R.id.cancel_tv;
    // findViewById also checks the root view itself, so the lookup succeeds if rootView carries
    // this id.
    TextView cancelTv = rootView.findViewById(id);
    if (cancelTv == null) {
      // getResourceName gives the full package:type/entry form, such as a name ending in
      // id/cancel_tv, so the message is readable without the numeric id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogBoxDescriptionBinding((LinearLayout) rootView, cancelTv);
  }
}
