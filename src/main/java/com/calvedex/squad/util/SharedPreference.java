package com.calvedex.squad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * String preferences kept in one preferences file per name, under a sub-key ("" for most
 * names), so clear(name) drops a name with all its sub-keys.
 */
public class SharedPreference {

    private Context context;

    public SharedPreference(Context context) {
        this.context = context;
    }

    /** The stored value, or "" when nothing is stored. */
    public String read(String name, String key) {
        // A stored empty string and a missing entry read the same.
        return prefs(context, name).getString(key, "");
    }

    public void write(String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public void clear(String name) {
        // Removes the whole file of that name, with every sub-key in it.
        prefs(context, name).edit().clear().apply();
    }

    /** Stores the object as Gson JSON under file/key. */
    public static void saveObjectToSharedPreference(Context context, String file, String key, Object object) {
        prefs(context, file).edit().putString(key, new Gson().toJson(object)).apply();
    }

    /** The object stored under file/key, or null when none is stored. */
    public static <T> T getSavedObjectFromPreference(Context context, String file, String key, Class<T> classType) {
        String json = prefs(context, file).getString(key, "");
        // An empty stored string also counts as nothing stored.
        if (json.equals("")) {
            return null;
        }
        // Reading back needs a class matching the stored JSON. Malformed JSON makes Gson throw
        // JsonSyntaxException.
        return new Gson().fromJson(json, classType);
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
