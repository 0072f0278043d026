/*
 * Shows a fixed list of five streak milestones, labelled 21, 42, 90, 180 and 365 days, and marks
 * each one unlocked or locked against the best streak held in a StreakData. The owner builds the
 * adapter with a Context and then passes data through setStreaksInAdapter, which redraws every
 * row; the row count is five whether or not data has arrived. Each bind reads the holder's adapter
 * position, picks the unlock_tag or lock_tag background and a white or light_cyan text colour from
 * the top streak, then writes the two-line day label. The one Context is shared by every holder
 * for drawable and colour lookups.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.response.StreakData;
import com.calvedex.squad.view.TextViewOswaldRegular;

public class StreakDataAdapter extends RecyclerView.Adapter<StreakDataAdapter.StreakViewHolder> {


    /**
     * Used in bind to resolve drawables and colours for every row.
     */
    private Context mContext;
    /**
     * Null until setStreaksInAdapter is called; bind reads getTopStreak from it for each row.
     */
    private StreakData streakData;

    public StreakDataAdapter(Context mContext){
        this.mContext = mContext;
    }

    /**
     * Stores the reference and calls notifyDataSetChanged so all five rows rebind against the new
     * top streak.
     */
    public void setStreaksInAdapter(StreakData streakData){
        this.streakData = streakData;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StreakViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout parameters be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_streak_data, parent, false);
        return new StreakViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StreakViewHolder holder, int position) {
        // The position argument is not used; bind reads getAdapterPosition itself.
        holder.bind();
    }

    @Override
    public int getItemCount() {
        // Five rows, one per milestone, matching the switch in bind, which covers positions 0 to 4
        // only.
        return 5;
    }

    public class StreakViewHolder extends RecyclerView.ViewHolder{

        TextViewOswaldRegular txtColorName;
        ImageView imgTriangle;

        public StreakViewHolder(View itemView) {
            super(itemView);

            imgTriangle = itemView.findViewById(R.id.imgTriangle);
            txtColorName = itemView.findViewById(R.id.txtColorName);

        }

        /**
         * Runs in two passes: the switch sets badge and text colour from the top streak, then the
         * if-chain sets the day label for the same position. With a top streak of 100, rows 0 to 2
         * pass their tests (100 > 20, > 41, > 89) and get unlock_tag with white text, while rows 3
         * and 4 fail (100 is not > 179 nor >= 365) and get lock_tag with light_cyan.
         */
        public void bind(){

            // If streakData is still null, the first getTopStreak call throws NullPointerException
            // and the rest of bind is skipped, so only row 0, whose label is set before that call,
            // gets its text.
            try {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // position, which matches no case here and no branch in the label chain, so the
                // row is left as it was.
                switch (getAdapterPosition()){
                    case 0:
                        String dayText = null;
                        // System.lineSeparator exists on Android only from KitKat (API 19), so on
                        // older devices dayText stays null.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            dayText = "21" + System.lineSeparator() + "Days";
                        }
                        txtColorName.setText(dayText);
                        // Greater than 20 means a top streak of at least 21, matching this row's
                        // label; later rows follow the same pattern (> 41 for 42, > 89 for 90, >
                        // 179 for 180), and the last uses >= 365.
                        if(streakData.getTopStreak() > 20) {

                            // setBackgroundDrawable is the older call, used below KitKat;
                            // setBackground is used from KitKat up.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            }

                            // SDK_INT > 22 means API 23 and up, where ContextCompat.getColor is
                            // used; lower levels call Resources.getColor directly.
                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.white));
                            }
                        }else{

                            // Both the drawable and the colour are set in each branch, so a
                            // recycled view never keeps the look of the position it showed before.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            }

                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.light_cyan));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.light_cyan));
                            }
                        }
                        break;
                    case 1:

                        // A top streak of 41 stays locked here and 42 unlocks.
                        if(streakData.getTopStreak() > 41) {

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            }

                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.white));
                            }
                        }else{

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            }

                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.light_cyan));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.light_cyan));
                            }
                        }

                        break;

                    case 2:
                        // Unlocks from 90 days; 89 stays locked.
                        if(streakData.getTopStreak() > 89) {

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            }

                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.white));
                            }
                        }else{

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            }

                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.light_cyan));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.light_cyan));
                            }
                        }
                        break;

                    case 3:
                        // Unlocks from 180 days; 179 stays locked.
                        if(streakData.getTopStreak() > 179) {

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            }

                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.white));
                            }
                        }else{

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            }

                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.light_cyan));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.light_cyan));
                            }
                        }

                        break;
                    case 4:
                        // Inclusive test, so exactly 365 unlocks.
                        if(streakData.getTopStreak() >= 365) {

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.unlock_tag));
                            }

                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.white));
                            }
                        }else{

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                imgTriangle.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            } else {
                                imgTriangle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lock_tag));
                            }

                            if (Build.VERSION.SDK_INT > 22) {
                                txtColorName.setTextColor(ContextCompat.getColor(mContext, R.color.light_cyan));
                            } else {
                                txtColorName.setTextColor(mContext.getResources().getColor(R.color.light_cyan));
                            }
                        }
                        break;
                }

                // Sets the label for each row after the colour pass; for row 0 this writes the
                // same text case 0 already set.
                if (getAdapterPosition() == 0) {
                    String dayText = null;
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        dayText = "21"+System.lineSeparator()+"Days";
                        // This setText is outside the unbraced if, so it runs on every API level
                        // and passes null below KitKat.
                        txtColorName.setText(dayText);
                } else if (getAdapterPosition() == 1) {
                    String dayText = null;
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        dayText = "42"+System.lineSeparator()+"Days";
                        txtColorName.setText(dayText);
                } else if (getAdapterPosition() == 2) {
                    String dayText = null;
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        dayText = "90"+System.lineSeparator()+"Days";
                    txtColorName.setText(dayText);
                } else if (getAdapterPosition() == 3) {
                    String dayText = null;
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        dayText = "180"+System.lineSeparator()+"Days";
                    txtColorName.setText(dayText);
                } else if (getAdapterPosition() == 4) {
                    String dayText = null;
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        dayText = "365"+System.lineSeparator()+"Days";
                    txtColorName.setText(dayText);
                }

            }catch (NullPointerException e){
                // The exception is only printed; the row keeps whatever the switch set before the
                // throw.
                e.printStackTrace();
            }
        }
    }
}
