/*
 * Collects a session title, rejects a blank one, and posts it to SessionServiceImpl.addSession
 * with the stored ABBBC user id and session id. On a successful reply it opens AddEditSession
 * through MainActivity.loadFragment, passing the new exerciseSessionId. The click listener built
 * in onCreateView is the only caller of addSession, so the title is always checked before a
 * request is built. A failed call, an empty body and a false success flag all end in the same
 * alert dialog.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.AddSessionResponse;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a new session under the typed name (AddSession) and opens it in AddEditSession to add
 * its exercises and circuits.
 */
public class AddSessionFragment extends Fragment {

    /**
     * Kept as a field because addSession reads the title again after the click listener has
     * checked it.
     */
    private EditText edtNewSessionTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_session, container, false);
        edtNewSessionTitle = (EditText) view.findViewById(R.id.edtNewSessionTitle);
        view.findViewById(R.id.btnCreateSession).setOnClickListener(v -> {
            // The text is trimmed first, so a title of only spaces such as "   " counts as empty.
            // It shows the toast and nothing is sent.
            if (edtNewSessionTitle.getText().toString().trim().equals("")) {
                Util.showToast(getActivity(), "Please enter a session name");
            } else {
                addSession();
            }
        });
        return view;
    }

    private void addSession() {
        // With no connection the request is never built and no dialog appears, only the network
        // toast.
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        // The ABBBC ids are sent as the strings read from SharedPreference, falling back to ""
        // when they were never saved; nothing is parsed here.
        hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        hashMap.put("Key", Util.KEY_ABBBC);
        hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        // The title is trimmed again so the server gets the value the check tested; for example "
        // Legs " is sent as "Legs".
        hashMap.put("SessionTitle", edtNewSessionTitle.getText().toString().trim());
        new SessionServiceImpl(getActivity()).addSession(hashMap).enqueue(new Callback<AddSessionResponse>() {
            @Override
            public void onResponse(Call<AddSessionResponse> call, Response<AddSessionResponse> response) {
                // The reply can arrive after the fragment is detached. getActivity() is then null,
                // and the cast and dialogs below need an activity, so the callback stops here.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null && response.body().getSuccess()) {
                    Bundle bundle = new Bundle();
                    // The bundle carries the id the server gave the new session, plus the origin
                    // tag "addsession", for AddEditSession.
                    bundle.putInt("exerciseSessionId", response.body().getExerciseSessionId());
                    bundle.putString("origin", "addsession");
                    ((MainActivity) getActivity()).loadFragment(new AddEditSession(), "AddEditSession", bundle);
                } else {
                    Util.showDialog(getActivity(), "Alert", "An error occured", false);
                }
            }

            @Override
            public void onFailure(Call<AddSessionResponse> call, Throwable t) {
                // The stack trace is printed before the detach check, so the failure is logged
                // even when no dialog can be shown.
                t.printStackTrace();
                if (getActivity() == null) {
                    return;
                }
                Util.showDialog(getActivity(), "Alert", "An error occured", false);
            }
        });
    }
}
