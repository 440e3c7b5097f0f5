/*
 * Holds direct references to the child views of one layout whose root is a LinearLayout, so
 * callers reach those views through fields instead of repeated lookups. The inflate overloads
 * build the view tree from a fixed layout resource and pass its root to bind. bind searches that
 * tree for each required child by id, wraps the nested header child in its own binding, and builds
 * this object only when every lookup succeeds. If any child is absent, bind stops at the first one
 * and throws with that id's resource name.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CommonBaseHeaderBinding commonHeader;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final RelativeLayout rowFour;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noteText;

  /**
   * Only bind calls this after checking every view for null, so the NonNull fields hold for
   * instances it returns.
   */
  public FragmentMyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CommonBaseHeaderBinding commonHeader,
      @NonNull ShapeableImageView avatarImage, @NonNull RelativeLayout rowOne,
      @NonNull RelativeLayout rowTwo, @NonNull RelativeLayout rowThree,
      @NonNull RelativeLayout rowFour, @NonNull RelativeLayout rowFive,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView extraText, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.commonHeader = commonHeader;
    this.avatarImage = avatarImage;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true returns the parent, not the
    // new root, and bind needs the root. The parent is still passed so the inflater can give the
    // root layout params suited to that container.
    View root = inflater.inflate(2131493096, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the returned binding still points at the
      // inflated root and not at parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // For example, if the ConstraintLayout is found but the header is not, id is 2131296717 when
    // control leaves the block.
    missingId: {
      id = 2131296553;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, 2131296553);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131296717;
      // Looked up as a plain View because it only serves as the root passed to the nested header
      // binding below.
      View commonHeader = ViewBindings.findChildViewById(rootView, 2131296717);
      if (commonHeader == null) {
        break missingId;
      }
      // The header binding runs its own lookups and can throw for a child missing inside the
      // header, before the later views here are checked.
      CommonBaseHeaderBinding binding_commonHeader = CommonBaseHeaderBinding.bind(commonHeader);

      id = 2131296765;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, 2131296765);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131297164;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, 2131297164);
      if (rowOne == null) {
        break missingId;
      }

      id = 2131297165;
      RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, 2131297165);
      if (rowTwo == null) {
        break missingId;
      }

      id = 2131297169;
      RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, 2131297169);
      if (rowThree == null) {
        break missingId;
      }

      id = 2131297170;
      RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, 2131297170);
      if (rowFour == null) {
        break missingId;
      }

      id = 2131297171;
      RelativeLayout rowFive = ViewBindings.findChildViewById(rootView, 2131297171);
      if (rowFive == null) {
        break missingId;
      }

      id = 2131297307;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, 2131297307);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297629;
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131297629);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297633;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131297633);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297634;
      TextView valueText = ViewBindings.findChildViewById(rootView, 2131297634);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297635;
      TextView amountText = ViewBindings.findChildViewById(rootView, 2131297635);
      if (amountText == null) {
        break missingId;
      }

      id = 2131297636;
      TextView dateText = ViewBindings.findChildViewById(rootView, 2131297636);
      if (dateText == null) {
        break missingId;
      }

      id = 2131297637;
      TextView extraText = ViewBindings.findChildViewById(rootView, 2131297637);
      if (extraText == null) {
        break missingId;
      }

      id = 2131297638;
      TextView noteText = ViewBindings.findChildViewById(rootView, 2131297638);
      if (noteText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMyBinding((LinearLayout) rootView, constraintLayout, binding_commonHeader,
          avatarImage, rowOne, rowTwo, rowThree, rowFour, rowFive, refreshLayout, titleText,
          subtitleText, valueText, amountText, dateText, extraText, noteText);
    }
    // Reached only through a break, and turns the numeric id into its full resource name for the
    // message; an id unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
