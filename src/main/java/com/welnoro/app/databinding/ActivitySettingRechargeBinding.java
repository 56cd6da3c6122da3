/*
 * Collects the eight required views of the activity_setting_recharge layout into final fields,
 * including a GifImageView from the pl.droidsonroids.gif library next to ordinary ImageView and
 * TextView widgets. Callers get an instance only through inflate or bind. inflate creates the tree
 * and delegates to bind, which checks the views one by one and throws for the first absent ID.
 * Because the private constructor is called only after those checks, every field of a returned
 * binding is non-null.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivitySettingRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView erTv;

  @NonNull
  public final ImageView ercode;

  /**
   * Declared as a GifImageView rather than a plain ImageView, so the layout must declare this view
   * with that class for the cast in bind to succeed.
   */
  @NonNull
  public final GifImageView gifIv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView qrTv;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleTv;

  private ActivitySettingRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView erTv, @NonNull ImageView ercode,
      @NonNull GifImageView gifIv, @NonNull TextView noticeTv, @NonNull TextView qrTv,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.erTv = erTv;
    this.ercode = ercode;
    this.gifIv = gifIv;
    this.noticeTv = noticeTv;
    this.qrTv = qrTv;
    this.relativeLayout = relativeLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here even when attaching is requested; addView below does
    // that, so inflate returns the root view itself.
    View root = inflater.inflate(R.layout.activity_setting_recharge, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Break target for the eight lookups; code after the block runs only when one of them found
    // nothing.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.er_tv;
      TextView erTv = (TextView) rootView.findViewById(id);
      if (erTv == null) {
        break missingId;
      }

      id = R.id.ercode;
      ImageView ercode = (ImageView) rootView.findViewById(id);
      if (ercode == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      // If gif_iv exists but is not a GifImageView, this cast throws ClassCastException before the
      // null check, so a type mismatch is not reported as a missing view.
      GifImageView gifIv = (GifImageView) rootView.findViewById(id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = (TextView) rootView.findViewById(id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.qr_tv;
      TextView qrTv = (TextView) rootView.findViewById(id);
      if (qrTv == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Argument order follows the constructor. erTv, noticeTv, qrTv and titleTv are all
      // TextViews, so swapping two of them would compile yet bind the wrong text.
      return new ActivitySettingRechargeBinding((ConstraintLayout) rootView, backBtn, erTv, ercode,
          gifIv, noticeTv, qrTv, relativeLayout, titleTv);
    }
    // Example: if back_btn and er_tv are found but ercode is not, id is R.id.ercode here and the
    // message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
