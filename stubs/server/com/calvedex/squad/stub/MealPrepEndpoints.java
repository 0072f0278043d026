// Part of the stand-in back-end (see StubServer): meal prep, shopping lists and ingredients. A user's food preps
// are kept in "food_preps" (name and meal quantities); the meal search lists the shared recipe catalogue ("recipes"),
// a meal of a food prep is found there or in "mealprep_meals", the ingredient catalogue is "ingredients" (stubs/seed/mealprep.json). A week's shopping list is
// made, on its first read, from the ingredients of the meals (summed per ingredient) into "shopping_items", where the
// user's own items and the purchased / already-have ticks are kept too; a food prep's list is kept in "food_prep_shopping".
// The custom list is summed on each read from the meals ticked for it ("custom_shopping", see NutritionEndpoints), its
// items (with their ticks) kept in "custom_shopping_items".
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class MealPrepEndpoints {

    static void register(StubServer s) {
        // ---- food preps
        s.on("abbbc", "api/meal/GetSquadUserWeeklyFoodPrepList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : s.store.find("food_preps", "UserId", r.param("UserId"))) list.add(prepRow(p));
            JsonObject out = success();
            out.add("GetSquadUserWeeklyFoodPrepList", list);
            return out;
        });
        s.on("abbbc", "api/meal/DeleteSquadUserWeeklyFoodPrep", r -> {
            String id = r.param("FoodPerpId");
            if (id == null || s.store.remove("food_preps", "Id", id) == 0) return failure("No such food prep.");
            s.store.remove("food_prep_shopping", "FoodPrepId", id);
            return success();
        });
        s.on("abbbc", "api/meal/GetFoodPrepMealList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : s.store.list("mealprep_meals")) {
                JsonObject row = mealRow(m);
                row.addProperty("Quantity", 1);
                list.add(row);
            }
            JsonObject out = success();
            out.add("GetSquadUserWeeklyFoodPrepList", list);
            return out;
        });
        s.on("abbbc", "api/meal/AddSquadUserWeeklyFoodPrep", r -> {
            JsonObject model = r.body().has("SquadUserWeeklyFoodPrepModel") && r.body().get("SquadUserWeeklyFoodPrepModel").isJsonObject()
                    ? r.body().getAsJsonObject("SquadUserWeeklyFoodPrepModel") : null;
            if (model == null || str(model, "FoodPrepName").trim().isEmpty()) return failure("A food prep needs a name.");
            JsonArray meals = model.has("MealQuantity") && model.get("MealQuantity").isJsonArray() ? model.getAsJsonArray("MealQuantity") : new JsonArray();
            if (meals.size() == 0) return failure("A food prep needs a meal.");
            JsonObject prep = null;
            if (num(model, "Id") > 0) prep = s.store.first("food_preps", "Id", String.valueOf(num(model, "Id")));
            if (prep == null) {
                prep = new JsonObject();
                prep.addProperty("UserId", num(model, "UserId"));
                s.store.add("food_preps", "Id", prep);
            }
            prep.addProperty("FoodPrepName", str(model, "FoodPrepName"));
            prep.add("MealQuantity", meals);
            s.store.remove("food_prep_shopping", "FoodPrepId", prep.get("Id").getAsString());
            JsonObject out = success();
            out.addProperty("Id", prep.get("Id").getAsInt());
            return out;
        });
        s.on("abbbc", "api/meal/GetSquadUserWeeklyFoodPrep", r -> {
            JsonObject prep = s.store.first("food_preps", "Id", r.param("FoodPerpId"));
            if (prep == null) return failure("No such food prep.");
            JsonArray list = new JsonArray();
            for (JsonElement e : prep.getAsJsonArray("MealQuantity")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject meal = meal(s, String.valueOf(num(q, "MealId")));
                if (meal == null) continue;
                JsonObject row = mealRow(meal);
                row.addProperty("Calories", num(q, "Calories") > 0 ? num(q, "Calories") : num(meal, "Calories"));
                row.addProperty("Quantity", num(q, "Quantity"));
                row.addProperty("PrepId", prep.get("Id").getAsInt());
                row.addProperty("FoodPrepName", str(prep, "FoodPrepName"));
                list.add(row);
            }
            JsonObject out = success();
            out.addProperty("Id", prep.get("Id").getAsInt());
            out.add("GetSquadUserWeeklyFoodPrepList", list);
            return out;
        });
        s.on("abbbc", "api/meal/GetFoodPrepSquadShoppingList", r -> {
            String prepId = r.param("FoodPrepId");
            JsonObject prep = s.store.first("food_preps", "Id", prepId);
            if (prep == null) return failure("No such food prep.");
            List<JsonObject> items = s.store.find("food_prep_shopping", "FoodPrepId", prepId);
            if (items.isEmpty()) {
                for (JsonObject item : sumIngredients(s, prep.getAsJsonArray("MealQuantity"), 1)) {
                    item.addProperty("FoodPrepId", Integer.parseInt(prepId));
                    items.add(s.store.add("food_prep_shopping", "Id", item));
                }
            }
            return shoppingList(r.param("WeekStartDate"), items, r.param("ShoppingPref"));
        });
        s.on("abbbc", "api/meal/UpdateFoodPrepShopping", r -> {
            JsonObject item = s.store.first("food_prep_shopping", "Id", r.param("ShoppingId"));
            if (item == null) return failure("No such shopping item.");
            tick(item, r.param("PurOrAlr"), r.param("PurOrAlrValue"));
            return success();
        });
        s.on("abbbc", "api/nutrition/GetFoodPrepIngredientMeal", r -> {
            // The meals of the member's food prep that use the ingredient (by id, or a recipe's by its catalogue name).
            JsonObject prep = s.store.first("food_preps", "Id", r.param("FoodPerpId"));
            if (prep == null || !str(prep, "UserId").equals(r.param("UserId"))) return failure("No such food prep.");
            JsonObject ingredient = s.store.first("ingredients", "IngredientId", r.param("IngredientId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : prep.getAsJsonArray("MealQuantity")) {
                JsonObject meal = meal(s, String.valueOf(num(e.getAsJsonObject(), "MealId")));
                if (meal == null) continue;
                for (JsonElement ie : meal.getAsJsonArray("Ingredients")) {
                    JsonObject use = ie.getAsJsonObject();
                    if (str(use, "IngredientId").equals(r.param("IngredientId"))
                            || (ingredient != null && use.has("IngredientName") && str(use, "IngredientName").equals(str(ingredient, "IngredientName")))) {
                        JsonObject row = mealRow(meal);
                        row.addProperty("Quantity", num(e.getAsJsonObject(), "Quantity"));
                        row.addProperty("PrepId", prep.get("Id").getAsInt());
                        list.add(row);
                        break;
                    }
                }
            }
            JsonObject out = success();
            out.add("GetSquadUserWeeklyFoodPrepList", list);
            return out;
        });

        // ---- the meal search of the advanced search screens
        s.on("abbbc", "api/meal/GetFoodPrepIngredients", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject i : s.store.list("ingredients")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"IngredientId", "IngredientName", "ProteinPer100", "CarbsPer100", "FatPer100"}) o.add(k, i.get(k));
                o.add("Group1", i.get("IngredientName"));
                list.add(o);
            }
            JsonObject out = success();
            out.add("Ingredients", list);
            return out;
        });
        s.on("abbbc", "api/meal/GetFoodPrepMealsWithUserFlags", r -> {
            String text = r.param("SearchText") == null ? "" : r.param("SearchText").trim().toLowerCase(Locale.ROOT);
            JsonArray meals = new JsonArray();
            // The meals of the shared recipe catalogue, which the plan's swap and the meal details read too.
            for (JsonObject recipe : s.store.list("recipes")) {
                if (recipe.has("UserId") && !str(recipe, "UserId").equals(r.param("UserId"))) continue;
                JsonObject m = meal(s, str(recipe, "MealId"));
                if (!text.isEmpty() && !str(m, "MealName").toLowerCase(Locale.ROOT).contains(text)) continue;
                JsonObject detail = mealRow(m);
                detail.remove("MealType");
                detail.add("CalsTotal", m.get("Calories"));
                detail.add("MealClassifiedID", m.get("MealClassifiedId"));
                detail.add("PreparationMinutes", m.get("PreparationMins"));
                for (String k : new String[]{"Protein", "Carbohydrates", "Fat"}) detail.add(k, recipe.getAsJsonObject("MealData").get(k));
                for (String type : new String[]{"Breakfast", "Lunch", "Dinner", "Snack"}) detail.addProperty("Is" + type, type.equals(str(m, "MealType")));
                JsonObject meal = new JsonObject();
                meal.add("mealdetail", detail);
                JsonObject flags = new JsonObject();
                for (String type : new String[]{"Breakfast", "Lunch", "Dinner", "Snack"}) flags.addProperty("Avoid" + type, false);
                meal.add("UserMealFlagdetail", flags);
                JsonObject favourite = new JsonObject();
                favourite.add("MealId", m.get("MealId"));
                boolean fav = false;
                for (JsonObject f : s.store.find("favourite_meals", "UserId", r.param("UserId"))) fav |= str(f, "MealId").equals(str(m, "MealId"));
                favourite.addProperty("IsFavorite", fav);
                meal.add("UserFavoriteMealdetail", favourite);
                meals.add(meal);
            }
            JsonObject out = success();
            out.add("Meals", meals);
            return out;
        });

        // ---- the week's shopping list
        StubServer.Handler weekList = r -> {
            String week = r.param("WeekStartDate");
            if (week == null) return failure("WeekStartDate is required.");
            String user = r.param("UserId");
            List<JsonObject> items = s.store.find("shopping_items", "WeekStartDate", week);
            items.removeIf(i -> user != null && !user.equals(str(i, "UserId")));
            boolean planned = false;
            for (JsonObject i : items) planned |= !i.get("IsPersonal").getAsBoolean();
            if (!planned) {
                for (JsonObject item : sumIngredients(s, null, 1)) {
                    item.addProperty("UserId", user == null ? 0 : Integer.parseInt(user));
                    item.addProperty("WeekStartDate", week);
                    items.add(s.store.add("shopping_items", "Id", item));
                }
            }
            return shoppingList(week, items, r.param("ShoppingPref"));
        };
        s.on("abbbc", "api/meal/GetShoppinglistDataWithSettings", weekList);
        s.on("abbbc", "api/squadnourish/GetSquadCustomShoppingListSettings", r -> {
            // The member's ticked meals whose sessions fall in the week, each at its serves.
            String week = r.param("WeekStartDate");
            if (week == null) return failure("WeekStartDate is required.");
            String user = r.param("UserId");
            String end = java.time.LocalDate.parse(week).plusDays(7).toString();
            JsonArray quantities = new JsonArray();
            for (JsonObject c : s.store.find("custom_shopping", "UserId", user)) {
                JsonObject session = s.store.first("meal_sessions", "MealSessionId", str(c, "MealSessionId"));
                String day = session == null ? "" : str(session, "MealDate").substring(0, 10);
                if (day.compareTo(week) < 0 || day.compareTo(end) >= 0) continue;
                JsonObject q = new JsonObject();
                q.add("MealId", session.get("MealId"));
                q.add("Quantity", c.get("Serves"));
                quantities.add(q);
            }
            List<JsonObject> kept = s.store.find("custom_shopping_items", "WeekStartDate", week);
            kept.removeIf(i -> !str(i, "UserId").equals(user));
            List<JsonObject> items = new java.util.ArrayList<>();
            for (JsonObject item : sumIngredients(s, quantities, 1)) {
                // An ingredient listed before keeps its id and ticks; its quantity is the new sum.
                JsonObject old = null;
                for (JsonObject k : kept) if (str(k, "IngredientId").equals(str(item, "IngredientId"))) old = k;
                if (old == null) {
                    item.addProperty("UserId", user);
                    item.addProperty("WeekStartDate", week);
                    old = s.store.add("custom_shopping_items", "Id", item);
                }
                for (String k : new String[]{"QuantityMetric", "QuantityImperial", "ConvertedQuantity"}) old.add(k, item.get(k));
                items.add(old);
            }
            return shoppingList(week, items, r.param("ShoppingPref"));
        });
        StubServer.Handler update = r -> {
            JsonElement data = r.body().get("ShoppingData");
            if ((data == null || !data.isJsonArray()) && r.param("ShoppingId") != null) {
                // One item's change sent on its own (the "other items" list ticks as it goes).
                JsonObject item = s.store.first("shopping_items", "Id", r.param("ShoppingId"));
                if (item == null) return failure("No such shopping item.");
                tick(item, r.param("PurOrAlr"), r.param("PurOrAlrValue"));
                return success();
            }
            if (data == null || !data.isJsonArray()) return failure("ShoppingData is required.");
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject change = e.getAsJsonObject();
                JsonObject item = s.store.first("shopping_items", "Id", str(change, "ShoppingId"));
                if (item == null) item = s.store.first("food_prep_shopping", "Id", str(change, "ShoppingId"));
                if (item == null) item = s.store.first("custom_shopping_items", "Id", str(change, "ShoppingId"));
                if (item != null) tick(item, str(change, "PurOrAlr"), str(change, "PurOrAlrValue"));
            }
            return success();
        };
        s.on("abbbc", "api/meal/UpdateSquadShoppingList", update);
        s.on("abbbc", "api/meal/UpdateSquadShopping", update);
        s.on("abbbc", "api/meal/AddSquadShoppingList", r -> {
            String name = r.param("Name");
            if (name == null || name.trim().isEmpty() || r.param("WeekStartDate") == null) return failure("Name and WeekStartDate are required.");
            JsonObject item = new JsonObject();
            item.addProperty("UserId", r.param("UserId") == null ? 0 : Integer.parseInt(r.param("UserId")));
            item.addProperty("WeekStartDate", r.param("WeekStartDate"));
            item.addProperty("IngredientCategory", r.param("Category") == null ? "Other" : r.param("Category"));
            item.addProperty("Ingredient", name.trim());
            item.addProperty("ItemQuantity", r.param("ItemQuantity") == null ? "" : r.param("ItemQuantity"));
            item.addProperty("IsPersonal", true);
            item.addProperty("IsPurchased", false);
            item.addProperty("IsAlreadyHave", false);
            item.addProperty("IsNoMeasure", false);
            item.addProperty("UnitMetric", "");
            item.addProperty("UnitImperial", "");
            item.addProperty("ConversionNum", 0.0);
            item.addProperty("ConversionUnit", "");
            s.store.add("shopping_items", "Id", item);
            List<JsonObject> items = s.store.find("shopping_items", "WeekStartDate", r.param("WeekStartDate"));
            items.removeIf(i -> !str(item, "UserId").equals(str(i, "UserId")));
            return shoppingList(r.param("WeekStartDate"), items, null);
        });
        s.on("abbbc", "api/meal/RemoveSquadShoppingItem", r ->
                s.store.remove("shopping_items", "Id", r.param("ShoppingId")) > 0 ? success() : failure("No such shopping item."));
        s.on("abbbc", "api/meal/GetShoppingIngredientCategory", r -> {
            Map<String, Boolean> names = new LinkedHashMap<>();
            for (JsonObject i : s.store.list("ingredients")) names.put(str(i, "IngredientCategory"), true);
            JsonArray list = new JsonArray();
            for (String n : names.keySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("IngredientCategory", n);
                list.add(o);
            }
            JsonObject out = success();
            out.add("Ingredients", list);
            return out;
        });
        s.on("abbbc", "api/meal/GenerateSquadUserMealPlans", r -> success());

        // ---- ingredients
        s.on("abbbc", "api/meal/GetMyIngredients", r -> {
            int filter = r.param("IngredientFilter") == null ? 3 : Integer.parseInt(r.param("IngredientFilter"));
            String text = r.param("searchIngredient") == null ? "" : r.param("searchIngredient").trim().toLowerCase(Locale.ROOT);
            String user = r.param("UserId");
            JsonArray list = new JsonArray();
            for (JsonObject i : s.store.list("ingredients")) {
                boolean mine = i.has("UserId") && user != null && user.equals(str(i, "UserId"));
                boolean squad = !i.has("UserId");
                if ((filter == 1 && !squad) || (filter == 2 && !mine) || (filter == 3 && !squad && !mine)) continue;
                if (!text.isEmpty() && !str(i, "IngredientName").toLowerCase(Locale.ROOT).contains(text)) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"IngredientId", "IngredientName", "CalsPer100", "ProteinPer100", "CarbsPer100", "FatPer100"}) o.add(k, i.get(k));
                o.addProperty("AllowSubmit", mine && !(i.has("Submitted") && i.get("Submitted").getAsBoolean()));
                list.add(o);
            }
            JsonObject out = success();
            out.add("Ingredients", list);
            return out;
        });
        s.on("abbbc", "api/meal/SubmitIngredient", r -> {
            JsonObject i = s.store.first("ingredients", "IngredientId", r.param("IngredientId"));
            if (i == null) return failure("No such ingredient.");
            i.addProperty("Submitted", true);
            return success();
        });
        s.on("abbbc", "api/meal/GetIngredientDetails", r -> {
            JsonObject i = s.store.first("ingredients", "IngredientId", r.param("IngredientId"));
            if (i == null) return failure("No such ingredient.");
            JsonObject detail = i.deepCopy();
            // Flags and values never set on the ingredient answer as unset (false, 0).
            for (String k : new String[]{"AllowSubmit", "NoLegumes", "GlutenFree", "Vegetarian", "Vegan", "Pescatarian", "DairyFree",
                    "Fodmap", "NoEggs", "PaleoFriendly", "NoChicken", "NoNuts", "NoRedMeat", "NoSeaFood", "SourceOrDressing"}) {
                if (!detail.has(k)) detail.addProperty(k, false);
            }
            if (!detail.has("AlcoholPer100")) detail.addProperty("AlcoholPer100", 0.0);
            JsonObject out = success();
            out.add("IngredientDetail", detail);
            return out;
        });
        s.on("abbbc", "api/squadnourish/GetIngredientUnit", r -> {
            JsonObject out = success();
            out.add("IngredientUnitList", s.store.array("ingredient_units"));
            return out;
        });
        s.on("abbbc", "api/nutrition/GetIngredientCategoryList", r -> {
            JsonObject out = success();
            out.add("IngredientCategoryList", s.store.array("ingredient_categories"));
            return out;
        });
        s.on("abbbc", "api/nutrition/AddIngredient", r -> {
            JsonElement d = r.body().get("IngredientDetails");
            if (d == null || !d.isJsonObject() || str(d.getAsJsonObject(), "IngredientName").trim().isEmpty()) return failure("An ingredient needs a name.");
            JsonObject detail = d.getAsJsonObject();
            JsonObject i = num(detail, "IngredientId") > 0 ? s.store.first("ingredients", "IngredientId", String.valueOf(num(detail, "IngredientId"))) : null;
            if (i == null) {
                i = new JsonObject();
                if (r.param("UserId") != null) i.addProperty("UserId", Integer.parseInt(r.param("UserId")));
                s.store.add("ingredients", "IngredientId", i);
            }
            for (Map.Entry<String, JsonElement> e : detail.entrySet()) {
                if (!e.getKey().equals("IngredientId")) i.add(e.getKey(), e.getValue());
            }
            JsonObject category = s.store.first("ingredient_categories", "Id", str(i, "IngredientCategoryId"));
            if (category != null) i.add("IngredientCategory", category.get("Name"));
            i.addProperty("CalsPer100", 4 * dbl(i, "ProteinPer100") + 4 * dbl(i, "CarbsPer100") + 9 * dbl(i, "FatPer100") + 7 * dbl(i, "AlcoholPer100"));
            return success();
        });
    }

    /** The ingredients of the given meal quantities (all seeded meals, once each, when null), summed per ingredient. */
    private static List<JsonObject> sumIngredients(StubServer s, JsonArray mealQuantities, int serves) {
        Map<String, JsonObject> byIngredient = new LinkedHashMap<>();
        JsonArray quantities = mealQuantities;
        if (quantities == null) {
            quantities = new JsonArray();
            for (JsonObject m : s.store.list("mealprep_meals")) {
                JsonObject q = new JsonObject();
                q.add("MealId", m.get("MealId"));
                q.addProperty("Quantity", 1);
                quantities.add(q);
            }
        }
        for (JsonElement e : quantities) {
            JsonObject q = e.getAsJsonObject();
            JsonObject meal = meal(s, String.valueOf(num(q, "MealId")));
            if (meal == null) continue;
            for (JsonElement ie : meal.getAsJsonArray("Ingredients")) {
                JsonObject use = ie.getAsJsonObject();
                JsonObject ingredient = s.store.first("ingredients", "IngredientId", str(use, "IngredientId"));
                if (ingredient == null && use.has("IngredientName")) {
                    // A recipe's ingredient: the catalogue's one of that name, else the recipe's own.
                    ingredient = s.store.first("ingredients", "IngredientName", str(use, "IngredientName"));
                    if (ingredient == null) {
                        ingredient = use.deepCopy();
                        ingredient.addProperty("IngredientCategory", "Other");
                    }
                }
                if (ingredient == null) continue;
                JsonObject item = byIngredient.get(str(ingredient, "IngredientId"));
                if (item == null) {
                    item = new JsonObject();
                    item.add("IngredientId", ingredient.get("IngredientId"));
                    item.add("Ingredient", ingredient.get("IngredientName"));
                    item.add("IngredientCategory", ingredient.get("IngredientCategory"));
                    item.add("UnitMetric", use.get("UnitMetric"));
                    item.add("UnitImperial", use.get("UnitMetric"));
                    item.addProperty("ConversionNum", 0.0);
                    item.add("ConversionUnit", use.get("UnitMetric"));
                    item.addProperty("QuantityMetric", 0.0);
                    item.addProperty("IsPersonal", false);
                    item.addProperty("IsPurchased", false);
                    item.addProperty("IsAlreadyHave", false);
                    item.addProperty("IsNoMeasure", dbl(use, "QuantityMetric") == 0);
                    byIngredient.put(str(ingredient, "IngredientId"), item);
                }
                double qty = dbl(item, "QuantityMetric") + dbl(use, "QuantityMetric") * Math.max(1, num(q, "Quantity")) * serves;
                item.addProperty("QuantityMetric", qty);
                item.addProperty("QuantityImperial", qty);
                item.addProperty("ConvertedQuantity", qty);
            }
        }
        return new java.util.ArrayList<>(byIngredient.values());
    }

    /** A shopping list answer; ShoppingPref 1 keeps the ticked items only, 2 the unticked ones. */
    private static JsonObject shoppingList(String week, List<JsonObject> items, String pref) {
        JsonArray list = new JsonArray();
        for (JsonObject i : items) {
            boolean done = i.get("IsPurchased").getAsBoolean() || i.get("IsAlreadyHave").getAsBoolean();
            if (("1".equals(pref) && !done) || ("2".equals(pref) && done)) continue;
            list.add(i);
        }
        JsonObject out = success();
        out.addProperty("WeekStartDate", week);
        out.add("ShoppingList", list);
        out.add("ShoppingIngredient", new JsonArray());
        return out;
    }

    private static void tick(JsonObject item, String purOrAlr, String value) {
        boolean on = "true".equalsIgnoreCase(value) || "1".equals(value);
        item.addProperty("A".equalsIgnoreCase(purOrAlr) ? "IsAlreadyHave" : "IsPurchased", on);
    }

    /** A meal prep meal by id, else the recipe of that id in the same shape (type, calories, ingredients). */
    private static JsonObject meal(StubServer s, String id) {
        JsonObject meal = s.store.first("mealprep_meals", "MealId", id);
        JsonObject recipe = meal == null ? s.store.first("recipes", "MealId", id) : null;
        if (recipe == null) return meal;
        JsonObject data = recipe.getAsJsonObject("MealData");
        meal = new JsonObject();
        meal.add("MealId", recipe.get("MealId"));
        meal.add("MealName", data.get("MealName"));
        meal.addProperty("Calories", num(data, "CalsTotal"));
        meal.addProperty("MealClassifiedId", num(data, "MealClassifiedID"));
        meal.addProperty("PreparationMins", num(data, "PreparationMinutes"));
        for (String type : new String[]{"Breakfast", "Lunch", "Dinner", "Snack"}) {
            if (!meal.has("MealType") && "true".equals(str(data, "Is" + type))) meal.addProperty("MealType", type);
        }
        meal.add("Ingredients", recipe.has("Ingredients") ? recipe.get("Ingredients") : new JsonArray());
        return meal;
    }

    private static JsonObject mealRow(JsonObject m) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"MealId", "MealName", "Calories", "MealClassifiedId", "MealType", "PhotoSmallPath", "PreparationMins"}) {
            if (m.has(k)) row.add(k, m.get(k));
        }
        row.add("Id", m.get("MealId"));
        return row;
    }

    private static JsonObject prepRow(JsonObject p) {
        JsonObject row = new JsonObject();
        row.add("Id", p.get("Id"));
        row.add("UserId", p.get("UserId"));
        row.add("FoodPrepName", p.get("FoodPrepName"));
        row.addProperty("NoOfMeal", p.getAsJsonArray("MealQuantity").size());
        return row;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? (int) Math.round(o.get(k).getAsDouble()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        o.add("ErrorMessage", com.google.gson.JsonNull.INSTANCE);
        return o;
    }

    static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", false);
        o.addProperty("ErrorMessage", message);
        return o;
    }
}
