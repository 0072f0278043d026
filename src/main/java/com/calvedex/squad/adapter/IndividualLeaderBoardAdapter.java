/*
 * A RecyclerView adapter that shows one group of a leaderboard, with each row giving a rank, a
 * name, a city and suburb, and score lines built from the group's priority digits. It also holds a
 * share flow. A Retrofit call loads a finisher's details into fields, and openShareDialog fills a
 * card from them and draws it to a bitmap. It then saves a JPEG in the cache directory and shares
 * the bitmap through the Facebook ShareDialog. The current user's score text reaches the card
 * through txtVal, which is set only while that user's row is bound, so the row must be bound
 * before the share card is opened.
 */
package com.calvedex.squad.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.ExerciseListDetail;
import com.calvedex.squad.model.FinisherSingle;
import com.calvedex.squad.model.ScoreFinisherModel;
import com.calvedex.squad.model.response.FinalLeaderBoardModel;
import com.calvedex.squad.model.response.IndividualLeaderboardModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IndividualLeaderBoardAdapter extends RecyclerView.Adapter<IndividualLeaderBoardAdapter.ViewHolder>{
	/**
	 * Set by the finisher-detail response and read by openShareDialog; they start empty, so the
	 * card shows blank text if no response has arrived yet.
	 */
	String instructionText="", scroingText="", exerciseTitle = "";
	FinisherSingle finisherSingle = null;
	int fiisherId = 0;
	/**
	 * txtVal holds the score text of the signed-in user's row, and txtAllExercise holds the
	 * exercise names joined by newlines.
	 */
	private String reps="",count="",txtReps="",txtCount="",txtVal="",txtAllExercise = "";
	FinisherServiceImpl finisherService;
	String leaderboardType = "";
	List<ScoreFinisherModel> lstScoreApproved, lstScoreAll;

	Context context;
	/**
	 * lstIndividual is the userdetail list of lstAll at pos; pos also picks the group whose
	 * priority and unit names format every row.
	 */
	List<IndividualLeaderboardModel> lstIndividual;
	List<FinalLeaderBoardModel> lstAll;
	int pos;
	SharedPreference sharedPreference;

	/**
	 * Dismissed in both the success and the failure callbacks of the server call.
	 */
	Dialog progressDialog;

	private CallbackManager callbackManager;
	ShareDialog shareDialog;
	private LoginManager loginManager;

	/**
	 * The context is cast to MainActivity for the ShareDialog, so any other context throws
	 * ClassCastException. The SDK is initialised before the CallbackManager and ShareDialog are
	 * created.
	 */
	public IndividualLeaderBoardAdapter(Context context, List<FinalLeaderBoardModel> lstAll, int pos, int finisherId, String lederboardType) {
		this.context = context;
		this.lstAll = lstAll;
		this.pos = pos;
		this.lstIndividual = lstAll.get(pos).getUserdetail();
		sharedPreference = new SharedPreference(context);

		progressDialog = new Dialog(context, R.style.DialogTheme);
		progressDialog.setContentView(R.layout.dialog_progress);

		fiisherId = finisherId;
		leaderboardType = lederboardType;

		FacebookSdk.sdkInitialize(context.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog((MainActivity)context);
 		lstScoreApproved = new ArrayList<>();
		lstScoreAll = new ArrayList<>();

		// On success the callback shows a toast; on cancel or error it only clears loginManager
		// and logs.
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				Log.e("STATUS",result+"");
				Toast.makeText(context, "Picture successfully shared",Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancel() {
				loginManager = null;
				Log.e("ONCANCELWITHAPP", ">>>>>>>>>>>>>");
			}

			@Override
			public void onError(FacebookException error) {
				loginManager = null;
				Log.e("ONERRORWITHAPP", error + ">>>>>>>>>>>>>>>");
			}
		});
	}

	/**
	 * Replaces the group and its row list without calling any notify method, so the RecyclerView
	 * redraws only when the caller notifies it; a pos outside lstAll throws.
	 */
	public void clearDataSet(int pos, List<FinalLeaderBoardModel> lstAll)
	{
		this.lstAll = lstAll;
		this.pos = pos;
		this.lstIndividual = this.lstAll.get(pos).getUserdetail();
		Log.e("print size",lstIndividual.size() +"?"+ lstAll.size() +"?"+ pos +"?"+ this.lstAll.get(pos).getUserdetail().size() );
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {

		// Inflated with a null parent, so the XML root's layout params are not resolved against
		// the RecyclerView.
		View itemLayoutView =
				LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_leaderboard_new, null);

		ViewHolder viewHolder = new ViewHolder(itemLayoutView);

		return viewHolder;
	}


	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.txtCitySuburb.setText(lstIndividual.get(position).getCity() + " / " + lstIndividual.get(position).getSuburbs());

		// Parses the stored UserID each bind, and a missing value falls back to "", which makes
		// parseInt throw NumberFormatException.
		if (lstIndividual.get(position).getUserID() == Integer.parseInt(sharedPreference.read("UserID", "")))
			holder.llMain.setBackgroundColor(Color.parseColor("#FFFFFF"));
		else
			holder.llMain.setBackgroundColor(Color.parseColor("#FFFFFF"));

		// The rank is only the index plus one, so lstIndividual must already be in ranking order.
		holder.txtRank.setText((position+1)+"");
		String url = Util.SERVERURL + "Images/Members/" + lstIndividual.get(position).getPicturepath();

		String str = "";
		holder.txtLeaderName.setText(lstIndividual.get(position).getFirstName() + " " + lstIndividual.get(position).getLastName());

		// Each digit of the group's priority adds one line in digit order: 1 gives the unit score,
		// 2 the time and 3 the response count. Other digits are skipped, and a priority of zero or
		// below adds nothing.
		if (lstAll.get(pos).getPriority() != null) {

			int priority = lstAll.get(pos).getPriority();

			ArrayList<Integer> arrPriority = new ArrayList<>();

			// split the priority number into its digits, most significant first
			while (priority > 0) {
				int temp = priority % 10;
				arrPriority.add(temp);
				priority = priority/10;
			}

			// The loop collects digits lowest first, so reversing restores reading order; for 213
			// it collects [3,1,2], reverses to [2,1,3] and prints time, then score, then response
			// count.
			Collections.reverse(arrPriority);

			for (int v = 0; v < arrPriority.size(); v++) {
				if (arrPriority.get(v) == 1) {
					// Added only when the group has a NumberOrder and a unit name, giving a line
					// such as "Reps 25".
					if (lstAll.get(pos).getNumberOrder() != null && !StringUtils.isEmpty(lstAll.get(pos).getUnitName())) {
						str += "\n";
						str += lstAll.get(pos).getUnitName() + " " + lstIndividual.get(position).getScore();
					}
				} else if (arrPriority.get(v) == 2) {
					if (lstAll.get(pos).getTimeOrder() != null && !StringUtils.isEmpty(lstIndividual.get(position).getTimetaken())) {
						// Timetaken is split on colons and the parts equal to "00" are dropped.
						// For "00:05:30" the hour is skipped and the text becomes "Time 05 min 30
						// sec".
						String[] arrTime = lstIndividual.get(position).getTimetaken().split(":");

						String time = "Time ";

						for (int i = 0; i < arrTime.length; i++) {
							if (!arrTime[i].equals("00")) {
								if (i == 0)
									time += " " + arrTime[i] + " hrs ";
								else if (i == 1)
									time += arrTime[i] + " min ";
								else if (i == 2)
									time += arrTime[i] + " sec";
							}
						}
						str += "\n";
						str += time;
					}
				} else if (arrPriority.get(v) == 3) {
					// Added only when the group has a NumberResp and a response unit name; this
					// line begins with an extra space.
					if (lstAll.get(pos).getNumberResp() != null && !StringUtils.isEmpty(lstAll.get(pos).getRespUnitname())) {
						str += "\n";
						str += " " + lstAll.get(pos).getRespUnitname() + " " + lstIndividual.get(position).getRespCount();
					}
				}
			}
		}

		// Each added line starts with "\n", so any non-empty description opens with a line break.
		holder.txtLeaderDesp.setText(str);

		// Captured only when this user's row is bound; until then txtVal keeps its earlier value
		// or stays empty.
		if (lstIndividual.get(position).getUserID() == Integer.parseInt(sharedPreference.read("UserID", ""))) {
			txtVal= str;
		}

		if (lstIndividual.get(position).getStatus() == 0) {

		}
	}

	@Override
	public int getItemCount() {
		return lstIndividual.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView txtLeaderName,txtLeaderDesp,txtCitySuburb,txtRank;
		public ImageView imgLeaderPic;
		LinearLayout llMain;

		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);

			txtLeaderName = (TextView) itemLayoutView.findViewById(R.id.txtLeaderName);
			txtLeaderDesp = (TextView) itemLayoutView.findViewById(R.id.txtLeaderDesp);
			txtCitySuburb = (TextView) itemLayoutView.findViewById(R.id.txtCitySuburb);
			txtRank = (TextView) itemLayoutView.findViewById(R.id.txtRank);
			llMain = (LinearLayout)itemLayoutView.findViewById(R.id.llMain);
		}
	}

	/**
	 * Posts the session IDs, key and finisher id, then takes the first FinisherSingle of the first
	 * inner list, so an empty list in the body throws on get(0). A null body only dismisses the
	 * progress dialog.
	 */
	private void makeServerCallForChallengeDetails(int FinisherId,final int position) {
		HashMap<String,Object> hashMap=new HashMap<>();
		hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
		hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
		hashMap.put("Key", "YOUR_API_KEY");
		hashMap.put("FinisherId", FinisherId);

		finisherService = new FinisherServiceImpl(context);
		Call<List<List<FinisherSingle>>> userCall = finisherService.getFinisherDetail(hashMap);
		userCall.enqueue(new Callback<List<List<FinisherSingle>>>() {
			@Override
			public void onResponse(Call<List<List<FinisherSingle>>> call,Response<List<List<FinisherSingle>>> response) {
				progressDialog.dismiss();
				if(response.body()!=null){
					List<List<FinisherSingle>> lstFinisher = response.body();
					Log.e("SIZESIZESIZE", lstFinisher.size() + ">>>>>>>>>>");
					List<FinisherSingle> lstFinisherSingle=lstFinisher.get(0);
					finisherSingle = lstFinisherSingle.get(0);

					Bundle bun=new Bundle();

					bun.putParcelable("work", finisherSingle);

					// A null field leaves the value from an earlier response in place, not an
					// empty string.
					if (finisherSingle.getInstruction() != null) {
						instructionText = finisherSingle.getInstruction();
					}
					if (finisherSingle.getScoring() != null) {
						scroingText = finisherSingle.getScoring();
					}
					if (finisherSingle.getFinisherName() != null) {
						exerciseTitle = finisherSingle.getFinisherName();
					}

					// The share card lists this finisher's exercise names, one a line.
					txtAllExercise = "";
					for (int p = 0; p < finisherSingle.getExerciseListDetails().size(); p++) {

						ExerciseListDetail exerciseListDetail = finisherSingle.getExerciseListDetails().get(p);

						// A newline goes before every name but the first, so two exercises become
						// "Squat\nLunge".
						if (p != 0)
						{
							txtAllExercise += "\n";
						}

						txtAllExercise += exerciseListDetail.getExerciseName();
					}
					openShareDialog(position);
				}
			}

			@Override
			public void onFailure(Call<List<List<FinisherSingle>>> call, Throwable t) {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Builds the share card from the fields filled by the server call and from txtVal. Share
	 * renders the card and posts it to Facebook, or offers the store page if the app is missing.
	 */
	private void openShareDialog(int position) {

		final Dialog dialog = new Dialog(context,R.style.DialogTheme);
		dialog.setContentView(R.layout.dialog_share);

		TextView txtDynamic = (TextView)dialog.findViewById(R.id.txtDynamic);

		TextView txtFinisherHeader = (TextView)dialog.findViewById(R.id.txtFinisherHeader);

		TextView txtFinisherName = (TextView)dialog.findViewById(R.id.txtFinisherName);
		TextView txtExerciseAns = (TextView)dialog.findViewById(R.id.txtExerciseAns);

		txtExerciseAns.setText(txtAllExercise);

		TextView txtInstructionAns = (TextView)dialog.findViewById(R.id.txtInstructionAns);
		TextView txtScroingAns = (TextView)dialog.findViewById(R.id.txtScroingAns);

		RelativeLayout rlShare = (RelativeLayout)dialog.findViewById(R.id.rlShare);
		RelativeLayout rlCancel = (RelativeLayout)dialog.findViewById(R.id.rlCancel);


		ImageView imgLogo = (ImageView)dialog.findViewById(R.id.imgLogo);

		// The header is MainActivity's selected tag followed by " FINISHER".
		txtFinisherHeader.setText(((MainActivity) context).getSelectedTag() + " FINISHER");



		// The server texts are passed through Html.fromHtml, so their markup is rendered, not
		// shown as raw tags.
		txtFinisherName.setText(Html.fromHtml(exerciseTitle));
		txtScroingAns.setText(Html.fromHtml(scroingText));
		txtInstructionAns.setText(Html.fromHtml(instructionText));

		txtDynamic.setText("My score \n" + txtVal);

		// finishers thumb
		if(leaderboardType.equals("FINISHER"))
			imgLogo.setBackgroundResource(R.drawable.finishers_thumb);
		else if(leaderboardType.equals("Squad Elite"))
			imgLogo.setBackgroundResource(R.drawable.squad_thumb);
		else
			imgLogo.setBackgroundResource(R.drawable.wow_thumb);
		rlShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The package check runs before capture. The dialog is dismissed first, but its
				// views stay available for drawing.
				boolean flag=appInstalledOrNot("com.facebook.katana");
				dialog.dismiss();
				if (flag)
				{
					View v1 = dialog.findViewById(R.id.llRoot);
					v1.setDrawingCacheEnabled(true);

					// llRoot is cast to ScrollView and sized by its child, so the bitmap covers
					// the whole card, not just the visible part. A zero child width or height
					// makes createBitmap throw.
					Bitmap bitmap = loadBitmapFromView(v1,  ((ScrollView) v1).getChildAt(0).getWidth(),  ((ScrollView) v1).getChildAt(0).getHeight());
					v1.setDrawingCacheEnabled(false);

					File cache = context.getCacheDir();
					// The name is the current minute followed by the literal "_report.jpg", so two
					// captures in the same minute write to the same file.
					SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmm'_report.jpg'");
					String screenShotName = formatter.format(new Date());

					File image = new File(cache, screenShotName);

					System.out.println("IMAGE>>>>>>>>" + image.getAbsolutePath() + ">>>>");


					// Write failures are only printed; the share still goes ahead, because the
					// photo is built from the in-memory bitmap, not from the file.
					try {
						FileOutputStream outStream;
						outStream = new FileOutputStream(image);
						int quality = 100;
						bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream);
						outStream.flush();
						outStream.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}

					SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
					SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();

					// AUTOMATIC mode lets the SDK choose between the native app and the web share.
					shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
				}
				else
				{
					// When the app is absent, a non-cancelable alert offers the store page or
					// Cancel.
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
					builder.setTitle("Alert");
					builder.setMessage("Install Facebook App");
					builder.setCancelable(false);

					builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {


							Intent intent = new Intent(Intent.ACTION_VIEW);
							// The market: URI needs a store app to handle it; with none,
							// startActivity throws ActivityNotFoundException.
							intent.setData(Uri.parse("market://details?id=com.facebook.katana"));
							context.startActivity(intent);


							dialog.dismiss();

						}
					});

					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					builder.create().show();
				}
			}
		});
		rlCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}




	/**
	 * Takes a package name and reports whether the PackageManager knows it; NameNotFoundException
	 * is the "not installed" result.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}


	/**
	 * Lays the view out at its layout-param size from the origin and draws it onto a new ARGB_8888
	 * bitmap of the given size. Width and height must be positive, or createBitmap throws.
	 */
	public static Bitmap loadBitmapFromView(View v, int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
		v.draw(c);
		return b;
	}
}
