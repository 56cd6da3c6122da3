/*
 * Gives typed access to the form views of the activity_serve_info layout: five EditText inputs,
 * text and image buttons, and containers. inflate builds the layout and passes its root to bind.
 * bind checks the sixteen ids one by one and constructs the instance only if none is missing, so
 * no public field is ever null.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class ActivityServeInfoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the incoming view to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field types come from the lookups in bind and must match the layout's view classes, since
   * assigning findViewById's generic result is an unchecked cast that throws ClassCastException on
   * a mismatch.
   */
  @NonNull
  public final EditText addressEt;

  @NonNull
  public final ImageButton backBtn;

  /**
   * confirmButton, detailsTypeBtn and statusBtn are typed TextView, so only TextView methods are
   * available on them without a further cast.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText detailsEt;

  @NonNull
  public final TextView detailsTypeBtn;

  @NonNull
  public final ImageButton iBtn0;

  @NonNull
  public final ImageButton iBtn1;

  @NonNull
  public final ImageButton iBtn2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText orderNumEt;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Despite its name, relativeLayout1 is looked up and stored as a LinearLayout, so the element
   * with that id must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout relativeLayout1;

  @NonNull
  public final TextView statusBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so construction goes only through bind once every view has been found.
   */
  private ActivityServeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressEt, @NonNull ImageButton backBtn, @NonNull TextView confirmButton,
      @NonNull EditText detailsEt, @NonNull TextView detailsTypeBtn, @NonNull ImageButton iBtn0,
      @NonNull ImageButton iBtn1, @NonNull ImageButton iBtn2, @NonNull LinearLayout linearLayout2,
      @NonNull EditText nameEt, @NonNull EditText orderNumEt, @NonNull EditText phoneEt,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout relativeLayout1,
      @NonNull TextView statusBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.backBtn = backBtn;
    this.confirmButton = confirmButton;
    this.detailsEt = detailsEt;
    this.detailsTypeBtn = detailsTypeBtn;
    this.iBtn0 = iBtn0;
    this.iBtn1 = iBtn1;
    this.iBtn2 = iBtn2;
    this.linearLayout2 = linearLayout2;
    this.nameEt = nameEt;
    this.orderNumEt = orderNumEt;
    this.phoneEt = phoneEt;
    this.relativeLayout = relativeLayout;
    this.relativeLayout1 = relativeLayout1;
    this.statusBtn = statusBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always gets the layout's own root; when
    // attachToParent is true, attaching happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_serve_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, address_et first and title_tv last. For example, a layout
   * lacking both iBtn1 and phone_et fails on iBtn1, the seventh id checked, and phone_et is never
   * reached.
   */
  @NonNull
  public static ActivityServeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.address_et;
      EditText addressEt = rootView.findViewById(id);
      if (addressEt == null) {
        break missingId;
      }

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

      id = R.id.details_et;
      EditText detailsEt = rootView.findViewById(id);
      if (detailsEt == null) {
        break missingId;
      }

      id = R.id.detailsType_btn;
      TextView detailsTypeBtn = rootView.findViewById(id);
      if (detailsTypeBtn == null) {
        break missingId;
      }

      id = R.id.iBtn0;
      ImageButton iBtn0 = rootView.findViewById(id);
      if (iBtn0 == null) {
        break missingId;
      }

      id = R.id.iBtn1;
      ImageButton iBtn1 = rootView.findViewById(id);
      if (iBtn1 == null) {
        break missingId;
      }

      id = R.id.iBtn2;
      ImageButton iBtn2 = rootView.findViewById(id);
      if (iBtn2 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEt = rootView.findViewById(id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.orderNum_et;
      EditText orderNumEt = rootView.findViewById(id);
      if (orderNumEt == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      LinearLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = rootView.findViewById(id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast to ConstraintLayout
      // here.
      return new ActivityServeInfoBinding((ConstraintLayout) rootView, addressEt, backBtn,
          confirmButton, detailsEt, detailsTypeBtn, iBtn0, iBtn1, iBtn2, linearLayout2, nameEt,
          orderNumEt, phoneEt, relativeLayout, relativeLayout1, statusBtn, titleTv);
    }
    // Converts the id of the first missing view into its package:type/entry name, so the exception
    // identifies it by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
