/*
 * Gives typed access to the five required views of the activity_setting_light layout: a back
 * ImageButton, a Button, a RecyclerView, a RelativeLayout and a title TextView. inflate builds the
 * tree and passes its root to bind. bind resolves each ID in turn and either returns a fully
 * populated binding or throws naming the missing view.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class ActivitySettingLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button enterBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleTv;

  private ActivitySettingLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull Button enterBtn, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.enterBtn = enterBtn;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added yet, and keeps the returned view equal to the root that bind casts.
    View root = inflater.inflate(R.layout.activity_setting_light, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLightBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; success returns inside it, so the lines after
    // the block form the error path.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.enter_btn;
      Button enterBtn = (Button) rootView.findViewById(id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The cast requires the view with ID recycler_view to be a RecyclerView or a subclass; any
      // other type throws ClassCastException rather than the missing-view error.
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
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

      // Built only after all five lookups returned non-null, so every public field can be used
      // without null checks.
      return new ActivitySettingLightBinding((ConstraintLayout) rootView, backBtn, enterBtn,
          recyclerView, relativeLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name; for example, it names title_tv
    // when only that last lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
