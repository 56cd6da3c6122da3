/*
 * Holds typed references to the views of the activity_setting layout, so callers reach each row,
 * label and icon without doing their own lookups. Either inflate overload builds the view tree
 * from the layout and hands its root to bind. bind looks up all twenty-three required child views
 * by resource ID and fails fast on the first one it cannot find. The result is immutable: every
 * reference is fixed at construction, and getRoot returns the ConstraintLayout at the top of the
 * bound tree.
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

/**
 * Implements ViewBinding, so generic code can ask any binding for its root view through getRoot.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; it is typed
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout carportAlertBtn;

  @NonNull
  public final LinearLayout changePwdBtn;

  @NonNull
  public final LinearLayout connectBtn;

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

  @NonNull
  public final LinearLayout personalBtn;

  @NonNull
  public final LinearLayout privateShareBtn;

  @NonNull
  public final LinearLayout rechargeBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout resetHarmonyBtn;

  @NonNull
  public final LinearLayout resetPwdBtn;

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
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null and was found under the same root.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn,
      @NonNull LinearLayout carportAlertBtn, @NonNull LinearLayout changePwdBtn,
      @NonNull LinearLayout connectBtn, @NonNull TextView cutMode, @NonNull ImageView cutModeArrow,
      @NonNull LinearLayout cutModeBtn, @NonNull TextView imeiTv, @NonNull LinearLayout lightsBtn,
      @NonNull LinearLayout manualBtn, @NonNull LinearLayout otaBtn,
      @NonNull LinearLayout personalBtn, @NonNull LinearLayout privateShareBtn,
      @NonNull LinearLayout rechargeBtn, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout resetHarmonyBtn, @NonNull LinearLayout resetPwdBtn,
      @NonNull ScrollView scrollV, @NonNull TextView simTv,
      @NonNull LinearLayout smartCourtesyLightBtn, @NonNull ImageView smartCourtesyLightMode,
      @NonNull TextView titleTv, @NonNull LinearLayout wifiBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.carportAlertBtn = carportAlertBtn;
    this.changePwdBtn = changePwdBtn;
    this.connectBtn = connectBtn;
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
    this.resetHarmonyBtn = resetHarmonyBtn;
    this.resetPwdBtn = resetPwdBtn;
    this.scrollV = scrollV;
    this.simTv = simTv;
    this.smartCourtesyLightBtn = smartCourtesyLightBtn;
    this.smartCourtesyLightMode = smartCourtesyLightMode;
    this.titleTv = titleTv;
    this.wifiBtn = wifiBtn;
  }

  /**
   * Returns the same root instance on every call: the top of the tree the fields were found in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller must place getRoot into a window or view itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. parent still supplies layout params
    // for the root, and attaching by hand afterwards keeps the return value the inflated root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of an activity_setting tree and must be a
   * ConstraintLayout. Any other root type fails with ClassCastException at the final cast, and a
   * found view of the wrong type fails at its own cast.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is set before each findViewById, so after a break
    // it still names the view that was missing.
    int id;
    // Labeled block used as a forward jump: a missing view breaks out to the error path below,
    // while success returns from inside, so code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if back_btn and
      // carport_alert_btn resolve but change_pwd_btn does not, id holds R.id.change_pwd_btn and
      // only that view is reported.
      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.carport_alert_btn;
      LinearLayout carportAlertBtn = (LinearLayout) rootView.findViewById(id);
      if (carportAlertBtn == null) {
        break missingId;
      }

      id = R.id.change_pwd_btn;
      LinearLayout changePwdBtn = (LinearLayout) rootView.findViewById(id);
      if (changePwdBtn == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      LinearLayout connectBtn = (LinearLayout) rootView.findViewById(id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.cut_mode;
      TextView cutMode = (TextView) rootView.findViewById(id);
      if (cutMode == null) {
        break missingId;
      }

      id = R.id.cut_mode_arrow;
      ImageView cutModeArrow = (ImageView) rootView.findViewById(id);
      if (cutModeArrow == null) {
        break missingId;
      }

      id = R.id.cut_mode_btn;
      LinearLayout cutModeBtn = (LinearLayout) rootView.findViewById(id);
      if (cutModeBtn == null) {
        break missingId;
      }

      id = R.id.imei_tv;
      TextView imeiTv = (TextView) rootView.findViewById(id);
      if (imeiTv == null) {
        break missingId;
      }

      id = R.id.lights_btn;
      LinearLayout lightsBtn = (LinearLayout) rootView.findViewById(id);
      if (lightsBtn == null) {
        break missingId;
      }

      id = R.id.manual_btn;
      LinearLayout manualBtn = (LinearLayout) rootView.findViewById(id);
      if (manualBtn == null) {
        break missingId;
      }

      id = R.id.ota_btn;
      LinearLayout otaBtn = (LinearLayout) rootView.findViewById(id);
      if (otaBtn == null) {
        break missingId;
      }

      id = R.id.personal_btn;
      LinearLayout personalBtn = (LinearLayout) rootView.findViewById(id);
      if (personalBtn == null) {
        break missingId;
      }

      id = R.id.private_share_btn;
      LinearLayout privateShareBtn = (LinearLayout) rootView.findViewById(id);
      if (privateShareBtn == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      LinearLayout rechargeBtn = (LinearLayout) rootView.findViewById(id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.reset_harmony_btn;
      LinearLayout resetHarmonyBtn = (LinearLayout) rootView.findViewById(id);
      if (resetHarmonyBtn == null) {
        break missingId;
      }

      id = R.id.reset_pwd_btn;
      LinearLayout resetPwdBtn = (LinearLayout) rootView.findViewById(id);
      if (resetPwdBtn == null) {
        break missingId;
      }

      id = R.id.scrollV;
      ScrollView scrollV = (ScrollView) rootView.findViewById(id);
      if (scrollV == null) {
        break missingId;
      }

      id = R.id.sim_tv;
      TextView simTv = (TextView) rootView.findViewById(id);
      if (simTv == null) {
        break missingId;
      }

      id = R.id.smart_courtesy_light_btn;
      LinearLayout smartCourtesyLightBtn = (LinearLayout) rootView.findViewById(id);
      if (smartCourtesyLightBtn == null) {
        break missingId;
      }

      id = R.id.smart_courtesy_light_mode;
      ImageView smartCourtesyLightMode = (ImageView) rootView.findViewById(id);
      if (smartCourtesyLightMode == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wifi_btn;
      LinearLayout wifiBtn = (LinearLayout) rootView.findViewById(id);
      if (wifiBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed. Argument order must match the
      // constructor exactly, because many parameters share the type LinearLayout and a swap would
      // compile but bind the wrong row.
      return new ActivitySettingBinding((ConstraintLayout) rootView, backBtn, carportAlertBtn,
          changePwdBtn, connectBtn, cutMode, cutModeArrow, cutModeBtn, imeiTv, lightsBtn, manualBtn,
          otaBtn, personalBtn, privateShareBtn, rechargeBtn, relativeLayout, resetHarmonyBtn,
          resetPwdBtn, scrollV, simTv, smartCourtesyLightBtn, smartCourtesyLightMode, titleTv,
          wifiBtn);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view instead
    // of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout lacking a required view fails at
    // binding time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
