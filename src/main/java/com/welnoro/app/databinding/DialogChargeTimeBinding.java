/*
 * Holds typed references to the dialog_charge_time layout: a LinearLayout root, two
 * ConstraintLayouts, a Guideline and two wheel layouts from the wheelpicker library. inflate
 * builds the tree and passes its root to bind. bind resolves the five children in a fixed order
 * and only then calls the private constructor, so a returned binding carries no nulls. A missing
 * child ends the lookups at once with a NullPointerException naming it.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.welnoro.app.R;

public final class DialogChargeTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cancelTv;

  @NonNull
  public final ConstraintLayout enterBtn;

  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final OptionWheelLayout orderModePv;

  @NonNull
  public final TimeWheelLayout timePv;

  private DialogChargeTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cancelTv, @NonNull ConstraintLayout enterBtn,
      @NonNull Guideline guidelineH, @NonNull OptionWheelLayout orderModePv,
      @NonNull TimeWheelLayout timePv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.enterBtn = enterBtn;
    this.guidelineH = guidelineH;
    this.orderModePv = orderModePv;
    this.timePv = timePv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root wherever
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; passing the
    // parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.dialog_charge_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeTimeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.cancelTv;
      ConstraintLayout cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.enterBtn;
      ConstraintLayout enterBtn = rootView.findViewById(id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.guidelineH;
      Guideline guidelineH = rootView.findViewById(id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.order_mode_pv;
      OptionWheelLayout orderModePv = rootView.findViewById(id);
      if (orderModePv == null) {
        break missingId;
      }

      id = R.id.time_pv;
      TimeWheelLayout timePv = rootView.findViewById(id);
      if (timePv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new DialogChargeTimeBinding((LinearLayout) rootView, cancelTv, enterBtn, guidelineH,
          orderModePv, timePv);
    }
    // For example, if order_mode_pv is absent, time_pv is never searched and the message names
    // order_mode_pv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
