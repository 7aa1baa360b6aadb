/*
 * Holds typed, final references to nine child views of the fragment_main_home_cloud layout. The
 * public constructor asks mapBindings for an array of views keyed by the id table, and the private
 * constructor then casts each slot into its field. The bind factory first routes the view through
 * checkTag with the layout's tag. Fields are set once during construction and read directly by
 * callers afterwards.
 */
package com.sellarel.mcloud.kidney.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.sellarel.mcloud.kidney.R;
import com.sellarel.widget.databinding.PlainBinding;

/**
 * Binding for fragment_main_home_cloud: the service bar (search entry, or the followed service
 * with its entries), the followed-services entry and the card list.
 */
public class HomeCloudBinding extends PlainBinding {

    /**
     * Ids fill slots in order starting at 1, so search_service_view lands in slot 1 and
     * recycler_view in slot 9, matching the reads in the private constructor; reordering only this
     * list would put views in the wrong fields.
     */
    private static final SparseIntArray sViewsWithIds = viewsWithIds(1,
            R.id.search_service_view, R.id.service_layout, R.id.service_avatar, R.id.service_title,
            R.id.schedule_view, R.id.service_entry_view, R.id.service_tab_view,
            R.id.subscribed_services_view, R.id.recycler_view);

    public final View searchServiceView;

    public final View serviceLayout;

    public final ImageView serviceAvatar;

    public final TextView serviceTitle;

    public final View scheduleView;

    public final View serviceEntryView;

    public final View serviceTabView;

    public final View subscribedServicesView;

    public final EasyRecyclerView recyclerView;

    public HomeCloudBinding(DataBindingComponent bindingComponent, View root) {
        // The size 10 is one more than the nine ids, covering slots 0 through 9; adding a view
        // means adding an id, raising this count and reading the new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private HomeCloudBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Slot 0 is never read here, and a slot holding an object of another type makes its cast
        // throw ClassCastException.
        this.searchServiceView = (View) bindings[1];
        this.serviceLayout = (View) bindings[2];
        this.serviceAvatar = (ImageView) bindings[3];
        this.serviceTitle = (TextView) bindings[4];
        this.scheduleView = (View) bindings[5];
        this.serviceEntryView = (View) bindings[6];
        this.serviceTabView = (View) bindings[7];
        this.subscribedServicesView = (View) bindings[8];
        this.recyclerView = (EasyRecyclerView) bindings[9];
    }

    public static HomeCloudBinding bind(View view, DataBindingComponent bindingComponent) {
        return new HomeCloudBinding(bindingComponent, checkTag(view, "layout/fragment_main_home_cloud_0"));
    }
}
