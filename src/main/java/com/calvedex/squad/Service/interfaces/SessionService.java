/*
 * Declares the Retrofit contract for the app's workout, meal-plan, food-tracking, shopping-list,
 * reward and mini-program server calls; Retrofit builds the implementation at runtime from the
 * annotations, so nothing here holds logic or state. Every method only returns a Call, and no
 * request goes out until the caller runs execute() or enqueue() on it; a Call can run once, so a
 * retry needs clone(). Paths without a leading slash resolve against the base URL of the Retrofit
 * instance that creates the service, while the @Url methods take the whole URL from the caller.
 * Most POST methods send a HashMap body whose keys must match the server's field names, which the
 * compiler cannot check. Several server paths are declared by more than one method with different
 * reply models, so the method chosen decides which fields of the same reply get mapped.
 */
package com.calvedex.squad.Service.interfaces;

import com.calvedex.squad.model.AddRewardModel;
import com.calvedex.squad.model.AvoidIngredientDieteryPrefrenceModel;
import com.calvedex.squad.model.CircuitListModel;
import com.calvedex.squad.model.DailySessionModel;
import com.calvedex.squad.model.DropDownSessionModel;
import com.calvedex.squad.model.ExerciseHistoryModel;
import com.calvedex.squad.model.GamificationModel;
import com.calvedex.squad.model.GetSquadCustomMealSessionModel;
import com.calvedex.squad.model.GetUserSquadMiniProgramDetailModel;
import com.calvedex.squad.model.HistoryListAnalyzeModel;
import com.calvedex.squad.model.MealFrequencyModel;
import com.calvedex.squad.model.MyDayDataModel;
import com.calvedex.squad.model.MyPlanDataModel;
import com.calvedex.squad.model.RewardModel;
import com.calvedex.squad.model.SearchEdamamModel;
import com.calvedex.squad.model.SesionHistoryModelNew;
import com.calvedex.squad.model.SessionOverViewModel;
import com.calvedex.squad.model.SquadUserAvoidIngredientModel;
import com.calvedex.squad.model.SwapModelForSession;
import com.calvedex.squad.model.TargetExerciseModel;
import com.calvedex.squad.model.WeightHistoryPlanModel;
import com.calvedex.squad.model.WeightSheetGetModel;
import com.calvedex.squad.model.mealprep.MealPrepFoodDetail;
import com.calvedex.squad.model.request.AddUpdateSquadSessionRequest;
import com.calvedex.squad.model.request.AvoidMealDataModel;
import com.calvedex.squad.model.response.AddSessionResponse;
import com.calvedex.squad.model.response.CircuitDetailsFromCircuitListModel;
import com.calvedex.squad.model.response.CircuitDetailsModel;
import com.calvedex.squad.model.response.CircuitListFromListModel;
import com.calvedex.squad.model.response.CountDoneModel;
import com.calvedex.squad.model.response.CustomNutritionPlanModel;
import com.calvedex.squad.model.response.DeleteTrackCompareModel;
import com.calvedex.squad.model.response.EditDailySessionModel;
import com.calvedex.squad.model.response.ExerciseRequestModel;
import com.calvedex.squad.model.response.ExerciseRequestModelPersonalise;
import com.calvedex.squad.model.response.FavouriteSessionModel;
import com.calvedex.squad.model.response.GetCircuitsForSquadModel;
import com.calvedex.squad.model.response.GetIngredientCategoryListModel;
import com.calvedex.squad.model.response.GetIngredientDetailsModel;
import com.calvedex.squad.model.response.GetIngredientList;
import com.calvedex.squad.model.response.GetIngredientUnitModel;
import com.calvedex.squad.model.response.GetIngredientsModel;
import com.calvedex.squad.model.response.GetJoiningDateModel;
import com.calvedex.squad.model.response.GetMealPlansModel;
import com.calvedex.squad.model.response.GetMealsModel;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.model.response.GetMyIngredientsModel;
import com.calvedex.squad.model.response.GetRecommendedMealPlanForUserModel;
import com.calvedex.squad.model.response.GetSessionList;
import com.calvedex.squad.model.response.GetShoppingIngredientCategoryModel;
import com.calvedex.squad.model.response.GetSquadCurrentProgram;
import com.calvedex.squad.model.response.GetSquadExercisePlanModel;
import com.calvedex.squad.model.response.GetSquadExerciseSessions;
import com.calvedex.squad.model.response.GetSquadMealPlanModel;
import com.calvedex.squad.model.response.GetSquadShoppingListModel;
import com.calvedex.squad.model.response.GetSquadUserActualMealListModel;
import com.calvedex.squad.model.response.GetSquadUserDataModel;
import com.calvedex.squad.model.response.GetSquadWorkoutSessionModel;
import com.calvedex.squad.model.response.GetStartDateOfNextProgramModel;
import com.calvedex.squad.model.response.GetUserCustomMealPlanModel;
import com.calvedex.squad.model.response.GetUserExercisePlanModel;
import com.calvedex.squad.model.response.GetUserMealClassifiedUserMapModel;
import com.calvedex.squad.model.response.GetUserMealFrequencyAbsoluteModel;
import com.calvedex.squad.model.response.GetUserMealVarietyModel;
import com.calvedex.squad.model.response.GetUserPersonalSessionModel;
import com.calvedex.squad.model.response.MealDetailsModel;
import com.calvedex.squad.model.response.MealMatchAddFoodModel;
import com.calvedex.squad.model.response.MealMatchIngredientModel;
import com.calvedex.squad.model.response.MealResponse;
import com.calvedex.squad.model.response.PersonalSessionEditModelResponse;
import com.calvedex.squad.model.response.PersonaliseCircuitEDitModelResponse;
import com.calvedex.squad.model.response.QuickEditCircuitResponseModel;
import com.calvedex.squad.model.response.ReplaceCircuitInExerciseSessionModel;
import com.calvedex.squad.model.response.RepsUnitModel;
import com.calvedex.squad.model.response.RestUnitModel;
import com.calvedex.squad.model.response.SaveSquadProgram;
import com.calvedex.squad.model.response.SavedMealPlanUsageListModel;
import com.calvedex.squad.model.response.SetProgramsSettingsModel;
import com.calvedex.squad.model.response.SetUpSquadUserSessionModel;
import com.calvedex.squad.model.response.ShowIndividualVideoModel;
import com.calvedex.squad.model.response.SquadDailyMealList;
import com.calvedex.squad.model.response.SquadGetMealSessionDetailModel;
import com.calvedex.squad.model.response.SquadMiniProgramMasterModel;
import com.calvedex.squad.model.response.SquadRecipeDetailModel;
import com.calvedex.squad.model.response.SquadUserActualMealIndividualModel;
import com.calvedex.squad.model.response.SquadUserSavedMealPlanListModel;
import com.calvedex.squad.model.response.SquadUserSessionCountListModel;
import com.calvedex.squad.model.response.SquadUserWorkoutSessionListModel;
import com.calvedex.squad.model.response.StartProgramModel;
import com.calvedex.squad.model.response.SubmitWorkResponse;
import com.calvedex.squad.model.response.ToggleModel;
import com.calvedex.squad.model.response.TrainOptionModel;
import com.calvedex.squad.model.response.UserFlagResponse;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit's create(SessionService.class) returns a proxy for this interface and reads each
 * method's annotations the first time that method is called, throwing IllegalArgumentException
 * then if they are invalid, so a bad annotation shows up at the first call rather than at startup.
 */
public interface SessionService {
    @Headers("Content-Type:application/json")
    @GET
    Call<TargetExerciseModel> getTargetExercise(@Url String SessionId);

    /**
     * The map is serialized by the Retrofit converter as the request body, and a null map throws
     * before any request is made. The same api/Exercise/GetExercises path is declared again by
     * getExerciseFromList with ExerciseRequestModelPersonalise, so to read the other shape of this
     * reply, call that method instead of changing this model.
     */
    @POST("api/Exercise/GetExercises")
    Call<ExerciseRequestModel> getExerciseList(@Body HashMap<String, Object> map);

    /**
     * The caller supplies the complete URL, so any query string the server needs must already be
     * part of that String; Retrofit adds nothing to it.
     */
    @GET
    Call<RepsUnitModel> getRepsUnit(@Url String url);

    /**
     * Works like getRepsUnit, differing only in the URL the caller passes and in parsing the reply
     * into RestUnitModel.
     */
    @GET
    Call<RestUnitModel> getRestUnit(@Url String url);

    /**
     * Whole URL from the caller again; the JSON Content-Type header goes out even though no body
     * is sent.
     */
    @Headers("Content-Type:application/json")
    @GET
    Call<GetSquadExercisePlanModel> getSquadExercisePlan(@Url String url);

    /**
     * The userid argument fills the {userid} segment, so "42" yields
     * api/values/SquadGetRecommendedMealPlanForUser/42; characters such as '/' or '?' in the value
     * are percent-encoded rather than splitting the path, and a null value throws when the request
     * is built.
     */
    @Headers("Content-Type:application/json")
    @GET("api/values/SquadGetRecommendedMealPlanForUser/{userid}")
    Call<GetRecommendedMealPlanForUserModel> getRecommendedMealPlanForUser(@Path("userid") String Userid);

    /**
     * The reply is parsed into GetUserExercisePlanModel; the URL, including any user id it needs,
     * is built entirely by the caller.
     */
    @Headers("Content-Type:application/json")
    @GET
    Call<GetUserExercisePlanModel> getUserExercisePlan(@Url String url);

    /**
     * The reply maps into ShowIndividualVideoModel; the body keys are free-form, so a misspelled
     * key reaches the server unnoticed.
     */
    @POST("api/exercise/GetExercise")
    Call<ShowIndividualVideoModel> getIndividualVideo(@Body HashMap<String, Object> map);

    //Exercise History
    @POST("api/Exercise/SquadSessionHistory")
    Call<ExerciseHistoryModel> squadSessionHistory(@Body HashMap<String, Object> map);

    //Session History
    @POST("api/Exercise/SquadExerciseSessionHistory")
    Call<SesionHistoryModelNew> squadExerciseSessionHistory(@Body HashMap<String, Object> map);

    //Day wise History in Session
    @Headers("Content-Type:application/json")
    @GET("api/values/GetWorkoutDetails")
    Call<SessionOverViewModel> sessionOverView(@QueryMap Map<String, Object> map);

    //EdamAm Search Api
    @POST("api/meal/SearchAllFood")
    Call<SearchEdamamModel> getEdamamSearch(@Body HashMap<String, Object> map);

    //Create Session
    @Headers("Content-Type:application/json")
    @POST("api/values/CreateUserPersonalSession")
    Call<SaveSquadProgram> createUserPersonalSession(@Body JsonObject requestBody);

    //Edit Session
    @Headers("Content-Type:application/json")
    @POST("api/values/SquadCreateUserPersonalSession")
    Call<SaveSquadProgram> squadCreateUserPersonalSession(@Body JsonObject requestBody);

    //History for Personalize Workout
    @Headers("Content-Type:application/json")
    @GET
    Call<GetUserPersonalSessionModel> getUserPersonalSession(@Url String url);

    //Change Category
    @POST("api/values/SquadSwapExerciseSession")
    Call<JsonObject> swapOrMoveSession(@Body HashMap<String, Object> map);

    //Delete Session
    @POST("api/exercise/DeleteSquadPersonalSessionOfUser")
    Call<JsonObject> deleteSquadPersonalSessionOfUser(@Body HashMap<String, Object> map);

    //Set Session Done
    @POST("api/exercise/SubmitWorkout")
    Call<SubmitWorkResponse> submitWorkout(@Body HashMap<String, Object> map);

    /**
     * userId fills the path segment, so "7" yields api/values/GetSquadUserData/7; the value is
     * percent-encoded, so a stray '/' stays inside the segment instead of adding a path level.
     */
    @Headers("Content-Type:application/json")
    @GET("api/values/GetSquadUserData/{userId}")
    Call<GetSquadUserDataModel> getSquadUserData(@Path("userId") String userId);

    //Create Meal Plan
    @POST("api/values/CreateSquadUserMealPlan")
    Call<JsonObject> createSquadUserMealPlan(@Body HashMap<String, Object> map);

    /**
     * The reply comes back as a raw JsonObject, so the caller reads fields by name and a missing
     * field appears only at runtime as a null or an exception.
     */
    @POST("api/meal/GenerateSquadUserMealPlans")
    Call<JsonObject> generateSquadUserMealPlans(@Body HashMap<String, Object> map);


    /**
     * getSquadMealPlanMealMatch posts to this same path but parses the reply as
     * MealMatchAddFoodModel; this method maps it to CustomNutritionPlanModel.
     */
    @POST("api/meal/GetSquadMealPlan")
    Call<CustomNutritionPlanModel> getSquadMealPlan(@Body HashMap<String, Object> map);

    /**
     * Shares GetMealsWithUserFlagsModel with getQuickMealsWithUserFlags, so one response handler
     * can serve both endpoints.
     */
    @POST("api/meal/GetMealsWithUserFlags")
    Call<GetMealsWithUserFlagsModel> getMealsWithUserFlags(@Body HashMap<String, Object> map);

    /**
     * Differs from getMealsWithUserFlags only in the server path; request and reply types are the
     * same.
     */
    @POST("api/meal/GetQuickMealsWithUserFlags")
    Call<GetMealsWithUserFlagsModel> getQuickMealsWithUserFlags(@Body HashMap<String, Object> map);


    /**
     * Reply maps into GetUserCustomMealPlanModel.
     */
    @POST("api/meal/GetUserCustomMealPlan")
    Call<GetUserCustomMealPlanModel> getUserCustomMealPlan(@Body HashMap<String, Object> map);

    /**
     * Reply maps into GetMealPlansModel.
     */
    @POST("api/meal/GetMealPlans")
    Call<GetMealPlansModel> getMealPlans(@Body HashMap<String, Object> map);

    /**
     * Reply maps into GetMealsModel.
     */
    @POST("api/meal/GetMeals")
    Call<GetMealsModel> getMeals(@Body HashMap<String, Object> map);

    //Mealpage
    // url : api/meal/GetMealDetails
    @Headers("Content-Type:application/json")
    @POST("api/meal/GetMealDetails")
    Call<MealResponse> getMealDetails(@Body JsonObject requestBody);

    /**
     * Parses into MealResponse like the JsonObject overload of getMealDetails above, but posts a
     * map to the separate GetMealDetailsBySize path.
     */
    @POST("api/meal/GetMealDetailsBySize")
    Call<MealResponse> getMealDetailsBySize(@Body HashMap<String, Object> map);

    // For Replace Circuit
    @POST("api/Exercise/ReplaceCircuitInExerciseSessionExercise")
    Call<ReplaceCircuitInExerciseSessionModel> replaceCircuit(@Body HashMap<String, Object> map);

    //For Swap Session
    //For replace Session
    @POST("api/Exercise/SetUpSquadUserSession")
    Call<SetUpSquadUserSessionModel> getSwappableSessions(@Body HashMap<String, Object> map);

    /**
     * Retrofit reports only HTTP-level success through Response.isSuccessful(); with a raw
     * JsonObject reply, any success or error flag in the body must be read by the caller.
     */
    @POST("api/Exercise/SwapSquadUserWorkoutSession")
    Call<JsonObject> swapSquadUserWorkoutSession(@Body HashMap<String, Object> map);


    /**
     * Raw JsonObject reply; the body map identifies what the server removes.
     */
    @POST("api/Exercise/DeleteSquadUserWorkoutSession")
    Call<JsonObject> deleteSquadUserWorkoutSession(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply; the map carries the session and done state the server expects.
     */
    @POST("api/Exercise/SetSquadUserWorkoutSessionIsDone")
    Call<JsonObject> setSquadUserWorkoutSessionIsDone(@Body HashMap<String, Object> map);

    /**
     * Reply maps into SquadUserWorkoutSessionListModel.
     */
    @POST("api/Exercise/GetSquadUserWorkoutSession")
    Call<SquadUserWorkoutSessionListModel> getSquadUserWorkoutSessionList(@Body HashMap<String, Object> map);

    /**
     * This is the only method here that takes AddUpdateSquadSessionRequest, so the body's field
     * names come from how the converter serializes that class rather than from map keys.
     */
    @POST("api/Exercise/AddUpdateSquadUserWorkoutSession")
    Call<JsonObject> addUpdateSquadUserWorkoutSession(@Body AddUpdateSquadSessionRequest request);

    //Quick Edit At Daily Session
    @POST("api/SquadDailySession/QuickEditDailySession")
    Call<QuickEditCircuitResponseModel> quickEditSquadDaily(@Body HashMap<String, Object> map);

    //Edit Circuit
    @POST("api/SquadDailySession/EditSquadDailySession")
    Call<EditDailySessionModel> editSquadDaily(@Body HashMap<String, Object> map);

    /**
     * Reply maps into PersonalSessionEditModelResponse.
     */
    @POST("api/SquadDailySession/SaveSquadEditUserExerciseSession")
    Call<PersonalSessionEditModelResponse> saveSquadEditUserExerciseSession(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json")
    @POST("api/SquadDailySession/GetDailySessionList")
    Call<DailySessionModel> getDailySession(@Body HashMap<String, Object> map);

    /**
     * Same request and reply types as getDailySession on a different path, so a caller can switch
     * endpoints without changing its parsing code.
     */
    @Headers("Content-Type:application/json")
    @POST("api/SquadDailySession/GetDailySessionListAbsolute")
    Call<DailySessionModel> getDailySessionNew(@Body HashMap<String, Object> map);

    //This Api For Swap And Move Session
    @POST("api/values/QuickSwapExerciseSession")
    Call<JsonObject> quickSwapExerciseSession(@Body HashMap<String, Object> map);

    /**
     * No paging parameters are declared here; any page or search values must be put in the map by
     * the caller, who also keeps track of which page comes next.
     */
    @POST("api/exercise/SearchExerciseSessionsPaginate")
    Call<GetSessionList> getSessionAndSearch(@Body HashMap<String, Object> map);

    @Headers("Content-Type:application/json")
    @GET("api/values/GetSquadExerciseSessions")
    Call<GetSquadExerciseSessions> getSquadExerciseSessions(@Query("userId") Integer userId, @Query("category") Integer category, @Query("sessionTypeId") String sessionTypeId, @Query("sessionFlowId") Integer sessionFlowId, @Query("isSquadSession") Boolean isSquadSession);

    //For Add Reward
    @POST("api/user/AddSquadUserAction")
    Call<AddRewardModel> AddRewardApi(@Body HashMap<String, Object> map);

    //GetUser Reward Point
    @POST("api/user/GetUserRewardPoints")
    Call<JsonObject> GetUserRewardPoints(@Body HashMap<String, Object> map);

    /**
     * Reply maps into GamificationModel.
     */
    @POST("api/user/GetSquadUserActionProfile")
    Call<GamificationModel> GetSquadUserActionProfile(@Body HashMap<String, Object> map);

    //Custom Reward
    @POST("api/user/GetSquadMoreRewards")
    Call<RewardModel> GetSquadMoreRewards(@Body HashMap<String, Object> map);

    //GetWorkout Session For Swap
    @Headers("Content-Type:application/json")
    @POST("api/SquadDailySession/GetWorkoutSessionsFromDate")
    Call<DropDownSessionModel> getWorkoutSessionFromDate(@Body HashMap<String, Object> map);

    //For Train Option
    @POST("api/SquadDailySession/SquadDailySessionSplit")
    Call<TrainOptionModel> getTrainOption(@Body HashMap<String, Object> map);

    //Exercise List (Personalize workout)
    // url :api/Exercise/GetExercises
    @POST("api/Exercise/GetExercises")
    Call<ExerciseRequestModelPersonalise> getExerciseFromList(@Body HashMap<String, Object> map);

    //circuit List (Personalize workout)
    // url : api/Exercise/GetCircuits
    @POST("api/exercise/GetCircuits")
    Call<CircuitListFromListModel> getCircuitListFromList(@Body HashMap<String, Object> map);

    //my Circuit List (Personalize Workout)
    @POST("api/exercise/GetMyCircuits")
    Call<CircuitListFromListModel> getMyCircuitListFromList(@Body HashMap<String, Object> map);

    /**
     * Posts to the squadexercise path but shares CircuitListFromListModel with the other
     * circuit-list calls above, so their results can feed the same list code.
     */
    @POST("api/squadexercise/GetSquadCircuitList")
    Call<CircuitListFromListModel> getMYCircuitList(@Body HashMap<String, Object> map);

    //my Circuit List (Search Circuit)
    @POST("api/exercise/GetCircuits")
    Call<CircuitListFromListModel> getSearchCircuit(@Body HashMap<String, Object> map);

    /**
     * Also replies with CircuitListFromListModel; search terms and filters go in the map.
     */
    @POST("api/Exercise/SearchCircuits")
    Call<CircuitListFromListModel> searchAdvanceCircuit(@Body HashMap<String, Object> map);

    //circuit Details (Personalize workout)
    @POST("api/exercise/GetCircuitDetails")
    Call<CircuitDetailsModel> getCircuitsDetails(@Body HashMap<String, Object> map);

    /**
     * Shares PersonaliseCircuitEDitModelResponse with squadAddCircuit, so edit and add results are
     * handled alike.
     */
    @POST("api/exercise/EditCircuitExercise")
    Call<PersonaliseCircuitEDitModelResponse> editCircuitExercise(@Body HashMap<String, Object> map);

    /**
     * Same reply model as editCircuitExercise on a squadexercise path.
     */
    @POST("api/squadexercise/SquadAddCircuit")
    Call<PersonaliseCircuitEDitModelResponse> squadAddCircuit(@Body HashMap<String, Object> map);

    //Show Circuit In Session
    // url: api/Exercise/GetCircuitDetails
    @POST("api/Exercise/GetCircuitDetails ")
    Call<CircuitDetailsFromCircuitListModel> getCircuitDetails(@Body HashMap<String, Object> map);

    //GetPrivate Circuit
    @Headers("Content-Type:application/json")
    @GET
    Call<CircuitListModel> getCircuitList(@Url String String);

    /**
     * Reply maps into AddSessionResponse.
     */
    @POST("api/Exercise/AddSession")
    Call<AddSessionResponse> addSession(@Body HashMap<String, Object> map);

    /**
     * WeightSheetGetModel is also the reply of getDailyWeightSheet, so a generated sheet and a
     * fetched one are read through the same class.
     */
    @POST("api/Exercise/AddGenerateSquadWeightSheet")
    Call<WeightSheetGetModel> addGenerateSquadWeightSheet(@Body HashMap<String, Object> map);

    //Mini Program
    @POST("api/SquadMiniProgram/StartProgram")
    Call<StartProgramModel> startProgram(@Body HashMap<String, Object> map);

    //save squad program api
    @POST("api/values/CreateSquadExercisePlan")
    Call<JsonObject> createSquadExercisePlan(@Body HashMap<String, Object> map);

    /**
     * SaveSquadProgram is the reply model of several unrelated writes: createUserPersonalSession,
     * squadCreateUserPersonalSession, createUserExercisePlan, updateUserRegistrationBodyData and
     * addUpateUserFlags, as well as this one.
     */
    @POST("api/values/SaveSquadProgram")
    Call<SaveSquadProgram> saveSquadProgram(@Body HashMap<String, Object> map);

    //for squad program
    @POST("api/values/GetSquadCurrentProgram")
    Call<GetSquadCurrentProgram> getSquadCurrentProgram(@Body HashMap<String, Object> map);

    /**
     * Reply maps into GetSquadMealPlanModel.
     */
    @POST("api/squadnourish/GetSquadMealPlanWithSettings")
    Call<GetSquadMealPlanModel> getSquadMealPlanMerge(@Body HashMap<String, Object> map);

    /**
     * Replies with SaveSquadProgram, like saveSquadProgram.
     */
    @POST("api/values/CreateUserExercisePlan")
    Call<SaveSquadProgram> createUserExercisePlan(@Body HashMap<String, Object> map);

    /**
     * The method name and the UpdateSquadUserBodyData path differ; callers find it by the method
     * name, the server sees only the path.
     */
    @POST("api/values/UpdateSquadUserBodyData")
    Call<SaveSquadProgram> updateUserRegistrationBodyData(@Body HashMap<String, Object> map);

    //add custom meal plan
    @POST("api/meal/CreateCustomMealPlan")
    Call<JsonObject> createCustomMealPlan(@Body HashMap<String, Object> map);

    //update meal for session
    @POST("api/meal/SquadUpdateMealForSession")
    Call<JsonObject> squadUpdateMealForSession(@Body HashMap<String, Object> map);

    /**
     * Multiple-entry counterpart of squadUpdateMealForSession; how the entries are laid out in the
     * map is up to the caller, as the interface fixes no structure.
     */
    @POST("api/meal/SquadMultipleUpdateMealForSession")
    Call<JsonObject> squadMultipleUpdateMealForSession(@Body HashMap<String, Object> map);

    //add ingredient
    @POST("api/nutrition/AddIngredient")
    Call<JsonObject> addIngredient(@Body HashMap<String, Object> map);

    //get ingredient list
    @POST("api/meal/GetIngredients")
    Call<GetIngredientList> getIngredientList(@Body HashMap<String, Object> map);

    //get ingredient category list
    @POST("api/nutrition/GetIngredientCategoryList")
    Call<GetIngredientCategoryListModel> getIngredientCategoryList(@Body HashMap<String, Object> map);

    //get meal details
    @POST("api/meal/GetMealDetails")
    Call<MealDetailsModel> getMealDetails(@Body HashMap<String, Object> map);

    //submit meal
    @POST("api/meal/SubmitMeal")
    Call<JsonObject> submitMeal(@Body HashMap<String, Object> map);

    //submit ingredient
    @POST("api/meal/SubmitIngredient")
    Call<JsonObject> submitIngredient(@Body HashMap<String, Object> map);

    //get my ingredient
    @POST("api/meal/GetMyIngredients")
    Call<GetMyIngredientsModel> getMyIngredients(@Body HashMap<String, Object> map);

    //add or update meal recipe with photo
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/meal/AddUpdateMealRecipeWithPhoto")
    Call<JsonObject> addUpdateMealRecipeMultiPart(@Part MultipartBody.Part part, @Part("jsonString") RequestBody jsonString, @Query("time") Long time);

    //squad_image upload
    @Headers("Accept: application/json")
    @Multipart
    @POST("api/nutrition/AddSquadUserActualMealWithPhoto")
    Call<GetSquadUserActualMealListModel> addSquadUserActualMealWithPhoto(@Part MultipartBody.Part part, @Part("jsonString") RequestBody jsonString, @Query("time") Long time);

    /**
     * Same GetSquadUserActualMealListModel reply as the photo variant above, but sends a body
     * instead of multipart parts, so no image travels with it.
     */
    @Headers("Content-Type:application/json")
    @POST("api/nutrition/AddSquadUserActualMeal")
    Call<GetSquadUserActualMealListModel> addSquadUserActualMeal(@Body HashMap<String, Object> map);

    /**
     * Paired with downMydayData on the SetSquadUserActualMealOrderDown path; both reply with raw
     * JsonObject, so the refreshed order must be fetched again or applied locally.
     */
    @POST("api/nutrition/SetSquadUserActualMealOrderUp")
    Call<JsonObject> upMydayData(@Body HashMap<String, Object> map);

    /**
     * Shares MyDayDataModel with getMyDayIngredientSquadUserActualMeal, so both results can drive
     * the same view code.
     */
    @POST("api/Nutrition/GetMyDaySquadUserActualMealCalories")
    Call<MyDayDataModel> getMyDayData(@Body HashMap<String, Object> map);

    /**
     * Same reply model as getMyDayData on a different path.
     */
    @POST("api/nutrition/GetMyDayIngredientSquadUserActualMeal")
    Call<MyDayDataModel> getMyDayIngredientSquadUserActualMeal(@Body HashMap<String, Object> map);

    /**
     * Reply maps into MyPlanDataModel.
     */
    @POST("api/meal/GetSquadMealPlanCalories")
    Call<MyPlanDataModel> getMyPlanData(@Body HashMap<String, Object> map);

    /**
     * Reply maps into GetSquadCustomMealSessionModel.
     */
    @POST("api/nutrition/GetSquadCustomMealSession")
    Call<GetSquadCustomMealSessionModel> getSquadCustomMealSession(@Body HashMap<String, Object> map);

    /**
     * Reply maps into MealFrequencyModel.
     */
    @POST("api/nutrition/GetFrequentMeals")
    Call<MealFrequencyModel> getFrequentMeals(@Body HashMap<String, Object> map);

    /**
     * Reply maps into GetSquadWorkoutSessionModel.
     */
    @POST("api/Exercise/GetSquadWorkoutSession")
    Call<GetSquadWorkoutSessionModel> getSquadWorkoutSession(@Body HashMap<String, Object> map);


    //Circuit
    @POST("api/squadexercise/GetCircuitsForSquad")
    Call<GetCircuitsForSquadModel> getCircuitsForSquadModel(@Body HashMap<String, Object> map);

    //MiniProgram
    @POST("api/SquadMiniProgram/GetUserSquadMiniProgramDetail")
    Call<GetUserSquadMiniProgramDetailModel> getUserSquadMiniProgramDetail(@Body HashMap<String, Object> map);

    /**
     * Reply maps into GetStartDateOfNextProgramModel.
     */
    @POST("api/SquadMiniProgram/GetStartDateOfNextProgram")
    Call<GetStartDateOfNextProgramModel> getStartDateOfNextProgram(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/SquadMiniProgram/StartProgramCourse")
    Call<JsonObject> startProgramCourse(@Body HashMap<String, Object> map);

    /**
     * Parses into GetUserSquadMiniProgramDetailModel, the same class as
     * getUserSquadMiniProgramDetail, though the server path differs.
     */
    @POST("api/SquadMiniProgram/GetSquadMiniProgramDetails")
    Call<GetUserSquadMiniProgramDetailModel> getSquadMiniProgramDetails(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/SquadMiniProgram/DeleteQueuedProgram")
    Call<JsonObject> deleteQueuedProgram(@Body HashMap<String, Object> map);

    /**
     * GetSquadShoppingListModel is shared with getSquadShoppingList and addSquadShoppingList, so
     * all three results can be rendered by the same list code.
     */
    @POST("api/squadnourish/GetSquadCustomShoppingListSettings")
    Call<GetSquadShoppingListModel> getSquadShoppingListCustom(@Body HashMap<String, Object> map);

    //shopping list
    @Headers("Content-Type:application/json")
    @POST("api/meal/GetSquadDailyMeal")
    Call<SquadDailyMealList> getSquadDailyMeal(@Body JsonObject map);

    /**
     * Same reply model as getSquadShoppingListCustom and addSquadShoppingList.
     */
    @POST("api/meal/GetShoppinglistDataWithSettings")
    Call<GetSquadShoppingListModel> getSquadShoppingList(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply; updateSquadShoppingNew posts to the separate UpdateSquadShoppingList
     * path.
     */
    @POST("api/meal/UpdateSquadShopping")
    Call<JsonObject> updateSquadShopping(@Body HashMap<String, Object> map);

    /**
     * squadGetMealSessionDetailAnother posts to this same path and parses the reply as
     * SquadRecipeDetailModel; this method maps it to SquadGetMealSessionDetailModel.
     */
    @POST("api/meal/SquadGetMealSessionDetail")
    Call<SquadGetMealSessionDetailModel> squadGetMealSessionDetail(@Body HashMap<String, Object> map);

    /**
     * Same path as squadGetMealSessionDetail but a different reply model, so only the fields named
     * in SquadRecipeDetailModel are filled.
     */
    @POST("api/meal/SquadGetMealSessionDetail")
    Call<SquadRecipeDetailModel> squadGetMealSessionDetailAnother(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/meal/UpdateSquadShoppingList")
    Call<JsonObject> updateSquadShoppingNew(@Body HashMap<String, Object> map);

    /**
     * Returns the shopping list model rather than a bare JsonObject, so the caller gets a parsed
     * list back from the add.
     */
    @POST("api/meal/AddSquadShoppingList")
    Call<GetSquadShoppingListModel> addSquadShoppingList(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/meal/RemoveSquadShoppingItem")
    Call<JsonObject> removeSquadShoppingItem(@Body HashMap<String, Object> map);


    /**
     * Shares GetSquadUserActualMealListModel with the ingredient variant below and with both
     * add-actual-meal calls.
     */
    @POST("api/nutrition/GetSquadUserActualMealList")
    Call<GetSquadUserActualMealListModel> getSquadUserActualMealListModelCall(@Body HashMap<String, Object> map);

    //meal vs ingredient
    @POST("api/nutrition/GetSquadUserActualMealIngredient")
    Call<GetSquadUserActualMealListModel> getSquadUserActualMealIngredientModelCall(@Body HashMap<String, Object> map);

    /**
     * Reply maps into SquadUserSavedMealPlanListModel.
     */
    @POST("api/squadnourish/GetSquadUserSavedMealPlan")
    Call<SquadUserSavedMealPlanListModel> getSquadUserSavedMealPlan(@Body HashMap<String, Object> map);

    //AddCustom Shopping List
    @POST("api/nutrition/AddCustomShoppingList")
    Call<JsonObject> addCustomShoppingList(@Body HashMap<String, Object> map);

    //Set Done
    @POST("api/squadexercise/CountSessionDone")
    Call<CountDoneModel> countSessionDone(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/values/SquadSwapPersonalExerciseSession")
    Call<JsonObject> squadSwapPersonalExerciseSession(@Body HashMap<String, Object> map);


    /**
     * The JSON Content-Type header overrides the converter's media type for this body; the reply
     * maps into SwapModelForSession.
     */
    @Headers("Content-Type:application/json")
    @POST("api/SquadDailySession/AddSwapCustomSession")
    Call<SwapModelForSession> addSwapCustomSession(@Body HashMap<String, Object> map);


    /**
     * Raw JsonObject reply.
     */
    @POST("api/Exercise/MoveSquadUserWorkoutSession")
    Call<JsonObject> moveSquadUserWorkoutSession(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply; the sets to add travel in the map.
     */
    @POST("api/Exercise/AddDailyWeightsheetSets")
    Call<JsonObject> addDailyWeightsheetSets(@Body HashMap<String, Object> map);

    /**
     * Posts to AddSquadSets although the method name mentions weightsheet; the server sees only
     * the path.
     */
    @POST("api/Exercise/AddSquadSets")
    Call<JsonObject> addDailyWeightsheetSetsForCustom(@Body HashMap<String, Object> map);

    /**
     * Posts to DeleteSquadSet, the counterpart of addDailyWeightsheetSetsForCustom.
     */
    @POST("api/Exercise/DeleteSquadSet")
    Call<JsonObject> deleteDailySquadSetForCustom(@Body HashMap<String, Object> map);

    /**
     * Posts to DeleteDailySquadSet, the counterpart of addDailyWeightsheetSets.
     */
    @POST("api/Exercise/DeleteDailySquadSet")
    Call<JsonObject> deleteDailySquadSet(@Body HashMap<String, Object> map);

    /**
     * Same WeightSheetGetModel reply as addGenerateSquadWeightSheet.
     */
    @POST("api/Exercise/GetDailyWeightSheet")
    Call<WeightSheetGetModel> getDailyWeightSheet(@Body HashMap<String, Object> map);

    /**
     * Reply maps into SquadMiniProgramMasterModel.
     */
    @POST("api/SquadMiniProgram/GetSquadMiniProgram")
    Call<SquadMiniProgramMasterModel> getSquadMiniProgram(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/SquadMiniProgram/CancelMiniProgram")
    Call<JsonObject> cancelMiniProgram(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/SquadMiniProgram/UpdateProgram")
    Call<JsonObject> updateProgram(@Body HashMap<String, Object> map);

    /**
     * The answer comes back as a raw JsonObject, so the caller reads the flag from it by field
     * name.
     */
    @POST("api/meal/IsMealNameExisting")
    Call<JsonObject> IsMealNameExisting(@Body HashMap<String, Object> map);

    /**
     * Reply maps into WeightHistoryPlanModel.
     */
    @POST("api/squadexercise/GetSquadUserWorkoutExercises")
    Call<WeightHistoryPlanModel> GetSquadUserWorkoutExercises(@Body HashMap<String, Object> map);


    // AddUpateUserFlags
    @POST("api/values/AddUpateUserFlags")
    Call<SaveSquadProgram> addUpateUserFlags(@Body HashMap<String, Object> map);

    //get Joining Date


    @POST("api/meal/GetSquadUserMealSessionJoiningDate")
    Call<GetJoiningDateModel> GetSquadUserMealSessionJoiningDate(@Body HashMap<String, Object> map);


    /**
     * Posts to the same AddUpateUserFlags path as addUpateUserFlags but returns a raw JsonObject
     * instead of SaveSquadProgram; pick this one when the reply is read by field name.
     */
    @POST("api/values/AddUpateUserFlags")
    Call<JsonObject> addUpdateUserFlags(@Body HashMap<String, Object> map);

    /**
     * The Userid argument fills {userId}, so "15" yields api/values/GetUserFlags/15; a null value
     * throws when the request is built.
     */
    @Headers("Content-Type:application/json")
    @GET("api/values/GetUserFlags/{userId}")
    Call<UserFlagResponse> getUserFlags(@Path("userId") String Userid);

    // avoid meal
    @POST("api/meal/AvoidMeal")
    Call<JsonObject> avoidMealToggle(@Body HashMap<String, Object> map);

    /**
     * The body is a typed AvoidMealDataModel, so its field names come from how the converter
     * serializes that class.
     */
    @POST("api/meal/AvoidMealData")
    Call<JsonObject> avoidMealToggleAll(@Body AvoidMealDataModel avoidMealDataModel);

    // Meal Preference
    @POST("api/values/SaveUserMealFrequency")
    Call<JsonObject> saveUserMealFrequency(@Body HashMap<String, Object> map);

    /**
     * Path-based lookup like getUserFlags; the user id fills the final segment.
     */
    @Headers("Content-Type:application/json")
    @GET("api/values/GetUserMealFrequencyAbsolute/{userId}")
    Call<GetUserMealFrequencyAbsoluteModel> getUserMealFrequencyAbsolute(@Path("userId") String Userid);

    /**
     * Same path pattern as getUserMealFrequencyAbsolute, parsed into GetUserMealVarietyModel.
     */
    @Headers("Content-Type:application/json")
    @GET("api/values/GetUserMealVariety/{userId}")
    Call<GetUserMealVarietyModel> getUserMealVariety(@Path("userId") String Userid);

    /**
     * The body type is GetUserMealVarietyModel.Obj, the nested class of the getUserMealVariety
     * reply model, so an Obj read from that reply can be changed and sent straight back.
     */
    @POST("api/values/SaveUserMealVariety")
    Call<JsonObject> saveUserMealVariety(@Body GetUserMealVarietyModel.Obj obj);

    /**
     * Shares GetUserMealClassifiedUserMapModel with saveUserMealVarietyWithMealClassification, so
     * the save returns the same shape this method fetches.
     */
    @POST("api/squadnourish/GetUserMealClassifiedUserMap")
    Call<GetUserMealClassifiedUserMapModel> getUserMealClassifiedUserMap(@Body HashMap<String, Object> map);

    /**
     * The reply uses the same model as getUserMealClassifiedUserMap, letting the caller refresh
     * its state from the save result.
     */
    @POST("api/squadnourish/SaveUserMealVarietyWithMealClassification")
    Call<GetUserMealClassifiedUserMapModel> saveUserMealVarietyWithMealClassification(@Body HashMap<String, Object> map);

    //Get Ingredient Details/IngredientID
    @POST("api/meal/GetIngredientDetails")
    Call<GetIngredientDetailsModel> getIngredientDetailsModel(@Body HashMap<String, Object> map);

    //MealMatch
    @POST("api/meal/GetSquadMealPlan")
    Call<MealMatchAddFoodModel> getSquadMealPlanMealMatch(@Body HashMap<String, Object> map);

    //MealMatch
    @POST("api/meal/GetIngredientDetails")
    Call<MealMatchIngredientModel> getIngredientDetails(@Body HashMap<String, Object> map);

    /**
     * Shares MealMatchIngredientModel with getIngredientDetails, though it posts to the
     * squadnourish path.
     */
    @POST("api/squadnourish/GetIngredientById")
    Call<MealMatchIngredientModel> getIngredientById(@Body HashMap<String, Object> map);

    //Squad Program
    @POST("api/SquadMiniProgram/CheckMiniProgramForNutrition")
    Call<SetProgramsSettingsModel> checkMiniProgramForNutrition(@Body HashMap<String, Object> map);

    /**
     * Same SetProgramsSettingsModel reply as checkMiniProgramForNutrition.
     */
    @POST("api/SquadMiniProgram/CheckMiniProgramForExercise")
    Call<SetProgramsSettingsModel> checkMiniProgramForExercise(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply, so any dates come back unparsed and must be read by field name.
     */
    @POST("api/SquadMiniProgram/GetDatesForResetNutritionPlan")
    Call<JsonObject> getDatesForResetNutritionPlan(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/SquadMiniProgram/ResetNutritionPlan")
    Call<JsonObject> resetNutritionPlan(@Body HashMap<String, Object> map);

    /**
     * Exercise counterpart of getDatesForResetNutritionPlan, also returning a raw JsonObject.
     */
    @POST("api/SquadMiniProgram/GetDatesForResetExercisePlan")
    Call<JsonObject> getDatesForResetExercisePlan(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/SquadMiniProgram/ResetExercisePlan")
    Call<JsonObject> resetExercisePlan(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/meal/GetUserRecipeByName")
    Call<JsonObject> GetUserRecipeByName(@Body HashMap<String, Object> map);

    /**
     * Reply maps into GetShoppingIngredientCategoryModel.
     */
    @POST("api/meal/GetShoppingIngredientCategory")
    Call<GetShoppingIngredientCategoryModel> getShoppingIngredientCategory(@Body HashMap<String, Object> map);

    /**
     * Reply maps into SavedMealPlanUsageListModel.
     */
    @POST("api/squadnourish/GetSavedMealPlanUsage")
    Call<SavedMealPlanUsageListModel> getSavedMealPlanUsage(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/squadnourish/UpdateSavedMealPlan")
    Call<JsonObject> updateSavedMealPlan(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/squadnourish/SwapSquadUserSavedMealPlanEntry")
    Call<JsonObject> swapSquadUserSavedMealPlanEntry(@Body HashMap<String, Object> map);

    /**
     * Reply maps into SquadUserAvoidIngredientModel.
     */
    @POST("api/squadnourish/GetSquadUserAvoidIngredientGroup")
    Call<SquadUserAvoidIngredientModel> getSquadUserAvoidIngredientGroup(@Body HashMap<String, Object> map);


    /**
     * Paired with removeAvoidIngredientGroup; both reply with raw JsonObject.
     */
    @POST("api/squadnourish/AvoidIngredientGroup")
    Call<JsonObject> avoidIngredientGroup(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/squadnourish/RemoveAvoidIngredientGroup")
    Call<JsonObject> removeAvoidIngredientGroup(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/squadnourish/SquadUserSavedMealPlan")
    Call<JsonObject> squadUserSavedMealPlan(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/squadnourish/DeleteSavedMealPlan")
    Call<JsonObject> deleteSavedMealPlan(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/nutrition/DeleteSquadUserActualMeal")
    Call<JsonObject> deleteMydayData(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/nutrition/SetSquadUserActualMealOrderDown")
    Call<JsonObject> downMydayData(@Body HashMap<String, Object> map);

    /**
     * Reply maps into SquadUserActualMealIndividualModel.
     */
    @POST("api/nutrition/GetSquadUserActualMeal")
    Call<SquadUserActualMealIndividualModel> getSquadUserActualMeal(@Body HashMap<String, Object> map);

    //GetIngredientsByName
    @POST("api/meal/GetIngredients")
    Call<GetIngredientsModel> getIngredients(@Body HashMap<String, Object> map);


    /**
     * Body-only variant of addUpdateMealRecipeMultiPart; no photo part is sent.
     */
    @POST("api/meal/AddUpdateMealRecipe")
    Call<JsonObject> addUpdateMealRecipe(@Body HashMap<String, Object> map);

    /**
     * Reply maps into MealPrepFoodDetail.
     */
    @POST("api/nutrition/GetFoodPrepIngredientMeal")
    Call<MealPrepFoodDetail> getFoodPrepIngredientMeal(@Body HashMap<String, Object> map);

    // avoid meal Dietry Prefernce
    @POST("api/meal/GetFoodPrepIngredients")
    Call<AvoidIngredientDieteryPrefrenceModel> getFoodPrepIngredientsApiCall(@Body HashMap<String, Object> map);

    //Search Ingrediant Model
    @POST("api/squadnourish/GetIngredientUnit")
    Call<GetIngredientUnitModel> getIngredientUnit(@Body HashMap<String, Object> map);


    // Meal Search History Api
    @POST("api/nutrition/SearchCalHistory")
    Call<HistoryListAnalyzeModel> searchCalHistoryApiCall(@Body HashMap<String, Object> map);

    // Meal Search wise Share Api
    @POST("api/nutrition/CalHistoryEmail")
    Call<JsonObject> shareCalHistoryEmailApiCall(@Body HashMap<String, Object> map);

    //Emoticon Share Api
    @POST("api/squadnourish/EmotionHistoryEmail")
    Call<JsonObject> emotionHistoryEmail(@Body JsonObject jsonObject);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/SquadExercise/SquadUpdateCircuitForIsDeleted")
    Call<JsonObject> squadUpdateCircuitForIsDeleted(@Body HashMap<String, Object> map);

    /**
     * Reply maps into ToggleModel.
     */
    @POST("api/squadexercise/FavoriteSessionToggle")
    Call<ToggleModel> favoriteSessionToggle(@Body HashMap<String, Object> map);

    /**
     * Reply maps into FavouriteSessionModel.
     */
    @POST("api/squadexercise/GetFavoriteSessionList")
    Call<FavouriteSessionModel> getFavoriteSessionList(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply despite the get prefix in the method name.
     */
    @POST("api/squadnourish/FavoriteMealToggle")
    Call<JsonObject> getFavoutiteMealToggle(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/Nutrition/SaveSquadUserSessionCount")
    Call<JsonObject> saveSquadUserSessionCount(@Body HashMap<String, Object> map);

    /**
     * Reply maps into SquadUserSessionCountListModel.
     */
    @POST("api/Nutrition/SquadUserSessionCountList")
    Call<SquadUserSessionCountListModel> squadUserSessionCountList(@Body HashMap<String, Object> map);

    // Delete Day wise Meal data
    @POST("api/meal/SquadRemoveUserMealSession")
    Call<DeleteTrackCompareModel> SquadRemoveUserMealSession(@Body HashMap<String, Object> map);

    /**
     * Shares DeleteTrackCompareModel with SquadRemoveUserMealSession.
     */
    @POST("api/meal/SquadRepeatMealNextWeek")
    Call<DeleteTrackCompareModel> SquadRepeatMealNextWeek(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/Exercise/SetSquadUserWorkoutSessionRepeatNextWeek")
    Call<JsonObject> setSquadUserWorkoutSessionRepeatNextWeek(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/Exercise/ResetExercisePlanForCurrentWeek")
    Call<JsonObject> resetExercisePlanForCurrentWeek(@Body HashMap<String, Object> map);

    /**
     * Raw JsonObject reply.
     */
    @POST("api/squadnourish/ResetMealPlanForSquadUserFromSavedPlan")
    Call<JsonObject> resetMealPlanForSquadUserFromSavedPlan(@Body HashMap<String, Object> map);


}
