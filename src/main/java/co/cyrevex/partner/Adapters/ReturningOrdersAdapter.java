/*
 * Shows one card per returning order with business name, order ID, return total, address and date,
 * plus a nested list of the order's returned products. The return button opens the pending-items
 * screen for that order. The navigation icon opens Google Maps directions to the order's
 * coordinates.
 */
package co.cyrevex.partner.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.R;
import co.cyrevex.partner.ReturnPendingItemsActivity;
import co.cyrevex.partner.models.ReturnItems;

import com.cyrevex.partner.databinding.ItemviewReturnigOrderBinding;

import java.util.List;

public class ReturningOrdersAdapter extends RecyclerView.Adapter<ReturningOrdersAdapter.MyViewHolder> {


    public Context mContext;
    private Activity activity;
    List<ReturnItems> product_list;
    ItemviewReturnigOrderBinding binding;

    public ReturningOrdersAdapter(Context mContext, List<ReturnItems> list) {
        this.mContext = mContext;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) mContext;
        product_list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field holds only the most recently inflated binding. Each holder keeps its own
        // binding, and onBindViewHolder uses that one.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.itemview_returnig_order, parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ReturningOrdersAdapter.MyViewHolder holder, final int position) {
        final ReturnItems returnItems = product_list.get(position);
        holder.binding.tvBusinessName.setText(returnItems.getBusinessName());
        holder.binding.refValue.setText(returnItems.getOrderId());
        holder.binding.amount.setText(returnItems.getOrderTotalReturn());
        holder.binding.tvPhrmacyNameStreet.setText(returnItems.getBusinessAddress());
        holder.binding.tvDate.setText(returnItems.getDate());
        // A new nested adapter is built on every bind, so a reused card shows this order's
        // products.
        holder.binding.rvReturnedItems.setAdapter(new ReturnedItemsAdapter(mContext, returnItems.getReturnedProduct()));
        holder.binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ReturnPendingItemsActivity.class);
                // The order ID is passed under the "order_id" extra key.
                intent.putExtra("order_id",returnItems.getOrderId());
                mContext.startActivity(intent);
            }
        });
        holder.binding.ivNavigateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With latitude 12.5 and longitude 77.1, the destination parameter reads
                // daddr=12.5,77.1.
                Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?&daddr=" + returnItems.getLatitude() + "," + returnItems.getLongitude());
                Intent googleMapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Pinning the package limits the intent to the Google Maps app. When that app is
                // not installed, resolveActivity returns null and the toast is shown, so
                // startActivity is never called without a handler.
                googleMapIntent.setPackage("com.google.android.apps.maps");
                if (googleMapIntent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(googleMapIntent);
                } else {
                    Toast.makeText(mContext, "Please install a maps application", Toast.LENGTH_LONG).show();

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return product_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemviewReturnigOrderBinding binding;
        public MyViewHolder(@NonNull ItemviewReturnigOrderBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }


}
