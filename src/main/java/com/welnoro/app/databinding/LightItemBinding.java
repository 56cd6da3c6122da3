/*
 * Keeps typed references to the light_item layout, whose root is a ConstraintLayout holding an
 * ImageView and two TextViews. inflate builds the tree and passes it to bind. bind finds
 * imageView, tv_light and tv_name in turn and returns a holder only when all three exist.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class LightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvName;

  /**
   * Private: bind is the only caller, after every lookup has succeeded.
   */
  private LightItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvLight, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvLight = tvLight;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so it returns this layout's root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.light_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = rootView.findViewById(id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Casts to ConstraintLayout, matching getRoot; a root of another type throws
      // ClassCastException.
      return new LightItemBinding((ConstraintLayout) rootView, imageView, tvLight, tvName);
    }
    // With tv_light missing, for instance, tv_name is skipped and the message names tv_light.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
