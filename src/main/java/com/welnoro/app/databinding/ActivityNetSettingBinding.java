/*
 * Binds the nineteen child views of the activity_net_setting layout, whose root is a
 * ConstraintLayout, to final public fields. inflate builds the tree and passes it to bind, and
 * bind can also be called on a tree built elsewhere. bind looks views up in field order and
 * creates the binding only after all nineteen are found. Otherwise it throws a
 * NullPointerException naming the first ID it did not find, so later lookups never run.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class ActivityNetSettingBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot with the concrete ConstraintLayout type rather than plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * Typed as LinearLayout, not as a button class, because the ID belongs to the row container; any
   * listener a caller adds goes on the whole container.
   */
  @NonNull
  public final LinearLayout carportAlertBtn;

  /**
   * cutMode, cutModeArrow and cutModeBtn are three separate views that share a prefix, and each is
   * looked up by its own ID.
   */
  @NonNull
  public final TextView cutMode;

  @NonNull
  public final ImageView cutModeArrow;

  @NonNull
  public final LinearLayout cutModeBtn;

  @NonNull
  public final TextView imeiTv;

  @NonNull
  public final LinearLayout lightsBtn;

  @NonNull
  public final LinearLayout manualBtn;

  @NonNull
  public final LinearLayout otaBtn;

  /**
   * Has the same name as the field in ActivityMainBinding but is a LinearLayout here, not a
   * TextView, because personal_btn is resolved inside this layout's tree.
   */
  @NonNull
  public final LinearLayout personalBtn;

  @NonNull
  public final LinearLayout privateShareBtn;

  @NonNull
  public final LinearLayout rechargeBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The ScrollView that this layout declares under the ID scrollV.
   */
  @NonNull
  public final ScrollView scrollV;

  @NonNull
  public final TextView simTv;

  @NonNull
  public final LinearLayout smartCourtesyLightBtn;

  @NonNull
  public final ImageView smartCourtesyLightMode;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout wifiBtn;

  /**
   * Takes its arguments in the same order as the lookups in bind; both lists must change together
   * when a view is added or removed.
   */
  private ActivityNetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull LinearLayout carportAlertBtn,
      @NonNull TextView cutMode, @NonNull ImageView cutModeArrow,
      @NonNull LinearLayout cutModeBtn, @NonNull TextView imeiTv, @NonNull LinearLayout lightsBtn,
      @NonNull LinearLayout manualBtn, @NonNull LinearLayout otaBtn,
      @NonNull LinearLayout personalBtn, @NonNull LinearLayout privateShareBtn,
      @NonNull LinearLayout rechargeBtn, @NonNull RelativeLayout relativeLayout,
      @NonNull ScrollView scrollV, @NonNull TextView simTv,
      @NonNull LinearLayout smartCourtesyLightBtn, @NonNull ImageView smartCourtesyLightMode,
      @NonNull TextView titleTv, @NonNull LinearLayout wifiBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.carportAlertBtn = carportAlertBtn;
    this.cutMode = cutMode;
    this.cutModeArrow = cutModeArrow;
    this.cutModeBtn = cutModeBtn;
    this.imeiTv = imeiTv;
    this.lightsBtn = lightsBtn;
    this.manualBtn = manualBtn;
    this.otaBtn = otaBtn;
    this.personalBtn = personalBtn;
    this.privateShareBtn = privateShareBtn;
    this.rechargeBtn = rechargeBtn;
    this.relativeLayout = relativeLayout;
    this.scrollV = scrollV;
    this.simTv = simTv;
    this.smartCourtesyLightBtn = smartCourtesyLightBtn;
    this.smartCourtesyLightMode = smartCourtesyLightMode;
    this.titleTv = titleTv;
    this.wifiBtn = wifiBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's root comes back to be bound; attaching, if
    // asked for, is done below with addView.
    View root = inflater.inflate(R.layout.activity_net_setting, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast needs rootView to be a ConstraintLayout; any other root throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityNetSettingBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Breaking out of this block leaves id at the failed lookup and skips the return below, so
    // only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.carport_alert_btn;
      LinearLayout carportAlertBtn = rootView.findViewById(id);
      if (carportAlertBtn == null) {
        break missingId;
      }

      id = R.id.cut_mode;
      TextView cutMode = rootView.findViewById(id);
      if (cutMode == null) {
        break missingId;
      }

      id = R.id.cut_mode_arrow;
      ImageView cutModeArrow = rootView.findViewById(id);
      if (cutModeArrow == null) {
        break missingId;
      }

      id = R.id.cut_mode_btn;
      LinearLayout cutModeBtn = rootView.findViewById(id);
      if (cutModeBtn == null) {
        break missingId;
      }

      id = R.id.imei_tv;
      TextView imeiTv = rootView.findViewById(id);
      if (imeiTv == null) {
        break missingId;
      }

      id = R.id.lights_btn;
      LinearLayout lightsBtn = rootView.findViewById(id);
      if (lightsBtn == null) {
        break missingId;
      }

      id = R.id.manual_btn;
      LinearLayout manualBtn = rootView.findViewById(id);
      if (manualBtn == null) {
        break missingId;
      }

      id = R.id.ota_btn;
      LinearLayout otaBtn = rootView.findViewById(id);
      if (otaBtn == null) {
        break missingId;
      }

      // The result of findViewById is cast to the declared type on assignment, so a view with this
      // ID that is not a LinearLayout throws ClassCastException rather than giving null.
      id = R.id.personal_btn;
      LinearLayout personalBtn = rootView.findViewById(id);
      if (personalBtn == null) {
        break missingId;
      }

      id = R.id.private_share_btn;
      LinearLayout privateShareBtn = rootView.findViewById(id);
      if (privateShareBtn == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      LinearLayout rechargeBtn = rootView.findViewById(id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.scrollV;
      ScrollView scrollV = rootView.findViewById(id);
      if (scrollV == null) {
        break missingId;
      }

      id = R.id.sim_tv;
      TextView simTv = rootView.findViewById(id);
      if (simTv == null) {
        break missingId;
      }

      id = R.id.smart_courtesy_light_btn;
      LinearLayout smartCourtesyLightBtn = rootView.findViewById(id);
      if (smartCourtesyLightBtn == null) {
        break missingId;
      }

      id = R.id.smart_courtesy_light_mode;
      ImageView smartCourtesyLightMode = rootView.findViewById(id);
      if (smartCourtesyLightMode == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wifi_btn;
      LinearLayout wifiBtn = rootView.findViewById(id);
      if (wifiBtn == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have returned non-null.
      return new ActivityNetSettingBinding((ConstraintLayout) rootView, backBtn, carportAlertBtn,
          cutMode, cutModeArrow, cutModeBtn, imeiTv, lightsBtn, manualBtn, otaBtn, personalBtn,
          privateShareBtn, rechargeBtn, relativeLayout, scrollV, simTv, smartCourtesyLightBtn,
          smartCourtesyLightMode, titleTv, wifiBtn);
    }
    // The name is worked out only on failure, in package:id/entry form, for example ending in
    // id/back_btn if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
