/*
 * Finds the product row's image and name views once, then refreshes them whenever setProductModel
 * or invalidateAll runs. executeBindings is the single place that copies the model into the views.
 */
package com.cyrevex.partner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.cyrevex.partner.R;
import co.cyrevex.partner.models.VariantSearchResponse;

/**
 * Binding of layout itemview_product_variant, written by hand in the form the data-binding
 * compiler gives (the layout is plain XML here). Its variable productModel is shown as the
 * layout's expressions would: the product's image through the "itemImage" binding adapter
 * (VariantSearchResponse.loadImage) and its name as text. Setting the variable applies it at once.
 */
public class ItemviewProductVariantBinding extends HandWrittenBinding {

    private final ImageView ivProductImage;
    private final TextView tvProductName;
    /**
     * Null until setProductModel runs; executeBindings copes with that by passing a null image and
     * name.
     */
    private VariantSearchResponse mProductModel;

    public ItemviewProductVariantBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivProductImage = root.findViewById(R.id.iv_product_image);
        tvProductName = root.findViewById(R.id.tv_product_name);
    }

    public void setProductModel(VariantSearchResponse productModel) {
        mProductModel = productModel;
        // Applied at once rather than scheduled, so the views show the new model before the setter
        // returns, for example during a RecyclerView bind.
        executeBindings();
    }

    @Override
    protected void executeBindings() {
        // A null model still reaches loadImage and setText with null values, and setText(null)
        // shows empty text instead of the previous product's name.
        String image = mProductModel == null ? null : mProductModel.getImage();
        String name = mProductModel == null ? null : mProductModel.getName();
        VariantSearchResponse.loadImage(ivProductImage, image);
        tvProductName.setText(name);
    }

    @Override
    public void invalidateAll() {
        // Re-runs the bindings with the current model, since there are no dirty flags to reset.
        executeBindings();
    }
}
