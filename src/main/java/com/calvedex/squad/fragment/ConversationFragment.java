/*
 * Shows the message thread with one friend and sends new messages to it. onCreateView reads the
 * friend id and name from the arguments, wires the send button and loads the thread.
 * getConversationFromApi posts the user's stored id and session to the MessageDetails endpoint and
 * swaps in a new adapter built from the parsed messages. sendMessage posts the text with a
 * timestamp and, on a success answer, clears the input and calls getConversationFromApi again, so
 * the thread shown is the server's, not a local copy. frndId, set once from the arguments, is used
 * by both requests.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.adapter.ConversationAdapter;
import com.calvedex.squad.model.MessageDetailsModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One conversation with a friend (args FRIENDID, FRIENDNAME), shown by ConversationAdapter; the
 * user can send a message (MESSAGESENDAPI), after which the thread is read again.
 */
public class ConversationFragment extends Fragment {

    private RecyclerView rvConversation;
    private EditText edtMessage;
    /**
     * Stays 0 when the fragment has no arguments, and that 0 is then sent as the friend in both
     * requests.
     */
    private int frndId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        rvConversation = (RecyclerView) view.findViewById(R.id.rvConversation);
        edtMessage = (EditText) view.findViewById(R.id.edtMessage);
        rvConversation.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Without arguments the friend's name view keeps its layout text.
        if (getArguments() != null) {
            frndId = getArguments().getInt("FRIENDID");
            ((TextView) view.findViewById(R.id.txtFriendName)).setText(getArguments().getString("FRIENDNAME"));
        }
        view.findViewById(R.id.rlSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty after trimming sends nothing; otherwise the trimmed text is
                // sent, so leading and trailing spaces do not reach the server.
                if (!edtMessage.getText().toString().trim().equals("")) {
                    sendMessage(edtMessage.getText().toString().trim());
                }
            }
        });
        // Runs on every view creation, so coming back to this screen reloads the thread.
        getConversationFromApi();
        return view;
    }

    private void getConversationFromApi() {
        // Offline, only a toast is shown and no request is made; the list keeps whatever adapter
        // it had.
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            // userId goes out as the stored string, whereas sendMessage parses the same value to
            // an int for senderId.
            jsonObject.put("userId", sharedPreference.read("UserID", ""));
            jsonObject.put("frndId", frndId);
            jsonObject.put("Key", Util.KEY);
            jsonObject.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", getActivity(), Util.SERVERURL + "api/MessageDetails", "POST", jsonObject, "", "");
        genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String json) {
                // The answer can arrive after the fragment has been removed; without this check
                // getActivity() would be null for the adapter.
                if (!isAdded()) {
                    return;
                }
                try {
                    // Reads the MessageDetails array and lets Gson map it to the model list; the
                    // TypeToken keeps the element type that a plain class literal would lose. A
                    // missing key or malformed JSON lands in the catch and leaves the list as it
                    // was.
                    ArrayList<MessageDetailsModel> arrMessageDetailsModel = new Gson().fromJson(
                            new JSONObject(json).getJSONArray("MessageDetails").toString(),
                            new TypeToken<ArrayList<MessageDetailsModel>>() {
                            }.getType());
                    // Each load replaces the adapter outright instead of updating the old one; the
                    // friend id goes with it.
                    rvConversation.setAdapter(new ConversationAdapter(getActivity(), arrMessageDetailsModel, frndId));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed load shows nothing and leaves the previous thread on screen.
            @Override
            public void onFailure(String failureMessage) {
            }
        });
    }

    private void sendMessage(String content) {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", Util.KEY);
            jsonObject.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            // The stored user id must be numeric here, or Integer.parseInt throws
            // NumberFormatException before any request is built.
            jsonObject.put("senderId", Integer.parseInt(sharedPreference.read("UserID", "")));
            jsonObject.put("receiverId", frndId);
            jsonObject.put("content", content);
            // The send time is the device clock in the default locale: abbreviated month, day,
            // year, 24-hour time with milliseconds, then the AM/PM marker.
            jsonObject.put("sendTime", new SimpleDateFormat("MMM dd yyyy HH:mm:ss.SSSa").format(new Date()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...", getActivity(), Util.MESSAGESENDAPI, "POST", jsonObject, "", "");
        genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String success) {
                // Only a success answer clears the input and reloads, so after a failure the typed
                // text stays for another try.
                if (isAdded()) {
                    edtMessage.setText("");
                    getConversationFromApi();
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
