/*
 * Maps the app's backend HTTP calls onto Retrofit method declarations. Retrofit generates the
 * implementation at runtime, and each method builds one request from its annotations: the verb and
 * relative path from @POST or @GET, fixed headers from @Headers, and the payload from @Body,
 * @Part, @Query, @QueryMap or @Url. Most methods post a HashMap<String, Object> or a JsonObject
 * that the converter configured on the Retrofit instance serializes to JSON, and the return type
 * tells that converter how to parse the reply. Upload methods instead send multipart form data,
 * usually a file part plus a text part named jsonString that carries the request fields. Every
 * method returns an unsent Call: nothing goes over the network until the caller executes or
 * enqueues it, and a Call runs only once, so a retry needs clone().
 */
package com.calvedex.squad.Service.interfaces;

import com.calvedex.squad.model.ActivityHistoryModel;
import com.calvedex.squad.model.AuthorMessageModel;
import com.calvedex.squad.model.AvailableCourseModel;
import com.calvedex.squad.model.CreateAttemptModel;
import com.calvedex.squad.model.FinisherSingle;
import com.calvedex.squad.model.ForumModel;
import com.calvedex.squad.model.GetCohenModel;
import com.calvedex.squad.model.GetUserPaidStatusModel;
import com.calvedex.squad.model.GetUserQuestionnaireAttemptListModel;
import com.calvedex.squad.model.HabbitBuilderChecklistModel;
import com.calvedex.squad.model.QuestionMain;
import com.calvedex.squad.model.ScoreFinisherModel;
import com.calvedex.squad.model.ScoreModelSave;
import com.calvedex.squad.model.TodayPageModel;
import com.calvedex.squad.model.VisionStatementGetModel;
import com.calvedex.squad.model.WelcomeModel;
import com.calvedex.squad.model.accountabilitybuddy.AddUpdateFindBuddyDetailRequestModel;
import com.calvedex.squad.model.accountabilitybuddy.GetFindBuddyRequestListModel;
import com.calvedex.squad.model.request.NonRegisterUserModel;
import com.calvedex.squad.model.request.SaveAddDiaryData;
import com.calvedex.squad.model.request.SaveScore;
import com.calvedex.squad.model.response.AccountabilityBuddyListModel;
import com.calvedex.squad.model.response.ActionListModel;
import com.calvedex.squad.model.response.AddCourseResponseModel;
import com.calvedex.squad.model.response.AddUpdateActionResponse;
import com.calvedex.squad.model.response.AddUpdateGoalSaveResponse;
import com.calvedex.squad.model.response.AddUpdateGratitudeModel;
import com.calvedex.squad.model.response.AddUpdateMyAchievementModel;
import com.calvedex.squad.model.response.AddUpdateUserVitamin;
import com.calvedex.squad.model.response.AddUpdateVisionBoardModel;
import com.calvedex.squad.model.response.AddUpdateWaterTrackResponse;
import com.calvedex.squad.model.response.BodyCompositionTrackSingle;
import com.calvedex.squad.model.response.BodyPicsPhotosModel;
import com.calvedex.squad.model.response.BodyWeightTrackModel;
import com.calvedex.squad.model.response.BucketListModel;
import com.calvedex.squad.model.response.ChartModel;
import com.calvedex.squad.model.response.City;
import com.calvedex.squad.model.response.Country;
import com.calvedex.squad.model.response.CourseDetailModel;
import com.calvedex.squad.model.response.DeleteTrackCompareModel;
import com.calvedex.squad.model.response.FinalLeaderBoardModel;
import com.calvedex.squad.model.response.FinishersLevelCheckModel;
import com.calvedex.squad.model.response.FitbitGetActivityDataModel;
import com.calvedex.squad.model.response.GetArticleDetail;
import com.calvedex.squad.model.response.GetCategoryModelREsponse;
import com.calvedex.squad.model.response.GetCheckListModel;
import com.calvedex.squad.model.response.GetDairyListAPIModel;
import com.calvedex.squad.model.response.GetFitbitLeaderboardModel;
import com.calvedex.squad.model.response.GetGoalSelectModel;
import com.calvedex.squad.model.response.GetGratitudeListModel;
import com.calvedex.squad.model.response.GetMyWearableModel;
import com.calvedex.squad.model.response.GetPersonalChallengeResponse;
import com.calvedex.squad.model.response.GetProfileModel;
import com.calvedex.squad.model.response.GetStreakDataResponse;
import com.calvedex.squad.model.response.GetUserVitaminGroupsModel;
import com.calvedex.squad.model.response.GetUserVitaminResponse;
import com.calvedex.squad.model.response.GetVitaminTask;
import com.calvedex.squad.model.response.GetWaterModel;
import com.calvedex.squad.model.response.GoalRankChangeModelResponse;
import com.calvedex.squad.model.response.HabbitBuilderAddActionModel;
import com.calvedex.squad.model.response.IndividualAchievementModel;
import com.calvedex.squad.model.response.IndividualBucketListModel;
import com.calvedex.squad.model.response.IndividualGratitudeModel;
import com.calvedex.squad.model.response.IndividualSelectDairyModel;
import com.calvedex.squad.model.response.MyAchievementsListModel;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.model.response.MyValueListResponse;
import com.calvedex.squad.model.response.PersonalChallengeCalenderGetModel;
import com.calvedex.squad.model.response.PersonalChallengeMembersModel;
import com.calvedex.squad.model.response.ProgressCourseResponse;
import com.calvedex.squad.model.response.QuestionGoalModel;
import com.calvedex.squad.model.response.ReadUnreadResponse;
import com.calvedex.squad.model.response.RefTopPantTrack;
import com.calvedex.squad.model.response.ReferencePantModelTrack;
import com.calvedex.squad.model.response.SaveScoreResponse;
import com.calvedex.squad.model.response.SetSelectActionVisionModel;
import com.calvedex.squad.model.response.SquadActionAdminAddModel;
import com.calvedex.squad.model.response.Suburb;
import com.calvedex.squad.model.response.ToggleFavouriteResponse;
import com.calvedex.squad.model.response.UpgradeFinisherLevel;
import com.calvedex.squad.model.response.UploadFileSave;
import com.calvedex.squad.model.response.UserLogin;
import com.calvedex.squad.model.response.VisionBoardResponseModel;
import com.calvedex.squad.model.response.WaterDataAddModel;
import com.calvedex.squad.util.EdamamWeightApiModel;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths without a leading slash are resolved against the base URL given to the Retrofit builder.
 * Pointing the whole interface at another server therefore only needs a different base URL. A path
 * that starts with a slash ignores the base URL's own path segments.
 */
public interface FinisherService {
    String CONTENT_TYPE = "Content-Type:application/json";

    @Headers(CONTENT_TYPE)
    @POST("api/UserLogon")
    Call<UserLogin> loginCall(@Body HashMap<String, Object> params);

    /**
     * The reply must be a JSON array, and the converter turns each element into a
     * ScoreFinisherModel. An empty array gives an empty list, not null.
     */
    @Headers(CONTENT_TYPE)
    @POST("api/GetScoreBoard")
    Call<List<ScoreFinisherModel>> getScores(@Body HashMap<String, Object> params);

    @POST("api/CheckSquadOnlineUser")
    @Headers("Content-Type:application/json")
    Call<JsonObject> checkUserExistence(@Body JsonObject params);

    /**
     * The reply is parsed as an array of arrays, so each inner list is one group of FinisherSingle
     * entries in server order. getFinisherDetail below expects the same nested shape.
     */
    @Headers(CONTENT_TYPE)
    @POST("api/GetFinisherListByTypeId")
    Call<List<List<FinisherSingle>>> getFinishers(@Body HashMap<String, Object> params);

    /**
     * The level check returns a single object, not a list, so a JSON array reply here would fail
     * to parse.
     */
    @Headers(CONTENT_TYPE)
    @POST("api/FinisherLevelCheck")
    Call<FinishersLevelCheckModel> getFinishersLevel(@Body HashMap<String, Object> params);

    @Multipart
    @Headers("Connection: Keep-Alive")
    @POST("api/UploadExecriseVideo")
    Call<UploadFileSave> saveScoreFile(@Part List<MultipartBody.Part> file, @Query("Id") int id);



    /**
     * This uses the same endpoint as saveScoreFile but a different body layout: one file part and
     * a text part named jsonString holding the fields. time is a boxed Long, and Retrofit leaves
     * out a query parameter whose value is null. Null therefore sends no time, while 5 sends
     * ?time=5.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/UploadExecriseVideo")
    Call<ScoreModelSave> addScore(@Part MultipartBody.Part file, @Part("jsonString") RequestBody params, @Query("time") Long time );

    /**
     * The upgrade request is a plain JSON map like the level check above, but its reply is parsed
     * into its own UpgradeFinisherLevel model.
     */
    @Headers(CONTENT_TYPE)
    @POST("api/UpgradeFinisherLevel")
    Call<UpgradeFinisherLevel> upgradeFinisherLevel(@Body HashMap<String, Object> params);



    @POST("api/SaveSquadWelcomeData")
    Call<JsonObject> saveSquadWelcomeData(@Body HashMap<String, Object> params);


    /**
     * The body is a typed SaveScore object, so the JSON field names follow that class's serialized
     * form rather than map keys chosen by the caller.
     */
    @Headers(CONTENT_TYPE)
    @POST("api/SaveScoreBoard")
    Call<SaveScoreResponse> saveScores(@Body SaveScore params);


    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * segments in the base URL. For example, with a base URL ending in /app/, the request goes to
     * /api/GetSquadWelcomeData on that host, not to /app/api/GetSquadWelcomeData.
     */
    @POST("/api/GetSquadWelcomeData")
    Call<WelcomeModel> getSquadWelcomeData(@Body HashMap<String, Object> params);


    /**
     * This returns one leaderboard entry, while getAllLeaderboard below parses a JSON array into a
     * list of the same FinalLeaderBoardModel type.
     */
    @Headers(CONTENT_TYPE)
    @POST("api/IndividualLeaderBoard")
    Call<FinalLeaderBoardModel> getFinisherIndividualDetail(@Body HashMap<String, Object> parms);

    @Headers(CONTENT_TYPE)
    @POST("api/GetAllLeaderBoard")
    Call<List<FinalLeaderBoardModel>> getAllLeaderboard(@Body HashMap<String, Object> parms);


    /**
     * Like getFinishers, the detail reply is an array of arrays of FinisherSingle, so callers
     * index the outer list before reading entries.
     */
    @Headers(CONTENT_TYPE)
    @POST("api/GetFinisherDetail")
    Call<List<List<FinisherSingle>>> getFinisherDetail(@Body HashMap<String, Object> parms);

    /**
     * The questionnaire calls send no explicit Content-Type, so the converter's media type applies
     * to the map body.
     */
    @POST("api/Questionnaire/AddUpdateUserQuestionnaireAttemptDetails")
    Call<CreateAttemptModel> addUpdateAttempt(@Body HashMap<String, Object> parms);

    @POST("api/Questionnaire/GetUserQuestionnaireAttemptListMixedType")
    Call<QuestionMain> getUserQuestionnaireAttemptListMixedType(@Body HashMap<String, Object> parms);


    /**
     * Both purchase calls send and receive raw JsonObject, so no model class checks the fields;
     * the caller must build and read the exact keys the server uses.
     */
    @POST("api/InAppPurchase")
    @Headers("Content-Type:application/json")
    Call<JsonObject> inAppPurchase(@Body JsonObject parma);

    @POST("api/InAppPurchaseErrorReport")
    @Headers("Content-Type:application/json")
    Call<JsonObject> inAppPurchaseErrorReport(@Body JsonObject jsonObject);

    /**
     * The multipart profile update follows the upload pattern used throughout: a file part, a
     * jsonString text part with the fields, and an optional time query that is omitted when null.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/ManageProfileWithPhoto")
    Call<JsonObject> manageProfileWithPhoto(@Part MultipartBody.Part file, @Part("jsonString") RequestBody params, @Query("time") Long time );


    @POST("api/Questionnaire/GetUserQuestionnaireAttemptList")
    Call<GetUserQuestionnaireAttemptListModel> getUserQuestionnaireAttemptList(@Body HashMap<String, Object> parms);


    @POST("api/GetUserCourseMessagesByAuthors")
    Call<AuthorMessageModel> GetUserCourseMessagesByAuthors(@Body HashMap<String, Object> params);

    @POST("api/GetUnreadMessageCountForUser")
    Call<JsonObject> GetUnreadMessageCountForUser(@Body HashMap<String, Object> params);

    @POST("api/squadcourse/MarkMessageRead")
    Call<JsonObject> MarkMessageRead(@Body HashMap<String, Object> params);


    @POST("api/user/UpdatePassword")
    Call<JsonObject> UpdatePassword(@Body HashMap<String, Object> params);

    @POST("api/GetProfile")
    Call<GetProfileModel> GetProfile(@Body HashMap<String, Object> params);

    /**
     * The body is a typed NonRegisterUserModel serialized by the converter, so its field names,
     * not map keys, define the JSON sent.
     */
    @Headers("Content-Type:application/json")
    @POST("api/RegisterNonsubscribedUser")
    Call<JsonObject> registerNonSubscribedUser(@Body NonRegisterUserModel params);

    @GET
    @Headers("Content-Type:application/json")
    Call<JsonObject> getFoodDetailAfterScan(@Url String params);

    /**
     * The three questionnaire answer saves share one shape, a JSON map in and raw JSON out, and
     * differ only in the endpoint.
     */
    @POST("api/Questionnaire/AddUpdateUserQuestionnaireCohenStressScaleAnswerList")
    Call<JsonObject> saveCohen(@Body HashMap<String, Object> parms);

    @POST("api/Questionnaire/AddUpdateUserQuestionnaireHappinessAnswerList")
    Call<JsonObject> saveHappyQuestion(@Body HashMap<String, Object> parms);

    @POST("api/Questionnaire/AddUpdateUserQuestionnaireRahePerceivedStressAnswerList")
    Call<JsonObject> saveRahe(@Body HashMap<String, Object> parms);

    /**
     * The leading slash means this path ignores any segments in the base URL, as with
     * getSquadWelcomeData.
     */
    @POST("/api/Questionnaire/GetUserQuestionnaireAttemptDetails")
    Call<GetCohenModel> getCohenModel(@Body HashMap<String, Object> parms);

    /**
     * Deleting a questionnaire returns raw JSON, so the caller checks the result fields itself.
     */
    @POST("api/Questionnaire/DeleteUserQuestionnaire")
    Call<JsonObject> deleteQuestion(@Body HashMap<String, Object> parms);


    /**
     * The suburb update takes a prebuilt JsonObject rather than a map, with the JSON content type
     * set explicitly.
     */
    @Headers("Content-Type:application/json")
    @POST("api/UpdateParticipantSuburb")
    Call<JsonObject> updateSuburb(@Body JsonObject parms);

    /**
     * This takes no arguments, and the reply must be a JSON array that the converter maps to
     * Country objects.
     */
    @Headers("Content-Type:application/json")
    @GET("api/GetSquadCountries")
    Call<List<Country>> getCountryList();


    /**
     * countryId is appended as a query parameter; for example, 13 gives
     * api/GetSquadStates?countryId=13. The states come back as plain strings rather than objects.
     */
    @Headers("Content-Type:application/json")
    @GET("api/GetSquadStates")
    Call<List<String>> getStateList(@Query("countryId") int countryId);

    @GET("api/GetSquadCities")
    @Headers("Content-Type:application/json")
    Call<List<City>> getCityList(@QueryMap HashMap<String, Object> parms);

    /**
     * Suburbs are requested the same way as cities: a query map on a GET, with the reply parsed as
     * a JSON array.
     */
    @Headers("Content-Type:application/json")
    @GET("api/GetSquadCitySuburbs")
    Call<List<Suburb>> getSuburbList(@QueryMap HashMap<String, Object> parms);


    /**
     * Available courses and enrolled courses (next) both parse into AvailableCourseModel, so the
     * same handling code works for either list.
     */
    @POST("api/GetCourseList")
    Call<AvailableCourseModel> getAvailableCourse(@Body HashMap<String, Object> parms);

    @POST("api/GetUserCourseList")
    Call<AvailableCourseModel> getEnrolledCourse(@Body HashMap<String, Object> parms);

    @POST("api/AddCourse")
    Call<AddCourseResponseModel> addCourse(@Body HashMap<String, Object> parms);

    /**
     * Of the course calls, only the favourite toggle sets the JSON content type explicitly; the
     * others rely on the converter.
     */
    @Headers("Content-Type:application/json")
    @POST("api/ToggleFavoriteList")
    Call<ToggleFavouriteResponse> favouriteCall(@Body HashMap<String, Object> parms);

    @POST("api/SetProgressBar")
    Call<ProgressCourseResponse> getProgressReponse(@Body HashMap<String, Object> parms);

    @POST("api/GetCourseDetail")
    Call<CourseDetailModel> getCourseDetails(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetMotivationQuestionAPI")
    Call<QuestionGoalModel> getQuestion(@Body HashMap<String, Object> parms);

    @POST("api/GetArticleDetail")
    Call<GetArticleDetail> getArticleDetail(@Body HashMap<String, Object> parms);

    @Headers("Content-Type:application/json")
    @POST("api/GetWaterLevel")
    Call<GetWaterModel> getWaterLevel(@Body HashMap<String, Object> parms);

    /**
     * The water track update posts a prebuilt JsonObject, whereas getWaterLevel above posts a map.
     */
    @POST("api/AddUpdateWaterTrack")
    Call<AddUpdateWaterTrackResponse> addUpdateWaterTracker(@Body JsonObject jsonObject);

    /**
     * The achievement list and delete calls use the reverse-bucket endpoints, which
     * selectAchievement and addUpdateAchievement below also use.
     */
    @POST("api/mindset/GetReverseBucketListAPI")
    Call<MyAchievementsListModel> getMyAchievevmentsList(@Body HashMap<String, Object> parms);

    @POST("api/mindset/DeleteReverseBucketAPI")
    Call<JsonObject> deleteAchievement(@Body HashMap<String, Object> parms);

    /**
     * The single-file and multi-file vision board uploads post to the same endpoint with the same
     * jsonString and time parts.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/AddUpdateVisionBoardWithPhoto")
    Call<AddUpdateVisionBoardModel> addEditVisionBoardWithPhoto( @Part MultipartBody.Part file, @Part("jsonString") RequestBody params, @Query("time") Long time );

    /**
     * One part is added per list element, so an empty list sends only the jsonString part.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/AddUpdateVisionBoardWithPhoto")
    Call<AddUpdateVisionBoardModel> addEditVisionBoardWithPhotoMulti(@Part List<MultipartBody.Part> files, @Part("jsonString") RequestBody params, @Query("time") Long time );

    @POST("api/mindset/AddUpdateVisionBoardAPI")
    Call<AddUpdateVisionBoardModel> addEditVisionBoard(@Body HashMap<String, Object> parms);

    /**
     * This declaration and the next share the endpoint, the body type and the response type, so
     * calls made through either build identical requests.
     */
    @POST("api/mindset/GetVisionBoardAPI")
    Call<VisionBoardResponseModel> getVisionBoardApiNew(@Body HashMap<String, Object> parms);
    @POST("api/mindset/GetVisionBoardAPI")
    Call<VisionBoardResponseModel> getVisionBoardApi(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetActionSelectAPI")
    Call<SetSelectActionVisionModel> getActionSelectAPI(@Body HashMap<String, Object> parms);

    @POST("api/mindset/AddUpdateActionAPI")
    Call<AddUpdateActionResponse> addUpdateActionAPI(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetGoalValueListAPI")
    Call<MyValueListResponse> getValueListApi(@Body HashMap<String, Object> parms);

    /**
     * Moving a goal value up or down uses separate endpoints. Both parse into
     * GoalRankChangeModelResponse, the same type that deleteGoalApi returns.
     */
    @POST("api/mindset/ChangeGoalValueRankUpAPI")
    Call<GoalRankChangeModelResponse> changeGoalRankUp(@Body HashMap<String, Object> parms);

    @POST("api/mindset/ChangeGoalValueRankDownAPI")
    Call<GoalRankChangeModelResponse> changeGoalRankDown(@Body HashMap<String, Object> parms);


    @POST("api/mindset/AddUpdateGoalValueAPI")
    Call<JsonObject> addRank(@Body HashMap<String, Object> parms);

    /**
     * The single and list reminder status changes take the same map body shape but go to different
     * endpoints.
     */
    @POST("api/mindset/ChangeActionReminderStatusAPI")
    @Headers("Content-Type:application/json")
    Call<JsonObject> changeActionReminderStatusAPI(@Body HashMap<String, Object> parms);

    @POST("api/mindset/ChangeActionReminderStatusListAPI")
    @Headers("Content-Type:application/json")
    Call<JsonObject> changeActionReminderStatusListAPI(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetActionListAPI")
    Call<ActionListModel> getActionListApi(@Body HashMap<String, Object> parms);

    @POST("api/mindset/DeleteGoalValueAPI")
    Call<GoalRankChangeModelResponse> deleteGoalApi(@Body HashMap<String, Object> parms);

    /**
     * Deleting an action returns SetSelectActionVisionModel, the same type that getActionSelectAPI
     * returns.
     */
    @POST("api/mindset/DeleteActionAPI")
    Call<SetSelectActionVisionModel> deleteActionAPI(@Body HashMap<String, Object> parms);


    @POST("api/mindset/GetCategoryAPI")
    Call<GetCategoryModelREsponse> getCategory(@Body HashMap<String, Object> parms);


    @POST("api/mindset/AddUpdateGoalAPI")
    Call<AddUpdateGoalSaveResponse> addUpdateGoalAPI(@Body HashMap<String, Object> parms);

    /**
     * This is the photo variant of addUpdateGoalAPI. The goal fields travel as jsonString text
     * instead of a JSON body, and the reply type is the same.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/mindset/AddUpdateGoalAPIWithPhoto")
    Call<AddUpdateGoalSaveResponse> addUpdateGoalAPIWithPhoto(@Part MultipartBody.Part file, @Part("jsonString") RequestBody jsonData, @Query("time") Long time);

    /**
     * The goal delete reply parses into GetGoalSelectModel, the same type that getGoalSelectAPI
     * returns.
     */
    @POST("api/mindset/DeleteGoalAPI")
    Call<GetGoalSelectModel> deleteGoal(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetGoalSelectAPI")
    Call<GetGoalSelectModel> getGoalSelectAPI(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetGoalListAPI")
    Call<MyGoalListResponseModel> getGoalListApi(@Body HashMap<String, Object> parms);

    //Diary
    @POST("api/mindset/AddUpdateDairyAPI")
    Call<JsonObject> saveAddDiaryData(@Body SaveAddDiaryData parms);

    /**
     * The diary delete, list and select calls all take map bodies, while the diary save above
     * takes a typed SaveAddDiaryData object.
     */
    @POST("api/mindset/DeleteDairyAPI")
    Call<JsonObject> deleteDiaryData(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetDairyListAPI")
    Call<GetDairyListAPIModel> getDiaryList(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetDairySelectAPI")
    Call<IndividualSelectDairyModel> getDairySelectAPI(@Body HashMap<String, Object> parms);


    //Gratitude
    @POST("api/mindset/AddUpdateGratitudeAPI")
    Call<AddUpdateGratitudeModel> addUpdateGratitude(@Body HashMap<String, Object> parms);

    /**
     * This is the gratitude photo variant. It has the same reply type as addUpdateGratitude, but
     * the fields are sent as a multipart jsonString part.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/mindset/AddUpdateGratitudeAPIWithPhoto")
    Call<AddUpdateGratitudeModel> addUpdateGratitudeWithPhoto(@Part MultipartBody.Part file, @Part("jsonString") RequestBody jsonData, @Query("time") Long time);

    @POST("api/mindset/DeleteGratitudeAPI")
    Call<JsonObject> deleteGratitude(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetGratitudeListListAPI")
    Call<GetGratitudeListModel> getGratitudeList(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetGratitudeSelectAPI")
    Call<IndividualGratitudeModel> selectGratitude(@Body HashMap<String, Object> parms);

    /**
     * The friend removal and buddy list calls use mindset endpoints, not the FindBuddy ones
     * declared further down.
     */
    @POST("api/mindset/DeleteMyFriend")
    Call<JsonObject> deleteMyFriend(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetbuddyList")
    Call<AccountabilityBuddyListModel> getBuddyList(@Body HashMap<String, Object> parms);

    //Bucket List
    @POST("api/mindset/AddUpdateBucketAPI")
    Call<JsonObject> addUpdateBucket(@Body HashMap<String, Object> parms);

    /**
     * Unlike the gratitude and goal photo uploads, the bucket photo upload leaves its reply as raw
     * JsonObject.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/mindset/AddUpdateBucketAPIWithPhoto")
    Call<JsonObject> addUpdateBucketWithPhoto(@Part MultipartBody.Part file, @Part("jsonString") RequestBody jsonData, @Query("time") Long time);

    @POST("api/mindset/DeleteBucketAPI")
    Call<JsonObject> deleteBucket(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetBucketListAPI")
    Call<BucketListModel> getBucketList(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetBucketSelectAPI")
    Call<IndividualBucketListModel> getIndividualBucket(@Body HashMap<String, Object> parms);

    /**
     * One achievement is read from the reverse-bucket endpoints that also back
     * getMyAchievevmentsList.
     */
    @POST("api/mindset/GetReverseBuckeSelectAPI")
    Call<IndividualAchievementModel> selectAchievement(@Body HashMap<String, Object> parms);

    //My Achievement
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/mindset/AddUpdateReverseBucketAPIWithPhoto")
    Call<AddUpdateMyAchievementModel> addUpdateAchievementWithPhoto(
            @Part MultipartBody.Part file,
            @Part("jsonString") RequestBody jsonData,
            @Query("time") Long time);

    /**
     * This is the non-photo variant of addUpdateAchievementWithPhoto, with the same reply type.
     */
    @POST("api/mindset/AddUpdateReverseBucketAPI")
    Call<AddUpdateMyAchievementModel> addUpdateAchievement(@Body HashMap<String, Object> parms);

    @POST("api/PersonalChallenge/AddPersonalChallenge")
    Call<JsonObject> addPersonalChallenge(@Body HashMap<String, Object> parms);

    /**
     * The public challenge list and the user's own challenges both parse into
     * GetPersonalChallengeResponse.
     */
    @POST("api/PersonalChallenge/GetPersonalChallenge")
    Call<GetPersonalChallengeResponse> getPersonalChallenge(@Body HashMap<String, Object> parms);

    @POST("api/PersonalChallenge/GetParticipantsList")
    Call<PersonalChallengeMembersModel> getParticipantsList(@Body HashMap<String, Object> parms);

    @POST("api/PersonalChallenge/GetMyPersonalChallenge")
    Call<GetPersonalChallengeResponse> getMyPersonalChallenge(@Body HashMap<String, Object> parms);

    @POST("api/PersonalChallenge/PersonalChallengeCalendarView")
    Call<PersonalChallengeCalenderGetModel> personalChallengeCalendarView(@Body HashMap<String, Object> parms);


    @POST("api/PersonalChallenge/JoinChallenge")
    Call<JsonObject> joinChallenge(@Body HashMap<String, Object> parms);

    @POST("api/PersonalChallenge/DeleteMyChallenge")
    Call<JsonObject> deleteMyChallenge(@Body HashMap<String, Object> parms);

    @POST("api/PersonalChallenge/TogglePersonalChallengeTask")
    Call<JsonObject> togglePersonalChallengeTask(@Body HashMap<String, Object> parms);

    /**
     * The multipart photo upload goes to AddNewPhotos, while addPhoto further down posts a JSON
     * map to a different endpoint, AddUpdatePhotos.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/AddNewPhotos")
    Call<JsonObject> addPhotoMultipart(@Part MultipartBody.Part file, @Part("jsonString") RequestBody jsonData, @Query("time") Long time);


    //Forum
    @POST("api/SquadForum/GetForumList")
    Call<ForumModel> getForumList(@Body HashMap<String, Object> parms);

    /**
     * The four forum list calls share ForumModel, so one adapter can show full, own, searched and
     * tag-filtered lists.
     */
    @POST("api/SquadForum/GetMyForumList")
    Call<ForumModel> getMyForumList(@Body HashMap<String, Object> parms);

    @POST("api/SquadForum/SearchForum")
    Call<ForumModel> getSearchForum(@Body HashMap<String, Object> parms);

    @POST("api/SquadForum/SearchForumByTag")
    Call<ForumModel> getSearchForumByTag(@Body HashMap<String, Object> parms);


    /**
     * addForum has three overloads that post multipart to one endpoint, and Java picks one by
     * argument types. This one sends a file, the jsonString fields and the optional time query.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/SquadForum/AddNewForum")
    Call<JsonObject> addForum(@Part MultipartBody.Part file, @Part("jsonString") RequestBody params, @Query("time") Long time );

    /**
     * This overload sends only a text part named description, with no file and no query.
     */
    @Headers("Connection: Keep-Alive")
    @Multipart
    @POST("api/SquadForum/AddNewForum")
    Call<JsonObject> addForum(@Part("description") RequestBody description);

    /**
     * This overload adds one part per list element plus the description text part. With an empty
     * list, only description is sent.
     */
    @Headers("Connection: Keep-Alive")
    @Multipart
    @POST("api/SquadForum/AddNewForum")
    Call<JsonObject> addForum(@Part List<MultipartBody.Part> file, @Part("description") RequestBody description);

    @POST("api/SquadForum/JoinForum")
    Call<JsonObject> joinForum(@Body HashMap<String, Object> parms);

    @POST("api/SquadForum/RemoveForum")
    Call<JsonObject> removeForum(@Body HashMap<String, Object> parms);

    /**
     * The setup step check and the nutrition setting step both exchange raw JSON maps.
     */
    @POST("api/CheckStepNumberForSetup")
    Call<JsonObject> checkStepNumberForSetup(@Body HashMap<String, Object> parms);

    @POST("api/SquadNutritionSettingStep")
    Call<JsonObject> squadNutritionSettingStep(@Body HashMap<String, Object> parms);

    /**
     * The vitamin calls all set the JSON content type. Some take a JsonObject and others a map, so
     * callers must use the matching body type.
     */
    @Headers(CONTENT_TYPE)
    @POST("api/Vitamin/AddUpdateUserVitamin")
    Call<AddUpdateUserVitamin> addUpdateUserVitamin(@Body JsonObject jsonObject);

    @Headers(CONTENT_TYPE)
    @POST("api/Vitamin/GetUserVitamin")
    Call<GetUserVitaminResponse> getUserVitaminResponse(@Body JsonObject jsonObject);

    @Headers(CONTENT_TYPE)
    @POST("api/Vitamin/GetUserVitaminGroups")
    Call<GetUserVitaminGroupsModel> getUserVitaminGroups(@Body HashMap<String, Object> parms);

    @Headers(CONTENT_TYPE)
    @POST("api/Vitamin/UpdateTaskStatus")
    Call<JsonObject> updateVitaminTask(@Body JsonObject jsonObject);

    @Headers(CONTENT_TYPE)
    @POST("api/Vitamin/DeleteUserVitamin")
    Call<JsonObject> deleteVitamins(@Body JsonObject jsonObject);

    @Headers(CONTENT_TYPE)
    @POST("api/Vitamin/GetVitaminTasks")
    Call<GetVitaminTask> getVitaminTasks(@Body HashMap<String, Object> parms);

    @Headers(CONTENT_TYPE)
    @POST("api/Vitamin/TurnUserVitaminReminderOff")
    Call<JsonObject> turnOffReminder(@Body HashMap<String, Object> parms);

    /**
     * This is the JSON variant of photo saving, posting a map to AddUpdatePhotos rather than
     * uploading a file.
     */
    @POST("api/AddUpdatePhotos")
    Call<JsonObject> addPhoto(@Body HashMap<String, Object> parms);

    @POST("api/Fitbit/AddFitbitDevice")
    Call<JsonObject> addFitbitDevice(@Body HashMap<String, Object> parms);

    /**
     * The wearable calls that follow mix typed replies, such as GetMyWearableModel and
     * FitbitGetActivityDataModel, with raw JsonObject replies for toggles and saves.
     */
    @POST("api/Fitbit/GetMyWearable")
    Call<GetMyWearableModel> getMyWearable(@Body HashMap<String, Object> parms);

    @POST("api/mindset/GetSquadActionList")
    Call<SquadActionAdminAddModel> getSquadActionList(@Body HashMap<String, Object> parms);

    /**
     * The activity history and squad activity data calls share ActivityHistoryModel despite using
     * different endpoints.
     */
    @POST("api/FBW/GetActivityHistory")
    Call<ActivityHistoryModel> getActivityHistory(@Body HashMap<String, Object> parms);

    @POST("api/FBW/GetSquadActivityData")
    Call<ActivityHistoryModel> getSquadActivityData(@Body HashMap<String, Object> parms);

    @POST("api/Fitbit/ToggleFitbitflag")
    Call<JsonObject> toggleFitbitflag(@Body HashMap<String, Object> parms);

    @POST("api/Fitbit/GetTempGarminAuthToken")
    Call<JsonObject> getTempGarminAuthToken(@Body HashMap<String, Object> parms);



    @POST("api/Fitbit/GetActivittyData")
    Call<FitbitGetActivityDataModel> getActivittyData(@Body HashMap<String, Object> parms);

    @POST("api/Fitbit/SaveGarminAuthToken")
    Call<JsonObject> saveGarminAuthToken(@Body HashMap<String, Object> parms);

    @POST("api/Fitbit/SaveIwatchData")
    Call<JsonObject> saveIwatchData(@Body HashMap<String, Object> parms);


    @POST("api/Fitbit/GetFitbitLeaderboard")
    Call<GetFitbitLeaderboardModel> getFitbitLeaderboard(@Body HashMap<String, Object> parms);

    @POST("api/Fitbit/ChnageDashboard")
    Call<JsonObject> chnageDashboard(@Body HashMap<String, Object> parms);



    @POST("api/FBW/DeleteActivityData")
    Call<JsonObject> deletedActivityData(@Body HashMap<String, Object> parms);

    @POST("api/Fitbit/EditFitbitData")
    Call<JsonObject> editFitbitData(@Body HashMap<String, Object> parms);

    //ForgotPassword
    @POST("api/ForgotPassword")
    Call<JsonObject> forgotPassword(@Body HashMap<String, Object> parms);


    @POST("api/GetConnectInfo")
    @Headers({CONTENT_TYPE})
    Call<JsonObject> getConnectInfo(@Body JsonObject jsonObject);

    @POST("api/GetWaterData")
    Call<WaterDataAddModel> getWaterdata(@Body HashMap<String, Object> parms);

    @POST("api/GetUserPaidStatus")
    Call<GetUserPaidStatusModel> getUserPaidStatusApi(@Body HashMap<String, Object> parms);

    @POST("api/ArticleRead")
    Call<ReadUnreadResponse> articleRead(@Body HashMap<String, Object> parms);

    @POST("api/UnreadArticle")
    Call<ReadUnreadResponse> unreadArticle(@Body HashMap<String, Object> parms);

    /**
     * This method and the next post to the same endpoint. They differ only in whether the reply
     * stays a raw JsonObject or is parsed into WaterDataAddModel.
     */
    @POST("api/SaveWaterData")
    Call<JsonObject> saveWater(@Body HashMap<String, Object> parms);

    @POST("api/SaveWaterData")
    Call<WaterDataAddModel> saveWaterdata(@Body HashMap<String, Object> parms);

    /**
     * Logging app usage and reading streak data both set the JSON content type explicitly.
     */
    @POST("api/AppStreak/LogAppUsage")
    @Headers(CONTENT_TYPE)
    Call<JsonObject> setAppUsage(@Body HashMap<String, Object> params);

    @POST("api/AppStreak/GetStreakData")
    @Headers(CONTENT_TYPE)
    Call<GetStreakDataResponse> getStreakData(@Body HashMap<String, Object> parms);

    /**
     * The FindBuddy photo upload follows the usual multipart pattern of a file, jsonString and an
     * optional time query.
     */
    @Multipart
    @Headers("Accept: application/json")
    @POST("api/FindBuddy/AddUpdateFindBuddyRequestWithPhoto")
    Call<JsonObject> addUpdateFindBuddyRequestWithPhoto(@Part MultipartBody.Part file, @Part("jsonString") RequestBody params, @Query("time") Long time);

    @POST("api/FindBuddy/FindBuddyRequestExists")
    Call<JsonObject> findBuddyRequestExists(@Body HashMap<String, Object> params);

    @GET
    @Headers({"Content-Type:application/json", "x-app-id:YOUR_APP_ID", "x-app-key:YOUR_APP_KEY"})
    Call<EdamamWeightApiModel> SearchNutrionX(@Url String param);

    /**
     * This has the same request shape, headers and response model as SearchNutrionX; only the
     * method name differs.
     */
    @GET
    @Headers({"Content-Type:application/json", "x-app-id:YOUR_APP_ID", "x-app-key:YOUR_APP_KEY"})
    Call<EdamamWeightApiModel> EdamamWeightApiModel(@Url String param);

    @POST("api/Fitbit/DeleteMyWearable")
    Call<JsonObject> deleteMyWearable(@Body HashMap<String, Object> params);

    @POST("api/mindset/SendFriendRequest")
    Call<JsonObject> sendFriendRequest(@Body HashMap<String, Object> params);

    @POST("api/mindset/FriendRequestAccept")
    Call<JsonObject> friendRequestAccept(@Body HashMap<String, Object> params);

    @POST("api/FindBuddy/GetFindBuddyRequestList")
    Call<GetFindBuddyRequestListModel> getFindBuddyRequestList(@Body HashMap<String, Object> params);

    /**
     * The body is a typed AddUpdateFindBuddyDetailRequestModel, while the other FindBuddy calls
     * use maps.
     */
    @POST("api/FindBuddy/AddUpdateFindBuddyDetail")
    Call<JsonObject> addUpdateFindBuddyDetail(@Body AddUpdateFindBuddyDetailRequestModel params);

    /**
     * The measurements read and getBodyWeightTrack below parse into the same BodyWeightTrackModel.
     */
    @POST("api/GetBodyMeasurements")
    Call<BodyWeightTrackModel> getBodyMeasurements(@Body HashMap<String, Object> params);

    @POST("api/UserBmr/GetLatestWeightData")
    Call<JsonObject> getLatestWeightData(@Body HashMap<String, Object> params);

    /**
     * The leading slash again makes this path ignore any segments in the base URL.
     */
    @POST("/api/UpdateBodyDataWithUnitPref")
    Call<JsonObject> updateBodyDataWithUnitPref(@Body HashMap<String, Object> params);
    @POST("api/GetBodyPhotos")
    Call<BodyPicsPhotosModel> getBodyPhotos(@Body HashMap<String, Object> params);
    @POST("api/DeleteBodyPhoto")
    Call<JsonObject> deleteBodyPhoto(@Body HashMap<String, Object> params);

    @POST("api/UpdateBodyPhoto")
    Call<JsonObject> updateBodyPhoto(@Body HashMap<String, Object> params);

    @POST("api/GetBodyCompositionWeight")
    Call<BodyWeightTrackModel> getBodyWeightTrack(@Body HashMap<String, Object> params);

    @POST("api/GetChartData")
    Call<ChartModel> getChartData(@Body HashMap<String, Object> params);

    @POST("api/DeleteBodyPhotoById")
    Call<JsonObject> deleteBodyPhotoById(@Body HashMap<String, Object> params);

    @POST("api/mindset/DeleteVisionBoardImage")
    Call<JsonObject> deleteVisionImage(@Body HashMap<String, Object> params);

    @POST("api/mindset/GoalVisionBoardStatementList")
    Call<VisionStatementGetModel> goalVisionBoardStatementList(@Body HashMap<String, Object> params);

    @POST("api/mindset/UpdateVisionBoardStatement")
    Call<JsonObject> UpdateVisionBoardStatement(@Body HashMap<String, Object> params);

    /**
     * The body tracking saves and deletes return DeleteTrackCompareModel, so one result handler
     * can serve weight, composition, measurements and references.
     */
    @POST("api/SaveBodyWeight")
    Call<DeleteTrackCompareModel> SaveBodyWeight(@Body HashMap<String, Object> params);

    @POST("api/DeleteBodyComposition")
    Call<DeleteTrackCompareModel> DeleteBodyComposition(@Body HashMap<String, Object> params);

    /**
     * The measurements call and the single weight read both parse into BodyCompositionTrackSingle.
     */
    @POST("api/BodyMeasurements")
    Call<BodyCompositionTrackSingle> BodyMeasurements(@Body HashMap<String, Object> params);
    @POST("api/GetBodyWeight")
    Call<BodyCompositionTrackSingle> getBodyWeightSingle(@Body HashMap<String, Object> params);
    /**
     * The pant and top reference reads share RefTopPantTrack, and their detail calls below share
     * ReferencePantModelTrack.
     */
    @POST("api/GetBodyRefrencePant")
    Call<RefTopPantTrack> GetBodyRefrencePant(@Body HashMap<String, Object> params);

    @POST("api/GetBodyRefrenceTop")
    Call<RefTopPantTrack> GetBodyRefrenceTop(@Body HashMap<String, Object> params);

    @POST("api/SaveBodyMeasurements")
    Call<DeleteTrackCompareModel> SaveBodyMeasurements(@Body HashMap<String, Object> params);

    @POST("api/DeleteRefrence")
    Call<DeleteTrackCompareModel> DeleteRefrence(@Body HashMap<String, Object> params);
    @POST("api/BodyRefrencesPantDetail")
    Call<ReferencePantModelTrack> BodyRefrencesPantDetail(@Body HashMap<String, Object> params);

    @POST("api/BodyRefrencesTopDetail")
    Call<ReferencePantModelTrack> BodyRefrencesTopDetail(@Body HashMap<String, Object> params);
    @POST("api/SaveBodyRefrencePant")
    Call<DeleteTrackCompareModel> SaveBodyRefrencePant(@Body HashMap<String, Object> params);

    @POST("api/SaveBodyRefrenceTop")
    Call<DeleteTrackCompareModel> SaveBodyRefrenceTop(@Body HashMap<String, Object> params);

    @POST("api/mindset/GetUserflagValue")
    Call<JsonObject> getUserflagValue(@Body HashMap<String, Object> params);
    /**
     * The habit list read parses into HabbitBuilderAddActionModel. The habit add, delete and
     * toggle calls that follow return raw JSON.
     */
    @POST("api/mindset/GetUserHabitList")
    Call<HabbitBuilderAddActionModel> getUserHabitList(@Body HashMap<String, Object> params);

    @POST("api/mindset/AddHabitList")
    Call<JsonObject> addHabitList(@Body HashMap<String, Object> params);

    /**
     * The weekly check view parses into HabbitBuilderChecklistModel, while the daily toggle below
     * only returns raw JSON.
     */
    @POST("api/mindset/GetWeeklyCheckView")
    Call<HabbitBuilderChecklistModel> getWeeklyCheckView(@Body HashMap<String, Object> params);

    @POST("api/mindset/DeleteHabit")
    Call<JsonObject> deleteHabit(@Body HashMap<String, Object> params);

    @POST("api/mindset/ToggleDailyCheck")
    Call<JsonObject> saveToggleDailyCheck(@Body HashMap<String, Object> params);

    @POST("api/mindset/ToggleActive")
    Call<JsonObject> toggleActive(@Body HashMap<String, Object> params);

    @POST("api/mindset/ToggleNotification")
    Call<JsonObject> toggleNotification(@Body HashMap<String, Object> params);
    @POST("api/mindset/ToggleVisible")
    Call<JsonObject> toggleVisible(@Body HashMap<String, Object> params);

    @POST("api/mindset/ChangePosition")
    Call<JsonObject> changePosition(@Body HashMap<String, Object> params);

    @POST("api/mindset/EditCheckList")
    Call<JsonObject> editCheckList(@Body HashMap<String, Object> params);
    @POST("api/mindset/AddSquadCheckList")
    Call<JsonObject> addSquadCheckList(@Body HashMap<String, Object> params);


    /**
     * The checklist read is typed as GetCheckListModel. The checklist edit, add, flag change and
     * delete calls around it reply with raw JSON.
     */
    @POST("api/mindset/GetCheckList")
    Call<GetCheckListModel> getCheckList(@Body HashMap<String, Object> params);

    @POST("api/mindset/ChangeChecklistFlag")
    Call<JsonObject> changeChecklistFlag(@Body HashMap<String, Object> params);
    @POST("api/mindset/DeleteSquadCheckList")
    Call<JsonObject> deleteSquadCheckList(@Body HashMap<String, Object> params);

    @POST("api/FBW/AddTrackData")
    Call<JsonObject> addTrackData(@Body HashMap<String, Object> params);
    @POST("api/ToggleChallengeShareStatus")
    Call<JsonObject> toggleChallengeShareStatus(@Body HashMap<String, Object> params);
    @POST("api/UpdatePersonalChallengeReminder")
    Call<JsonObject> updatePersonalChallengeReminder(@Body HashMap<String, Object> params);
    /**
     * The program setup step update and check are separate endpoints that both use map bodies and
     * raw replies.
     */
    @POST("api/UpdatedUserProgramSetupStep")
    Call<JsonObject> updatedUserProgramSetupStep(@Body HashMap<String, Object> parms);

    @POST("api/CheckUserProgramStep")
    Call<JsonObject> checkUserProgramStep(@Body HashMap<String, Object> parms);

    @POST("api/PersonalChallenge/JoinSquadChallenge")
    Call<JsonObject> joinSquadChallenge(@Body HashMap<String, Object> params);
    /**
     * The home page values parse into TodayPageModel. updateTask reuses ReadUnreadResponse, the
     * same type that the article read calls return.
     */
    @POST("api/GetAppHomePageValues")
    Call<TodayPageModel> getAppHomePageValues(@Body HashMap<String, Object> params);
    @POST("api/UpdateTask")
    Call<ReadUnreadResponse> updateTask(@Body HashMap<String, Object> params);
    @POST("api/UpdateUnitPreference")
    Call<JsonObject> updateUnitPreference(@Body HashMap<String, Object> params);

    @POST("api/UserBmr/SetBMRData")
    Call<JsonObject> setBMRData(@Body HashMap<String, Object> params);
    @POST("api/UpdateNutrationStep")
    Call<JsonObject> updateNutrationStep(@Body HashMap<String, Object> params);

    @POST("api/UpdateTrialDate/UpdateTrialDate")
    Call<JsonObject> updateTrialDate(@Body HashMap<String, Object> params);

    @POST("api/squadcourse/UpdateVideoTime")
    Call<JsonObject> setDuration(@Body HashMap<String, Object> params);

    /**
     * The water goal amount is posted as a prebuilt JsonObject with an explicit JSON content type.
     */
    @POST("api/Water/AddUpdateWaterGoal")
    @Headers(CONTENT_TYPE)
    Call<JsonObject> setGoalAmout(@Body JsonObject jsonObject);

    @POST("api/UpdateRoundingFlag")
    Call<JsonObject> updateRoundingFlag(@Body HashMap<String, Object> params);

    /**
     * This Java method is named refreshCourse, but it posts to the ResetWeekChallenge endpoint.
     */
    @POST("api/ResetWeekChallenge")
    Call<JsonObject> refreshCourse(@Body HashMap<String, Object> params);

    /**
     * The goal order is sent as a map body. How the order is encoded is set by the keys the caller
     * puts in the map.
     */
    @POST("api/mindset/SetGoalsOrderAPI")
    Call<JsonObject> setGoalsOrderAPI(@Body HashMap<String, Object> params);



}
