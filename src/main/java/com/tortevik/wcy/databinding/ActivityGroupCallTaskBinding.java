/*
 * Binds the children of a ConstraintLayout-rooted layout to typed fields, including two Group
 * widgets and two nested bindings for included layouts. Either inflate overload inflates the
 * layout and delegates to bind, which looks up every required child by id in a fixed order. The
 * order and release-title children are each wrapped in their own binding class as soon as they are
 * found, so their inner views are reached through those objects. If any lookup comes back null,
 * bind stops at that child and throws with its resource name; otherwise the constructor receives
 * all views at once.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.databinding.CommonBaseOrderBinding;

public final class ActivityGroupCallTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references together.
   */
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final Group gLoadingError;

  /**
   * Nested binding for the included order layout; it holds that layout's own children.
   */
  @NonNull
  public final CommonBaseOrderBinding order;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Nested header binding over the included title layout.
   */
  @NonNull
  public final CommonBaseHeaderBinding releaseTitle;

  @NonNull
  public final View topLine;

  public ActivityGroupCallTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bottomGroup, @NonNull Group gLoadingError, @NonNull AppCompatImageView imageView,
      @NonNull CommonBaseOrderBinding order, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonBaseHeaderBinding releaseTitle,
      @NonNull AppCompatTextView remarkTextView, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.gLoadingError = gLoadingError;
    this.order = order;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.releaseTitle = releaseTitle;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupCallTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupCallTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; attachment is left to the
    // addView below, so it happens only when attachToParent is true.
    View root = inflater.inflate(2131492940, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupCallTaskBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131296743;
      Group bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = 2131296750;
      Group gLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (gLoadingError == null) {
        break missingId;
      }

      id = 2131296896;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297148;
      // Looked up as a plain View and then handed to CommonBaseOrderBinding.bind, which binds the
      // included layout's inner views.
      View order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }
      CommonBaseOrderBinding binding_order = CommonBaseOrderBinding.bind(order);

      id = 2131297239;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297241;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297479;
      // Wrapped right after the null check, so a missing title view fails here with this id before
      // the header binding is attempted.
      View releaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (releaseTitle == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_releaseTitle = CommonBaseHeaderBinding.bind(releaseTitle);

      id = 2131297872;
      AppCompatTextView remarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextView == null) {
        break missingId;
      }

      id = 2131298259;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed; the root is cast to ConstraintLayout, matching
      // the getRoot return type.
      return new ActivityGroupCallTaskBinding((ConstraintLayout) rootView, bottomGroup,
          gLoadingError, imageView, binding_order, recyclerView, refreshLayout,
          binding_releaseTitle, remarkTextView, topLine);
    }
    // Uses the id of the first failed lookup. For example, if the image view is missing, the two
    // Group lookups have passed and id names the image view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
