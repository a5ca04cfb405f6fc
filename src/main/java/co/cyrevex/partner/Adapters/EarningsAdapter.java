/*
 * Lists earnings rows, each with the dispensary image, its name with the first letter capitalised,
 * the order number, the amount and a payout status line. The numeric status picks the status text
 * and its color. Date text from the modified time is appended for deposited and rejected entries.
 */
package co.cyrevex.partner.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.Earning;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.MyViewHolder> {

    /**
     * mContext belongs to this adapter; type is static, so constructing a new adapter overwrites
     * it for every instance.
     */
    public Context mContext;
    public static String type = "";
    ArrayList<Earning> earnings;

    public EarningsAdapter(Context context, ArrayList<Earning> earnings, String type) {
        this.mContext = context;
        this.type = type;
        this.earnings = earnings;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.earning_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Earning earning = earnings.get(position);
        Glide.with(mContext)
                .load(earning.getDispensaryImage())
                .into(holder.mImageView);

        // Capitalises only the first character, so green leaf becomes Green leaf. An empty name
        // makes substring(0,1) throw, and a null name throws on the first call; both are caught
        // and the raw name is shown unchanged.
        String changeTitle = "";
        try {
            changeTitle = earning.getDispensaryName().substring(0,1).toUpperCase() + earning.getDispensaryName().substring(1);
        }
        catch (Exception e) {
            e.printStackTrace();
            changeTitle = earning.getDispensaryName();
        }
        holder.time.setText(changeTitle);
        // For an order id of 1042, this reads Order# 1042.
        holder.jobs.setText("Order# "+earning.getOrderId());
        holder.amount.setText( earning.getEarning());

        // Statuses 0 and 1 both show Future Payout in the same color; 2 shows Deposited at
        // followed by the modified time, and 3 shows Rejected at with it. Any other value sets
        // neither text nor color, so the line keeps whatever the layout or a previously bound row
        // left there.
        if (earning.getStatus() == 0) {
            holder.statustv.setText("Future Payout");
            holder.statustv.setTextColor(Color.parseColor("#F85A0A"));
        } else if (earning.getStatus() == 1) {
            holder.statustv.setText( "Future Payout");

            holder.statustv.setTextColor(Color.parseColor("#F85A0A"));
        } else if (earning.getStatus() == 2) {
            holder.statustv.setText( "Deposited at " +earning.getModified_on());

            holder.statustv.setTextColor(Color.parseColor("#46F80A"));
        } else if (earning.getStatus() == 3) {
            holder.statustv.setText( "Rejected at "+earning.getModified_on());

            holder.statustv.setTextColor(Color.parseColor("#F80A1F"));
        }

    }

    @Override
    public int getItemCount() {
        return earnings.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView time, jobs, amount, detail,statustv;

        Typeface spartanMBTypeface;
        Typeface spartanMBBoldTypeface;

        /**
         * Looks each view up once here so that binding only sets values on the cached references.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.image_view);
            time = (TextView) itemView.findViewById(R.id.date);
            amount = (TextView) itemView.findViewById(R.id.amount);
            jobs = (TextView) itemView.findViewById(R.id.num_of_jobs);
            detail = (TextView) itemView.findViewById(R.id.detail);
            statustv =  (TextView) itemView.findViewById(R.id.statustv);

            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            setTypeFace();
        }

        /**
         * Called once from the constructor, so each holder loads the regular font from assets and
         * applies it to the name, order, detail and amount lines; statustv keeps the layout's
         * font.
         */
        public void setTypeFace() {
            if (spartanMBTypeface == null)
                spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_PATH);

            if (spartanMBBoldTypeface == null)
                spartanMBBoldTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.BOLD_FONT_PATH);

            if (spartanMBTypeface!=null) {

                time.setTypeface(spartanMBTypeface);
                jobs.setTypeface(spartanMBTypeface);
                detail.setTypeface(spartanMBTypeface);
                amount.setTypeface(spartanMBTypeface);
            }
        }
    }
}
