/*
 * Inflates or wraps the dialog_bind_data layout and exposes its LinearLayout root and three
 * TextViews as final public fields. Both inflate overloads lead to bind, which looks up each child
 * by id. It builds the instance only when all three are found; otherwise it throws with the
 * missing view's resource name. Once built, an instance never changes, so callers read the fields
 * directly.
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

public final class DialogBindDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView phoneTv;

  private DialogBindDataBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView dateTv, @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.dateTv = dateTv;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // searches the right tree and can cast it to LinearLayout. The parent still supplies layout
    // parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_bind_data, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      return new DialogBindDataBinding((LinearLayout) rootView, cancelTv, dateTv, phoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
