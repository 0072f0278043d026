// Part of the stand-in back-end (see StubServer): sign-in. It signs in a registered user (stubs/seed/users.json); a
// user with a registered purchase ("purchases", see SubscriptionEndpoints) is a subscriber, any other a non-subscriber
// whose 7-day trial starts at sign-up.
package com.calvedex.squad.stub;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class CoreEndpoints {
    static void register(StubServer s) {
        s.on("squad", "api/UserLogon", r -> {
            JsonObject user = s.store.first("users", "EmailAddress", r.param("EmailAddress"));
            JsonObject out = new JsonObject();
            if (user == null || r.param("Password") == null || !r.param("Password").equals(user.get("Password").getAsString())) {
                out.addProperty("SuccessFlag", false);
                out.addProperty("Message", "The email or password is incorrect.");
                return out;
            }
            if (!user.has("SignUpDate")) {
                user.addProperty("SignUpDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
            }
            int session = s.store.nextId();
            out.addProperty("SuccessFlag", true);
            for (String k : new String[]{"UserID", "ABBBCOnlineUserId", "FirstName", "LastName", "EmailAddress", "SignUpDate", "WelcomeComplete", "AccessLevel"}) {
                out.add(k, user.get(k));
            }
            out.addProperty("UserSessionID", session);
            out.addProperty("ABBBCOnlineUserSessionId", session + 1);
            out.addProperty("LifeToken", "life-" + session);
            out.addProperty("IsNonSubscribeUser", s.store.find("purchases", "UserID", user.get("UserID").getAsString()).isEmpty());
            out.addProperty("HasLife", false);
            return out;
        });
    }
}
