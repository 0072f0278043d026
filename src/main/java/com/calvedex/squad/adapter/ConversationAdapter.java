/*
 * Binds a list of chat messages into rows that each hold two bubbles, showing one and hiding the
 * other depending on whether the message's receiver id differs from the friend id given to the
 * constructor. Message text is rendered as HTML, and the send time string is reparsed from a
 * 12-hour "MMM dd yyyy hh:mma" pattern into a 24-hour "dd MMM HH:mm" label. An empty send time is
 * shown as "just now" instead. The list is kept by reference, so the caller still owns it and must
 * notify the adapter after changing it.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.MessageDetailsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.MyViewHolder> {
    /**
     * Compared with each message's receiver id to pick which bubble a row uses; the constructor
     * always replaces this default of 0.
     */
    private int frndId = 0;
    private Context context;
    private ArrayList<MessageDetailsModel> arrMessageDetailsModel;

    public ConversationAdapter(Context context, ArrayList<MessageDetailsModel> arrMessageDetailsModel, int frndId) {
        Log.e("size", arrMessageDetailsModel.size() + "?");
        this.context = context;
        this.frndId = frndId;
        this.arrMessageDetailsModel = arrMessageDetailsModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_message_conversation_new, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A receiver id different from frndId selects the violet bubble with the left time label;
        // a matching id selects the pink bubble with the right label. The unused bubble is set to
        // GONE on every bind, because recycled rows may still have it visible from an earlier
        // message.
        if (frndId != arrMessageDetailsModel.get(position).getReceiverId()) {
            holder.llViolet.setVisibility(View.VISIBLE);
            holder.llPink.setVisibility(View.GONE);
            Log.e("print content--->", arrMessageDetailsModel.get(position).getMessageContent() + "???");
            // Null content leaves the previous text in place, because Html.fromHtml would receive
            // null.
            if (arrMessageDetailsModel.get(position).getMessageContent() != null) {
                holder.txtSender.setText(Html.fromHtml(arrMessageDetailsModel.get(position).getMessageContent()));
            }
            // An empty send time skips parsing entirely and shows the fixed "just now" label.
            if (arrMessageDetailsModel.get(position).getSendTime().equals("")) {
                holder.txtTimeLeft.setText("just now");
            } else {
                // SimpleDateFormat uses the device's default locale here, so the "MMM" month names
                // and the AM/PM marker in the incoming string must match that locale for the parse
                // to succeed.
                SimpleDateFormat getsimpleDateFormat = new SimpleDateFormat("MMM dd yyyy hh:mma"); // coming date in formate
                Date getDate = null;
                try {
                    Log.e("CONVERSATIONDATE", arrMessageDetailsModel.get(position).getSendTime() + ">>>>");
                    getDate = getsimpleDateFormat.parse(arrMessageDetailsModel.get(position).getSendTime());
                    // The 12-hour time becomes 24-hour, so for example 03:15PM in the incoming
                    // string is shown as 15:15.
                    SimpleDateFormat reqsimpleDateFormat = new SimpleDateFormat("dd MMM HH:mm"); // convert your date into particular format
                    holder.txtTimeLeft.setText(reqsimpleDateFormat.format(getDate));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

            }
        } else {
            holder.llPink.setVisibility(View.VISIBLE);
            holder.llViolet.setVisibility(View.GONE);
            if (arrMessageDetailsModel.get(position).getMessageContent() != null) {
                holder.txtReciver.setText(Html.fromHtml(arrMessageDetailsModel.get(position).getMessageContent()));
            }
            if (arrMessageDetailsModel.get(position).getSendTime().equals("")) {
                holder.txtTimeRight.setText("just now");
            } else {

                SimpleDateFormat getsimpleDateFormat = new SimpleDateFormat("MMM dd yyyy hh:mma"); // coming date in formate
                Date getDate = null;
                try {
                    // Unlike the left branch, a failed parse is caught before formatting, leaving
                    // getDate null for the check below.
                    getDate = getsimpleDateFormat.parse(arrMessageDetailsModel.get(position).getSendTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat reqsimpleDateFormat = new SimpleDateFormat("dd MMM HH:mm"); // convert your date into particular format
                // Only a successfully parsed date is formatted; a null date leaves the right time
                // label unchanged.
                if (getDate != null) {
                    holder.txtTimeRight.setText(reqsimpleDateFormat.format(getDate));
                }
            }
        }
    }

    /**
     * Looks up both bubbles and their text and time views once per inflated row so binding does
     * not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtSender, txtReciver, txtTimeRight, txtTimeLeft;
        LinearLayout llPink, llViolet;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtSender = (TextView) itemView.findViewById(R.id.txtSender);
            txtTimeRight = (TextView) itemView.findViewById(R.id.txtTimeRight);
            txtTimeLeft = (TextView) itemView.findViewById(R.id.txtTimeLeft);
            txtReciver = (TextView) itemView.findViewById(R.id.txtReciver);
            llPink = (LinearLayout) itemView.findViewById(R.id.llPink);
            llViolet = (LinearLayout) itemView.findViewById(R.id.llViolet);
        }
    }

    @Override
    public int getItemCount() {
        return arrMessageDetailsModel.size();
    }

}
