/*
 * Shows variant search results through a data-bound row layout and reports the tapped result to
 * the item click listener. Each bind puts the result into the binding as its product model and
 * sets a click handler on the row root.
 */
package co.cyrevex.partner.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.R;
import co.cyrevex.partner.models.VariantSearchResponse;

import com.cyrevex.partner.databinding.ItemviewProductVariantBinding;

import java.util.List;

public class ProductVariantsAdapter extends RecyclerView.Adapter<ProductVariantsAdapter.ViewHolder> {

    private List<VariantSearchResponse> mData;
    private Context context;
    private ItemClickListener mListener;



    public ProductVariantsAdapter(Context context, List<VariantSearchResponse> data, ItemClickListener listener) {
        this.mData = data;
        this.context = context;
        this.mListener = listener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with no parent drops any root layout params, so full width and wrapped height
        // are set here before the binding attaches to the view.
        View v = LayoutInflater.from(context).inflate(R.layout.itemview_product_variant,null);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ItemviewProductVariantBinding productVariantBinding = DataBindingUtil.bind(v);
        return new ViewHolder(productVariantBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemviewProductVariantBinding binding;

        public ViewHolder(@NonNull ItemviewProductVariantBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public void bindView(VariantSearchResponse item){

            binding.setProductModel(item);
            // The lambda captures this bind's item, and a rebind replaces it, so a tap reports the
            // item the row currently shows.
            binding.getRoot().setOnClickListener(v->mListener.onItemClick(item));
        }
    }

    /**
     * Called with the search result of the tapped row.
     */
    public interface ItemClickListener {
        public void onItemClick(VariantSearchResponse item);
    }
}
