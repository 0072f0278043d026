/*
 * Turns the member's goal list into the two-group structure that GoalListAdapter expects. For each
 * group name it builds a DemoGoalListModel whose inner entries are the goals, each with its name
 * and its reformatted due date; only the "My Actions" group also gets each goal's action names.
 * Each group adds a HEADER item and a CHILD item that share the same model, and the finished list
 * goes to a new GoalListAdapter.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.adapter.GoalListAdapter;
import com.calvedex.squad.model.DemoGoalListModel;
import com.calvedex.squad.model.DemoGoalListModelInner;
import com.calvedex.squad.model.DemoGoalListModelInnerInner;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's goals (GetGoalListAPI) in the two groups GoalListAdapter shows: "My Actions", each
 * goal with its actions, which leads to goals and actions, and "My Bucket List", the goals, which
 * leads to the goals.
 */
public class GoalListFragment extends Fragment {

    private RecyclerView rvList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("GOAL LIST");
        rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getGoalList();
        return view;
    }

    private void getGoalList() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("UserID", ""));
        hashMap.put("Key", Util.KEY);
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        new FinisherServiceImpl(getActivity()).getGoalList(hashMap).enqueue(new Callback<MyGoalListResponseModel>() {
            @Override
            public void onResponse(Call<MyGoalListResponseModel> call, Response<MyGoalListResponseModel> response) {
                // isAdded guards against late replies; a null body or details list leaves the
                // screen with no adapter.
                if (isAdded() && response.body() != null && response.body().getDetails() != null) {
                    List<GoalListAdapter.Item> data = new ArrayList<>();
                    // The group order fixes the list order: the "My Actions" header and child come
                    // first, then those of "My Bucket List".
                    for (String group : new String[]{"My Actions", "My Bucket List"}) {
                        DemoGoalListModel model = new DemoGoalListModel();
                        model.setGoalName(group);
                        model.setArrInnerList(new ArrayList<DemoGoalListModelInner>());
                        // Every goal appears in both groups, so 3 goals give 3 inner entries per
                        // group, 6 in all.
                        for (MyGoalListResponseModel.Detail goal : response.body().getDetails()) {
                            DemoGoalListModelInner inner = new DemoGoalListModelInner();
                            inner.setInnerName(goal.getName());
                            // Shown as dd/MM/yyyy, as the goals list shows it; an unparsable date leaves it empty.
                            try {
                                // SimpleDateFormat uses the default locale and time zone, and
                                // parse reads from the start of the string, so only a leading
                                // yyyy-MM-dd part is needed.
                                inner.setInnerDate(new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(goal.getDueDate())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Every inner entry gets an empty action list, so the adapter never
                            // sees null there, not even in "My Bucket List".
                            inner.setArrInnerInner(new ArrayList<DemoGoalListModelInnerInner>());
                            // Goals with no action details keep the empty list.
                            if (group.equals("My Actions") && goal.getGoalActionDetails() != null) {
                                for (MyGoalListResponseModel.GoalActionDetail action : goal.getGoalActionDetails()) {
                                    DemoGoalListModelInnerInner name = new DemoGoalListModelInnerInner();
                                    name.setInnerinnerName(action.getName());
                                    inner.getArrInnerInner().add(name);
                                }
                            }
                            model.getArrInnerList().add(inner);
                        }
                        // Both items carry the same model; the HEADER or CHILD type tells the
                        // adapter how to draw it.
                        data.add(new GoalListAdapter.Item(GoalListAdapter.HEADER, group, model));
                        data.add(new GoalListAdapter.Item(GoalListAdapter.CHILD, group, model));
                    }
                    // A new adapter replaces the whole list at once; nothing from an earlier
                    // adapter is kept.
                    rvList.setAdapter(new GoalListAdapter(data, getActivity(), null));
                }
            }

            @Override
            public void onFailure(Call<MyGoalListResponseModel> call, Throwable t) {
                // Only logged; the list stays empty.
                t.printStackTrace();
            }
        });
    }
}
