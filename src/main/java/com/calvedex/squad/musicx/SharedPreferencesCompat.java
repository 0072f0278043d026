/*
 * Saves SharedPreferences edits through Editor.apply when the platform has it, and through commit
 * otherwise. The lookup happens once, when the class loads, and the result is cached for every
 * later call.
 */
package com.calvedex.squad.musicx;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SharedPreferencesCompat {
	   /**
	    * Resolved once during class initialisation; it stays null when Editor has no apply method.
	    */
	   private static final Method sApplyMethod = findApplyMethod();

	    private static Method findApplyMethod() {
	        try {
	            Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
	            return cls.getMethod("apply");
	        } catch (NoSuchMethodException e) {
	        }
	        // A null result is what makes apply() skip reflection and go straight to commit.
	        return null;
	    }

	    // Uses Editor.apply() when it is available, otherwise falls back to commit()
	    public static void apply(SharedPreferences.Editor editor) {
	    	if (sApplyMethod != null) {
	            try {
	                sApplyMethod.invoke(editor);
	                // Returning here keeps commit from also running after a successful apply.
	                return;
	            } catch (InvocationTargetException e) {
	            } catch (IllegalAccessException e) {
	            }
	        }
	        // Reached when there is no apply method or when invoking it threw. commit writes the
	        // change synchronously, and its boolean result is ignored here.
	        editor.commit();
	    }
}
