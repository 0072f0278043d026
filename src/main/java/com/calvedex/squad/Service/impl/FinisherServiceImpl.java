/*
 * Wraps a Retrofit-generated FinisherService proxy so callers get HTTP calls for scores,
 * leaderboards, courses, diaries, goals, vision boards, body tracking, habits, challenges, forums,
 * questionnaires, water and vitamin data. The constructor asks the base Service for its Retrofit
 * instance and creates the proxy once. Every public method then forwards its arguments to one
 * proxy method and returns the resulting Call without executing it. Most methods pass a HashMap or
 * JsonObject straight through. The upload methods that take a ProgressRequestBody first wrap it
 * into a multipart part named "picture" and add the current time in milliseconds, and callers must
 * execute or enqueue each returned Call themselves.
 */
package com.calvedex.squad.Service.impl;

import android.content.Context;

import com.calvedex.squad.Service.interfaces.FinisherService;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Part;

/**
 * Holds no state beyond the proxy, so one instance can serve many requests, and each method
 * invocation yields a new Call object from the proxy.
 */
public class FinisherServiceImpl extends Service {
    /**
     * Retrofit-generated implementation of the FinisherService interface. It is assigned once in
     * the constructor and used by every method below, so it is set before any request method can
     * run.
     */
    private FinisherService finisherService;

    /**
     * Builds the proxy from whatever Retrofit instance the base Service exposes, so the base URL,
     * converters and HTTP client behind every request below come from that one instance.
     */
    public FinisherServiceImpl(Context context) {
        super(context);
        // Retrofit.create returns a dynamic proxy. Invoking one of its methods only builds a Call
        // from the interface's annotations; no network traffic happens until the Call is run.
        finisherService = super.getRetrofit().create(FinisherService.class);
    }

    /**
     * Like the methods that follow, this forwards the caller's map reference as is. Nothing is
     * copied or validated here, so the caller must put the required keys in the map, and the
     * returned Call sends nothing until execute() or enqueue() is called on it.
     */
    public Call<List<List<FinisherSingle>>> getFinishers(HashMap<String,Object> finisherHashMap){

        return finisherService.getFinishers(finisherHashMap);
    }

    /**
     * A Retrofit Call can run only once, so to repeat the request the caller should clone() the
     * Call or call this method again.
     */
    public Call<List<ScoreFinisherModel>> getScores(HashMap<String, Object> scoreHashMap) {

        return finisherService.getScores(scoreHashMap);
    }


    /**
     * Takes a typed SaveScore object instead of a map. How it is encoded is decided by the
     * converter on the base Retrofit instance together with the interface declaration.
     */
    public Call<SaveScoreResponse> saveScores(SaveScore saveScore) {

        return finisherService.saveScores(saveScore);
    }

    /**
     * Returns leaderboard entries as a list of FinalLeaderBoardModel, whereas
     * getFinisherIndividualDetail below returns a single FinalLeaderBoardModel for its map.
     */
    public Call<List<FinalLeaderBoardModel>> getAllLeaderboard(HashMap<String, Object> allLeaderBoardHashMap) {

        return finisherService.getAllLeaderboard(allLeaderBoardHashMap);
    }

    /**
     * Login goes through the same proxy and Retrofit instance as every other request here. The
     * UserLogin result exists only after the caller runs the Call.
     */
    public Call<UserLogin> loginCall(HashMap<String,Object> loginHashMap){

        return finisherService.loginCall(loginHashMap);
    }

    /**
     * Same pass-through pattern as above; the converter parses the response into
     * ToggleFavouriteResponse.
     */
    public Call<ToggleFavouriteResponse> favouriteCall(HashMap<String,Object> favHashMap){

        return finisherService.favouriteCall(favHashMap);
    }

    /**
     * Has the same map parameter and nested List<List<FinisherSingle>> result type as
     * getFinishers, but calls a separate proxy method, so the two requests can differ in endpoint.
     */
    public Call<List<List<FinisherSingle>>> getFinisherDetail(HashMap<String, Object> finisherHashMap) {
        return finisherService.getFinisherDetail(finisherHashMap);
    }

    public Call<FinalLeaderBoardModel> getFinisherIndividualDetail(HashMap<String, Object> finisherHashMap) {
        return finisherService.getFinisherIndividualDetail(finisherHashMap);
    }

    /**
     * Already-built multipart parts are passed as given, together with the int user id. Unlike the
     * ProgressRequestBody methods further down, this method creates no "picture" part and adds no
     * timestamp.
     */
    public Call<UploadFileSave> saveScoreFile(List<MultipartBody.Part> file, int userid) {
        return finisherService.saveScoreFile(file,userid);

    }

    /**
     * getFinishersLevel and upgradeFinisherLevel use separate proxy methods with distinct response
     * types, FinishersLevelCheckModel and UpgradeFinisherLevel. Nothing in this class orders them,
     * so any check-before-upgrade sequence has to be arranged by the caller.
     */
    public Call<FinishersLevelCheckModel> getFinishersLevel(HashMap<String, Object> finisherHashMap) {
        return finisherService.getFinishersLevel(finisherHashMap);
    }

    public Call<UpgradeFinisherLevel> upgradeFinisherLevel(HashMap<String, Object> finisherHashMap) {
        return finisherService.upgradeFinisherLevel(finisherHashMap);
    }
    /**
     * Article requests: the detail call returns GetArticleDetail, while unreadArticle and
     * articleRead both return ReadUnreadResponse and differ only in the proxy method they call.
     */
    public Call<GetArticleDetail> getArticleDetail(HashMap<String, Object> modelHashMap) {
        return finisherService.getArticleDetail(modelHashMap);
    }
    /**
     * Returns a raw Gson JsonObject rather than a typed model, so the caller reads fields by name.
     * The same holds for every other method here typed Call<JsonObject>.
     */
    public Call<JsonObject> setBMRData(HashMap<String, Object> modelHashMap) {
        return finisherService.setBMRData(modelHashMap);
    }
    public Call<ReadUnreadResponse> unreadArticle(HashMap<String, Object> modelHashMap) {
        return finisherService.unreadArticle(modelHashMap);
    }
    public Call<ReadUnreadResponse> articleRead(HashMap<String, Object> modelHashMap) {
        return finisherService.articleRead(modelHashMap);
    }

    /**
     * getAvailableCourse and getEnrolledCourse share the AvailableCourseModel response type, so
     * one parsing path on the caller side can handle both.
     */
    public Call<AvailableCourseModel> getAvailableCourse(HashMap<String, Object> modelHashMap) {
        return finisherService.getAvailableCourse(modelHashMap);
    }
    public Call<AvailableCourseModel> getEnrolledCourse(HashMap<String, Object> modelHashMap) {
        return finisherService.getEnrolledCourse(modelHashMap);
    }

    /**
     * The public name differs from the proxy method getCourseDetails, so a rename on either side
     * has to keep this mapping in step.
     */
    public Call<CourseDetailModel> getCourseDetail(HashMap<String, Object> modelHashMap) {
        return finisherService.getCourseDetails(modelHashMap);
    }

    /**
     * Forwards to getProgressReponse, spelled as it is in the interface. The public name here is
     * spelled differently, so a search for one name will not find the other.
     */
    public Call<ProgressCourseResponse> getProgressResponse(HashMap<String, Object> modelHashMap) {
        return finisherService.getProgressReponse(modelHashMap);
    }

    public Call<AddCourseResponseModel> addCourse(HashMap<String, Object> modelHashMap) {
        return finisherService.addCourse(modelHashMap);
    }

    /**
     * updateTask reuses ReadUnreadResponse, the same response type as the article read and unread
     * calls.
     */
    public Call<ReadUnreadResponse> updateTask(HashMap<String, Object> modelHashMap) {
        return finisherService.updateTask(modelHashMap);
    }


    /**
     * Diary list, save and delete: the list is parsed into GetDairyListAPIModel, save takes a
     * typed SaveAddDiaryData body, and delete takes a map. Save and delete both return raw
     * JsonObject.
     */
    public Call<GetDairyListAPIModel> getDiaryList(HashMap<String, Object> modelHashMap) {
        return finisherService.getDiaryList(modelHashMap);
    }

    public Call<JsonObject> saveAddDiaryData(SaveAddDiaryData saveAddDiaryData) {

        return finisherService.saveAddDiaryData(saveAddDiaryData);

    }

    public Call<JsonObject> deleteDiaryData(HashMap<String, Object> modelHashMap) {

        return finisherService.deleteDiaryData(modelHashMap);

    }

    /**
     * Unit preference and rounding flag updates are separate requests. updateBodyDataWithUnitPref
     * further down is a third, distinct call.
     */
    public Call<JsonObject> updateUnitPreference(HashMap<String, Object> modelHashMap) {
        return finisherService.updateUnitPreference(modelHashMap);
    }

    public Call<JsonObject> updateRoundingFlag(HashMap<String, Object> modelHashMap) {

        return finisherService.updateRoundingFlag(modelHashMap);
    }

    /**
     * Builds the optional picture part and sends it with the JSON payload and the current time.
     * With fileBody null, the file argument is null and only json and the timestamp carry data.
     */
    public Call<ScoreModelSave> addScore(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        // Stays null unless a body is supplied; in that case null is passed to the proxy as the
        // file argument.
        MultipartBody.Part file = null;
        if (fileBody!=null) {
            // createFormData labels the part with form field name "picture" and the filename from
            // fileBody.getFileName(), and fileBody itself becomes the part content. For example, a
            // body whose getFileName() returns "score.jpg" produces a part named picture with
            // filename score.jpg.
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        }

        // System.currentTimeMillis() is read when the Call is built, not when it executes, so a
        // Call that is enqueued later still carries the earlier value.
        return  finisherService.addScore(file,json,System.currentTimeMillis());
    }


    /**
     * Setup-step calls: checkStepNumberForSetup, checkUserProgramStep and
     * updatedUserProgramSetupStep are independent. This class keeps no record of which step has
     * been reached, so the caller must hold that state between them.
     */
    public Call<JsonObject> checkStepNumberForSetup(HashMap<String, Object> modelHashMap) {
        return finisherService.checkStepNumberForSetup(modelHashMap);
    }
    public Call<JsonObject> refreshCourse(HashMap<String, Object> modelHashMap) {
        return finisherService.refreshCourse(modelHashMap);
    }

    public Call<JsonObject> checkUserProgramStep(HashMap<String, Object> modelHashMap) {
        return finisherService.checkUserProgramStep(modelHashMap);
    }

    /**
     * The public name is lower-case updatePassword, while the proxy method is UpdatePassword.
     */
    public Call<JsonObject> updatePassword(HashMap<String, Object> modelHashMap) {
        return finisherService.UpdatePassword(modelHashMap);
    }

    public Call<JsonObject> updatedUserProgramSetupStep(HashMap<String, Object> modelHashMap) {
        return finisherService.updatedUserProgramSetupStep(modelHashMap);
    }

    /**
     * Values, latest weight, gratitude and achievement lists each map to their own proxy method.
     * getLatestWeightData returns raw JsonObject, while the list calls return typed models.
     */
    public Call<MyValueListResponse> getValueListApi(HashMap<String, Object> modelHashMap) {
        return finisherService.getValueListApi(modelHashMap);
    }

    public Call<JsonObject> getLatestWeightData(HashMap<String, Object> modelHashMap) {
        return finisherService.getLatestWeightData(modelHashMap);
    }

    public Call<GetGratitudeListModel> getGratitudeList(HashMap<String, Object> modelHashMap) {
        return finisherService.getGratitudeList(modelHashMap);
    }

    public Call<MyAchievementsListModel> getMyAchievevmentsList(HashMap<String, Object> modelHashMap) {
        return finisherService.getMyAchievevmentsList(modelHashMap);
    }

    /**
     * The gratitude, achievement and bucket add/update calls here send only the map. The
     * *WithPhoto variants further down instead send a RequestBody json part with an optional
     * picture part.
     */
    public Call<AddUpdateGratitudeModel> addUpdateGratitude(HashMap<String, Object> modelHashMap) {
        return finisherService.addUpdateGratitude(modelHashMap);
    }

    /**
     * addPhoto takes only a map and builds no multipart part, in contrast to
     * addPhotoMultipartWithProgress further down.
     */
    public Call<JsonObject> addPhoto(HashMap<String, Object> modelHashMap) {
        return finisherService.addPhoto(modelHashMap);
    }

    public Call<JsonObject> deleteVisionImage(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteVisionImage(modelHashMap);
    }

    public Call<JsonObject> addUpdateBucket(HashMap<String, Object> modelHashMap) {
        return finisherService.addUpdateBucket(modelHashMap);
    }

    /**
     * Single-item lookups: selectAchievement and selectGratitude return one
     * IndividualAchievementModel or IndividualGratitudeModel for the map they receive.
     */
    public Call<IndividualAchievementModel> selectAchievement(HashMap<String, Object> modelHashMap) {
        return finisherService.selectAchievement(modelHashMap);
    }

    public Call<IndividualGratitudeModel> selectGratitude(HashMap<String, Object> modelHashMap) {
        return finisherService.selectGratitude(modelHashMap);
    }

    public Call<AddUpdateMyAchievementModel> addUpdateAchievement(HashMap<String, Object> modelHashMap) {
        return finisherService.addUpdateAchievement(modelHashMap);
    }

    public Call<AddUpdateVisionBoardModel> addEditVisionBoard(HashMap<String, Object> modelHashMap) {
        return finisherService.addEditVisionBoard(modelHashMap);
    }

    /**
     * The delete calls for gratitude, bucket, achievement and body photo all return raw
     * JsonObject. deleteBodyPhotoById here and deleteBodyPhoto further down go to two different
     * proxy methods.
     */
    public Call<JsonObject> deleteGratitude(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteGratitude(modelHashMap);
    }

    public Call<JsonObject> deleteBucket(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteBucket(modelHashMap);
    }

    public Call<JsonObject> deleteAchievement(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteAchievement(modelHashMap);
    }

    public Call<JsonObject> deleteBodyPhotoById(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteBodyPhotoById(modelHashMap);
    }


    /**
     * getVision forwards to getVisionBoardApi. getVisionBoardApiNew calls a separate proxy method
     * with the same VisionBoardResponseModel type, so callers can switch between them without
     * changing response handling.
     */
    public Call<VisionBoardResponseModel> getVision(HashMap<String, Object> modelHashMap) {
        return finisherService.getVisionBoardApi(modelHashMap);
    }

    public Call<MyGoalListResponseModel> getGoalList(HashMap<String, Object> modelHashMap) {
        return finisherService.getGoalListApi(modelHashMap);
    }

    public Call<VisionBoardResponseModel> getVisionBoardApiNew(HashMap<String, Object> modelHashMap) {
        return finisherService.getVisionBoardApiNew(modelHashMap);
    }

    /**
     * setGoalOrderApi forwards to setGoalsOrderAPI. The rank-up and rank-down methods below
     * forward to changeGoalRankUp and changeGoalRankDown and share GoalRankChangeModelResponse
     * with deleteGoalApi.
     */
    public Call<JsonObject> setGoalOrderApi(HashMap<String, Object> modelHashMap) {
        return finisherService.setGoalsOrderAPI(modelHashMap);
    }
    public Call<ActionListModel> getActionListApi(HashMap<String, Object> modelHashMap) {
        return finisherService.getActionListApi(modelHashMap);
    }
    public Call<GoalRankChangeModelResponse> changeRankUp(HashMap<String, Object> modelHashMap) {
        return finisherService.changeGoalRankUp(modelHashMap);
    }
    public Call<GoalRankChangeModelResponse> changeRankDown(HashMap<String, Object> modelHashMap) {
        return finisherService.changeGoalRankDown(modelHashMap);
    }
    /**
     * deleteGoalApi and deleteGoal further down reach different proxy methods and return different
     * types, GoalRankChangeModelResponse and GetGoalSelectModel. Pick the one whose response the
     * caller parses.
     */
    public Call<GoalRankChangeModelResponse> deleteGoalApi(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteGoalApi(modelHashMap);
    }

    /**
     * Plain map pass-throughs with typed results QuestionGoalModel and GetCategoryModelREsponse.
     */
    public Call<QuestionGoalModel> getQuestion(HashMap<String, Object> modelHashMap) {
        return finisherService.getQuestion(modelHashMap);
    }
    public Call<GetCategoryModelREsponse> getCategory(HashMap<String, Object> modelHashMap) {
        return finisherService.getCategory(modelHashMap);
    }
    public Call<AddUpdateGoalSaveResponse> addUpdateGoalAPI(HashMap<String, Object> modelHashMap) {
        return finisherService.addUpdateGoalAPI(modelHashMap);
    }
    public Call<AddUpdateActionResponse> addUpdateActionAPI(HashMap<String, Object> modelHashMap) {
        return finisherService.addUpdateActionAPI(modelHashMap);
    }

    /**
     * The public name starts with geSet while the proxy method is getActionSelectAPI, and callers
     * must use the name as written here.
     */
    public Call<SetSelectActionVisionModel> geSetSelectActionVisionModelCall(HashMap<String, Object> modelHashMap) {
        return finisherService.getActionSelectAPI(modelHashMap);
    }
    public Call<GetGoalSelectModel> getGoalSelectAPI(HashMap<String, Object> modelHashMap) {
        return finisherService.getGoalSelectAPI(modelHashMap);
    }
    public Call<GetGoalSelectModel> deleteGoal(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteGoal(modelHashMap);
    }
    /**
     * deleteActionAPI returns the same SetSelectActionVisionModel type as the select call above
     * it.
     */
    public Call<SetSelectActionVisionModel> deleteActionAPI(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteActionAPI(modelHashMap);
    }



    public Call<BucketListModel> getBucketList(HashMap<String, Object> modelHashMap) {
        return finisherService.getBucketList(modelHashMap);
    }

    public Call<IndividualBucketListModel> getIndividualBucket(HashMap<String, Object> modelHashMap) {
        return finisherService.getIndividualBucket(modelHashMap);
    }

    public Call<BodyPicsPhotosModel> getBodyPhotos(HashMap<String, Object> modelHashMap) {
        return finisherService.getBodyPhotos(modelHashMap);
    }


    /**
     * Body tracking group: weight and measurement lists share BodyWeightTrackModel, top and pant
     * detail share ReferencePantModelTrack, and the deletes and saves share
     * DeleteTrackCompareModel, so one handler can serve each pair.
     */
    public Call<ChartModel> getChartData(HashMap<String, Object> modelHashMap) {
        return finisherService.getChartData(modelHashMap);
    }

    public Call<BodyWeightTrackModel> getBodyWeightTrack(HashMap<String, Object> modelHashMap) {
        return finisherService.getBodyWeightTrack(modelHashMap);
    }

    public Call<BodyWeightTrackModel> getBodyMeasurements(HashMap<String, Object> modelHashMap) {
        return finisherService.getBodyMeasurements(modelHashMap);
    }

    /**
     * Public names here start lower-case while the proxy methods start upper-case; for example,
     * bodyRefrencesTopDetail calls BodyRefrencesTopDetail. The spelling Refrence is kept as in the
     * interface.
     */
    public Call<ReferencePantModelTrack> bodyRefrencesTopDetail(HashMap<String, Object> modelHashMap) {
        return finisherService.BodyRefrencesTopDetail(modelHashMap);
    }

    public Call<ReferencePantModelTrack> bodyRefrencesPantDetail(HashMap<String, Object> modelHashMap) {
        return finisherService.BodyRefrencesPantDetail(modelHashMap);
    }

    public Call<DeleteTrackCompareModel> deleteRefrence(HashMap<String, Object> modelHashMap) {
        return finisherService.DeleteRefrence(modelHashMap);
    }

    public Call<DeleteTrackCompareModel> deleteBodyComposition(HashMap<String, Object> modelHashMap) {
        return finisherService.DeleteBodyComposition(modelHashMap);
    }

    public Call<BodyCompositionTrackSingle> getBodyWeightSingle(HashMap<String, Object> modelHashMap) {
        return finisherService.getBodyWeightSingle(modelHashMap);
    }

    /**
     * This public method begins with an upper-case letter and maps to the proxy's
     * BodyMeasurements, not to getBodyMeasurements above. It returns BodyCompositionTrackSingle
     * instead of BodyWeightTrackModel.
     */
    public Call<BodyCompositionTrackSingle> BodyMeasurementsSingle(HashMap<String, Object> modelHashMap) {
        return finisherService.BodyMeasurements(modelHashMap);
    }

    public Call<RefTopPantTrack> GetBodyRefrenceTop(HashMap<String, Object> modelHashMap) {
        return finisherService.GetBodyRefrenceTop(modelHashMap);
    }

    public Call<RefTopPantTrack> GetBodyRefrencePant(HashMap<String, Object> modelHashMap) {
        return finisherService.GetBodyRefrencePant(modelHashMap);
    }

    /**
     * Saves return DeleteTrackCompareModel, the same type as the two delete calls above, so one
     * response handler can serve saves and deletes.
     */
    public Call<DeleteTrackCompareModel> saveBodyWeight(HashMap<String, Object> modelHashMap) {
        return finisherService.SaveBodyWeight(modelHashMap);
    }

    public Call<DeleteTrackCompareModel> saveBodyMeasurements(HashMap<String, Object> modelHashMap) {
        return finisherService.SaveBodyMeasurements(modelHashMap);
    }

    public Call<DeleteTrackCompareModel> saveBodyRefrenceTop(HashMap<String, Object> modelHashMap) {
        return finisherService.SaveBodyRefrenceTop(modelHashMap);
    }

    public Call<DeleteTrackCompareModel> saveBodyRefrencePant(HashMap<String, Object> modelHashMap) {
        return finisherService.SaveBodyRefrencePant(modelHashMap);
    }

    /**
     * GetProfile keeps the upper-case name of its proxy method and returns the typed
     * GetProfileModel.
     */
    public Call<GetProfileModel> GetProfile(HashMap<String, Object> modelHashMap) {
        return finisherService.GetProfile(modelHashMap);
    }

    /**
     * squadNutritionSettingStep and updateNutrationStep are separate calls. updateNutrationStep is
     * spelled as in the interface.
     */
    public Call<JsonObject> squadNutritionSettingStep(HashMap<String, Object> modelHashMap) {
        return finisherService.squadNutritionSettingStep(modelHashMap);
    }

    public Call<JsonObject> updateTrialDate(HashMap<String, Object> modelHashMap) {
        return finisherService.updateTrialDate(modelHashMap);
    }

    /**
     * addFitbitDevice and saveGarminAuthToken are plain map pass-throughs. No device or token
     * value is stored by this class, so each call carries only what is in its map.
     */
    public Call<JsonObject> addFitbitDevice(HashMap<String, Object> modelHashMap) {
        return finisherService.addFitbitDevice(modelHashMap);
    }

    public Call<JsonObject> saveGarminAuthToken(HashMap<String, Object> modelHashMap) {
        return finisherService.saveGarminAuthToken(modelHashMap);
    }

    public Call<JsonObject> updateNutrationStep(HashMap<String, Object> modelHashMap) {
        return finisherService.updateNutrationStep(modelHashMap);
    }

    public Call<JsonObject> getUserflagValue(HashMap<String, Object> modelHashMap) {
        return finisherService.getUserflagValue(modelHashMap);
    }

    /**
     * Checklist and habit calls each go to their own proxy method. Only getSquadActionList and
     * getCheckList return typed models; the rest return raw JsonObject.
     */
    public Call<JsonObject> addHabitList(HashMap<String,Object> modelHashMap) {
        return finisherService.addHabitList(modelHashMap);
    }

    public Call<SquadActionAdminAddModel> getSquadActionList(HashMap<String,Object> modelHashMap) {
        return finisherService.getSquadActionList(modelHashMap);
    }

    public Call<JsonObject> changeChecklistFlag(HashMap<String,Object> modelHashMap) {
        return finisherService.changeChecklistFlag(modelHashMap);
    }

    public Call<JsonObject> deleteSquadCheckList(HashMap<String,Object> modelHashMap) {
        return finisherService.deleteSquadCheckList(modelHashMap);
    }

    public Call<JsonObject> editCheckList(HashMap<String,Object> modelHashMap) {
        return finisherService.editCheckList(modelHashMap);
    }

    public Call<JsonObject> addSquadCheckList(HashMap<String,Object> modelHashMap) {
        return finisherService.addSquadCheckList(modelHashMap);
    }

    public Call<GetCheckListModel> getCheckList(HashMap<String,Object> modelHashMap) {
        return finisherService.getCheckList(modelHashMap);
    }

    /**
     * The only request here without parameters. The country list comes back as a plain
     * List<Country>, not inside a wrapper model.
     */
    public Call<List<Country>> getCountryList() {
        return finisherService.getCountryList();
    }

    /**
     * getCityList and getSuburbList take a map and return plain lists, while getStateList below
     * takes a bare int countryId and returns a List<String>.
     */
    public Call<List<City>> getCityList(HashMap<String,Object> modelHashMap) {
        return finisherService.getCityList(modelHashMap);
    }
    public Call<List<Suburb>> getSuburbList(HashMap<String,Object> modelHashMap) {
        return finisherService.getSuburbList(modelHashMap);
    }
    /**
     * From here a few methods take a Gson JsonObject instead of a HashMap. The parameter is named
     * hashMap but is a JsonObject, and it is forwarded as given.
     */
    public Call<JsonObject> updateSuburb(JsonObject hashMap) {
        return finisherService.updateSuburb(hashMap);
    }
    /**
     * In-app purchase results and purchase error reports use separate proxy methods, and
     * inAppPurchase builds only its own request.
     */
    public Call<JsonObject> inAppPurchase(JsonObject hashMap) {
        return finisherService.inAppPurchase(hashMap);
    }
    public Call<JsonObject> inAppPurchaseErrorReport(JsonObject hashMap) {
        return finisherService.inAppPurchaseErrorReport(hashMap);
    }

    public Call<JsonObject> checkUserExistence(JsonObject hashMap) {
        return finisherService.checkUserExistence(hashMap);
    }

    /**
     * Reminder status has a single-item form and a list form; both take a map and return
     * JsonObject.
     */
    public Call<JsonObject> changeActionReminderStatusAPI(HashMap<String,Object> modelHashMap) {
        return finisherService.changeActionReminderStatusAPI(modelHashMap);
    }

    public Call<JsonObject> changeActionReminderStatusListAPI(HashMap<String,Object> modelHashMap) {
        return finisherService.changeActionReminderStatusListAPI(modelHashMap);
    }

    public Call<JsonObject> getConnectInfo(JsonObject hashMap) {
        return finisherService.getConnectInfo(hashMap);
    }

    /**
     * countryId is a primitive int, so it can never be null. Zero or negative values are forwarded
     * without any check.
     */
    public Call<List<String>> getStateList(int countryId) {
        return finisherService.getStateList(countryId);
    }

    /**
     * chnageDashboard keeps the spelling of its proxy method.
     */
    public Call<JsonObject> addRank(HashMap<String, Object> modelHashMap) {
        return finisherService.addRank(modelHashMap);
    }
    public Call<JsonObject> chnageDashboard(HashMap<String, Object> modelHashMap) {
        return finisherService.chnageDashboard(modelHashMap);
    }
    public Call<JsonObject> editFitbitData(HashMap<String, Object> modelHashMap) {
        return finisherService.editFitbitData(modelHashMap);
    }

    public Call<JsonObject> toggleFitbitflag(HashMap<String, Object> modelHashMap) {
        return finisherService.toggleFitbitflag(modelHashMap);
    }

    public Call<JsonObject> deleteMyWearable(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteMyWearable(modelHashMap);
    }

    public Call<IndividualSelectDairyModel> getDairySelectAPI(HashMap<String, Object> modelHashMap) {
        return finisherService.getDairySelectAPI(modelHashMap);
    }

    /**
     * getActivittyData is spelled as in the interface and returns FitbitGetActivityDataModel.
     */
    public Call<FitbitGetActivityDataModel> getActivittyData(HashMap<String, Object> modelHashMap) {
        return finisherService.getActivittyData(modelHashMap);
    }

    public Call<TodayPageModel> getAppHomePageValues(HashMap<String, Object> modelHashMap) {
        return finisherService.getAppHomePageValues(modelHashMap);
    }

    public Call<GetMyWearableModel> getMyWearable(HashMap<String,Object> modelHashMap) {
        return finisherService.getMyWearable(modelHashMap);
    }

    public Call<JsonObject> getTempGarminAuthToken(HashMap<String, Object> modelHashMap) {

        return finisherService.getTempGarminAuthToken(modelHashMap);
    }

    public Call<GetFitbitLeaderboardModel> getFitbitLeaderboard(HashMap<String, Object> modelHashMap) {

        return finisherService.getFitbitLeaderboard(modelHashMap);
    }

    public Call<JsonObject> addTrackData(HashMap<String, Object> modelHashMap) {
        return finisherService.addTrackData(modelHashMap);
    }

    public Call<JsonObject> deleteBodyPhoto(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteBodyPhoto(modelHashMap);
    }

    public Call<JsonObject> updateBodyPhoto(HashMap<String, Object> modelHashMap) {
        return finisherService.updateBodyPhoto(modelHashMap);
    }

    /**
     * activityHistoryModel forwards to getActivityHistory and shares the ActivityHistoryModel
     * result type with getSquadActivityData.
     */
    public Call<ActivityHistoryModel> activityHistoryModel(HashMap<String, Object> modelHashMap) {
        return finisherService.getActivityHistory(modelHashMap);
    }

    public Call<ActivityHistoryModel> getSquadActivityData(HashMap<String, Object> modelHashMap) {
        return finisherService.getSquadActivityData(modelHashMap);
    }

    public Call<JsonObject> deletedActivityData(HashMap<String, Object> modelHashMap) {
        return finisherService.deletedActivityData(modelHashMap);
    }

    /**
     * saveWater returns raw JsonObject while saveWaterdata below returns WaterDataAddModel. Both
     * take a map but call different proxy methods, and addWaterTrackerData further down is a third
     * path, based on JsonObject.
     */
    public Call<JsonObject> saveWater(HashMap<String, Object> hashReq) {
        return finisherService.saveWater(hashReq);
    }
    public Call<WelcomeModel> getSquadWelcomeData(HashMap<String, Object> modelHashMap){
        return  finisherService.getSquadWelcomeData(modelHashMap);
    }
    public Call<JsonObject> saveSquadWelcomeData(HashMap<String, Object> modelHashMap){
        return  finisherService.saveSquadWelcomeData(modelHashMap);
    }
    /**
     * Takes a typed NonRegisterUserModel body rather than a map.
     */
    public Call<JsonObject> registerNonSubscribedUser(NonRegisterUserModel nonRegisterUserModel){
        return  finisherService.registerNonSubscribedUser(nonRegisterUserModel);
    }

    public Call<WaterDataAddModel> getWaterdata(HashMap<String, Object> modelHashMap){
        return  finisherService.getWaterdata(modelHashMap);
    }
    public Call<WaterDataAddModel> saveWaterdata(HashMap<String, Object> modelHashMap){
        return  finisherService.saveWaterdata(modelHashMap);
    }
    /**
     * The weekly check view and the user habit list return their own typed models, while the habit
     * edit calls further down return raw JsonObject.
     */
    public Call<HabbitBuilderChecklistModel> getWeeklyCheckView(HashMap<String, Object> modelHashMap){
        return  finisherService.getWeeklyCheckView(modelHashMap);
    }
    public Call<HabbitBuilderAddActionModel> getUserHabitList(HashMap<String, Object> modelHashMap){
        return  finisherService.getUserHabitList(modelHashMap);
    }

    /**
     * Buddy lookup and request calls. findBuddyRequestExists returns raw JsonObject, so the caller
     * reads its fields by name.
     */
    public Call<AccountabilityBuddyListModel> getBuddyList(HashMap<String, Object> modelHashMap) {
        return finisherService.getBuddyList(modelHashMap);
    }
    public Call<JsonObject> updateBodyDataWithUnitPref(HashMap<String, Object> modelHashMap) {
        return finisherService.updateBodyDataWithUnitPref(modelHashMap);
    }

    public Call<JsonObject> findBuddyRequestExists(HashMap<String, Object> modelHashMap) {
        return finisherService.findBuddyRequestExists(modelHashMap);
    }
    public Call<GetFindBuddyRequestListModel> getFindBuddyRequestList(HashMap<String, Object> modelHashMap) {
        return finisherService.getFindBuddyRequestList(modelHashMap);
    }

    /**
     * Takes a typed AddUpdateFindBuddyDetailRequestModel. The photo variant
     * addUpdateFindBuddyRequestWithPhoto further down instead sends a JSON RequestBody with an
     * optional picture part.
     */
    public Call<JsonObject> addUpdateFindBuddyDetail(AddUpdateFindBuddyDetailRequestModel addUpdateFindBuddyDetailRequestModel) {
        return finisherService.addUpdateFindBuddyDetail(addUpdateFindBuddyDetailRequestModel);
    }

    public Call<JsonObject> saveToggleDailyCheck(HashMap<String, Object> modelHashMap) {
        return finisherService.saveToggleDailyCheck(modelHashMap);
    }

    /**
     * changePosition, toggleActive, deleteHabit and toggleVisible each build one request, and this
     * class does not batch them.
     */
    public Call<JsonObject> changePosition(HashMap<String, Object> modelHashMap) {
        return finisherService.changePosition(modelHashMap);

    }
    public Call<JsonObject> toggleActive(HashMap<String, Object> modelHashMap) {
        return finisherService.toggleActive(modelHashMap);

    }
    public Call<JsonObject> deleteHabit(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteHabit(modelHashMap);

    }
    public Call<JsonObject> toggleVisible(HashMap<String, Object> modelHashMap) {
        return finisherService.toggleVisible(modelHashMap);

    }
    public Call<JsonObject> friendRequestAccept(HashMap<String, Object> modelHashMap) {
        return finisherService.friendRequestAccept(modelHashMap);

    }
    /**
     * getPersonalChallenge and getMyPersonalChallenge share GetPersonalChallengeResponse, so the
     * same handler can parse both.
     */
    public Call<GetPersonalChallengeResponse> getPersonalChallenge(HashMap<String, Object> modelHashMap) {
        return finisherService.getPersonalChallenge(modelHashMap);

    }

    public Call<GetPersonalChallengeResponse> getMyPersonalChallenge(HashMap<String, Object> modelHashMap) {
        return finisherService.getMyPersonalChallenge(modelHashMap);
    }
    public Call<PersonalChallengeMembersModel> getParticipantsList(HashMap<String, Object> modelHashMap) {
        return finisherService.getParticipantsList(modelHashMap);

    }
    public Call<JsonObject> deleteMyChallenge(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteMyChallenge(modelHashMap);

    }
    public Call<JsonObject> toggleChallengeShareStatus(HashMap<String, Object> modelHashMap) {
        return finisherService.toggleChallengeShareStatus(modelHashMap);

    }

    /**
     * joinSquadChallenge and joinChallenge call different proxy methods with the same map
     * parameter, and the caller chooses which one applies.
     */
    public Call<JsonObject> joinSquadChallenge(HashMap<String, Object> modelHashMap) {
        return finisherService.joinSquadChallenge(modelHashMap);

    }

    public Call<JsonObject> joinChallenge(HashMap<String, Object> modelHashMap) {
        return finisherService.joinChallenge(modelHashMap);

    }
    public Call<JsonObject> togglePersonalChallengeTask(HashMap<String, Object> modelHashMap) {
        return finisherService.togglePersonalChallengeTask(modelHashMap);

    }
    public Call<JsonObject> updatePersonalChallengeReminder(HashMap<String, Object> modelHashMap) {
        return finisherService.updatePersonalChallengeReminder(modelHashMap);

    }
    public Call<PersonalChallengeCalenderGetModel> personalChallengeCalendarView(HashMap<String, Object> modelHashMap) {
        return finisherService.personalChallengeCalendarView(modelHashMap);

    }

    public Call<JsonObject> addPersonalChallenge(HashMap<String, Object> modelHashMap) {
        return finisherService.addPersonalChallenge(modelHashMap);

    }

    public Call<JsonObject> sendFriendRequest(HashMap<String, Object> modelHashMap) {
        return finisherService.sendFriendRequest(modelHashMap);

    }
    public Call<GetUserPaidStatusModel> getUserPaidStatusApi(HashMap<String, Object> modelHashMap) {
        return finisherService.getUserPaidStatusApi(modelHashMap);

    }

    /**
     * This class holds no session state between calls, so forgotPassword depends only on its map
     * and the base Retrofit setup.
     */
    public Call<JsonObject> forgotPassword(HashMap<String, Object> modelHashMap) {
        return finisherService.forgotPassword(modelHashMap);

    }
    public Call<JsonObject> toggleNotification(HashMap<String, Object> modelHashMap) {
        return finisherService.toggleNotification(modelHashMap);

    }

    public Call<JsonObject> deleteMyFriend(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteMyFriend(modelHashMap);

    }

    /**
     * All four forum list and search calls share ForumModel, so display code can treat their
     * results alike.
     */
    public Call<ForumModel> getForumList(HashMap<String, Object> modelHashMap) {
        return finisherService.getForumList(modelHashMap);

    }

    public Call<ForumModel> getSearchForum(HashMap<String, Object> modelHashMap) {
        return finisherService.getSearchForum(modelHashMap);

    }

    public Call<ForumModel> getSearchForumByTag(HashMap<String, Object> modelHashMap) {
        return finisherService.getSearchForumByTag(modelHashMap);
    }
    public Call<ForumModel> getMyForumList(HashMap<String, Object> modelHashMap) {
        return finisherService.getMyForumList(modelHashMap);
    }

    public Call<JsonObject> joinForum(HashMap<String, Object> modelHashMap) {
        return finisherService.joinForum(modelHashMap);
    }

    public Call<JsonObject> removeForum(HashMap<String, Object> modelHashMap) {
        return finisherService.removeForum(modelHashMap);
    }


    /**
     * Two addForum overloads: this one sends only the description RequestBody, and the next also
     * sends a list of multipart parts. addForumMultiPart further down reaches a third,
     * three-argument proxy overload named addForum.
     */
    public Call<JsonObject> addForum(@Part("description") RequestBody description) {

        return finisherService.addForum(description);
    }
    public Call<JsonObject> addForum(List<MultipartBody.Part> file,
                                     @Part("description") RequestBody description) {
        return finisherService.addForum(file, description);
    }

    /**
     * saveGoalVisionBoardStatementList maps to the proxy method UpdateVisionBoardStatement, while
     * goalVisionBoardStatementList below returns VisionStatementGetModel.
     */
    public Call<JsonObject> saveGoalVisionBoardStatementList(HashMap<String, Object> modelHashMap) {
        return finisherService.UpdateVisionBoardStatement(modelHashMap);
    }
    public Call<VisionStatementGetModel> goalVisionBoardStatementList(HashMap<String, Object> modelHashMap) {
        return finisherService.goalVisionBoardStatementList(modelHashMap);
    }


    /**
     * Builds the picture part without a null check, so fileBody must not be null here.
     * addEditVisionBoardWithPhoto and the other upload methods below accept null.
     */
    public Call<JsonObject> addPhotoMultipartWithProgress(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        MultipartBody.Part file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        // The timestamp is taken when this Call is built. The proxy method addPhotoMultipart
        // receives the part, the JSON body and that value.
        return  finisherService.addPhotoMultipart(file,json,System.currentTimeMillis());
    }

    /**
     * Same optional-picture pattern as addScore: a null fileBody yields a null file part, and the
     * request still carries json and the current time.
     */
    public Call<AddUpdateVisionBoardModel> addEditVisionBoardWithPhoto(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        MultipartBody.Part file = null;
        if (fileBody!=null) {
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        }

        return  finisherService.addEditVisionBoardWithPhoto(file,json,System.currentTimeMillis());
    }

    /**
     * Collects the optional picture into a list rather than a single part. With fileBody null the
     * list stays empty instead of being null, so the proxy always receives a non-null list.
     */
    public Call<AddUpdateVisionBoardModel> addEditVisionBoardWithPhotoMulti(ArrayList<String> returnValue, ProgressRequestBody fileBody, @Part("jsonString") RequestBody json) {
        // Final, and it only ever holds zero or one element: the picture part when fileBody is
        // present.
        final List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
        MultipartBody.Part file;
        if (fileBody!=null) {
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
            parts.add(file);
        }
        return  finisherService.addEditVisionBoardWithPhotoMulti(parts,json,System.currentTimeMillis());
    }

    /**
     * Goal add/update with an optional picture. It returns AddUpdateGoalSaveResponse, the same
     * type as the map-only addUpdateGoalAPI above.
     */
    public Call<AddUpdateGoalSaveResponse> addUpdateGoalAPIWithPhoto(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        MultipartBody.Part file = null;
        if (fileBody!=null) {
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        }

        return  finisherService.addUpdateGoalAPIWithPhoto(file,json,System.currentTimeMillis());
    }

    /**
     * Reaches the three-argument addForum proxy overload, distinct from the two overloads above
     * that take a description RequestBody.
     */
    public Call<JsonObject> addForumMultiPart(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        MultipartBody.Part file = null;
        if (fileBody!=null) {
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        }

        return  finisherService.addForum(file,json,System.currentTimeMillis());
    }

    /// add update bucket
    public Call<JsonObject> addUpdateBucketWithPhoto(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        // Bucket add/update with an optional picture. The map-only addUpdateBucket above returns
        // the same raw JsonObject type.
        MultipartBody.Part file = null;
        if (fileBody!=null) {
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        }
        return  finisherService.addUpdateBucketWithPhoto(file,json,System.currentTimeMillis());
    }

    /// add update find a buddy
    public Call<JsonObject> addUpdateFindBuddyRequestWithPhoto(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        // Same null-tolerant picture handling as the other *WithPhoto methods: a null fileBody
        // passes a null part.
        MultipartBody.Part file = null;
        if (fileBody!=null) {
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        }
        return  finisherService.addUpdateFindBuddyRequestWithPhoto(file,json,System.currentTimeMillis());
    }

    // manage profile

    public Call<JsonObject> manageProfileWithPhoto(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        // Profile changes with an optional photo. The response is a raw JsonObject, unlike
        // GetProfile above, which returns a typed GetProfileModel.
        MultipartBody.Part file = null;
        if (fileBody!=null) {
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        }
        return  finisherService.manageProfileWithPhoto(file,json,System.currentTimeMillis());
    }

    /// add update achievement

    public Call<AddUpdateMyAchievementModel> addUpdateAchievementWithPhoto(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        // Returns AddUpdateMyAchievementModel, the type also returned by the map-only
        // addUpdateAchievement, so both paths can share response handling.
        MultipartBody.Part file = null;
        if (fileBody!=null) {
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        }
        return  finisherService.addUpdateAchievementWithPhoto(file,json,System.currentTimeMillis());
    }
    /// add update Gratitude

    public Call<AddUpdateGratitudeModel> addUpdateGratitudeWithPhoto(ProgressRequestBody fileBody, @Part("jsonString") RequestBody json){
        // Returns AddUpdateGratitudeModel, matching the map-only addUpdateGratitude above.
        MultipartBody.Part file = null;
        if (fileBody!=null) {
            file = MultipartBody.Part.createFormData("picture", fileBody.getFileName(), fileBody);
        }
        return  finisherService.addUpdateGratitudeWithPhoto(file,json,System.currentTimeMillis());
    }

    // get food detail after scan

    public Call<JsonObject> getFoodDetailAfterScan(String value) {
        // Takes a single String value rather than a map and forwards it unchanged. No encoding or
        // checks are applied here.
        return  finisherService.getFoodDetailAfterScan(value);
    }

    // get question main
    public Call<QuestionMain> getQuestionMain(HashMap<String, Object> modelHashMap) {
        // getQuestionMain maps to the proxy method getUserQuestionnaireAttemptListMixedType and
        // returns QuestionMain.
        return finisherService.getUserQuestionnaireAttemptListMixedType(modelHashMap);
    }
    // create attempt
    public Call<CreateAttemptModel> addUpdateAttempt(HashMap<String, Object> modelHashMap) {
        return finisherService.addUpdateAttempt(modelHashMap);
    }

    //getUserQuestionnaireAttemptList

    public Call<GetUserQuestionnaireAttemptListModel> getUserQuestionnaireAttemptList(HashMap<String, Object> modelHashMap) {
        // Returns the typed GetUserQuestionnaireAttemptListModel. getQuestionMain above reaches a
        // differently named proxy method.
        return finisherService.getUserQuestionnaireAttemptList(modelHashMap);
    }

    //get cohen model
    public Call<GetCohenModel> getCohenModel(HashMap<String, Object> modelHashMap) {
        // getCohenModel returns a typed result, while saveCohen, saveRahe and saveHappyQuestion
        // below each save through their own proxy method and return raw JsonObject.
        return finisherService.getCohenModel(modelHashMap);
    }
    // save cohen model
    public Call<JsonObject> saveCohen(HashMap<String, Object> modelHashMap) {
        return finisherService.saveCohen(modelHashMap);
    }
    // save Rahe model
    public Call<JsonObject> saveRahe(HashMap<String, Object> modelHashMap) {
        return finisherService.saveRahe(modelHashMap);
    }
    // save Happy Question model
    public Call<JsonObject> saveHappyQuestion(HashMap<String, Object> modelHashMap) {
        return finisherService.saveHappyQuestion(modelHashMap);
    }
    // delete Question
    public Call<JsonObject> deleteQuestion(HashMap<String, Object> modelHashMap) {
        return finisherService.deleteQuestion(modelHashMap);
    }

    public Call<JsonObject> saveIwatchData(HashMap<String, Object> modelHashMap) {
        return finisherService.saveIwatchData(modelHashMap);
    }

    /**
     * getWaterLevel reads with a map, while addWaterTrackerData below takes a JsonObject and
     * forwards it to addUpdateWaterTracker.
     */
    public Call<GetWaterModel> getWaterLevel(HashMap<String, Object> modelHashMap) {
        return finisherService.getWaterLevel(modelHashMap);
    }

    public Call<AddUpdateWaterTrackResponse> addWaterTrackerData(JsonObject object) {
        return finisherService.addUpdateWaterTracker(object);
    }
    /**
     * Vitamin calls mix parameter types. getVitaminTask takes a HashMap named object and forwards
     * to getVitaminTasks, while the add, get, delete and update calls for user vitamins take a
     * JsonObject.
     */
    public Call<GetVitaminTask> getVitaminTask(HashMap<String, Object> object) {
        return finisherService.getVitaminTasks(object);
    }
    public Call<AddUpdateUserVitamin> addUpdateUserVitamin(JsonObject object) {
        return finisherService.addUpdateUserVitamin(object);
    }
    public Call<GetUserVitaminResponse> getUserVitaminResponse(JsonObject object) {
        return finisherService.getUserVitaminResponse(object);
    }
    /**
     * Forwards to the plural proxy method deleteVitamins.
     */
    public Call<JsonObject> deleteVitamin(JsonObject object) {
        return finisherService.deleteVitamins(object);
    }
    public Call<JsonObject> updateVitaminTask(JsonObject object) {
        return finisherService.updateVitaminTask(object);
    }
    public Call<GetStreakDataResponse> getStreakData(HashMap<String, Object> object) {
        return finisherService.getStreakData(object);
    }

    /**
     * setAppUsage takes a map and returns raw JsonObject.
     */
    public Call<JsonObject> setAppUsage(HashMap<String, Object> object) {
        return finisherService.setAppUsage(object);
    }

    /**
     * The call is built from the url string alone, so the caller must supply it complete. The
     * public name matches both the proxy method and the return type.
     */
    public Call<EdamamWeightApiModel> EdamamWeightApiModel(String appid, String appkey, String url) {

        return  finisherService.EdamamWeightApiModel(url);
    }

    /**
     * Forwards url to SearchNutrionX and parses the result into the same EdamamWeightApiModel type
     * as the method above.
     */
    public Call<EdamamWeightApiModel> SearchNutrionx(String appid, String appkey, String url) {

        return  finisherService.SearchNutrionX(url);
    }

    public Call<JsonObject> turnOffReminder(HashMap<String, Object> hashMap) {
        return finisherService.turnOffReminder(hashMap);
    }

    public Call<GetUserVitaminGroupsModel> getUserVitaminGroups(HashMap<String, Object> hashMap) {
        return finisherService.getUserVitaminGroups(hashMap);
    }

    /**
     * setGoalAmout takes a JsonObject and keeps the spelling of its proxy method.
     */
    public Call<JsonObject> setGoalAmout(JsonObject hashMap) {
        return finisherService.setGoalAmout(hashMap);
    }

    /**
     * The author message list, mark-read and unread-count calls are independent. This class does
     * not refresh the count after MarkMessageRead, so the caller must call GetUnreadCount again.
     */
    public Call<AuthorMessageModel> GetUserCourseMessagesByAuthors(HashMap<String, Object> modelHashMap) {
        return finisherService.GetUserCourseMessagesByAuthors(modelHashMap);
    }

    public Call<JsonObject> MarkMessageRead(HashMap<String, Object> modelHashMap) {
        return finisherService.MarkMessageRead(modelHashMap);
    }

    /**
     * GetUnreadCount forwards to GetUnreadMessageCountForUser.
     */
    public Call<JsonObject> GetUnreadCount(HashMap<String, Object> modelHashMap) {
        return finisherService.GetUnreadMessageCountForUser(modelHashMap);
    }

    /**
     * Like setAppUsage, setDuration forwards a map and returns raw JsonObject.
     */
    public Call<JsonObject> setDuration(HashMap<String, Object> modelHashMap) {
        return finisherService.setDuration(modelHashMap);
    }

}
