/*
 * Lists the available servers fetched from the server. onCreate wires the views, builds the
 * callback, shows the progress bar and starts AvailableServersTask on the "available_servers"
 * endpoint. The callback hides the bar and then either fills the RecyclerView with the returned
 * list or shows the shared error toast.
 */
package co.cyrevex.partner;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.cyrevex.partner.Adapters.AvailableServersAdapter;
import co.cyrevex.partner.Interfaces.AvailableServerInterface;
import co.cyrevex.partner.Tasks.AvailableServersTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.AvailableServerModel;

import java.util.ArrayList;

public class AvailableServersActivity extends AppCompatActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private RecyclerView rvAvailableServers;
    private ProgressBar mProgressBar;
    private AvailableServerInterface mAvailableServerInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_servers);

        this.init();
        // The callback must exist before the task is created, because it is passed to the task's
        // constructor.
        this.setupInterfaces();

        mProgressBar.setVisibility(View.VISIBLE);
        new AvailableServersTask(mAvailableServerInterface).execute(Constants.SERVER_URL+"available_servers");
    }

    /**
     * Initializing all components
     */
    private void init(){
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.ivBack);

        rvAvailableServers = (RecyclerView) findViewById(R.id.rvAvailableServer);
        rvAvailableServers.setLayoutManager(new LinearLayoutManager(this));
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar stays invisible until a request starts, so it shows only while a fetch is
        // pending.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    private void setupInterfaces(){
        mAvailableServerInterface = new AvailableServerInterface() {
            @Override
            public void availableServerResponse(String errorStatus, ArrayList<AvailableServerModel> availableServers) {
                mProgressBar.setVisibility(View.INVISIBLE);
                // A null errorStatus means success. Any non-null value, whatever its text, shows
                // the generic error message and leaves the list without an adapter.
                if (errorStatus == null){
                    rvAvailableServers.setAdapter(new AvailableServersAdapter(AvailableServersActivity.this, availableServers));
                }else {
                    Toast.makeText(AvailableServersActivity.this, Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
