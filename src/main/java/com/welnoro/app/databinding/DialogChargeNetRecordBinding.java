/*
 * Inflates or binds the dialog_charge_net_record layout and holds typed references to its
 * LinearLayout root, an export LinearLayout, a RecyclerView and two TextViews. Callers use inflate
 * to create the view, or bind when it already exists. Both paths check all four child IDs before
 * the constructor runs, so a returned binding has no null fields.
 */
package com.welnoro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.welnoro.app.R;

public final class DialogChargeNetRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exportLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title1Tv;

  @NonNull
  public final TextView titleTv;

  private DialogChargeNetRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exportLl, @NonNull RecyclerView recyclerView,
      @NonNull TextView title1Tv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.exportLl = exportLl;
    this.recyclerView = recyclerView;
    this.title1Tv = title1Tv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeNetRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeNetRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand rather than passed to the inflater, so bind always
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.dialog_charge_net_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeNetRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.export_ll;
      LinearLayout exportLl = rootView.findViewById(id);
      if (exportLl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title1_tv;
      TextView title1Tv = rootView.findViewById(id);
      if (title1Tv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; the cast assumes the root itself is a
      // LinearLayout.
      return new DialogChargeNetRecordBinding((LinearLayout) rootView, exportLl, recyclerView,
          title1Tv, titleTv);
    }
    // Converts the failing ID into its resource name; if export_ll is missing, the three later
    // lookups never run and it alone is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
