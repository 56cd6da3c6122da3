/*
 * Binds the activity_charging_xj_pile layout: inflation yields a ConstraintLayout root, bind
 * resolves every required child id against it, and the private constructor stores the results in
 * public final fields. Both inflate overloads end in bind, and bind can also be called on its own
 * with a tree built elsewhere. The first id that resolves to null stops the walk and is reported
 * in a NullPointerException, so a partly bound instance is never returned. Field types are checked
 * by the assignments in bind, so a layout element of the wrong class fails there rather than
 * later.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each public field is final and set once by the constructor, so an instance keeps pointing at the
 * views it was built with.
 */
public final class ActivityChargingXjPileBinding implements ViewBinding {
  /**
   * Holds the root bind received, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoBtn;

  @NonNull
  public final LinearLayout autoBtnView;

  @NonNull
  public final TextView autoNum;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout chargeBtn;

  /**
   * chargeCtrlV, gifV and orderModeBgBtn are typed as ConstraintLayout, so the elements under
   * their ids must be ConstraintLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout chargeCtrlV;

  @NonNull
  public final ImageView chargeStatusImg;

  @NonNull
  public final LinearLayout chargeStatusV;

  @NonNull
  public final LinearLayout courtesyBtn;

  @NonNull
  public final ImageView ctrlTypeImg;

  /**
   * Both GifImageView fields need that class from the pl.droidsonroids.gif library under their
   * ids; a plain ImageView there fails the assignment in bind.
   */
  @NonNull
  public final GifImageView gifCourtesyIv;

  @NonNull
  public final GifImageView gifIv;

  @NonNull
  public final ConstraintLayout gifV;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final LinearLayout intoCableBtn;

  /**
   * Unlike most fields ending in Btn here, which are LinearLayout, orderBtn is an ImageView, and
   * the element under order_btn must match that type.
   */
  @NonNull
  public final ImageView orderBtn;

  @NonNull
  public final ConstraintLayout orderModeBgBtn;

  @NonNull
  public final TextView orderModeTv;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView powerTv;

  @NonNull
  public final LinearLayout putCableBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final LinearLayout stateBtn;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout usedBtn;

  @NonNull
  public final TextView usedTv;

  private ActivityChargingXjPileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoBtn, @NonNull LinearLayout autoBtnView, @NonNull TextView autoNum,
      @NonNull ImageButton backBtn, @NonNull LinearLayout chargeBtn,
      @NonNull ConstraintLayout chargeCtrlV, @NonNull ImageView chargeStatusImg,
      @NonNull LinearLayout chargeStatusV, @NonNull LinearLayout courtesyBtn,
      @NonNull ImageView ctrlTypeImg, @NonNull GifImageView gifCourtesyIv,
      @NonNull GifImageView gifIv, @NonNull ConstraintLayout gifV, @NonNull Guideline guideline1,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline2,
      @NonNull Guideline guidelineH, @NonNull LinearLayout intoCableBtn, @NonNull ImageView orderBtn,
      @NonNull ConstraintLayout orderModeBgBtn, @NonNull TextView orderModeTv,
      @NonNull TextView orderTimeTv, @NonNull TextView powerTv, @NonNull LinearLayout putCableBtn,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView settingBtn,
      @NonNull LinearLayout stateBtn, @NonNull TextView timeTv, @NonNull LinearLayout titleLl,
      @NonNull TextView titleTv, @NonNull LinearLayout usedBtn, @NonNull TextView usedTv) {
    this.rootView = rootView;
    this.autoBtn = autoBtn;
    this.autoBtnView = autoBtnView;
    this.autoNum = autoNum;
    this.backBtn = backBtn;
    this.chargeBtn = chargeBtn;
    this.chargeCtrlV = chargeCtrlV;
    this.chargeStatusImg = chargeStatusImg;
    this.chargeStatusV = chargeStatusV;
    this.courtesyBtn = courtesyBtn;
    this.ctrlTypeImg = ctrlTypeImg;
    this.gifCourtesyIv = gifCourtesyIv;
    this.gifIv = gifIv;
    this.gifV = gifV;
    this.guideline1 = guideline1;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline2 = guideline2;
    this.guidelineH = guidelineH;
    this.intoCableBtn = intoCableBtn;
    this.orderBtn = orderBtn;
    this.orderModeBgBtn = orderModeBgBtn;
    this.orderModeTv = orderModeTv;
    this.orderTimeTv = orderTimeTv;
    this.powerTv = powerTv;
    this.putCableBtn = putCableBtn;
    this.relativeLayout = relativeLayout;
    this.settingBtn = settingBtn;
    this.stateBtn = stateBtn;
    this.timeTv = timeTv;
    this.titleLl = titleLl;
    this.titleTv = titleTv;
    this.usedBtn = usedBtn;
    this.usedTv = usedTv;
  }

  /**
   * Returns the root as a ConstraintLayout, a narrower type than ViewBinding declares, so no cast
   * is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so root layout attributes from the XML are not turned into
   * LayoutParams and the tree stays detached.
   */
  @NonNull
  public static ActivityChargingXjPileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingXjPileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot must stay false: with true, the inflater returns parent rather than the new
    // root, and bind would search from the wrong view. Passing parent still gives the root proper
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_charging_xj_pile, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView runs on null and
    // throws NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingXjPileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Code after this block runs only after a break, because the success path returns from inside
    // it. Lookup order decides which id is reported: if auto_btn_view and putCableBtn are both
    // absent, the break at auto_btn_view fires first, so only auto_btn_view is named.
    missingId: {
      id = R.id.auto_btn;
      ImageView autoBtn = rootView.findViewById(id);
      if (autoBtn == null) {
        break missingId;
      }

      id = R.id.auto_btn_view;
      LinearLayout autoBtnView = rootView.findViewById(id);
      if (autoBtnView == null) {
        break missingId;
      }

      id = R.id.auto_num;
      TextView autoNum = rootView.findViewById(id);
      if (autoNum == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      // This lookup uses the camelCase id R.id.chargeBtn, a separate resource from R.id.charge_btn
      // used by ActivityChargingPileBinding; the same split applies to courtesyBtn, intoCableBtn,
      // putCableBtn, stateBtn and usedBtn.
      id = R.id.chargeBtn;
      LinearLayout chargeBtn = rootView.findViewById(id);
      if (chargeBtn == null) {
        break missingId;
      }

      id = R.id.charge_ctrl_v;
      ConstraintLayout chargeCtrlV = rootView.findViewById(id);
      if (chargeCtrlV == null) {
        break missingId;
      }

      id = R.id.charge_status_img;
      ImageView chargeStatusImg = rootView.findViewById(id);
      if (chargeStatusImg == null) {
        break missingId;
      }

      id = R.id.charge_status_v;
      LinearLayout chargeStatusV = rootView.findViewById(id);
      if (chargeStatusV == null) {
        break missingId;
      }

      id = R.id.courtesyBtn;
      LinearLayout courtesyBtn = rootView.findViewById(id);
      if (courtesyBtn == null) {
        break missingId;
      }

      id = R.id.ctrl_type_img;
      ImageView ctrlTypeImg = rootView.findViewById(id);
      if (ctrlTypeImg == null) {
        break missingId;
      }

      id = R.id.gif_courtesy_iv;
      GifImageView gifCourtesyIv = rootView.findViewById(id);
      if (gifCourtesyIv == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      GifImageView gifIv = rootView.findViewById(id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.gif_v;
      ConstraintLayout gifV = rootView.findViewById(id);
      if (gifV == null) {
        break missingId;
      }

      // Guidelines draw nothing, but bind still requires each one, so deleting one from the layout
      // makes binding fail at its id.
      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guidelineH;
      Guideline guidelineH = rootView.findViewById(id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.intoCableBtn;
      LinearLayout intoCableBtn = rootView.findViewById(id);
      if (intoCableBtn == null) {
        break missingId;
      }

      id = R.id.order_btn;
      ImageView orderBtn = rootView.findViewById(id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.order_mode_bg_btn;
      ConstraintLayout orderModeBgBtn = rootView.findViewById(id);
      if (orderModeBgBtn == null) {
        break missingId;
      }

      id = R.id.order_mode_tv;
      TextView orderModeTv = rootView.findViewById(id);
      if (orderModeTv == null) {
        break missingId;
      }

      id = R.id.order_time_tv;
      TextView orderTimeTv = rootView.findViewById(id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.power_tv;
      TextView powerTv = rootView.findViewById(id);
      if (powerTv == null) {
        break missingId;
      }

      id = R.id.putCableBtn;
      LinearLayout putCableBtn = rootView.findViewById(id);
      if (putCableBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      ImageView settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.stateBtn;
      LinearLayout stateBtn = rootView.findViewById(id);
      if (stateBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = rootView.findViewById(id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.usedBtn;
      LinearLayout usedBtn = rootView.findViewById(id);
      if (usedBtn == null) {
        break missingId;
      }

      id = R.id.used_tv;
      TextView usedTv = rootView.findViewById(id);
      if (usedTv == null) {
        break missingId;
      }

      // The root is cast without a type check, so a non-ConstraintLayout root passes every child
      // lookup and then throws ClassCastException here.
      return new ActivityChargingXjPileBinding((ConstraintLayout) rootView, autoBtn, autoBtnView,
          autoNum, backBtn, chargeBtn, chargeCtrlV, chargeStatusImg, chargeStatusV, courtesyBtn,
          ctrlTypeImg, gifCourtesyIv, gifIv, gifV, guideline1, guideline10, guideline11, guideline2,
          guidelineH, intoCableBtn, orderBtn, orderModeBgBtn, orderModeTv, orderTimeTv, powerTv,
          putCableBtn, relativeLayout, settingBtn, stateBtn, timeTv, titleLl, titleTv, usedBtn,
          usedTv);
    }
    // The message carries the full package:type/entry name, e.g. com.welnoro.app:id/auto_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so callers never receive an instance with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
