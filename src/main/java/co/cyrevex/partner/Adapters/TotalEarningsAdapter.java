/*
 * Shows earnings split into groups, one row per group. Each row shows a date taken from the
 * group's first earning and holds a nested vertical list bound to an EarningsAdapter over that
 * group. The outer list is kept as passed to the constructor, and the row count follows its size.
 */
package co.cyrevex.partner.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.Earning;

import java.util.ArrayList;

public class TotalEarningsAdapter extends RecyclerView.Adapter<TotalEarningsAdapter.MyViewHolder> {
    Context mContext;
    ArrayList<ArrayList<Earning>> mDriverEarnings;

    public TotalEarningsAdapter(Context mContext, ArrayList<ArrayList<Earning>> mDriverEarnings) {
        this.mContext = mContext;
        this.mDriverEarnings = mDriverEarnings;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.earnings_list_row_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ArrayList<Earning> earnings = mDriverEarnings.get(position);
        if (earnings.size() > 0) {
            Earning earning = earnings.get(0);
            try {
                // Keeps the text before the first space, and a value with no space is shown whole.
                // An exception, such as one from a null date, is caught and the raw value is set
                // instead.
                String[] date = earning.getDeliveryDate().split(" ");
                holder.tvDate.setText(date[0]);
            } catch (Exception e) {
                holder.tvDate.setText(earning.getDeliveryDate());
            }

            // A new inner adapter is built on every bind, so a recycled row never keeps the items
            // of the group it showed before. The third argument is passed empty.
            EarningsAdapter adapter = new EarningsAdapter(mContext, earnings, "");

            holder.mRecyclerView.setAdapter(adapter);
        } else {
            // An empty group clears both the date and the inner list, so a reused row shows
            // nothing from its last position.
            holder.tvDate.setText("");
            holder.mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDriverEarnings.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        RecyclerView mRecyclerView;
        Typeface spartanMBTypeface, spartanMBBoldTypeface;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            mRecyclerView = itemView.findViewById(R.id.rv_earning_items);
            // The layout manager is set once per holder because the inner RecyclerView is reused
            // across binds, and only its adapter changes.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            setTypeFace();
        }

        /**
         * The font asset is loaded only when this holder has none cached, so each new holder
         * creates its own Typeface.
         */
        public void setTypeFace(){
            if(spartanMBTypeface == null)
                spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_PATH);
            if(spartanMBTypeface != null) {
                tvDate.setTypeface(spartanMBTypeface);
            }
        }
    }
}
