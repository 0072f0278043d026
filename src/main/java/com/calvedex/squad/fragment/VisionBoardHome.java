/*
 * Shows the user's vision board screen: it fetches the board from the server, displays the newest
 * board image and whether reminders are on, and switches to an add mode when the server reports no
 * board. Control starts in onCreateView and onResume, which both call getMyVisionBoardFromApi; its
 * callback either fills the screen through loadData or sets add mode. Clicks move to other screens
 * through MainActivity.loadFragment, passing the board details as JSON under "VISIONDATA".
 * Reminder changes are built into a JSON model by saveVisionBoardWithImage, posted by
 * saveVisionBoardData, and followed by a fresh fetch. The fields globalVisionData, imgId, imgUrl,
 * isAddMode, rootJsonInner and globalCancelValue carry state between these steps.
 */
package com.calvedex.squad.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.dialog.CustomReminderDialogForEditVisionBoard;
import com.calvedex.squad.model.response.AddUpdateVisionBoardModel;
import com.calvedex.squad.model.response.VisionBoardResponseModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SetLocalNotificationForVisionBoard;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisionBoardHome extends Fragment {
    private LinearLayout llAddVisionLayout;
    private ImageView imgAdd, imgDel, imgBell, imgEdit;
    private TextView txtVision, tVOn;
    private LinearLayout llAction;
    /**
     * Scroll container whose nested scrolling is turned off in initView.
     */
    NestedScrollView nestedScroll;
    private RelativeLayout lrlRight, rlBell, rlUploadVisionPhoto;
    private FrameLayout frameImg;
    private ImageView imgVision;
    /**
     * Last body returned by the fetch call; null until the first response arrives. Several click
     * handlers check it before opening other screens.
     */
    private VisionBoardResponseModel globalVisionData = null;
    private SharedPreference sharedPreference;
    /**
     * Set only by "turn off reminder" so that the next save forces PushNotification and Email to
     * false; it is reset after a save response arrives.
     */
    private boolean globalCancelValue = false;
    /**
     * Id of the image shown in imgVision, or -1 when there is none. The delete button checks it,
     * and a successful delete sets it back to -1.
     */
    private Integer imgId = -1;
    private String songPathSelect = "";
    /**
     * Reminder model from the reminder dialog. saveVisionBoardWithImage reuses it, or builds a
     * default when it is null, so a later save sends the last submitted reminder settings again.
     */
    JSONObject rootJsonInner;
    /**
     * Becomes true when the fetch finds no board. Nothing in this class sets it back to false, so
     * it stays true for this fragment instance.
     */
    private boolean isAddMode = false;
    /**
     * URL of the displayed image; the empty string means no image, and then the full-screen click
     * does nothing.
     */
    private String imgUrl = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the toolbar setup and before any fetch callback uses them.
        View view = inflater.inflate(R.layout.layout_vision_home, container, false);
        initView(view);
        funToolBar();

        sharedPreference = new SharedPreference(getActivity());
        // The stored "visionVid" flag marks whether the intro videos were already shown. On the
        // first visit the flag is written and the video activity opens instead of fetching here,
        // but onResume still fetches on every resume.
        if (sharedPreference.read("visionVid", "").equals("true")) {
            getMyVisionBoardFromApi();
        } else {
            new SharedPreference(getActivity()).write("visionVid", "", "true");
            Intent intentv = new Intent(getActivity(), ShowVideoActivity.class);
            intentv.putExtra("VIDEO_URL", Util.VISIONHOMEURL1);
            intentv.putExtra("VIDEO_URL_SECOND", Util.VISIONHOMEURL2);
            getActivity().startActivity(intentv);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getMyVisionBoardFromApi();
        // The root view must be focusable and focused before it can receive the back key through
        // the key listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one back press calls handleBack once.
                // Returning true consumes the event so the activity's own back handling does not
                // also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handleBack();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * get vision board from api
     */
    private void getMyVisionBoardFromApi() {
        // Without a connection only a toast is shown; the screen keeps whatever it showed before.
        if (Connection.checkConnection(getActivity())) {

            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            final SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // The request sends the stored user id and session id as strings, together with the
            // shared API key.
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<VisionBoardResponseModel> serverCall = finisherService.getVisionBoardApiNew(hashReq);
            serverCall.enqueue(new Callback<VisionBoardResponseModel>() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(Call<VisionBoardResponseModel> call, Response<VisionBoardResponseModel> response) {
                    // The progress dialog is dismissed first on every outcome, and onFailure
                    // dismisses it as well.
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                        globalVisionData = response.body();
                        if (globalVisionData.getSuccessFlag()) {
                            // When the flag is set, local vision board notifications are scheduled
                            // from the returned details before the screen is filled.
                            SetLocalNotificationForVisionBoard.setNotificationForVisionBoard(response.body().getDetails(), VisionBoardHome.this.getActivity());
                            if (globalVisionData != null) {
                                loadData();
                            }
                        } else {
                            // A false success flag is treated like having no board. performClick
                            // toggles llAction, and funforAddMode then sets it to VISIBLE, so the
                            // action row always ends up visible in add mode.
                            isAddMode = true;
                            imgEdit.performClick();
                            funforAddMode();
                        }

                    } else {
                        // A null body, for example from an error response, takes the same add-mode
                        // path as a false success flag.
                        isAddMode = true;
                        imgEdit.performClick();
                        funforAddMode();

                        Log.e("error", "er");
                    }
                }

                @Override
                public void onFailure(Call<VisionBoardResponseModel> call, Throwable t) {
                    // A network failure only dismisses the dialog, so the current screen state is
                    // kept.
                    Log.e("error", "er");
                    progressDialog.dismiss();

                }
            });

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * switch the view to add mode
     */
    private void funforAddMode() {
        // Restyles the upload row as a call to action and hides the bell and the image frame,
        // because in add mode there is no board whose reminder or image could be shown.
        rlUploadVisionPhoto.setBackgroundResource(R.color.colorPrimary);
        imgAdd.setBackgroundResource(R.drawable.ic_add_white);
        txtVision.setText("UPLOAD VISION BOARD PHOTOS");
        txtVision.setTextColor(Color.WHITE);
        rlBell.setVisibility(View.GONE);
        frameImg.setVisibility(View.GONE);
        llAction.setVisibility(View.VISIBLE);
    }

    /**
     * load data form response
     */
    private void loadData() {
        int pos;
        // The isAdded check keeps Glide from loading an image after the fragment has been detached
        // from its activity. An empty image list leaves imgUrl and imgId unchanged.
        if (globalVisionData.getDetails().getGoalVisionBoardImagesModelList().size() > 0 && isAdded()) {
            Log.e("print url--"
                    , globalVisionData.getDetails().getGoalVisionBoardImagesModelList().get(0).getBoardImage() + "?");
            // The last list entry is the one shown; with three images, pos is 2. Its URL and id
            // are stored for the full-screen and delete actions.
            pos = globalVisionData.getDetails().getGoalVisionBoardImagesModelList().size() - 1;
            imgUrl = globalVisionData.getDetails().getGoalVisionBoardImagesModelList().get(pos).getBoardImage();
            imgId = globalVisionData.getDetails().getGoalVisionBoardImagesModelList().get(pos).getGoalVisionBoardImgId();
            Util.downloadphotowithGlide(getActivity(), imgVision, imgUrl);
        }

        // The bell shows the green icon when either email or push reminders are enabled, and the
        // plain icon only when both are off. rlBell uses the same test to choose which dialog to
        // open.
        if (globalVisionData.getDetails().getEmail() || globalVisionData.getDetails().getPushNotification()) {
            imgBell.setImageResource(R.drawable.reminder_green);
        } else {
            imgBell.setImageResource(R.drawable.pc_reminder);
        }
    }

    /**
     * init view and on clicks
     */
    private void initView(View view) {
        llAddVisionLayout = (LinearLayout) view.findViewById(R.id.llAddVisionLayout);
        imgAdd = (ImageView) view.findViewById(R.id.imgAdd);

        frameImg = (FrameLayout) view.findViewById(R.id.frameImg);
        txtVision = (TextView) view.findViewById(R.id.txtVision);
        imgDel = (ImageView) view.findViewById(R.id.imgDel);
        tVOn = (TextView) view.findViewById(R.id.tVOn);
        imgBell = (ImageView) view.findViewById(R.id.imgBell);
        rlBell = (RelativeLayout) view.findViewById(R.id.rlBell);
        llAction = (LinearLayout) view.findViewById(R.id.llAction);
        imgEdit = (ImageView) view.findViewById(R.id.imgEdit);
        nestedScroll = (NestedScrollView) view.findViewById(R.id.nestedScroll);
        imgVision = (ImageView) view.findViewById(R.id.imgVision);
        lrlRight = (RelativeLayout) view.findViewById(R.id.lrlRight);
        rlUploadVisionPhoto = (RelativeLayout) view.findViewById(R.id.rlUploadVisionPhoto);
        // Turning off nested scrolling here stops this scroll view from passing its scroll to a
        // parent.
        nestedScroll.setNestedScrollingEnabled(false);
        /**
         * full screen image
         */
        imgVision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image URL goes to the full-screen fragment in a Bundle under "img".
                if (!imgUrl.equals("")) {
                    Bundle b = new Bundle();
                    b.putString("img", imgUrl);
                    FullScreenVisionImageFragment fl = new FullScreenVisionImageFragment();
                    fl.setArguments(b);
                    ((MainActivity) getActivity()).loadFragment(new FullScreenVisionImageFragment(), "FullScreenVisionImageFragment", b);
                }
            }
        });

        /**
         * delete image
         */
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imgId is -1 before any image has loaded and after a successful delete, so the
                // toast appears in both cases.
                if (imgId != -1) {
                    deleteImage(imgId);
                } else {
                    Util.showToast(getActivity(), "An error occurred");
                }
            }
        });
        rlUploadVisionPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In add mode the instructions dialog opens first. Confirm and cancel both open
                // the add/edit fragment without arguments, so it starts with an empty board.
                if (isAddMode) {

                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Please Do 2 Things Before Uploading Your Vision Board",
                            "1. Watch the 'how to create your vision' seminar." +
                                    "\n2. Create your vision board using a free vision board app, save the picture and then upload it here", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String confirm) {
                            ((MainActivity) getActivity()).loadFragment(new VisionBoardAddEditFragment(), "Vision", null);
                        }

                        @Override
                        public void onCancel(String cancel) {
                            ((MainActivity) getActivity()).loadFragment(new VisionBoardAddEditFragment(), "Vision", null);
                        }
                    });


                } else if (globalVisionData != null) {
                    Gson gson = new Gson();
                    Bundle b = new Bundle();
                    b.putString("VISIONDATA", gson.toJson(globalVisionData.getDetails()));
                    VisionBoardAddEditFragment vB = new VisionBoardAddEditFragment();
                    vB.setArguments(b);
                    ((MainActivity) getActivity()).loadFragment(new VisionBoardAddEditFragment(), "Vision", b);
                }
            }
        });
        lrlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The vision statement screen needs an existing board. In add mode the user sees
                // an alert, and otherwise the board details are passed under "VISIONDATA".
                if (isAddMode) {
                    Util.showDialog(getActivity(),"Alert","Please create vision board first",false);
                } else if (globalVisionData != null) {
                    Gson gson = new Gson();
                    Bundle b = new Bundle();
                    b.putString("VISIONDATA", gson.toJson(globalVisionData.getDetails()));
                    VisionStatementHome vB = new VisionStatementHome();
                    vB.setArguments(b);
                    ((MainActivity) getActivity()).loadFragment(new VisionStatementHome(), "VisionStatementHome", b);
                }
            }
        });

        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows or hides the action row. The fetch callback uses performClick on this
                // button to run the same toggle.
                if (llAction.getVisibility() == View.GONE) {
                    llAction.setVisibility(View.VISIBLE);
                } else {
                    llAction.setVisibility(View.GONE);
                }
            }
        });
        rlBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first fetch response there is no model to read reminder flags from,
                // so the click is ignored.
                if (globalVisionData == null) {
                    return;
                }
                // With a reminder already on, the user can edit it or turn it off; otherwise the
                // reminder setup dialog opens directly.
                if (globalVisionData.getDetails().getPushNotification() || globalVisionData.getDetails().getEmail()) {
                    openEditTurnOffReminderDialog();
                } else {
                    funReminder();
                }
            }
        });
    }

    /**
     * Builds a full-screen dialog with a transparent window background that offers two upload
     * choices and a back button. Both upload choices open the add/edit fragment with the current
     * details under "VISIONDATA", so globalVisionData must be non-null when this dialog is used.
     */
    private void openDialogUpload() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both the no-title feature and the full-screen flags are applied before setContentView,
        // which is required for requestWindowFeature.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.dialog_photo_vision_home);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rlBack, rlUploadOne, rlUploadMulti;

        rlBack = (RelativeLayout) dialog.findViewById(R.id.rlBack);
        rlUploadOne = (RelativeLayout) dialog.findViewById(R.id.rlUploadOne);
        rlUploadMulti = (RelativeLayout) dialog.findViewById(R.id.rlUploadMulti);

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rlUploadMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                Bundle b = new Bundle();
                b.putString("VISIONDATA", gson.toJson(globalVisionData.getDetails()));
                VisionBoardAddEditFragment vB = new VisionBoardAddEditFragment();
                vB.setArguments(b);
                ((MainActivity) getActivity()).loadFragment(new VisionBoardAddEditFragment(), "Vision", b);
                dialog.dismiss();
            }
        });
        rlUploadOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Gson gson = new Gson();
                Bundle b = new Bundle();
                b.putString("VISIONDATA", gson.toJson(globalVisionData.getDetails()));
                VisionBoardAddEditFragment vB = new VisionBoardAddEditFragment();
                vB.setArguments(b);
                ((MainActivity) getActivity()).loadFragment(new VisionBoardAddEditFragment(), "Vision", b);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * custom toolbar
     */
    private void funToolBar() {
        // The toolbar belongs to the host activity and is shared between fragments, so every
        // control this screen hides or shows has to be set here each time the view is created.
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
        // The stored "IsNonSubscribeUser" and "SQUADLITE" values are read here; every branch below
        // makes imgCircleBack visible.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else {
            if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }

        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo goes to the checklist fragment when the stored "compChk" value is
                // "false", and to the home fragment otherwise.
                if (new SharedPreference(getActivity()).read("compChk", "").
                        equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow and the hardware back key share handleBack, so both lead
                // to the same screen.
                handleBack();
            }
        });


        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video chosen depends on whether the activity's drawer is open on the end
                // side.
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(GravityCompat.END))
                {
                    Intent intentv = new Intent(getActivity(), ShowVideoActivity.class);
                    intentv.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
                    getActivity().startActivity(intentv);
                } else {
                    Intent intentv = new Intent(getActivity(), ShowVideoActivity.class);
                    intentv.putExtra("VIDEO_URL", "https://player.vimeo.com/external/220937662.m3u8?s=38a17694e14093b93c516efe24d9c6592677ba25");
                    getActivity().startActivity(intentv);
                }
            }
        });
    }

    private void handleBack() {
        // When the fragment was opened with a "NEWHOME" argument, back returns to the home
        // fragment and passes the same arguments on; otherwise it goes to the achieve home
        // fragment.
        if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
        } else {
            ((MainActivity) getActivity()).loadFragment(new AchieveHomeFragment(), "AchieveHomeFragment", null);
        }
    }

    /**
     * opn Dialog For EditVision Reminder
     */
    private void funReminder() {

        // The dialog receives the current details as JSON under "MODEL", plus a "MODELNAME" value.
        // globalVisionData must be non-null, which the bell handler checks before calling here.
        CustomReminderDialogForEditVisionBoard customReminderDialog = new CustomReminderDialogForEditVisionBoard();
        Gson gson = new Gson();
        Bundle b = new Bundle();

        b.putString("MODEL", gson.toJson(globalVisionData.getDetails()));
        b.putString("MODELNAME", "GRATITUDE");
        customReminderDialog.setArguments(b);

        /**
         * on Submit Custom Reminder For Edit
         */
        customReminderDialog.mListener = new CustomReminderDialogForEditVisionBoard.onSubmitListener() {
            @Override
            public void setOnSubmitListener(JSONObject arg) {
                Log.e("rvcd json", arg.toString() + "????");
                // The submitted reminder JSON becomes the model for the save that follows and for
                // any later save, because rootJsonInner is a field.
                rootJsonInner = arg;
                saveVisionBoardWithImage();
            }
        };
        customReminderDialog.setArguments(b);
        customReminderDialog.show(((MainActivity) getActivity()).getSupportFragmentManager(), "");
    }

    /**
     * EditTurnOff Remindert
     */
    private void openEditTurnOffReminderDialog() {
        // Three choices: cancel just closes the dialog, edit reopens the reminder dialog through
        // funReminder, and turn off saves with both reminder channels forced off.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_personal_challenge_reminder_green);
        RelativeLayout rlEditReminder, rlTurnOffReminder, rlCancel;
        rlEditReminder = (RelativeLayout) dialog.findViewById(R.id.rlEditReminder);
        rlTurnOffReminder = (RelativeLayout) dialog.findViewById(R.id.rlTurnOffReminder);
        rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rlEditReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                funReminder();
            }
        });
        rlTurnOffReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag must be set before the save, because saveVisionBoardWithImage reads it
                // while building the request.
                globalCancelValue = true;
                saveVisionBoardWithImage();
            }
        });
        dialog.show();
    }

    /**
     * save vision board
     */
    public void saveVisionBoardWithImage() {
        // Builds the request as {"model": rootJsonInner, "Key", "UserSessionID"}. JSONObject.put
        // stores the inner object itself, so the fields put into rootJsonInner after this point
        // still appear in rootJson.
        JSONObject rootJson = new JSONObject();
        try {
            // With no submitted reminder, the model is a default with reminders off, every weekday
            // and month false, and frequency, month, reminder times and option set to the numbers
            // shown.
            if (rootJsonInner == null) {
                rootJsonInner = new JSONObject();
                rootJsonInner.put("HasReminder", false);
                rootJsonInner.put("FrequencyId", 1);
                rootJsonInner.put("MonthReminder", 1);
                rootJsonInner.put("ReminderAt1", 12);
                rootJsonInner.put("ReminderAt2", 12);
                rootJsonInner.put("ReminderOption", 1);
                rootJsonInner.put("PushNotification", false);
                rootJsonInner.put("Email", false);
                rootJsonInner.put("Monday", false);
                rootJsonInner.put("Tuesday", false);
                rootJsonInner.put("Wednesday", false);
                rootJsonInner.put("Thursday", false);
                rootJsonInner.put("Friday", false);
                rootJsonInner.put("Saturday", false);
                rootJsonInner.put("Sunday", false);
                rootJsonInner.put("January", false);
                rootJsonInner.put("February", false);
                rootJsonInner.put("March", false);
                rootJsonInner.put("April", false);
                rootJsonInner.put("May", false);
                rootJsonInner.put("June", false);
                rootJsonInner.put("July", false);
                rootJsonInner.put("August", false);
                rootJsonInner.put("September", false);
                rootJsonInner.put("October", false);
                rootJsonInner.put("November", false);
                rootJsonInner.put("December", false);

            }
            rootJson.put("model", rootJsonInner);
            rootJson.put("Key", Util.KEY);
            // The stored session id must be a numeric string. Integer.parseInt throws
            // NumberFormatException otherwise, and only JSONException is caught here.
            rootJson.put("UserSessionID", Integer.parseInt(new SharedPreference(getActivity()).read("UserSessionID", "")));
            // Id 0 is sent every time, whatever model was submitted.
            rootJsonInner.put("Id", 0);

            // Formatting today as dd/MM/yyyy and parsing it back drops the time of day. A save at
            // 15:42 yields today at 00:00:00, which the second format writes as
            // yyyy-MM-dd'T'HH:mm:ss for every date field below.
            SimpleDateFormat simpleFormat = new SimpleDateFormat("dd/MM/yyyy");
            String visiondateStr = simpleFormat.format(new Date());
            Date visionDate = null;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            try {
                visionDate = simpleFormat.parse(visiondateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            rootJsonInner.put("VisionDate", format.format(visionDate));
            rootJsonInner.put("Song", "");
            rootJsonInner.put("reminder_till_date", format.format(visionDate));
            rootJsonInner.put("last_reminder_inserted_date", format.format(visionDate));
            rootJsonInner.put("OnThisDateIwillLook", "");
            rootJsonInner.put("OnThisDateIwillFeel", "");
            rootJsonInner.put("OnThisDateIwillHave", "");
            rootJsonInner.put("OnThisDateIwillBeAbleTo", "");
            rootJsonInner.put("CreatedAt", format.format(visionDate));
            // CreatedBy needs a numeric user id stored in preferences, just as the session id does
            // above.
            rootJsonInner.put("CreatedBy", Integer.parseInt(new SharedPreference(getActivity()).read("UserID", "")));
            rootJsonInner.put("IsDeleted", false);
            rootJsonInner.put("IsCreatedUpdated", null);


            // Applied last so that it overrides any push or email choice already in the reused
            // model.
            if (globalCancelValue) {
                rootJsonInner.put("PushNotification", false);
                rootJsonInner.put("Email", false);
            }

            // Util.jsonToMap turns the JSON tree into a map, which is cast to HashMap for the
            // request builder.
            HashMap<String, Object> hashMap = (HashMap) Util.jsonToMap(rootJson);
            saveVisionBoardData(hashMap);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * send changes to server
     */
    private void saveVisionBoardData(HashMap<String, Object> reqhash) {
        // Without a connection the request is not sent, and globalCancelValue stays as it was.
        if (Util.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            Log.e("json request", Util.getGsonFromObject(reqhash) + "???");
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            // The save goes out as a multipart request with an empty file list, a null second
            // argument and the whole map as one JSON string part, so only reminder and board
            // fields change, not images.
            Call<AddUpdateVisionBoardModel> jsonObjectCall = finisherService.addEditVisionBoardWithPhotoMulti(new ArrayList<>(), null, finisherService.createPartFromString(Util.getGsonFromObject(reqhash)));
            jsonObjectCall.enqueue(new Callback<AddUpdateVisionBoardModel>() {
                @Override
                public void onResponse(Call<AddUpdateVisionBoardModel> call, Response<AddUpdateVisionBoardModel> response) {
                    progressDialog.dismiss();
                    // The flag is cleared on any response, so the next save does not force
                    // reminders off again.
                    globalCancelValue = false;
                    if (response.body() != null && response.body().getSuccessFlag()) {
                        Util.showToast(getActivity(), "Data successfully saved");
                    }
                    // Fetching again after every response, success or not, refreshes the bell icon
                    // and reschedules local notifications from what the server now holds.
                    getMyVisionBoardFromApi();
                }

                @Override
                public void onFailure(Call<AddUpdateVisionBoardModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * delete image from server
     */
    private void deleteImage(int imgId) {
        if (Util.checkConnection(getActivity())) {
            // The cached model's base64 image is cleared before the request, so details serialized
            // later carry no image data even if the delete fails.
            globalVisionData.getDetails().setUploadVisionBoardImgBase64Image("");
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> requestHash = new HashMap<>();
            // The user id and session id are parsed as integers and must be stored as numeric
            // strings, or parsing throws before the request is built.
            requestHash.put("UserID", Integer.parseInt(new SharedPreference(getActivity()).read("UserID", "")));
            requestHash.put("Key", Util.KEY);
            requestHash.put("Id", imgId);
            requestHash.put("UserSessionID", Integer.parseInt(new SharedPreference(getActivity()).read("UserSessionID", "")));
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = finisherService.deleteVisionImage(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // The response is read as raw JSON. The image is cleared only when the body
                    // exists and its "SuccessFlag" is true.
                    if (response.body() != null && response.body().get("SuccessFlag").getAsBoolean()) {
                        Toast.makeText(getActivity(), "Image successfully deleted", Toast.LENGTH_SHORT).show();
                        imgVision.setBackgroundResource(0);
                        // The parameter has the same name as the field, so the field is reached
                        // through VisionBoardHome.this. Resetting it to -1 makes a second delete
                        // click show the error toast instead of sending the old id again.
                        VisionBoardHome.this.imgId = -1;
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

}
