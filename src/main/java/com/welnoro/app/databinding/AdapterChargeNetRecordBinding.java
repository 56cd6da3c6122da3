/*
 * Binds the three TextViews of the adapter_charge_net_record layout to final fields under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind checks start_time_tv,
 * time_tv and used_tv in that order and constructs the binding only when all three exist.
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

public final class AdapterChargeNetRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView usedTv;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check.
   */
  private AdapterChargeNetRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView startTimeTv, @NonNull TextView timeTv, @NonNull TextView usedTv) {
    this.rootView = rootView;
    this.startTimeTv = startTimeTv;
    this.timeTv = timeTv;
    this.usedTv = usedTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChargeNetRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChargeNetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root detached even when a parent is given, so
    // addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.adapter_charge_net_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChargeNetRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failed lookup reports that one.
    int id;
    missingId: {
      id = R.id.start_time_tv;
      TextView startTimeTv = rootView.findViewById(id);
      if (startTimeTv == null) {
        break missingId;
      }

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

      return new AdapterChargeNetRecordBinding((LinearLayout) rootView, startTimeTv, timeTv,
          usedTv);
    }
    // Reached only through a break. id then holds the ID of the first missing child, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
