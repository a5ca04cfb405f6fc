/*
 * Lists servers by name and URL, with a checkbox marking the selected one. The selection is stored
 * as the server URL with "driver/" appended. A row tap finds the server with that URL, updates the
 * selection, rebinds every row so the boxes follow it, and copies the value into
 * PhoneNumberActivity.SELECTED_URL.
 */
package co.cyrevex.partner.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.PhoneNumberActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.Server;

import java.util.ArrayList;

public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerHolder> {
    ArrayList<Server> servers;
    /**
     * Both fields are static, so every instance shares them and each new adapter overwrites the
     * context and the selection.
     */
    public static Context mContext;
    public static String selected_server;

    public ServerAdapter(Context mContext, ArrayList<Server> list, String url) {
        this.mContext = mContext;
        this.servers = list;
        // url must be non-null, since onBindViewHolder calls equals on it.
        selected_server = url;
    }

    @Override
    public ServerAdapter.ServerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list_item, parent, false);

        return new ServerAdapter.ServerHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final ServerAdapter.ServerHolder holder, final int position) {
        final Server server = servers.get(position);
        holder.name.setText("" + server.getName());
        holder.url.setText("" + server.getUrl());
        // A server with URL "X/" is checked when the selection is "X/driver/". Two servers with
        // the same URL are both checked.
        if(selected_server.equals(server.getUrl()+"driver/")){
            holder.cb.setChecked(true);

        } else {
            holder.cb.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    public class ServerHolder extends RecyclerView.ViewHolder {
        TextView name, url;
        CheckBox cb;
        Typeface spartanMBTypeface, spartanMBBoldTypeface;

        public ServerHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            url = (TextView) view.findViewById(R.id.url);
            cb = view.findViewById(R.id.cb);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < servers.size(); i++) {
                        // The match uses the row's displayed URL text, compared
                        // case-insensitively, and the first matching server wins.
                        if (servers.get(i).getUrl().toLowerCase().equals(((TextView) view.findViewById(R.id.url)).getText().toString().toLowerCase())) {
                            selected_server = servers.get(i).getUrl() + "driver/";
                            ((CheckBox) view.findViewById(R.id.cb)).setChecked(true);
                            // Rebinding every row unchecks the others, since onBindViewHolder sets
                            // each box from the new selection.
                            notifyDataSetChanged();
                            PhoneNumberActivity.SELECTED_URL = selected_server;
                            break;
                        }
                    }
                }
            });

            setTypeFace();
        }

        /**
         * Each new holder loads both fonts from the asset paths in Constants, then gives the URL
         * the regular face and the name the bold one.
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
                url.setTypeface(spartanMBTypeface);
            }

            if (spartanMBBoldTypeface != null) {
                name.setTypeface(spartanMBBoldTypeface);
            }
        }
    }

}
