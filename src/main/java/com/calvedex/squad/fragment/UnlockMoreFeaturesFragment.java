/*
 * Shows an upsell screen with an image that moves from the first to the second drawable on tap,
 * and an upgrade button whose action depends on saved preference values. For web sign-ups, the
 * button opens the upgrade page in a browser. When the last login is more than 22 hours old, it
 * instead prepares a login request from the saved credentials, whose success handler stores a new
 * token before opening the page. Users with the non-subscriber flag whose seven days are over, or
 * with the lite flag, go to RegisterActivity. The toolbar buttons and the back key both return to
 * the welcome checklist or the home fragment, chosen by the compChk preference.
 */
package com.calvedex.squad.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.RegisterActivity;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UnlockMoreFeaturesFragment extends Fragment {


    ImageView imgDynamicImage;
    RelativeLayout rlUpgradeNow;

    /**
     * Images shown in order by imgDynamicImage; position indexes into this array.
     */
    private final int[] arrayDrawables = { R.drawable.get_full_access,R.drawable.want_better_result};
    /**
     * Starts at 0 and is incremented on every tap without being reset.
     */
    int position = 0;
    SharedPreference sharedPreference;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_unlockmorefeatures, null);
        // Assigned before the listeners are set, because the upgrade handler and
        // sendForUpgradeDowngradeCancel both read from this instance.
        sharedPreference = new SharedPreference(getActivity());
        // funToolBar searches the activity, not the inflated view, so the activity's toolbar and
        // its child ids must already exist.
        funToolBar();
        imgDynamicImage = (ImageView) view.findViewById(R.id.imgDynamicImage);
        rlUpgradeNow = (RelativeLayout) view.findViewById(R.id.rlUpgradeNow);

        imgDynamicImage.setImageResource(arrayDrawables[position]);

        imgDynamicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position++;
                // Keeps the index inside the two-element array. The first tap sets position to 1
                // and shows the second image; later taps raise it to 2, 3 and so on and leave the
                // image unchanged.
                if(position<=1)
                {
                    imgDynamicImage.setImageResource(arrayDrawables[position]);
                }
            }
        });

        rlUpgradeNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing key reads as the default, which fails the WEB check and falls through
                // to the flag branches.
                String method = sharedPreference.read("SIGNUPMETHOD","");

                if(method.equals("WEB")){
                    try{
                        Calendar cal = Calendar.getInstance();
                        Date currentLocalTime = cal.getTime();
                        // If the stored time does not parse, the catch below skips the token
                        // refresh and opens the page directly.
                        Date pasrsedDate = Util.globalFormatWithOutT.parse(sharedPreference.read("LASTLOGINTIME",""));
                        // Example: last login at 10:00 and now 09:00 the next day gives 23 hours,
                        // so the token is refreshed first. At 07:00 the next day the gap is 21
                        // hours, so the page opens at once.
                        if (isGreaterThanTwentyTwo(currentLocalTime,pasrsedDate)) {
                            callLogInApi();
                        }else {
                            sendForUpgradeDowngradeCancel();
                        }


                    }catch (ParseException e){
                        e.printStackTrace();
                        sendForUpgradeDowngradeCancel();
                    }

                }
                else if(sharedPreference.read("IsNonSubscribeUser","").equals("true")){
                    // If the seven days are not over, the tap does nothing.
                    if(Util.isSevenDayOver(getActivity())){
                        Intent i = new Intent(getActivity(), RegisterActivity.class);
                        startActivity(i);
                        // Finishing the activity removes it from the back stack, so back from
                        // RegisterActivity does not return here.
                        getActivity().finish();
                    }

                }
                else{
                    if (sharedPreference.read("SQUADLITE", "").equals("TRUE")) {
                        Intent i = new Intent(getActivity(), RegisterActivity.class);
                        // Unlike the non-subscriber branch, this one passes UPGRADECLICK=TRUE to
                        // RegisterActivity.
                        i.putExtra("UPGRADECLICK", "TRUE");
                        startActivity(i);
                        getActivity().finish();
                    }
                }

            }
        });

        return view;
    }


    private void sendForUpgradeDowngradeCancel(){
        // Builds the upgrade link from the server base, the stored LIFETOKEN as the token
        // parameter, and fixed return and callback values.
        String URL = Util.SERVERURL+"Members/Member/ExternalUserLogin?token="+sharedPreference.read("LIFETOKEN","")+"&returnUrl=/event/squadworldupgrade?isSquadLiteToWorld=true&callbackUrl=abbbcsquad://cancelreturn";
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
        // Opens the link with an ACTION_VIEW intent, then finishes the hosting activity.
        startActivity(browserIntent);
        getActivity().finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus to receive key events;
        // without this, onKey would never fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handling only ACTION_UP makes one back press navigate once, even though both
                // down and up are delivered. Returning true consumes the event, so the activity's
                // default back handling does not run.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    if(new SharedPreference(getActivity()).read("compChk","").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    }else{
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                    return true;
                }
                // Other keys, and the ACTION_DOWN of back, are passed on unhandled.
                return false;
            }
        } );
    }

    private void funToolBar(){
        // The toolbar belongs to the activity and is shared across screens, so this method resets
        // the visibility and listeners of its controls each time the view is created.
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

        // Each branch below sets imgCircleBack visible, so its visibility does not depend on these
        // flags.
        if(new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")){
            if(Util.isSevenDayOver(getActivity())){
                imgCircleBack.setVisibility(View.VISIBLE);
            }   else{
                imgCircleBack.setVisibility(View.VISIBLE);
            }

        }
        else if(new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")){
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        else{
            imgCircleBack.setVisibility(View.VISIBLE);
        }

        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);

        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Performs the same compChk-based navigation as the back key in onResume.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(new SharedPreference(getActivity()).read("compChk","").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                }else{
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                // Shows the promotional dialogs, then navigates the same way as the back button.
                if(new SharedPreference(getActivity()).read("compChk","").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                }else{
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
    }

    /**
     * Compares epoch milliseconds, so the time zone does not matter. The comparison is strict: a
     * gap of exactly 22 hours returns false, and a last login in the future gives a negative gap
     * and also returns false.
     */
    private boolean isGreaterThanTwentyTwo(Date currentTime,Date LastLoginTime){

        long diff = currentTime.getTime() - LastLoginTime.getTime();

        // 22 hours in milliseconds
        long twentyTwoHours = 79200000L;

        return diff > twentyTwoHours;
    }

    private void callLogInApi(){
        // When offline, only a toast is shown and the upgrade page is not opened.
        if (Connection.checkConnection(getActivity())) {
            JSONObject loginJson = new JSONObject();
            try {
                // A JSONException from put is only logged, and the request is still built.
                loginJson.put("EmailAddress", sharedPreference.read("USEREMAIL", ""));
                loginJson.put("Password", sharedPreference.read("USERPASSWORD", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            final GenericAsynTask genericAsynTask = new GenericAsynTask("", getActivity(), Util.USERLOGON, "POST", loginJson, "", "");
            genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // LIFETOKEN is replaced only when the response carries a non-empty value.
                        // Otherwise the previously stored token is used in the link.
                        if(!jsonObject.getString("LifeToken").equals("")){
                            sharedPreference.write("LIFETOKEN", "", jsonObject.getString("LifeToken"));

                        }

                        // Runs whether or not the token changed.
                        sendForUpgradeDowngradeCancel();

                    } catch (JSONException e) {
                        // If the response is not JSON or lacks LifeToken, the exception is logged
                        // and the page is not opened.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }
}
