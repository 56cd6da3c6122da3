/*
 * Binds the dialog_charge_debug layout, holding seven TextViews under a LinearLayout root as final
 * public fields. The inflate overloads build the view tree and pass its root to bind. bind finds
 * each id in declared order, leaves the labelled block at the first absent one and throws with its
 * name. Only when all seven exist does it build the instance. This class writes no text into the
 * views; callers fill them through the fields.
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

public final class DialogChargeDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chargeTvs;

  @NonNull
  public final TextView cp;

  @NonNull
  public final TextView cpStatus;

  @NonNull
  public final TextView devTime;

  @NonNull
  public final TextView l1Temp;

  @NonNull
  public final TextView l2l3Temp;

  @NonNull
  public final TextView threePhase;

  private DialogChargeDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView chargeTvs,
      @NonNull TextView cp, @NonNull TextView cpStatus, @NonNull TextView devTime,
      @NonNull TextView l1Temp, @NonNull TextView l2l3Temp, @NonNull TextView threePhase) {
    this.rootView = rootView;
    this.chargeTvs = chargeTvs;
    this.cp = cp;
    this.cpStatus = cpStatus;
    this.devTime = devTime;
    this.l1Temp = l1Temp;
    this.l2l3Temp = l2l3Temp;
    this.threePhase = threePhase;
  }

  /**
   * Returns the same view that bind received, so the view a caller places on screen is the one
   * whose children these fields reference.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_charge_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap an already-inflated view, as long as that view is a LinearLayout and contains
   * all seven ids somewhere in its tree.
   */
  @NonNull
  public static DialogChargeDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.charge_tvs;
      TextView chargeTvs = rootView.findViewById(id);
      if (chargeTvs == null) {
        break missingId;
      }

      id = R.id.cp;
      TextView cp = rootView.findViewById(id);
      if (cp == null) {
        break missingId;
      }

      id = R.id.cp_status;
      TextView cpStatus = rootView.findViewById(id);
      if (cpStatus == null) {
        break missingId;
      }

      id = R.id.dev_time;
      TextView devTime = rootView.findViewById(id);
      if (devTime == null) {
        break missingId;
      }

      id = R.id.l1_temp;
      TextView l1Temp = rootView.findViewById(id);
      if (l1Temp == null) {
        break missingId;
      }

      id = R.id.l2l3_temp;
      TextView l2l3Temp = rootView.findViewById(id);
      if (l2l3Temp == null) {
        break missingId;
      }

      id = R.id.three_phase;
      TextView threePhase = rootView.findViewById(id);
      if (threePhase == null) {
        break missingId;
      }

      return new DialogChargeDebugBinding((LinearLayout) rootView, chargeTvs, cp, cpStatus, devTime,
          l1Temp, l2l3Temp, threePhase);
    }
    // Reached only through a break, which means every earlier id in the sequence was found. For
    // example, a failure at l1_temp means charge_tvs through dev_time all resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
