/*
 * Displays a fixed table of 15 badge levels, each with a point range, a color name and a swatch in
 * that level's color. Binding maps the row position to a color resource, range text and name, and
 * hands them to updateLevelColor. updateLevelColor fills the square background and tints a copy of
 * the triangle vector drawable in the same color. It uses a tint on Lollipop and later and a color
 * filter on older versions.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;

public class BadgeAdapter extends RecyclerView.Adapter<BadgeAdapter.MyViewHolder> {

    private Context context;

    public BadgeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BadgeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_badge_list, parent, false);
        return new BadgeAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BadgeAdapter.MyViewHolder holder, int position) {
        // Positions 0 to 14 each map to one level, matching the fixed count of 15. For example,
        // position 3 binds colorFour with the range "200-300" and shows the name "SILVER" after
        // upper-casing. Any other position would leave the row untouched.
        if (position == 0) {
            updateLevelColor(holder, R.color.colorOne, "0-50", "Sapphire");
        } else if (position == 1) {
            updateLevelColor(holder, R.color.colorTwo, "50-100", "Ruby");
        } else if (position == 2) {
            updateLevelColor(holder, R.color.colorThree, "100-200", "Emerald");
        } else if (position == 3) {
            updateLevelColor(holder, R.color.colorFour, "200-300", "Silver");
        } else if (position == 4) {
            updateLevelColor(holder, R.color.colorFive, "300-400", "Gold");
        } else if (position == 5) {
            updateLevelColor(holder, R.color.colorSix, "400-500", "Purple");
        } else if (position == 6) {
            updateLevelColor(holder, R.color.colorSeven, "500-750", "Turquoise");
        } else if (position == 7) {
            updateLevelColor(holder, R.color.colorEight, "750-1000", "Orange");
        } else if (position == 8) {
            updateLevelColor(holder, R.color.colorNine, "1000-1500", "Green");
        } else if (position == 9) {
            updateLevelColor(holder, R.color.colorTen, "1500-2000", "Navy blue");
        } else if (position == 10) {
            updateLevelColor(holder, R.color.colorEleven, "2000-3000", " Sky blue");
        } else if (position == 11) {
            updateLevelColor(holder, R.color.colorTwelve, "3000-5000", "Yellow");
        } else if (position == 12) {
            updateLevelColor(holder, R.color.colorThirteen, "5000-10000", "Red");
        } else if (position == 13) {
            updateLevelColor(holder, R.color.colorFourteen, "10000-25000", "Pink");
        } else if (position == 14) {
            // The top level has a single threshold and no upper bound.
            updateLevelColor(holder, R.color.colorFifteen, "25000", "Black");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and must stay in step with the position chain in
        // onBindViewHolder.
        return 15;
    }

    private void updateLevelColor(MyViewHolder holder, int colorCode, String subTitle, String colorName) {
        holder.txtRange.setText(subTitle + "");
        // The resource color is an ARGB int. For an opaque color the alpha byte is FF, so
        // toHexString yields eight digits (e.g. 0xFF112233 gives "ff112233"). parseColor reads
        // "#ff112233" back as the same color.
        holder.rlSquare.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(context, colorCode))));
        holder.txtColorName.setText(colorName.toUpperCase());

        // Both branches mutate the drawable before coloring it. Drawables loaded from one resource
        // share state, so without this, coloring one row's triangle would recolor the triangles in
        // other rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable d = ContextCompat.getDrawable(context, R.drawable.drawable_triangle_game_vector);
            d = DrawableCompat.wrap(d);
            DrawableCompat.setTint(d.mutate(), ContextCompat.getColor(context, colorCode));
            holder.imgTriangle.setImageDrawable(d);
        } else {
            Log.e("below 19", "123");
            int color = ContextCompat.getColor(context, colorCode);
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.drawable_triangle_game_vector));
            holder.imgTriangle.setImageDrawable(drawable);
            // SRC_IN keeps the triangle's shape and replaces its pixels with the level color,
            // matching what the tint does on newer versions.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlInfo, rlRange, rlSquare;
        private TextView txtRange, txtColorName, txtLeveltitle;
        private ImageView imgTriangle;

        public MyViewHolder(View itemView) {
            super(itemView);
            rlRange = itemView.findViewById(R.id.rlRange);
            rlSquare = itemView.findViewById(R.id.rlSquare);
            imgTriangle = itemView.findViewById(R.id.imgTriangle);
            txtRange = itemView.findViewById(R.id.txtRange);
            txtColorName = itemView.findViewById(R.id.txtColorName);
            txtLeveltitle = itemView.findViewById(R.id.txtLeveltitle);
        }
    }
}
