/*
 * Drives the home map and the bottom-sheet card for the rider's single current order. init binds
 * the views, starts the map and installs getOrderInterface; the code that fetches the order calls
 * it, and showOrder fills the card, checking for a pick-up first, then a drop-off, then a return.
 * The card's main button opens the matching order screen. Notify arrival and deliver later ask a
 * yes/no question whose answer comes back through onAlertDialogPositiveClick or
 * onAlertDialogNegativeClick, with mAlertType recording which question was asked. Because the map
 * and the sheet sit in static fields, the static helpers can reach them from outside until another
 * instance replaces them.
 */
package co.cyrevex.partner.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.GetOrderInterface;
import co.cyrevex.partner.Interfaces.RollOverOrderInterface;
import co.cyrevex.partner.PackageDropoffActivity;
import co.cyrevex.partner.PackagePickupActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.Repository.DsPartnerRepository;
import co.cyrevex.partner.ReturnPackageActivity;
import co.cyrevex.partner.Tasks.NotifyOrderDropoffTask;
import co.cyrevex.partner.Tasks.RolloverOrderTask;
import co.cyrevex.partner.Util.Constants;
import co.cyrevex.partner.Util.CustomDialogue;
import co.cyrevex.partner.Util.Utils;
import co.cyrevex.partner.models.Address;
import co.cyrevex.partner.models.Dispensary;
import co.cyrevex.partner.models.DropOff;
import co.cyrevex.partner.models.OrderPackage;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The home screen: a map with the current job in a bottom sheet. The current order comes from
 * DsPartnerRepository.getCurrentOrder through getOrderInterface: a pick-up first, then its
 * drop-off, or a return to the store. The static members serve HomeActivity and MyApplication and
 * refer to the most recently created instance.
 */
public class JobsFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Assigned in init, so each new instance takes over every later result, and older instances
     * stop receiving updates.
     */
    public static GetOrderInterface getOrderInterface;
    public static TextView no_job;
    /**
     * sGoogleMap is null until onMapReady, and the sheet fields until init. The static helpers
     * check for null so they can be called before either has happened.
     */
    private static GoogleMap sGoogleMap;
    private static View sPeekView;
    private static BottomSheetBehavior<View> sBottomSheetBehavior;
    // The stop of the order on the card, where teleport and admin drop-offs put the rider.
    private static LatLng sDummyPoints = new LatLng(Constants.TEMP_LATITUDE, Constants.TEMP_LONGITUDE);

    private DsPartnerRepository mDsPartnerRepository;
    private CustomDialogue customDialogue;
    private OrderPackage mOrderPackage;
    /**
     * The count of waiting drop-offs delivered with the last result; only the more-options button
     * reads it.
     */
    private int mDropOffOrderCount;
    /**
     * Records which question the open yes/no dialog asked; it is null when no question is pending.
     */
    private EnumAlertType mAlertType;
    private View layoutJobCard;
    private TextView tvJobType, tvName, tvAddress, tvDistance, tvOrderId, tvPhone, tvAmount;
    private Button btnAction, btnNotifyArrival, btnMoreOptions, btnTeleport;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jobs, container, false);
        init(view);
        return view;
    }

    public void init(View view) {
        mDsPartnerRepository = new DsPartnerRepository(getActivity().getApplication());
        customDialogue = new CustomDialogue(getActivity());
        no_job = view.findViewById(R.id.no_job);
        layoutJobCard = view.findViewById(R.id.layoutJobCard);
        sPeekView = view.findViewById(R.id.layoutJobHeader);
        // The sheet opens expanded; setPeekHeight later decides how much of it stays visible when
        // collapsed.
        sBottomSheetBehavior = BottomSheetBehavior.from(layoutJobCard);
        sBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        tvJobType = view.findViewById(R.id.tvJobType);
        tvName = view.findViewById(R.id.tvName);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvDistance = view.findViewById(R.id.tvDistance);
        tvOrderId = view.findViewById(R.id.tvOrderId);
        tvPhone = view.findViewById(R.id.tvPhone);
        tvAmount = view.findViewById(R.id.tvAmount);
        btnAction = view.findViewById(R.id.btnAction);
        btnNotifyArrival = view.findViewById(R.id.btnNotifyArrival);
        btnMoreOptions = view.findViewById(R.id.btnMoreOptions);
        btnTeleport = view.findViewById(R.id.btnTeleport);

        // The map fragment is looked up among this fragment's children. Without it the map never
        // loads and animateCamera keeps doing nothing.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        getOrderInterface = new GetOrderInterface() {
            @Override
            public void getOrder(OrderPackage orderPackage, String requestMessage, int dropOffOrderCount) {
                // A result that arrives after this fragment was replaced is dropped.
                if (isAdded()) {
                    showOrder(orderPackage, dropOffOrderCount);
                }
            }
        };

        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderScreen();
            }
        });
        btnNotifyArrival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens so the positive click knows to notify the customer
                // rather than reschedule the order.
                mAlertType = EnumAlertType.NOTIFY_ARRIVAL;
                customDialogue.showAlertDialog("Let the customer know that you have arrived?", "Notify Arrival", "Yes", "No");
            }
        });
        btnMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deliver later is offered only while another drop-off is waiting.
                customDialogue.showMoreOptionsDialog(mDropOffOrderCount > 1 ? 0 : 1);
            }
        });
        btnTeleport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.telePort();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the order screens that this card starts.
        HomeActivity.refresh();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        sGoogleMap = googleMap;
        animateCamera();
    }

    public static void animateCamera() {
        // If either the map or the location is missing, nothing happens and nothing here retries.
        // Zoom 15 is on the Maps scale, where larger numbers show a smaller area.
        if (sGoogleMap != null && HomeActivity.mLocation != null) {
            sGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(HomeActivity.mLocation.getLatitude(), HomeActivity.mLocation.getLongitude()), 15));
        }
    }

    public static LatLng getDummyPoints() {
        return sDummyPoints;
    }

    /**
     * Collapsing the sheet leaves its header in view.
     */
    public static void setPeekHeight() {
        if (sBottomSheetBehavior != null && sPeekView != null) {
            // A view's height is 0 until it has been laid out, so calling this before the header
            // is measured sets a peek of 0.
            sBottomSheetBehavior.setPeekHeight(sPeekView.getHeight());
        }
    }

    private void showOrder(OrderPackage orderPackage, int dropOffOrderCount) {
        // These fields update even for a null order, so the buttons and the more-options count
        // always match the latest result.
        mOrderPackage = orderPackage;
        mDropOffOrderCount = dropOffOrderCount;
        if (orderPackage == null) {
            layoutJobCard.setVisibility(View.GONE);
            no_job.setVisibility(View.VISIBLE);
            return;
        }
        no_job.clearAnimation();
        no_job.setVisibility(View.GONE);
        layoutJobCard.setVisibility(View.VISIBLE);

        Address address;
        boolean isReached;
        // Amount, notify and more-options are hidden at the start of every call, and only the
        // drop-off branch shows them again. A card that showed a drop-off therefore loses them
        // when a pick-up or return comes next.
        tvAmount.setVisibility(View.GONE);
        btnNotifyArrival.setVisibility(View.GONE);
        btnMoreOptions.setVisibility(View.GONE);
        // A pick-up wins when present, then a drop-off. An order with neither is shown as a return
        // and is read through getReturn_dispensary.
        if (orderPackage.getPick_up_dispensary() != null) {
            Dispensary dispensary = orderPackage.getPick_up_dispensary();
            tvJobType.setText("Pick-up");
            tvName.setText(dispensary.getName());
            tvPhone.setText(dispensary.getCountryCode() + " " + dispensary.getPhoneNumber());
            address = dispensary.getAddress();
            isReached = orderPackage.isIs_reached_at_pick_up_point();
            btnAction.setText("Pick up");
        } else if (orderPackage.getDrop_off() != null) {
            DropOff dropOff = orderPackage.getDrop_off();
            tvJobType.setText("Drop-off");
            tvName.setText(dropOff.getClient_name());
            tvPhone.setText(dropOff.getClient_country_code() + " " + dropOff.getClient_phone_number());
            address = dropOff.getAddress();
            isReached = orderPackage.isIs_reached_at_drop_off_point();
            if (orderPackage.isCod()) {
                tvAmount.setText("Collect cash: " + dropOff.getTotal_amount());
                tvAmount.setVisibility(View.VISIBLE);
            }
            btnAction.setText("Drop off");
            btnNotifyArrival.setVisibility(View.VISIBLE);
            btnMoreOptions.setVisibility(View.VISIBLE);
        } else {
            Dispensary dispensary = orderPackage.getReturn_dispensary();
            tvJobType.setText("Return to store");
            tvName.setText(dispensary.getName());
            tvPhone.setText(dispensary.getCountryCode() + " " + dispensary.getPhoneNumber());
            address = dispensary.getAddress();
            isReached = orderPackage.isIs_reached_return_point();
            btnAction.setText("Return");
        }
        tvOrderId.setText("Order # " + orderPackage.getOrder_id());
        tvAddress.setText(address.getFormattedAddressLine1());
        // Example: 1234.6 meters remaining rounds to 1235 and shows "1235 m away". Once the
        // reached flag for that stop is set, the distance gives way to the arrival text.
        tvDistance.setText(isReached ? "You have arrived" : Math.round(orderPackage.getRemainingdistancemeter()) + " m away");
        sDummyPoints = new LatLng(address.getLatitude(), address.getLongitude());
        // The teleport setting is read again on each result, so changing Constants.sShowTelePort
        // takes effect at the next order update.
        btnTeleport.setVisibility(Constants.sShowTelePort ? View.VISIBLE : View.GONE);
    }

    private void openOrderScreen() {
        Intent intent;
        // Uses the same precedence as showOrder, so the screen that opens always matches the card.
        if (mOrderPackage.getPick_up_dispensary() != null) {
            intent = new Intent(getActivity(), PackagePickupActivity.class);
        } else if (mOrderPackage.getDrop_off() != null) {
            intent = new Intent(getActivity(), PackageDropoffActivity.class);
        } else {
            intent = new Intent(getActivity(), ReturnPackageActivity.class);
            // From the card no cash amount or client name is at hand, so the return screen gets
            // empty strings. PackageDropoffActivity passes real values when it starts a return.
            intent.putExtra("cash", "");
            intent.putExtra("client_name", "");
        }
        intent.putExtra("order_id", mOrderPackage.getOrder_id());
        startActivity(intent);
    }

    public void onAlertDialogPositiveClick() {
        if (mAlertType == EnumAlertType.NOTIFY_ARRIVAL) {
            // The server is told through an asynchronous task whose result is not read, and the
            // repository records the notice locally. The toast appears at once, without waiting
            // for either.
            new NotifyOrderDropoffTask().execute(Constants.SERVER_URL + "notify_order_dropoff",
                    HomeActivity.prefs.getValue("auth_token", ""), mOrderPackage.getOrder_id());
            mDsPartnerRepository.notifyOrderDropOff(mOrderPackage.getOrder_id());
            Toast.makeText(getActivity(), "Customer notified", Toast.LENGTH_SHORT).show();
        } else if (mAlertType == EnumAlertType.MORE_OPTIONS) {
            deliverLater();
        }
        // Cleared after either answer, so a stray later click cannot repeat the last action.
        mAlertType = null;
    }

    public void onAlertDialogNegativeClick() {
        mAlertType = null;
    }

    /**
     * Call the business or customer of the current stop.
     */
    public void onClickBtnOne() {
        // The phone text was built as code, a space, then the number, and every space is removed
        // to form the dial string. For example, "+1 555 0100" becomes tel:+15550100.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString().replace(" ", ""))));
    }

    /**
     * Deliver later: the order goes to the end of the drop-off list.
     */
    public void onClickBtnTwo() {
        mAlertType = EnumAlertType.MORE_OPTIONS;
        customDialogue.showAlertDialog("Deliver this order after the others?", "Deliver Later", "Yes", "No");
    }

    /**
     * Contact support.
     */
    public void onClickBtnThree() {
        Utils.composeEmail(getActivity(), Constants.CONTACT_SUPPORT_URL, Constants.CONTACT_SUPPORT_MAIL_SUBJECT);
    }

    private void deliverLater() {
        // Copied before the request so that both callbacks use this order's id, even if a newer
        // result replaces mOrderPackage in the meantime.
        final String orderId = mOrderPackage.getOrder_id();
        new RolloverOrderTask(new RollOverOrderInterface() {
            @Override
            public void rollOverOrderResponse(String message, boolean orderPlaced) {
                // The server must accept first, meaning no message and orderPlaced true. Only then
                // is the local order moved and HomeActivity refreshed, so a refusal leaves local
                // state untouched.
                if (message == null && orderPlaced) {
                    mDsPartnerRepository.rollOverOrder(new RollOverOrderInterface() {
                        @Override
                        public void rollOverOrderResponse(String message, boolean orderPlaced) {
                            HomeActivity.refresh();
                        }
                    }, orderId);
                } else {
                    // A server message is shown as it is; a missing message with orderPlaced false
                    // falls back to the generic error text.
                    Toast.makeText(HomeActivity.context, message != null ? message : Constants.ERROR_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            }
        }).execute(Constants.SERVER_URL + "rollover_order", HomeActivity.prefs.getValue("auth_token", ""), orderId);
    }
}
