/*
 * Gives typed, final references to the views of the activity_charging_pile layout, so callers
 * avoid repeated id lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up each child id in a fixed order and calls the private constructor
 * only when every lookup has succeeded. A missing id ends binding with a NullPointerException
 * naming that id, so no instance ever exists with a null field. The references are set once in the
 * constructor and never reassigned.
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
 * ViewBinding's one method is getRoot; every other view is reached through the public final fields
 * below.
 */
public final class ActivityChargingPileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout chargeBtn;

  @NonNull
  public final ImageView chargeIv;

  @NonNull
  public final TextView chargeTv;

  @NonNull
  public final LinearLayout connectBtn;

  @NonNull
  public final TextView connectTitleTv;

  @NonNull
  public final TextView connectTv;

  /**
   * GifImageView comes from the pl.droidsonroids.gif library; it is an ImageView subclass that can
   * play animated GIF drawables.
   */
  @NonNull
  public final GifImageView gifIv;

  /**
   * Guidelines only position other views inside a ConstraintLayout and draw nothing, yet bind
   * still requires each one, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final LinearLayout lockBtn;

  @NonNull
  public final TextView lockCountdownTv;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final TextView lockTv;

  @NonNull
  public final LinearLayout modeBtn;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final LinearLayout orderBtn;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final TextView powerTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final LinearLayout stateBtn;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout usedBtn;

  @NonNull
  public final TextView usedTv;

  /**
   * bind asks for a plain View under these ids, so any widget type found there is accepted without
   * a cast failure.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private ActivityChargingPileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull LinearLayout chargeBtn, @NonNull ImageView chargeIv,
      @NonNull TextView chargeTv, @NonNull LinearLayout connectBtn,
      @NonNull TextView connectTitleTv, @NonNull TextView connectTv, @NonNull GifImageView gifIv,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline7, @NonNull ImageView ivOrder, @NonNull LinearLayout lockBtn,
      @NonNull TextView lockCountdownTv, @NonNull ImageView lockIv, @NonNull TextView lockTv,
      @NonNull LinearLayout modeBtn, @NonNull TextView modeTv, @NonNull LinearLayout orderBtn,
      @NonNull TextView orderTv, @NonNull TextView powerTv, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView settingBtn, @NonNull LinearLayout stateBtn, @NonNull TextView stateTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull LinearLayout usedBtn,
      @NonNull TextView usedTv, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.chargeBtn = chargeBtn;
    this.chargeIv = chargeIv;
    this.chargeTv = chargeTv;
    this.connectBtn = connectBtn;
    this.connectTitleTv = connectTitleTv;
    this.connectTv = connectTv;
    this.gifIv = gifIv;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.ivOrder = ivOrder;
    this.lockBtn = lockBtn;
    this.lockCountdownTv = lockCountdownTv;
    this.lockIv = lockIv;
    this.lockTv = lockTv;
    this.modeBtn = modeBtn;
    this.modeTv = modeTv;
    this.orderBtn = orderBtn;
    this.orderTv = orderTv;
    this.powerTv = powerTv;
    this.relativeLayout = relativeLayout;
    this.settingBtn = settingBtn;
    this.stateBtn = stateBtn;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.usedBtn = usedBtn;
    this.usedTv = usedTv;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: layout_width and layout_height on the XML root
   * are not turned into LayoutParams, and the tree is left detached.
   */
  @NonNull
  public static ActivityChargingPileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingPileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search from the wrong view. The parent is
    // still passed so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_charging_pile, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the inflated tree has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; findViewById searches rootView and all of its
   * descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ActivityChargingPileBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // On success, the return inside the block leaves the method, so the code after the block runs
    // only after a break. The first null in lookup order decides the message: with both charge_tv
    // and lock_tv absent, the break at charge_tv fires first and only charge_tv is reported.
    missingId: {
      id = R.id.back_btn;
      // findViewById is generic, so a view under back_btn that is not an ImageButton throws
      // ClassCastException at this assignment and never reaches the null check.
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.charge_btn;
      LinearLayout chargeBtn = rootView.findViewById(id);
      if (chargeBtn == null) {
        break missingId;
      }

      id = R.id.charge_iv;
      ImageView chargeIv = rootView.findViewById(id);
      if (chargeIv == null) {
        break missingId;
      }

      id = R.id.charge_tv;
      TextView chargeTv = rootView.findViewById(id);
      if (chargeTv == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      LinearLayout connectBtn = rootView.findViewById(id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.connect_title_tv;
      TextView connectTitleTv = rootView.findViewById(id);
      if (connectTitleTv == null) {
        break missingId;
      }

      id = R.id.connect_tv;
      TextView connectTv = rootView.findViewById(id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      GifImageView gifIv = rootView.findViewById(id);
      if (gifIv == null) {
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

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.lock_btn;
      LinearLayout lockBtn = rootView.findViewById(id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.lock_countdown_tv;
      TextView lockCountdownTv = rootView.findViewById(id);
      if (lockCountdownTv == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      ImageView lockIv = rootView.findViewById(id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.lock_tv;
      TextView lockTv = rootView.findViewById(id);
      if (lockTv == null) {
        break missingId;
      }

      id = R.id.mode_btn;
      LinearLayout modeBtn = rootView.findViewById(id);
      if (modeBtn == null) {
        break missingId;
      }

      id = R.id.mode_tv;
      TextView modeTv = rootView.findViewById(id);
      if (modeTv == null) {
        break missingId;
      }

      id = R.id.order_btn;
      LinearLayout orderBtn = rootView.findViewById(id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.order_tv;
      TextView orderTv = rootView.findViewById(id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.power_tv;
      TextView powerTv = rootView.findViewById(id);
      if (powerTv == null) {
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

      id = R.id.state_btn;
      LinearLayout stateBtn = rootView.findViewById(id);
      if (stateBtn == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = rootView.findViewById(id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.used_btn;
      LinearLayout usedBtn = rootView.findViewById(id);
      if (usedBtn == null) {
        break missingId;
      }

      id = R.id.used_tv;
      TextView usedTv = rootView.findViewById(id);
      if (usedTv == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. bind never checks this, so a
      // root of another type throws ClassCastException here, after all child lookups succeeded.
      return new ActivityChargingPileBinding((ConstraintLayout) rootView, backBtn, chargeBtn,
          chargeIv, chargeTv, connectBtn, connectTitleTv, connectTv, gifIv, guideline10, guideline11,
          guideline2, guideline3, guideline4, guideline5, guideline7, ivOrder, lockBtn,
          lockCountdownTv, lockIv, lockTv, modeBtn, modeTv, orderBtn, orderTv, powerTv,
          relativeLayout, settingBtn, stateBtn, stateTv, timeTv, titleTv, usedBtn, usedTv, view2,
          view3, view4);
    }
    // getResourceName gives the full package:type/entry form, e.g. com.welnoro.app:id/back_btn,
    // which is what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true; callers get either a
    // fully bound object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
