/*
 * Binds the dialog_bind_sn_netdev layout to typed fields: two TextViews, two inner LinearLayouts,
 * two EditTexts and two ImageViews under a LinearLayout root. inflate builds the view tree and
 * hands its root to bind. bind resolves the eight ids in a fixed order and calls the private
 * constructor only once all are non-null, so every public field stays set for the life of the
 * instance. A missing id ends in a NullPointerException whose message carries that id's resource
 * name.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class DialogBindSnNetdevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addSnCancelBtn;

  @NonNull
  public final TextView addSnConfirmBtn;

  @NonNull
  public final LinearLayout linearLayoutPwd;

  @NonNull
  public final LinearLayout linearLayoutSn;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final ImageView pwdEyeBtn;

  @NonNull
  public final ImageView scanBtn;

  @NonNull
  public final EditText snEt;

  /**
   * The constructor only stores references and does no null checks of its own; bind, its only
   * caller, does those checks before calling it.
   */
  private DialogBindSnNetdevBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addSnCancelBtn, @NonNull TextView addSnConfirmBtn,
      @NonNull LinearLayout linearLayoutPwd, @NonNull LinearLayout linearLayoutSn,
      @NonNull EditText pwdEt, @NonNull ImageView pwdEyeBtn, @NonNull ImageView scanBtn,
      @NonNull EditText snEt) {
    this.rootView = rootView;
    this.addSnCancelBtn = addSnCancelBtn;
    this.addSnConfirmBtn = addSnConfirmBtn;
    this.linearLayoutPwd = linearLayoutPwd;
    this.linearLayoutSn = linearLayoutSn;
    this.pwdEt = pwdEt;
    this.pwdEyeBtn = pwdEyeBtn;
    this.scanBtn = scanBtn;
    this.snEt = snEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindSnNetdevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindSnNetdevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new layout root instead of parent, which bind needs
    // because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_bind_sn_netdev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindSnNetdevBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.add_sn_cancel_btn;
      TextView addSnCancelBtn = rootView.findViewById(id);
      if (addSnCancelBtn == null) {
        break missingId;
      }

      id = R.id.add_sn_confirm_btn;
      TextView addSnConfirmBtn = rootView.findViewById(id);
      if (addSnConfirmBtn == null) {
        break missingId;
      }

      id = R.id.linearLayoutPwd;
      // findViewById takes its type from the assignment, so a view with this id that is not a
      // LinearLayout fails here with ClassCastException rather than taking the null branch.
      LinearLayout linearLayoutPwd = rootView.findViewById(id);
      if (linearLayoutPwd == null) {
        break missingId;
      }

      id = R.id.linearLayoutSn;
      LinearLayout linearLayoutSn = rootView.findViewById(id);
      if (linearLayoutSn == null) {
        break missingId;
      }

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

      id = R.id.scan_btn;
      ImageView scanBtn = rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.sn_et;
      EditText snEt = rootView.findViewById(id);
      if (snEt == null) {
        break missingId;
      }

      // rootView is cast only after all lookups, so a root of another type passes every lookup and
      // then fails here with ClassCastException.
      return new DialogBindSnNetdevBinding((LinearLayout) rootView, addSnCancelBtn, addSnConfirmBtn,
          linearLayoutPwd, linearLayoutSn, pwdEt, pwdEyeBtn, scanBtn, snEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
