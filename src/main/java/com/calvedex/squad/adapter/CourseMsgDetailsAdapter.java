/*
 * Renders a list of author messages in a RecyclerView and routes a tap on a message's link to the
 * right screen. Each row shows a reformatted release date and an HTML body in which the "[name]"
 * placeholder becomes the stored first name. A row gets a visible link label only when it carries
 * a public URL or a deep link. Tapping it opens the video screen for a URL, or passes the
 * deep-link string to a keyword matcher. That matcher loads fragments into the hosting
 * MainActivity, opens other activities, or fetches program details through a Retrofit call before
 * navigating.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.activity.WebViewActivity;
import com.calvedex.squad.fragment.AccountabilityBuddyListFragment;
import com.calvedex.squad.fragment.AchieveHomeFragment;
import com.calvedex.squad.fragment.AppreciateFragment;
import com.calvedex.squad.fragment.ConnectFragment;
import com.calvedex.squad.fragment.CourseArticleDetailsFragment;
import com.calvedex.squad.fragment.CourseDetailsFragment;
import com.calvedex.squad.fragment.CourseFragment;
import com.calvedex.squad.fragment.HelpFragment;
import com.calvedex.squad.fragment.LearnFragment;
import com.calvedex.squad.fragment.NourishFragmentHome;
import com.calvedex.squad.fragment.ProgramsFragment;
import com.calvedex.squad.fragment.QuestionariesFragment;
import com.calvedex.squad.fragment.SettingsMainFragment;
import com.calvedex.squad.fragment.SquadDailyMealFragment;
import com.calvedex.squad.fragment.TodayFragment;
import com.calvedex.squad.fragment.TrackFragment;
import com.calvedex.squad.fragment.TrainFragment;
import com.calvedex.squad.fragment.UpcomingWebinarsFragment;
import com.calvedex.squad.fragment.VisionBoardHome;
import com.calvedex.squad.fragment.WebinarFragment;
import com.calvedex.squad.fragment.setprograms.SetProgramsDetailsFragment;
import com.calvedex.squad.model.AuthorMessageModel;
import com.calvedex.squad.model.GetUserSquadMiniProgramDetailModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over a caller-supplied message list; the list is used directly, so changes to it show
 * only after the caller notifies the adapter.
 */
public class CourseMsgDetailsAdapter extends RecyclerView.Adapter<CourseMsgDetailsAdapter.MyViewHolder> {

    List<AuthorMessageModel.Message> lstDAta;
    /**
     * Also cast to MainActivity for every fragment navigation, so the adapter must be created with
     * that activity rather than an application context.
     */
    Context context;

    /**
     * Caches the date, message and link labels of one row so binding does not repeat view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtDate, txtMsg, txtClickHere;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtMsg = (TextView) itemView.findViewById(R.id.txtMsg);
            txtClickHere = (TextView) itemView.findViewById(R.id.txtClickHere);
        }
    }

    public CourseMsgDetailsAdapter(Context context, List<AuthorMessageModel.Message> lstDAta) {
        this.context = context;
        this.lstDAta = lstDAta;
    }

    @NonNull
    @Override
    public CourseMsgDetailsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row use the RecyclerView's layout
        // params while leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_course_msg_details, parent, false);
        return new CourseMsgDetailsAdapter.MyViewHolder(itemView);
    }

    /**
     * Fills one row and decides whether its link label is shown and what a tap on it does.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Sets the raw release date first so the row still shows something if parsing below fails.
        holder.txtDate.setText(lstDAta.get(position).getReleaseDate());
        // Reads the first name with an empty default, so with no stored name the placeholder is
        // simply removed.
        String userNAME = new SharedPreference(context).read("firstName", "");
        String text = lstDAta.get(position).getArticleTitle();

        Log.e("before replace--", text + "??");
        // Swaps every "[name]" occurrence; for example "Hi [name]!" becomes "Hi " followed by the
        // stored first name and "!".
        String replaceText = text.replace("[name]", userNAME);
        Log.e("after replace--", text + "??");

        // Expects values like the yyyy-MM-dd HH:mm:ss pattern; anything else throws
        // ParseException, which is caught and leaves rcvdDate null.
        SimpleDateFormat simpleDateFormatRcvd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date rcvdDate = null;
        try {
            rcvdDate = simpleDateFormatRcvd.parse(lstDAta.get(position).getReleaseDate());
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        // Displays the full weekday name, a comma with no space, the two-digit day and the short
        // month name, in the device's default locale.
        SimpleDateFormat simpleDateFormatView = new SimpleDateFormat("EEEE,dd MMM");
        // keep the raw release date when it could not be parsed
        if (rcvdDate != null) {
            holder.txtDate.setText(simpleDateFormatView.format(rcvdDate));
        }
        // Renders the body as HTML, so tags in the article title become styled text.
        holder.txtMsg.setText(Html.fromHtml(replaceText));

        // Shows the link label if either the public URL or the deep link is non-null and
        // non-empty; otherwise the label is GONE and takes no space.
        if ((lstDAta.get(position).getPublicUrl() != null && !lstDAta.get(position).getPublicUrl().equals(""))
                || (lstDAta.get(position).getDeepLink() != null && !lstDAta.get(position).getDeepLink().equals("")))
            holder.txtClickHere.setVisibility(View.VISIBLE);
        else
            holder.txtClickHere.setVisibility(View.GONE);

        // A new listener is set on each bind, replacing the one left by the row's previous item
        // when the view is recycled.
        holder.txtClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A public URL takes priority: when both fields are set, only the video screen
                // opens and the deep link is ignored.
                if (lstDAta.get(position).getPublicUrl() != null && !lstDAta.get(position).getPublicUrl().equals("")) {
                    Intent intent = new Intent(context, ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", lstDAta.get(position).getPublicUrl());
                    context.startActivity(intent);
                } else if (lstDAta.get(position).getDeepLink() != null && !lstDAta.get(position).getDeepLink().equals("")) {
                    // Reached only when there is no usable public URL but a non-empty deep link.
                    handleDeepLinkType(lstDAta.get(position).getDeepLink());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per message.
        return lstDAta.size();
    }

    /**
     * Picks a destination by testing the deep-link string with contains() in a fixed order, so the
     * first matching keyword wins and order matters. For example "personal_challenge" and
     * "eight_week_challenge" are caught by their own branches before the general "challenge" test,
     * and "webinar_all" is caught before "web". A string matching no keyword does nothing.
     */
    private void handleDeepLinkType(String deeplinkTypeString) {

        if (deeplinkTypeString.contains("today_page")) {
            // Most branches mark the target fragment as opened from a notification through this
            // flag.
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            ((MainActivity) context).loadFragment(new TodayFragment(), "TodayFragment", bundle);

        } else if (deeplinkTypeString.contains("vision_board")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            ((MainActivity) context).loadFragment(new VisionBoardHome(), "VisionBoardHome", bundle);

        } else if (deeplinkTypeString.contains("questionnaire")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            ((MainActivity) context).loadFragment(new QuestionariesFragment(), "QuestionariesFragment", bundle);

        } else if (deeplinkTypeString.contains("help") && !deeplinkTypeString.contains("food_prep_helper")) {
            // The exclusion above keeps "food_prep_helper", which contains "help", from opening
            // the help screen, so it reaches its own branch further down.
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            ((MainActivity) context).loadFragment(new HelpFragment(), "HelpFragment", bundle);

        }  else if (deeplinkTypeString.contains("personal_challenge")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            ((MainActivity) context).loadFragment(new AchieveHomeFragment(), "AchieveHomeFragment", bundle);

        } else if (deeplinkTypeString.contains("courses")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            ((MainActivity) context).loadFragment(new CourseFragment(), "Course", bundle);

        } else if (deeplinkTypeString.contains("cusotmnutrition")) {
            // Unlike the neighbouring branches, this one tells the today screen it came from a
            // deep link through a "DEEPLINK" key instead of the notification flag.
            Bundle bundle = new Bundle();
            bundle.putString("DEEPLINK", "TRUE");
            ((MainActivity) context).loadFragment(new TodayFragment(), "Home", bundle);

        } else if (deeplinkTypeString.contains("squaddaily")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            // Adds a second flag on top of the notification one so the train screen can tell this
            // link from "customexercise", which loads the same fragment.
            bundle.putString("notificatonDaily", "true");
            ((MainActivity) context).loadFragment(new TrainFragment(), "Train", bundle);
        } else if (deeplinkTypeString.contains("customexercise")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            ((MainActivity) context).loadFragment(new TrainFragment(), "Train", bundle);
        } else if (deeplinkTypeString.contains("dailygoodness")) {
            ((MainActivity) context).loadFragment(new SquadDailyMealFragment(), "SquadDailyMeal", null);

        } else if (deeplinkTypeString.contains("fatloss")) {
            Bundle bundle = new Bundle();
            // Opens the article screen with fixed course and article ids of 1 rather than ids
            // taken from the link.
            bundle.putInt("COURSEID", 1);
            bundle.putInt("ARTICLEID", 1);
            bundle.putString("DEEPLINKTYPE", "fatloss");
            ((MainActivity) context).loadFragment(new CourseArticleDetailsFragment(), "CRC", bundle);

        } else if (deeplinkTypeString.contains("mealplan")) {
            Bundle bundle = new Bundle();
            // The Nourish branches differ only in the DEEPLINKTYPE value, which tells the fragment
            // which sub-screen to show.
            bundle.putString("DEEPLINKTYPE", "mealplan");
            ((MainActivity) context).loadFragment(new NourishFragmentHome(), "Nourish", bundle);

        } else if (deeplinkTypeString.contains("calorie_counter")) {
            Bundle bundle = new Bundle();
            bundle.putString("DEEPLINKTYPE", "calorie_counter");
            ((MainActivity) context).loadFragment(new NourishFragmentHome(), "Nourish", bundle);

        } else if (deeplinkTypeString.contains("food_prep_helper")) {
            Bundle bundle = new Bundle();
            bundle.putString("DEEPLINKTYPE", "food_prep_helper");
            ((MainActivity) context).loadFragment(new NourishFragmentHome(), "Nourish", bundle);

        } else if (deeplinkTypeString.contains("recipes_list")) {
            Bundle bundle = new Bundle();
            bundle.putString("DEEPLINKTYPE", "recipes_list");
            ((MainActivity) context).loadFragment(new NourishFragmentHome(), "Nourish", bundle);

        } else if (deeplinkTypeString.contains("fitbit_iwatch")) {
            Bundle bundle = new Bundle();
            // The train branches pass both the notification flag and a DEEPLINKTYPE naming the
            // section to open.
            bundle.putString("notification", "true");
            bundle.putString("DEEPLINKTYPE", "fitbit_iwatch");
            ((MainActivity) context).loadFragment(new TrainFragment(), "Train", bundle);

        } else if (deeplinkTypeString.contains("fbw_tracker")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            bundle.putString("DEEPLINKTYPE", "fbw_tracker");
            ((MainActivity) context).loadFragment(new TrainFragment(), "Train", bundle);

        } else if (deeplinkTypeString.contains("session_list")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            bundle.putString("DEEPLINKTYPE", "session_list");
            ((MainActivity) context).loadFragment(new TrainFragment(), "Train", bundle);

        } else if (deeplinkTypeString.contains("eight_week_challenge")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            bundle.putString("DEEPLINKTYPE", "eight_week_challenge");
            ((MainActivity) context).loadFragment(new LearnFragment(), "Learn", bundle);

        } else if (deeplinkTypeString.contains("set_programs")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            bundle.putString("DEEPLINKTYPE", "set_programs");
            ((MainActivity) context).loadFragment(new LearnFragment(), "Learn", bundle);

        } else if (deeplinkTypeString.contains("webinar_all")) {
            ((MainActivity) context).loadFragment(new WebinarFragment(), "Webinar", null);

        } else if (deeplinkTypeString.contains("find_a_friend")) {
            Bundle bundle = new Bundle();
            // Branches without the notification flag pass only DEEPLINKTYPE to the target
            // fragment.
            bundle.putString("DEEPLINKTYPE", "find_a_friend");
            ((MainActivity) context).loadFragment(new ConnectFragment(), "Connect", bundle);

        } else if (deeplinkTypeString.contains("accountability_buddies")) {
            Bundle bundle = new Bundle();
            bundle.putString("DEEPLINKTYPE", "accountability_buddies");
            ((MainActivity) context).loadFragment(new AchieveHomeFragment(), "AchieveHome", bundle);

        } else if (deeplinkTypeString.contains("goals_vision")) {
            Bundle bundle = new Bundle();
            bundle.putString("DEEPLINKTYPE", "goals_vision");
            ((MainActivity) context).loadFragment(new AchieveHomeFragment(), "AchieveHome", bundle);

        } else if (deeplinkTypeString.contains("bucket_list")) {
            Bundle bundle = new Bundle();
            bundle.putString("DEEPLINKTYPE", "bucket_list");
            ((MainActivity) context).loadFragment(new AchieveHomeFragment(), "AchieveHome", bundle);

        } else if (deeplinkTypeString.contains("meditation")) {
            Bundle bundle = new Bundle();
            bundle.putString("DEEPLINKTYPE", "meditation");
            ((MainActivity) context).loadFragment(new AppreciateFragment(), "Appreciate", bundle);

        } else if (deeplinkTypeString.contains("gratitude_list")) {
            Bundle bundle = new Bundle();
            bundle.putString("DEEPLINKTYPE", "gratitude_list");
            ((MainActivity) context).loadFragment(new AppreciateFragment(), "Appreciate", bundle);

        } else if (deeplinkTypeString.contains("photos")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            bundle.putString("DEEPLINKTYPE", "photos");
            ((MainActivity) context).loadFragment(new TrackFragment(), "Track", bundle);

        } else if (deeplinkTypeString.contains("weigh_ins")) {
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            bundle.putString("DEEPLINKTYPE", "weigh_ins");
            ((MainActivity) context).loadFragment(new TrackFragment(), "Track", bundle);

        } else if (deeplinkTypeString.contains("gamification_centre")) {
            ((MainActivity) context).imgCircleBack.performClick();

        } else if (deeplinkTypeString.contains("booty_abs")) {
            ((MainActivity) context).loadFragment(new ProgramsFragment(), "Programs", null);

        } else if (deeplinkTypeString.contains("calendar")) {
            ((MainActivity) context).loadFragment(new UpcomingWebinarsFragment(), "UpcomingWebinars", null);

        } else if (deeplinkTypeString.contains("settings")) {
            ((MainActivity) context).loadFragment(new SettingsMainFragment(), "SettingsMain", null);

        } else if (deeplinkTypeString.contains("challenge")) {
            // Placed after every branch whose keyword contains "challenge", so it catches only the
            // remaining challenge links.
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            bundle.putString("DEEPLINKTYPE", "challenge");
            ((MainActivity) context).loadFragment(new TrainFragment(), "Train", bundle);
        } else if (deeplinkTypeString.contains("friendShipId")) {
            // This branch passes the whole deep-link string rather than a fixed type, so the buddy
            // list fragment can read the data embedded in it.
            Bundle bundle = new Bundle();
            bundle.putString("notification", "true");
            // The tag here is the fragment's class simple name, where other branches use a literal
            // tag.
            bundle.putString("DEEPLINKTYPE", deeplinkTypeString);
            ((MainActivity) context).loadFragment(new AccountabilityBuddyListFragment(), AccountabilityBuddyListFragment.class.getSimpleName(), bundle);

        } else if (deeplinkTypeString.contains("message_center")) {
            // message center links need no navigation here
        } else if (deeplinkTypeString.contains("web")) {
            ((MainActivity) context).loadFragment(new TodayFragment(), "Home", null);
            // The home screen is loaded first, so closing the web view returns the user there;
            // failures to start the activity are caught and only logged.
            try {
                Intent intent = new Intent(context, WebViewActivity.class);
                // Hands the whole deep-link string to the web view as its URL.
                intent.putExtra("WEBVIEWURL", deeplinkTypeString);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (deeplinkTypeString.contains("WorldForum")) {
            // Opens a forum link in an external browser, using a stored URL when one exists and a
            // built-in URL otherwise.
            SharedPreference sharedPreference = new SharedPreference(context);
            try {
                // An empty stored value, the default for a missing key, selects the built-in URL
                // in the else branch.
                if (!sharedPreference.read("FbWorldForumUrl", "").equals("")) {
                    Uri uri = Uri.parse(sharedPreference.read("FbWorldForumUrl", ""));
                    // Pinning the intent to one browser package makes startActivity throw if that
                    // package is not installed; the catch below absorbs this and only logs it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    //Set the package as Chrome.
                    intent.setPackage("com.android.chrome");
                    context.startActivity(intent);
                } else {
                    Uri uri = Uri.parse("https://www.facebook.com/groups/000000000000000/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    //Set the package as Chrome.
                    intent.setPackage("com.android.chrome");
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (deeplinkTypeString.contains("clean_up_start")) {
            // Both start links request the same program id and differ only in the keyword.
            getSquadMiniProgramDetailsApiCall(14);
        } else if (deeplinkTypeString.contains("shape_up_start")) {
            getSquadMiniProgramDetailsApiCall(14);
        } else if (deeplinkTypeString.contains("clean_up_seminar")) {
            // The two seminar branches run the same steps and differ only in the FROMSETPROGRAM
            // label passed to the course fragment.
            SharedPreference sharedPreference = new SharedPreference(context);
            ((MainActivity) context).clearCacheForParticularFragment(new CourseFragment());
            ((MainActivity) context).clearCacheForParticularFragment(new CourseDetailsFragment());
            // Stores the learn tab choice and tab position before the tab bar is refreshed on the
            // next call, so the bar reflects the course tab.
            sharedPreference.write("learn_nav", "", "course");
            sharedPreference.write("learn_nav_pos", "", "1");
            ((MainActivity) context).funTabBarforCourse();
            // FROMTODAYPAGE marks the course screen as opened from a link instead of normal tab
            // navigation.
            Bundle bundleC = new Bundle();
            bundleC.putString("FROMSETPROGRAM", "Jordan Avery Clean Up");
            bundleC.putString("FROMTODAYPAGE", "TRUE");
            ((MainActivity) context).loadFragment(new CourseFragment(), "Course", bundleC);
        } else if (deeplinkTypeString.contains("shape_up_seminar")) {
            SharedPreference sharedPreference = new SharedPreference(context);
            ((MainActivity) context).clearCacheForParticularFragment(new CourseFragment());
            ((MainActivity) context).clearCacheForParticularFragment(new CourseDetailsFragment());
            sharedPreference.write("learn_nav", "", "course");
            sharedPreference.write("learn_nav_pos", "", "1");
            ((MainActivity) context).funTabBarforCourse();
            Bundle bundleC = new Bundle();
            bundleC.putString("FROMSETPROGRAM", "Jordan Avery Shape Up");
            bundleC.putString("FROMTODAYPAGE", "TRUE");
            ((MainActivity) context).loadFragment(new CourseFragment(), "Course", bundleC);
        }

    }

    /**
     * Fetches program details for the given id asynchronously and, on a successful reply, opens
     * the set-program details screen with the result.
     */
    private void getSquadMiniProgramDetailsApiCall(Integer programId) {
        // Blocks the screen with a modal progress dialog until the call completes; both callbacks
        // dismiss it.
        final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(context);
        HashMap<String, Object> hashReq = new HashMap<>();
        // The user and session ids are stored as strings and parsed to integers; a missing or
        // non-numeric value makes Integer.parseInt throw before the request is sent.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("ProgramId", programId);
        // The request map becomes the call body, combining the user, program and session ids with
        // the shared key from Util.
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        SessionServiceImpl sessionService = new SessionServiceImpl(context);
        // The call is created here but nothing is sent until enqueue below.
        final Call<GetUserSquadMiniProgramDetailModel> jsonObjectCall = sessionService.getSquadMiniProgramDetails(hashReq);
        // Retrofit runs the request off the main thread and, on Android, delivers these callbacks
        // on the main thread, so views and fragments can be touched inside them.
        jsonObjectCall.enqueue(new Callback<GetUserSquadMiniProgramDetailModel>() {
            @Override
            public void onResponse(Call<GetUserSquadMiniProgramDetailModel> call, Response<GetUserSquadMiniProgramDetailModel> response) {
                // Dismissed before the result is checked, so the dialog closes whether or not the
                // reply reports success.
                progressDialog.dismiss();
                // Navigation happens only for a non-null body whose success flag is true; any
                // other reply just closes the dialog with no message.
                if (response.body() != null && response.body().getSuccess()) {
                    ((MainActivity) context).clearCacheForParticularFragment(new SetProgramsDetailsFragment());
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TODAY_PAGE", "TRUE");
                    Gson gson = new Gson();
                    // The program model travels to the fragment as a JSON string, so the fragment
                    // must parse it back with a matching type.
                    bundle.putString("PROGRAM_MODEL", gson.toJson(response.body().getSquadMiniProgramModel()));
                    ((MainActivity) context).loadFragment(new SetProgramsDetailsFragment(), "SetProgramsDetails", bundle);
                }
            }

            @Override
            public void onFailure(Call<GetUserSquadMiniProgramDetailModel> call, Throwable t) {
                // Network or conversion failures only close the dialog; nothing is shown to the
                // user and nothing is logged.
                progressDialog.dismiss();
            }
        });
    }
}
