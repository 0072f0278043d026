package com.calvedex.squad.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.model.AddRewardModel;
import com.calvedex.squad.video.DemoApplication;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared helpers, constants and the little state several screens share while the app runs.
 */
public class Util {

    /**
     * The server host is a setting (system property "squad.server"); every server URL below is
     * built from it when this class loads.
     */
    public static String SERVER_HOST = System.getProperty("squad.server", "http://localhost:8080/");
    // Session back-end (SessionService).
    public static String ABBBC_BASE_URL = SERVER_HOST + "abbbc/";
    // Squad back-end (FinisherService) and its web pages, images and videos.
    public static String SERVERURL = SERVER_HOST + "squad/";

    /**
     * These are built once when the class loads; assigning SERVER_HOST afterwards leaves them
     * pointing at the old host.
     */
    public static String PRESENTERLIST = SERVERURL + "api/PresenterList";
    public static String GETEVENTDETAILSBYID = SERVERURL + "api/GetEventDetailsById";
    public static String GETEVENTTYPELIST = SERVERURL + "api/GetEventTypeList";
    public static String GETEVENTTAGSLIST = SERVERURL + "api/GetEventTagsList";
    public static String GETARCHIEVEYEARS = SERVERURL + "api/GetArchieveYears";
    public static String ARCHIVEDWEBINARSNEW = SERVERURL + "api/ArchivedWebinarsNew";
    public static String UPCOMINGWEBINARSNEW = SERVERURL + "api/UpcomingWebinarsNew";
    public static String MOREPRESENTERLISTDETAILS = SERVERURL + "api/MorePresenterListDetails";
    public static String GETWATCHLIST = SERVERURL + "api/GetWatchList";
    public static String DISCOVERABLEAPI = SERVERURL + "api/Discoverable";
    public static String LOCATIONSAVEAPI = SERVERURL + "api/LocationSave";
    public static String MESSAGELISTAPI = SERVERURL + "api/MessageList";
    public static String MESSAGESENDAPI = SERVERURL + "api/MessageSend";
    public static String GETUSERELOCATIONAPI = SERVERURL + "api/GetUserLocation";
    public static String USERLOGON = SERVERURL + "api/UserLogon";
    public static String GETRESPONSEAPI = SERVERURL + "api/GetResponse";
    public static String GETEXERCISES = SERVERURL + "api/GetExercises";
    public static String SearchExercises = SERVERURL + "api/SearchExercises";
    public static String GetSports = SERVERURL + "api/GetSports";
    public static String GetGymClases = SERVERURL + "api/GetGymClases";
    public static String FITBIT_URL = SERVERURL + "Fitbit";
    public static String VISIONHOMEURL1 = SERVERURL + "Content/Video/VisionHome1.mp4";
    public static String VISIONHOMEURL2 = SERVERURL + "Content/Video/VisionHome2.mp4";
    public static String OAUTH_CALLBACK_URL = SERVERURL + "OAuthCallback";
    public static String CLIENT_ID = "YOUR_FITBIT_CLIENT_ID";

    // API keys sent as "Key": KEY to the squad back-end, KEY_ABBBC to the session back-end.
    public static String KEY = "YOUR_API_KEY";
    public static String KEY_ABBBC = "YOUR_ABBBC_API_KEY";

    public static String networkMsg = "Please check your internet connection.";

    public static int REQUESTCODE = 1001;
    public static int OAUTH_REQUEST_CODE = 1002;

    /**
     * SimpleDateFormat keeps parse state, so one shared instance must be used by one thread at a
     * time.
     */
    public static SimpleDateFormat globalFormatWithOutT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    // Day shown on the Today screen.
    public static Date globalDate = new Date();
    // Workout player: circuits passed and exercises skipped inside the current circuit.
    public static int currentinDel = 0;
    public static int currentOutDel = 0;
    // Meal prep advanced search: last results, as Gson JSON.
    public static String mMealIngredientList = "";
    public static String globalUserFlagResponse = "";
    // Walk tracker: start (System.nanoTime()), distance and speed of the running walk.
    public static long time = 0;
    public static long distance = 0;
    public static double speed = 0;
    public static List<View> arrViewNu = new ArrayList<>();
    // Player left playing by a video screen; the next video screen releases it.
    public static SimpleExoPlayer globalExoplayer;

    /**
     * 7 days is 604,800,000 ms.
     */
    private static final long TRIAL_DAYS = 7;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(Context context, String title, String msg, boolean cancelFlag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(cancelFlag);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public static boolean checkConnection(Context context) {
        return Connection.checkConnection(context);
    }

    /**
     * True when a user without a subscription (pref IsNonSubscribeUser "true") has no running
     * 7-day trial: the trial was never started (SEVENDAY_TRIAL_START not "TRUE"), its start date
     * (FirstSignUpDate/SignUpDate, written with DemoApplication.signUpDateFormat) is missing,
     * unreadable or later than now, or 7 days have passed since it. Subscribers get false; the
     * callers check SQUADLITE themselves.
     */
    public static boolean isSevenDayOver(Context context) {
        SharedPreference sharedPreference = new SharedPreference(context);
        // Subscribers never count as expired here.
        if (!sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            return false;
        }
        if (!sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
            return true;
        }
        String signUpDate = sharedPreference.read("FirstSignUpDate", "SignUpDate");
        if (signUpDate.equals("")) {
            return true;
        }
        try {
            Date start = DemoApplication.signUpDateFormat.parse(signUpDate);
            long elapsed = System.currentTimeMillis() - start.getTime();
            // A start in the future (elapsed < 0) counts as over. Started 8 days ago: 691,200,000
            // ms ≥ 604,800,000, so true; exactly 7 days is already over.
            return elapsed < 0 || elapsed >= TimeUnit.DAYS.toMillis(TRIAL_DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Nested objects become HashMaps, arrays ArrayLists, JSON null becomes null.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Key order is not kept, since a HashMap holds the result.
            map.put(key, jsonValue(json.get(key)));
        }
        return map;
    }

    private static List<Object> jsonToList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(jsonValue(array.get(i)));
        }
        return list;
    }

    private static Object jsonValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return jsonToList((JSONArray) value);
        } else if (value == JSONObject.NULL) {
            return null;
        }
        // Strings, numbers and booleans pass through as org.json stored them.
        return value;
    }

    /**
     * Rounds a converted (household) quantity to the step the ingredient names in Con_U1 /
     * Con_O1 (e.g. "0.25", "0.5", "1"). A positive quantity never rounds below one step. An
     * empty or unreadable step leaves the quantity as it is.
     */
    public static float ConversionNumberType(String type, float value) {
        return roundToStep(type, value);
    }

    /**
     * Rounds a metric quantity to the step in Unit_U1 / Unit_O1 (e.g. "1", "5", "10") and gives
     * it as text without a needless ".0".
     */
    public static String UnitNumberType(String type, float value) {
        // 10.0 gives "10"; 2.5 gives "2.5".
        float rounded = roundToStep(type, value);
        if (rounded == (long) rounded) {
            return String.valueOf((long) rounded);
        }
        return String.valueOf(rounded);
    }

    /**
     * Rounds an imperial quantity to the nearest half; a positive quantity never rounds below
     * one half.
     */
    public static float ImperialRoundTripConversionValue(float value) {
        // 1.3 becomes 1.5; 0.2 becomes 0.5 instead of 0.
        return roundToStep("0.5", value);
    }

    private static float roundToStep(String type, float value) {
        float step;
        try {
            step = Float.parseFloat(type.trim());
        } catch (Exception e) {
            return value;
        }
        // Guards against dividing by zero or a negative step.
        if (step <= 0) {
            return value;
        }
        // Step 0.25, value 0.6: round(2.4) = 2, giving 0.5. Float steps like 0.1 can leave tails
        // such as 0.30000001.
        float rounded = Math.round(value / step) * step;
        // Step 0.25, value 0.1 rounds to 0, so it is raised to 0.25; zero and negative values keep
        // their rounding.
        if (value > 0 && rounded < step) {
            rounded = step;
        }
        return rounded;
    }

    public static void setTextAppearance(TextView textView, Context context, int resId) {
        // The (Context, int) form is deprecated from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(resId);
        } else {
            textView.setTextAppearance(context, resId);
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a throwaway View supplies the token so getWindowToken is not
        // called on null.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getGsonFromObject(Object object) {
        return new Gson().toJson(object);
    }

    public static void downloadphotowithGlide(Context context, ImageView imageView, String url) {
        // ALL caches both the downloaded original and the resized result.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * A horizontal 0..100 progress dialog for uploads; the caller shows it and sets the progress.
     */
    public static ProgressDialog getDeterminantProgress(Context context, String msg) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        // Not cancelable, so the caller must dismiss it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the photo file it came from.
     */
    public static Bitmap getImage(Bitmap bitmap, String path) throws IOException {
        ExifInterface exif = new ExifInterface(path);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            degrees = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270;
        }
        // Flipped or transposed orientations also land here and come back unrotated. An upright
        // photo returns the same bitmap; otherwise a new one is made and the original is left for
        // the caller.
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void startPressAnimation(View view, Context context) {
        // Shrinks to 90% about the centre for 100 ms, then reverses once: 200 ms in all, ending at
        // full size.
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Reports a user action (actionId, e.g. 42 for a meal viewed) to the session back-end, which
     * awards its points. Nothing is shown; without a connection nothing is sent.
     */
    public void addRewardsApi(Context context, int actionId, String entityType, String entityId, boolean checkDuplicate) {
        if (!Connection.checkConnection(context)) {
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(context);
        HashMap<String, Object> hashReq = new HashMap<>();
        // Without a stored session these go out as empty strings.
        hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        hashReq.put("Key", KEY_ABBBC);
        hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        hashReq.put("ActionId", actionId);
        hashReq.put("EntityType", entityType);
        hashReq.put("EntityId", entityId);
        hashReq.put("CheckDuplicate", checkDuplicate);
        Call<AddRewardModel> call = new SessionServiceImpl(context).addRewardApi(hashReq);
        call.enqueue(new Callback<AddRewardModel>() {
            @Override
            public void onResponse(Call<AddRewardModel> call, Response<AddRewardModel> response) {
                // The result is only logged; points are not shown and a failure is not retried.
                Log.e("addRewardsApi", "response " + response.code());
            }

            @Override
            public void onFailure(Call<AddRewardModel> call, Throwable t) {
                Log.e("addRewardsApi", "failed " + t.getMessage());
            }
        });
    }

    public int getHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Sizes a GridView to all its rows (measured from the first item), for a grid inside a
     * scrolling parent.
     */
    public void setDynamicHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // getNumColumns is -1 with AUTO_FIT before layout, so at least one column is used.
        int columns = gridView.getNumColumns() > 0 ? gridView.getNumColumns() : 1;
        // Rounds up: 7 items in 3 columns give 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        int totalHeight = 0;
        if (adapter.getCount() > 0) {
            View item = adapter.getView(0, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Every row is taken as tall as the first item, measured unconstrained; 3 rows add 2
            // vertical spacings. Grid padding is not included. An empty adapter gives height 0.
            totalHeight = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * Math.max(rows - 1, 0);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }
}
