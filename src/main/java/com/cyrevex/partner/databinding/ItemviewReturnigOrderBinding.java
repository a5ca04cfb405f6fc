/*
 * Resolves the eight views of one returning-order row in the constructor and keeps them as public
 * final fields, so the adapter sets texts, click handlers and the nested list on them directly.
 * Nothing is observed or re-bound automatically.
 */
package com.cyrevex.partner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.R;

/**
 * Binding of layout itemview_returnig_order, written by hand in the form the data-binding compiler
 * gives (the layout is plain XML here). The layout has no variables: ReturningOrdersAdapter fills
 * the views itself.
 */
public class ItemviewReturnigOrderBinding extends HandWrittenBinding {

    public final TextView amount;
    /**
     * Typed as a plain View, so only listeners and visibility can be used without a cast.
     */
    public final View btnReturn;
    public final ImageView ivNavigateIcon;
    public final TextView refValue;
    /**
     * A nested RecyclerView for the row's products; the code that fills the row must give it a
     * layout manager and an adapter before it shows anything.
     */
    public final RecyclerView rvReturnedItems;
    public final TextView tvBusinessName;
    public final TextView tvDate;
    public final TextView tvPhrmacyNameStreet;

    public ItemviewReturnigOrderBinding(DataBindingComponent component, View root) {
        super(component, root);
        amount = root.findViewById(R.id.amount);
        btnReturn = root.findViewById(R.id.btn_return);
        ivNavigateIcon = root.findViewById(R.id.iv_navigate_icon);
        refValue = root.findViewById(R.id.ref_value);
        rvReturnedItems = root.findViewById(R.id.rv_returned_items);
        tvBusinessName = root.findViewById(R.id.tv_business_name);
        tvDate = root.findViewById(R.id.tv_date);
        tvPhrmacyNameStreet = root.findViewById(R.id.tv_phrmacy_name_street);
    }
}
