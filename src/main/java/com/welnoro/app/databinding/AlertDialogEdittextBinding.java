/*
 * Binds the alert_dialog_edittext layout, a LinearLayout root holding one EditText, to a final
 * field. inflate hands the root to bind, which checks for that child before constructing the
 * binding.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class AlertDialogEdittextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  private AlertDialogEdittextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogEdittextBinding bind(@NonNull View rootView) {
    // With only one child there is no running id variable. R.id.edit_text is used directly, both
    // for the lookup and for the error message.
    EditText editText = rootView.findViewById(R.id.edit_text);
    if (editText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.edit_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new AlertDialogEdittextBinding((LinearLayout) rootView, editText);
  }
}
