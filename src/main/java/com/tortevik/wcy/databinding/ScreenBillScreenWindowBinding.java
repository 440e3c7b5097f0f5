/*
 * Binds a window layout with a LinearLayout root to its search field, list, two action texts and
 * background view. inflate builds the tree from a fixed layout resource and passes the root to
 * bind. bind looks up six children in a fixed order and builds the binding only when all are
 * present. Two of those ids come from the imported R class and the rest are numeric. A missing
 * child stops the lookups and raises a NullPointerException naming it.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sensetime.sample.common.motion.R;

public final class ScreenBillScreenWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final View backgroundView;

  public ScreenBillScreenWindowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEdit, @NonNull ImageView closeImage, @NonNull RecyclerView orderList,
      @NonNull TextView confirmText, @NonNull TextView resetText, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.orderList = orderList;
    this.confirmText = confirmText;
    this.resetText = resetText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBillScreenWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBillScreenWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(2131493254, parent, false);
    if (attachToParent) {
      // Added after inflation so bind still receives the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBillScreenWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is written before every lookup, so after a break it names the first view not found.
    missingId: {
      id = 2131296623;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, 2131296623);
      if (searchEdit == null) {
        break missingId;
      }

      id = 2131296746;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, 2131296746);
      if (closeImage == null) {
        break missingId;
      }

      // The recorded id and the lookup use the same R constant, so the error message names this
      // view if it is missing.
      id = R.id.rv_order;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, R.id.rv_order);
      if (orderList == null) {
        break missingId;
      }

      id = 2131297497;
      TextView confirmText = ViewBindings.findChildViewById(rootView, 2131297497);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131297699;
      TextView resetText = ViewBindings.findChildViewById(rootView, 2131297699);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
      if (viewBg == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or ClassCastException is thrown.
      return new ScreenBillScreenWindowBinding((LinearLayout) rootView, searchEdit, closeImage,
          orderList, confirmText, resetText, viewBg);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
