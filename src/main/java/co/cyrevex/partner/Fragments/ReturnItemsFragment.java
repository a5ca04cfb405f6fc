/*
 * Shows the orders that have returned items, taking them from the local repository when it has any
 * and from the server otherwise. On resume the fragment passes itself to the repository as the
 * listener, and onGetReturningItems handles the list that comes back. That method drops signed
 * entries and shows the rest, or an empty message, or calls callApi when the list is empty.
 * callApi posts the version number and auth token, maps each returned order into a ReturnItems,
 * stores the batch in the repository and shows it. Swipe-to-refresh and the try-again view also
 * run callApi.
 */
package co.cyrevex.partner.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.cyrevex.partner.Adapters.ReturningOrdersAdapter;
import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.OnGetReturningITemsListener;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Repository.DsPartnerRepository;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.models.OrdersWithReturnList;
import co.cyrevex.partner.models.ReturnItems;
import co.cyrevex.partner.models.ReturningOrdersResponse;
import co.cyrevex.partner.network.RetrofitClientInstance;

import com.cyrevex.partner.databinding.FragmentReturnItemsBinding;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnItemsFragment extends Fragment implements OnGetReturningITemsListener {

    /**
     * Created in onCreateView; every later method reaches its views through it, so none of them
     * may run before onCreateView.
     */
    private FragmentReturnItemsBinding binding;
    private static final String TAG = "ReturnItemsFragment";
    /**
     * Looked up on the inflated root with findViewById rather than through a binding field;
     * onViewCreated attaches the retry click to it.
     */
    private TextView tryAgain;

    private DsPartnerRepository dsPartnerRepository;

    public ReturnItemsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_return_items, container, false);

        // Built here because onResume uses it, and onCreateView always runs before onResume in the
        // fragment lifecycle.
        dsPartnerRepository = new DsPartnerRepository(getActivity().getApplication());

        tryAgain = binding.getRoot().findViewById(R.id.tryAgain);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Retries the server fetch; the no-internet view stays visible until some HTTP response
        // arrives and hides it.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callApi();
            }
        });
    }


    @Override
    public void onGetReturningItems(List<ReturnItems> itemsList) {

        // An empty stored list means nothing is cached yet, so the server is asked instead.
        if(itemsList.size() > 0) {

            // Drop items that have already been signed for
            Iterator<ReturnItems> iterator = itemsList.iterator();

            while (iterator.hasNext()) {

                // An entry with a non-empty signature image is removed. For example, three stored
                // items with one signed leave two on screen.
                if(!iterator.next().getSignatureImage().isEmpty()) {

                    iterator.remove();
                }
            }

            // Checked again after filtering. If every stored item was signed, the empty message is
            // shown and no server call is made, unlike the empty-at-start case.
            if (itemsList.size() > 0) {

                ReturningOrdersAdapter adapter = new ReturningOrdersAdapter(getActivity(), itemsList);
                binding.rvReturnedItems.setAdapter(adapter);
                binding.tvNoOrder.setVisibility(View.GONE);
                binding.rvReturnedItems.setVisibility(View.VISIBLE);

            } else {

                binding.tvNoOrder.setVisibility(View.VISIBLE);
                binding.rvReturnedItems.setVisibility(View.GONE);
            }
        } else {

            callApi();
        }

        // The pull-to-refresh listener is registered only here, and again on every delivery.
        // Refresh therefore works only once the repository has answered at least once.
        binding.swipeRefreshHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callApi();
            }
        });

    }

    @Override
    public void onGetReturningItem(ReturnItems returnItems) {

    }

    /**
     * Shows the spinner and builds the request body. The call is enqueued asynchronously, and
     * Retrofit on Android delivers its callbacks on the main thread, where the views are updated.
     */
    private void callApi() {

        binding.progressBar.setVisibility(View.VISIBLE);

        // Captured by the callback below as the list that is stored and displayed.
        List<ReturnItems> returnItemsList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        JsonObject jsonObject1 = new JsonObject();

        try {
            jsonObject.put("version_number", Constants.VERSION_NUMBER);
            jsonObject.put("auth_token", HomeActivity.prefs.getValue("auth_token",""));
            // The org.json object is converted to a Gson JsonObject because the service method
            // takes one. If put throws, jsonObject1 stays an empty JsonObject and the request is
            // still sent.
            jsonObject1 = (JsonObject) new JsonParser().parse(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ReturningOrdersResponse> call = RetrofitClientInstance.getService().getReturningOrders(jsonObject1);
        call.enqueue(new Callback<ReturningOrdersResponse>() {
            @Override
            public void onResponse(Call<ReturningOrdersResponse> call,
                                   Response<ReturningOrdersResponse> response) {

                Log.d(TAG, "onResponse: " + response.toString());


                // Any HTTP response, even an error status, hides the no-internet view.
                binding.noInternet.setVisibility(View.GONE);

                // A null body, which Retrofit gives for non-2xx replies, or success=false, falls
                // through to the empty message.
                if (response.body() != null && response.body().getSuccess()) {

                    if (response.body().getIsReturnItems()) {

                        // The server can report return items but send an empty list; that shows
                        // the same empty state.
                        if (response.body().getOrdersWithReturnList().size() == 0) {

                            binding.tvNoOrder.setVisibility(View.VISIBLE);
                            binding.rvReturnedItems.setVisibility(View.GONE);

                        } else {

                            returnItemsList.clear();

                            // Copies the order fields onto ReturnItems. The total deliverable
                            // amount comes from getTotalPriceValue. No signature image is set
                            // here.
                            for (OrdersWithReturnList ordersWithReturnList: response.body().getOrdersWithReturnList()) {

                                ReturnItems returnItems = new ReturnItems();
                                returnItems.setDate(ordersWithReturnList.getDate());
                                returnItems.setBusinessAddress(ordersWithReturnList.getAddressLine());
                                returnItems.setLongitude(ordersWithReturnList.getLongitude());
                                returnItems.setLatitude(ordersWithReturnList.getLatitude());
                                returnItems.setBusinessName(ordersWithReturnList.getName());
                                returnItems.setOrderId(ordersWithReturnList.getOrderNo());
                                returnItems.setReturnedProduct(ordersWithReturnList.getReturnProductList());
                                returnItems.setOrderTotalReturn(ordersWithReturnList.getOrderTotalReturn());
                                returnItems.setDeliveryCharges(ordersWithReturnList.getDeliveryCharges());
                                returnItems.setTotalDeliverableAmount(ordersWithReturnList.getTotalPriceValue());
                                returnItemsList.add(returnItems);
                            }

                            // Saved so that the next onResume can serve the list from the
                            // repository without a network call.
                            dsPartnerRepository.populateAllReturnedVerify(returnItemsList);

                            ReturningOrdersAdapter adapter = new ReturningOrdersAdapter(getActivity(), returnItemsList);
                            binding.rvReturnedItems.setAdapter(adapter);
                            binding.tvNoOrder.setVisibility(View.GONE);
                            binding.rvReturnedItems.setVisibility(View.VISIBLE);
                        }
                    } else {

                        binding.tvNoOrder.setVisibility(View.VISIBLE);
                        binding.rvReturnedItems.setVisibility(View.GONE);
                    }
                } else {

                    binding.tvNoOrder.setVisibility(View.VISIBLE);
                    binding.rvReturnedItems.setVisibility(View.GONE);
                }

                // Reached on every response branch, so the spinner always stops after a reply.
                binding.progressBar.setVisibility(View.GONE);

                // Ends the swipe animation when this call came from pull-to-refresh.
                if (binding.swipeRefreshHistory.isRefreshing()) {

                    binding.swipeRefreshHistory.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<ReturningOrdersResponse> call, Throwable t) {

                Log.e(TAG, "onResponse: " + t.getMessage());

                // On failure the list and empty message keep their previous state; only the
                // no-internet view and the spinners change.
                binding.noInternet.setVisibility(View.VISIBLE);

                binding.progressBar.setVisibility(View.GONE);

                if (binding.swipeRefreshHistory.isRefreshing()) {

                    binding.swipeRefreshHistory.setRefreshing(false);
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the fragment becomes visible, so the screen is rebuilt from stored data
        // first.
        dsPartnerRepository.getAllReturningOrders(this);
    }
}
