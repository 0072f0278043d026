/*
 * Shows the user's linked fitness wearables as three fixed rows and lets them link, replace or
 * remove one through a remote service. onCreateView wires the views and starts GetMyWearable. Its
 * asynchronous response sets the has-flags and isDeviceFound, and only then does populateWearable
 * build the rows, consuming those flags for highlighting. Row taps confirm a replacement, then
 * open a browser authorisation page, request a Garmin token or register device type 4; the delete
 * icon calls DeleteMyWearable, which reloads a fresh copy of this fragment on success. Every
 * network call shares the progressDialog field and reads the user and session ids from
 * SharedPreference, and navigation goes through MainActivity.loadFragment.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.GetMyWearableModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;
import com.jawbone.upplatformsdk.oauth.OauthUtils;
import com.jawbone.upplatformsdk.oauth.OauthWebViewActivity;
import com.jawbone.upplatformsdk.utils.UpPlatformSdkConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWearableFragment extends Fragment{
    LinearLayout llDynamicDevice;
    ImageView imgAddDevice;
    RelativeLayout rlAddDevice;
    RelativeLayout rlViewStat;
    RelativeLayout rlViewSquad;
    SharedPreference sharedPreference;
    private FinisherServiceImpl finisherService;
    private ProgressDialog progressDialog;
    /**
     * Filled in onCreateView, where keys 1 to 3 all map to the same drawable.
     */
    HashMap<Integer,Integer> hashDeviceDrawable;
    LayoutInflater layoutInflater;
    /**
     * Device type ids checked by openDialogForAddDevice; each id present hides the matching option
     * in the add dialog. It is recreated empty on every onCreateView.
     */
    ArrayList<Integer> lstDeviceType;
    private List<UpPlatformSdkConstants.UpPlatformAuthScope> authScope;
    /**
     * Set from the "FROMPAGE" argument; the value "MAINACTIVITY" makes GetMyWearable jump straight
     * to the data screen once the list has loaded. It stays empty when no such argument is passed,
     * as after the reload done by DeleteMyWearable.
     */
    String FROMPAGE="";
    /**
     * These flags are set by GetMyWearable when a returned device name matches exactly, and
     * cleared by populateWearable once the matching row is highlighted, so they must be set before
     * populateWearable runs.
     */
    private boolean hasFitbit=false;
    private boolean hasGarmin=false;
    /**
     * Becomes true once the device list comes back with at least one entry and is never reset in
     * this class; the toolbar's right button reads it to choose between the home screen and the
     * data screen, and before the response arrives it is false.
     */
    private boolean isDeviceFound=false;
    private boolean hasIwatch=false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the view is returned unattached and the fragment host
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_mywearable, null);
        // Configures the activity's shared toolbar; it reads only activity views, so it can run
        // before this fragment's own views are looked up.
        funToolBar();
        llDynamicDevice=(LinearLayout) view.findViewById(R.id.llDynamicDevice);
        imgAddDevice=(ImageView)view.findViewById(R.id.imgAddDevice);
        rlAddDevice=(RelativeLayout)view.findViewById(R.id.rlAddDevice);
        rlViewStat=(RelativeLayout)view.findViewById(R.id.rlViewStat);
        rlViewSquad=(RelativeLayout)view.findViewById(R.id.rlViewSquad);
        sharedPreference = new SharedPreference(getActivity());
        finisherService = new FinisherServiceImpl(getActivity());
        // Kept for populateWearable, which inflates one row layout per device index.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        hashDeviceDrawable=new HashMap<>();
        lstDeviceType=new ArrayList<>();
        authScope = new ArrayList<>();
        // The Jawbone OAuth request asks for every scope; getIntentForWebView passes this list to
        // the SDK.
        authScope.add(UpPlatformSdkConstants.UpPlatformAuthScope.ALL);
        hashDeviceDrawable.put(1,R.drawable.fitbit);
        hashDeviceDrawable.put(2,R.drawable.fitbit);
        hashDeviceDrawable.put(3,R.drawable.fitbit);
        if(getArguments()!=null && getArguments().containsKey("FROMPAGE"))
            FROMPAGE=getArguments().getString("FROMPAGE");
        // Starts the asynchronous load; the rows appear only when the response arrives, after this
        // method has already returned the view.
        GetMyWearable();
        rlAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForAddDevice();
            }
        });
        rlViewSquad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Formats the current time as year-month-day, a literal T, then 24-hour time to
                // the second, in the device's default time zone.
                SimpleDateFormat spfReq=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                bundle.putString("FITBITCALENDARDATE", spfReq.format(new Date()));
                // Passes DEVICETYPE 1 and origin "wear"; the stat button below sends the same
                // bundle without the origin key.
                bundle.putInt("DEVICETYPE",1);
                bundle.putString("origin","wear");
                ((MainActivity) getActivity()).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
            }
        });
        rlViewStat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                SimpleDateFormat spfReq=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                bundle.putString("FITBITCALENDARDATE", spfReq.format(new Date()));
                bundle.putInt("DEVICETYPE",1);
                ((MainActivity) getActivity()).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
            }
        });
        return view;
    }
    /**
     * Shows a picker of device kinds; options whose type id is already in lstDeviceType are
     * hidden, and each remaining option dismisses the dialog before starting its own link flow.
     */
    private void openDialogForAddDevice()
    {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogThemeAnother);
        dialog.setContentView(R.layout.dialog_mywearable_adddevice);
        ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCross);
        RelativeLayout rlAddFitBit=(RelativeLayout)dialog.findViewById(R.id.rlAddFitBit);
        RelativeLayout rlAddGarmin=(RelativeLayout)dialog.findViewById(R.id.rlAddGarmin);
        RelativeLayout rlAddJawbone=(RelativeLayout)dialog.findViewById(R.id.rlAddJawbone);

        //1-fitbit,2-garmin,3-jawbone;
        for(int i=0;i<lstDeviceType.size();i++)
        {
            if(lstDeviceType.get(i)==1)
            {
                rlAddFitBit.setVisibility(View.GONE);
            }
            if(lstDeviceType.get(i)==2)
            {
                rlAddGarmin.setVisibility(View.GONE);
            }
            if(lstDeviceType.get(i)==3)
            {
                rlAddJawbone.setVisibility(View.GONE);
            }
            if(lstDeviceType.get(i)==4)
            {
                // add code for gfit not dispplayed in allow device
            }
        }
        // The Jawbone option is hidden whatever the loop decided, so only the Fitbit and Garmin
        // options can show.
        rlAddJawbone.setVisibility(View.GONE);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rlAddFitBit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Util.FITBIT_URL));
                // Pins the intent to the package com.android.chrome; if that package is not
                // installed, startActivity throws ActivityNotFoundException.
                browserIntent.setPackage("com.android.chrome");
                startActivity(browserIntent);
            }
        });
        rlAddGarmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog closes first, then the token request shows its own progress dialog.
                getTempGarminAuthToken();
            }
        });
        rlAddJawbone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntentForWebView();
                // Started from the activity rather than the fragment, so the OAuth result is
                // delivered to the activity's onActivityResult with Util.OAUTH_REQUEST_CODE.
                getActivity().startActivityForResult(intent, Util.OAUTH_REQUEST_CODE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Asks the server for a temporary Garmin request token and opens Garmin's confirmation page
     * for it in the browser, with a redirect back to the app's custom-scheme callback. When the
     * connection check fails, only a toast is shown.
     */
    private void getTempGarminAuthToken()
    {
        if (Connection.checkConnection(getActivity())) {
            // Replaces the shared progressDialog field; the callback dismisses whichever dialog
            // the field holds when the response arrives.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            // Each id must be stored as an integer string; a missing value falls back to the
            // default and Integer.parseInt throws NumberFormatException before any request is
            // sent.
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            hashReq.put("AbbbcUserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("AbbbcSessionId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashReq.put("Key",Util.KEY);
            Call<JsonObject> jsonObjectCall = finisherService.getTempGarminAuthToken(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Needs both a body and a true SuccessFlag; a null body, a false flag or an
                    // HTTP error leaves the user here once the progress dialog closes.
                    if(response.body()!=null && response.body().get("SuccessFlag").getAsBoolean())
                    {
                        // The returned Token becomes the oauth_token query parameter of the
                        // confirmation URL, and oauth_callback points back to the app's scheme.
                        String GARMIN_URL="https://connect.garmin.com/oauthConfirm?oauth_token="+ response.body().get("Token").getAsString()+"&oauth_callback=examplesquad://squad.example";
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GARMIN_URL));
                        browserIntent.setPackage("com.android.chrome");
                        startActivity(browserIntent);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failed call only closes the dialog; no message is shown.
                    progressDialog.dismiss();
                }
            });
        }
        else
            Util.showToast(getActivity(), Util.networkMsg);
    }
    /**
     * Loads the user's linked devices, records which known names are present, builds the rows and,
     * when opened from the main activity, moves on to the data screen.
     */
    private void GetMyWearable()
    {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<GetMyWearableModel> wearableModelCall = finisherService.getMyWearable(hashReq);
            wearableModelCall.enqueue(new Callback<GetMyWearableModel>() {
                @Override
                public void onResponse(Call<GetMyWearableModel> call, Response<GetMyWearableModel> response) {
                    progressDialog.dismiss();
                    if(response.body()!=null)
                    {
                        // The loop only sets flags; an empty list leaves every flag false, so all
                        // three rows get the unhighlighted style. Names are compared exactly and
                        // case-sensitively.
                        for(int p=0;p<response.body().getDeviceDetails().size();p++) {
                            // Set on each pass, so any non-empty list makes it true.
                            isDeviceFound = true;
                            if (response.body().getDeviceDetails().get(p).getDeviceName().equals("Fitbit")) {
                                Log.e("fitbit", "true");
                                hasFitbit = true;
                            }else if (response.body().getDeviceDetails().get(p).getDeviceName().equals("Garmin")) {
                                Log.e("garmin", "true");
                                hasGarmin = true;
                            }else if(response.body().getDeviceDetails().get(p).getDeviceName().equals("I Watch")) {
                                Log.e("I Watch", "true");
                                hasIwatch = true;
                            }
                        }
                        // Must follow the loop, since populateWearable reads and clears the
                        // has-flags.
                        populateWearable(response.body().getDeviceDetails());
                        // Simulates a tap on the squad button, which opens FitBitMyDataFragment
                        // with origin "wear" as soon as the rows are built.
                        if(FROMPAGE.equals("MAINACTIVITY"))
                        rlViewSquad.performClick();
                    }
                }

                @Override
                public void onFailure(Call<GetMyWearableModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
        else
            Util.showToast(getActivity(), Util.networkMsg);
    }
    /**
     * Appends three rows to llDynamicDevice, indexes 0 to 2 labelled Fitbit, Garmin and Google
     * Fit, however many devices the list holds; a highlighted row marks a linked device. The list
     * itself is kept only for the delete icons.
     */
    private void populateWearable(final List<GetMyWearableModel.DeviceDetail> lstDeviceDetails)
    {
        LinearLayout llMain;

        Log.e("print device size-",lstDeviceDetails.size()+"?");
        // The row count is fixed at three, and rows are appended, so a second call without
        // clearing llDynamicDevice would add three more.
        for (int i = 0; i <= 2; i++) {
            Log.e("print device index-",i+"?");
            View viewTemp = layoutInflater.inflate(R.layout.dynamic_mywearable,null);
            llMain = (LinearLayout) viewTemp.findViewById(R.id.llMain);
            TextView txtDeviceName = (TextView) viewTemp.findViewById(R.id.txtDeviceName);
            ImageView imgDelete=(ImageView)viewTemp.findViewById(R.id.imgDelete);
            // Each flag is paired with one index and cleared once used. For example, with only
            // Garmin returned, index 1 takes the solid highlight and indexes 0 and 2 fall through
            // to the outlined style.
            if(hasFitbit && i==0){
                llMain.setBackgroundColor(Color.parseColor("#FF00A5"));
                txtDeviceName.setTextColor(Color.WHITE);
                hasFitbit=false;
            }
            else if(hasGarmin && i==1){
                llMain.setBackgroundColor(Color.parseColor("#FF00A5"));
                txtDeviceName.setTextColor(Color.WHITE);
                hasGarmin=false;
            }
            else if(hasIwatch && i==2){
                llMain.setBackgroundColor(Color.parseColor("#FF00A5"));
                txtDeviceName.setTextColor(Color.WHITE);
                hasIwatch=false;
            }
            else {
                // Unlinked rows get an outlined drawable background and coloured text instead of
                // the solid fill.
                llMain.setBackground(getActivity().getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                txtDeviceName.setTextColor(Color.parseColor("#FF00A5"));
            }

            // Copied into a final local so each row's listeners keep their own index.
            final int index = i;

            // Tapping any row, linked or not, asks for confirmation first, and cancel does
            // nothing. On confirm, "deviceType" is saved as fitbit, garmin or gfit before that
            // row's link flow starts.
            llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(index==0){
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                        alertDialogCustom.ShowDialog("Alert",
                                "Addition of a device will remove the existing device(s).Do you want to continue?", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onCancel(String title) {}
                            @Override
                            public void onDone(String title) {
                                // The chosen kind is stored before the app leaves for the browser,
                                // so it is kept even if the authorisation is never finished.
                                new SharedPreference(getActivity()).write("deviceType","","fitbit");
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Util.FITBIT_URL));
                                browserIntent.setPackage("com.android.chrome");
                                startActivity(browserIntent);
                            }
                        });
                    }
                    else if(index==1){
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                        alertDialogCustom.ShowDialog("Alert",
                                "Addition of a device will remove the existing device(s).Do you want to continue?", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onCancel(String title) {}
                            @Override
                            public void onDone(String title) {
                                new SharedPreference(getActivity()).write("deviceType","","garmin");
                                // Runs the same token request as the Garmin option in the add
                                // dialog.
                                getTempGarminAuthToken();
                            }
                        });

                    }
                    else if(index==2){
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                        alertDialogCustom.ShowDialog("Alert",
                                "Addition of a device will remove the existing device(s).Do you want to continue?", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onCancel(String title) {}
                            @Override
                            public void onDone(String title) {
                                new SharedPreference(getActivity()).write("deviceType","","gfit");
                                // The Google Fit row registers device type 4 directly, with no
                                // browser step.
                                addGoogleFit("",4);
                            }
                        });

                    }
                }
            });

            // Labels follow the index, not the returned list.
            if(i==0)
                txtDeviceName.setText("Fitbit");
            else if(i==1)
                txtDeviceName.setText("Garmin");
            else if(i==2)
                txtDeviceName.setText("Google Fit");
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row's delete icon sends the type id of the returned device whose name
                    // matches the row, using the same names as the highlight; nothing is sent if
                    // none matches.
                    String rowName = index==0 ? "Fitbit" : index==1 ? "Garmin" : "I Watch";
                    for (GetMyWearableModel.DeviceDetail detail : lstDeviceDetails) {
                        if (rowName.equals(detail.getDeviceName())) {
                            DeleteMyWearable(detail.getDeviceTypeId());
                            return;
                        }
                    }
                }
            });
            llDynamicDevice.addView(viewTemp);
        }
    }
    /**
     * Removes the linked device with the given type id. On success it loads a new
     * MyWearableFragment with no arguments, so the list is fetched again and FROMPAGE stays empty.
     */
    private void DeleteMyWearable(Integer TypeId)
    {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            // TypeId comes from the returned device detail, not from the row index.
            hashReq.put("DeviceTypeId",TypeId);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<JsonObject> jsonObjectCall = finisherService.deleteMyWearable(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // This endpoint is checked with the "Success" key, while the token call checks
                    // "SuccessFlag".
                    if(response.body()!=null && response.body().get("Success").getAsBoolean())
                    {
                        ((MainActivity)getActivity()).loadFragment(new MyWearableFragment(),"MyWearable",null);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
        else
            Util.showToast(getActivity(), Util.networkMsg);
    }
    /**
     * Builds the Jawbone UP OAuth intent: the authorisation URI carries Util.CLIENT_ID,
     * Util.OAUTH_CALLBACK_URL and the ALL scope. The intent uses the SDK web-view activity's class
     * name as its action and carries the URI under "auth_uri".
     */
    private Intent getIntentForWebView() {
        Uri.Builder authUri = OauthUtils.setOauthParameters(Util.CLIENT_ID, Util.OAUTH_CALLBACK_URL,authScope);
        Intent intent = new Intent(OauthWebViewActivity.class.getName());
        intent.putExtra("auth_uri", authUri.build());
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused in touch mode to receive key events; getView
        // is non-null here because onCreateView returned a view.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one press navigates once; returning true consumes
                // the press so the activity's own back handling does not also run.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // handle back button's click listener
                    Bundle bundle=new Bundle();
                    SimpleDateFormat spfReq=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    bundle.putString("FITBITCALENDARDATE", spfReq.format(new Date()));
                    bundle.putInt("DEVICETYPE",1);
                    ((MainActivity) getActivity()).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Sets up the shared toolbar for this page: it hides the header, left back, filter,
     * notification, help and calendar, shows the right back and circle icons, and sets the logo
     * and right-back navigation.
     */
    private void funToolBar(){
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        // The result is the same in each branch, with imgCircleBack visible whatever the
        // subscription and lite preferences hold.
        if(new SharedPreference(getActivity()).read("IsNonSubscribeUser","").equals("true"))
        {
            if(Util.isSevenDayOver(getActivity()))
            {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
            else
            {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        else if(new SharedPreference(getActivity()).read("SQUADLITE","").equals("TRUE")){
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        else
        {
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo shows the promotional dialogs, then goes to the checklist screen when "compChk"
        // is "false" and to home otherwise.
        imgLogo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).showPromotionalDialogs();
                        if(new SharedPreference(getActivity()).read("compChk","").equals("false"))
                            ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                        else
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
        );
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the device list arrives, or when it came back empty, this goes home; once
                // any device has been returned, it opens the data screen with DEVICETYPE 1.
                if(!isDeviceFound){
                    Bundle bundle=new Bundle();
                    bundle.putString("dummy","123");
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "HomeFragment",bundle);
                }
                else {
                    Bundle bundle = new Bundle();
                    SimpleDateFormat spfReq = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    bundle.putString("FITBITCALENDARDATE", spfReq.format(new Date()));
                    bundle.putInt("DEVICETYPE", 1);
                    ((MainActivity) getActivity()).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
                }
            }
        });
    }
    /**
     * Registers device type 4 for the user through the add-device call and, on success, opens
     * GoogleFitFragment with no arguments.
     */
    private void addGoogleFit(String fitbitAccessToken, Integer deviceTypeId)
    {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            // The id sent here is always 4.
            hashReq.put("DeviceTypeId",4);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<JsonObject> jsonObjectCall = finisherService.addFitbitDevice(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // A null body or a false "Success" leaves the user on this page, with only the
                    // progress dialog closed.
                    if(response.body()!=null && response.body().get("Success").getAsBoolean())
                    {
                        Bundle bundle=new Bundle();
                        bundle.putString("FROMPAGE","MAINACTIVITY");
                        ((MainActivity)getActivity()).loadFragment(new GoogleFitFragment(),"",null);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
        else
            Util.showToast(getActivity(), Util.networkMsg);
    }
}
