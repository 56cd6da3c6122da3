/*
 * Holds typed references to the layout_bg_image_list_item layout: a LinearLayout root, a
 * RatioImageView from the ratiolayout library and a TextView. inflate creates the views and hands
 * the root to bind. bind is also how an existing item view is wrapped, and it builds the holder
 * only if both children exist.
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

public final class LayoutBgImageListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final TextView selectBtn;

  private LayoutBgImageListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView imageView, @NonNull TextView selectBtn) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectBtn = selectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards by addView, so bind receives the item root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_bg_image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgImageListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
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

      // Requires the passed view to be a LinearLayout, or the cast throws.
      return new LayoutBgImageListItemBinding((LinearLayout) rootView, imageView, selectBtn);
    }
    // If image_view is missing, select_btn is never looked up and the message names image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
