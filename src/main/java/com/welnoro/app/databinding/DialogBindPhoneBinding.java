/*
 * Binds the dialog_bind_phone layout, turning its LinearLayout root and four TextViews into final
 * fields of an instance. The constructor is private, so instances come only from bind, which the
 * inflate overloads reach after inflating. bind checks the four ids in a fixed order. It either
 * returns a complete binding or throws, naming the first id it could not find.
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

public final class DialogBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindBtn;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView phoneTv;

  private DialogBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView bindBtn,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters
    // until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if cancel_button is absent but bind_btn was found, id equals R.id.cancel_button and
    // the message ends with that resource name.
    missingId: {
      id = R.id.bind_btn;
      TextView bindBtn = rootView.findViewById(id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      return new DialogBindPhoneBinding((LinearLayout) rootView, bindBtn, cancelButton,
          confirmButton, phoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
