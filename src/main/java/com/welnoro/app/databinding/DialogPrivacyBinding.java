/*
 * Inflates or binds the dialog_privacy layout and exposes its LinearLayout root and four TextViews
 * as final fields. Both inflate overloads funnel into bind. bind checks agree_tv, disagree_tv,
 * privacy_tv and user_tv in that order and builds the holder only when all four are found.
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

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView disagreeTv;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView userTv;

  /**
   * Only bind calls this, so every argument has already been checked against null.
   */
  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeTv,
      @NonNull TextView disagreeTv, @NonNull TextView privacyTv, @NonNull TextView userTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.disagreeTv = disagreeTv;
    this.privacyTv = privacyTv;
    this.userTv = userTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; attachToParent is then
    // honoured by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = rootView.findViewById(id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.disagree_tv;
      TextView disagreeTv = rootView.findViewById(id);
      if (disagreeTv == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.user_tv;
      TextView userTv = rootView.findViewById(id);
      if (userTv == null) {
        break missingId;
      }

      // The cast assumes the given view is a LinearLayout; any other type throws
      // ClassCastException.
      return new DialogPrivacyBinding((LinearLayout) rootView, agreeTv, disagreeTv, privacyTv,
          userTv);
    }
    // id names the lookup that broke out; with privacy_tv missing, the message cites privacy_tv
    // and user_tv is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
