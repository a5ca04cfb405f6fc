/*
 * Shows each OrderedVariant of an order as an editable row: name, description, quantity, a summary
 * of modifiers, add-ons and left-out options, unit price and subtotal, plus a picture loaded with
 * Glide. Add, remove, undo and price taps go to ProductUpdateListener with the position the row
 * was bound at, and picture taps go to ImageClickListener with the loaded drawable. The two flags
 * given to the constructor decide whether quantity controls and the price edit icon appear. A row
 * whose item is marked removed shows the undo layout in place of its controls.
 */
package co.cyrevex.partner.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.Option;
import co.cyrevex.partner.models.Option__;
import co.cyrevex.partner.models.OrderedVariant;
import co.cyrevex.partner.models.SelectedModifier;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class EditProductAdapter extends RecyclerView.Adapter<EditProductAdapter.MyViewHolder> {

    /**
     * Used for Glide requests and, from the view holder, for loading fonts from assets.
     */
    public Context mContext;
    /**
     * Read only by isAllChecked. This class never changes it from 0, but it is public, so callers
     * may set it.
     */
    public int check_count = 0;
    ArrayList<OrderedVariant> product_list;
    /**
     * edit_quantity shows cartLayout on rows not marked removed. edit_price shows the edit icon
     * and makes price_layout clickable.
     */
    boolean edit_quantity,edit_price;
    private Activity activity;
    private ProductUpdateListener updateListener;
    private ImageClickListener imageClickListener;

    /**
     * The Context must be an Activity, or the cast throws ClassCastException. The list is kept by
     * reference, so callers change rows by changing it and notifying the adapter. updateListener
     * is called with no null check, so it must not be null; imageClickListener may be null.
     */
    public EditProductAdapter(Context mContext, ArrayList<OrderedVariant> product_list,ProductUpdateListener listener,ImageClickListener imageClickListener,boolean edit_quantity,boolean edit_price){

        this.mContext=mContext;
        this.updateListener=listener;
        this.activity=(Activity)this.mContext;
        this.product_list=product_list;
        this.imageClickListener=imageClickListener;
        this.edit_quantity=edit_quantity;
        this.edit_price=edit_price;
    }


    /**
     * viewType is ignored: every row uses itemview_edit_product, inflated without attaching so
     * that RecyclerView can add it.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemview_edit_product,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The click listeners below capture this bind-time position. A row that moves without a
        // rebind would report its old index.
        final OrderedVariant product=product_list.get(position);
        holder.name.setText(""+product.getVariant().getName());
        holder.potencies.setText(""+product.getVariant().getDiscription());
        holder.quantity.setText(product.getQuantity());
        holder.item=position;

        // getImg_url() must not be null, since equals is called on it. With an empty URL no load
        // is started, and the row's earlier request, picture and click handler are cleared.
        if (!product.getVariant().getImg_url().equals(""))
        Glide.with(mContext).load(product.getVariant().getImg_url()).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomViewTarget<ImageView, Drawable>(holder.pic) {
                    // The load is tied to pic, so a new bind cancels it. The click listener is
                    // attached only once the drawable has loaded, so the listener can hand that
                    // same drawable to imageClickListener. Until then this adapter sets no listener
                    // on pic.
                    @Override
                    public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        holder.pic.setImageDrawable(resource);
                        holder.pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (imageClickListener!=null)
                                imageClickListener.imageClicked(view,resource);
                            }
                        });
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                    // A cleared request takes its picture and click handler with it.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable drawable) {
                        holder.pic.setImageDrawable(drawable);
                        holder.pic.setOnClickListener(null);
                    }
                });
        else
            Glide.with(mContext).clear(holder.pic);



        // The summary is built in three sections: modifiers, then add-ons, then left-out options.
        // An empty result hides the TextView.
        StringBuilder builder = new StringBuilder();
        if (product.getModifiers() != null && product.getModifiers().size()>0) {

            for (SelectedModifier modifier : product.getModifiers()) {
                // Skips a modifier whose title already starts a line so far, so a repeated title is
                // shown once. Each kept line ends in "\n", e.g. "Size : Large\n".
                if (!("\n" + builder).contains("\n" + modifier.getTitle() + " : ")) {

                    builder.append(modifier.getTitle() + " : ");
                    builder.append(modifier.getOptions().getTitle());
                    builder.append("\n");
                }
                }
        }

        // With an empty builder, options "Cheese" and "Bacon" give "Add-Ons : Cheese, Bacon".
        // After "Size : Large\n" they give "Size : Large\nAdd-Ons : Cheese, Bacon". Whether to
        // write the header or a comma depends on whether "Add-Ons" already appears anywhere in the
        // text.
        if (product.getAddons() != null && product.getAddons().getOptions()!=null && product.getAddons().getOptions().size()>0) {


            for (Option__ option : product.getAddons().getOptions()) {
                if (builder.toString().equals("")) {
                    builder.append("Add-Ons : "+option.getTitle());
                    continue;
                }
                if (!builder.toString().contains("Add-Ons")) {

                    builder.append("Add-Ons : ");
                }
                else
                    builder.append(", ");
                builder.append(option.getTitle());
            }
        }
        if (product.getNoOptions() != null && product.getNoOptions().getOptions()!=null && product.getNoOptions().getOptions().size()>0) {


            // start marks where this section begins, so only the first left-out option gets the
            // header. With an empty builder, "Onion" and "Garlic" give "Without Onion, Garlic" (no
            // colon). After "Add-Ons : Cheese" they give "Add-Ons : Cheese\nWithout : Onion,
            // Garlic".
            int start = builder.length();
            for (Option option : product.getNoOptions().getOptions()) {
                if (builder.toString().equals("")) {
                    builder.append("Without "+option.getTitle());
                    continue;
                }
                if (builder.length() == start) {

                    builder.append("\nWithout : ");
                }
                else
                    builder.append(", ");
                builder.append(option.getTitle());
            }
        }
        // GONE rather than INVISIBLE, so a row with no extras takes no space for the summary.
        if (builder.toString().isEmpty())
            holder.tvModifiers.setVisibility(View.GONE);
        else {
            holder.tvModifiers.setVisibility(View.VISIBLE);
            holder.tvModifiers.setText(builder.toString());
        }

        // Handlers are set again on every bind, so a recycled holder never keeps the previous
        // item's handlers.
        holder.addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateListener.addProduct(position, product);
            }
        });
        holder.removeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateListener.removeProduct(position,product);
            }
        });
        // E.g. a quantity of "2" shows as " x 2".
        holder.itemQuantity.setText(" x "+product.getQuantity());
        holder.unitPrice.setText(getParsedPrice(product.getVariant().getUnit_price()));
        holder.subtotal.setText(getParsedPrice(product.getSub_total()));

        // A removed item shows only the undo layout. Otherwise the quantity controls show only if
        // edit_quantity is set, and the undo layout is hidden either way.
        if (product.isRemoved()) {
            holder.undoLayout.setVisibility(View.VISIBLE);
            holder.cartLayout.setVisibility(View.GONE);
        }
        else
        {
            if (edit_quantity) {
                holder.cartLayout.setVisibility(View.VISIBLE);
                holder.undoLayout.setVisibility(View.GONE);
            }
            else {
                holder.cartLayout.setVisibility(View.GONE);
                holder.undoLayout.setVisibility(View.GONE);
            }
        }

        // Clears the removed flag before notifying the listener. notifyDataSetChanged then rebinds
        // every row, so this row's controls reappear under the rules above.
        holder.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.undoLayout.setVisibility(View.GONE);
                product.setRemoved(false);
                updateListener.undoRemoveItem(position);
                notifyDataSetChanged();
            }
        });

        // The listener is cleared when price editing is off, so a recycled holder cannot keep a
        // handler from an earlier bind.
        if (edit_price) {
            holder.edit.setVisibility(View.VISIBLE);
            holder.price_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateListener.updateProductPrice(position);
                }
            });
        }
        else {
            holder.edit.setVisibility(View.GONE);
            holder.price_layout.setOnClickListener(null);
        }

    }

    /**
     * Strips the "Rs " prefix and all commas, parses what is left as a double, formats it with
     * Utils.priceFormatter and adds "Rs " back. E.g. "Rs 1,250.5" is parsed as 1250.5. Text that
     * is not numeric after stripping throws NumberFormatException, and null throws
     * NullPointerException.
     */
    private String getParsedPrice(String price){

        price = price.replace("Rs ", "");
        if(price.contains(","))
            price = price.replace(",", "");
        price = Utils.priceFormatter(Double.parseDouble(price));
        price = "Rs "+price;
        return price;
    }

    /**
     * True only when check_count equals the number of items. An empty list with the count at 0
     * returns true.
     */
    public boolean isAllChecked(){
        if(check_count==product_list.size())
            return true;
        else
            return false;
    }

    @Override
    public int getItemCount() {
       return product_list.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only sets values and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout row;
        TextView name,potencies,quantity,itemQuantity,unitPrice,tvModifiers,subtotal;
        ImageView pic;
        ImageView undoButton,editItem;
        /**
         * Set to the position on each bind.
         */
        int item;
        final TextView addItem,removeItem;
        LinearLayout cartLayout,price_layout;
        Typeface spartanMBTypeface;
        Typeface spartanMBBoldTypeface;
        RelativeLayout undoLayout;
        ImageView edit;


        public MyViewHolder(View itemView) {
            super(itemView);

            row = (RelativeLayout) itemView.findViewById(R.id.rl);
            name = (TextView) itemView.findViewById(R.id.item_name);
            potencies = (TextView) itemView.findViewById(R.id.item_potencies);
            quantity = (TextView) itemView.findViewById(R.id.tvProductCount);
            itemQuantity = (TextView) itemView.findViewById(R.id.item_quantity);
            unitPrice = (TextView) itemView.findViewById(R.id.item_unit_price);
            tvModifiers = (TextView) itemView.findViewById(R.id.item_addons);
            pic =  (ImageView) itemView.findViewById(R.id.item_pic);
            cartLayout =(LinearLayout)itemView.findViewById(R.id.llCart);
            subtotal = (TextView) itemView.findViewById(R.id.item_subtotal);
            addItem = (TextView) itemView.findViewById(R.id.tvAdd);
            removeItem = (TextView) itemView.findViewById(R.id.tvRemove);
            undoLayout = (RelativeLayout)itemView.findViewById(R.id.rl_undo);
            undoButton = (ImageView) itemView.findViewById(R.id.iv_undo);
            edit = (ImageView) itemView.findViewById(R.id.edit);
            price_layout = (LinearLayout) itemView.findViewById(R.id.price_layout);
            setTypeFace();
        }
        /**
         * The font fields start null, so each new holder loads both faces from assets. Only the
         * regular face is applied here, to name, potencies and quantity.
         */
        public void setTypeFace(){
            if(spartanMBTypeface == null) {
                spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_PATH);
            }
            if(spartanMBBoldTypeface == null){
                spartanMBBoldTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.BOLD_FONT_PATH);
            }
            if(spartanMBTypeface!=null){
                name.setTypeface(spartanMBTypeface);
                potencies.setTypeface(spartanMBTypeface);
                quantity.setTypeface(spartanMBTypeface);
            }

        }

    }

    /**
     * The int is the adapter position the row was bound at. Add and remove also receive the item
     * itself.
     */
    public interface ProductUpdateListener {
        void addProduct(int i,OrderedVariant variant);
        void removeProduct(int i,OrderedVariant variant);
        void undoRemoveItem(int i);
        void updateProductPrice(int i);
    }

    /**
     * Gets the tapped view and the drawable Glide delivered for that row.
     */
    public interface ImageClickListener{
        void imageClicked(View view,Drawable drawable);
    }
}
