/*
 * Wraps an inflated staff_screen_window layout and holds typed references to its close icon,
 * filter list, three text filters and the reset and confirm buttons. inflate turns the layout
 * resource into a view tree and passes it to bind, which runs the private constructor. The
 * constructor looks up every child once through find, so other code reads these fields instead of
 * searching the tree again. Every view is required: one missing id stops construction with an
 * exception naming that resource.
 */
package com.tortevik.wcy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortevik.wcy.R;

/**
 * Binding for staff_screen_window: the staff filter groups, three text filters, reset, confirm and close.
 */
public final class StaffScreenWindowBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView btnClose;
  @NonNull public final RecyclerView rvScreen;
  @NonNull public final EditText etThirdFilter;
  @NonNull public final EditText etFourthFilter;
  @NonNull public final EditText etFifthFilter;
  @NonNull public final Button btnReset;
  @NonNull public final Button btnConfirm;

  private StaffScreenWindowBinding(View root) {
    // The cast means the layout's root must be a LinearLayout; any other root fails here with a
    // ClassCastException.
    rootView = (LinearLayout) root;
    btnClose = find(root, R.id.iv_staff_screen_close);
    rvScreen = find(root, R.id.rv_staff_screen);
    etThirdFilter = find(root, R.id.et_staff_screen_third);
    etFourthFilter = find(root, R.id.et_staff_screen_fourth);
    etFifthFilter = find(root, R.id.et_staff_screen_fifth);
    btnReset = find(root, R.id.btn_reset);
    btnConfirm = find(root, R.id.btn_confirm);
  }

  private static <V extends View> V find(View root, int id) {
    V view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffScreenWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffScreenWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and is added afterwards only when asked, so the
    // root still gets layout params from a non-null parent. With attachToParent true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.staff_screen_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffScreenWindowBinding bind(@NonNull View rootView) {
    return new StaffScreenWindowBinding(rootView);
  }
}
