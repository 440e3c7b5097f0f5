/*
 * Binds the views of R.layout.activity_confirm_buy_voice_pack under a RelativeLayout root. The
 * layout holds two includes, info and layoutHeader, and each found view is wrapped in its own
 * binding class before construction. bind checks four children in order, info, confirmBuyGrade,
 * levelLayout and layoutHeader, and throws on the first one it cannot find. The inflate overloads
 * only create the tree and then delegate to bind.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortevik.module_common.databinding.CommonBaseHeaderBinding;
import com.tortevik.module_common.widget.GradeView;
import com.tortevik.wcy.R;

public final class ActivityConfirmBuyIxmeLinBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the included info section, giving typed access to that section's children.
   */
  @NonNull
  public final LayoutConfirmBuyIxmeLinBinding info;

  @NonNull
  public final GradeView confirmBuyGrade;

  @NonNull
  public final CommonBaseHeaderBinding layoutHeader;

  /**
   * Stores the rootView, info, confirmBuyGrade and layoutHeader arguments and checks none of them;
   * bind supplies them after its lookups succeed.
   */
  public ActivityConfirmBuyIxmeLinBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutConfirmBuyIxmeLinBinding info, @NonNull GradeView confirmBuyGrade,
      @NonNull LinearLayout levelLayout, @NonNull CommonBaseHeaderBinding layoutHeader) {
    this.rootView = rootView;
    this.info = info;
    this.confirmBuyGrade = confirmBuyGrade;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmBuyIxmeLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmBuyIxmeLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_confirm_buy_voice_pack, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmBuyIxmeLinBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break from any lookup jumps past the return to the error code, where id still identifies
    // the failed lookup.
    missingId: {
      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Built right after info is found; a failure in any later lookup discards it along with the
      // exception.
      LayoutConfirmBuyIxmeLinBinding binding_info = LayoutConfirmBuyIxmeLinBinding.bind(info);

      id = R.id.confirmBuyGrade;
      GradeView confirmBuyGrade = ViewBindings.findChildViewById(rootView, id);
      if (confirmBuyGrade == null) {
        break missingId;
      }

      // levelLayout must be present in the layout, or bind throws here.
      id = R.id.levelLayout;
      LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      CommonBaseHeaderBinding binding_layoutHeader = CommonBaseHeaderBinding.bind(layoutHeader);

      // Casting to RelativeLayout requires that root type; another root fails with
      // ClassCastException.
      return new ActivityConfirmBuyIxmeLinBinding((RelativeLayout) rootView, binding_info,
          confirmBuyGrade, levelLayout, binding_layoutHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
