/*
 * Binds the views of the activity_input_pwd layout to typed final fields. inflate builds the tree
 * from that layout and passes its root to bind; bind resolves eight IDs in order, throws naming
 * the first one missing, and otherwise stores them all through the private constructor. getRoot
 * returns the top ConstraintLayout.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityInputPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The only EditText in this binding; every other bound view is a container, an image or a
   * TextView.
   */
  @NonNull
  public final EditText pwdEt;

  /**
   * Typed as ImageView, so a layout that declares pwd_eye_btn as an ImageButton still binds, since
   * ImageButton extends ImageView.
   */
  @NonNull
  public final ImageView pwdEyeBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView resetPwdBtn;

  @NonNull
  public final TextView titleTv;

  private ActivityInputPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView confirmButton,
      @NonNull LinearLayout linearLayout, @NonNull EditText pwdEt, @NonNull ImageView pwdEyeBtn,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView resetPwdBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.confirmButton = confirmButton;
    this.linearLayout = linearLayout;
    this.pwdEt = pwdEt;
    this.pwdEyeBtn = pwdEyeBtn;
    this.relativeLayout = relativeLayout;
    this.resetPwdBtn = resetPwdBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned root is always the inflated
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_input_pwd, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputPwdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below; id keeps the ID
    // of the view that was not found.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // A view of another class under the pwd_et ID throws ClassCastException on this assignment
      // instead of the missing-ID error.
      id = R.id.pwd_et;
      EditText pwdEt = rootView.findViewById(id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.pwd_eye_btn;
      ImageView pwdEyeBtn = rootView.findViewById(id);
      if (pwdEyeBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.reset_pwd_btn;
      TextView resetPwdBtn = rootView.findViewById(id);
      if (resetPwdBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the root cast fails if the layout's
      // top view is not a ConstraintLayout.
      return new ActivityInputPwdBinding((ConstraintLayout) rootView, backBtn, confirmButton,
          linearLayout, pwdEt, pwdEyeBtn, relativeLayout, resetPwdBtn, titleTv);
    }
    // Only the first absent ID is named, for example com.welnoro.app:id/pwd_et, even when later
    // IDs are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
