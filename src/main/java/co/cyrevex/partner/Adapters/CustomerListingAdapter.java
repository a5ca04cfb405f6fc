/*
 * Lists customers with their full name, country code and phone number, and profile image, and
 * reports a tapped customer to the hosting CustomerSelectionActivity. The list may be null;
 * getItemCount then reports 0, so no row is bound. Each holder loads its fonts once when built and
 * applies them to the phone line and the name line.
 */
package co.cyrevex.partner.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.CustomerSelectionActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.Customer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class CustomerListingAdapter extends RecyclerView.Adapter<CustomerListingAdapter.ServerHolder> {

    public Context mContext;
    ArrayList<Customer> customers;

    public CustomerListingAdapter(Context mContext, ArrayList<Customer> mResult) {
        this.mContext = mContext;
        this.customers = mResult;
    }

    @Override
    public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_listing_row, parent, false);
        return new ServerHolder(view);
    }

    @Override
    public void onBindViewHolder(ServerHolder holder, int position) {
        // Skips binding when the list is null or empty, which matches the condition under which
        // getItemCount reports no rows.
        if (customers!=null && customers.size()>0){
        Customer customer = customers.get(position);
        // The name is first and last name joined by one space; the second line is the country
        // code, a space, then the phone number.
        holder.name.setText(customer.getFirstname() + " " +customer.getLastname());
        holder.url.setText(customer.getCountrycode()+" "+customer.getPhonenumber());
        // The avatar drawable shows while the image loads, then a half-size thumbnail appears
        // before the full image, and both versions are cached on disk.
        Glide.with(mContext)
                .load(customer.getImage())
                .thumbnail(0.5f)
                .placeholder(R.drawable.avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.pic);

        }
    }

    @Override
    public int getItemCount() {
        if (customers!=null)
        return customers.size();
        else
            return 0;
    }


    public class ServerHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView url;
        TextView cb;
        ImageView pic;

        Typeface spartanMBTypeface;
        Typeface spartanMBBoldTypeface;

        public ServerHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            url = (TextView) itemView.findViewById(R.id.url);
            cb = (TextView) itemView.findViewById(R.id.cb);
            pic = (ImageView) itemView.findViewById(R.id.pic);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CustomerSelectionActivity)mContext).setCustomerSelection(
                            customers.get(getAdapterPosition()) );

                }
            });
            setTypeFace();
        }

        /**
         * The fields are null at construction, so the constructor's call loads both fonts for
         * every holder; the regular font goes to the phone line and the bold font to the name.
         */
        public void setTypeFace() {
            if (spartanMBTypeface == null)
                spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_PATH);

            if (spartanMBBoldTypeface == null)
                spartanMBBoldTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.BOLD_FONT_PATH);

            if (spartanMBTypeface!=null) {
                url.setTypeface(spartanMBTypeface);
            }
            if (spartanMBBoldTypeface!=null) {
                name.setTypeface(spartanMBBoldTypeface);
            }
        }
    }


}
