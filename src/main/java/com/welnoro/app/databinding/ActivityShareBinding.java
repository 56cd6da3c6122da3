/*
 * Binds the views of the activity_share layout to typed final fields, so callers can reach them
 * without their own lookups. A caller starts with one of the inflate methods, or calls bind on a
 * view that already exists. inflate builds the view tree and hands its root to bind. bind finds
 * each required child by ID and passes them all to the private constructor, so a binding belongs
 * to exactly one view tree and a new tree needs a new binding.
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

import pl.droidsonroids.gif.GifImageView;

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind sets it by casting the view it was given, so it is the same
   * object the caller inflated or supplied.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agreeBtn;

  @NonNull
  public final LinearLayout agreeV;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView directionTv;

  @NonNull
  public final ImageView eyeBtn;

  @NonNull
  public final GifImageView gifIv;

  @NonNull
  public final TextView goToAdmin;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView phoneEt;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView unbindTv;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView agreeBtn,
      @NonNull LinearLayout agreeV, @NonNull ImageButton backBtn, @NonNull TextView codeBtn,
      @NonNull EditText codeEt, @NonNull TextView confirmButton, @NonNull TextView directionTv,
      @NonNull ImageView eyeBtn, @NonNull GifImageView gifIv, @NonNull TextView goToAdmin,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull TextView phoneEt, @NonNull TextView privacyTv,
      @NonNull EditText pwdEt, @NonNull RelativeLayout relativeLayout, @NonNull TextView titleTv,
      @NonNull TextView unbindTv) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.agreeV = agreeV;
    this.backBtn = backBtn;
    this.codeBtn = codeBtn;
    this.codeEt = codeEt;
    this.confirmButton = confirmButton;
    this.directionTv = directionTv;
    this.eyeBtn = eyeBtn;
    this.gifIv = gifIv;
    this.goToAdmin = goToAdmin;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.phoneEt = phoneEt;
    this.privacyTv = privacyTv;
    this.pwdEt = pwdEt;
    this.relativeLayout = relativeLayout;
    this.titleTv = titleTv;
    this.unbindTv = unbindTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root takes no layout parameters from a
   * container and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root; attaching is done by hand below, so one path serves both
    // cases.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child is reported only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Looks up the 21 child views in a fixed order and stops at the first one that is absent.
   * findViewById searches rootView and all its descendants, so the IDs may sit at any depth.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failed lookup reports that one.
    int id;
    // Leaving this labeled block by break skips the return, so the code after the block runs only
    // when a lookup has failed.
    missingId: {
      id = R.id.agree_btn;
      ImageView agreeBtn = rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      // Example: if agree_btn is found but agree_v is not, id is R.id.agree_v at the break, and
      // the exception names agree_v.
      id = R.id.agree_v;
      LinearLayout agreeV = rootView.findViewById(id);
      if (agreeV == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.code_btn;
      TextView codeBtn = rootView.findViewById(id);
      if (codeBtn == null) {
        break missingId;
      }

      id = R.id.code_et;
      EditText codeEt = rootView.findViewById(id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.direction_tv;
      TextView directionTv = rootView.findViewById(id);
      if (directionTv == null) {
        break missingId;
      }

      id = R.id.eye_btn;
      ImageView eyeBtn = rootView.findViewById(id);
      if (eyeBtn == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      // If the view under gif_iv is of another class, assigning the generic findViewById result
      // throws ClassCastException before the null check runs.
      GifImageView gifIv = rootView.findViewById(id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.go_toAdmin;
      TextView goToAdmin = rootView.findViewById(id);
      if (goToAdmin == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.phone_et;
      TextView phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.pwd_et;
      EditText pwdEt = rootView.findViewById(id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unbind_tv;
      TextView unbindTv = rootView.findViewById(id);
      if (unbindTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all lookups succeeded.
      return new ActivityShareBinding((ConstraintLayout) rootView, agreeBtn, agreeV, backBtn,
          codeBtn, codeEt, confirmButton, directionTv, eyeBtn, gifIv, goToAdmin, linearLayout1,
          linearLayout2, linearLayout3, linearLayout4, linearLayout5, phoneEt, privacyTv, pwdEt,
          relativeLayout, titleTv, unbindTv);
    }
    // getResourceName expands the numeric ID to its package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and inflate never return a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
