/*
 * Lists the products returned from one order in a read-only form of the editable product row,
 * showing name, variant description, return quantity, unit price, return subtotal and picture. The
 * modifier text and the cart controls are hidden on every bind, so the row offers no editing. The
 * order row adapter creates one instance of this adapter for each bound order's nested list.
 */
package co.cyrevex.partner.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.ReturnedProduct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ReturnedItemsAdapter extends RecyclerView.Adapter<ReturnedItemsAdapter.MyViewHolder> {

    List<ReturnedProduct> product_list;
    public Context mContext;
    public int check_count = 0;
    private Activity activity;

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public ReturnedItemsAdapter(Context mContext, List<ReturnedProduct> list) {
        this.mContext = mContext;
        this.activity = (Activity) mContext;
        product_list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_edit_product, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ReturnedItemsAdapter.MyViewHolder holder, final int position) {
        final ReturnedProduct l_item = product_list.get(position);

        holder.name.setText(l_item.getName());
        holder.potencies.setText(l_item.getVariantDescription());
        // The return quantity appears twice: as a bare number in the count view, and as text such
        // as " x 3" in the item quantity view when the quantity is 3.
        holder.quantity.setText(String.valueOf(l_item.getReturnQuantity()));
        holder.item = position;
        // getImgUrl must not return null, or equals throws. An empty URL skips the Glide load.
        if (!l_item.getImgUrl().equals("")) {

            Glide.with(mContext)
                    .load(l_item.getImgUrl())
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.pic);
        }
        // Both views are hidden on each bind rather than once at creation, so a reused row never
        // shows them.
        holder.tvModifiers.setVisibility(View.GONE);
        holder.itemQuantity.setText(" x " + l_item.getReturnQuantity());
        holder.unitPrice.setText(String.valueOf(l_item.getUnitPrice()));
        holder.subtotal.setText(l_item.getReturnSubTotal());
        holder.cartLayout.setVisibility(View.GONE);


    }


    @Override
    public int getItemCount() {
        return product_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout row;
        TextView name, potencies, quantity, subtotal, unitPrice, itemQuantity, tvModifiers;
        ImageView pic, editItem;
        Typeface spartanMBTypeface, spartanMBBoldTypeface;
        int item;
        final TextView addItem, removeItem;
        LinearLayout cartLayout;

        public MyViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.rl);
            name = view.findViewById(R.id.item_name);
            potencies = view.findViewById(R.id.item_potencies);
            quantity = view.findViewById(R.id.tvProductCount);
            itemQuantity = view.findViewById(R.id.item_quantity);
            unitPrice = view.findViewById(R.id.item_unit_price);
            tvModifiers = view.findViewById(R.id.item_addons);
            pic = view.findViewById(R.id.item_pic);
            subtotal = view.findViewById(R.id.item_subtotal);
            addItem= view.findViewById(R.id.tvAdd);
            removeItem = view.findViewById(R.id.tvRemove);
            cartLayout = view.findViewById(R.id.llCart);

            setTypeFace();
        }

        /**
         * Each new holder starts with null typeface fields, so it loads both fonts from the asset
         * paths in Constants. Only the regular face is applied, to the name, description and
         * count.
         */
        public void setTypeFace() {
            if (spartanMBTypeface == null) {
                spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(),
                        Constants.FONT_PATH);
            }
            if (spartanMBBoldTypeface == null) {
                spartanMBBoldTypeface = Typeface.createFromAsset(mContext.getAssets(),
                        Constants.BOLD_FONT_PATH);
            }

            if (spartanMBTypeface != null) {
                name.setTypeface(spartanMBTypeface);
                potencies.setTypeface(spartanMBTypeface);
                quantity.setTypeface(spartanMBTypeface);

            }

            if (spartanMBBoldTypeface != null) {
            }

        }
    }

}
