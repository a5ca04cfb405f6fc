/*
 * Lists returned products, each with a check box the user ticks to confirm the item, and tells the
 * hosting screen when every item is ticked. Ticks are stored per position in a SparseBooleanArray,
 * with a running tally in check_count. The check listener updates both and then compares the tally
 * with the list size through isAllChecked. When the host is a ReturnPendingItemsActivity, reaching
 * the size restyles its text view bolder, and dropping below the size restyles it lighter.
 */
package co.cyrevex.partner.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.R;
import co.cyrevex.partner.ReturnPendingItemsActivity;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.ReturnedProduct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class VerifyReturnedItemsAdapter extends RecyclerView.Adapter<VerifyReturnedItemsAdapter.MyViewHolder> {
    /**
     * Number of ticked boxes. The check listener raises and lowers it instead of counting from
     * checked, and isAllChecked compares it with the list size.
     */
    public int check_count=0;
    /** Whether each position's box is ticked, so a reused row shows its own product's tick. */
    private SparseBooleanArray checked = new SparseBooleanArray();
    public Context mContext;
    List<ReturnedProduct> product_list;
    private Activity activity;

    public VerifyReturnedItemsAdapter(Context mContext, List<ReturnedProduct> product_list) {
        this.mContext = mContext;
        // The cast throws ClassCastException unless the Context is an Activity. The Activity is
        // kept for the instanceof checks in the check listener.
        this.activity = (Activity)mContext;
        this.product_list=product_list;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_returning_item,parent,false);
        return new VerifyReturnedItemsAdapter.MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        final ReturnedProduct product = product_list.get(i);
        holder.name.setText(product.getName());
        holder.potencies.setText(product.getVariantDescription());
        holder.item=i;

        // getImgUrl() must not be null. An empty URL skips loading and clears the ImageView's
        // earlier request and picture.
        if(!product.getImgUrl().equals("")){
            Glide.with(mContext).load(product.getImgUrl()).thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.pic);
        } else {
            Glide.with(mContext).clear(holder.pic);
        }

        // The add-ons view is hidden on every row.
        holder.tvModifiers.setVisibility(View.GONE);

        // The quantity gets a leading " x ", so a return quantity of 2 reads " x 2".
        holder.itemQuantity.setText(" x "+product.getReturnQuantity());
        holder.unitPrice.setText(String.valueOf(product.getUnitPrice()));
        holder.subtotal.setText(product.getReturnSubTotal());

        // The listener is replaced on every bind, after the box takes this position's tick without
        // counting it. The tally stays correct only while every check change passes through this
        // listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked.get(i));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The tick is stored before the tally changes, so the box shows it again when this
                // position is rebound. The position i is the one captured at bind time.
                checked.put(i, isChecked);
                if(isChecked)
                {
                    // With three products, ticking the third box takes the tally from 2 to 3. That
                    // equals the list size, so the host is told to turn bolder.
                    check_count++;
                    Log.d("Current Checked Count",""+check_count);
                    if(isAllChecked()){
                        Log.d("All True",""+check_count);
                        if(activity instanceof ReturnPendingItemsActivity){
                            // Called on the activity class, not on the held activity instance.
                            ReturnPendingItemsActivity.changeBackGroundOfTextViewBolder();
                        }
                    }
                    else{
                        Log.d("Not All True",""+check_count);
                    }
                }
                else
                {
                    check_count--;
                    Log.d("Current Checked Count",""+check_count);
                    // Unchecking disables the button again once the tally falls below the list size.
                    if(!isAllChecked()){
                        if(activity instanceof ReturnPendingItemsActivity){
                            ReturnPendingItemsActivity.changeBackGroundOfTextViewLighter();
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return product_list.size();
    }

    /**
     * Finds the row's views once, when the holder is created. It calls setTypeFace from its
     * constructor, which loads fonts through the outer adapter's Context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout row;
        TextView name,potencies,itemQuantity,unitPrice,tvModifiers,subtotal;
        ImageView pic;
        CheckBox checkBox;
        int item;
        Typeface spartanMBTypeface, spartanMBBoldTypeface;

        public MyViewHolder(View itemView) {
            super(itemView);
            row=itemView.findViewById(R.id.rl);
            name=itemView.findViewById(R.id.item_name);
            potencies=itemView.findViewById(R.id.item_potencies);
            itemQuantity =itemView.findViewById(R.id.item_quantity);
            unitPrice=itemView.findViewById(R.id.item_unit_price);
            tvModifiers=itemView.findViewById(R.id.item_addons);
            pic=itemView.findViewById(R.id.item_pic);
            subtotal=itemView.findViewById(R.id.item_subtotal);
            checkBox=itemView.findViewById(R.id.check_item);

            setTypeFace();
        }

        /**
         * Each font is loaded from assets only if this holder has none yet. The regular face is
         * applied to the name and variant text only.
         */
        public void setTypeFace(){
            if(spartanMBTypeface == null)
                spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_PATH);
            if(spartanMBBoldTypeface == null)
                spartanMBBoldTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.BOLD_FONT_PATH);

            if(spartanMBTypeface != null) {
                name.setTypeface(spartanMBTypeface);
                potencies.setTypeface(spartanMBTypeface);
            }
            if(spartanMBBoldTypeface != null) {

            }
        }
    }
    /**
     * True only when the tally equals the list size exactly. An empty list with no ticks also
     * gives true, though no box then exists to fire the listener.
     */
    public boolean isAllChecked(){
        if(check_count==product_list.size()){
            return true;
        }
        return false;
    }

}
