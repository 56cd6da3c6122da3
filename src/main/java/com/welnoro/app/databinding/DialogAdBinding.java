/*
 * Binds the dialog_ad layout, a ConstraintLayout root holding an ImageView, a GifImageView and
 * three Guidelines, to final fields. inflate creates the tree and hands it to bind. bind finds the
 * five children in order and builds the binding only when every one is present.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final GifImageView gifIv;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn and serves only as an anchor for
   * constraints. It must still be present under its ID, or bind throws.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  private DialogAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull GifImageView gifIv, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.gifIv = gifIv;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The root is added to parent below, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a failed lookup reports that one.
    int id;
    // Leaving the block by break skips the return, so the code after it runs only on failure. For
    // example, with guideline2 absent, id is R.id.guideline2 and guideline3 is never searched.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gif_iv;
      GifImageView gifIv = rootView.findViewById(id);
      if (gifIv == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      return new DialogAdBinding((ConstraintLayout) rootView, closeIv, gifIv, guideline1, guideline2,
          guideline3);
    }
    // getResourceName expands the ID to its package:type/entry name. It throws
    // Resources.NotFoundException itself if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
