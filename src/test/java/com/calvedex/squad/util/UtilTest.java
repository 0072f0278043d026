/*
 * Checks three helpers of Util against fixed inputs: the seven-day trial check, fed through the
 * preference keys written in trialUser, the rounding of quantities to a step, and jsonToMap's
 * turning of JSON into maps and lists. The stub server is started once for the class.
 */
package com.calvedex.squad.util;

import android.content.Context;

import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.video.DemoApplication;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the screens rest on: the 7-day trial, the rounding of ingredient quantities, JSON to request maps. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** A non-subscriber whose trial started the given number of hours ago, as sign-up stores it. */
    private static Context trialUser(long hoursAgo) {
        // Writes the non-subscriber and trial flags and a sign-up date hoursAgo hours back,
        // formatted with DemoApplication.signUpDateFormat, then returns the application context
        // the check reads from.
        Context context = RuntimeEnvironment.getApplication();
        SharedPreference sharedPreference = new SharedPreference(context);
        sharedPreference.write("IsNonSubscribeUser", "", "true");
        sharedPreference.write("SEVENDAY_TRIAL_START", "", "TRUE");
        long start = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursAgo);
        sharedPreference.write("FirstSignUpDate", "SignUpDate", DemoApplication.signUpDateFormat.format(new java.util.Date(start)));
        return context;
    }

    @Test
    public void trialInsideSevenDaysPasses() {
        // 6 * 24 + 23 is 167 hours, one hour short of the 168 in seven days, so the trial is still
        // running.
        assertFalse(Util.isSevenDayOver(trialUser(6 * 24 + 23)));
    }

    @Test
    public void trialPastSevenDaysRefuses() {
        // 7 * 24 + 1 is 169 hours, one hour past seven days.
        assertTrue(Util.isSevenDayOver(trialUser(7 * 24 + 1)));
    }

    @Test
    public void trialWithoutSignUpDateRefuses() {
        Context context = trialUser(1);
        // An empty sign-up date overwrites the one trialUser wrote, and the check treats such a
        // trial as over rather than open.
        new SharedPreference(context).write("FirstSignUpDate", "SignUpDate", "");
        assertTrue(Util.isSevenDayOver(context));
    }

    @Test
    public void quantitiesRoundToTheIngredientsStep() {
        // With a step of 0.5, 0.6 rounds down to 0.5; below, 13 with a step of 5 comes back as the
        // string "15", and 1.6 returns from the imperial round trip as 1.5.
        assertEquals(0.5f, Util.ConversionNumberType("0.5", 0.6f), 0.0001f);
        // A small amount never rounds away to nothing.
        assertEquals(0.25f, Util.ConversionNumberType("0.25", 0.05f), 0.0001f);
        assertEquals("15", Util.UnitNumberType("5", 13f));
        assertEquals(1.5f, Util.ImperialRoundTripConversionValue(1.6f), 0.0001f);
        // No step given: the quantity stays as it is.
        assertEquals(0.6f, Util.ConversionNumberType("", 0.6f), 0.0001f);
    }

    @Test
    public void jsonBecomesNestedHashMaps() throws Exception {
        JSONObject json = new JSONObject("{\"Key\":\"k\",\"UserId\":7,\"HabitData\":{\"ActionId\":0,\"Note\":null},\"Days\":[1,{\"Day\":2}]}");
        // Whole numbers stay Integer, a JSON null stays as a key with a null value, and arrays
        // become Lists whose objects are themselves maps.
        HashMap<String, Object> map = (HashMap<String, Object>) Util.jsonToMap(json);
        assertEquals("k", map.get("Key"));
        assertEquals(7, map.get("UserId"));
        Map<?, ?> habit = (HashMap<?, ?>) map.get("HabitData");
        assertEquals(0, habit.get("ActionId"));
        assertTrue(habit.containsKey("Note"));
        assertNull(habit.get("Note"));
        List<?> days = (List<?>) map.get("Days");
        assertEquals(1, days.get(0));
        assertEquals(2, ((Map<?, ?>) days.get(1)).get("Day"));
    }
}
