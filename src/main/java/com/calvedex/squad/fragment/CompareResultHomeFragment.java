/*
 * Takes one of four record kinds from the SEARCHTYPE argument, keeps it in a static field, and
 * requests the matching history from FinisherServiceImpl using a request map built by request().
 * Weight and measurements come back as BodyWeightTrackModel and go through loadBodyComposition.
 * The two reference kinds come back as ReferencePantModelTrack and go through loadReference. Both
 * loaders pass this fragment to CompareResultAdapter and finish in show, which sets the adapter
 * and toggles the empty message.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CompareResultAdapter;
import com.calvedex.squad.model.response.BodyWeightTrackModel;
import com.calvedex.squad.model.response.ReferencePantModelTrack;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The history of one kind of body record (argument SEARCHTYPE: WEIGHT, MEASUREMENT, REFERENCE_TOP or
 * REFERENCE_PANT), newest first, each row with edit and delete. Opened without arguments (back from an
 * edit), it shows the kind it showed last.
 */
public class CompareResultHomeFragment extends Fragment {

    /**
     * Static, so it outlives any one instance of this fragment and is shared by all of them. It
     * starts as WEIGHT and changes only when an argument carries SEARCHTYPE.
     */
    private static String lastSearchType = "WEIGHT";

    private RecyclerView rvCompareResult;
    private TextView txtCompareHeader;
    private TextView txtCompareEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compare_result_home, container, false);
        rvCompareResult = (RecyclerView) view.findViewById(R.id.rvCompareResult);
        txtCompareHeader = (TextView) view.findViewById(R.id.txtCompareHeader);
        txtCompareEmpty = (TextView) view.findViewById(R.id.txtCompareEmpty);
        rvCompareResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.btnCompareBack).setOnClickListener(v ->
                ((MainActivity) getActivity()).loadFragment(new LatestResultTrack(), "LatestResultTrack", null));

        // containsKey is checked so a bundle holding only other keys keeps the last kind instead
        // of resetting it.
        if (getArguments() != null && getArguments().containsKey("SEARCHTYPE")) {
            lastSearchType = getArguments().getString("SEARCHTYPE");
        }
        // Any value other than the three named cases, a typo included, falls to default and loads
        // the weight history.
        switch (lastSearchType) {
            case "MEASUREMENT":
                txtCompareHeader.setText("MEASUREMENTS");
                getBodyMeasureMentApi();
                break;
            case "REFERENCE_TOP":
                txtCompareHeader.setText("REFERENCE TOP");
                getBodyRefrencesTopDetail();
                break;
            case "REFERENCE_PANT":
                txtCompareHeader.setText("REFERENCE PANTS");
                getBodyRefrencesPantDetail();
                break;
            default:
                txtCompareHeader.setText("WEIGHT");
                getBodyWeightApi();
                break;
        }
        return view;
    }

    /**
     * Builds a fresh map for every call. UserId and UserSessionID are sent as the stored strings,
     * not parsed to integers.
     */
    private HashMap<String, Object> request() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", sharedPreference.read("UserID", ""));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        // A missing or non-numeric unitp falls back to 0. For example, "" throws
        // NumberFormatException, the exception is logged, and UnitPreference is sent as 0.
        int unit = 0;
        try {
            unit = Integer.parseInt(sharedPreference.read("unitp", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        hashReq.put("UnitPreference", unit);
        return hashReq;
    }

    /**
     * Each public loader builds the request and the Call before the connection check; the loader
     * below decides whether that call is ever enqueued.
     */
    public void getBodyWeightApi() {
        // The origin string tags the rows for CompareResultAdapter: Weight, Measurement, RefTop or
        // RefPant.
        loadBodyComposition(new FinisherServiceImpl(getActivity()).getBodyWeightTrack(request()), "Weight");
    }

    public void getBodyMeasureMentApi() {
        loadBodyComposition(new FinisherServiceImpl(getActivity()).getBodyMeasurements(request()), "Measurement");
    }

    public void getBodyRefrencesTopDetail() {
        loadReference(new FinisherServiceImpl(getActivity()).bodyRefrencesTopDetail(request()), "RefTop");
    }

    public void getBodyRefrencesPantDetail() {
        loadReference(new FinisherServiceImpl(getActivity()).bodyRefrencesPantDetail(request()), "RefPant");
    }

    /**
     * When offline, the ready-made call is never enqueued and no dialog opens, only the network
     * toast.
     */
    private void loadBodyComposition(Call<BodyWeightTrackModel> call, final String origin) {
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        call.enqueue(new Callback<BodyWeightTrackModel>() {
            @Override
            public void onResponse(Call<BodyWeightTrackModel> call, Response<BodyWeightTrackModel> response) {
                progressDialog.dismiss();
                // The dialog is closed first; a detached fragment then skips the view updates that
                // touch rvCompareResult.
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null && response.body().getBodyCompositionWeight() != null) {
                    show(new CompareResultAdapter(getActivity(), response.body().getBodyCompositionWeight(), origin, CompareResultHomeFragment.this),
                            response.body().getBodyCompositionWeight().size());
                } else {
                    // A null body or a null list still sets a new, empty adapter that replaces any
                    // earlier one, and the count of 0 shows the empty message.
                    show(new CompareResultAdapter(getActivity(), new ArrayList<BodyWeightTrackModel.BodyCompositionWeight>(), origin, CompareResultHomeFragment.this), 0);
                }
            }

            @Override
            public void onFailure(Call<BodyWeightTrackModel> call, Throwable t) {
                progressDialog.dismiss();
                // On failure any earlier adapter stays in place and only a toast appears.
                if (isAdded()) {
                    Util.showToast(getActivity(), "An error occurred");
                }
            }
        });
    }

    private void loadReference(Call<ReferencePantModelTrack> call, final String origin) {
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        call.enqueue(new Callback<ReferencePantModelTrack>() {
            @Override
            public void onResponse(Call<ReferencePantModelTrack> call, Response<ReferencePantModelTrack> response) {
                progressDialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null && response.body().getBodyClothModel() != null) {
                    // The extra empty-string argument selects the CompareResultAdapter constructor
                    // that takes the reference cloth list.
                    show(new CompareResultAdapter(getActivity(), response.body().getBodyClothModel(), origin, "", CompareResultHomeFragment.this),
                            response.body().getBodyClothModel().size());
                } else {
                    show(new CompareResultAdapter(getActivity(), new ArrayList<ReferencePantModelTrack.BodyClothModel>(), origin, "", CompareResultHomeFragment.this), 0);
                }
            }

            @Override
            public void onFailure(Call<ReferencePantModelTrack> call, Throwable t) {
                progressDialog.dismiss();
                if (isAdded()) {
                    Util.showToast(getActivity(), "An error occurred");
                }
            }
        });
    }

    /**
     * count is the number of rows handed to the adapter: 0 shows txtCompareEmpty, and any other
     * value hides it.
     */
    private void show(CompareResultAdapter adapter, int count) {
        rvCompareResult.setAdapter(adapter);
        txtCompareEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }
}
