/*
 * View binding for the activity_create_clockin_splan_select_address layout. inflate inflates the
 * layout detached, adds it to the parent when asked, and then calls bind. bind looks up each
 * required child by id in a fixed order and builds the binding only if every one is found. The
 * first missing view stops the lookups, and bind throws a NullPointerException naming that view's
 * resource. img_1 and space_selete_address must exist but are not kept as fields.
 */
package com.tortevik.module_clockin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.tortevik.module_clockin.R;

public final class ActivityCreateClockinSplanSelectAddressBinding implements ViewBinding {
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Taken from the view passed to bind, which is cast to LinearLayout, so the layout root must
     * be one.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Bound from btn_gps_location_reset.
     */
    @NonNull
    public final Button resetLocationButton;

    /**
     * Bound from et_search_product.
     */
    @NonNull
    public final EditText searchEdit;

    /**
     * Bound from img_delete.
     */
    @NonNull
    public final ImageButton deleteButton;

    /**
     * Bound from iv_dimiss_dialog.
     */
    @NonNull
    public final ImageView dismissIcon;

    /**
     * Bound from mv_select_address.
     */
    @NonNull
    public final MapView mapView;

    /**
     * Bound from rv_list.
     */
    @NonNull
    public final RecyclerView addressList;

    /**
     * img1 and spaceSeleteAddress are accepted but not stored, so their only effect is the
     * presence check in bind.
     */
    private ActivityCreateClockinSplanSelectAddressBinding(@NonNull LinearLayout root,
                                                           @NonNull Button btnGpsLocationReset,
                                                           @NonNull EditText etSearchProduct,
                                                           @NonNull ImageView img1,
                                                           @NonNull ImageButton imgDelete,
                                                           @NonNull ImageView ivDimissDialog,
                                                           @NonNull MapView mvSelectAddress,
                                                           @NonNull RecyclerView rvList,
                                                           @NonNull Space spaceSeleteAddress) {
        this.root = root;
        this.resetLocationButton = btnGpsLocationReset;
        this.searchEdit = etSearchProduct;
        this.deleteButton = imgDelete;
        this.dismissIcon = ivDimissDialog;
        this.mapView = mvSelectAddress;
        this.addressList = rvList;
    }

    @NonNull
    public static ActivityCreateClockinSplanSelectAddressBinding bind(@NonNull View rootView) {
        // Always holds the id being looked up, so after a break it names exactly the view that was
        // missing.
        int id;
        // A successful pass returns from inside this block, so the code after it runs only when a
        // lookup breaks out.
        missingId:
        {
            id = R.id.btn_gps_location_reset;
            // Each found view is cast to the type the layout is expected to use, and a different
            // widget type there would fail the cast.
            Button btnGpsLocationReset = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnGpsLocationReset == null) {
                break missingId;
            }
            id = R.id.et_search_product;
            EditText etSearchProduct = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etSearchProduct == null) {
                break missingId;
            }
            id = R.id.img_1;
            ImageView img1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }
            id = R.id.img_delete;
            ImageButton imgDelete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }
            id = R.id.iv_dimiss_dialog;
            ImageView ivDimissDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDimissDialog == null) {
                break missingId;
            }
            id = R.id.mv_select_address;
            MapView mvSelectAddress = (MapView) ViewBindings.findChildViewById(rootView, id);
            if (mvSelectAddress == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            // Required even though the binding discards it.
            id = R.id.space_selete_address;
            Space spaceSeleteAddress = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceSeleteAddress == null) {
                break missingId;
            }

            return new ActivityCreateClockinSplanSelectAddressBinding((LinearLayout) rootView,
                    btnGpsLocationReset,
                    etSearchProduct,
                    img1,
                    imgDelete,
                    ivDimissDialog,
                    mvSelectAddress,
                    rvList,
                    spaceSeleteAddress);
        }
        // The full resource name, not the numeric id, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityCreateClockinSplanSelectAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and then added explicitly; when attachToParent is
        // true, parent must not be null despite the annotation.
        View root = inflater.inflate(R.layout.activity_create_clockin_splan_select_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run the same way whether or not the view was attached.
        return bind(root);
    }
}
