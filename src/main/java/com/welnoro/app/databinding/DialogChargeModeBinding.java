/*
 * Builds a typed holder for the dialog_charge_mode layout: its LinearLayout root and three
 * TextViews. Both inflate overloads end in bind, which is also the entry point for a view inflated
 * elsewhere. An instance exists only after every required view is found, so its public fields are
 * never null.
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

public final class DialogChargeModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView antiTheftTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView plugInTv;

  /**
   * Private so instances come only from bind, after all lookups succeed.
   */
  private DialogChargeModeBinding(@NonNull LinearLayout rootView, @NonNull TextView antiTheftTv,
      @NonNull TextView cancelTv, @NonNull TextView plugInTv) {
    this.rootView = rootView;
    this.antiTheftTv = antiTheftTv;
    this.cancelTv = cancelTv;
    this.plugInTv = plugInTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_charge_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.anti_theft_tv;
      TextView antiTheftTv = rootView.findViewById(id);
      if (antiTheftTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.plug_in_tv;
      TextView plugInTv = rootView.findViewById(id);
      if (plugInTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogChargeModeBinding((LinearLayout) rootView, antiTheftTv, cancelTv, plugInTv);
    }
    // After a break, id still holds the failed lookup, so if cancel_tv is missing the message
    // names cancel_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
