// Part of the stand-in back-end (see StubServer): the Nourish section. Recipes ("recipes"), meal plans ("meal_plans"),
// dietary flags ("user_flag_defs"), the meals of the day ("daily_meals") and the seeded user's weight and date of birth
// ("bmr_data") come from stubs/seed/nutrition.json.
// A user's weekly plan is generated into "meal_sessions" (four meals a day, picked from the recipes by meal type and
// day, leaving out avoided meals and keeping meals marked to repeat); favourites, avoided meals, flags, avoided
// ingredient groups, goal, meal plan, macro plan, session counts, custom shopping list, saved plans, meal frequency,
// BMR data and the setup step are kept per user. Abbbc calls name the user by ABBBCOnlineUserId, squad calls by UserID.
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class NutritionEndpoints {
    private static final String[] TYPE_FLAGS = {"IsBreakfast", "IsLunch", "IsDinner", "IsSnack"};

    static void register(StubServer s) {
        // ---- the weekly plan
        s.on("abbbc", "api/squadnourish/GetSquadMealPlanWithSettings", r -> {
            String user = r.param("UserId");
            Date monday = monday(r.param("WeekDate"));
            if (user == null || monday == null) return failure("UserId and WeekDate are required.");
            JsonArray sessions = new JsonArray();
            for (JsonObject session : weekSessions(s, user, monday)) sessions.add(session(s, user, session));
            JsonObject plan = success();
            plan.add("SquadMealSessions", sessions);
            JsonArray counts = new JsonArray();
            for (int d = 0; d < 7; d++) {
                String day = day(addDays(monday, d));
                JsonObject saved = null;
                for (JsonObject c : s.store.find("session_counts", "UserId", user)) {
                    if (c.get("SessionDate").getAsString().startsWith(day)) saved = c;
                }
                JsonObject count = new JsonObject();
                count.addProperty("SessionDate", day + "T00:00:00");
                count.addProperty("NoOfSessions", saved == null ? -1 : saved.get("NoOfSessions").getAsInt());
                counts.add(count);
            }
            JsonObject start = s.store.first("plan_starts", "UserId", user);
            JsonObject out = success();
            out.addProperty("WeekStartDate", start != null ? start.get("WeekStartDate").getAsString() : day(monday));
            out.add("MealPlanResponse", plan);
            out.add("UserSessionCountList", counts);
            out.addProperty("NourishSettingsStep", step(s, squadUserId(s, user)));
            return out;
        });

        s.on("abbbc", "api/meal/GenerateSquadUserMealPlans", r -> {
            String user = r.param("UserId");
            Date monday = monday(r.param("RunDate"));
            if (user == null || monday == null) return failure("UserId and RunDate are required.");
            if (weekSessions(s, user, monday).isEmpty()) generate(s, user, monday);
            JsonObject start = s.store.first("plan_starts", "UserId", user);
            if (start == null || day(monday).compareTo(start.get("WeekStartDate").getAsString()) < 0) {
                s.store.remove("plan_starts", "UserId", user);
                JsonObject o = new JsonObject();
                o.addProperty("UserId", user);
                o.addProperty("WeekStartDate", day(monday));
                s.store.add("plan_starts", null, o);
            }
            return success();
        });

        s.on("abbbc", "api/Nutrition/SaveSquadUserSessionCount", r -> {
            String user = r.param("UserId");
            String date = r.param("SessionDate");
            String count = r.param("NoOfSessions");
            if (user == null || date == null || count == null) return failure("UserId, SessionDate and NoOfSessions are required.");
            for (JsonObject c : s.store.find("session_counts", "UserId", user)) {
                if (c.get("SessionDate").getAsString().startsWith(date.substring(0, 10))) s.store.list("session_counts").remove(c);
            }
            JsonObject o = new JsonObject();
            o.addProperty("UserId", user);
            o.addProperty("SessionDate", date.substring(0, 10));
            o.addProperty("NoOfSessions", Integer.parseInt(count));
            s.store.add("session_counts", null, o);
            return success();
        });

        // ---- the custom shopping list: serves per planned meal
        s.on("abbbc", "api/nutrition/GetSquadCustomMealSession", r -> {
            String user = r.param("UserId");
            Date monday = monday(r.param("SessionDate"));
            if (user == null || monday == null) return failure("UserId and SessionDate are required.");
            JsonArray list = new JsonArray();
            for (JsonObject session : weekSessions(s, user, monday)) {
                int serves = serves(s, session);
                if (serves <= 0) continue;
                JsonObject o = new JsonObject();
                JsonObject planned = session(s, user, session);
                for (String k : new String[]{"MealSessionId", "MealType", "MealOrder", "MealDate", "Quantity", "MealId", "MealName",
                        "RepeatNextWeek", "IsAdditional", "Calories"}) o.add(k, planned.get(k));
                o.addProperty("NoofServe", serves);
                list.add(o);
            }
            JsonObject out = success();
            out.add("SquadCustomMealSessionList", list);
            return out;
        });

        s.on("abbbc", "api/nutrition/AddCustomShoppingList", r -> {
            String user = r.param("UserId");
            JsonElement items = r.body().get("ArrayMealSessionId");
            if (user == null || items == null || !items.isJsonArray()) return failure("UserId and ArrayMealSessionId are required.");
            for (JsonElement item : items.getAsJsonArray()) {
                String[] parts = item.getAsString().split("-");
                JsonObject session = s.store.first("meal_sessions", "MealSessionId", parts[0]);
                if (session == null || !user.equals(session.get("UserId").getAsString())) return failure("No such meal session: " + parts[0]);
                s.store.remove("custom_shopping", "MealSessionId", parts[0]);
                int serves = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                if (serves > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("UserId", user);
                    o.addProperty("MealSessionId", Integer.parseInt(parts[0]));
                    o.addProperty("Serves", serves);
                    s.store.add("custom_shopping", null, o);
                }
            }
            return success();
        });

        // ---- acting on a planned meal
        s.on("abbbc", "api/meal/SquadRemoveUserMealSession", r -> {
            JsonObject session = ownSession(s, r);
            if (session == null) return failure("No such meal session.");
            s.store.remove("meal_sessions", "MealSessionId", session.get("MealSessionId").getAsString());
            s.store.remove("custom_shopping", "MealSessionId", session.get("MealSessionId").getAsString());
            JsonObject out = success();
            out.addProperty("Checked", true);
            return out;
        });

        s.on("abbbc", "api/meal/SquadRepeatMealNextWeek", r -> {
            JsonObject session = ownSession(s, r);
            if (session == null) return failure("No such meal session.");
            boolean repeat = !session.get("RepeatNextWeek").getAsBoolean();
            session.addProperty("RepeatNextWeek", repeat);
            JsonObject out = success();
            out.addProperty("Checked", repeat);
            return out;
        });

        s.on("abbbc", "api/meal/SquadUpdateMealForSession", r -> {
            JsonObject session = ownSession(s, r);
            JsonObject recipe = s.store.first("recipes", "MealId", r.param("NewMealId"));
            if (session == null || recipe == null) return failure("No such meal session or meal.");
            session.addProperty("MealId", recipe.get("MealId").getAsInt());
            session.addProperty("RepeatNextWeek", false);
            return success();
        });

        s.on("abbbc", "api/meal/AvoidMealData", r -> {
            String user = r.param("UserId");
            JsonElement data = r.body().get("AvoidMealData");
            if (user == null || data == null || !data.isJsonArray()) return failure("UserId and AvoidMealData are required.");
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                String meal = d.get("MealId").getAsString();
                int type = d.get("MealType").getAsInt();
                for (JsonObject a : s.store.find("avoid_meals", "UserId", user)) {
                    if (a.get("MealId").getAsString().equals(meal) && a.get("MealType").getAsInt() == type) s.store.list("avoid_meals").remove(a);
                }
                JsonObject a = new JsonObject();
                a.addProperty("UserId", user);
                a.addProperty("MealId", Integer.parseInt(meal));
                a.addProperty("MealType", type);
                a.addProperty("Avoid", d.get("Avoid").getAsBoolean());
                s.store.add("avoid_meals", null, a);
            }
            return success();
        });

        s.on("abbbc", "api/squadnourish/FavoriteMealToggle", r -> {
            String user = r.param("UserId");
            String meal = r.param("MealId");
            if (user == null || meal == null || s.store.first("recipes", "MealId", meal) == null) return failure("No such meal.");
            boolean favourite = !favourite(s, user, meal);
            for (JsonObject f : s.store.find("favourite_meals", "UserId", user)) {
                if (f.get("MealId").getAsString().equals(meal)) s.store.list("favourite_meals").remove(f);
            }
            if (favourite) {
                JsonObject f = new JsonObject();
                f.addProperty("UserId", user);
                f.addProperty("MealId", Integer.parseInt(meal));
                s.store.add("favourite_meals", null, f);
            }
            JsonObject out = success();
            out.addProperty("Status", favourite);
            return out;
        });

        // ---- recipes
        s.on("abbbc", "api/meal/GetMealsWithUserFlags", r -> {
            String user = r.param("UserId");
            String text = r.param("SearchText") == null ? "" : r.param("SearchText").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> mine = new ArrayList<>();
            List<JsonObject> others = new ArrayList<>();
            synchronized (s.store.list("recipes")) {
                for (JsonObject recipe : s.store.list("recipes")) {
                    JsonObject data = recipe.getAsJsonObject("MealData");
                    boolean own = recipe.has("UserId") && String.valueOf(user).equals(recipe.get("UserId").getAsString());
                    if (recipe.has("UserId") && !own) continue;
                    if (!text.isEmpty() && !data.get("MealName").getAsString().toLowerCase(Locale.ROOT).contains(text)) continue;
                    if (isTrue(r, "MyRecipes") && !own) continue;
                    if (!matchesType(r, data) || !matchesDiet(r, data) || !matchesIngredients(r, recipe)) continue;
                    JsonObject meal = new JsonObject();
                    meal.add("mealdetail", data);
                    JsonObject flags = new JsonObject();
                    for (int t = 1; t <= 4; t++) {
                        flags.addProperty(new String[]{"", "AvoidBreakfast", "AvoidLunch", "AvoidDinner", "AvoidSnack"}[t],
                                avoided(s, user, data.get("Id").getAsString(), t));
                    }
                    meal.add("UserMealFlagdetail", flags);
                    JsonObject fav = new JsonObject();
                    fav.addProperty("MealId", data.get("Id").getAsInt());
                    fav.addProperty("IsFavorite", favourite(s, user, data.get("Id").getAsString()));
                    meal.add("UserFavoriteMealdetail", fav);
                    (own ? mine : others).add(meal);
                }
            }
            JsonArray meals = new JsonArray();
            for (JsonObject m : mine) meals.add(m);
            for (JsonObject m : others) meals.add(m);
            JsonObject out = success();
            out.add("Meals", meals);
            return out;
        });

        s.on("abbbc", "api/meal/GetMealDetails", r -> {
            JsonObject recipe = s.store.first("recipes", "MealId", r.param("MealId"));
            if (recipe == null) return failure("No such meal.");
            String serves = r.param("OverrideServes");
            JsonObject out = success();
            out.add("Meal", meal(recipe, serves == null ? 0 : Double.parseDouble(serves), isTrue(r, "ApplyRounding")));
            return out;
        });

        s.on("abbbc", "api/meal/GetMealDetailsBySize", r -> {
            JsonObject recipe = s.store.first("recipes", "MealId", r.param("MealId"));
            if (recipe == null) return failure("No such meal.");
            String serves = r.param("OverrideServes");
            JsonObject out = success();
            out.add("Meal", meal(recipe, serves == null ? 0 : Double.parseDouble(serves), isTrue(r, "ApplyRounding")));
            return out;
        });

        s.on("abbbc", "api/meal/SquadGetMealSessionDetail", r -> {
            JsonObject session = ownSession(s, r);
            if (session == null) return failure("No such meal session.");
            JsonObject recipe = s.store.first("recipes", "MealId", session.get("MealId").getAsString());
            String serves = r.param("OverrideServes");
            JsonObject inner = new JsonObject();
            inner.add("SquadMealSession", session(s, r.param("UserId"), session));
            inner.add("Meal", meal(recipe, serves == null ? 0 : Double.parseDouble(serves), isTrue(r, "ApplyRounding")));
            JsonObject out = success();
            out.add("SquadMealSession", inner);
            return out;
        });

        s.on("abbbc", "api/meal/GetSquadDailyMeal", r -> {
            // The meal of the day: the listed meals one a day, the first today, then back day by day.
            JsonArray list = new JsonArray();
            Date today = today();
            int i = 0;
            for (JsonObject daily : s.store.list("daily_meals")) {
                JsonObject recipe = s.store.first("recipes", "MealId", daily.get("MealId").getAsString());
                JsonObject o = new JsonObject();
                o.add("MealId", daily.get("MealId"));
                o.add("MealName", recipe.getAsJsonObject("MealData").get("MealName"));
                o.addProperty("MealDate", day(addDays(today, -i++)) + "T00:00:00");
                list.add(o);
            }
            JsonObject out = success();
            out.add("List", list);
            return out;
        });

        s.on("abbbc", "api/meal/AddUpdateMealRecipe", r -> {
            String user = r.param("UserId");
            JsonElement details = r.body().get("MealDetails");
            if (user == null || details == null || !details.isJsonObject()) return failure("UserId and MealDetails are required.");
            JsonObject meal = details.getAsJsonObject().deepCopy();
            JsonObject data = meal.getAsJsonObject("MealData");
            if (data == null || !data.has("MealName") || data.get("MealName").getAsString().trim().isEmpty()) return failure("MealName is required.");
            int id = data.has("Id") ? data.get("Id").getAsInt() : -1;
            if (id > 0) {
                JsonObject old = s.store.first("recipes", "MealId", String.valueOf(id));
                if (old == null) return failure("No such meal.");
                JsonObject session = ownSession(s, r);
                if (old.has("UserId") && old.get("UserId").getAsString().equals(user)) {
                    s.store.list("recipes").remove(old);
                } else if (session != null && session.get("MealId").getAsInt() == id) {
                    // A Squad meal edited from the member's plan: the member's own copy, given to that planned meal.
                    id = s.store.nextId();
                    data.addProperty("Id", id);
                    session.addProperty("MealId", id);
                } else {
                    return failure("Only your own recipes can be changed.");
                }
            } else {
                id = s.store.nextId();
                data.addProperty("Id", id);
            }
            data.addProperty("UserId", Integer.parseInt(user));
            if (!data.has("MealClassifiedID") || data.get("MealClassifiedID").isJsonNull()) data.addProperty("MealClassifiedID", 1);
            if (!meal.has("Ingredients") || meal.get("Ingredients").isJsonNull()) meal.add("Ingredients", new JsonArray());
            if (!meal.has("Instructions") || meal.get("Instructions").isJsonNull()) meal.add("Instructions", new JsonArray());
            meal.addProperty("MealId", id);
            meal.addProperty("UserId", user);
            s.store.add("recipes", null, meal);
            JsonObject out = success();
            out.addProperty("MealId", id);
            return out;
        });

        s.on("abbbc", "api/meal/GetIngredients", r -> {
            // The ingredients used in the recipes, by name.
            JsonArray list = new JsonArray();
            List<String> names = new ArrayList<>();
            synchronized (s.store.list("recipes")) {
                for (JsonObject recipe : s.store.list("recipes")) {
                    for (JsonElement e : recipe.getAsJsonArray("Ingredients")) {
                        JsonObject i = e.getAsJsonObject();
                        if (names.contains(i.get("IngredientName").getAsString())) continue;
                        names.add(i.get("IngredientName").getAsString());
                        JsonObject o = new JsonObject();
                        o.add("IngredientId", i.get("IngredientId"));
                        o.add("IngredientName", i.get("IngredientName"));
                        o.add("UnitMetric", i.get("UnitMetric"));
                        list.add(o);
                    }
                }
            }
            JsonObject out = success();
            out.add("Ingredients", list);
            return out;
        });

        // ---- dietary preferences
        for (JsonObject u : s.store.list("users")) {
            final String user = u.get("ABBBCOnlineUserId").getAsString();
            s.on("abbbc", "api/values/GetUserFlags/" + user, r -> {
                JsonArray flags = new JsonArray();
                for (JsonObject def : s.store.list("user_flag_defs")) {
                    JsonObject f = def.deepCopy();
                    f.addProperty("UserId", Integer.parseInt(user));
                    f.addProperty("Value", flagValue(s, user, def.get("FlagId").getAsString()));
                    flags.add(f);
                }
                JsonObject out = success();
                out.add("obj", flags);
                return out;
            });
            s.on("abbbc", "api/values/SquadGetRecommendedMealPlanForUser/" + user, r -> {
                JsonObject chosen = s.store.first("user_meal_plans", "UserId", user);
                JsonObject obj = new JsonObject();
                // The app always reads a number here; none chosen yet is 0 (it lists the recommendation first then).
                obj.addProperty("MealPlanId", chosen == null ? 0 : chosen.get("MealPlanId").getAsInt());
                obj.addProperty("RecommendedMealPlanId", recommended(s, user));
                // The app always reads a date here, as "yyyy-MM-dd HH:mm:ss.SSS": a recommendation no plan was chosen for yet is dated now.
                obj.addProperty("DateUpdated", chosen == null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                        : chosen.get("DateUpdated").getAsString().replace('T', ' ') + ".000");
                JsonObject out = success();
                out.add("Obj", obj);
                return out;
            });
            s.on("abbbc", "api/values/GetUserMealFrequencyAbsolute/" + user, r -> {
                JsonObject saved = s.store.first("meal_frequency", "UserId", user);
                JsonObject out = success();
                out.add("obj", saved);
                return out;
            });
        }

        s.on("abbbc", "api/values/AddUpateUserFlags", r -> {
            String user = r.param("UserId");
            JsonElement values = r.body().get("Values");
            if (user == null || values == null || !values.isJsonArray()) return failure("UserId and Values are required.");
            for (JsonElement e : values.getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                String flag = f.get("FlagId").getAsString();
                if (s.store.first("user_flag_defs", "FlagId", flag) == null) return failure("No such flag: " + flag);
                for (JsonObject old : s.store.find("user_flags", "UserId", user)) {
                    if (old.get("FlagId").getAsString().equals(flag)) s.store.list("user_flags").remove(old);
                }
                JsonObject o = new JsonObject();
                o.addProperty("UserId", user);
                o.addProperty("FlagId", Integer.parseInt(flag));
                o.addProperty("Value", f.get("Value").getAsInt());
                s.store.add("user_flags", null, o);
            }
            return success();
        });

        s.on("abbbc", "api/squadnourish/GetSquadUserAvoidIngredientGroup", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : s.store.find("avoid_groups", "UserId", r.param("UserId"))) {
                JsonObject o = new JsonObject();
                o.add("Group", g.get("Group"));
                list.add(o);
            }
            JsonObject out = success();
            out.add("SquadUserAvoidIngredientGroupList", list);
            return out;
        });

        s.on("abbbc", "api/squadnourish/AvoidIngredientGroup", r -> {
            String user = r.param("UserId");
            String group = r.param("Group");
            if (user == null || group == null || group.trim().isEmpty()) return failure("UserId and Group are required.");
            for (JsonObject g : s.store.find("avoid_groups", "UserId", user)) {
                if (g.get("Group").getAsString().equalsIgnoreCase(group.trim())) return failure("This group is already avoided.");
            }
            JsonObject o = new JsonObject();
            o.addProperty("UserId", user);
            o.addProperty("Group", group.trim());
            s.store.add("avoid_groups", null, o);
            return success();
        });

        s.on("abbbc", "api/squadnourish/RemoveAvoidIngredientGroup", r -> {
            String user = r.param("UserId");
            String group = r.param("Group");
            int removed = 0;
            for (JsonObject g : s.store.find("avoid_groups", "UserId", user)) {
                if (g.get("Group").getAsString().equalsIgnoreCase(String.valueOf(group))) {
                    s.store.list("avoid_groups").remove(g);
                    removed++;
                }
            }
            return removed > 0 ? success() : failure("This group is not avoided.");
        });

        // ---- goal, meal plan, macro plan
        s.on("abbbc", "api/values/GetSquadCurrentProgram", r -> {
            JsonObject program = s.store.first("squad_programs", "UserId", r.param("UserId"));
            JsonObject out = new JsonObject();
            out.addProperty("Success", program != null);
            out.add("SquadProgram", program);
            return out;
        });

        s.on("abbbc", "api/values/SaveSquadProgram", r -> {
            String user = r.param("UserId");
            String program = r.param("ProgramId");
            if (user == null || program == null) return failure("UserId and ProgramId are required.");
            int id = Integer.parseInt(program);
            if (id < 1 || id > 5) return failure("No such program.");
            s.store.remove("squad_programs", "UserId", user);
            JsonObject o = new JsonObject();
            o.addProperty("UserId", user);
            o.addProperty("ProgramId", id);
            o.addProperty("ProgramName", new String[]{"", "Fat Loss", "Muscle Gain", "Fat Loss and Toning", "Improve Health", "Post Pregnancy"}[id]);
            o.addProperty("IsPersonalised", isTrue(r, "IsPersonalised"));
            o.addProperty("WeightLossRange", r.param("WeightLossRange") == null ? 0 : Integer.parseInt(r.param("WeightLossRange")));
            o.addProperty("IsDiffToHoldMuscle", isTrue(r, "DifficultyHoldingMuscle"));
            s.store.add("squad_programs", null, o);
            return success();
        });

        s.on("abbbc", "api/meal/GetMealPlans", r -> {
            JsonObject out = success();
            out.add("MealPlans", s.store.array("meal_plans"));
            return out;
        });

        s.on("abbbc", "api/values/CreateSquadUserMealPlan", r -> {
            String user = r.param("UserId");
            String plan = r.param("MealPlanId");
            if (user == null || plan == null || s.store.first("meal_plans", "MealPlanId", plan) == null) return failure("No such meal plan.");
            s.store.remove("user_meal_plans", "UserId", user);
            JsonObject o = new JsonObject();
            o.addProperty("UserId", user);
            o.addProperty("MealPlanId", Integer.parseInt(plan));
            o.addProperty("IsPersonalised", isTrue(r, "IsPersonalised"));
            o.addProperty("DateUpdated", day(today()) + "T00:00:00");
            s.store.add("user_meal_plans", null, o);
            return success();
        });

        s.on("abbbc", "api/meal/GetUserCustomMealPlan", r -> {
            JsonObject plan = s.store.first("custom_meal_plans", "UserId", r.param("UserId"));
            JsonObject out = success();
            out.add("userCustomMealPlanData", plan);
            return out;
        });

        s.on("abbbc", "api/meal/CreateCustomMealPlan", r -> {
            String user = r.param("UserId");
            JsonElement plan = r.body().get("CustomMealPlan");
            if (user == null || plan == null || !plan.isJsonObject()) return failure("UserId and CustomMealPlan are required.");
            JsonObject o = plan.getAsJsonObject().deepCopy();
            for (String k : new String[]{"Session0Cal", "Session1Cal", "Session2Cal"}) {
                if (o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsInt() <= 0) return failure("Calories must be above zero.");
            }
            s.store.remove("custom_meal_plans", "UserId", user);
            o.addProperty("UserId", Integer.parseInt(user));
            // Read by the app as "yyyy-MM-dd HH:mm:ss.SSS" and weighed against the date of the recommended plan.
            o.addProperty("DateUpdated", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
            s.store.add("custom_meal_plans", null, o);
            return success();
        });

        // ---- saved meal plans and meal frequency
        s.on("abbbc", "api/squadnourish/SquadUserSavedMealPlan", r -> {
            String user = r.param("UserId");
            String name = r.param("PlanName");
            Date monday = monday(r.param("WeekDate"));
            if (user == null || name == null || name.trim().isEmpty() || monday == null) return failure("UserId, PlanName and WeekDate are required.");
            JsonArray meals = new JsonArray();
            for (JsonObject session : weekSessions(s, user, monday)) meals.add(session.deepCopy());
            JsonObject o = new JsonObject();
            o.addProperty("UserId", user);
            o.addProperty("PlanName", name.trim());
            o.addProperty("WeekStartDate", day(monday));
            o.add("Meals", meals);
            s.store.add("saved_meal_plans", null, o);
            return success();
        });

        s.on("abbbc", "api/squadnourish/GetSquadUserSavedMealPlan", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.store.find("saved_meal_plans", "UserId", r.param("UserId"))) {
                JsonObject o = new JsonObject();
                o.add("PlanName", p.get("PlanName"));
                o.add("WeekStartDate", p.get("WeekStartDate"));
                list.add(o);
            }
            JsonObject out = success();
            out.add("SquadUserSavedMealPlanList", list);
            return out;
        });

        s.on("abbbc", "api/values/SaveUserMealFrequency", r -> {
            String user = r.param("UserId");
            String meals = r.param("MealCount");
            String snacks = r.param("SnackCount");
            if (user == null || meals == null || snacks == null) return failure("UserId, MealCount and SnackCount are required.");
            s.store.remove("meal_frequency", "UserId", user);
            JsonObject o = new JsonObject();
            o.addProperty("UserId", Integer.parseInt(user));
            o.addProperty("MealCount", Integer.parseInt(meals));
            o.addProperty("SnackCount", Integer.parseInt(snacks));
            o.addProperty("TotalMeals", Integer.parseInt(meals) + Integer.parseInt(snacks));
            o.addProperty("DateUpdated", day(today()) + "T00:00:00");
            s.store.add("meal_frequency", null, o);
            return success();
        });

        // ---- the setup wizard's step and the BMR data (squad back-end, UserID)
        s.on("squad", "api/SquadNutritionSettingStep", r -> {
            JsonObject out = new JsonObject();
            out.addProperty("SuccessFlag", r.param("UserId") != null);
            out.addProperty("StepNumber", step(s, r.param("UserId")));
            return out;
        });

        s.on("squad", "api/UpdateNutrationStep", r -> {
            String user = r.param("UserId");
            String step = r.param("StepNumber");
            if (user == null || step == null) return failure("UserId and StepNumber are required.");
            s.store.remove("nutrition_steps", "UserId", user);
            JsonObject o = new JsonObject();
            o.addProperty("UserId", user);
            o.addProperty("StepNumber", Integer.parseInt(step));
            s.store.add("nutrition_steps", null, o);
            return success();
        });

        s.on("squad", "api/UserBmr/GetLatestWeightData", r -> {
            JsonObject bmr = s.store.first("bmr_data", "UserId", r.param("UserId"));
            JsonObject out = new JsonObject();
            out.addProperty("SuccessFlag", bmr != null);
            if (bmr != null) {
                JsonObject body = new JsonObject();
                body.add("Weight", bmr.get("GoalWeight"));
                out.add("BodyData", body);
                out.add("DateOfBirth", bmr.get("DateOfBirth"));
            }
            return out;
        });

        s.on("squad", "api/UserBmr/SetBMRData", r -> {
            String user = r.param("UserId");
            String weight = r.param("GoalWeight");
            String dob = r.param("DateOfBirth");
            if (user == null || weight == null || dob == null) return failure("UserId, GoalWeight and DateOfBirth are required.");
            if (Double.parseDouble(weight) <= 0) return failure("Weight must be above zero.");
            s.store.remove("bmr_data", "UserId", user);
            JsonObject o = new JsonObject();
            o.addProperty("UserId", user);
            o.addProperty("GoalWeight", Double.parseDouble(weight));
            o.addProperty("DateOfBirth", dob);
            s.store.add("bmr_data", null, o);
            JsonObject out = success();
            out.addProperty("SuccessFlag", true);
            return out;
        });
    }

    // ---- the plan

    /** Four meals a day (breakfast, lunch, dinner, snack) for the week, rotating through each type's recipes. */
    private static void generate(StubServer s, String user, Date monday) {
        for (int d = 0; d < 7; d++) {
            Date date = addDays(monday, d);
            for (int type = 1; type <= 4; type++) {
                Integer meal = repeated(s, user, addDays(date, -7), type);
                if (meal == null) meal = pick(s, user, type, d);
                if (meal == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("MealSessionId", s.store.nextId());
                o.addProperty("UserId", user);
                o.addProperty("MealId", meal);
                o.addProperty("MealType", type);
                o.addProperty("MealOrder", type);
                o.addProperty("MealDate", day(date) + " 00:00:00.000");
                o.addProperty("Quantity", 1.0);
                o.addProperty("RepeatNextWeek", false);
                s.store.add("meal_sessions", null, o);
            }
        }
    }

    /** The meal kept from last week's same day and type when it was marked to repeat. */
    private static Integer repeated(StubServer s, String user, Date lastWeek, int type) {
        for (JsonObject session : s.store.find("meal_sessions", "UserId", user)) {
            if (session.get("MealDate").getAsString().startsWith(day(lastWeek)) && session.get("MealType").getAsInt() == type
                    && session.get("RepeatNextWeek").getAsBoolean()) {
                return session.get("MealId").getAsInt();
            }
        }
        return null;
    }

    private static Integer pick(StubServer s, String user, int type, int day) {
        List<Integer> fits = new ArrayList<>();
        synchronized (s.store.list("recipes")) {
            for (JsonObject recipe : s.store.list("recipes")) {
                JsonObject data = recipe.getAsJsonObject("MealData");
                if (recipe.has("UserId") || !data.has(TYPE_FLAGS[type - 1]) || !data.get(TYPE_FLAGS[type - 1]).getAsBoolean()) continue;
                if (avoided(s, user, data.get("Id").getAsString(), type)) continue;
                fits.add(data.get("Id").getAsInt());
            }
        }
        return fits.isEmpty() ? null : fits.get(day % fits.size());
    }

    private static List<JsonObject> weekSessions(StubServer s, String user, Date monday) {
        List<String> days = new ArrayList<>();
        for (int d = 0; d < 7; d++) days.add(day(addDays(monday, d)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject session : s.store.find("meal_sessions", "UserId", user)) {
            if (days.contains(session.get("MealDate").getAsString().substring(0, 10))) out.add(session);
        }
        out.sort((a, b) -> {
            int c = a.get("MealDate").getAsString().compareTo(b.get("MealDate").getAsString());
            return c != 0 ? c : Integer.compare(a.get("MealOrder").getAsInt(), b.get("MealOrder").getAsInt());
        });
        return out;
    }

    /** A planned meal as the app reads it: the session with its meal, serves, favourite and avoid state. */
    private static JsonObject session(StubServer s, String user, JsonObject session) {
        JsonObject o = session.deepCopy();
        o.remove("UserId");
        JsonObject recipe = s.store.first("recipes", "MealId", session.get("MealId").getAsString());
        JsonObject data = recipe.getAsJsonObject("MealData");
        String meal = data.get("Id").getAsString();
        o.add("MealName", data.get("MealName"));
        o.add("Calories", data.get("Calories"));
        o.add("MealDetails", data);
        int serves = serves(s, session);
        o.addProperty("NoofServe", serves);
        o.addProperty("IsAdditional", false);
        o.addProperty("IsFavorite", favourite(s, user, meal));
        o.addProperty("AvoidMeal", avoided(s, user, meal, session.get("MealType").getAsInt()));
        return o;
    }

    private static int serves(StubServer s, JsonObject session) {
        JsonObject c = s.store.first("custom_shopping", "MealSessionId", session.get("MealSessionId").getAsString());
        return c == null ? 0 : c.get("Serves").getAsInt();
    }

    /** The caller's own session named by MealSessionId; null when there is none. */
    private static JsonObject ownSession(StubServer s, StubServer.Request r) {
        JsonObject session = s.store.first("meal_sessions", "MealSessionId", r.param("MealSessionId"));
        if (session == null || !session.get("UserId").getAsString().equals(r.param("UserId"))) return null;
        return session;
    }

    // ---- recipes

    /**
     * A recipe in the app's Meal shape; a serves count above zero scales the amounts (metric and imperial) and nutrition
     * to it; with rounding asked for, the amounts are whole numbers.
     */
    private static JsonObject meal(JsonObject recipe, double serves, boolean round) {
        JsonObject meal = new JsonObject();
        JsonObject data = recipe.getAsJsonObject("MealData").deepCopy();
        JsonArray ingredients = recipe.getAsJsonArray("Ingredients").deepCopy();
        double base = data.has("Serves") && data.get("Serves").getAsDouble() > 0 ? data.get("Serves").getAsDouble() : 1;
        double f = serves > 0 ? serves / base : 1;
        if (f != 1) {
            for (String k : new String[]{"Calories", "CalsTotal", "TotalCalories", "Protein", "Carbohydrates", "Fat", "ProtCals", "CarbCals", "FatCals"}) {
                if (data.has(k) && !data.get(k).isJsonNull()) data.addProperty(k, Math.round(data.get(k).getAsDouble() * f * 10) / 10.0);
            }
            data.addProperty("Serves", serves);
        }
        for (JsonElement e : ingredients) {
            JsonObject i = e.getAsJsonObject();
            for (String k : new String[]{"QuantityMetric", "QuantityImperial"}) {
                if (i.has(k) && !i.get(k).isJsonNull()) {
                    double q = i.get(k).getAsDouble() * f;
                    i.addProperty(k, round ? Math.round(q) : Math.round(q * 10) / 10.0);
                }
            }
        }
        for (JsonElement e : ingredients) {
            JsonObject i = e.getAsJsonObject();
            if (i.has("IngredientDetails")) continue;
            JsonObject details = new JsonObject();
            for (String k : new String[]{"IngredientId", "IngredientName", "UnitMetric", "UnitImperial"}) {
                if (i.has(k)) details.add(k, i.get(k));
            }
            details.addProperty("ConversionNum", 0.0);
            details.add("ConversionUnit", i.has("UnitMetric") ? i.get("UnitMetric") : new com.google.gson.JsonPrimitive(""));
            if (i.has("QuantityMetric")) details.add("ConvertedQuantity", i.get("QuantityMetric"));
            details.addProperty("Con_U1", "");
            details.addProperty("Unit_U1", "");
            i.add("IngredientDetails", details);
        }
        meal.add("MealData", data);
        meal.add("Ingredients", ingredients);
        meal.add("Instructions", recipe.getAsJsonArray("Instructions").deepCopy());
        return meal;
    }

    private static boolean matchesType(StubServer.Request r, JsonObject data) {
        String[] asked = {"Breakfast", "Lunch", "Dinner", "Snack"};
        boolean any = false;
        for (int i = 0; i < 4; i++) {
            if (isTrue(r, asked[i])) {
                any = true;
                if (data.has(TYPE_FLAGS[i]) && data.get(TYPE_FLAGS[i]).getAsBoolean()) return true;
            }
        }
        return !any;
    }

    /** The diet filters asked for, each met by the recipe; calories and preparation time within the limits. */
    private static boolean matchesDiet(StubServer.Request r, JsonObject data) {
        String[][] rules = {{"GlutenFree", "IsGlutenFree"}, {"DairyFree", "IsDairyFree"}, {"FODMAPFriendly", "IsFodmapFriendly"},
                {"PaleoFriendly", "IsPaleo"}, {"NoSeaFood", "NoSeaFood"}, {"NoEggs", "NoEggs"}, {"NoNuts", "NoNuts"}, {"NoLegumes", "NoLegumes"}};
        for (String[] rule : rules) {
            if (isTrue(r, rule[0]) && !(data.has(rule[1]) && data.get(rule[1]).getAsBoolean())) return false;
        }
        if (isTrue(r, "NoRedMeat") && data.has("HasRedMeat") && data.get("HasRedMeat").getAsBoolean()) return false;
        String veg = r.param("Vegetarian");
        if (veg != null && !veg.equals("0") && !veg.equals("false")) {
            int level = (int) Double.parseDouble(veg);
            if (!data.has("IsVegetarian") || data.get("IsVegetarian").getAsInt() < level) return false;
        }
        double cals = data.get("Calories").getAsDouble();
        if (r.param("MinCalories") != null && cals < Double.parseDouble(r.param("MinCalories"))) return false;
        if (r.param("MaxCalories") != null && cals > Double.parseDouble(r.param("MaxCalories"))) return false;
        if (r.param("MaxTimeToPrepare") != null && data.get("PreparationMinutes").getAsDouble() > Double.parseDouble(r.param("MaxTimeToPrepare"))) return false;
        return true;
    }

    /** The ingredients asked for (SearchIngredients, names separated by commas), each one in the recipe. */
    private static boolean matchesIngredients(StubServer.Request r, JsonObject recipe) {
        if (r.param("SearchIngredients") == null) return true;
        List<String> names = new ArrayList<>();
        for (JsonElement e : recipe.getAsJsonArray("Ingredients")) names.add(e.getAsJsonObject().get("IngredientName").getAsString());
        for (String asked : r.param("SearchIngredients").split(",")) {
            if (!asked.trim().isEmpty() && !names.contains(asked.trim())) return false;
        }
        return true;
    }

    private static boolean isTrue(StubServer.Request r, String name) {
        String v = r.param(name);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    private static boolean favourite(StubServer s, String user, String meal) {
        for (JsonObject f : s.store.find("favourite_meals", "UserId", user)) {
            if (f.get("MealId").getAsString().equals(meal)) return true;
        }
        return false;
    }

    private static boolean avoided(StubServer s, String user, String meal, int type) {
        for (JsonObject a : s.store.find("avoid_meals", "UserId", user)) {
            if (a.get("MealId").getAsString().equals(meal) && a.get("MealType").getAsInt() == type) return a.get("Avoid").getAsBoolean();
        }
        return false;
    }

    private static int flagValue(StubServer s, String user, String flag) {
        for (JsonObject f : s.store.find("user_flags", "UserId", user)) {
            if (f.get("FlagId").getAsString().equals(flag)) return f.get("Value").getAsInt();
        }
        return 0;
    }

    /** The meal plan that fits the user's goal: the plan listed for that program, else the first plan. */
    private static Integer recommended(StubServer s, String user) {
        JsonObject program = s.store.first("squad_programs", "UserId", user);
        if (program != null) {
            JsonObject plan = s.store.first("meal_plans", "ProgramId", program.get("ProgramId").getAsString());
            if (plan != null) return plan.get("MealPlanId").getAsInt();
        }
        return s.store.list("meal_plans").isEmpty() ? null : s.store.list("meal_plans").get(0).get("MealPlanId").getAsInt();
    }

    // ---- users and steps

    /** The squad back-end's UserID of the user named by ABBBCOnlineUserId. */
    private static String squadUserId(StubServer s, String abbbcUser) {
        JsonObject user = s.store.first("users", "ABBBCOnlineUserId", abbbcUser);
        return user == null ? null : user.get("UserID").getAsString();
    }

    /** The setup step the user is on; 0 once the setup is finished (and for a user who never started it). */
    private static int step(StubServer s, String squadUser) {
        JsonObject step = squadUser == null ? null : s.store.first("nutrition_steps", "UserId", squadUser);
        return step == null ? 0 : step.get("StepNumber").getAsInt();
    }

    // ---- dates

    private static Date today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The Monday of the week of a "yyyy-MM-dd..." date; null when it can't be read. */
    private static Date monday(String date) {
        if (date == null || date.length() < 10) return null;
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10)));
            while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DATE, -1);
            return c.getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        return o;
    }

    private static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", false);
        o.addProperty("ErrorMessage", message);
        return o;
    }
}
