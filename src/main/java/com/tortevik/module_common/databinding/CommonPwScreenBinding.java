/*
 * Binds the screening popup from R.layout.common_pw_screen: inflate creates the tree, and bind
 * checks fifteen child IDs in a fixed order before building the binding. The constructor receives
 * every view found, but only eight children plus the LinearLayout root are kept in fields. The
 * edit text, both Groups, the search icon and three title texts are checked for presence and then
 * dropped. Any missing ID aborts binding with a NullPointerException naming that resource.
 */
package com.tortevik.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.R;

public final class CommonPwScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBgView;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView endTimeText;

  @NonNull
  public final View guideLine1;

  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final AppCompatTextView resetText;

  @NonNull
  public final View searchBgView;

  @NonNull
  public final AppCompatTextView startTimeText;

  /**
   * Parameters are positional and do not follow field order: tvReset becomes resetText,
   * viewSearchBg becomes searchBgView, and backBgView arrives second to last, so a direct caller
   * must match this exact sequence.
   */
  public CommonPwScreenBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText edSearch,
      @NonNull Group searchGroup, @NonNull Group timeGroup, @NonNull View guideLine1,
      @NonNull AppCompatImageView ivSearchIcon, @NonNull RecyclerView labelList,
      @NonNull AppCompatTextView confirmText, @NonNull AppCompatTextView endTimeText,
      @NonNull AppCompatTextView tvReset, @NonNull AppCompatTextView tvSearchTitle,
      @NonNull AppCompatTextView startTimeText, @NonNull AppCompatTextView tvTimeTitle,
      @NonNull AppCompatTextView tvTo, @NonNull View backBgView, @NonNull View viewSearchBg) {
    this.rootView = rootView;
    this.backBgView = backBgView;
    this.confirmText = confirmText;
    this.endTimeText = endTimeText;
    this.guideLine1 = guideLine1;
    this.labelList = labelList;
    this.resetText = tvReset;
    this.searchBgView = viewSearchBg;
    this.startTimeText = startTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPwScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPwScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The manual addView below does the
    // attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.common_pw_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPwScreenBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from ed_search through view_search_bg, and the first null stops the chain, so
    // later IDs are not looked up. For example, if group_time is absent, ed_search and
    // group_search were already found, id becomes R.id.group_time, and the message names that
    // entry rather than any later missing view.
    missingId: {
      id = R.id.ed_search;
      AppCompatEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      // Views checked only for presence, such as these Groups, must still exist in the layout, or
      // binding fails even though the binding never exposes them.
      id = R.id.group_search;
      Group searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.group_time;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.guide_line1;
      View guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      AppCompatTextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      AppCompatTextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_to;
      AppCompatTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.view_back_bg;
      View backBgView = ViewBindings.findChildViewById(rootView, id);
      if (backBgView == null) {
        break missingId;
      }

      id = R.id.view_search_bg;
      View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is a
      // different type.
      return new CommonPwScreenBinding((LinearLayout) rootView, edSearch, searchGroup, timeGroup,
          guideLine1, ivSearchIcon, labelList, confirmText, endTimeText, tvReset, tvSearchTitle,
          startTimeText, tvTimeTitle, tvTo, backBgView, viewSearchBg);
    }
    // getResourceName gives the package:type/name form of the failed ID, so the message identifies
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
