/*
 * For each conversation, the adapter works out which side is the other member by comparing the
 * sender id with the stored UserID. It then shows that member's name and the last message. A tap
 * hands that member's id and name to the hosting MainActivity, which loads ConversationFragment.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.ConversationFragment;
import com.calvedex.squad.model.MessageListModel;
import com.calvedex.squad.util.SharedPreference;

import java.util.ArrayList;

/**
 * The inbox: one row per conversation with the other member's name and the last message; a tap
 * opens the conversation with that member.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> {
    private Context context;
    private ArrayList<MessageListModel> arrMessageListModels;

    public MessageListAdapter(Context context, ArrayList<MessageListModel> arrMessageListModels) {
        this.context = context;
        this.arrMessageListModels = arrMessageListModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_message_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final MessageListModel model = arrMessageListModels.get(position);
        // Read from preferences on every bind. An unset id reads as the empty string, which
        // String.valueOf of a sender id never equals, so the sender is then taken as the other
        // member.
        String myId = new SharedPreference(context).read("UserID", "");
        // The other member of the conversation is the receiver when the user sent the last
        // message, else the sender.
        final boolean iSent = String.valueOf(model.getSenderId()).equals(myId);
        // Example: with myId "7", sender 7 and receiver 12 give frndId 12 and the receiver's name,
        // while sender 12 and receiver 7 give frndId 12 and the sender's name.
        final String frndName = iSent ? model.getReceiverName() : model.getSenderName();
        final int frndId = iSent ? model.getReceiverId() : model.getSenderId();
        holder.txtName.setText(frndName);
        holder.txtLastMessage.setText(model.getLastMessage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Stored with putInt, so it must be read back as an int.
                bundle.putInt("FRIENDID", frndId);
                bundle.putString("FRIENDNAME", frndName);
                ((MainActivity) context).loadFragment(new ConversationFragment(), "Conversation", bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the caller's list at the time of the call.
        return arrMessageListModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtLastMessage;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtLastMessage = (TextView) itemView.findViewById(R.id.txtLastMessage);
        }
    }
}
