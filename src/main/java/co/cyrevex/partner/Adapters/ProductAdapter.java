/*
 * Binds each ordered item to a row with its name, description, quantity, subtotal, picture and one
 * summary text of its chosen modifiers, add-ons and left-out options. Each row has a checkbox. The
 * adapter keeps a check state for each position and a running count of checked boxes. When the
 * count reaches the list size, or drops below it, the adapter calls a static method on whichever
 * pickup or dropoff activity hosts it. A loaded picture becomes clickable and is passed, with its
 * view, to the image click listener.
 */
package co.cyrevex.partner.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.PackageDropoffActivity;
import co.cyrevex.partner.PackagePickupActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.Option;
import co.cyrevex.partner.models.Option__;
import co.cyrevex.partner.models.OrderedVariant;
import co.cyrevex.partner.models.SelectedModifier;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
    /**
     * The list is kept as given, and getItemCount and isAllChecked read its current size.
     */
    ArrayList<OrderedVariant> product_list;
    public Context mContext;
    public String type;
    private ImageClickListener imageClickListener;
    /**
     * Number of boxes the user has checked. It changes only through the listener set in
     * onBindViewHolder, and isAllChecked compares it with the list size.
     */
    public int check_count = 0;
    /** Whether each position's box is checked, so a reused row shows its own item's check. */
    private SparseBooleanArray checked = new SparseBooleanArray();
    private Activity activity;

    public ProductAdapter(Context mContext, ArrayList<OrderedVariant> list, String type, ImageClickListener listener) {
        this.mContext = mContext;
        this.imageClickListener = listener;
        // The context must be an Activity, or this cast throws ClassCastException. The result is
        // later tested against the pickup and dropoff activity types.
        this.activity = (Activity) mContext;
        product_list = list;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ProductAdapter.MyViewHolder holder, final int position) {
        final OrderedVariant l_item = product_list.get(position);
        // String concatenation turns a null name or description into the text "null" instead of
        // throwing.
        holder.name.setText(l_item.getVariant().getName() + "");
        holder.potencies.setText(l_item.getVariant().getDiscription() + "");
        holder.quantity.setText("Qty " + l_item.getQuantity());
        holder.price.setText(l_item.getSub_total());
        holder.item = position;

        // An empty URL clears the row's earlier request, picture and click handler. getImg_url must
        // not return null, or equals throws.
        if (!l_item.getVariant().getImg_url().equals("")) {

            // A custom view target ties the load to the row's image view, so a new bind cancels it,
            // and the loaded drawable can be handed to the click listener. The image click handler
            // is attached only after a load succeeds.
            Glide.with(mContext)
                    .load(l_item.getVariant()
                            .getImg_url())
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomViewTarget<ImageView, Drawable>(holder.pic) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            holder.pic.setImageDrawable(resource);
                            holder.pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imageClickListener.imageClicked(v, resource);
                                }
                            });
                        }

                        // A failed load sets no picture and attaches no click handler.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        // A cleared request takes its picture and click handler with it.
                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            holder.pic.setImageDrawable(placeholder);
                            holder.pic.setOnClickListener(null);
                        }
                    });

        } else {
            Glide.with(mContext).clear(holder.pic);
        }
        // The listener is replaced on each bind, after the box takes this position's check without
        // counting it. Checking adds one and unchecking subtracts one.
        // With 3 items, checking all three gives a count of 3, which equals the size, so the
        // bolder call runs. Unchecking one then gives 2, so the lighter call runs.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checked.get(position));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is stored before the count changes, so a later bind of this position
                // restores the box.
                checked.put(position, isChecked);
                if(isChecked){
                    check_count++;
                    Log.d("Current Checked Count",check_count+"");
                    if(isAllChecked()){
                        Log.d("All True",check_count+"");
                        if(activity instanceof PackagePickupActivity){
                            PackagePickupActivity.changeBackGroundOfTextViewBolder();
                        } else if(activity instanceof PackageDropoffActivity){
                            PackageDropoffActivity.changeBackGroundOfTextViewBolder();
                        }
                    } else{
                        Log.d("Not All True",check_count+"");
                        //nothing to do here
                    }
                } else{
                    check_count--;
                    Log.d("Current Checked Count",check_count+"");
                    if(isAllChecked()){
                        //nothing to do here
                    } else {
                        if(activity instanceof PackagePickupActivity){
                            PackagePickupActivity.changeBackGroundOfTextViewLighter();
                        }
                        else if(activity instanceof PackageDropoffActivity){
                            PackageDropoffActivity.changeBackGroundOfTextViewLighter();
                        }
                    }
                }
            }
        });

        // The summary is built in three passes: one "Title : option" line per modifier, then an
        // Add-Ons part, then a Without part. With modifier Size set to Large, add-ons A and B, and
        // left-out options P and Q, the text is "Size : Large\nAdd-Ons : A, B\nWithout : P, Q".
        StringBuilder addOns = new StringBuilder();
        if (l_item.getModifiers() != null && l_item.getModifiers().size() > 0) {

            for (SelectedModifier l_addon : l_item.getModifiers()) {
                // A modifier is skipped when a line so far already starts with its title, so a
                // repeated title yields one line.
                if (!("\n" + addOns).contains("\n" + l_addon.getTitle() + " : ")) {
                    addOns.append(l_addon.getTitle()).append(" : ");
                    // Each modifier line ends in a newline, so a following Add-Ons label starts on
                    // its own line.
                    addOns.append(l_addon.getOptions().getTitle()).append("\n");
                }
            }
        }
        if (l_item.getAddons() != null && l_item.getAddons().getOptions() != null && l_item.getAddons().getOptions().size() > 0) {

            for (Option__ l_amenity : l_item.getAddons().getOptions()) {
                // With no modifiers, the first add-on opens the part with its label. Later add-ons
                // fall to the else branch, where the label is already present, so a comma is
                // added: add-ons A and B give "Add-Ons : A, B".
                if (addOns.toString().equals("")) {
                    addOns.append("Add-Ons : " + l_amenity.getTitle());
                } else {
                    // The label check searches the whole text, so the label is added once, before
                    // the first add-on that follows modifier lines.
                    if (!addOns.toString().contains("Add-Ons")) {
                        addOns.append("Add-Ons : ");
                    } else {
                        addOns.append(", ");
                    }

                    addOns.append(l_amenity.getTitle());
                }
            }
        }

        if (l_item.getNoOptions() != null && l_item.getNoOptions().getOptions() != null && l_item.getNoOptions().getOptions().size() > 0) {
            // start marks where this part begins, so only the first option after earlier text gets
            // the newline and "Without : " prefix, and every later option gets a comma.
            int start = addOns.length();
            for (Option l_option : l_item.getNoOptions().getOptions()) {
                if (addOns.toString().equals("")) {
                    // When the text is still empty, the first option is written as "Without P"
                    // with no colon. The length then differs from start (0), so Q adds ", Q".
                    addOns.append("Without " + l_option.getTitle());
                } else {
                    if (addOns.length() == start) {
                        addOns.append("\nWithout : ");
                    } else {
                        addOns.append(", ");
                    }

                    addOns.append(l_option.getTitle());
                }
            }
        }

        holder.tvModifiers.setText(addOns.toString());
    }

    /**
     * True only when the count equals the current list size. For an empty list with nothing
     * checked, 0 equals 0, so the result is true.
     */
    public boolean isAllChecked(){
        return check_count == product_list.size();
    }

    @Override
    public int getItemCount() {
        return product_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout row;
        TextView name, potencies, quantity, price, tvModifiers;
        ImageView pic;
        Typeface spartanMBTypeface, spartanMBBoldTypeface;
        int item;
        CheckBox checkBox;

        /**
         * Each row view is looked up once here, then the fonts are applied.
         */
        public MyViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.rl);
            name = view.findViewById(R.id.item_name);
            potencies = view.findViewById(R.id.item_potencies);
            quantity = view.findViewById(R.id.item_quantity);
            price = view.findViewById(R.id.item_price);
            tvModifiers = view.findViewById(R.id.item_addons);
            pic = view.findViewById(R.id.item_pic);
            checkBox = view.findViewById(R.id.check_item);

            setTypeFace();
        }

        /**
         * Both typeface fields start null on each new holder, so every holder loads both fonts
         * from the asset paths in Constants. The name and description get the regular face and the
         * quantity gets the bold one.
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
                quantity.setTypeface(spartanMBBoldTypeface);

            }

            if (spartanMBBoldTypeface != null) {
            }

        }
    }

    /**
     * Receives the tapped image view and the drawable that Glide delivered for it.
     */
    public interface ImageClickListener{
        void imageClicked(View view,Drawable image);
    }

}
