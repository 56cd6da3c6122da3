/*
 * Gives typed access to the views of the activity_serve_list layout, including the RecyclerView
 * that shows the list. inflate builds the layout and passes its root to bind. bind checks the five
 * required ids in order and constructs the instance only when all are present.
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

public final class ActivityServeListBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the incoming view to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Stored as a RecyclerView; the element with id serve_list_view must be a RecyclerView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView serveListView;

  @NonNull
  public final TextView titleTv;

  private ActivityServeListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addTv,
      @NonNull ImageButton backBtn, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView serveListView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.backBtn = backBtn;
    this.relativeLayout = relativeLayout;
    this.serveListView = serveListView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so that bind gets this layout's root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_serve_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks add_tv, back_btn, relativeLayout, serve_list_view and title_tv in that order, recording
   * each id before its lookup. If serve_list_view were missing, the block exits on the fourth
   * check with id set to R.id.serve_list_view.
   */
  @NonNull
  public static ActivityServeListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.add_tv;
      TextView addTv = rootView.findViewById(id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.serve_list_view;
      RecyclerView serveListView = rootView.findViewById(id);
      if (serveListView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a ConstraintLayout fails
      // this cast.
      return new ActivityServeListBinding((ConstraintLayout) rootView, addTv, backBtn,
          relativeLayout, serveListView, titleTv);
    }
    // Resolves the failing id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
