/*
 * Fetches the user's mini programs from the server, labels each one and hands the list to
 * SetProgramsNewAdapter. onCreateView sets up the toolbar, preferences, service and RecyclerView
 * before calling getSquadMiniProgram, because the request and its callback use them. The Retrofit
 * callback runs showPrograms, which formats each program's date range, sets its status and
 * rebuilds lstActivePrograms before the adapter is attached. The back key and the toolbar's right
 * icon both go through goBack.
 */
package com.calvedex.squad.fragment.setprograms;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.setprograms.SetProgramsNewAdapter;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.fragment.TodayFragment;
import com.calvedex.squad.model.response.SquadMiniProgramMasterModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The mini programs: every program the server lists, with its dates and a status capsule (START for
 * a program not enrolled, IN PROGRESS for the enrolled program that has started, QUEUED for an
 * enrolled program that starts later). The adapter opens the details screen.
 */
public class SetProgramsFragmentNew extends Fragment {

    private View view;
    private RecyclerView recyclerPrograms;
    private TextView txtNoPrograms;
    private ProgressDialog progressDialog;
    private SharedPreference sharedPreference;
    private SessionServiceImpl sessionService;
    /**
     * Same server date-time pattern as on the details screen; parse ignores any text after the
     * seconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private SimpleDateFormat requiredFormat = new SimpleDateFormat("dd MMMM yyyy");

    /** The enrolled programs not yet completed, the running one first; the adapter passes the first on. */
    public List<SquadMiniProgramMasterModel.CompiledProgramListUnique> lstActivePrograms = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setprograms_new, container, false);
        funToolBar();
        sharedPreference = new SharedPreference(getActivity());
        sessionService = new SessionServiceImpl(getActivity());
        recyclerPrograms = (RecyclerView) view.findViewById(R.id.recyclerPrograms);
        recyclerPrograms.setLayoutManager(new LinearLayoutManager(getActivity()));
        txtNoPrograms = (TextView) view.findViewById(R.id.txtNoPrograms);
        getSquadMiniProgram();
        return view;
    }

    private void getSquadMiniProgram() {
        if (Connection.checkConnection(getActivity())) {
            // The dialog is dismissed in both onResponse and onFailure, so every finished call
            // clears it.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            // Session values come from shared preferences; a missing value is sent as an empty
            // string rather than left out.
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            Call<SquadMiniProgramMasterModel> call = sessionService.getSquadMiniProgram(hashReq);
            call.enqueue(new Callback<SquadMiniProgramMasterModel>() {
                @Override
                public void onResponse(Call<SquadMiniProgramMasterModel> call, Response<SquadMiniProgramMasterModel> response) {
                    progressDialog.dismiss();
                    // A null body, a null success flag or a false flag all count as failure and
                    // show the generic toast, and the list is not built.
                    if (response.body() != null && response.body().getSuccess() != null && response.body().getSuccess()) {
                        showPrograms(response.body().getCompiledProgramListUnique());
                    } else {
                        Util.showToast(getActivity(), "An error occurred");
                    }
                }

                @Override
                public void onFailure(Call<SquadMiniProgramMasterModel> call, Throwable t) {
                    // A network failure only dismisses the dialog, leaving the list empty and
                    // showing no message.
                    progressDialog.dismiss();
                }
            });
        } else {
            // When offline, no request is sent and no adapter is set.
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Gives each program a display date range and a status, and keeps server order for display.
     * Enrolled, uncompleted programs are collected in lstActivePrograms: started ones are inserted
     * at the front and future ones appended. For server order B started, C future, D started, the
     * list becomes D, B, C, so the last started program in server order ends up first. A null list
     * is treated as empty.
     */
    private void showPrograms(List<SquadMiniProgramMasterModel.CompiledProgramListUnique> lstPrograms) {
        if (lstPrograms == null) {
            lstPrograms = new ArrayList<>();
        }
        Date now = new Date();
        // Cleared so that a repeated load does not keep programs from the previous response.
        lstActivePrograms.clear();
        for (SquadMiniProgramMasterModel.CompiledProgramListUnique program : lstPrograms) {
            Date start = parse(program.getStartDate());
            Date end = parse(program.getEndDate());
            // Both dates must parse to form a range; otherwise the range is an empty string.
            if (start != null && end != null) {
                program.setStartEndDate(requiredFormat.format(start) + " - " + requiredFormat.format(end));
            } else {
                program.setStartEndDate("");
            }
            // A null IsEnroll counts as not enrolled and a null IsCompleted as not completed, so
            // an enrolled but completed program shows START.
            if (program.getIsEnroll() != null && program.getIsEnroll()
                    && (program.getIsCompleted() == null || !program.getIsCompleted())) {
                // A missing or unparsable start date counts as already started, and a start equal
                // to now is not after it, so that program is IN PROGRESS too.
                if (start == null || !start.after(now)) {
                    program.setStatus("IN PROGRESS");
                    program.setActive(true);
                    lstActivePrograms.add(0, program);
                } else {
                    program.setStatus("QUEUED");
                    lstActivePrograms.add(program);
                }
            } else {
                program.setStatus("START");
            }
        }
        // The empty message shows only when the server list has no entries.
        txtNoPrograms.setVisibility(lstPrograms.size() == 0 ? View.VISIBLE : View.GONE);
        // The adapter receives the full list in server order, the "ALL" string and this fragment
        // itself.
        recyclerPrograms.setAdapter(new SetProgramsNewAdapter(getActivity(), lstPrograms, "ALL", this));
    }

    /**
     * Returns null for a null or unparsable date, so callers can branch on it instead of catching
     * the exception.
     */
    private Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is needed for the key listener to work; only the ACTION_UP of back is consumed,
        // once per press.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    goBack();
                    return true;
                }
                return false;
            }
        });
    }

    private void goBack() {
        // Checks for the key TODAY, which is a different key from the details screen's
        // FROM_TODAY_PAGE; without it, back goes to the home screen.
        if (getArguments() != null && getArguments().containsKey("TODAY")) {
            ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
        } else {
            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
        }
    }

    /**
     * Sets up the shared activity toolbar for the list: header PROGRAMS, right and circle back
     * icons shown, filter, help, calendar, notification and left back hidden, and a white
     * background.
     */
    private void funToolBar() {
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
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.VISIBLE);
        txtPageHeader.setText("PROGRAMS");
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }
}
