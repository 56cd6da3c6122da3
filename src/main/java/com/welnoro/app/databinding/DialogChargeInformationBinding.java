/*
 * Binds the dialog_charge_information layout, holding a LinearLayout root and eight TextViews:
 * cpTv, three numbered current fields, three numbered voltage fields and voltagePeTv. inflate
 * builds the tree from the layout resource and passes its root to bind. bind looks up the eight
 * ids in order and returns a filled instance when all exist. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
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

public final class DialogChargeInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpTv;

  @NonNull
  public final TextView current1Tv;

  @NonNull
  public final TextView current2Tv;

  @NonNull
  public final TextView current3Tv;

  @NonNull
  public final TextView voltage1Tv;

  @NonNull
  public final TextView voltage2Tv;

  @NonNull
  public final TextView voltage3Tv;

  @NonNull
  public final TextView voltagePeTv;

  /**
   * Parameters follow bind's lookup order. The numbered current and voltage TextViews all have the
   * same type, so keeping positions 1, 2 and 3 matched to current_1_tv through current_3_tv and
   * voltage_1_tv through voltage_3_tv keeps each field tied to its own view.
   */
  private DialogChargeInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView cpTv,
      @NonNull TextView current1Tv, @NonNull TextView current2Tv, @NonNull TextView current3Tv,
      @NonNull TextView voltage1Tv, @NonNull TextView voltage2Tv, @NonNull TextView voltage3Tv,
      @NonNull TextView voltagePeTv) {
    this.rootView = rootView;
    this.cpTv = cpTv;
    this.current1Tv = current1Tv;
    this.current2Tv = current2Tv;
    this.current3Tv = current3Tv;
    this.voltage1Tv = voltage1Tv;
    this.voltage2Tv = voltage2Tv;
    this.voltage3Tv = voltage3Tv;
    this.voltagePeTv = voltagePeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is not attached to anything, and
    // the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_charge_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cp_tv;
      TextView cpTv = rootView.findViewById(id);
      if (cpTv == null) {
        break missingId;
      }

      id = R.id.current_1_tv;
      TextView current1Tv = rootView.findViewById(id);
      if (current1Tv == null) {
        break missingId;
      }

      id = R.id.current_2_tv;
      TextView current2Tv = rootView.findViewById(id);
      if (current2Tv == null) {
        break missingId;
      }

      id = R.id.current_3_tv;
      TextView current3Tv = rootView.findViewById(id);
      if (current3Tv == null) {
        break missingId;
      }

      id = R.id.voltage_1_tv;
      TextView voltage1Tv = rootView.findViewById(id);
      if (voltage1Tv == null) {
        break missingId;
      }

      id = R.id.voltage_2_tv;
      TextView voltage2Tv = rootView.findViewById(id);
      if (voltage2Tv == null) {
        break missingId;
      }

      id = R.id.voltage_3_tv;
      TextView voltage3Tv = rootView.findViewById(id);
      if (voltage3Tv == null) {
        break missingId;
      }

      id = R.id.voltage_pe_tv;
      TextView voltagePeTv = rootView.findViewById(id);
      if (voltagePeTv == null) {
        break missingId;
      }

      return new DialogChargeInformationBinding((LinearLayout) rootView, cpTv, current1Tv,
          current2Tv, current3Tv, voltage1Tv, voltage2Tv, voltage3Tv, voltagePeTv);
    }
    // Every path through the block either returns or breaks, so this line runs only when id holds
    // a lookup that returned null. For example, a missing voltage_pe_tv leaves id as
    // R.id.voltage_pe_tv after the seven earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
