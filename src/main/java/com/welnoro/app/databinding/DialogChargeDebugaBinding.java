/*
 * Binds the dialog_charge_debuga layout, turning nineteen TextViews and one inner LinearLayout
 * under a LinearLayout root into final public fields. The inflate overloads produce the tree and
 * pass its root to bind, which resolves all twenty ids before building the instance. R.id
 * constants are shared across layouts, so the cp, cp_status, l1_temp and l2l3_temp lookups use the
 * same values as the other debug binding. Each lookup still searches only the root given to bind.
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

public final class DialogChargeDebugaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chargeStu;

  @NonNull
  public final TextView cp;

  @NonNull
  public final TextView cpStatus;

  @NonNull
  public final TextView csq;

  @NonNull
  public final TextView doorStu;

  @NonNull
  public final TextView imei;

  @NonNull
  public final TextView l1Temp;

  @NonNull
  public final TextView l2l3Temp;

  @NonNull
  public final TextView let4g;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView pe;

  @NonNull
  public final TextView portStu;

  @NonNull
  public final TextView radar;

  /**
   * raderV is the only container-typed child field. A view with the rader_v id that is not a
   * LinearLayout fails at the assignment in bind with ClassCastException, not at the null check.
   */
  @NonNull
  public final LinearLayout raderV;

  @NonNull
  public final TextView rel;

  @NonNull
  public final TextView rtcTime;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView sim;

  @NonNull
  public final TextView typeOta;

  @NonNull
  public final TextView vmin;

  /**
   * The twenty child parameters come in the same order that bind resolves the ids, which is
   * alphabetical by id. Because most share the type TextView, swapping two arguments would still
   * compile but would tie fields to the wrong views.
   */
  private DialogChargeDebugaBinding(@NonNull LinearLayout rootView, @NonNull TextView chargeStu,
      @NonNull TextView cp, @NonNull TextView cpStatus, @NonNull TextView csq,
      @NonNull TextView doorStu, @NonNull TextView imei, @NonNull TextView l1Temp,
      @NonNull TextView l2l3Temp, @NonNull TextView let4g, @NonNull TextView orderTime,
      @NonNull TextView pe, @NonNull TextView portStu, @NonNull TextView radar,
      @NonNull LinearLayout raderV, @NonNull TextView rel, @NonNull TextView rtcTime,
      @NonNull TextView share, @NonNull TextView sim, @NonNull TextView typeOta,
      @NonNull TextView vmin) {
    this.rootView = rootView;
    this.chargeStu = chargeStu;
    this.cp = cp;
    this.cpStatus = cpStatus;
    this.csq = csq;
    this.doorStu = doorStu;
    this.imei = imei;
    this.l1Temp = l1Temp;
    this.l2l3Temp = l2l3Temp;
    this.let4g = let4g;
    this.orderTime = orderTime;
    this.pe = pe;
    this.portStu = portStu;
    this.radar = radar;
    this.raderV = raderV;
    this.rel = rel;
    this.rtcTime = rtcTime;
    this.share = share;
    this.sim = sim;
    this.typeOta = typeOta;
    this.vmin = vmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeDebugaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeDebugaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; the optional addView below is
    // what places it in parent.
    View root = inflater.inflate(R.layout.dialog_charge_debuga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeDebugaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With twenty lookups in sequence, the labelled block lets every failure share the single
    // throw at the end, and id always holds the last id tried.
    missingId: {
      id = R.id.charge_stu;
      TextView chargeStu = rootView.findViewById(id);
      if (chargeStu == null) {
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

      id = R.id.csq;
      TextView csq = rootView.findViewById(id);
      if (csq == null) {
        break missingId;
      }

      id = R.id.door_stu;
      TextView doorStu = rootView.findViewById(id);
      if (doorStu == null) {
        break missingId;
      }

      id = R.id.imei;
      TextView imei = rootView.findViewById(id);
      if (imei == null) {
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

      id = R.id.let_4g;
      TextView let4g = rootView.findViewById(id);
      if (let4g == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.pe;
      TextView pe = rootView.findViewById(id);
      if (pe == null) {
        break missingId;
      }

      id = R.id.port_stu;
      TextView portStu = rootView.findViewById(id);
      if (portStu == null) {
        break missingId;
      }

      id = R.id.radar;
      TextView radar = rootView.findViewById(id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.rader_v;
      LinearLayout raderV = rootView.findViewById(id);
      if (raderV == null) {
        break missingId;
      }

      id = R.id.rel;
      TextView rel = rootView.findViewById(id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rtc_time;
      TextView rtcTime = rootView.findViewById(id);
      if (rtcTime == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sim;
      TextView sim = rootView.findViewById(id);
      if (sim == null) {
        break missingId;
      }

      id = R.id.type_ota;
      TextView typeOta = rootView.findViewById(id);
      if (typeOta == null) {
        break missingId;
      }

      id = R.id.vmin;
      TextView vmin = rootView.findViewById(id);
      if (vmin == null) {
        break missingId;
      }

      // Reached only if all twenty lookups returned views, which is what makes every field
      // non-null. The cast of rootView is the last check that can still fail.
      return new DialogChargeDebugaBinding((LinearLayout) rootView, chargeStu, cp, cpStatus, csq,
          doorStu, imei, l1Temp, l2l3Temp, let4g, orderTime, pe, portStu, radar, raderV, rel,
          rtcTime, share, sim, typeOta, vmin);
    }
    // For example, a layout lacking vmin passes the first nineteen lookups, breaks with id equal
    // to R.id.vmin, and throws with a message ending in id/vmin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
