/*
 * Stores app settings and ad timestamps in the private "global_config" SharedPreferences file. A
 * single instance is created by init or getOrCreate, and getInstance throws until one of them has
 * run. Setters write through apply, so later reads see the value at once while the disk write
 * happens in the background. Getters supply a default when a key is absent: 0 for times,
 * temperature and referrer, and true for the Celsius and notification flags.
 */
package com.abc.cooler;

import android.content.Context;
import android.content.SharedPreferences;

public class AdShownStore {

	private static AdShownStore instance;
	
	private final SharedPreferences prefs;
	
	private AdShownStore(Context context) {
		// The context is used only to open the preferences and is not kept.
		prefs = context.getSharedPreferences("global_config", Context.MODE_PRIVATE);
	}
	
	/**
	 * Use this method to initialized instance.
	 */
	public static synchronized void init(Context context) {
		// Repeat calls keep the first instance and ignore the new context.
		if(instance == null) {
			instance = new AdShownStore(context);
		}
	}
	
	/**
	 * This method will throw {@link IllegalStateException} if this class has not been initialized.
	 * So be sure to call {@link #init(Context)} first.
	 */
	public static synchronized AdShownStore getInstance() {
		if(instance == null) {
			throw new IllegalStateException(AdShownStore.class.getSimpleName() + " is not initialized, call init(..) method first.");
		}
		
		return instance;
	}
	
	/**
	 * Unlike getInstance, this never throws; it builds the instance from the given context when
	 * none exists.
	 */
	public static synchronized AdShownStore getOrCreate(Context context) {
		if(instance == null) {
			instance = new AdShownStore(context);
		}
		
		return instance;
	}
	
	public void setLastLockScreenAdsTime(long time) {
		prefs.edit().putLong("last_lock_screen_ads_time", time).apply();
	}
	
	public void setLastLockScreenAdsFullTime(long time) {
		prefs.edit().putLong("last_lock_screen_ads_full_time", time).apply();
	}
	public void setLastLeaveDialogAdsFullTime(long time) {
		prefs.edit().putLong("last_leave_dialog_ads_full_time", time).apply();
	}

	public void setLastNotificationAdTime(long time) {
        prefs.edit().putLong("last_notification_ad_time", time).apply();
	}

	public void setLastNotificationTime(long time){
        prefs.edit().putLong("last_notification_time", time).apply();
    }

	/**
	 * AdPlacements and isShowLockScreen both treat the value 1 specially.
	 */
	public void setInstallReferrer(int utmCampaignReferrer) {
        prefs.edit().putInt("install_referrer", utmCampaignReferrer).apply();
	}

	public void setCpuTempBeforeClean(float cpuTempBeforeClean) {
		prefs.edit().putFloat("cpu_temp_before_clean", cpuTempBeforeClean).apply();
	}

	public void setCpuLastClean(long cpuLastClean) {
		prefs.edit().putLong("cpu_last_clean", cpuLastClean).apply();
	}

	public void setCelsius(boolean isCelsius) {
		prefs.edit().putBoolean("celsius", isCelsius).apply();
	}
	
	public void setShowLockScreen(boolean isShow){
		prefs.edit().putBoolean("key_show_lock_screen", isShow).apply();
	}
	
	public void setShowNotification(boolean isShow){
        prefs.edit().putBoolean("key_show_noti", isShow).apply();
	}
	
	public boolean isCelsius() {
		return prefs.getBoolean("celsius", true);
	}
	
	public boolean isShowLockScreen(){
        // The default flips on the referrer: on a fresh install with referrer 1 this returns false
        // until the user sets it, and with referrer 0 it returns true.
        if (AdShownStore.getInstance().getInstallReferrer() == 1){
            return prefs.getBoolean("key_show_lock_screen", false);
        }
        return prefs.getBoolean("key_show_lock_screen", true);
	}
	
	public boolean isShowNotification(){
		return prefs.getBoolean("key_show_noti", true);
	}
	
	public float getCpuTempBeforeClean() {
		return prefs.getFloat("cpu_temp_before_clean", 0);
	}

	public long getCpuLastClean() {
		return prefs.getLong("cpu_last_clean", 0);
	}

	/**
	 * 0 when never set, which AdPlacements and isShowLockScreen treat like any value other than 1.
	 */
	public int getInstallReferrer() {
        return prefs.getInt("install_referrer", 0);
	}

	public long getLastLeaveDialogAdsFullTime() {
        return prefs.getLong("last_leave_dialog_ads_full_time", 0);
	}

	public long getLastNotificationTime() {
		return prefs.getLong("last_notification_time", 0);
	}

	public long getLastNotificationAdTime(){
	    return prefs.getLong("last_notification_ad_time", 0);
    }
	
}
