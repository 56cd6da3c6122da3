/*
 * Gives typed access to the views of the activity_protect_box layout. An instance comes either
 * from inflate, which builds the layout from resources and then passes its root to bind, or from
 * bind called directly on a tree that is already inflated. bind looks up each required child by id
 * and stops at the first one that is absent. Only after every lookup succeeds does it call the
 * private constructor, so every public field of a returned instance refers to a view that was
 * found. getRoot hands back the root, which must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class ActivityProtectBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child with the matching id. findViewById has a generic return
   * type, so assigning its result to a field's declared type is a cast, and a layout element of
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout bindBtn;

  @NonNull
  public final ImageView boxIv;

  @NonNull
  public final ImageView chargeIv;

  @NonNull
  public final TextView chargeTv;

  @NonNull
  public final ImageView connectIv;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout descriptionBtn;

  @NonNull
  public final ImageView doorIv;

  @NonNull
  public final TextView doorTv;

  /**
   * The four Guideline fields are fetched and null-checked like every other view, so bind fails if
   * any of them is removed from the layout.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView settingBtn;

  @NonNull
  public final LinearLayout showBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances are built only through bind after each argument has passed its null
   * check; the constructor just stores the references.
   */
  private ActivityProtectBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull LinearLayout bindBtn, @NonNull ImageView boxIv,
      @NonNull ImageView chargeIv, @NonNull TextView chargeTv, @NonNull ImageView connectIv,
      @NonNull TextView connectTv, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout descriptionBtn, @NonNull ImageView doorIv, @NonNull TextView doorTv,
      @NonNull Guideline guideline10, @NonNull Guideline guideline6, @NonNull Guideline guideline8,
      @NonNull Guideline guideline9, @NonNull LinearLayout linearLayout5,
      @NonNull TextView openTv, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView settingBtn, @NonNull LinearLayout showBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bindBtn = bindBtn;
    this.boxIv = boxIv;
    this.chargeIv = chargeIv;
    this.chargeTv = chargeTv;
    this.connectIv = connectIv;
    this.connectTv = connectTv;
    this.constraintLayout = constraintLayout;
    this.descriptionBtn = descriptionBtn;
    this.doorIv = doorIv;
    this.doorTv = doorTv;
    this.guideline10 = guideline10;
    this.guideline6 = guideline6;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.linearLayout5 = linearLayout5;
    this.openTv = openTv;
    this.relativeLayout = relativeLayout;
    this.settingBtn = settingBtn;
    this.showBtn = showBtn;
    this.titleTv = titleTv;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML get no
   * parent to be resolved against.
   */
  @NonNull
  public static ActivityProtectBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtectBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params, and attaching separately below means bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_protect_box, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stores each one in id before its lookup, so the code after
   * the block knows which lookup failed. For example, if only open_tv were absent, the first
   * sixteen lookups succeed, the seventeenth leaves the block with id set to R.id.open_tv, and the
   * message ends with that id's name.
   */
  @NonNull
  public static ActivityProtectBoxBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bind_btn;
      LinearLayout bindBtn = rootView.findViewById(id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.box_iv;
      ImageView boxIv = rootView.findViewById(id);
      if (boxIv == null) {
        break missingId;
      }

      id = R.id.charge_iv;
      ImageView chargeIv = rootView.findViewById(id);
      if (chargeIv == null) {
        break missingId;
      }

      id = R.id.charge_tv;
      TextView chargeTv = rootView.findViewById(id);
      if (chargeTv == null) {
        break missingId;
      }

      id = R.id.connect_iv;
      ImageView connectIv = rootView.findViewById(id);
      if (connectIv == null) {
        break missingId;
      }

      id = R.id.connect_tv;
      TextView connectTv = rootView.findViewById(id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description_btn;
      LinearLayout descriptionBtn = rootView.findViewById(id);
      if (descriptionBtn == null) {
        break missingId;
      }

      id = R.id.door_iv;
      ImageView doorIv = rootView.findViewById(id);
      if (doorIv == null) {
        break missingId;
      }

      id = R.id.door_tv;
      TextView doorTv = rootView.findViewById(id);
      if (doorTv == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.open_tv;
      TextView openTv = rootView.findViewById(id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      ImageView settingBtn = rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.show_btn;
      LinearLayout showBtn = rootView.findViewById(id);
      if (showBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast of rootView throws
      // ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityProtectBoxBinding((ConstraintLayout) rootView, backBtn, bindBtn, boxIv,
          chargeIv, chargeTv, connectIv, connectTv, constraintLayout, descriptionBtn, doorIv,
          doorTv, guideline10, guideline6, guideline8, guideline9, linearLayout5, openTv,
          relativeLayout, settingBtn, showBtn, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // com.welnoro.app:id/back_btn, so the error names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception instead of a null return, so callers never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
