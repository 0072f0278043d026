/*
 * Inflates the questionnaire menu and makes its Rahe entry open RaheQuestionFragment through
 * MainActivity.
 */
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
 * The questionnaires the user can take.
 */
public class QuestionariesFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questionaries, container, false);
        // The click casts the host to MainActivity, so this fragment must live in that activity or
        // the cast throws ClassCastException.
        view.findViewById(R.id.txtRahe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new RaheQuestionFragment(), "RaheQuestion", null);
            }
        });
        return view;
    }
}
