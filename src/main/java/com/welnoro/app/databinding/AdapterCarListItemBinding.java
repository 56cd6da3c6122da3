/*
 * Binds the adapter_car_list_item layout, a LinearLayout root holding a RatioImageView and two
 * TextViews, to final fields. inflate creates the tree and delegates to bind, which finds each
 * child in turn and throws on the first one that is missing.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class AdapterCarListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RatioImageView comes from the net.soulwolf ratiolayout library. The view under image_view must
   * be of that class, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final TextView selectBtn;

  @NonNull
  public final TextView titleTv;

  private AdapterCarListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView imageView, @NonNull TextView selectBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectBtn = selectBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The root is added by hand below, which
    // needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.adapter_car_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failed lookup reports that one.
    int id;
    // The order is image_view, select_btn, title_tv. For a layout lacking only select_btn, id
    // equals R.id.select_btn at the break and the message names that entry.
    missingId: {
      id = R.id.image_view;
      RatioImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.select_btn;
      TextView selectBtn = rootView.findViewById(id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new AdapterCarListItemBinding((LinearLayout) rootView, imageView, selectBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
