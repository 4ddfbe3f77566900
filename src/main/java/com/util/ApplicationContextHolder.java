/*
 * Serves as the app's Application object. The constructor publishes the instance through a static
 * field, attachBaseContext installs MultiDex, and onCreate starts OneSignal. Four methods save and
 * read integer font and night settings in the private preferences file lastposition.
 */
package com.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;

import com.onesignal.OneSignal;

public class ApplicationContextHolder extends Application {
	public static ApplicationContextHolder instance;
	public SharedPreferences LastPositionHolder;

	 public static ApplicationContextHolder getAppInstance()
	   {
	      return instance;
	   }
	@Override
    public void onCreate() {
       super.onCreate();

        // OneSignal Initialization
        OneSignal.startInit(this).init();
    }

	public ApplicationContextHolder() {
		// Set in the constructor, so getAppInstance returns null until an instance has been
		// constructed.
		instance = this;

	}

	@Override
	protected void attachBaseContext(Context base) {
	   super.attachBaseContext(base);
	   // Runs after super.attachBaseContext because MultiDex needs the attached base context.
	   MultiDex.install(this);
	}
	

		public void saveFont(int size) {
			LastPositionHolder = getSharedPreferences("lastposition",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = LastPositionHolder.edit();
			editor.putInt("font", size);
			// commit writes synchronously on the calling thread, and its boolean result is
			// ignored.
			editor.commit();

		}

		public int getFont() {
			LastPositionHolder = getSharedPreferences("lastposition",
					Context.MODE_PRIVATE);
			if (LastPositionHolder != null) {
				// Returns 0 when no font size has been saved yet; getNight uses the same default.
				return LastPositionHolder.getInt("font", 0);
			}
			return 0;
		}
		
		public void saveNight(int night) {
			LastPositionHolder = getSharedPreferences("lastposition",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = LastPositionHolder.edit();
			editor.putInt("night", night);
			editor.commit();

		}

		public int getNight() {
			LastPositionHolder = getSharedPreferences("lastposition",
					Context.MODE_PRIVATE);
			if (LastPositionHolder != null) {
				return LastPositionHolder.getInt("night", 0);
			}
			return 0;
		}

}
