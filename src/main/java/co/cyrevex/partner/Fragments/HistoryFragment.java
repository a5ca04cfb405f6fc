/*
 * Shows the driver's order history as a grid that loads page by page. getOrdersHistory resets
 * pageNumber to 0 and asks GetOrdersHistoryTask for the first page. The load-more listener raises
 * pageNumber, appends a null loading row and requests the next page after one second. Both paths
 * report to the single ordersHistoryInterface callback, which replaces the adapter on page 0,
 * swaps the loading row for new items on later pages and rolls pageNumber back on failure.
 * Swipe-to-refresh and the no-connection panel both restart from page 0, and the static refreshed
 * flag tells the callback and the offline path to stop the swipe spinner.
 */
package co.cyrevex.partner.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.cyrevex.partner.Adapters.HistoryAdapter;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.OnLoadMoreListener;
import co.cyrevex.partner.Interfaces.OrdersHistoryInterface;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Tasks.GetOrdersHistoryTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.Prefs;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.Address;
import co.cyrevex.partner.models.Container;
import co.cyrevex.partner.models.Order;
import co.cyrevex.partner.models.OrderHistory;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {


    RecyclerView items;
    GridLayoutManager glm;
    /**
     * Static, so every instance shares it; a page-0 result replaces it, and later pages update
     * whichever adapter it holds at that time.
     */
    public static HistoryAdapter adapter;
    Prefs prefs;
    OrdersHistoryInterface ordersHistoryInterface;
    Typeface spartanMBBoldTypeface, spartanMBTypeface, semiBoldSpartanMBTypeface;
    ArrayList<OrderHistory> list, order_history_list;
    TextView tv_back_home, msg, tryAgain;
    ImageView im;
    LinearLayout ll_empty_holder;
    RelativeLayout no_internet;
    SwipeRefreshLayout swipe_refresh_history;
    ProgressBar progressBar;
    /**
     * Set only by a swipe refresh; it keeps the progress bar hidden during that load and is
     * cleared once the spinner is stopped.
     */
    public static boolean refreshed = false;
    /**
     * Page most recently requested; it is raised before each load-more request and lowered again
     * if that page fails.
     */
    int pageNumber = 0;
    int currentPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        init(view);
        setRetainInstance(true);
        getOrdersHistory();
        return view;
    }

    public void init(View v) {
        prefs = new Prefs(getActivity());
        tv_back_home = (TextView) v.findViewById(R.id.tv_back_home);
        im = (ImageView) v.findViewById(R.id.im);
        msg = (TextView) v.findViewById(R.id.msg);
        tryAgain = (TextView) v.findViewById(R.id.tryAgain);
        no_internet = (RelativeLayout) v.findViewById(R.id.no_internet);
        // Tapping the no-connection panel hides it and retries from page 0.
        no_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                no_internet.setVisibility(View.GONE);
                getOrdersHistory();
            }
        });
        ll_empty_holder = (LinearLayout) v.findViewById(R.id.ll_empty_holder);
        tv_back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeActivity.loadJobFragment();

            }
        });

        swipe_refresh_history = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_history);
        swipe_refresh_history.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshed = true;
                getOrdersHistory();
            }
        });

        swipe_refresh_history.setColorSchemeColors(getResources().getColor(R.color.heading_text_color_blue));
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        items = (RecyclerView) v.findViewById(R.id.rv_history);
        // The column count comes from an integer resource, so it can differ by screen
        // configuration.
        glm = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.items_per_row));
        items.setLayoutManager(glm);
        ordersHistoryInterface = new OrdersHistoryInterface() {
            @Override
            public void getOrdersHistory(ArrayList<OrderHistory> order_history, String msg) {

                // Stops the swipe spinner whatever the outcome of the refresh.
                if (refreshed) {

                    swipe_refresh_history.setRefreshing(false);
                    refreshed = false;
                }
                progressBar.setVisibility(View.GONE);
                // Data is appended for a non-empty list, or any later page, with a null msg; an
                // empty first page or a message takes the branches below. An empty later page only
                // drops the loading placeholder.
                if (order_history != null && (order_history.size() > 0 || pageNumber > 0) && msg == null) {
                    ll_empty_holder.setVisibility(View.GONE);

                    if (pageNumber == 0) {
                        // A fresh list and adapter mean a refresh replaces earlier pages instead
                        // of adding to them, and the load-more listener is attached to this new
                        // adapter.
                        order_history_list = new ArrayList<OrderHistory>();
                        for (int i = 0; i < order_history.size(); i++) {
                            order_history_list.add(order_history.get(i));
                        }
                        adapter = new HistoryAdapter(getActivity(), order_history_list, "current", items);
                        items.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        setLoadmoreListener(adapter, order_history_list);
                    } else if (pageNumber > 0) {
                        // drop the loading placeholder before appending the next page
                        order_history_list.remove(order_history_list.size() - 1);
                        // Example: 10 rows plus the loading row make 11 entries; the null at index
                        // 10 is removed, and a 10-item page brings the list to 20.
                        order_history_list.addAll(order_history);
                        adapter.setLoaded();
                        adapter.notifyDataSetChanged();
                    }

                } else if (order_history != null && order_history.size() == 0 && msg == null) {
                    // An empty first page installs an empty adapter and shows the empty-state
                    // holder, with no load-more listener.
                    adapter = new HistoryAdapter(getActivity(), new ArrayList<OrderHistory>(), "current", items);
                    items.setAdapter(adapter);
                    ll_empty_holder.setVisibility(View.VISIBLE);
                } else if (msg != null) {
                    // A failed later page drops the loading placeholder, and the next load-more
                    // asks for the same page again.
                    if (pageNumber > 0) {
                        order_history_list.remove(order_history_list.size() - 1);
                        pageNumber--;
                        adapter.setLoaded();
                        adapter.notifyDataSetChanged();
                    }
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                } else {
                    // Reached when the list is null and no message came back.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "" + Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }


    /**
     * The parameters shadow the fields, so the listener keeps working on the adapter and list it
     * was set up with.
     */
    private void setLoadmoreListener(final HistoryAdapter adapter, final ArrayList<OrderHistory> order_history_list) {
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Once Container reports the last page, further scrolling adds nothing and sends
                // no request.
                if (!Container.isOrderHistoryLastPage()) {
                    // null item shows the loading row
                    order_history_list.add(null);
                    adapter.notifyItemInserted(order_history_list.size() - 1);

                    if (getActivity() != null) {
                        if (Utils.checkInternetConnection(getActivity())) {
                            // Raised before the delayed request so that the task asks for the next
                            // page; after page 0, the first load-more requests page 1.
                            pageNumber++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // pageNumber is read when the runnable runs, one second after
                                    // it was posted, not at posting time.
                                    new GetOrdersHistoryTask(HistoryFragment.this.ordersHistoryInterface).execute(Constants.SERVER_URL + "order_history", prefs.getValue("auth_token", ""), pageNumber + "");
                                }
                            }, 1000);

                        } else {
                            Toast.makeText(getActivity(), "Internet connection seems offline!", Toast.LENGTH_SHORT).show();
                            // Offline, pageNumber stays as it was. The loading row is removed
                            // after the same one-second delay, and setLoaded is called as it is
                            // after a completed page.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    order_history_list.remove(order_history_list.size() - 1);
                                    adapter.setLoaded();
                                    adapter.notifyDataSetChanged();
                                }
                            }, 1000);
                        }


                    }
                }
            }
        });

    }


    /**
     * Does nothing when the fragment has no activity. Online, it restarts from page 0. Offline
     * during a swipe, it stops the spinner and shows the no-connection panel only if Container
     * holds a non-null, empty history list. Offline otherwise, it shows the panel.
     */
    public void getOrdersHistory() {


        if (getActivity() != null) {
            if (Utils.checkInternetConnection(getActivity())) {
                pageNumber = 0;
                currentPage = 0;

                // A swipe refresh shows its own spinner, so the progress bar appears only for
                // other loads.
                if (!refreshed) progressBar.setVisibility(View.VISIBLE);
                new GetOrdersHistoryTask(ordersHistoryInterface).execute(Constants.SERVER_URL + "order_history", prefs.getValue("auth_token", ""), pageNumber + "");

            } else if (refreshed) {


                if (Container.getOrderHistories() != null && Container.getOrderHistories().size() == 0) {
                    no_internet.setVisibility(View.VISIBLE);
                }
                swipe_refresh_history.setRefreshing(false);
                refreshed = false;
            } else {
                no_internet.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Fills the grid with four entries that all reference one sample OrderHistory, using a new
     * adapter in history mode and a new layout manager; this also replaces the static adapter.
     */
    public void setUpStaticData() {
        list = new ArrayList<>();
        Order od = new Order("123456SE", "Dec 08, 2018", "$102.00", "Gross Root", "Bush St", "San Francisco", "CA", "94114", "463 Illinois", "Louisa", "IL", "1224", "COD", "45min", "$8.00");
        Address addr = new Address("", "180 Sansom St", "Illinois", "CA", "786", "", "", "", "", 0.0, 0.0, "");

        Address add = new Address("", "Pine St", "Illinois", "CA", "862", "", "", "", "", 0.0, 0.0, "");
        OrderHistory history = new OrderHistory("123456SE", "Dec 08, 2018", "$102.00", "$12.1", "COD", "", addr, add, "Gross Root", "", "", -1);
        list.add(history);
        list.add(history);
        list.add(history);
        list.add(history);
        adapter = new HistoryAdapter(getActivity(), list, "history", items);
        glm = new GridLayoutManager(getActivity(), getActivity().getResources().getInteger(R.integer.items_per_row));
        items.setLayoutManager(glm);
        items.setAdapter(adapter);
    }

    /**
     * Each typeface is loaded from assets only while its field is still null; regular goes to the
     * message and retry texts, and bold goes to the back-home link.
     */
    public void setTypeFace() {
        if (spartanMBTypeface == null) {

            spartanMBTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.FONT_PATH);
        }

        if (spartanMBBoldTypeface == null) {

            spartanMBBoldTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (semiBoldSpartanMBTypeface == null) {

            semiBoldSpartanMBTypeface = Typeface.createFromAsset(getActivity().getAssets(), Constants.SEMI_BOLD_FONT_PATH);
        }

        if (spartanMBTypeface != null) {

            msg.setTypeface(spartanMBTypeface);
            tryAgain.setTypeface(spartanMBTypeface);
        }
        if (spartanMBBoldTypeface != null) {
            tv_back_home.setTypeface(spartanMBBoldTypeface);

        }
    }
}
