/*
 * Holds typed references to the ten views of the activity_main layout beneath a ConstraintLayout
 * root, so callers use fields instead of repeated lookups. Both inflate overloads lead into bind,
 * which finds each view by ID and then either builds the holder through the private constructor or
 * throws, naming the first ID it could not find. Every field is final, so a binding never changes
 * after it is built, and getRoot returns the same root that bind received.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView bindTv;

  @NonNull
  public final GifImageView gifIv;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView personalBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second RecyclerView, separate from recyclerView and looked up by its own ID,
   * recyclernet_view.
   */
  @NonNull
  public final RecyclerView recyclernetView;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final Button scanBtn;

  @NonNull
  public final Button shopBtn;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores what it is given.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView bindTv, @NonNull GifImageView gifIv, @NonNull Guideline guideLine,
      @NonNull TextView personalBtn, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclernetView, @NonNull RelativeLayout relativeLayout2,
      @NonNull Button scanBtn, @NonNull Button shopBtn) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.bindTv = bindTv;
    this.gifIv = gifIv;
    this.guideLine = guideLine;
    this.personalBtn = personalBtn;
    this.recyclerView = recyclerView;
    this.recyclernetView = recyclernetView;
    this.relativeLayout2 = relativeLayout2;
    this.scanBtn = scanBtn;
    this.shopBtn = shopBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent;
    // parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching needs a non-null parent, and it happens before bind, so bind sees the same tree in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout or the cast in the return throws ClassCastException; each
   * lookup searches rootView and its descendants.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // A failed check breaks out of this labelled block with id still set to the ID just tried,
    // which skips the return. For example, if bind_tv is absent, bg_iv passes, id is R.id.bind_tv
    // when the break runs, and the message names that entry.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bind_tv;
      TextView bindTv = rootView.findViewById(id);
      if (bindTv == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      GifImageView gifIv = rootView.findViewById(id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.personal_btn;
      TextView personalBtn = rootView.findViewById(id);
      if (personalBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclernet_view;
      RecyclerView recyclernetView = rootView.findViewById(id);
      if (recyclernetView == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      Button scanBtn = rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.shop_btn;
      Button shopBtn = rootView.findViewById(id);
      if (shopBtn == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bgIv, bindTv, gifIv, guideLine,
          personalBtn, recyclerView, recyclernetView, relativeLayout2, scanBtn, shopBtn);
    }
    // getResourceName gives the package:type/entry form, ending in id/bind_tv in that example,
    // which is easier to read in a crash than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
