/*
 * Shows a list of servers, each row with its name and URL, and acts as a picker. Tapping a row
 * hands the chosen server back to the hosting Activity as its result and closes that Activity. The
 * adapter holds the Activity and list given to its constructor, and the view holder reads that
 * same list by its current adapter position when clicked.
 */
package co.cyrevex.partner.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.R;
import co.cyrevex.partner.models.AvailableServerModel;

import java.util.ArrayList;

public class AvailableServersAdapter extends RecyclerView.Adapter<AvailableServersAdapter.MyViewHolder> {

    private Activity mActivity;
    private ArrayList<AvailableServerModel> mAvailableServerModelArrayList;

    /**
     * Row holder that caches both text views and listens for taps on the whole row, using the
     * outer adapter's list and Activity.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvName;
        private TextView tvUrl;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvUrl = itemView.findViewById(R.id.tvUrl);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than stored at bind time, so a recycled
            // holder looks up the row it currently shows.
            AvailableServerModel mAvailableServerModel = mAvailableServerModelArrayList.get(getAdapterPosition());
            Intent intent = new Intent();
            // The returned url is the server URL with driver/ appended, so a URL ending in a slash
            // yields a path one segment deeper; callers read it under the key url and the name
            // under server_name.
            intent.putExtra("url", mAvailableServerModel.getUrl() + "driver/");
            intent.putExtra("server_name", mAvailableServerModel.getName());
            // The result must be set before finish() so the caller receives RESULT_OK together
            // with these extras.
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }

    public AvailableServersAdapter(Activity activity, ArrayList<AvailableServerModel> availableServerModelArrayList) {
        this.mActivity = activity;
        this.mAvailableServerModelArrayList = availableServerModelArrayList;
    }

    @NonNull
    @Override
    public AvailableServersAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.row_layout_available_servers, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableServersAdapter.MyViewHolder myViewHolder, int i) {
        AvailableServerModel mAvailableServer = mAvailableServerModelArrayList.get(i);
        myViewHolder.tvName.setText(mAvailableServer.getName());
        myViewHolder.tvUrl.setText(mAvailableServer.getUrl());
    }

    @Override
    public int getItemCount() {
        return mAvailableServerModelArrayList.size();
    }
}
