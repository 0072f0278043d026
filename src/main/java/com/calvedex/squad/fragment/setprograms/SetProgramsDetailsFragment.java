/*
 * Reads one or two program records from the fragment arguments as Gson JSON and fills the details
 * layout, then takes over the shared activity toolbar and the back key. onCreateView sets up the
 * toolbar first. It then decodes PROGRAM_MODEL into the name, a formatted date range, an HTML
 * description and a banner. The running-program label appears only when PROGRAM_ACTIVE_MODEL is
 * present. The toolbar's right back icon and the hardware back key both go through goBack, so the
 * return target is chosen in one place.
 */
package com.calvedex.squad.fragment.setprograms;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.fragment.TodayFragment;
import com.calvedex.squad.model.response.SquadMiniProgramMasterModel;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * One mini program, passed as JSON under PROGRAM_MODEL: its name, banner, dates and description.
 * PROGRAM_ACTIVE_MODEL, when given, is the user's running program, named below. Back returns to
 * Today when opened from there (FROM_TODAY_PAGE), else to the program list.
 */
public class SetProgramsDetailsFragment extends Fragment {

    private View view;
    /**
     * Parses the server's date-time text: the date, a literal T, then hours, minutes and seconds,
     * read in the default time zone. SimpleDateFormat.parse(String) stops where the pattern ends,
     * so trailing text such as fractional seconds is ignored rather than failing.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Output form: two-digit day, the full month name in the device locale, and a four-digit year.
     */
    private SimpleDateFormat requiredFormat = new SimpleDateFormat("dd MMMM yyyy");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setprograms_details, container, false);
        funToolBar();
        TextView txtProgramName = (TextView) view.findViewById(R.id.txtProgramName);
        TextView txtProgramsDate = (TextView) view.findViewById(R.id.txtProgramsDate);
        TextView txtDescription = (TextView) view.findViewById(R.id.txtDescription);
        TextView txtActiveProgram = (TextView) view.findViewById(R.id.txtActiveProgram);
        ImageView imgProgrambanner = (ImageView) view.findViewById(R.id.imgProgrambanner);

        Gson gson = new Gson();
        // getString returns null when the key is missing, so without PROGRAM_MODEL the views keep
        // their layout defaults.
        if (getArguments() != null && getArguments().getString("PROGRAM_MODEL") != null) {
            SquadMiniProgramMasterModel.CompiledProgramListUnique program = gson.fromJson(getArguments().getString("PROGRAM_MODEL"), SquadMiniProgramMasterModel.CompiledProgramListUnique.class);
            txtProgramName.setText(program.getProgramName());
            txtProgramsDate.setText(dateRange(program));
            // fromHtml turns markup in the description into styled text; a null description leaves
            // the view untouched.
            if (program.getDescription() != null) {
                txtDescription.setText(Html.fromHtml(program.getDescription()));
            }
            if (program.getProgramImageUrl() != null) {
                Util.downloadphotowithGlide(getActivity(), imgProgrambanner, program.getProgramImageUrl());
            }
        }
        // Without an active program the label is set to GONE rather than hidden, so it takes no
        // space in the layout.
        if (getArguments() != null && getArguments().getString("PROGRAM_ACTIVE_MODEL") != null) {
            SquadMiniProgramMasterModel.CompiledProgramListUnique active = gson.fromJson(getArguments().getString("PROGRAM_ACTIVE_MODEL"), SquadMiniProgramMasterModel.CompiledProgramListUnique.class);
            txtActiveProgram.setText("Your current program: " + active.getProgramName());
            txtActiveProgram.setVisibility(View.VISIBLE);
        } else {
            txtActiveProgram.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Returns start and end joined by a spaced dash, or an empty string when either date is null
     * or fails to parse, so one bad date blanks the whole range rather than showing half of it.
     */
    private String dateRange(SquadMiniProgramMasterModel.CompiledProgramListUnique program) {
        if (program.getStartDate() == null || program.getEndDate() == null) {
            return "";
        }
        try {
            return requiredFormat.format(format.parse(program.getStartDate())) + " - " + requiredFormat.format(format.parse(program.getEndDate()));
        } catch (ParseException e) {
            return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and focused for its key listener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs goBack once per press, and returning true consumes
                // the key so the activity's own back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only the presence of FROM_TODAY_PAGE matters, not its value; the cast requires the host
     * activity to be MainActivity.
     */
    private void goBack() {
        if (getArguments() != null && getArguments().containsKey("FROM_TODAY_PAGE")) {
            ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
        } else {
            ((MainActivity) getActivity()).loadFragment(new SetProgramsFragmentNew(), "SetPrograms", null);
        }
    }

    /**
     * The toolbar belongs to the activity and is shared between screens, so every control this
     * screen relies on is set explicitly: the header text, the circle and right back icons shown,
     * the other icons hidden, and a white background.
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
        txtPageHeader.setText("PROGRAM");
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo always jumps to the home screen, wherever this screen was opened from.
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
