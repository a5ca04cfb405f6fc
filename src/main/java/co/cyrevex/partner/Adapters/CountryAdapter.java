/*
 * Shows a country list with a flag, name and dial code per row, and acts as a picker for
 * CountryListActivity. Binding compares each row's displayed code with the static selected code to
 * decide on a check icon. A tap returns the tapped row's code to the caller and closes the
 * activity. Flags are looked up by name among drawable resources using the country's ISO code.
 */
package co.cyrevex.partner.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.CountryListActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.Country;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.MyViewHolder> {

    /**
     * mContext belongs to this adapter; selected_code is static, so each new adapter replaces the
     * selected code for every existing instance.
     */
    public Context mContext;
    public static String selected_code;
    ArrayList<Country> country_list;

    /**
     * Takes the concrete CountryListActivity because the click handler casts mContext back to it
     * to set the result and finish.
     */
    public CountryAdapter(CountryListActivity context, ArrayList<Country> country_list, String selected_code) {
        this.mContext = context;
        this.country_list = country_list;
        this.selected_code = selected_code;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Country country = country_list.get(position);

       holder.country_pic.setImageResource(getFlagResource(country));
       holder.country_name.setText(country.getName());
       // The displayed text, such as +44 for a dial code of 44, is what both the check below and
       // the click result use, so selected_code must include the leading plus sign.
       holder.country_code.setText("+" + country.getDialCode());

       // "+1" is shared by several countries; only United States is marked as selected
       if (holder.country_code.getText().toString().equals(selected_code)){
           // Example: with selected code +1, a row for Canada showing +1 gets no check, while the
           // row named United States in any letter case does.
           if (selected_code.equals("+1")){
               if (country.getName().toLowerCase().equals("united states"))
                   holder.selected_country.setVisibility(View.VISIBLE);
               else
                   holder.selected_country.setVisibility(View.GONE);
           }else
               holder.selected_country.setVisibility(View.VISIBLE);

       }else
           holder.selected_country.setVisibility(View.GONE);



    }

    /**
     * Builds a drawable name such as country_gb from ISO code GB and resolves it at runtime;
     * getIdentifier returns 0 when no such drawable exists.
     */
    private int getFlagResource(Country country) {
        String uri = "country_" + country.getIso().toLowerCase();
        return mContext.getResources().getIdentifier(uri, "drawable", mContext.getPackageName());
    }

    @Override
    public int getItemCount() {
        return country_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView country_name, country_code;
        ImageView country_pic;
        ImageView selected_country;

        Typeface spartanMBTypeface;
        Typeface spartanMBBoldTypeface;

        public MyViewHolder(View itemView) {
            super(itemView);

            country_code = (TextView) itemView.findViewById(R.id.tv_country_code);
            country_name = (TextView) itemView.findViewById(R.id.tv_country_name);
            country_pic = (ImageView) itemView.findViewById(R.id.iv_country_pic);
            selected_country = (ImageView) itemView.findViewById(R.id.iv_selected_country);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent result = new Intent();
                    // Reads the code back from the row's own text view, so the result is the
                    // plus-prefixed code currently shown, for example +44.
                    result.putExtra("code", ((TextView) itemView.findViewById(R.id.tv_country_code)).getText().toString());
                    ((ImageView) itemView.findViewById(R.id.iv_selected_country)).setVisibility(View.VISIBLE);
                    ((CountryListActivity) mContext).setResult(11, result);
                    ((CountryListActivity) mContext).finish();
                }
            });
        }

        public void setTypeFace() {
            if (spartanMBTypeface == null)
                spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_PATH);

            if (spartanMBBoldTypeface == null)
                spartanMBBoldTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.BOLD_FONT_PATH);

            if (spartanMBTypeface!=null) {

                country_name.setTypeface(spartanMBTypeface);
                country_code.setTypeface(spartanMBTypeface);
            }
        }
    }
}
