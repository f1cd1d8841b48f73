/*
 * Application entry point that sets up app-wide singletons and starts two background services when
 * the process starts. Order matters: AdShownStore.init must precede AdPlacements.init, whose
 * constructor reads the store, and the Facebook SDK is initialized before the ad manager receives
 * its context.
 */
package com.abc.cooler;

import android.app.Application;
import android.content.Intent;

import com.abc.cooler.thread.ThreadManager;
import com.abc.cooler.utils.EventTracker;
import com.abc.cooler.service.LockScreenService;
import com.abc.cooler.service.ServiceReader;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;

public class PhoneCoolerApp extends Application {

	public static PhoneCoolerApp instance;

	@Override 
	public void onCreate() {
		super.onCreate();
        instance = this;
        ThreadManager.initialize(getApplicationContext());
	    AdShownStore.init(this);

		startService(new Intent(this, LockScreenService.class));
		startService(new Intent(this, ServiceReader.class));

		//Facebook sdk initialize
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AdPlacements.init(this);
		EventTracker.getInstance().initSdk(this);

        AdManager.getInstance().setContext(this);

        // The instance already exists by this point, because AdPlacements.init called getInstance.
        RemoteConfig.getInstance();
	}

}
