/*
 * Binds the six required child views of the activity_setting_carport_alert layout to final fields:
 * two ImageViews, two TextViews, a back ImageButton and a RelativeLayout. inflate always delegates
 * to bind, and bind throws naming the first view it cannot find. Because the constructor is
 * reached only after those checks, a returned instance never holds a null reference.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class ActivitySettingCarportAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertSwicthBtn;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleTv;

  private ActivitySettingCarportAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertSwicthBtn, @NonNull TextView alertTv, @NonNull ImageButton backBtn,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alertSwicthBtn = alertSwicthBtn;
    this.alertTv = alertTv;
    this.backBtn = backBtn;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, the same object on every call.
    return rootView;
  }

  @NonNull
  public static ActivitySettingCarportAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCarportAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root itself; parent, if given, only
    // provides layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_setting_carport_alert, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingCarportAlertBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; the return inside it is the only success path.
    missingId: {
      // Checked first; if this view is absent, the error names alert_swicth_btn and no other
      // lookup runs.
      id = R.id.alert_swicth_btn;
      ImageView alertSwicthBtn = (ImageView) rootView.findViewById(id);
      if (alertSwicthBtn == null) {
        break missingId;
      }

      id = R.id.alert_tv;
      TextView alertTv = (TextView) rootView.findViewById(id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a tree whose root is another type throws
      // ClassCastException here even when all six views were found.
      return new ActivitySettingCarportAlertBinding((ConstraintLayout) rootView, alertSwicthBtn,
          alertTv, backBtn, imageView, relativeLayout, titleTv);
    }
    // id still holds the ID of the lookup that broke out. For example, it is R.id.imageView when
    // the first three views were found but the fourth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
