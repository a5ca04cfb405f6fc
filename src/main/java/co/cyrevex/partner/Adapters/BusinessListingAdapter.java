/*
 * Lists outlets with their business name, street and business image, and marks the one whose id
 * equals selected_id with a check icon. Tapping a row forwards its position to the hosting
 * BusinessListingActivity, which handles the selection. The adapter does not change selected_id
 * itself.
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

import co.cyrevex.partner.BusinessListingActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.Outlets;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class BusinessListingAdapter extends RecyclerView.Adapter<BusinessListingAdapter.ServerHolder> {

    public Context mContext;
    ArrayList<Outlets> outlets;
    /**
     * Outlet id to mark as selected; it is compared against each Outlets id during binding.
     */
    public int selected_id;

    public BusinessListingAdapter(Context mContext, ArrayList<Outlets> mResult, int selected_id) {
        this.mContext = mContext;
        this.outlets = mResult;
        this.selected_id = selected_id;
    }

    @Override
    public ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outlet_listing_row, parent, false);
        return new ServerHolder(view);
    }

    @Override
    public void onBindViewHolder(ServerHolder holder, int position) {
        Outlets result = outlets.get(position);
        holder.name.setText("" + result.getBusiness().getName());
        holder.url.setText("" + result.getStreet());

        // Loads a half-size thumbnail first, then the full image, and caches both the original
        // data and the transformed result on disk.
        Glide.with(mContext)
                .load(result.getBusiness().getUrl())
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.pic);

        // Both branches are needed because holders are recycled: without the GONE case, a reused
        // row could keep the check icon from another outlet.
        if(result.getId() == selected_id){
            holder.cb.setVisibility(View.VISIBLE);
        } else {
            holder.cb.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return outlets.size();
    }


    public class ServerHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView url;
        ImageView cb;
        ImageView pic;

        Typeface spartanMBTypeface;
        Typeface spartanMBBoldTypeface;

        public ServerHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            url = (TextView) itemView.findViewById(R.id.url);
            cb = (ImageView) itemView.findViewById(R.id.cb);
            pic = (ImageView) itemView.findViewById(R.id.pic);

            // The cast requires the Context passed to the constructor to be a
            // BusinessListingActivity; any other Context throws ClassCastException on tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BusinessListingActivity)mContext).setOutletSelection(
                            getAdapterPosition());

                }
            });
            setTypeFace();

        }

        /**
         * Each holder starts with null typeface fields, so the constructor's call loads both fonts
         * from assets for every new holder; the regular font goes to the street line and the bold
         * font to the name.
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
