// Part of the stand-in back-end (see StubServer): subscriptions and the member's home location. A purchase is
// registered (api/InAppPurchase) only for a purchase token this server issued (issuePurchaseToken, called by tests
// in place of the store) for that product and not used before; the countries, cities and suburbs come from
// stubs/seed/subscription.json.
package com.calvedex.squad.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class SubscriptionEndpoints {

    /** A purchase token for the product, as the store would hand it to the app after payment. */
    public static String issuePurchaseToken(StubServer s, String sku) {
        JsonObject token = new JsonObject();
        token.addProperty("Token", "token-" + UUID.randomUUID());
        token.addProperty("Sku", sku);
        token.addProperty("Used", false);
        s.store.list("purchaseTokens").add(token);
        return token.get("Token").getAsString();
    }

    static void register(StubServer s) {
        s.on("squad", "api/InAppPurchase", r -> {
            JsonObject out = new JsonObject();
            JsonObject token = s.store.first("purchaseTokens", "Token", r.param("AppleReceiptData"));
            if (token == null || token.get("Used").getAsBoolean() || !token.get("Sku").getAsString().equals(r.param("SubscriptionId"))) {
                out.addProperty("Success", false);
                out.addProperty("ErrorMessage", "The purchase could not be verified.");
                return out;
            }
            JsonObject user = s.store.first("users", "EmailAddress", r.param("Email"));
            if (user != null && !user.get("Password").getAsString().equals(r.param("Password"))) {
                out.addProperty("Success", false);
                out.addProperty("ErrorMessage", "This email is already registered.");
                return out;
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("ABBBCOnlineUserId", s.store.nextId());
                user.addProperty("FirstName", r.param("FirstName"));
                user.addProperty("LastName", r.param("LastName"));
                user.addProperty("EmailAddress", r.param("Email"));
                user.addProperty("Password", r.param("Password"));
                user.addProperty("WelcomeComplete", false);
                s.store.add("users", "UserID", user);
            }
            token.addProperty("Used", true);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("UserID", user.get("UserID").getAsInt());
            purchase.addProperty("Email", r.param("Email"));
            purchase.addProperty("SubscriptionId", r.param("SubscriptionId"));
            purchase.addProperty("Token", r.param("AppleReceiptData"));
            purchase.addProperty("Mobile", r.param("Mobile"));
            s.store.list("purchases").add(purchase);
            out.addProperty("Success", true);
            out.addProperty("ErrorMessage", "");
            return out;
        });

        s.on("squad", "api/InAppPurchaseErrorReport", r -> {
            JsonObject report = new JsonObject();
            report.addProperty("Subject", r.param("Subject"));
            report.addProperty("Body", r.param("Body"));
            report.addProperty("SquadRegistrationDetails", r.param("SquadRegistrationDetails"));
            s.store.list("purchaseErrorReports").add(report);
            JsonObject out = new JsonObject();
            out.addProperty("SuccessFlag", true);
            return out;
        });

        // The mailing-list service: {"profiles": [{first_name, email, last_name}]}.
        s.on("squad", "api/GetResponse", r -> {
            JsonElement profiles = r.body().get("profiles");
            int added = 0;
            if (profiles != null && profiles.isJsonArray()) {
                for (JsonElement p : profiles.getAsJsonArray()) {
                    s.store.list("mailingList").add(p.getAsJsonObject());
                    added++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("queued", added);
            return out;
        });

        s.on("squad", "api/GetSquadCountries", r -> s.store.array("countries"));

        s.on("squad", "api/GetSquadStates", r -> {
            Set<String> states = new LinkedHashSet<>();
            for (JsonObject city : s.store.find("cities", "CountryId", r.query("countryId"))) {
                if (city.has("State") && !city.get("State").getAsString().isEmpty()) states.add(city.get("State").getAsString());
            }
            JsonArray out = new JsonArray();
            for (String state : states) out.add(state);
            return out;
        });

        s.on("squad", "api/GetSquadCities", r -> {
            String state = r.query("state") == null ? "" : r.query("state");
            JsonArray out = new JsonArray();
            for (JsonObject city : s.store.find("cities", "CountryId", r.query("countryId"))) {
                if (state.isEmpty() || state.equalsIgnoreCase(city.get("State").getAsString())) out.add(city);
            }
            return out;
        });

        s.on("squad", "api/GetSquadCitySuburbs", r -> s.store.find("suburbs", "SquatCityId", r.query("cityId")));

        s.on("squad", "api/UpdateParticipantSuburb", r -> {
            JsonObject out = new JsonObject();
            JsonObject user = s.store.first("users", "UserID", r.param("UserID"));
            JsonObject suburb = s.store.first("suburbs", "SquatSuburbId", r.param("SuburbId"));
            if (user == null || suburb == null) {
                out.addProperty("Success", false);
                out.addProperty("ErrorMessage", user == null ? "Unknown user." : "Please choose a suburb.");
                return out;
            }
            JsonObject city = s.store.first("cities", "SquadCityId", suburb.get("SquatCityId").getAsString());
            user.addProperty("CountryId", city.get("CountryId").getAsInt());
            user.addProperty("CountryName", city.get("CountryName").getAsString());
            user.addProperty("CityId", city.get("SquadCityId").getAsInt());
            user.addProperty("CityName", city.get("SquadCityName").getAsString());
            user.addProperty("SubrubId", suburb.get("SquatSuburbId").getAsInt());
            user.addProperty("SubrubName", suburb.get("SquatSuburbName").getAsString());
            out.addProperty("Success", true);
            return out;
        });
    }
}
