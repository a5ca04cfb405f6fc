/*
 * Shows order history rows in a RecyclerView, with a null entry in order_list standing for a
 * loading row at that position. The constructor adds a scroll listener to the given RecyclerView.
 * When the last visible position reaches the last list index and no load is pending, it calls
 * OnLoadMoreListener.loadMore and sets isLoading until the caller calls setLoaded. Each history
 * row shows pick-up and drop-off details with the business and client names in bold, and styling
 * that depends on order status. A tap on the row opens HistoryDetailActivity with the order id.
 */
package co.cyrevex.partner.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.HistoryDetailActivity;
import co.cyrevex.partner.Interfaces.OnLoadMoreListener;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomTypefaceSpan;
import co.cyrevex.partner.models.OrderHistory;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public String type;

    /**
     * Rebuilt on every bind, so these hold only the most recently bound row's text.
     */
    private SpannableStringBuilder mSpannableStringBusiness;
    private SpannableStringBuilder mSpannableStringDestination;
    ArrayList<OrderHistory> order_list;
    /**
     * Stops loadMore from firing again on each scroll event while a load is pending. Only
     * setLoaded clears it.
     */
    private boolean isLoading=false;
    private int lastVisibleItem;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int HISTORY_ITEM_VIEW=0,LOADING_ITEM_VIEW=1;

    /**
     * r must already have a GridLayoutManager, or the cast fails. E.g. with 20 entries, a scroll
     * that makes position 19 visible calls loadMore once, and later scrolls do nothing until
     * setLoaded.
     */
    public HistoryAdapter(Context mContext, ArrayList<OrderHistory> order_list,String type,RecyclerView r) {

        this.mContext=mContext;
        this.order_list=order_list;
        this.type=type;

        final GridLayoutManager l=(GridLayoutManager)r.getLayoutManager();

        r.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem=l.findLastVisibleItemPosition();
                // isLoading is set even when no listener is registered, so a scroll that happens
                // before setOnLoadMoreListener blocks later loads until setLoaded is called.
                if (order_list!=null && !isLoading && lastVisibleItem==order_list.size()-1){

                    if (mOnLoadMoreListener!=null)
                        mOnLoadMoreListener.loadMore();

                    isLoading=true;
                }
            }
        });
    }

    /**
     * Call once a load finishes, so the next scroll to the end can call loadMore again.
     */
    public void setLoaded(){

        this.isLoading=false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener){

        this.mOnLoadMoreListener=mOnLoadMoreListener;
    }



    /**
     * Returns null for a view type other than the two codes.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType==HISTORY_ITEM_VIEW) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
            return new MyViewHolder(itemView);
        }
        else if (viewType==LOADING_ITEM_VIEW){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_loading_list_item, parent, false);
            return new LoadingViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            final OrderHistory history = order_list.get(position);
            final MyViewHolder history_holder = (MyViewHolder) holder;
            history_holder.ref_value.setText("" + history.getOrder_id());
            history_holder.date.setText("" + history.getDate());
            // Built as "Business, Street[, Apartment], City, State Zip". The apartment part is
            // left out when it is empty, and getApart_no must not be null.
            mSpannableStringBusiness = new SpannableStringBuilder(history.getDispensary_name()+", "+history.getPick_up().getStreet()+
                    (history.getPick_up().getApart_no().isEmpty() ? "":", "+history.getPick_up().getApart_no())+
                    ", "+history.getPick_up().getCity()+ ", "+history.getPick_up().getState()+" "+history.getPick_up().getZip());
            // The bold span covers only the business name, from index 0 to the name's length.
            mSpannableStringBusiness.setSpan(history_holder.boldTypeFaceSpan, 0,  history.getDispensary_name().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            history_holder.pharmacy.setText(mSpannableStringBusiness);

            // The house or building number and the apartment are each left out when empty.
            mSpannableStringDestination = new SpannableStringBuilder(history.getClient_first_name()+" "+history.getClient_last_name()+", "
                    +history.getDrop_off().getStreet()+(history.getDrop_off().getHouse_building_no().isEmpty() ? "":", "+history.getDrop_off().getHouse_building_no())
                    +(history.getDrop_off().getApart_no().isEmpty() ? "" : ", "+history.getDrop_off().getApart_no())+", "+history.getDrop_off().getCity()+ ", "+history.getDrop_off().getState()+" "+history.getDrop_off().getZip());
            // The span length is first name plus last name plus 1 for the space. E.g. "Ann" and
            // "Lee" give 3 + 3 + 1 = 7, covering "Ann Lee".
            mSpannableStringDestination.setSpan(history_holder.boldTypeFaceSpan, 0, history.getClient_first_name().length()+history.getClient_last_name().length()+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            history_holder.destination_street.setText(mSpannableStringDestination);

            history_holder.source_address.setText(history.getPick_up().getCity() + " " + history.getPick_up().getState() + " " + history.getPick_up().getZip());
            history_holder.destination_city_state.setText(history.getDrop_off().getCity() + " " + history.getDrop_off().getState() + " " + history.getDrop_off().getZip());
            history_holder.amount.setText(history.getCollected_amount() + "");
            // Status 5 gets the source circle and shows the collection tag. Status 6 gets the
            // destination circle, hides the tag and replaces the amount. For any other status, the
            // background and tag keep whatever the layout or an earlier bind left.
            if (history.getOrderStatus() == 5) {
                history_holder.layoutDestination.setBackgroundResource(R.drawable.source_circle);
                history_holder.collection_tag.setVisibility(View.VISIBLE);
            } else if (history.getOrderStatus() == 6) {
                history_holder.layoutDestination.setBackgroundResource(R.drawable.destination_circle);
                history_holder.collection_tag.setVisibility(View.GONE);
                history_holder.amount.setText("Order Returned");
            }

            history_holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,HistoryDetailActivity.class);
                    // The id is read from the text set on ref_value during bind, so it is the
                    // order id as a string.
                    intent.putExtra("order_id",""+history_holder.ref_value.getText().toString());
                    mContext.startActivity(intent);
                }
            });

        }else if (holder instanceof LoadingViewHolder)
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
    }

    /**
     * A null entry marks the loading row, and every non-null entry is a history row.
     */
    @Override
    public int getItemViewType(int position) {

        return order_list.get(position)==null ? LOADING_ITEM_VIEW : HISTORY_ITEM_VIEW;
    }

    @Override
    public int getItemCount() {
       return order_list.size();
    }

    /**
     * Looks up the row's views once and builds the spans used to bold names in the address lines.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout row,layoutDestination;
        TextView ref_value,ref_tag,date,pharmacy,source_address,destination_street,destination_city_state,collection_tag,amount;
        ImageView detail;
        TypefaceSpan regularTypefaceSpan,boldTypeFaceSpan;
        Typeface spartanMBTypeface;
        Typeface spartanMBBoldTypeface;

        public MyViewHolder(View itemView) {
            super(itemView);

            row = (RelativeLayout) itemView.findViewById(R.id.row_rl);
            ref_tag = (TextView) itemView.findViewById(R.id.tv_ref_tag);
            ref_value = (TextView) itemView.findViewById(R.id.ref_value);
            date =  (TextView) itemView.findViewById(R.id.tv_date);
            pharmacy = (TextView) itemView.findViewById(R.id.tv_phrmacy_name_street);
            source_address =  (TextView) itemView.findViewById(R.id.tv_city_state_zip);
            destination_street =  (TextView) itemView.findViewById(R.id.tv_target_street);
            destination_city_state =  (TextView) itemView.findViewById(R.id.tv_target_city_state_zip);
            collection_tag =  (TextView) itemView.findViewById(R.id.tv_collection_tag);
            amount =   (TextView) itemView.findViewById(R.id.amount);
            detail =   (ImageView) itemView.findViewById(R.id.see_histroy_detail);
            layoutDestination=(RelativeLayout)itemView.findViewById(R.id.rl_dest);
            setTypeFace();
            // These spans are created after setTypeFace so that they wrap the faces it loaded.
            regularTypefaceSpan=new CustomTypefaceSpan("",spartanMBTypeface);
            boldTypeFaceSpan=new CustomTypefaceSpan("",spartanMBBoldTypeface);


        }

        /**
         * Loads both faces from assets. It applies the regular face to the detail text and the
         * bold face to ref_tag and amount.
         */
        public void setTypeFace(){
            if(spartanMBTypeface == null) {
                spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_PATH);
            }
            if(spartanMBBoldTypeface == null){
                spartanMBBoldTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.BOLD_FONT_PATH);
            }
            if(spartanMBTypeface!=null){
                ref_value.setTypeface(spartanMBTypeface);
                date.setTypeface(spartanMBTypeface);
                pharmacy.setTypeface(spartanMBTypeface);
                source_address.setTypeface(spartanMBTypeface);
                destination_street.setTypeface(spartanMBTypeface);
                destination_city_state.setTypeface(spartanMBTypeface);
                collection_tag.setTypeface(spartanMBTypeface);
            }
            if(spartanMBBoldTypeface!=null){
               ref_tag.setTypeface(spartanMBBoldTypeface);
               amount.setTypeface(spartanMBBoldTypeface);
            }

        }
    }

    /**
     * Holds the progress bar shown for a null entry in order_list.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        public LoadingViewHolder(View v) {
            super(v);
            progressBar=(ProgressBar)v.findViewById(R.id.progreeeBar);
        }
    }
}
