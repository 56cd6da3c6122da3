/*
 * Binds the views of the activity_charging_xy_pile layout to typed final fields, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree from that
 * layout and passes its root to bind, or a caller passes an already inflated tree straight to
 * bind. bind looks up each required ID in a fixed order, stops at the first one it cannot find and
 * throws, and otherwise hands every found view to the private constructor. getRoot then returns
 * the ConstraintLayout at the top of that tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityChargingXyPileBinding implements ViewBinding {
  /**
   * Top of the bound tree: bind casts the view it was given to ConstraintLayout, so this is the
   * same object passed to bind, not a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adIv and gifIv are GifImageView from the pl.droidsonroids.gif library rather than a plain
   * ImageView, so a layout that declares either as another view class makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final GifImageView adIv;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout chargeBtn;

  @NonNull
  public final ImageView chargeIv;

  @NonNull
  public final LinearLayout chargeL;

  @NonNull
  public final TextView chargeTv;

  @NonNull
  public final LinearLayout connectBtn;

  @NonNull
  public final ImageView ctrlTypeImg;

  @NonNull
  public final LinearLayout debugBtn;

  /**
   * debugV and lineV are typed as plain View, so only View methods such as setVisibility are
   * available on them without a further cast.
   */
  @NonNull
  public final View debugV;

  @NonNull
  public final GifImageView gifIv;

  /**
   * A ConstraintLayout helper that positions constrained children and draws nothing; moving it at
   * run time shifts every view constrained to it.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final View lineV;

  @NonNull
  public final LinearLayout lockBtn;

  @NonNull
  public final TextView lockCountdownTv;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final RelativeLayout lockRl;

  @NonNull
  public final TextView lockTv;

  @NonNull
  public final LinearLayout modeBtn;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final LinearLayout orderBtn;

  @NonNull
  public final ImageView orderModeBtn;

  @NonNull
  public final TextView orderTv;

  @NonNull
  public final LinearLayout powerL;

  @NonNull
  public final TextView powerTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ScrollView scrollV;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final TextView shareT;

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
  public final LinearLayout usedDebugBtn;

  @NonNull
  public final TextView usedTv;

  @NonNull
  public final LinearLayout userPowL;

  /**
   * Private, so instances come only from bind; it stores the arguments without checking them and
   * relies on bind having rejected null for each one.
   */
  private ActivityChargingXyPileBinding(@NonNull ConstraintLayout rootView, @NonNull GifImageView adIv,
      @NonNull ImageButton backBtn, @NonNull LinearLayout chargeBtn, @NonNull ImageView chargeIv,
      @NonNull LinearLayout chargeL, @NonNull TextView chargeTv, @NonNull LinearLayout connectBtn,
      @NonNull ImageView ctrlTypeImg, @NonNull LinearLayout debugBtn, @NonNull View debugV,
      @NonNull GifImageView gifIv, @NonNull Guideline guideline2, @NonNull View lineV,
      @NonNull LinearLayout lockBtn, @NonNull TextView lockCountdownTv, @NonNull ImageView lockIv,
      @NonNull RelativeLayout lockRl, @NonNull TextView lockTv, @NonNull LinearLayout modeBtn,
      @NonNull TextView modeTv, @NonNull LinearLayout orderBtn, @NonNull ImageView orderModeBtn,
      @NonNull TextView orderTv, @NonNull LinearLayout powerL, @NonNull TextView powerTv,
      @NonNull RelativeLayout relativeLayout, @NonNull ScrollView scrollV,
      @NonNull ImageView settingBtn, @NonNull TextView shareT, @NonNull LinearLayout stateBtn,
      @NonNull TextView timeTv, @NonNull LinearLayout titleLl, @NonNull TextView titleTv,
      @NonNull LinearLayout usedBtn, @NonNull LinearLayout usedDebugBtn, @NonNull TextView usedTv,
      @NonNull LinearLayout userPowL) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.backBtn = backBtn;
    this.chargeBtn = chargeBtn;
    this.chargeIv = chargeIv;
    this.chargeL = chargeL;
    this.chargeTv = chargeTv;
    this.connectBtn = connectBtn;
    this.ctrlTypeImg = ctrlTypeImg;
    this.debugBtn = debugBtn;
    this.debugV = debugV;
    this.gifIv = gifIv;
    this.guideline2 = guideline2;
    this.lineV = lineV;
    this.lockBtn = lockBtn;
    this.lockCountdownTv = lockCountdownTv;
    this.lockIv = lockIv;
    this.lockRl = lockRl;
    this.lockTv = lockTv;
    this.modeBtn = modeBtn;
    this.modeTv = modeTv;
    this.orderBtn = orderBtn;
    this.orderModeBtn = orderModeBtn;
    this.orderTv = orderTv;
    this.powerL = powerL;
    this.powerTv = powerTv;
    this.relativeLayout = relativeLayout;
    this.scrollV = scrollV;
    this.settingBtn = settingBtn;
    this.shareT = shareT;
    this.stateBtn = stateBtn;
    this.timeTv = timeTv;
    this.titleLl = titleLl;
    this.titleTv = titleTv;
    this.usedBtn = usedBtn;
    this.usedDebugBtn = usedDebugBtn;
    this.usedTv = usedTv;
    this.userPowL = userPowL;
  }

  /**
   * Returns the view passed into bind; the binding holds references to the root and all 37
   * children, so keeping a binding alive keeps the whole tree alive.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityChargingXyPileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingXyPileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given: the parent is still used to
    // build the root's layout parameters, and attaching is done below by hand, because inflate
    // returns the parent instead of the new root when it attaches, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_charging_xy_pile, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingXyPileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, and that is what the message at the end reports.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out past the constructor call
    // to the throw at the end, so the return inside the block runs only when all 37 lookups
    // succeed.
    missingId: {
      id = R.id.ad_iv;
      // findViewById checks rootView itself and all of its descendants; the result is cast to the
      // declared local type on assignment, so a view with the right ID but another class throws
      // ClassCastException here instead of reaching the missing-ID error.
      GifImageView adIv = rootView.findViewById(id);
      if (adIv == null) {
        // Only the first missing ID is reported: if ad_iv and back_btn were both absent, the
        // message names ad_iv and back_btn is never looked up.
        break missingId;
      }

      id = R.id.back_btn;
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

      // R.id constants are shared across all of the app's layouts, so an ID such as chargeL that
      // still exists in some other layout but was removed from this one compiles and fails only
      // here, at run time.
      id = R.id.chargeL;
      LinearLayout chargeL = rootView.findViewById(id);
      if (chargeL == null) {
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

      id = R.id.ctrl_type_img;
      ImageView ctrlTypeImg = rootView.findViewById(id);
      if (ctrlTypeImg == null) {
        break missingId;
      }

      id = R.id.debug_btn;
      LinearLayout debugBtn = rootView.findViewById(id);
      if (debugBtn == null) {
        break missingId;
      }

      id = R.id.debug_v;
      View debugV = rootView.findViewById(id);
      if (debugV == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      GifImageView gifIv = rootView.findViewById(id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.lineV;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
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

      id = R.id.lock_rl;
      RelativeLayout lockRl = rootView.findViewById(id);
      if (lockRl == null) {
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

      id = R.id.order_mode_btn;
      ImageView orderModeBtn = rootView.findViewById(id);
      if (orderModeBtn == null) {
        break missingId;
      }

      id = R.id.order_tv;
      TextView orderTv = rootView.findViewById(id);
      if (orderTv == null) {
        break missingId;
      }

      id = R.id.powerL;
      LinearLayout powerL = rootView.findViewById(id);
      if (powerL == null) {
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

      // The ScrollView's children were not looked up through it; findViewById searches the whole
      // tree below rootView, so views nested inside the scroll view are found by the same calls.
      id = R.id.scrollV;
      ScrollView scrollV = rootView.findViewById(id);
      if (scrollV == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      ImageView settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.share_t;
      TextView shareT = rootView.findViewById(id);
      if (shareT == null) {
        break missingId;
      }

      id = R.id.state_btn;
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

      id = R.id.used_btn;
      LinearLayout usedBtn = rootView.findViewById(id);
      if (usedBtn == null) {
        break missingId;
      }

      id = R.id.used_debug_btn;
      LinearLayout usedDebugBtn = rootView.findViewById(id);
      if (usedDebugBtn == null) {
        break missingId;
      }

      id = R.id.used_tv;
      TextView usedTv = rootView.findViewById(id);
      if (usedTv == null) {
        break missingId;
      }

      id = R.id.userPowL;
      LinearLayout userPowL = rootView.findViewById(id);
      if (userPowL == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityChargingXyPileBinding((ConstraintLayout) rootView, adIv, backBtn,
          chargeBtn, chargeIv, chargeL, chargeTv, connectBtn, ctrlTypeImg, debugBtn, debugV,
          gifIv, guideline2, lineV, lockBtn, lockCountdownTv, lockIv, lockRl, lockTv, modeBtn,
          modeTv, orderBtn, orderModeBtn, orderTv, powerL, powerTv, relativeLayout, scrollV,
          settingBtn, shareT, stateBtn, timeTv, titleLl, titleTv, usedBtn, usedDebugBtn, usedTv,
          userPowL);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, for example
    // com.welnoro.app:id/ad_iv, so the message names the missing view; it can itself throw
    // Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to handle it; a layout
    // lacking a required view fails at the first bind rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
