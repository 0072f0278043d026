package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

/**
 * Shown once Google Fit is added as the wearable (MyWearableFragment): leads back to the wearables, which move on
 * to the data screen.
 */
public class GoogleFitFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_google_fit, container, false);
        view.findViewById(R.id.btnGoogleFitData).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // FROMPAGE is the only argument given to MyWearableFragment. This button leads back
            // there instead of showing data itself.
            bundle.putString("FROMPAGE", "MAINACTIVITY");
            ((MainActivity) getActivity()).loadFragment(new MyWearableFragment(), "MyWearable", bundle);
        });
        return view;
    }
}
