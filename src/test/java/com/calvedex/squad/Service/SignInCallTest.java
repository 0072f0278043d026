/*
 * Signs the seeded user in against the StubServer by two routes and checks what reaches the
 * callbacks. The Retrofit test enqueues loginCall and waits on an AtomicReference that onResponse
 * fills; the GenericAsynTask tests go through postLogon, which flattens the outcome into a
 * prefixed string. One server is shared by the class; a test may switch it down, and the @After
 * hook switches it back up, so test order does not matter.
 */
package com.calvedex.squad.Service;

import android.content.Context;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.model.response.UserLogin;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sign-in call through both ways the app reaches the squad back-end: the Retrofit service and GenericAsynTask. */
@RunWith(RobolectricTestRunner.class)
public class SignInCallTest {

    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = StubServer.start();
    }

    @After
    public void up() {
        server.down(false);
    }

    @Test
    public void serviceSignsInTheSeededUser() {
        HashMap<String, Object> loginHashMap = new HashMap<>();
        loginHashMap.put("EmailAddress", "jane@squad.test");
        loginHashMap.put("Password", "squad123");
        // The Retrofit request also sends Util.KEY; the GenericAsynTask body below carries only
        // the two credentials.
        loginHashMap.put("Key", Util.KEY);
        final AtomicReference<Response<UserLogin>> answer = new AtomicReference<>();
        new FinisherServiceImpl(RuntimeEnvironment.getApplication()).loginCall(loginHashMap).enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        // waitFor idles the main looper, where Retrofit delivers the callback, and fails after 20
        // s with no answer.
        AppTestSupport.waitFor(() -> answer.get() != null);
        // Expected fields of the seeded user that the stub serves.
        assertEquals(501, answer.get().body().getUserID());
        assertEquals("Jane", answer.get().body().getFirstName());
    }

    /** Posts the sign-in as UnlockMoreFeaturesFragment does; returns "success:" or "failure:" and what that callback got. */
    private String postLogon() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject loginJson = new JSONObject();
        loginJson.put("EmailAddress", "jane@squad.test");
        loginJson.put("Password", "squad123");
        final AtomicReference<String> result = new AtomicReference<>();
        GenericAsynTask task = new GenericAsynTask("", context, Util.USERLOGON, "POST", loginJson, "", "");
        task.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String response) {
                result.set("success:" + response);
            }

            @Override
            public void onFailure(String message) {
                result.set("failure:" + message);
            }
        });
        // Either callback ends the wait; the prefix tells which one fired, and a second call would
        // overwrite the first.
        AppTestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void genericTaskHandsBackTheBody() throws Exception {
        String result = postLogon();
        assertTrue(result, result.startsWith("success:"));
        // Strips the 8-character prefix and parses the rest as JSON; a body that is not JSON
        // throws JSONException and fails the test.
        JSONObject body = new JSONObject(result.substring("success:".length()));
        assertTrue(body.getBoolean("SuccessFlag"));
        assertTrue(body.getString("LifeToken").length() > 0);
    }

    @Test
    public void serverDownReachesTheFailureCallback() throws Exception {
        server.down(true);
        // With the server down, onFailure receives a null message, and "failure:" + null yields
        // "failure:null".
        assertEquals("failure:null", postLogon());
    }
}
