/*
 * Binds the views of the activity_hi_pile_ota layout to typed final fields. Both inflate overloads
 * inflate that layout and pass the root to bind, which looks up each required ID in order, throws
 * on the first one absent, and otherwise builds the binding through the private constructor.
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class ActivityHiPileOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * otaBtn through otaBtn6 are seven separate TextViews with seven separate IDs; bind looks them
   * up one by one in suffix order, so a missing ota_btn3 is reported even if ota_btn4 to ota_btn6
   * are missing as well.
   */
  @NonNull
  public final TextView otaBtn;

  @NonNull
  public final TextView otaBtn1;

  @NonNull
  public final TextView otaBtn2;

  @NonNull
  public final TextView otaBtn3;

  @NonNull
  public final TextView otaBtn4;

  @NonNull
  public final TextView otaBtn5;

  @NonNull
  public final TextView otaBtn6;

  @NonNull
  public final TextView otaStateTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView versionBtn;

  @NonNull
  public final TextView versionTv;

  private ActivityHiPileOtaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView otaBtn, @NonNull TextView otaBtn1, @NonNull TextView otaBtn2,
      @NonNull TextView otaBtn3, @NonNull TextView otaBtn4, @NonNull TextView otaBtn5,
      @NonNull TextView otaBtn6, @NonNull TextView otaStateTv,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView titleTv,
      @NonNull TextView versionBtn, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.otaBtn = otaBtn;
    this.otaBtn1 = otaBtn1;
    this.otaBtn2 = otaBtn2;
    this.otaBtn3 = otaBtn3;
    this.otaBtn4 = otaBtn4;
    this.otaBtn5 = otaBtn5;
    this.otaBtn6 = otaBtn6;
    this.otaStateTv = otaStateTv;
    this.relativeLayout = relativeLayout;
    this.titleTv = titleTv;
    this.versionBtn = versionBtn;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHiPileOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHiPileOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done by hand
    // below so that bind receives the new root and not the parent.
    View root = inflater.inflate(R.layout.activity_hi_pile_ota, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHiPileOtaBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup shares this one exit: a null result breaks to the throw below with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.ota_btn;
      // Declared as TextView although named as a button; any layout view whose class is TextView
      // or a subclass of it binds here, and any other class throws ClassCastException on
      // assignment.
      TextView otaBtn = rootView.findViewById(id);
      if (otaBtn == null) {
        break missingId;
      }

      id = R.id.ota_btn1;
      TextView otaBtn1 = rootView.findViewById(id);
      if (otaBtn1 == null) {
        break missingId;
      }

      id = R.id.ota_btn2;
      TextView otaBtn2 = rootView.findViewById(id);
      if (otaBtn2 == null) {
        break missingId;
      }

      id = R.id.ota_btn3;
      TextView otaBtn3 = rootView.findViewById(id);
      if (otaBtn3 == null) {
        break missingId;
      }

      id = R.id.ota_btn4;
      TextView otaBtn4 = rootView.findViewById(id);
      if (otaBtn4 == null) {
        break missingId;
      }

      id = R.id.ota_btn5;
      TextView otaBtn5 = rootView.findViewById(id);
      if (otaBtn5 == null) {
        break missingId;
      }

      id = R.id.ota_btn6;
      TextView otaBtn6 = rootView.findViewById(id);
      if (otaBtn6 == null) {
        break missingId;
      }

      id = R.id.ota_state_tv;
      TextView otaStateTv = rootView.findViewById(id);
      if (otaStateTv == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.version_btn;
      TextView versionBtn = rootView.findViewById(id);
      if (versionBtn == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // Casts the root without checking it, so the layout root must be a ConstraintLayout or this
      // throws ClassCastException.
      return new ActivityHiPileOtaBinding((ConstraintLayout) rootView, backBtn, otaBtn, otaBtn1,
          otaBtn2, otaBtn3, otaBtn4, otaBtn5, otaBtn6, otaStateTv, relativeLayout, titleTv,
          versionBtn, versionTv);
    }
    // Builds the message from the resource name of the failed ID, for example
    // com.welnoro.app:id/version_tv when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
