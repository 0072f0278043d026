/*
 * Wraps a Retrofit-generated SessionService proxy so the app can reach its session, circuit,
 * meal-plan, shopping, ingredient, mini-program, weight-sheet and history endpoints through one
 * object built from a Context. The constructor creates the proxy once, and every public method
 * hands its arguments to one interface method and returns the resulting Call. None of these
 * methods touches the network; a request is sent only when the caller executes or enqueues the
 * returned Call. Two upload methods do extra work first: each wraps an optional file into a
 * multipart part named "picture" and adds the current time in milliseconds.
 */
package com.calvedex.squad.Service.impl;

import android.content.Context;

import com.calvedex.squad.Service.interfaces.SessionService;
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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Besides its constructor, the only superclass member this class calls is getRetrofit(). All other
 * behaviour is delegation, and the class keeps no state beyond the single proxy field.
 */
public class SessionServiceImpl extends ServiceSessionMain {
    /**
     * The proxy that every wrapper method calls. It is assigned once, in the constructor, and
     * never reassigned, so all calls on one instance share the same Retrofit configuration.
     */
    private SessionService sessionService;

    /**
     * Java runs super(context) before any other statement, so the parent has already been built
     * from this Context when getRetrofit() is read on the next line.
     */
    public SessionServiceImpl(Context context) {
        super(context);
        // Retrofit's create() returns a dynamic implementation of the SessionService interface.
        // Each new SessionServiceImpl builds its own proxy, while calls on one instance reuse it.
        sessionService = super.getRetrofit().create(SessionService.class);
    }

    /**
     * The map goes to the interface method sessionOverView, not to a method named after this
     * wrapper. Retrofit stores the argument reference and encodes it only when the Call runs, so
     * changing the map after this call but before execute or enqueue changes what is sent.
     */
    public Call<SessionOverViewModel> getSessionOverView(HashMap<String, Object> queryHm) {
        return sessionService.sessionOverView(queryHm);
    }

    /**
     * Shares DailySessionModel with getDailySessionNew below. The two differ only in which
     * interface method, and so which endpoint, receives the map.
     */
    public Call<DailySessionModel> getDailySession(HashMap<String, Object> modelHashMap) {
        return sessionService.getDailySession(modelHashMap);
    }

    /**
     * Use this or getDailySession according to the endpoint you need. Both parse into the same
     * model class, so the caller's response handling can stay the same.
     */
    public Call<DailySessionModel> getDailySessionNew(HashMap<String, Object> modelHashMap) {
        return sessionService.getDailySessionNew(modelHashMap);
    }

    /**
     * Delegates to editSquadDaily; the result type EditDailySessionModel differs from the
     * DailySessionModel that the two getters above return.
     */
    public Call<EditDailySessionModel> editSquadDailySession(HashMap<String, Object> modelHashMap) {
        return sessionService.editSquadDaily(modelHashMap);
    }

    /**
     * The caller supplies the whole url string, and it is passed through untouched. Whatever form
     * the interface method expects for it must be built before this call.
     */
    public Call<CircuitListModel> getCircuitList(String url) {
        return sessionService.getCircuitList(url);
    }

    public Call<ExerciseRequestModel> getExerciseList(HashMap<String, Object> modelHashMap) {
        return sessionService.getExerciseList(modelHashMap);
    }

    /**
     * Despite its get-style name, this calls quickEditSquadDaily and yields a
     * QuickEditCircuitResponseModel.
     */
    public Call<QuickEditCircuitResponseModel> getQuickEditList(HashMap<String, Object> modelHashMap) {
        return sessionService.quickEditSquadDaily(modelHashMap);
    }

    public Call<TrainOptionModel> getTrainOption(HashMap<String, Object> modelHashMap) {
        return sessionService.getTrainOption(modelHashMap);
    }


    public Call<ShowIndividualVideoModel> getIndividualVideo(HashMap<String, Object> modelHashMap) {

        return sessionService.getIndividualVideo(modelHashMap);
    }

    /**
     * Returns the current program as GetSquadCurrentProgram. saveSquadProgram below writes it back
     * and receives a SaveSquadProgram.
     */
    public Call<GetSquadCurrentProgram> getSquadCurrentProgram(HashMap<String, Object> modelHashMap) {

        return sessionService.getSquadCurrentProgram(modelHashMap);

    }

    /**
     * SaveSquadProgram is also the response type of createUserExercisePlan,
     * createUserPersonalSession, squadCreateUserPersonalSession, updateUserRegistrationBodyData
     * and addUpateUserFlags. All six share one reply model even though they hit different
     * endpoints.
     */
    public Call<SaveSquadProgram> saveSquadProgram(HashMap<String, Object> modelHashMap) {

        return sessionService.saveSquadProgram(modelHashMap);

    }

    /**
     * Like the other String-url methods here, the argument is the request target itself, not an id
     * placed into a template.
     */
    public Call<GetUserExercisePlanModel> getUserExercisePlan(String url) {

        return sessionService.getUserExercisePlan(url);

    }

    /**
     * Note the capitalised interface method name, AddRewardApi. The wrapper exposes it in lower
     * camel case.
     */
    public Call<AddRewardModel> addRewardApi(HashMap<String, Object> hashReq) {

        return sessionService.AddRewardApi(hashReq);

    }

    public Call<GetSquadExercisePlanModel> getSquadExercisePlan(String url) {

        return sessionService.getSquadExercisePlan(url);

    }


    public Call<TargetExerciseModel> getTargetExercise(String url) {

        return sessionService.getTargetExercise(url);

    }

    /**
     * Produces a SaveSquadProgram reply, while the squad variant createSquadExercisePlan below
     * returns a raw JsonObject that the caller must read field by field.
     */
    public Call<SaveSquadProgram> createUserExercisePlan(HashMap<String, Object> modelHashMap) {

        return sessionService.createUserExercisePlan(modelHashMap);

    }

    /**
     * The reply arrives as an untyped Gson JsonObject. Keys must be looked up by name and checked
     * for absence, because no model class validates them.
     */
    public Call<JsonObject> createSquadExercisePlan(HashMap<String, Object> modelHashMap) {

        return sessionService.createSquadExercisePlan(modelHashMap);

    }

    public Call<GetUserPersonalSessionModel> getUserPersonalSession(String url) {

        return sessionService.getUserPersonalSession(url);

    }
    /**
     * Accepts a prebuilt Gson JsonObject instead of a map. The caller is responsible for the whole
     * payload shape, since nothing here adds or checks fields.
     */
    public Call<SaveSquadProgram> createUserPersonalSession(JsonObject jsonObject) {

        return sessionService.createUserPersonalSession(jsonObject);

    }

    /**
     * Same JsonObject-in, SaveSquadProgram-out contract as createUserPersonalSession, but routed
     * to the squad-prefixed interface method.
     */
    public Call<SaveSquadProgram> squadCreateUserPersonalSession(JsonObject jsonObject) {

        return sessionService.squadCreateUserPersonalSession(jsonObject);

    }
    public Call<JsonObject> squadSwapPersonalExerciseSession(HashMap<String, Object> modelHashMap) {

        return sessionService.squadSwapPersonalExerciseSession(modelHashMap);

    }
    /**
     * This wrapper's name says delete, but it calls squadUpdateCircuitForIsDeleted. Whether a
     * circuit is removed or only flagged depends on the map contents and the server, not on this
     * code.
     */
    public Call<JsonObject> deletecircuit(HashMap<String, Object> modelHashMap) {

        return sessionService.squadUpdateCircuitForIsDeleted(modelHashMap);

    }
    public Call<JsonObject> deleteSquadPersonalSessionOfUser(HashMap<String, Object> modelHashMap) {

        return sessionService.deleteSquadPersonalSessionOfUser(modelHashMap);

    }
    public Call<SaveSquadProgram> updateUserRegistrationBodyData(HashMap<String, Object> modelHashMap) {

        return sessionService.updateUserRegistrationBodyData(modelHashMap);

    }

    /**
     * The five circuit-list wrappers starting here all return CircuitListFromListModel. A single
     * adapter can therefore render results from the plain, "my", search and advanced-search
     * endpoints.
     */
    public Call<CircuitListFromListModel> getCircuitListFromList(HashMap<String, Object> modelHashMap) {

        return sessionService.getCircuitListFromList(modelHashMap);

    }
    /**
     * Calls getMYCircuitList, spelled with capital MY. It is a separate interface method from
     * getMyCircuitListFromList below.
     */
    public Call<CircuitListFromListModel> getMYCircuitList(HashMap<String, Object> modelHashMap) {

        return sessionService.getMYCircuitList(modelHashMap);

    }

    public Call<CircuitListFromListModel> getMyCircuitListFromList(HashMap<String, Object> modelHashMap) {

        return sessionService.getMyCircuitListFromList(modelHashMap);

    }
    /**
     * Routes to getSearchCircuit. The similarly named getSearchCircuitList below uses
     * searchAdvanceCircuit instead, so the two names are easy to swap by mistake.
     */
    public Call<CircuitListFromListModel> getSearchResultCircuitList(HashMap<String, Object> modelHashMap) {

        return sessionService.getSearchCircuit(modelHashMap);

    }
    /**
     * Routes to searchAdvanceCircuit, not to a method named getSearchCircuitList.
     */
    public Call<CircuitListFromListModel> getSearchCircuitList(HashMap<String, Object> modelHashMap) {

        return sessionService.searchAdvanceCircuit(modelHashMap);

    }

    public Call<GetSessionList> getSessionAndSearch(HashMap<String, Object> modelHashMap) {

        return sessionService.getSessionAndSearch(modelHashMap);

    }

    /**
     * Calls getCircuitDetails and yields CircuitDetailsFromCircuitListModel. getCircuitsDetails
     * further down is a different endpoint returning CircuitDetailsModel.
     */
    public Call<CircuitDetailsFromCircuitListModel> getCircuitDetailsFromCircuitList(HashMap<String, Object> modelHashMap) {

        return sessionService.getCircuitDetails(modelHashMap);

    }

    public Call<SaveSquadProgram> addUpateUserFlags(HashMap<String, Object> modelHashMap) {

        return sessionService.addUpateUserFlags(modelHashMap);

    }

    public Call<SetUpSquadUserSessionModel> getSwappableSessions(HashMap<String, Object> modelHashMap) {

        return sessionService.getSwappableSessions(modelHashMap);

    }
    public Call<GetSquadUserDataModel> getSquadUserData(@Path("userId") String userId) {

        return sessionService.getSquadUserData(userId);

    }

    /**
     * The user id goes into the "userid" path slot declared on SessionService.
     */
    public Call<GetRecommendedMealPlanForUserModel> getRecommendedMealPlanForUser(@Path("userid") String userId) {

        return sessionService.getRecommendedMealPlanForUser(userId);

    }
    /**
     * Takes a map, unlike getRecommendedMealPlanForUser above, which takes a single user id
     * string.
     */
    public Call<GetUserCustomMealPlanModel> getUserCustomMealPlan(HashMap<String, Object> modelHashMap) {

        return sessionService.getUserCustomMealPlan(modelHashMap);

    }

    /**
     * One endpoint serves both swap and move. Which action runs is decided by the map contents the
     * caller builds.
     */
    public Call<JsonObject> swapOrMoveSession(HashMap<String, Object> modelHashMap) {

        return sessionService.swapOrMoveSession(modelHashMap);

    }

    public Call<JsonObject> quickSwapExerciseSession(HashMap<String, Object> modelHashMap) {

        return sessionService.quickSwapExerciseSession(modelHashMap);

    }



    public Call<GetMealPlansModel> getMealPlans(HashMap<String, Object> modelHashMap) {

        return sessionService.getMealPlans(modelHashMap);

    }

    /**
     * Replies with a raw JsonObject, as do most write operations in this class. Success must be
     * read from its fields by the caller.
     */
    public Call<JsonObject> setSquadUserWorkoutSessionRepeatNextWeek(HashMap<String, Object> modelHashMap) {

        return sessionService.setSquadUserWorkoutSessionRepeatNextWeek(modelHashMap);

    }

    public Call<JsonObject> createCustomMealPlan(HashMap<String, Object> modelHashMap) {

        return sessionService.createCustomMealPlan(modelHashMap);

    }
    public Call<JsonObject> createSquadUserMealPlan(HashMap<String, Object> modelHashMap) {

        return sessionService.createSquadUserMealPlan(modelHashMap);

    }

    /**
     * Reads one workout session as GetSquadWorkoutSessionModel. setSquadUserWorkoutSessionIsDone
     * below writes the done state and replies untyped.
     */
    public Call<GetSquadWorkoutSessionModel> getSquadWorkoutSession(HashMap<String, Object> modelHashMap) {

        return sessionService.getSquadWorkoutSession(modelHashMap);
    }
    public Call<JsonObject> setSquadUserWorkoutSessionIsDone(HashMap<String, Object> modelHashMap) {
        return sessionService.setSquadUserWorkoutSessionIsDone(modelHashMap);
    }
    /**
     * updateSquadShoppingNew below targets a separate interface method. Both take a map and return
     * JsonObject, so the compiler cannot catch a call to the wrong one.
     */
    public Call<JsonObject>updateSquadShopping(HashMap<String, Object> modelHashMap) {

        return sessionService.updateSquadShopping(modelHashMap);
    }


    /**
     * Although it sits among the shopping calls, it returns MealPrepFoodDetail from the mealprep
     * model package.
     */
    public Call<MealPrepFoodDetail>getFoodPrepIngredientMeal(HashMap<String, Object> modelHashMap) {

        return sessionService.getFoodPrepIngredientMeal(modelHashMap);
    }


    public Call<JsonObject>updateSquadShoppingNew(HashMap<String, Object> modelHashMap) {

        return sessionService.updateSquadShoppingNew(modelHashMap);
    }
    public Call<JsonObject> removeSquadShoppingItem(HashMap<String, Object> modelHashMap) {
        return sessionService.removeSquadShoppingItem(modelHashMap);
    }
    /**
     * Lists sessions as SquadUserWorkoutSessionListModel. The move, swap and delete wrappers below
     * operate on entries of this kind.
     */
    public Call<SquadUserWorkoutSessionListModel>getSquadUserWorkoutSessionList(HashMap<String, Object> modelHashMap) {

        return sessionService.getSquadUserWorkoutSessionList(modelHashMap);
    }
    /**
     * getSquadShoppingListCustom and addSquadShoppingList also return GetSquadShoppingListModel,
     * so an add reply can be handled like a fetched list.
     */
    public Call<GetSquadShoppingListModel>getSquadShoppingList(HashMap<String, Object> modelHashMap) {

        return sessionService.getSquadShoppingList(modelHashMap);
    }

    public Call<GetShoppingIngredientCategoryModel>getShoppingIngredientCategory(HashMap<String, Object> modelHashMap) {

        return sessionService.getShoppingIngredientCategory(modelHashMap);
    }

    /**
     * The wrapper's name starts with "gGet" while the interface method is
     * getSquadCustomMealSession. Callers must use the name exactly as written here.
     */
    public Call<GetSquadCustomMealSessionModel> gGetSquadCustomMealSession(HashMap<String, Object> hashReq) {
        return sessionService.getSquadCustomMealSession(hashReq);
    }
    public Call<JsonObject>addCustomShoppingList(HashMap<String, Object> hashReq) {
        return sessionService.addCustomShoppingList(hashReq);
    }

    public Call<SquadDailyMealList>getSquadDailyMeal(@Body JsonObject jsonObject) {
        return sessionService.getSquadDailyMeal(jsonObject);
    }

    /**
     * Overloaded with getMealDetails(HashMap) further down. The JsonObject form yields
     * MealResponse and the map form yields MealDetailsModel, and Java picks between them by the
     * argument's static type.
     */
    public Call<MealResponse>getMealDetails(@Body JsonObject jsonObject) {
        return sessionService.getMealDetails(jsonObject);
    }

    public Call<UserFlagResponse> getUserFlags(@Path("userId") String userId)
    {
        return sessionService.getUserFlags(userId);
    }

    /**
     * Despite the get prefix and its spelling, this calls getFavoutiteMealToggle and answers with
     * an untyped JsonObject.
     */
    public Call<JsonObject>getFavoutiteMealToggle(HashMap<String, Object> hashReq) {
        return sessionService.getFavoutiteMealToggle(hashReq);
    }


    /**
     * Pairs with removeAvoidIngredientGroup below. One endpoint adds an avoided group and the
     * other removes one; neither checks the map for duplicates.
     */
    public Call<JsonObject>avoidIngredientGroup(HashMap<String, Object> hashReq) {
        return sessionService.avoidIngredientGroup(hashReq);
    }

    public Call<JsonObject>removeAvoidIngredientGroup(HashMap<String, Object> hashReq) {
        return sessionService.removeAvoidIngredientGroup(hashReq);
    }

    /**
     * Returns MealResponse, the same type as the JsonObject overload of getMealDetails, so a
     * size-specific request can share that handler.
     */
    public Call<MealResponse>getMealDetailsBySize(HashMap<String, Object> hashReq) {
        return sessionService.getMealDetailsBySize(hashReq);
    }



    public Call<AvoidIngredientDieteryPrefrenceModel>getFoodPrepIngredientsApiCall(HashMap<String, Object> hashReq) {
        return sessionService.getFoodPrepIngredientsApiCall(hashReq);
    }


    /**
     * Fetches the user's avoided ingredient groups, the set that avoidIngredientGroup and
     * removeAvoidIngredientGroup modify.
     */
    public Call<SquadUserAvoidIngredientModel>getSquadUserAvoidIngredientGroup(HashMap<String, Object> hashReq) {
        return sessionService.getSquadUserAvoidIngredientGroup(hashReq);
    }

    public Call<GetUserMealFrequencyAbsoluteModel>getUserMealFrequencyAbsolute(@Path("userId") String userId) {
        return sessionService.getUserMealFrequencyAbsolute(userId);
    }


    public Call<GetUserMealVarietyModel>getUserMealVariety(@Path("userId") String userId) {
        return sessionService.getUserMealVariety(userId);
    }

    /**
     * The request payload is the nested Obj type from the response model GetUserMealVarietyModel.
     * A value read with getUserMealVariety can be edited and sent back in the same shape.
     */
    public Call<JsonObject>saveUserMealVariety(GetUserMealVarietyModel.Obj obj) {
        return sessionService.saveUserMealVariety(obj);
    }

    /**
     * Maps onto the capitalised interface method GetSquadUserMealSessionJoiningDate.
     */
    public Call<GetJoiningDateModel>getSquadUserMealSessionJoiningDate(HashMap<String, Object> hashReq) {
        return sessionService.GetSquadUserMealSessionJoiningDate(hashReq);
    }

    public Call<SquadGetMealSessionDetailModel>squadGetMealSessionDetail(HashMap<String, Object> hashReq) {
        return sessionService.squadGetMealSessionDetail(hashReq);
    }

    /**
     * Calls a second detail endpoint, squadGetMealSessionDetailAnother, which returns
     * SquadRecipeDetailModel rather than the SquadGetMealSessionDetailModel of the method above.
     */
    public Call<SquadRecipeDetailModel>squadGetMealSessionDetailAnother(HashMap<String, Object> hashReq) {
        return sessionService.squadGetMealSessionDetailAnother(hashReq);
    }

    /**
     * The only workout-session write here that takes a typed request object. move, swap and delete
     * below all take maps.
     */
    public Call<JsonObject>addUpdateSquadUserWorkoutSession(AddUpdateSquadSessionRequest addUpdateSquadSessionRequest) {
        return sessionService.addUpdateSquadUserWorkoutSession(addUpdateSquadSessionRequest);
    }
    public Call<JsonObject>moveSquadUserWorkoutSession(HashMap<String, Object> hashReq) {
        return sessionService.moveSquadUserWorkoutSession(hashReq);
    }
    public Call<JsonObject>swapSquadUserWorkoutSession(HashMap<String, Object> hashReq) {
        return sessionService.swapSquadUserWorkoutSession(hashReq);
    }
    public Call<JsonObject>deleteSquadUserWorkoutSession(HashMap<String, Object> hashReq) {
        return sessionService.deleteSquadUserWorkoutSession(hashReq);
    }

    public Call<GetSquadShoppingListModel>addSquadShoppingList(HashMap<String, Object> hashReq) {
        return sessionService.addSquadShoppingList(hashReq);
    }

    /**
     * The arguments are forwarded in this exact order. userId, category and sessionFlowId are all
     * Integer, so swapping two of them still compiles and silently sends wrong values. Because the
     * parameters are boxed, any of them may be null; how null is sent depends on the interface's
     * own annotations.
     */
    public Call<GetSquadExerciseSessions>getSquadExerciseSessions(@Query("userId")Integer userId, @Query("category")Integer category, @Query("sessionTypeId")String sessionTypeId, @Query("sessionFlowId")Integer sessionFlowId, @Query("isSquadSession")Boolean isSquadSession) {
        return sessionService.getSquadExerciseSessions(userId,category,sessionTypeId,sessionFlowId,isSquadSession);
    }

    public Call<GetUserMealClassifiedUserMapModel>getUserMealClassifiedUserMap(HashMap<String, Object> hashReq) {
        return sessionService.getUserMealClassifiedUserMap(hashReq);
    }

    /**
     * Saves the variety choices and replies with GetUserMealClassifiedUserMapModel, the same type
     * getUserMealClassifiedUserMap reads, so the caller can refresh its view from the save reply.
     */
    public Call<GetUserMealClassifiedUserMapModel>saveUserMealVarietyWithMealClassification(HashMap<String, Object> hashReq) {
        return sessionService.saveUserMealVarietyWithMealClassification(hashReq);
    }

    /**
     * Despite the getSquadMealPlan name, the reply type is CustomNutritionPlanModel.
     * getSquadMealPlanMerge below returns GetSquadMealPlanModel.
     */
    public Call<CustomNutritionPlanModel>getSquadMealPlan(HashMap<String, Object> hashReq) {
        return sessionService.getSquadMealPlan(hashReq);
    }
    /**
     * The interface method is SquadRemoveUserMealSession, with a capital S. Removal and
     * squadRepeatMealNextWeek share DeleteTrackCompareModel as their reply.
     */
    public Call<DeleteTrackCompareModel>squadRemoveUserMealSession(HashMap<String, Object> hashReq) {
        return sessionService.SquadRemoveUserMealSession(hashReq);
    }

    public Call<DeleteTrackCompareModel>squadRepeatMealNextWeek(HashMap<String, Object> hashReq) {
        return sessionService.SquadRepeatMealNextWeek(hashReq);
    }

    /**
     * This is the map overload of getMealDetails. Passing a bare null literal would not compile,
     * because both overloads would match.
     */
    public Call<MealDetailsModel> getMealDetails(HashMap<String, Object> hashReq) {
        return sessionService.getMealDetails(hashReq);
    }

    public Call<GetIngredientList> getIngredientList(HashMap<String, Object> hashReq) {
        return sessionService.getIngredientList(hashReq);
    }


    public Call<JsonObject>addUpdateMealRecipe(HashMap<String, Object> hashReq) {
        return sessionService.addUpdateMealRecipe(hashReq);
    }

    /**
     * The nutrition and exercise checks both return SetProgramsSettingsModel, so the same handler
     * can read either result.
     */
    public Call<SetProgramsSettingsModel>checkMiniProgramForNutrition(HashMap<String, Object> hashReq) {
        return sessionService.checkMiniProgramForNutrition(hashReq);
    }
    public Call<SetProgramsSettingsModel>checkMiniProgramForExercise(HashMap<String, Object> hashReq) {
        return sessionService.checkMiniProgramForExercise(hashReq);
    }

    /**
     * Capitalised like IsMealNameExisting below. Both reply with raw JsonObject, so an existence
     * check must be read from a named field.
     */
    public Call<JsonObject>GetUserRecipeByName(HashMap<String, Object> hashReq) {
        return sessionService.GetUserRecipeByName(hashReq);
    }

    public Call<JsonObject>IsMealNameExisting(HashMap<String, Object> hashReq) {
        return sessionService.IsMealNameExisting(hashReq);
    }

    public Call<JsonObject>squadUpdateMealForSession(HashMap<String, Object> hashReq) {
        return sessionService.squadUpdateMealForSession(hashReq);
    }
    public Call<JsonObject>squadMultipleUpdateMealForSession(HashMap<String, Object> hashReq) {
        return sessionService.squadMultipleUpdateMealForSession(hashReq);
    }
    /**
     * The saved-meal-plan wrappers from here to deleteSavedMealPlan all return untyped JsonObject.
     * Listing saved plans uses getSquadUserSavedMealPlan further down, which does have a model.
     */
    public Call<JsonObject>squadUserSavedMealPlan(HashMap<String, Object> hashReq) {
        return sessionService.squadUserSavedMealPlan(hashReq);
    }
    public Call<JsonObject>swapSquadUserSavedMealPlanEntry(HashMap<String, Object> hashReq) {
        return sessionService.swapSquadUserSavedMealPlanEntry(hashReq);
    }
    public Call<JsonObject>resetMealPlanForSquadUserFromSavedPlan(HashMap<String, Object> hashReq) {
        return sessionService.resetMealPlanForSquadUserFromSavedPlan(hashReq);
    }
    public Call<JsonObject>updateSavedMealPlan(HashMap<String, Object> hashReq) {
        return sessionService.updateSavedMealPlan(hashReq);
    }
    public Call<JsonObject>deleteSavedMealPlan(HashMap<String, Object> hashReq) {
        return sessionService.deleteSavedMealPlan(hashReq);
    }

    /**
     * Reads counts as SquadUserSessionCountListModel. saveSquadUserSessionCount below writes them
     * with an untyped reply.
     */
    public Call<SquadUserSessionCountListModel>squadUserSessionCountList(HashMap<String, Object> hashReq) {
        return sessionService.squadUserSessionCountList(hashReq);
    }

    public Call<GetSquadMealPlanModel>getSquadMealPlanMerge(HashMap<String, Object> hashReq) {
        return sessionService.getSquadMealPlanMerge(hashReq);
    }

    public Call<SquadUserSavedMealPlanListModel>getSquadUserSavedMealPlan(HashMap<String, Object> hashReq) {
        return sessionService.getSquadUserSavedMealPlan(hashReq);
    }

    public Call<SavedMealPlanUsageListModel>getSavedMealPlanUsage(HashMap<String, Object> hashReq) {
        return sessionService.getSavedMealPlanUsage(hashReq);
    }

    /**
     * Returns MealMatchAddFoodModel, which sits in a different model from the
     * MealMatchIngredientModel that getIngredientById and getIngredientDetails produce.
     */
    public Call<MealMatchAddFoodModel>getSquadMealPlanMealMatch(HashMap<String, Object> hashReq) {
        return sessionService.getSquadMealPlanMealMatch(hashReq);
    }

    public Call<JsonObject>saveSquadUserSessionCount(HashMap<String, Object> hashReq) {
        return sessionService.saveSquadUserSessionCount(hashReq);
    }
    public Call<JsonObject>generateSquadUserMealPlans(HashMap<String, Object> hashReq) {
        return sessionService.generateSquadUserMealPlans(hashReq);
    }

    public Call<GetMealsModel>getMeals(HashMap<String, Object> hashReq) {
        return sessionService.getMeals(hashReq);
    }

    public Call<JsonObject>saveUserMealFrequency(HashMap<String, Object> hashReq) {
        return sessionService.saveUserMealFrequency(hashReq);
    }


    /**
     * The quick variant below uses a separate interface method but the same
     * GetMealsWithUserFlagsModel, so results from either endpoint parse the same way.
     */
    public Call<GetMealsWithUserFlagsModel>getMealsWithUserFlags(HashMap<String, Object> hashReq) {
        return sessionService.getMealsWithUserFlags(hashReq);
    }
    public Call<GetMealsWithUserFlagsModel>getQuickMealsWithUserFlags(HashMap<String, Object> hashReq) {
        return sessionService.getQuickMealsWithUserFlags(hashReq);
    }

    public Call<GetIngredientDetailsModel>getIngredientDetailsModel(HashMap<String, Object> hashReq) {
        return sessionService.getIngredientDetailsModel(hashReq);
    }


    /**
     * addIngredient and submitIngredient call separate interface methods with identical map-in,
     * JsonObject-out signatures; they cannot be told apart by type.
     */
    public Call<JsonObject>addIngredient(HashMap<String, Object> hashReq) {
        return sessionService.addIngredient(hashReq);
    }

    public Call<JsonObject>submitIngredient(HashMap<String, Object> hashReq) {
        return sessionService.submitIngredient(hashReq);
    }


    public Call<GetIngredientUnitModel>getIngredientUnit(HashMap<String, Object> hashReq) {
        return sessionService.getIngredientUnit(hashReq);
    }

    public Call<GetIngredientCategoryListModel>getIngredientCategoryList(HashMap<String, Object> hashReq) {
        return sessionService.getIngredientCategoryList(hashReq);
    }
    public Call<GetMyIngredientsModel>getMyIngredients(HashMap<String, Object> hashReq) {
        return sessionService.getMyIngredients(hashReq);
    }

    public Call<GetIngredientsModel>getIngredients(HashMap<String, Object> hashReq) {
        return sessionService.getIngredients(hashReq);
    }

    /**
     * The single-meal toggle takes a map, while avoidMealToggleAll below takes a typed
     * AvoidMealDataModel request.
     */
    public Call<JsonObject>avoidMealToggle(HashMap<String, Object> hashReq) {
        return sessionService.avoidMealToggle(hashReq);
    }
    public Call<JsonObject>avoidMealToggleAll(AvoidMealDataModel avoidMealDataModel) {
        return sessionService.avoidMealToggleAll(avoidMealDataModel);
    }

    public Call<JsonObject>submitMeal(HashMap<String, Object> hashReq) {
        return sessionService.submitMeal(hashReq);
    }

    /**
     * Both unit lookups take a caller-built url string, like getCircuitList, and return their own
     * unit model.
     */
    public Call<RepsUnitModel> getRepsUnit(String url) {
        return sessionService.getRepsUnit(url);
    }

    public Call<RestUnitModel>getRestUnit(String url) {
        return sessionService.getRestUnit(url);
    }
    /**
     * Calls saveSquadEditUserExerciseSession and returns PersonalSessionEditModelResponse. The
     * circuit edits below use PersonaliseCircuitEDitModelResponse instead.
     */
    public Call<PersonalSessionEditModelResponse> saveSquadEditUserExerciseSession(HashMap<String, Object> modelHashMap) {
        return sessionService.saveSquadEditUserExerciseSession(modelHashMap);
    }

    public Call<PersonaliseCircuitEDitModelResponse> editCircuitExercise(HashMap<String, Object> modelHashMap) {
        return sessionService.editCircuitExercise(modelHashMap);

    }

    /**
     * Shares the PersonaliseCircuitEDitModelResponse reply type with editCircuitExercise, so an
     * added circuit can use the same response handling.
     */
    public Call<PersonaliseCircuitEDitModelResponse>squadAddCircuit(HashMap<String, Object> modelHashMap) {
        return sessionService.squadAddCircuit(modelHashMap);
    }
    public Call<ReplaceCircuitInExerciseSessionModel>replaceCircuit(HashMap<String, Object> modelHashMap) {
        return sessionService.replaceCircuit(modelHashMap);
    }

    public Call<GetCircuitsForSquadModel>getCircuitsForSquadModel(HashMap<String, Object> modelHashMap) {
        return sessionService.getCircuitsForSquadModel(modelHashMap);
    }

    /**
     * Note the plural getCircuitsDetails. It differs from getCircuitDetailsFromCircuitList above
     * in both endpoint and reply type.
     */
    public Call<CircuitDetailsModel>getCircuitsDetails(HashMap<String, Object> modelHashMap) {
        return sessionService.getCircuitsDetails(modelHashMap);
    }
    public Call<ExerciseRequestModelPersonalise>getExerciseFromList(HashMap<String, Object> modelHashMap) {
        return sessionService.getExerciseFromList(modelHashMap);
    }

    public Call<FavouriteSessionModel>getFavoriteSessionList(HashMap<String, Object> modelHashMap) {
        return sessionService.getFavoriteSessionList(modelHashMap);

    }
    public Call<AddSessionResponse>addSession(HashMap<String, Object> modelHashMap) {
        return sessionService.addSession(modelHashMap);

    }
    public Call<ToggleModel>favoriteSessionToggle(HashMap<String, Object> modelHashMap) {
        return sessionService.favoriteSessionToggle(modelHashMap);

    }


    /**
     * The mini-program calls from here on cover listing, start, queue, update and cancel. Apart
     * from their map arguments, nothing here enforces an order between them; any sequencing is up
     * to the caller and server.
     */
    public Call<SquadMiniProgramMasterModel>getSquadMiniProgram(HashMap<String, Object> modelHashMap) {
        return sessionService.getSquadMiniProgram(modelHashMap);

    }
    public Call<StartProgramModel>startProgram(HashMap<String, Object> modelHashMap) {
        return sessionService.startProgram(modelHashMap);

    }

    public Call<GetStartDateOfNextProgramModel>getStartDateOfNextProgram(HashMap<String, Object> modelHashMap) {
        return sessionService.getStartDateOfNextProgram(modelHashMap);

    }
    /**
     * startProgram above returns StartProgramModel, while this course variant replies with an
     * untyped JsonObject.
     */
    public Call<JsonObject>startProgramCourse(HashMap<String, Object> modelHashMap) {
        return sessionService.startProgramCourse(modelHashMap);
    }

    public Call<JsonObject>deleteQueuedProgram(HashMap<String, Object> modelHashMap) {
        return sessionService.deleteQueuedProgram(modelHashMap);
    }

    public Call<JsonObject>updateProgram(HashMap<String, Object> modelHashMap) {
        return sessionService.updateProgram(modelHashMap);
    }

    public Call<JsonObject>cancelMiniProgram(HashMap<String, Object> modelHashMap) {
        return sessionService.cancelMiniProgram(modelHashMap);
    }


    /**
     * The date lookups for exercise and nutrition resets return raw JsonObject, as do the reset
     * calls that follow them.
     */
    public Call<JsonObject>getDatesForResetExercisePlan(HashMap<String, Object> modelHashMap) {
        return sessionService.getDatesForResetExercisePlan(modelHashMap);
    }
    /**
     * The capitalised GetSquadUserWorkoutExercises is forwarded under the same capitalised name
     * and returns WeightHistoryPlanModel.
     */
    public Call<WeightHistoryPlanModel>GetSquadUserWorkoutExercises(HashMap<String, Object> modelHashMap) {
        return sessionService.GetSquadUserWorkoutExercises(modelHashMap);
    }

    public Call<JsonObject>getDatesForResetNutritionPlan(HashMap<String, Object> modelHashMap) {
        return sessionService.getDatesForResetNutritionPlan(modelHashMap);
    }
    public Call<JsonObject>resetExercisePlan(HashMap<String, Object> modelHashMap) {
        return sessionService.resetExercisePlan(modelHashMap);
    }

    public Call<JsonObject>resetNutritionPlan(HashMap<String, Object> modelHashMap) {

        return sessionService.resetNutritionPlan(modelHashMap);
    }


    public Call<CountDoneModel>countSessionDone(HashMap<String, Object> modelHashMap) {
        return sessionService.countSessionDone(modelHashMap);
    }
    public Call<SubmitWorkResponse>submitWorkout(HashMap<String, Object> modelHashMap) {
        return sessionService.submitWorkout(modelHashMap);
    }
    /**
     * Calls its own interface method, resetExercisePlanForCurrentWeek, which is separate from the
     * general resetExercisePlan above.
     */
    public Call<JsonObject>resetExercisePlanForCurrentWeek(HashMap<String, Object> modelHashMap) {
        return sessionService.resetExercisePlanForCurrentWeek(modelHashMap);
    }

    /**
     * getMyDayIngredientSquadUserActualMeal below also returns MyDayDataModel, so both can feed
     * the same My Day screen code.
     */
    public Call<MyDayDataModel>getMyDayData(HashMap<String, Object> modelHashMap) {
        return sessionService.getMyDayData(modelHashMap);
    }
    public Call<MealFrequencyModel>getFrequentMeals(HashMap<String, Object> modelHashMap) {
        return sessionService.getFrequentMeals(modelHashMap);
    }
    public Call<MyDayDataModel>getMyDayIngredientSquadUserActualMeal(HashMap<String, Object> modelHashMap) {
        return sessionService.getMyDayIngredientSquadUserActualMeal(modelHashMap);
    }

    /**
     * addSquadUserActualMeal and the photo upload further down return this same
     * GetSquadUserActualMealListModel, so an add reply can be shown like a fetched list.
     */
    public Call<GetSquadUserActualMealListModel>getSquadUserActualMealListModelCall(HashMap<String, Object> modelHashMap) {
        return sessionService.getSquadUserActualMealListModelCall(modelHashMap);
    }

    public Call<GetSquadUserActualMealListModel>getSquadUserActualMealIngredientModelCall(HashMap<String, Object> modelHashMap) {
        return sessionService.getSquadUserActualMealIngredientModelCall(modelHashMap);
    }

    /**
     * getIngredientDetails right below returns the same MealMatchIngredientModel from a different
     * interface method.
     */
    public Call<MealMatchIngredientModel>getIngredientById(HashMap<String, Object> modelHashMap) {
        return sessionService.getIngredientById(modelHashMap);
    }
    public Call<MealMatchIngredientModel>getIngredientDetails(HashMap<String, Object> modelHashMap) {
        return sessionService.getIngredientDetails(modelHashMap);
    }
    public Call<SquadUserActualMealIndividualModel>getSquadUserActualMeal(HashMap<String, Object> modelHashMap) {
        return sessionService.getSquadUserActualMeal(modelHashMap);
    }


    public Call<GetSquadUserActualMealListModel>addSquadUserActualMeal(HashMap<String, Object> modelHashMap) {
        return sessionService.addSquadUserActualMeal(modelHashMap);
    }

    public Call<MyPlanDataModel>getMyPlanData(HashMap<String, Object> modelHashMap) {
        return sessionService.getMyPlanData(modelHashMap);
    }

    /**
     * deleteMydayData, downMydayData and upMydayData are three endpoints with identical
     * signatures. Only the method called decides the action.
     */
    public Call<JsonObject>deleteMydayData(HashMap<String, Object> modelHashMap) {
        return sessionService.deleteMydayData(modelHashMap);
    }

    public Call<JsonObject>downMydayData(HashMap<String, Object> modelHashMap) {
        return sessionService.downMydayData(modelHashMap);
    }

    public Call<JsonObject>upMydayData(HashMap<String, Object> modelHashMap) {
        return sessionService.upMydayData(modelHashMap);
    }

    /**
     * Forwards to GetSquadMoreRewards even though this wrapper is named getGamificationReward.
     */
    public Call<RewardModel>getGamificationReward(HashMap<String, Object> modelHashMap) {
        return sessionService.GetSquadMoreRewards(modelHashMap);
    }
    /**
     * Forwards to GetSquadUserActionProfile, whose reply is GamificationModel.
     */
    public Call<GamificationModel>getGamificationProfile(HashMap<String, Object> modelHashMap) {
        return sessionService.GetSquadUserActionProfile(modelHashMap);
    }

    public Call<GetSquadShoppingListModel> getSquadShoppingListCustom(HashMap<String, Object> modelHashMap) {
        return sessionService.getSquadShoppingListCustom(modelHashMap);
    }
    /**
     * Reads a weight sheet. addGenerateSquadWeightSheet below returns the same
     * WeightSheetGetModel, so the generated sheet can replace the one on screen.
     */
    public Call<WeightSheetGetModel>getDailyWeightSheet(HashMap<String, Object> modelHashMap) {
        return sessionService.getDailyWeightSheet(modelHashMap);
    }

    public Call<WeightSheetGetModel>addGenerateSquadWeightSheet(HashMap<String, Object> modelHashMap) {
        return sessionService.addGenerateSquadWeightSheet(modelHashMap);
    }
    public Call<JsonObject>addDailyWeightsheetSets(HashMap<String, Object> modelHashMap) {
        return sessionService.addDailyWeightsheetSets(modelHashMap);
    }

    /**
     * The custom variants of adding and deleting sets use their own interface methods, separate
     * from the plain ones beside them.
     */
    public Call<JsonObject>addDailyWeightsheetSetsForCustom(HashMap<String, Object> modelHashMap) {
        return sessionService.addDailyWeightsheetSetsForCustom(modelHashMap);
    }

    public Call<JsonObject> deleteDailySquadSet(HashMap<String, Object> modelHashMap) {
        return sessionService.deleteDailySquadSet(modelHashMap);
    }
    public Call<JsonObject> deleteDailySquadSetForCustom(HashMap<String, Object> modelHashMap) {
        return sessionService.deleteDailySquadSetForCustom(modelHashMap);
    }



    /**
     * squadSessionHistory returns ExerciseHistoryModel, while squadExerciseSessionHistory below
     * returns SesionHistoryModelNew.
     */
    public Call<ExerciseHistoryModel> squadSessionHistory(HashMap<String, Object> modelHashMap) {
        return sessionService.squadSessionHistory(modelHashMap);
    }
    public Call<SesionHistoryModelNew> squadExerciseSessionHistory(HashMap<String, Object> modelHashMap) {
        return sessionService.squadExerciseSessionHistory(modelHashMap);
    }

    public Call<JsonObject> addUpdateMealRecipeMultiPart(ProgressRequestBody mFile , @Part("jsonString") RequestBody data) {
        // part starts as null so that a null mFile leaves nothing to attach. In that case the
        // interface method receives null for the image argument.
        MultipartBody.Part part= null;
        if (mFile!=null){
            // createFormData names the field "picture" and uses mFile's own file name. mFile must
            // therefore be a RequestBody for this overload, and its getFileName() result becomes
            // the multipart filename.
            part=MultipartBody.Part.createFormData("picture",mFile.getFileName(),mFile);
        }

        // The timestamp is taken when this method runs, not when the Call is executed. A Call kept
        // and enqueued later, or cloned for a retry, still carries the original value.
        return sessionService.addUpdateMealRecipeMultiPart(part,data, System.currentTimeMillis());
    }


    /**
     * Shares the whole contract of addUpdateMealRecipeMultiPart above: null mFile means no
     * "picture" part, and data is forwarded as-is.
     */
    public Call<GetSquadUserActualMealListModel> addSquadUserActualMealWithPhoto(ProgressRequestBody mFile , @Part("jsonString") RequestBody data) {
        MultipartBody.Part part= null;
        if (mFile!=null){
            part=MultipartBody.Part.createFormData("picture",mFile.getFileName(),mFile);
        }

        // Like the recipe upload, the time in milliseconds is captured at build time and passed as
        // the third argument.
        return sessionService.addSquadUserActualMealWithPhoto(part,data, System.currentTimeMillis());
    }


    /**
     * The interface method is getWorkoutSessionFromDate, singular, while this wrapper's name is
     * plural.
     */
    public Call<DropDownSessionModel> getWorkoutSessionsFromDate(HashMap<String, Object> queryHm) {
        return sessionService.getWorkoutSessionFromDate(queryHm);
    }

    public Call<SwapModelForSession> addSwapCustomSession(HashMap<String, Object> queryHm) {
        return sessionService.addSwapCustomSession(queryHm);
    }
 /**
  * Keeps the capitalised name of the interface method it forwards to and replies with raw
  * JsonObject.
  */
 public Call<JsonObject>  GetUserRewardPoints(HashMap<String, Object> hashReq) {
        return sessionService.GetUserRewardPoints(hashReq);
    }




    /**
     * Returns SearchEdamamModel, the only model here named after the Edamam food search service.
     */
    public Call<SearchEdamamModel>getEdamamSearch(HashMap<String, Object> hashReq) {
        return sessionService.getEdamamSearch(hashReq);
    }

    public Call<HistoryListAnalyzeModel>searchCalHistoryApiCall(HashMap<String, Object> hashReq) {
        return sessionService.searchCalHistoryApiCall(hashReq);
    }

    /**
     * Replies with raw JsonObject, like emotionHistoryEmail below. Any delivery status must be
     * read from the JSON by name.
     */
    public Call<JsonObject>shareCalHistoryEmailApiCall(HashMap<String, Object> hashReq) {
        return sessionService.shareCalHistoryEmailApiCall(hashReq);
    }
    public Call<JsonObject> emotionHistoryEmail(@Body JsonObject jsonObject) {
        return sessionService.emotionHistoryEmail(jsonObject);
    }

    /**
     * Shares GetUserSquadMiniProgramDetailModel with getSquadMiniProgramDetails below. The two
     * reach different interface methods, so pick by endpoint rather than by result type.
     */
    public Call<GetUserSquadMiniProgramDetailModel> getUserSquadMiniProgramDetail(HashMap<String, Object> hashReq)
    {
        return sessionService.getUserSquadMiniProgramDetail(hashReq);
    }

    public Call<GetUserSquadMiniProgramDetailModel> getSquadMiniProgramDetails(HashMap<String, Object> hashReq)
    {
        return sessionService.getSquadMiniProgramDetails(hashReq);
    }


}
