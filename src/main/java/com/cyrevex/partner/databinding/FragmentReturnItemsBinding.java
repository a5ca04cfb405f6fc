/*
 * Looks up the return-items screen's five views once, in the constructor, and exposes them as
 * final fields, so the fragment needs no further findViewById calls. The superclass tags the root
 * view, which lets the binding be recovered from that view later.
 */
package com.cyrevex.partner.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.cyrevex.partner.R;

/**
 * Binding of layout fragment_return_items, written by hand in the form the data-binding compiler
 * gives (the layout is plain XML here). The layout has no variables: only its views.
 */
public class FragmentReturnItemsBinding extends HandWrittenBinding {

    /**
     * Each field is null if the layout lacks that id, because findViewById returns null on a miss.
     */
    public final View noInternet;
    public final ProgressBar progressBar;
    public final RecyclerView rvReturnedItems;
    public final SwipeRefreshLayout swipeRefreshHistory;
    public final TextView tvNoOrder;

    /**
     * The root must be the inflated fragment_return_items view; any other root leaves some or all
     * of these fields null.
     */
    public FragmentReturnItemsBinding(DataBindingComponent component, View root) {
        super(component, root);
        noInternet = root.findViewById(R.id.no_internet);
        progressBar = root.findViewById(R.id.progressBar);
        rvReturnedItems = root.findViewById(R.id.rv_returned_items);
        swipeRefreshHistory = root.findViewById(R.id.swipe_refresh_history);
        tvNoOrder = root.findViewById(R.id.tv_no_order);
    }
}
