/*
 * A BaseAdapter for a photo grid where each photo can be toggled selected. Selection lives in each
 * PhotoList's state flag and is shown as a pink background. getView restores that background from
 * the flag on every bind. A tap flips the flag, updates the background and, if a listener is set,
 * reports the tapped position together with the whole list.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvedex.squad.R;
import com.calvedex.squad.model.response.BodyPicsPhotosModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class BodyPicCommonGridAdapter extends BaseAdapter {
    Context context;
    List<BodyPicsPhotosModel.PhotoList> lstPhoto;
    /**
     * This is optional; while it is null, taps still toggle selection but no one is notified.
     */
    OnSelectItemListner onSelectItemListner;
    private final LayoutInflater inflater;
    int screenWidth;

    public void setOnSelectItemListner(OnSelectItemListner onSelectItemListner) {
        this.onSelectItemListner = onSelectItemListner;
    }

    public BodyPicCommonGridAdapter(Context context, List<BodyPicsPhotosModel.PhotoList> lstPhoto, int screenWidth) {
        this.context = context;
        this.lstPhoto = lstPhoto;
        this.screenWidth=screenWidth;
        // The inflater is fetched once here and reused by every getView call.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return lstPhoto.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the photo value itself rather than the PhotoList entry.
        return lstPhoto.get(i).getPhoto();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View grid;
        final ViewHolder viewHolder;
        final ViewHolder holder;
        // A view is inflated only when there is no recycled one. Its holder is stored as the tag
        // so later recycled views skip the findViewById lookups.
        if (view == null) {
            grid = inflater.inflate(R.layout.adapter_bodypicgrid, null);
            viewHolder = new ViewHolder();
            viewHolder.imgAdapter = (ImageView) grid.findViewById(R.id.imgAdapter);
            viewHolder.rlRoot = (RelativeLayout) grid.findViewById(R.id.rlRoot);
            grid.setTag(viewHolder);
        } else {
            grid = view;
            viewHolder = (BodyPicCommonGridAdapter.ViewHolder) grid.getTag();
        }
        // Loaded on every bind, so a recycled view shows the photo at index i.
        Glide.with(this.context).load(lstPhoto.get(i).getPhoto()).placeholder(R.drawable.empty_image).error(R.drawable.empty_image).dontAnimate().into(viewHolder.imgAdapter);

        // The root's id is set to the position so the click handler can report it through getId.
        // Tapping the third tile, for example, reports 2.
        viewHolder.rlRoot.setId(i);
        // The background is set in both branches. Otherwise a recycled view would keep the
        // previous tile's highlight.
        if (lstPhoto.get(i).getState()) {
            viewHolder.rlRoot.setBackgroundResource(R.drawable.edittext_pink_background);
        } else {
            viewHolder.rlRoot.setBackgroundResource(0);
        }
        holder = viewHolder;
        viewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag and the background together. The background is reset on each
                // bind to match the state.
                if (!lstPhoto.get(i).getState()) {
                    lstPhoto.get(i).setState(true);
                    holder.rlRoot.setBackgroundResource(R.drawable.edittext_pink_background);
                } else {
                    lstPhoto.get(i).setState(false);
                    holder.rlRoot.setBackgroundResource(0);
                }

                // The listener is called after the flag is flipped, so the list it receives
                // already reflects this tap.
                if (onSelectItemListner != null) {
                    onSelectItemListner.onSelectItem(holder.rlRoot.getId(), lstPhoto);
                }

            }
        });

        return grid;
    }


    public interface OnSelectItemListner {
        void onSelectItem(int i, List<BodyPicsPhotosModel.PhotoList> lstPhoto);
    }

    class ViewHolder {
        ImageView imgAdapter;
        RelativeLayout rlRoot;
    }


}
