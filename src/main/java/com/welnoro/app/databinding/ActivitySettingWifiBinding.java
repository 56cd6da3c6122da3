/*
 * Wraps the activity_setting_wifi layout. After inflation, bind finds seven required views by ID,
 * among them a LinearLayout row, an ImageView and three TextViews, and stores them in public final
 * fields next to the private ConstraintLayout root. The inflate overloads only create the view
 * tree and optionally attach it before delegating to bind, so all checking lives in bind. A
 * missing view ends binding with a NullPointerException that names it, and the object is never
 * built partially.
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
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class ActivitySettingWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView flowTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView wifiNoticeTv;

  @NonNull
  public final LinearLayout wifiSetBtn;

  @NonNull
  public final ImageView wifiSwicthBtn;

  private ActivitySettingWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView flowTv, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView titleTv, @NonNull TextView wifiNoticeTv, @NonNull LinearLayout wifiSetBtn,
      @NonNull ImageView wifiSwicthBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.flowTv = flowTv;
    this.relativeLayout = relativeLayout;
    this.titleTv = titleTv;
    this.wifiNoticeTv = wifiNoticeTv;
    this.wifiSetBtn = wifiSetBtn;
    this.wifiSwicthBtn = wifiSwicthBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root held since construction, the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static ActivitySettingWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the return value is the layout's own root, which bind
    // requires; parent, if present, still decides the root's layout params.
    View root = inflater.inflate(R.layout.activity_setting_wifi, parent, false);
    // With this flag set, parent must be non-null, because the root is added to it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingWifiBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks here and skips the return, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.flow_tv;
      TextView flowTv = (TextView) rootView.findViewById(id);
      if (flowTv == null) {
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

      id = R.id.wifi_notice_tv;
      TextView wifiNoticeTv = (TextView) rootView.findViewById(id);
      if (wifiNoticeTv == null) {
        break missingId;
      }

      id = R.id.wifi_set_btn;
      LinearLayout wifiSetBtn = (LinearLayout) rootView.findViewById(id);
      if (wifiSetBtn == null) {
        break missingId;
      }

      id = R.id.wifi_swicth_btn;
      // Last lookup; reaching the return below means all seven views, including this one, were
      // found with the expected types.
      ImageView wifiSwicthBtn = (ImageView) rootView.findViewById(id);
      if (wifiSwicthBtn == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown here.
      return new ActivitySettingWifiBinding((ConstraintLayout) rootView, backBtn, flowTv,
          relativeLayout, titleTv, wifiNoticeTv, wifiSetBtn, wifiSwicthBtn);
    }
    // getResourceName gives the full resource name for id. For example, the error names
    // wifi_notice_tv when the first four lookups succeed and the fifth fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
