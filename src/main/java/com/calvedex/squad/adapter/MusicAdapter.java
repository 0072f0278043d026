/*
 * Shows expandable groups of songs, with one header row per group and one child row per SubTitle,
 * and moves the shared IMediaPlaybackService queue to a child row when that row is tapped. A tap
 * saves the tapped child index as text under playposStr/playpos in SharedPreference, remembers the
 * tapped group in playGroup, and redraws every row. Binding then compares each child index with
 * the saved value to choose the highlight colour and to save the playing name. When the library
 * expands or collapses a group, the header holder rotates its arrow.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.R;
import com.calvedex.squad.fragment.MusicFragment;
import com.calvedex.squad.model.SubTitle;
import com.calvedex.squad.util.SharedPreference;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class MusicAdapter extends ExpandableRecyclerViewAdapter<MusicAdapter.TitleViewHolder, MusicAdapter.SubTitleViewHolder> {


    private Context context;
    /**
     * The click handler sets the queue position on this service. If it is still null at that
     * point, the call throws, and the catch there only prints the stack trace.
     */
    IMediaPlaybackService mService = null;
    MusicFragment musicFragment;

    /**
     * Read once at construction. Binding reads the preference again each time and does not use
     * this value.
     */
    String playPos;

    /**
     * The group of the last tapped row. It stays null until a row is tapped in this adapter
     * instance, and while it is null a saved index highlights the matching row in every group.
     */
    ExpandableGroup playGroup;

    public MusicAdapter(List<?> groups, Context context, IMediaPlaybackService mService,MusicFragment musicFragment) {
        super((List<? extends ExpandableGroup>) groups);
        this.context = context;
        this.mService = mService;
        this.musicFragment = musicFragment;

        // Reads the playing index saved by an earlier tap, stored as text, from the playposStr
        // file under the playpos key.
        playPos = new SharedPreference(this.context).read("playposStr", "playpos");

    }

    @Override
    public void onGroupExpanded(int positionStart, int itemCount) {
        Log.e("Group click", "1234>>" + itemCount);
        if (itemCount == 0) {
            Toast.makeText(context, "No song found", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGroupCollapsed(int positionStart, int itemCount) {
        Log.e("Group click", "1234>>" + itemCount);
        if (itemCount == 0) {
            Toast.makeText(context, "No song found", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public TitleViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_header_goallist, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public SubTitleViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_playlist, parent, false);
        return new SubTitleViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(SubTitleViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // childIndex counts from zero within this group only, not across the whole list.
        final SubTitle subTitle = (SubTitle) group.getItems().get(childIndex);
        final ExpandableGroup rowGroup = group;
        holder.tvPlayListName.setText(subTitle.getName());
        // The view id carries the child index so the click listener can read it back as the queue
        // position. For example, the third song of any group gets id 2 and sets queue position 2.
        holder.llPlayList.setId(childIndex);


        holder.llPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Clears the fragment's NOMUSIC flag before playback is moved to the tapped
                    // song.
                    musicFragment.getGlobaBundle().putBoolean("NOMUSIC",false);

                    mService.setQueuePosition(v.getId());
                    // The index is saved as text because the highlight check below compares it
                    // with the child index as a string.
                    new SharedPreference(context).write("playposStr", "playpos", "" + v.getId());
                    new SharedPreference(context).write("sound", "", "yes");
                    // Recording the group here limits later highlighting to this group's row with
                    // the saved index.
                    playGroup = rowGroup;
                    // Rebinds every visible row, so the old highlight clears and the new one
                    // appears in the same pass.
                    notifyDataSetChanged();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }

            }
        });
        // Matches on the child index and, once a row has been clicked, on its group, so only
        // that group's row is highlighted and writes its name as the playing name.
        if (new SharedPreference(context).read("playposStr", "playpos").equals("" + childIndex)
                && (playGroup == null || playGroup == group)) {
            new SharedPreference(context).write("playnameStr", "playname", "" + subTitle.getName());
            // Pink marks the playing row. White is written explicitly in the else branch so a
            // recycled holder loses an earlier highlight.
            holder.llPlayList.setBackgroundColor(Color.parseColor("#faccea"));
        } else {
            holder.llPlayList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    public void onBindGroupViewHolder(TitleViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.txtHeader.setText(group.getTitle());
    }


    public class SubTitleViewHolder extends ChildViewHolder {
        private TextView tvPlayListName;
        private LinearLayout llPlayList;

        public SubTitleViewHolder(View itemView) {
            super(itemView);
            tvPlayListName = (TextView) itemView.findViewById(R.id.tvPlayListName);
            llPlayList = (LinearLayout) itemView.findViewById(R.id.llPlayList);
        }

        public void setSubTitletName(String name) {
            tvPlayListName.setText(name);
        }
    }

    public class TitleViewHolder extends GroupViewHolder {

        private TextView txtHeader;
        private ImageView arrow;

        public TitleViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);
            arrow = (ImageView) itemView.findViewById(R.id.imgOpenClose);
        }


        /**
         * The library calls expand and collapse when a header is toggled. Both only animate the
         * arrow and swap its image.
         */
        @Override
        public void expand() {
            animateExpand();
        }

        @Override
        public void collapse() {
            animateCollapse();
        }

        private void animateExpand() {
            RotateAnimation rotate =
                    new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            arrow.setAnimation(rotate);
            arrow.setImageResource(R.drawable.coll_exp);
        }

        private void animateCollapse() {
            RotateAnimation rotate =
                    new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            arrow.setAnimation(rotate);
            arrow.setImageResource(R.drawable.coll);
        }
    }
}
