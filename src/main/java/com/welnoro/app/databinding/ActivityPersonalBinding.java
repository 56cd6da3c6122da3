/*
 * Binds the seven child views of the activity_personal layout, under a ConstraintLayout root, to
 * final public fields. Two TextViews sit next to two RecyclerViews under the paired IDs
 * bg_btn/bg_rv and car_btn/car_rv. inflate passes the new tree to bind, which creates the binding
 * only if every ID is found, and otherwise throws, naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * bgBtn is a TextView and is looked up on its own, apart from bgRv; the shared prefix implies no
   * link between the two in this class.
   */
  @NonNull
  public final TextView bgBtn;

  @NonNull
  public final RecyclerView bgRv;

  @NonNull
  public final TextView carBtn;

  @NonNull
  public final RecyclerView carRv;

  /**
   * A plain TextView under the ID default_tv, required like every other field.
   */
  @NonNull
  public final TextView defaultTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Arguments follow the lookup order in bind; reordering one list without the other would give
   * views to the wrong fields.
   */
  private ActivityPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView bgBtn, @NonNull RecyclerView bgRv,
      @NonNull TextView carBtn, @NonNull RecyclerView carRv, @NonNull TextView defaultTv,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bgBtn = bgBtn;
    this.bgRv = bgRv;
    this.carBtn = carBtn;
    this.carRv = carRv;
    this.defaultTv = defaultTv;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, is handed to bind; parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the cast in the return; lookups cover rootView and
   * everything below it.
   */
  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // The first null lookup breaks out with id set to that view's ID. For example, if bg_rv is
    // missing, back_btn and bg_btn pass and the exception names bg_rv.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bg_btn;
      TextView bgBtn = rootView.findViewById(id);
      if (bgBtn == null) {
        break missingId;
      }

      id = R.id.bg_rv;
      RecyclerView bgRv = rootView.findViewById(id);
      if (bgRv == null) {
        break missingId;
      }

      id = R.id.car_btn;
      TextView carBtn = rootView.findViewById(id);
      if (carBtn == null) {
        break missingId;
      }

      id = R.id.car_rv;
      RecyclerView carRv = rootView.findViewById(id);
      if (carRv == null) {
        break missingId;
      }

      id = R.id.default_tv;
      TextView defaultTv = rootView.findViewById(id);
      if (defaultTv == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups have succeeded; the root is cast to ConstraintLayout
      // here.
      return new ActivityPersonalBinding((ConstraintLayout) rootView, backBtn, bgBtn, bgRv, carBtn,
          carRv, defaultTv, relativeLayout);
    }
    // getResourceName turns the integer id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
