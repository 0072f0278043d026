// Part of the stand-in back-end (see StubServer): the meal match food diary and its analysis. The items a user logs
// are kept in "mealmatchActual" (one object per item, with the day in DateAdded as yyyy-MM-dd); the day's plan is the
// member's meal sessions of that day ("meal_sessions", see NutritionEndpoints) with their recipes, and the food database
// search (the back-end proxies it) comes from "mealmatchFoods", seeded from stubs/seed/mealmatch.json. Saved analyses
// are kept in "mealmatchSearches", sent e-mails in "mealmatchEmails", the meal variety in "mealVariety" and the
// standard/no-measure split in "mealClassification".
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MealMatchEndpoints {

    private static final int SEARCH_PAGE_SIZE = 5;
    private static final String[] EMOTIONS = {"IsAnxious", "IsBored", "IsDepressed", "IsAngry", "IsUpset", "IsTired",
            "IsBadAboutMyself", "IsStressed", "IsHappy", "IsEnergizedAndFocused", "IsPositive"};

    static void register(StubServer s) {
        s.on("abbbc", "api/meal/GetSquadMealPlanCalories", r -> plan(s, r.param("UserId"), day(r.param("Datetime"))));
        s.on("abbbc", "api/Nutrition/GetMyDaySquadUserActualMealCalories", r -> myDay(s, r.param("UserId"), day(r.param("Datetime")), false));
        s.on("abbbc", "api/nutrition/GetMyDayIngredientSquadUserActualMeal", r -> myDay(s, r.param("UserId"), day(r.param("Datetime")), true));

        s.on("abbbc", "api/nutrition/AddSquadUserActualMeal", r -> addMeal(s, r.param("UserId"), r.body()));
        s.on("abbbc", "api/nutrition/AddSquadUserActualMealWithPhoto", r -> {
            String json = r.param("jsonString");
            JsonObject body = json == null ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
            String userId = body.has("UserId") ? body.get("UserId").getAsString() : null;
            return addMeal(s, userId, body);
        });
        s.on("abbbc", "api/nutrition/GetSquadUserActualMeal", r -> {
            JsonObject item = own(s, r.param("UserId"), r.param("Id"));
            JsonObject out = new JsonObject();
            out.addProperty("Id", r.param("Id"));
            out.add("SquadUserActualMeal", item);
            return out;
        });
        s.on("abbbc", "api/nutrition/DeleteSquadUserActualMeal", r -> {
            JsonObject item = own(s, r.param("UserId"), r.param("Id"));
            if (item != null) {
                s.store.list("mealmatchActual").remove(item);
            }
            return success(item != null, "No such item.");
        });
        s.on("abbbc", "api/nutrition/SetSquadUserActualMealOrderUp", r -> move(s, r.param("UserId"), r.param("Id"), -1));
        s.on("abbbc", "api/nutrition/SetSquadUserActualMealOrderDown", r -> move(s, r.param("UserId"), r.param("Id"), 1));
        s.on("abbbc", "api/nutrition/GetFrequentMeals", r -> frequentMeals(s, r.param("UserId"), r.param("FromDate")));
        s.on("abbbc", "api/meal/SearchAllFood", r -> searchFood(s, r));

        s.on("abbbc", "api/nutrition/SearchCalHistory", r -> calHistory(s, r.param("UserId"), r.param("FromDate"), r.param("ToDate")));
        s.on("abbbc", "api/nutrition/CalHistoryEmail", r -> email(s, "CalHistory", r.body()));
        s.on("abbbc", "api/squadnourish/EmotionHistoryEmail", r -> email(s, "EmotionHistory", r.body()));

        s.on("abbbc", "api/squadnourish/GetMealSearch", r -> mealSearch(s, r.body(), false));
        s.on("abbbc", "api/squadnourish/GetIngredientSearch", r -> mealSearch(s, r.body(), true));
        s.on("abbbc", "api/squadnourish/GetEmotionSearch", r -> emotionSearch(s, r.body()));
        s.on("abbbc", "api/squadnourish/GetSavedAnalysingSearchList", r -> {
            JsonObject out = success(true, null);
            JsonArray list = new JsonArray();
            for (JsonObject o : s.store.find("mealmatchSearches", "UserId", r.param("UserId"))) list.add(o);
            out.add("SavedAnalysingSearchList", list);
            return out;
        });
        s.on("abbbc", "api/squadnourish/SaveAnalysingSearch", r -> {
            JsonObject search = r.body().deepCopy();
            if (search.get("SearchName") == null || search.get("SearchName").getAsString().trim().isEmpty()) {
                return success(false, "A search name is required.");
            }
            search.remove("Key");
            search.addProperty("Id", 0);
            s.store.add("mealmatchSearches", "Id", search);
            return success(true, null);
        });
        s.on("abbbc", "api/squadnourish/DeleteSavedAnalysingSearch", r -> {
            int removed = 0;
            for (JsonObject o : s.store.find("mealmatchSearches", "Id", r.param("Id"))) {
                if (o.get("UserId").getAsString().equals(r.param("UserId"))) {
                    s.store.list("mealmatchSearches").remove(o);
                    removed++;
                }
            }
            return success(removed > 0, "No such search.");
        });

        s.on("squad", "api/GetWaterData", r -> waterData(s, r.param("UserId"), day(r.param("WaterIntakeDate")), 0));
        s.on("squad", "api/SaveWaterData", r -> {
            int amount = r.param("WaterTrackAmount") == null ? 0 : (int) Double.parseDouble(r.param("WaterTrackAmount"));
            return waterData(s, r.param("UserId"), day(r.param("WaterIntakeDate")), amount);
        });

        for (JsonObject user : s.store.list("users")) {
            String id = user.get("ABBBCOnlineUserId").getAsString();
            s.on("abbbc", "api/values/GetUserMealVariety/" + id, r -> {
                JsonObject out = success(true, null);
                out.add("Obj", variety(s, id));
                return out;
            });
        }
        s.on("abbbc", "api/values/SaveUserMealVariety", r -> saveVariety(s, r.body()));
        s.on("abbbc", "api/squadnourish/GetUserMealClassifiedUserMap", r -> {
            JsonObject out = success(true, null);
            out.add("MealClassifiedUserMapObj", classification(s, r.param("UserId")));
            return out;
        });
        s.on("abbbc", "api/squadnourish/SaveUserMealVarietyWithMealClassification", r -> {
            JsonObject variety = r.body().getAsJsonObject("MealVariety");
            if (variety == null || !variety.has("UserId")) {
                return success(false, "MealVariety is required.");
            }
            saveVariety(s, variety);
            JsonObject out = success(true, null);
            JsonObject classified = r.body().getAsJsonObject("MealClassification");
            if (classified != null) {
                JsonObject stored = classification(s, variety.get("UserId").getAsString());
                for (String f : new String[]{"StandardMeal", "NoMeasure"}) {
                    if (classified.has(f)) stored.add(f, classified.get(f));
                }
                out.add("MealClassifiedUserMapObj", stored);
            }
            return out;
        });
    }

    /** The first ten characters of a date ("2024-05-01T00:00:00" gives "2024-05-01"); "" when none. */
    private static String day(String date) {
        return date == null ? "" : date.length() > 10 ? date.substring(0, 10) : date;
    }

    private static JsonObject success(boolean ok, String error) {
        JsonObject out = new JsonObject();
        out.addProperty("Success", ok);
        out.addProperty("ErrorMessage", ok ? null : error);
        return out;
    }

    private static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static List<JsonObject> meals(StubServer s, String userId, String day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.store.find("mealmatchActual", "UserId", userId)) {
            if (day == null || day(o.get("DateAdded").getAsString()).equals(day)) list.add(o);
        }
        list.sort(Comparator.comparingDouble(o -> num(o, "MealOrder")));
        return list;
    }

    private static JsonObject own(StubServer s, String userId, String id) {
        for (JsonObject o : s.store.find("mealmatchActual", "Id", id)) {
            if (o.get("UserId").getAsString().equals(userId)) return o;
        }
        return null;
    }

    /** The plan of a day: the user's meal sessions of that day, each with its recipe, and the day's totals. */
    private static JsonObject plan(StubServer s, String userId, String day) {
        JsonObject out = success(true, null);
        JsonArray sessions = new JsonArray();
        double energy = 0, protein = 0, carb = 0, fat = 0;
        for (JsonObject p : s.store.find("meal_sessions", "UserId", userId)) {
            JsonObject recipe = s.store.first("recipes", "MealId", p.get("MealId").getAsString());
            if (!day(p.get("MealDate").getAsString()).equals(day) || recipe == null) continue;
            JsonObject data = recipe.getAsJsonObject("MealData");
            JsonObject session = p.deepCopy();
            session.addProperty("MealDate", day + "T00:00:00");
            for (String k : new String[]{"MealName", "Calories", "Protein", "Carbohydrates", "Fat"}) session.add(k, data.get(k));
            session.add("MealDetails", data);
            sessions.add(session);
            energy += num(data, "Calories");
            protein += num(data, "Protein");
            carb += num(data, "Carbohydrates");
            fat += num(data, "Fat");
        }
        out.add("SquadMealSessions", sessions);
        out.addProperty("DayTotalEnergy", energy);
        out.addProperty("TotalProtein", protein);
        out.addProperty("TotalCarb", carb);
        out.addProperty("TotalFat", fat);
        return out;
    }

    /** What the user logged on a day (only the ingredient items when ingredientsOnly), with totals and macro shares. */
    private static JsonObject myDay(StubServer s, String userId, String day, boolean ingredientsOnly) {
        JsonObject out = success(true, null);
        JsonArray list = new JsonArray();
        double energy = 0, protein = 0, carb = 0, fat = 0;
        for (JsonObject o : meals(s, userId, day)) {
            if (ingredientsOnly && (o.get("IngredientId") == null || o.get("IngredientId").isJsonNull())) continue;
            list.add(o);
            energy += num(o, "TotalEnergy");
            protein += num(o, "Protein");
            carb += num(o, "Carb");
            fat += num(o, "Fat");
        }
        out.add("SquadUserActualMealList", list);
        out.addProperty("TotalCalorie", energy);
        out.addProperty("TotalProtein", protein);
        out.addProperty("TotalCarb", carb);
        out.addProperty("TotalFat", fat);
        double grams = protein + carb + fat;
        out.addProperty("TotalProteinPercentage", grams > 0 ? Math.round(protein * 1000 / grams) / 10.0 : 0);
        out.addProperty("TotalCarbPercentage", grams > 0 ? Math.round(carb * 1000 / grams) / 10.0 : 0);
        out.addProperty("TotalFatPercentage", grams > 0 ? Math.round(fat * 1000 / grams) / 10.0 : 0);
        return out;
    }

    /**
     * Logs an item (or, with the Id of one of the user's items, changes it). Its energy is the Calories sent; a new item is
     * stamped DateAddedUtc with the day and the time it was added, which a change keeps.
     */
    private static JsonObject addMeal(StubServer s, String userId, JsonObject body) {
        JsonObject model = body.getAsJsonObject("SquadUserActualMealModel");
        String day = day(body.has("Datetime") && !body.get("Datetime").isJsonNull() ? body.get("Datetime").getAsString() : null);
        if (userId == null || model == null || day.isEmpty()) {
            return success(false, "UserId, Datetime and SquadUserActualMealModel are required.");
        }
        JsonObject item = model.has("Id") && !model.get("Id").isJsonNull() ? own(s, userId, model.get("Id").getAsString()) : null;
        if (item == null) {
            item = model.deepCopy();
            item.addProperty("Id", 0);
            item.addProperty("UserId", Integer.parseInt(userId));
            item.addProperty("MealOrder", meals(s, userId, null).size() + 1);
            item.addProperty("DateAddedUtc", day + new SimpleDateFormat(" HH:mm:ss", Locale.US).format(new Date()));
            s.store.add("mealmatchActual", "Id", item);
        } else {
            for (Map.Entry<String, JsonElement> e : model.entrySet()) {
                if (!e.getKey().equals("Id") && !e.getKey().equals("MealOrder") && !e.getKey().equals("DateAddedUtc")) item.add(e.getKey(), e.getValue());
            }
        }
        item.addProperty("DateAdded", day);
        item.addProperty("DateTime", day);
        item.addProperty("TotalEnergy", num(item, "Calories"));
        if (!item.has("IsSquadRecipe")) item.addProperty("IsSquadRecipe", item.has("MealId") && !item.get("MealId").isJsonNull());
        if (item.has("PersonalFoodName") && !item.get("PersonalFoodName").isJsonNull() && !item.has("IsCalorieOnly")) {
            item.addProperty("IsCalorieOnly", true);
        }
        JsonObject out = success(true, null);
        out.add("SquadUserActualMeal", item);
        return out;
    }

    /** Swaps the item's place with the one before (-1) or after (+1) it in the same meal of the same day. */
    private static JsonObject move(StubServer s, String userId, String id, int step) {
        JsonObject item = own(s, userId, id);
        if (item == null) return success(false, "No such item.");
        List<JsonObject> slot = new ArrayList<>();
        for (JsonObject o : meals(s, userId, day(item.get("DateAdded").getAsString()))) {
            if (num(o, "MealType") == num(item, "MealType")) slot.add(o);
        }
        int i = slot.indexOf(item);
        int j = i + step;
        if (j < 0 || j >= slot.size()) return success(false, "The item is already at that end.");
        JsonElement order = item.get("MealOrder");
        item.add("MealOrder", slot.get(j).get("MealOrder"));
        slot.get(j).add("MealOrder", order);
        return success(true, null);
    }

    /** The user's logged items grouped by name, most often first (since FromDate when given), each with its latest entry. */
    private static JsonObject frequentMeals(StubServer s, String userId, String fromDate) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        List<JsonObject> all = meals(s, userId, null);
        all.sort(Comparator.comparing(o -> o.get("DateAdded").getAsString()));
        for (JsonObject o : all) {
            if (fromDate != null && day(o.get("DateAdded").getAsString()).compareTo(day(fromDate)) < 0) continue;
            String name = o.get("MealName") == null || o.get("MealName").isJsonNull() ? "" : o.get("MealName").getAsString();
            JsonObject g = groups.get(name);
            if (g == null) {
                g = new JsonObject();
                g.addProperty("MealName", name);
                g.addProperty("Frequency", 0);
                groups.put(name, g);
            }
            g.addProperty("Frequency", g.get("Frequency").getAsInt() + 1);
            g.add("MealId", o.get("MealId"));
            g.addProperty("Calories", num(o, "Calories"));
            g.addProperty("IsCalorieOnly", o.has("IsCalorieOnly") && o.get("IsCalorieOnly").getAsBoolean());
            g.add("RecentMeal", o);
        }
        List<JsonObject> sorted = new ArrayList<>(groups.values());
        sorted.sort((a, b) -> b.get("Frequency").getAsInt() - a.get("Frequency").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject g : sorted) list.add(g);
        JsonObject out = success(true, null);
        out.add("FrequentMeals", list);
        return out;
    }

    /** The food database search: foods whose name holds the text, or whose barcode is the text; one page at a time. */
    private static JsonObject searchFood(StubServer s, StubServer.Request r) {
        String text = r.param("SearchText") == null ? "" : r.param("SearchText").trim().toLowerCase(Locale.ROOT);
        int page = r.param("PageNo") == null ? 1 : Integer.parseInt(r.param("PageNo"));
        if (text.isEmpty()) return success(false, "SearchText is required.");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : s.store.list("mealmatchFoods")) {
            String name = f.get("MealName").getAsString().toLowerCase(Locale.ROOT);
            if (name.contains(text) || f.get("Barcode").getAsString().equals(text)) found.add(f);
        }
        JsonArray list = new JsonArray();
        int from = (page - 1) * SEARCH_PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + SEARCH_PAGE_SIZE); i++) {
            JsonObject f = found.get(i).deepCopy();
            for (String flag : new String[]{"IsSquadMeal", "IsSquadIngredient", "IsUserPersonalFood", "IsMyMeal", "IsEdamam"}) {
                if (!f.has(flag)) f.addProperty(flag, false);
            }
            list.add(f);
        }
        JsonObject out = success(true, null);
        out.add("MealList", list);
        out.addProperty("MoreSquadMealsAvailable", false);
        out.addProperty("MoreSquadIngredientsAvailable", false);
        out.addProperty("EdamamNextPageUrl", found.size() > from + SEARCH_PAGE_SIZE ? "search?q=" + text + "&page=" + (page + 1) : "");
        return out;
    }

    /** Calories and macros per day of the user's diary between FromDate and ToDate (yyyy-MM-dd, both included). */
    private static JsonObject calHistory(StubServer s, String userId, String fromDate, String toDate) {
        if (fromDate == null || toDate == null) return success(false, "FromDate and ToDate are required.");
        Map<String, double[]> days = new LinkedHashMap<>();
        List<JsonObject> all = meals(s, userId, null);
        all.sort(Comparator.comparing(o -> o.get("DateAdded").getAsString()));
        for (JsonObject o : all) {
            String d = day(o.get("DateAdded").getAsString());
            if (d.compareTo(day(fromDate)) < 0 || d.compareTo(day(toDate)) > 0) continue;
            double[] t = days.computeIfAbsent(d, k -> new double[4]);
            t[0] += num(o, "TotalEnergy");
            t[1] += num(o, "Protein");
            t[2] += num(o, "Carb");
            t[3] += num(o, "Fat");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> e : days.entrySet()) {
            JsonObject h = new JsonObject();
            h.addProperty("HistoryDate", e.getKey() + "T00:00:00");
            h.addProperty("TotalCalories", e.getValue()[0]);
            h.addProperty("Protein", e.getValue()[1]);
            h.addProperty("Carbs", e.getValue()[2]);
            h.addProperty("Fat", e.getValue()[3]);
            list.add(h);
        }
        JsonObject out = success(true, null);
        out.add("HistoryList", list);
        return out;
    }

    private static JsonObject email(StubServer s, String kind, JsonObject body) {
        JsonObject mail = body.deepCopy();
        mail.addProperty("Kind", kind);
        s.store.add("mealmatchEmails", "Id", mail);
        return success(true, null);
    }

    /** The user's items in the period a search asks for: the last Days days, the last Weeks weeks, or ConsumeFromDate..ConsumeToDate. */
    private static List<JsonObject> period(StubServer s, JsonObject request) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String from, to;
        int type = request.has("ConsumeType") ? request.get("ConsumeType").getAsInt() : 0;
        if (type == 3) {
            from = day(request.get("ConsumeFromDate").getAsString());
            to = day(request.get("ConsumeToDate").getAsString());
        } else {
            Calendar c = Calendar.getInstance();
            to = f.format(c.getTime());
            int days = type == 2 ? 7 * request.get("Weeks").getAsInt() : type == 1 ? request.get("Days").getAsInt() : 0;
            c.add(Calendar.DATE, -(days - 1));
            from = f.format(c.getTime());
        }
        Date check = f.parse(from);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : meals(s, request.get("UserId").getAsString(), null)) {
            String d = day(o.get("DateAdded").getAsString());
            if (!f.parse(d).before(check) && d.compareTo(to) <= 0) list.add(o);
        }
        return list;
    }

    /** Meals (or, for GetIngredientSearch, the ingredients) eaten in the period, with how often and their average after-meal energy. */
    private static JsonObject mealSearch(StubServer s, JsonObject request, boolean ingredients) throws ParseException {
        Map<String, double[]> groups = new LinkedHashMap<>();
        for (JsonObject o : period(s, request)) {
            String field = ingredients ? "IngredientName" : "MealName";
            if (ingredients && (o.get("IngredientId") == null || o.get("IngredientId").isJsonNull())) continue;
            if (o.get(field) == null || o.get(field).isJsonNull()) continue;
            double[] g = groups.computeIfAbsent(o.get(field).getAsString(), k -> new double[2]);
            g[0]++;
            g[1] += num(o, "AfterEnergy");
        }
        JsonArray list = new JsonArray();
        int id = 1;
        for (Map.Entry<String, double[]> e : groups.entrySet()) {
            JsonObject rating = new JsonObject();
            rating.addProperty("Id", id++);
            rating.addProperty(ingredients ? "IngredientName" : "MealName", e.getKey());
            rating.addProperty("Frequency", (int) e.getValue()[0]);
            rating.addProperty("AverageRating", e.getValue()[1] / e.getValue()[0]);
            rating.add(ingredients ? "SameIngredient" : "SameMeals", new JsonArray());
            list.add(rating);
        }
        JsonObject out = success(true, null);
        out.add(ingredients ? "IngredientsRating" : "MealsRating", list);
        out.add(ingredients ? "MealsRating" : "IngredientsRating", new JsonArray());
        out.addProperty("TotalItems", list.size());
        return out;
    }

    /** The emotions logged with the meals of the period, with how often each was felt. */
    private static JsonObject emotionSearch(StubServer s, JsonObject request) throws ParseException {
        List<JsonObject> items = period(s, request);
        JsonArray list = new JsonArray();
        for (String emotion : EMOTIONS) {
            int count = 0;
            for (JsonObject o : items) {
                if (o.has(emotion) && !o.get(emotion).isJsonNull() && o.get(emotion).getAsBoolean()) count++;
            }
            if (count == 0) continue;
            JsonObject rating = new JsonObject();
            rating.addProperty("EmotionName", emotion.substring(2));
            rating.addProperty("Frequency", count);
            rating.addProperty("AverageRating", items.isEmpty() ? 0 : count * 10.0 / items.size());
            rating.add("SameMeals", new JsonArray());
            list.add(rating);
        }
        JsonObject out = success(true, null);
        out.add("EmotionRating", list);
        out.addProperty("TotalItems", list.size());
        return out;
    }

    /** The user's water of a day (kept with the water tracker's records); a non-zero change adds to it. */
    private static JsonObject waterData(StubServer s, String userId, String day, int change) {
        JsonObject out = new JsonObject();
        if (userId == null || day.isEmpty()) {
            out.addProperty("SuccessFlag", false);
            return out;
        }
        JsonObject record = null;
        for (JsonObject o : s.store.find("waterTracks", "user_id", userId)) {
            if (o.get("IntakeDateAsString").getAsString().equals(day)) record = o;
        }
        if (record == null && change != 0) {
            record = new JsonObject();
            record.addProperty("user_id", Integer.parseInt(userId));
            record.addProperty("IntakeDateAsString", day);
            record.addProperty("intake_date", day + "T00:00:00");
            record.addProperty("amount", 0);
            s.store.add("waterTracks", "id", record);
        }
        if (record != null && change != 0) {
            record.addProperty("amount", Math.max(0, num(record, "amount") + change));
        }
        JsonObject water = new JsonObject();
        water.addProperty("Id", record == null ? 0 : record.get("id").getAsInt());
        water.addProperty("Amount", record == null ? 0 : (int) num(record, "amount"));
        out.addProperty("SuccessFlag", true);
        out.add("WaterData", water);
        return out;
    }

    /** The user's meal variety (same meal 1, 2-3 different 3, 5 different 5, different daily 7); different daily until saved. */
    private static JsonObject variety(StubServer s, String userId) {
        JsonObject v = s.store.first("mealVariety", "UserId", userId);
        if (v == null) {
            v = new JsonObject();
            v.addProperty("UserId", Integer.parseInt(userId));
            for (String meal : new String[]{"Breaky", "Lunch", "Dinner", "Snacks"}) v.addProperty(meal, 7);
            s.store.list("mealVariety").add(v);
        }
        return v;
    }

    private static JsonObject saveVariety(StubServer s, JsonObject body) {
        if (!body.has("UserId")) return success(false, "UserId is required.");
        JsonObject v = variety(s, body.get("UserId").getAsString());
        for (String meal : new String[]{"Breaky", "Lunch", "Dinner", "Snacks"}) {
            if (body.has(meal) && !body.get(meal).isJsonNull()) v.add(meal, body.get(meal));
        }
        return success(true, null);
    }

    /** The user's split between standard meals and no-measure meals, in percent; 100/0 until saved. */
    private static JsonObject classification(StubServer s, String userId) {
        JsonObject c = s.store.first("mealClassification", "UserID", userId);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("UserID", Integer.parseInt(userId));
            c.addProperty("StandardMeal", 100);
            c.addProperty("NoMeasure", 0);
            s.store.list("mealClassification").add(c);
        }
        return c;
    }
}
