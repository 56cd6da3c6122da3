/*
 * Binds the adapter_car_list_header layout, whose root is a LinearLayout, to an ImageView field
 * and a TextView field. inflate hands the new root to bind, which checks both children before it
 * builds the binding.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class AdapterCarListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView titleTv;

  private AdapterCarListHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCarListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with a parent it only supplies layout parameters. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.adapter_car_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarListHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failed lookup reports that one.
    int id;
    // A missing arrow_iv is reported even if title_tv is also absent, because the break happens
    // before title_tv is searched.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new AdapterCarListHeaderBinding((LinearLayout) rootView, arrowIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
