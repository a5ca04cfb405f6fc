/*
 * Builds a set of dialogs and one bottom sheet for a single Context up front, then lets callers
 * refill their text and show or dismiss them through paired show and hide methods. The constructor
 * loads three typefaces from assets first, because the setup methods and setTypeFace apply them,
 * and setTypeFace must run after the setup methods whose view fields it styles. Button clicks
 * reach the host screen in three ways: by casting the Context to a callback interface, by checking
 * it against specific activity classes, or by a static call on HomeActivity. The package
 * instruction dialog fills its views from an OrderPackage, adds a block of rows for each ordered
 * variant, and can print its scrolled content as a bitmap.
 */
package co.cyrevex.partner.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.print.PrintHelper;

import co.cyrevex.partner.HomeActivity;
import co.cyrevex.partner.Interfaces.BsdOptionsInterface;
import co.cyrevex.partner.Interfaces.DialogAlertClickInterface;
import co.cyrevex.partner.Interfaces.DialogAlertOptionsClickInterface;
import co.cyrevex.partner.Interfaces.MoreOptionsDialogInterface;
import co.cyrevex.partner.PackageDropoffActivity;
import co.cyrevex.partner.R;
import co.cyrevex.partner.ReturnPendingItemsActivity;
import co.cyrevex.partner.models.Address;
import co.cyrevex.partner.models.DropOff;
import co.cyrevex.partner.models.OrderPackage;
import co.cyrevex.partner.models.OrderedVariant;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

public class CustomDialogue {

    /**
     * Context every dialog is built on; the casts and instanceof checks in the click handlers and
     * in showAlertDialogue test this same object, so its type decides which callbacks fire.
     */
    private Context mContext;
    Dialog profileActivateDialogue;
    Dialog profileDeactivateDialogue;
    Dialog locationDialogue;
    Dialog message_dialogue;
    Dialog moreOptionsDialog;
    /**
     * btnOne and btnTwo end up holding the bottom sheet's two buttons, assigned in
     * setupBsdOptions; setupMoreOptionsDialog uses a local of the same name, so its first button
     * is not kept here. btnMoreOptionsDeliverLater keeps the more-options second button so
     * showMoreOptionsDialog can toggle it.
     */
    Button btnOne, btnTwo, btnMoreOptionsDeliverLater;
    /**
     * Callback for the force-cancel dialog, replaced on each showForceCancelDialog call and read
     * only when its button is clicked; it stays null until the first show.
     */
    DialogAlertOptionsClickInterface dialogAlertOptionsClickInterface;
    /**
     * Regular, semi-bold and bold faces loaded from asset font paths; the constructor loads them
     * before any setup method reads them.
     */
    Typeface spartanMBTypeface, semiBoldSpartanMBTypeface, spartanMBBoldTypeface;
    Prefs prefs;
    ImageView cancel, cancel_deactive;
    /**
     * Views of the activate, deactivate, location and message dialogs, assigned by their setup
     * methods and styled afterwards in setTypeFace.
     */
    TextView heading, textView, yes, no, heading_deactive, textView_deactive, yes_deactive, no_deactive,
            heading1, message, allow_text, decline_text, location_text, head, ok;
    private ImageView cancelCash;
    private TextView headingCash, textCash, yesCash, noCash;
    private Dialog cashCollectDialogue;
    private Dialog forceUpdateDialog;
    private TextView tvForeUpdateDialogMsg;
    /**
     * URL opened by the force update button; it is read at click time, so the value from the
     * latest showForceUpdateDialog call is the one used.
     */
    private String androidAppUrl = "";

    private Dialog alertDialog;
    private TextView tvAlertHeading, tvAlertTxt, tvAlertPositiveBtn, tvAlertNegativeBtn;
    private BottomSheetDialog bsdOptions;
    private Dialog forceCancelOrderDialog;
    private TextView tvForceCancelOrderMsg;
    private Dialog printPackageInstructionDialog;
    private WebView mWebView;
    /**
     * Container inside the print dialog holding the header rows, the product label and then four
     * rows per variant; showPkgInstructionDialog rebuilds everything after the product label.
     */
    private ViewGroup layoutPkgContainer;
    private TextView tvPkgTitle;
    private TextView tvPkgDate;
    private TextView tvPkgCustomer;
    private TextView tvPkgOrderId;
    private TextView tvPkgAddressLbl;
    private TextView tvPkgAddress;
    private TextView tvPkgNotesLb;
    private TextView tvPkgNotes;
    private TextView tvPkgProductLbl;
    private TextView tvPkgProductName;
    private TextView tvPkgVariant;
    private TextView tvPkgQuantity;
    private TextView tvPkgSku;
    private ImageView ivPkgPrint;
    private ImageView ivPkgCross;
    private ImageView ivPkgQr;
    /**
     * Wrapper around the package content; doPhotoPrint casts it to ScrollView and sizes the print
     * bitmap from its first child.
     */
    private ViewGroup layoutScrollPkgContainer;

    /**
     * Builds every dialog immediately, so creating an instance inflates all the layouts even if
     * only one dialog is ever shown.
     */
    public CustomDialogue(Context context) {
        this.mContext = context;
        prefs = new Prefs(mContext);
        // On a new instance these fields are always null, so each typeface is loaded here once;
        // the matching checks in setTypeFace then skip reloading.
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_PATH);
        }
        if (semiBoldSpartanMBTypeface == null) {
            semiBoldSpartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.SEMI_BOLD_FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.BOLD_FONT_PATH);
        }
        // setTypeFace styles views assigned by setUpActiveDialogue, setUpDeactiveDialogue,
        // setUpLocationAccessDialogue and setUpMessageDialog, so it has to stay after those four
        // calls; moving it earlier would dereference null views.
        setupAlertDialog();
        setUpActiveDialogue();
        setUpDeactiveDialogue();
        setUpLocationAccessDialogue();
        setUpMessageDialog();
        setupCashCollectedDialog();
        setupMoreOptionsDialog();
        setupForceUpdateDialog();
        setupBsdOptions();
        setupForceCancelOrderDialog();
        setTypeFace();
        setupPrintPackageInstructionDialog();
    }

    /**
     * Wires the generic two-button alert; its callbacks go to the Context only when the Context
     * implements DialogAlertClickInterface.
     */
    public void setupAlertDialog() {
        DialogAlertClickInterface clickInterface;
        // A Context that does not implement the interface throws ClassCastException here; the
        // handler turns that into a null callback, so the buttons then only close the dialog.
        try {
            clickInterface = (DialogAlertClickInterface) mContext;
        } catch (ClassCastException e) {
            e.printStackTrace();
            clickInterface = null;
        }
        alertDialog = new Dialog(mContext, R.style.CustomDialog);
        alertDialog.setContentView(R.layout.dialog_alert);
        tvAlertHeading = alertDialog.findViewById(R.id.heading);
        tvAlertTxt = alertDialog.findViewById(R.id.alertText);
        tvAlertPositiveBtn = alertDialog.findViewById(R.id.tv_yes);
        tvAlertNegativeBtn = alertDialog.findViewById(R.id.tv_no);
        ImageView tvClose = alertDialog.findViewById(R.id.close);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAlertDialog();
            }
        });

        // Copied into a final local so the anonymous listeners below can capture it.
        final DialogAlertClickInterface finalClickInterface = clickInterface;

        tvAlertPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before calling back lets the callback reopen the alert through
                // showAlertDialog; dismissing afterwards would close the alert it had just shown
                // again.
                hideAlertDialog();

                if (finalClickInterface != null) {
                    finalClickInterface.onAlertDialogPositiveBtnClick();
                }
            }
        });

        tvAlertNegativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAlertDialog();

                if (finalClickInterface != null) {
                    finalClickInterface.onAlertDialogNegativeBtnClick();
                }
            }
        });

        tvAlertHeading.setTypeface(spartanMBBoldTypeface);

        tvAlertTxt.setTypeface(spartanMBTypeface);
        tvAlertPositiveBtn.setTypeface(spartanMBTypeface);
        tvAlertNegativeBtn.setTypeface(spartanMBTypeface);
    }

    /**
     * Texts are set even while the dialog is showing, so a second call swaps the content of the
     * visible alert instead of opening another one.
     */
    public void showAlertDialog(String message, String heading, String positiveBtnText, String negativeBtnText) {
        tvAlertTxt.setText(message);
        tvAlertHeading.setText(heading);
        tvAlertPositiveBtn.setText(positiveBtnText);
        tvAlertNegativeBtn.setText(negativeBtnText);

        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void hideAlertDialog() {
        alertDialog.dismiss();
    }

    /**
     * Heading-plus-message dialog; unlike most of the others it is cancelable, so the back button
     * closes it as well as the OK button.
     */
    public void setUpMessageDialog() {
        message_dialogue = new Dialog(mContext, R.style.CustomDialog);
        message_dialogue.setContentView(R.layout.notification_dialogue);
        message_dialogue.setCancelable(true);
        ok = (TextView) message_dialogue.findViewById(R.id.ok);
        heading1 = (TextView) message_dialogue.findViewById(R.id.heading);
        message = (TextView) message_dialogue.findViewById(R.id.message);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                message_dialogue.dismiss();

            }
        });
    }

    /**
     * Fills and shows the message dialog, but shows it only while the Context, cast to Activity,
     * is still running.
     */
    public void showAlertDialogue(final String head, final String msg) {

        // Both texts are written only when head is non-null; with a null head the previous heading
        // and message stay, while a null msg with a non-null head leaves the message empty.
        if (message != null && head != null) {
            heading1.setText(head);
            message.setText(msg);
        }

        // The Context is cast to Activity here, so calling this from a non-Activity Context throws
        // ClassCastException before the running check is reached.
        if (message_dialogue != null && Utils.isActivityRunning((Activity) mContext)) {
            message_dialogue.show();
        }

    }

    public void showActivateDialogue() {
        profileActivateDialogue.show();
    }

    public void showDeActivateDialogue() {
        profileDeactivateDialogue.show();
    }

    /**
     * The activate confirmation is not cancelable, so only the close icon, yes or no can end it.
     */
    public void setUpActiveDialogue() {
        profileActivateDialogue = new Dialog(mContext, R.style.CustomDialog);
        profileActivateDialogue.setContentView(R.layout.profile_active_dialogue);
        profileActivateDialogue.setCancelable(false);
        heading = (TextView) profileActivateDialogue.findViewById(R.id.heading);
        textView = (TextView) profileActivateDialogue.findViewById(R.id.text);
        yes = (TextView) profileActivateDialogue.findViewById(R.id.tv_yes);
        no = (TextView) profileActivateDialogue.findViewById(R.id.tv_no);
        cancel = (ImageView) profileActivateDialogue.findViewById(R.id.close);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileActivateDialogue.dismiss();

            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this dialog and the deactivate one call the same static HomeActivity method
                // with no argument, so nothing passed from here tells the two cases apart.
                HomeActivity.changeProfileStatus();
                profileActivateDialogue.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileActivateDialogue.dismiss();
            }
        });
    }

    /**
     * Mirror of the activate dialog with its own view ids and fields; it is also not cancelable.
     */
    public void setUpDeactiveDialogue() {
        profileDeactivateDialogue = new Dialog(mContext, R.style.CustomDialog);
        profileDeactivateDialogue.setContentView(R.layout.profile_deactive_dialogue);
        profileDeactivateDialogue.setCancelable(false);
        heading_deactive = (TextView) profileDeactivateDialogue.findViewById(R.id.heading_deactive);
        textView_deactive = (TextView) profileDeactivateDialogue.findViewById(R.id.text_deactive);
        yes_deactive = (TextView) profileDeactivateDialogue.findViewById(R.id.tv_yes_deactive);
        no_deactive = (TextView) profileDeactivateDialogue.findViewById(R.id.tv_no_deactive);
        cancel_deactive = (ImageView) profileDeactivateDialogue.findViewById(R.id.close_deactive);
        cancel_deactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileDeactivateDialogue.dismiss();

            }
        });
        yes_deactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.changeProfileStatus();
                profileDeactivateDialogue.dismiss();
            }
        });
        no_deactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileDeactivateDialogue.dismiss();
            }
        });
    }

    /**
     * The location prompt is not cancelable and its decline button does not dismiss it, so it
     * stays up until allow is tapped or DismissLocationDialogue is called.
     */
    public void setUpLocationAccessDialogue() {

        locationDialogue = new Dialog(mContext, R.style.CustomDialog);
        locationDialogue.setContentView(R.layout.location_dialogue);
        locationDialogue.setCancelable(false);
        head = (TextView) locationDialogue.findViewById(R.id.head);
        location_text = (TextView) locationDialogue.findViewById(R.id.loc_message);
        allow_text = (TextView) locationDialogue.findViewById(R.id.tv_allow);
        decline_text = (TextView) locationDialogue.findViewById(R.id.tv_decline);

        allow_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The permission check runs first and the dialog is then dismissed whatever that
                // check does.
                Utils.checkLocationPermission(mContext);
                if (locationDialogue != null) {
                    locationDialogue.dismiss();
                }
            }
        });

        decline_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decline only shows a short toast and leaves the prompt open.
                Toast.makeText(mContext, "You Must Allow us to your Access Location", Toast.LENGTH_SHORT).show();

            }
        });
    }


    public void showLocationDialogue() {
        locationDialogue.show();
    }

    public void setUpTurnOnLocationDialogue() {

    }

    /**
     * Applies the regular face to body texts and buttons and the bold face to headings, the
     * location buttons and OK across the activate, deactivate, location and message dialogs; the
     * semi-bold face is not used here.
     */
    public void setTypeFace() {

        // In the constructor path both faces are already loaded, so these branches are skipped;
        // they load a face only when its field is still null.
        if (spartanMBTypeface == null) {
            spartanMBTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.FONT_PATH);
        }
        if (spartanMBBoldTypeface == null) {
            spartanMBBoldTypeface = Typeface.createFromAsset(mContext.getAssets(), Constants.BOLD_FONT_PATH);
        }
        if (spartanMBTypeface != null) {
            textView.setTypeface(spartanMBTypeface);
            no.setTypeface(spartanMBTypeface);
            yes.setTypeface(spartanMBTypeface);

            textView_deactive.setTypeface(spartanMBTypeface);
            no_deactive.setTypeface(spartanMBTypeface);
            yes_deactive.setTypeface(spartanMBTypeface);

            location_text.setTypeface(spartanMBTypeface);
            message.setTypeface(spartanMBTypeface);
        }

        if (spartanMBBoldTypeface != null) {

            heading.setTypeface(spartanMBBoldTypeface);
            heading1.setTypeface(spartanMBBoldTypeface);
            heading_deactive.setTypeface(spartanMBBoldTypeface);
            allow_text.setTypeface(spartanMBBoldTypeface);
            decline_text.setTypeface(spartanMBBoldTypeface);

            head.setTypeface(spartanMBBoldTypeface);

            ok.setTypeface(spartanMBBoldTypeface);
        }
    }

    /**
     * Null-guarded dismissal so callers can close the location prompt from outside the dialog's
     * own buttons.
     */
    public void DismissLocationDialogue() {
        if (locationDialogue != null) {
            locationDialogue.dismiss();
        }
    }

    /**
     * Confirms a cash collection; it is not cancelable, so it needs close, yes or no.
     */
    private void setupCashCollectedDialog() {
        cashCollectDialogue = new Dialog(mContext, R.style.CustomDialog);

        cashCollectDialogue.setContentView(R.layout.confirm_cash_collect_dialogue);
        cashCollectDialogue.setCancelable(false);
        headingCash = (TextView) cashCollectDialogue.findViewById(R.id.heading);
        textCash = (TextView) cashCollectDialogue.findViewById(R.id.text);
        yesCash = (TextView) cashCollectDialogue.findViewById(R.id.tv_yes);
        noCash = (TextView) cashCollectDialogue.findViewById(R.id.tv_no);
        cancelCash = (ImageView) cashCollectDialogue.findViewById(R.id.close);
        cancelCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashCollectDialogue.dismiss();

            }
        });
        yesCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes action depends on which activity the Context is: PackageDropoffActivity
                // confirms collected cash and ReturnPendingItemsActivity confirms cash paid; any
                // other Context only hides the dialog.
                if (mContext instanceof PackageDropoffActivity) {
                    ((PackageDropoffActivity) mContext).confirmCashCollected();
                } else if (mContext instanceof ReturnPendingItemsActivity) {
                    ((ReturnPendingItemsActivity) mContext).confirmCashPayed();
                }
                hideCashCollectDialogue();
            }
        });
        noCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCashCollectDialogue();
            }
        });
    }

    /**
     * The given string replaces the whole body text, so the caller supplies the complete sentence
     * including any amount.
     */
    public void showCashCollectDialogue(String cashCollected) {
        textCash.setText(cashCollected);
        cashCollectDialogue.show();
    }

    public void hideCashCollectDialogue() {
        // hide keeps the dialog attached to its window instead of dismissing it, so dismiss
        // listeners are not triggered and the next show brings back the same instance with its
        // views.
        cashCollectDialogue.hide();
    }


    /**
     * Three-button options dialog whose callbacks are connected only when the Context is a
     * HomeActivity; with any other Context each button just closes it.
     */
    public void setupMoreOptionsDialog() {

        final MoreOptionsDialogInterface modi;
        if (mContext instanceof HomeActivity) {
            // The cast throws ClassCastException unless HomeActivity implements
            // MoreOptionsDialogInterface.
            modi = (MoreOptionsDialogInterface) mContext;
        } else {
            modi = null;
        }

        moreOptionsDialog = new Dialog(mContext, R.style.CustomDialog);
        moreOptionsDialog.setContentView(R.layout.dialog_more_options);

        ImageView ivClose = moreOptionsDialog.findViewById(R.id.close);
        // This local shadows the field btnOne, which setupBsdOptions later fills with a bottom
        // sheet button; the more-options first button is reachable only through its listener.
        Button btnOne = moreOptionsDialog.findViewById(R.id.btnOne);
        btnMoreOptionsDeliverLater = moreOptionsDialog.findViewById(R.id.btnTwo);
        Button btnThree = moreOptionsDialog.findViewById(R.id.btnThree);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMoreOptionsDialog();
            }
        });

        final MoreOptionsDialogInterface finalMoreOptionsDialogInterface = modi;

        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option calls back first and closes the dialog afterwards, so a callback
                // that calls showMoreOptionsDialog finds it still showing and that request is
                // ignored.
                if (finalMoreOptionsDialogInterface != null) {
                    finalMoreOptionsDialogInterface.onClickBtnOne();
                }
                hideMoreOptionsDialog();
            }
        });

        btnMoreOptionsDeliverLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalMoreOptionsDialogInterface != null) {
                    finalMoreOptionsDialogInterface.onClickBtnTwo();
                }
                hideMoreOptionsDialog();
            }
        });

        btnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalMoreOptionsDialogInterface != null) {
                    finalMoreOptionsDialogInterface.onClickBtnThree();
                }
                hideMoreOptionsDialog();
            }
        });

        btnOne.setTypeface(spartanMBTypeface);
        btnMoreOptionsDeliverLater.setTypeface(spartanMBTypeface);
        btnThree.setTypeface(spartanMBTypeface);
    }

    /**
     * A visibility of 1 hides btnMoreOptionsDeliverLater; any other value, for example 0, shows
     * it. When the dialog is already showing the call changes nothing, not even the button
     * visibility.
     */
    public void showMoreOptionsDialog(int visibility) {
        if (!moreOptionsDialog.isShowing()) {

            if (visibility == 1) {
                btnMoreOptionsDeliverLater.setVisibility(View.GONE);
            } else {
                btnMoreOptionsDeliverLater.setVisibility(View.VISIBLE);
            }
            moreOptionsDialog.show();
        }
    }

    public void hideMoreOptionsDialog() {
        moreOptionsDialog.dismiss();
    }

    /**
     * Update prompt built with the default dialog theme and not cancelable, so from the UI the
     * only way out is the update button.
     */
    private void setupForceUpdateDialog() {

        forceUpdateDialog = new Dialog(mContext);
        forceUpdateDialog.setContentView(R.layout.dialog_layout_force_update);
        forceUpdateDialog.setCancelable(false);

        TextView tvHeading = forceUpdateDialog.findViewById(R.id.heading);
        TextView tvUpdate = forceUpdateDialog.findViewById(R.id.tvUpdate);
        tvForeUpdateDialogMsg = forceUpdateDialog.findViewById(R.id.message);


        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the stored URL with ACTION_VIEW so the system picks the handling app, then
                // dismisses the prompt; if no activity can handle the URI, startActivity throws
                // ActivityNotFoundException.
                String url = androidAppUrl;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                mContext.startActivity(i);
                dismissForceUpdateDialog();
            }
        });

        tvHeading.setTypeface(spartanMBBoldTypeface);
        tvForeUpdateDialogMsg.setTypeface(spartanMBTypeface);
        tvUpdate.setTypeface(spartanMBTypeface);
    }

    /**
     * Message and URL are stored on every call, even while the prompt is showing, so a repeated
     * call updates both the text and the target of the visible prompt.
     */
    public void showForceUpdateDialog(String msg, String appUrl) {
        tvForeUpdateDialogMsg.setText(msg);
        androidAppUrl = appUrl;

        if (!forceUpdateDialog.isShowing()) {
            forceUpdateDialog.show();
        }
    }

    public void dismissForceUpdateDialog() {
        forceUpdateDialog.dismiss();
    }

    /**
     * Bottom sheet with two buttons whose callbacks go to the Context when it implements
     * BsdOptionsInterface; a ClassCastException leaves the callback null and the buttons then only
     * dismiss the sheet.
     */
    private void setupBsdOptions() {
        bsdOptions = new BottomSheetDialog(mContext);

        // Inflated without a parent, so the inflater does not apply layout params from the root of
        // dialog_open_url.
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_url, null);
        bsdOptions.setContentView(v);

        BsdOptionsInterface boi = null;
        try {
            boi = (BsdOptionsInterface) mContext;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        btnOne = v.findViewById(R.id.btnOpenInApp);
        btnTwo = v.findViewById(R.id.btnOpenInBrowser);

        final BsdOptionsInterface finalBsdOptionsInterface = boi;

        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalBsdOptionsInterface != null) {
                    finalBsdOptionsInterface.btnOneClick();
                }
                dismissBsdOptions();
            }
        });

        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalBsdOptionsInterface != null) {
                    finalBsdOptionsInterface.btnTwoClick();
                }
                dismissBsdOptions();
            }
        });

        btnOne.setTypeface(spartanMBTypeface);
        btnTwo.setTypeface(spartanMBTypeface);
    }

    /**
     * Labels are set on each call before show, so one sheet serves any pair of choices.
     */
    public void showBsdOptions(String leftBtnTxt, String rightBtnTxt) {
        btnOne.setText(leftBtnTxt);
        btnTwo.setText(rightBtnTxt);
        bsdOptions.show();
    }

    public void dismissBsdOptions() {
        bsdOptions.dismiss();
    }

    /**
     * Reuses the force update layout and relabels its button with the OK string; the button
     * reports to whatever callback the last showForceCancelDialog call stored.
     */
    public void setupForceCancelOrderDialog() {

        forceCancelOrderDialog = new Dialog(mContext);
        forceCancelOrderDialog.setContentView(R.layout.dialog_layout_force_update);
        forceCancelOrderDialog.setCancelable(false);

        TextView tvHeading = forceCancelOrderDialog.findViewById(R.id.heading);
        TextView tvUpdate = forceCancelOrderDialog.findViewById(R.id.tvUpdate);
        tvUpdate.setText(mContext.getResources().getString(R.string.str_alert_option_ok));
        tvForceCancelOrderMsg = forceCancelOrderDialog.findViewById(R.id.message);

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dialog closes; when no callback was passed the
                // button only dismisses.
                if (dialogAlertOptionsClickInterface != null) {
                    dialogAlertOptionsClickInterface.onClickPositiveBtn();
                }
                dismissForceCacncelDialog();
            }
        });

        tvHeading.setTypeface(spartanMBBoldTypeface);
        tvForceCancelOrderMsg.setTypeface(spartanMBTypeface);
        tvUpdate.setTypeface(spartanMBTypeface);
    }

    /**
     * The second argument is shown as the dialog message exactly as given; the callback replaces
     * any earlier one even when the dialog is already visible, in which case the text changes but
     * show is not called again.
     */
    public void showForceCancelDialog(DialogAlertOptionsClickInterface dialogAlertOptionClickInterface, String pkgId) {
        dialogAlertOptionsClickInterface = dialogAlertOptionClickInterface;
        tvForceCancelOrderMsg.setText(pkgId);
        if (!forceCancelOrderDialog.isShowing()) {
            forceCancelOrderDialog.show();
        }
    }

    public void dismissForceCacncelDialog() {
        forceCancelOrderDialog.dismiss();
    }

    /**
     * Caches every view of the package instruction dialog; the product name, variant, quantity and
     * sku views act as templates that showPkgInstructionDialog detaches and replaces with
     * generated rows.
     */
    private void setupPrintPackageInstructionDialog() {
        printPackageInstructionDialog = new Dialog(mContext, R.style.CustomDialog);

        printPackageInstructionDialog.setContentView(R.layout.dialog_print_package_instruction);

        layoutPkgContainer = printPackageInstructionDialog.findViewById(R.id.layoutPkgContainer);
        layoutScrollPkgContainer = printPackageInstructionDialog.findViewById(R.id.layoutScrollPkgContainer);
        tvPkgTitle = printPackageInstructionDialog.findViewById(R.id.tvTitle);
        tvPkgDate = printPackageInstructionDialog.findViewById(R.id.tvDate);
        tvPkgCustomer = printPackageInstructionDialog.findViewById(R.id.tvCustomerName);
        tvPkgOrderId = printPackageInstructionDialog.findViewById(R.id.tvOrderId);
        tvPkgAddressLbl = printPackageInstructionDialog.findViewById(R.id.tvAddressLbl);
        tvPkgAddressLbl.setTypeface(semiBoldSpartanMBTypeface);
        tvPkgAddress = printPackageInstructionDialog.findViewById(R.id.tvAddress);
        tvPkgAddress.setTypeface(spartanMBTypeface);
        tvPkgNotesLb = printPackageInstructionDialog.findViewById(R.id.tvDeliveryNotesLbl);
        tvPkgNotes = printPackageInstructionDialog.findViewById(R.id.tvDeliveryNotes);
        tvPkgProductLbl = printPackageInstructionDialog.findViewById(R.id.tvProductLbl);
        tvPkgProductLbl.setTypeface(spartanMBBoldTypeface);
        tvPkgProductName = printPackageInstructionDialog.findViewById(R.id.tvProductName);
        tvPkgProductName.setTypeface(semiBoldSpartanMBTypeface);
        tvPkgVariant = printPackageInstructionDialog.findViewById(R.id.tvVariant);
        tvPkgVariant.setTypeface(spartanMBTypeface);
        tvPkgQuantity = printPackageInstructionDialog.findViewById(R.id.tvQuantity);
        tvPkgQuantity.setTypeface(spartanMBTypeface);
        tvPkgSku = printPackageInstructionDialog.findViewById(R.id.tvSku);
        tvPkgSku.setTypeface(spartanMBTypeface);
        ivPkgPrint = printPackageInstructionDialog.findViewById(R.id.ivPrint);

        // The print icon prints the content as it is currently laid out.
        ivPkgPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPhotoPrint();
            }
        });

        ivPkgCross = printPackageInstructionDialog.findViewById(R.id.ivCross);
        ivPkgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPkgInstructionDialog();
            }
        });
        ivPkgQr = printPackageInstructionDialog.findViewById(R.id.ivOrderIdQr);
    }

    /**
     * Prints a bitmap of the package content through PrintHelper, scaled to fit the page.
     */
    private void doPhotoPrint() {
        PrintHelper photoPrinter = new PrintHelper(mContext);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);

        ScrollView sv = (ScrollView) layoutScrollPkgContainer;

        // The size comes from the ScrollView's single child, the whole content, rather than from
        // the ScrollView itself; for example 900 px tall content in a 600 px viewport gives a 900
        // px tall bitmap. If the content has not been laid out, a zero size makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        int allHeight = sv.getChildAt(0).getHeight();
        int allWidth = sv.getChildAt(0).getWidth();

        Bitmap bitmap = getBitmapFromView(layoutScrollPkgContainer, allHeight, allWidth);
        photoPrinter.printBitmap("Package Information", bitmap);
    }

    /**
     * Note the parameter order, height before width, while Bitmap.createBitmap takes width first;
     * the view's background, or white when it has none, is painted before the view itself.
     */
    public Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            // Painting the background or white first keeps the areas the view does not draw from
            // staying transparent in the ARGB_8888 bitmap.
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Copies the drawing cache into a new bitmap before turning caching off, since disabling the
     * cache discards the cached bitmap the copy is made from.
     */
    public Bitmap getSchreenShotOfView(ViewGroup rootView) {
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    private void doWebViewPrint() {
        // Create a WebView object specifically for printing
        WebView webView = new WebView(mContext);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                createWebPrintJob(view);
                mWebView = null;
            }
        });

        // Generate an HTML document on the fly:
        String htmlDocument = "<html><body><h1>Test Content</h1><p>Testing, " +
                "testing, testing...</p></body></html>";
        webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);

        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        mWebView = webView;
    }

    private void createWebPrintJob(WebView webView) {

        String jobName = "Document";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Get a PrintManager instance
            PrintManager printManager = (PrintManager) mContext.getSystemService(Context.PRINT_SERVICE);

            // Create a print job with name and adapter instance
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                printManager.print(jobName, webView.createPrintDocumentAdapter(jobName),
                        new PrintAttributes.Builder().build());
            }
        }
    }

    /**
     * Fills and shows the package dialog only when it is not already showing, so a call while it
     * is visible changes nothing; orderPackage must have a drop-off with an address.
     */
    public void showPkgInstructionDialog(OrderPackage orderPackage, ArrayList<OrderedVariant> orderedVariantArrayList) {
        if (!printPackageInstructionDialog.isShowing()) {

            DropOff dropOff = orderPackage.getDrop_off();
            Address address = dropOff.getAddress();

            // The semi-bold span marks the label part and the regular span the value part of each
            // of the three header rows built below.
            TypefaceSpan sfMdSpan = new CustomTypefaceSpan("", semiBoldSpartanMBTypeface);
            TypefaceSpan sfRgSpan = new CustomTypefaceSpan("", spartanMBTypeface);

            SpannableString spannableString = getFormattedString(R.string.str_pkg_instruction_date, orderPackage.getDate(), sfMdSpan, sfRgSpan);
            tvPkgDate.setText(spannableString);

            spannableString = getFormattedString(R.string.str_pkg_instruction_customer, dropOff.getClient_name(), sfMdSpan, sfRgSpan);
            tvPkgCustomer.setText(spannableString);

            spannableString = getFormattedString(R.string.str_pkg_instruction_order_id, orderPackage.getOrder_id(), sfMdSpan, sfRgSpan);
            tvPkgOrderId.setText(spannableString);

            tvPkgAddress.setText(address.getFormattedAddressLine1());

            // An empty notes string hides both the notes label and the notes text; otherwise both
            // are shown with the notes.
            if (address.getNotes().isEmpty()) {
                tvPkgNotesLb.setVisibility(View.GONE);
                tvPkgNotes.setVisibility(View.GONE);
            } else {
                tvPkgNotesLb.setVisibility(View.VISIBLE);
                tvPkgNotes.setVisibility(View.VISIBLE);
                tvPkgNotes.setText(address.getNotes());
            }

            // The QR code encodes the order id as a square whose side comes from a dimension
            // resource, truncated to whole pixels by the int cast.
            int qrDimen = (int) mContext.getResources().getDimension(R.dimen.dimen_package_instruction_qr_size);
            Bitmap bitmap = Utils.getQrCodeBitmap(orderPackage.getOrder_id(), BarcodeFormat.QR_CODE, qrDimen, qrDimen);
            ivPkgQr.setImageBitmap(bitmap);

            // The template views are detached on the first show only
            if (tvPkgProductName.getParent() != null) {
                ((ViewGroup) tvPkgProductName.getParent()).removeView(tvPkgProductName);
            }
            if (tvPkgVariant.getParent() != null) {
                ((ViewGroup) tvPkgVariant.getParent()).removeView(tvPkgVariant);
            }
            if (tvPkgQuantity.getParent() != null) {
                ((ViewGroup) tvPkgQuantity.getParent()).removeView(tvPkgQuantity);
            }
            if (tvPkgSku.getParent() != null) {
                ((ViewGroup) tvPkgSku.getParent()).removeView(tvPkgSku);
            }
            // The rows of an earlier show follow the product label and are dropped
            int firstRow = layoutPkgContainer.indexOfChild(tvPkgProductLbl) + 1;
            // Example: with the product label at index 6 of 15 children, firstRow is 7 and the 8
            // views after it, the rows of two earlier variants, are removed before new rows are
            // added.
            layoutPkgContainer.removeViews(firstRow, layoutPkgContainer.getChildCount() - firstRow);

            // The plural label is used only for more than one variant; an empty list gets the
            // singular label and no product rows.
            if (orderedVariantArrayList.size() > 1) {
                tvPkgProductLbl.setText(mContext.getResources().getString(R.string.str_pkg_instruction_products));
            } else {
                tvPkgProductLbl.setText(mContext.getResources().getString(R.string.str_pkg_instruction_product));
            }

            // These locals shadow the template fields of the same names, so the loop builds fresh
            // views and leaves the detached templates untouched.
            TextView tvPkgProductName;
            TextView tvPkgVariantDescription;
            TextView tvPkgQuantity;
            TextView tvPkgSku;

            for (OrderedVariant variant : orderedVariantArrayList) {

                tvPkgProductName = new TextView(mContext);
                // The typeface set right after the text appearance wins over any font the style
                // defines.
                tvPkgProductName.setTextAppearance(mContext, R.style.PkgInstructionStyle);
                tvPkgProductName.setTypeface(semiBoldSpartanMBTypeface);
                tvPkgProductName.setText(variant.getVariant().getName());

                tvPkgVariantDescription = new TextView(mContext);
                tvPkgVariantDescription.setTextAppearance(mContext, R.style.PkgInstructionStyle);
                tvPkgVariantDescription.setTypeface(spartanMBTypeface);
                tvPkgVariantDescription.setText(mContext.getString(R.string.str_pkg_instruction_variant, variant.getVariant().getDiscription()));

                tvPkgQuantity = new TextView(mContext);
                tvPkgQuantity.setTypeface(spartanMBTypeface);
                tvPkgQuantity.setTextAppearance(mContext, R.style.PkgInstructionStyle);
                tvPkgQuantity.setText(mContext.getString(R.string.str_pkg_instruction_quantity, variant.getQuantity()));

                tvPkgSku = new TextView(mContext);
                tvPkgSku.setTextAppearance(mContext, R.style.PkgInstructionStyle);
                tvPkgSku.setTypeface(spartanMBTypeface);
                tvPkgSku.setText(mContext.getString(R.string.str_pkg_instruction_sku, variant.getVariant().getSku()));

                // Each variant adds exactly four rows in this order, name, variant, quantity and
                // sku, which the removal above clears on the next show.
                layoutPkgContainer.addView(tvPkgProductName);
                layoutPkgContainer.addView(tvPkgVariantDescription);
                layoutPkgContainer.addView(tvPkgQuantity);
                layoutPkgContainer.addView(tvPkgSku);
            }

            printPackageInstructionDialog.show();
        }
    }

    /**
     * Formats the resource with the value and splits the result into two styled parts at the
     * length of the raw resource string minus three.
     */
    private SpannableString getFormattedString(int strResId, String valueToShow, TypefaceSpan sfMdSpan, TypefaceSpan sfRgSpan) {

        String formatString = mContext.getString(strResId);

        SpannableString spannableString = new SpannableString(mContext.getString(strResId, valueToShow));
        // Example: a raw resource string of 12 characters formatted into 17 characters gets the
        // first span over 0 to 9 and the second over 9 to 17; a raw string shorter than three
        // characters gives a negative index and setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(sfMdSpan, 0, formatString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sfRgSpan, formatString.length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void dismissPkgInstructionDialog() {
        printPackageInstructionDialog.dismiss();
    }
}
