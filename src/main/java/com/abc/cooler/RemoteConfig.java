/*
 * Singleton wrapper around the Firebase remote config client that answers boolean ad-enable flags
 * by key. The constructor configures the client, registers defaults from
 * R.xml.remote_config_defaults and starts an asynchronous request, whose success callback makes
 * one further client call; failures are ignored. Until that request finishes, isEnabled reads
 * whatever values the client holds from the registered defaults.
 */
package com.abc.cooler;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.b.f;

import cpu.cooler.master.sl7.R;

public class RemoteConfig {
    com.google.firebase.b.a_2 firebaseConfig;
    private static RemoteConfig instance = new RemoteConfig();

    /**
     * Passed to the asynchronous request below; set to 0 when the settings check in the
     * constructor is true.
     */
    long cacheExpiration = 3600;

    /**
     * Flag keys that AdPlacements.isAdEnabled looks up.
     */
    public static final String LOCK_SCREEN_ADS_ENABLE = "lock_screen_ads_enable";
    public static final String LOCK_SCREEN_ADS_FULL_ENABLE = "lock_screen_ads_full_enable";
    public static final String NOTIFICATION_ADS_ENABLE = "notification_ads_enable";
    public static final String QUIT_DIALOG_ADS_ENABLE = "quit_dialog_ads_enable";
    public static final String STARTUP_ADS_ENABLE = "startup_ads_enable";
    public static final String MAIN_PAGE_BUTTON_ADS_ENABLE = "main_page_button_ads_enable";
    public static final String FINISH_ADS_ENABLE = "finish_ads_enable";

    public static RemoteConfig getInstance(){
        return instance;
    }

    private RemoteConfig(){
        firebaseConfig = com.google.firebase.b.a_2.a();
        f configSettings = new f.a_2()
                .a(false)
                .a();
        firebaseConfig.a(configSettings);
        firebaseConfig.a(R.xml.remote_config_defaults);
        // no caching when the config settings report developer mode
        if (firebaseConfig.c().a().a()) {
            cacheExpiration = 0;
        }
        firebaseConfig.a(cacheExpiration)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        firebaseConfig.b();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }

    /**
     * Called on every ad check, so a result can change once the asynchronous request completes.
     */
    public boolean isEnabled(String key) {
        return firebaseConfig.a(key);
    }
}
