/*
 * Binds the adapter_charge_record layout, a LinearLayout root with two TextViews, to final fields.
 * inflate passes the new root to bind, which checks time_tv and then used_tv and builds the
 * binding only if both are found.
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

public final class AdapterChargeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView usedTv;

  private AdapterChargeRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView timeTv,
      @NonNull TextView usedTv) {
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.usedTv = usedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the root is added by hand below. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_charge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChargeRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failed lookup reports that one.
    int id;
    missingId: {
      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.used_tv;
      TextView usedTv = rootView.findViewById(id);
      if (usedTv == null) {
        break missingId;
      }

      // The cast to LinearLayout fixes getRoot's type; a root of any other class throws
      // ClassCastException here.
      return new AdapterChargeRecordBinding((LinearLayout) rootView, timeTv, usedTv);
    }
    // If time_tv is missing, used_tv is never searched and the message names time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
