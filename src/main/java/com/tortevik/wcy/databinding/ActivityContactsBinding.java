/*
 * Binds the activity_contacts layout, rooted in a LinearLayout, to a button, an image, a list, a
 * header binding and three text views. The inflate overloads produce the tree and hand its root to
 * bind. bind checks each child in a fixed order and throws on the first one it cannot find. Two of
 * the lookups use literal numeric ids, while the rest use R.id constants. Only when all seven
 * children exist does bind construct the object, wrapping the header include in
 * CommonBaseHeaderBinding first.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.wcy.R;

public final class ActivityContactsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Nested binding for the included header; the header's children are accessed through it.
   */
  @NonNull
  public final CommonBaseHeaderBinding layoutHeader;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSubName;

  @NonNull
  public final AppCompatTextView tvTag;

  /**
   * Assigns each argument to its field without checks; bind is the path that guarantees the views
   * exist.
   */
  public ActivityContactsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivTop,
      @NonNull RecyclerView rvList, @NonNull CommonBaseHeaderBinding layoutHeader,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSubName,
      @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivTop = ivTop;
    this.rvList = rvList;
    this.layoutHeader = layoutHeader;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated standalone, with no layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view equal to the layout root, while parent, when given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    // A true flag with a null parent leads to NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Leaving this block by break skips the return, so reaching the code after it means the lookup
    // for the current id failed.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivTop;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // Found by a literal numeric id; if it is absent, the error message uses the name that
      // getResourceName resolves for that number.
      id = 2131297319;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Header lookup by literal numeric id; the found view is wrapped in its binding on the next
      // line, before the text views are checked.
      id = 2131297479;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_layoutHeader = CommonBaseHeaderBinding.bind(layoutHeader);

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      AppCompatTextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the tree has another root type,
      // even after every child lookup has succeeded.
      return new ActivityContactsBinding((LinearLayout) rootView, btnConfirm, ivTop, rvList,
          binding_layoutHeader, tvName, tvSubName, tvTag);
    }
    // Resolves the failed id to its resource name for the message; an id with no matching resource
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
