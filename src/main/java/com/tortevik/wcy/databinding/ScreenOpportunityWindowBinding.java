/*
 * Binds a window layout with a LinearLayout root to a search field, list, confirm and reset texts,
 * and a background view. Both inflate overloads build the tree from a fixed layout resource and
 * hand the root to bind. bind checks six children in order, mixing numeric ids with two from the
 * imported R class. It constructs the binding only when every lookup succeeds, and otherwise
 * throws a NullPointerException naming the first missing id.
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

public final class ScreenOpportunityWindowBinding implements ViewBinding {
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

  public ScreenOpportunityWindowBinding(@NonNull LinearLayout rootView,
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
  public static ScreenOpportunityWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenOpportunityWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root itself; parent is used only
    // for layout params.
    View root = inflater.inflate(2131493256, parent, false);
    if (attachToParent) {
      // Attached here after inflation, so bind works on the new root and not on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenOpportunityWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The id is stored before each lookup, so a break leaves it naming the missing view; a missing
    // reset text, for example, leaves 2131297699.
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

      // The background view is checked last, so a tree lacking several children reports the
      // earliest missing one instead.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, R.id.view_bg);
      if (viewBg == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException.
      return new ScreenOpportunityWindowBinding((LinearLayout) rootView, searchEdit, closeImage,
          orderList, confirmText, resetText, viewBg);
    }
    // Reached only through a break; getResourceName makes the failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
