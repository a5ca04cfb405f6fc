/*
 * Maps layout resource ids and root-view tags to binding objects for the data-binding runtime.
 * getLayoutId turns a view's tag into a layout id, and getDataBinder uses that id to choose which
 * binding class to build around the view. Any id or tag outside the known set gives null or 0.
 */
package androidx.databinding;

import android.view.View;

import co.cyrevex.partner.R;

import com.cyrevex.partner.databinding.FragmentReturnItemsBinding;
import com.cyrevex.partner.databinding.ItemviewProductVariantBinding;
import com.cyrevex.partner.databinding.ItemviewReturnigOrderBinding;

/**
 * The class the data-binding compiler would generate; DataBindingUtil loads it by this name. It
 * maps the app's three binding layouts to their hand-written binding classes. DataBindingUtil.bind
 * finds the layout of an already inflated view by its root tag, so itemview_product_variant's root
 * carries android:tag="layout/itemview_product_variant_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_return_items) {
            return new FragmentReturnItemsBinding(component, view);
        } else if (layoutId == R.layout.itemview_product_variant) {
            return new ItemviewProductVariantBinding(component, view);
        } else if (layoutId == R.layout.itemview_returnig_order) {
            return new ItemviewReturnigOrderBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/itemview_product_variant_0".equals(tag)) {
            return R.layout.itemview_product_variant;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
