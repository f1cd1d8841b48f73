/*
 * Holds placement ids read from string resources and decides whether ads may show for each. init
 * must run after AdShownStore.init, because the constructor reads the stored install referrer;
 * until init runs, getInstance returns null. Each known placement is gated by its RemoteConfig
 * flag, and every one except the clean-finish placement is also off when the stored referrer
 * equals 1.
 */
package com.abc.cooler;

import android.app.Application;

import cpu.cooler.master.sl7.R;

public class AdPlacements {
    /**
     * These static ids are assigned in the constructor, so they read as null until init has run
     * and are overwritten if init runs again.
     */
    public static String lockScreenPlacementId;
    public static String lockScreenFullPlacementId;
    public static String notificationPlacementId;
    public static String leaveDialogPlacementId;
    public static String cleanFinishPlacementId;
    public static String openAppPlacementId;
    public static String mainPageButtonPlacementId;
    private Application app;
    private RemoteConfig remoteConfig;
    private static AdPlacements instance;
    /**
     * Read once at construction, so a later setInstallReferrer is not seen here.
     */
    private static boolean referrerIsOne = false;

    public static AdPlacements getInstance(){
        return instance;
    }

    public static void init(Application context) {
        instance = new AdPlacements(context);
    }
    private AdPlacements(Application context) {
        this.app = context;
        remoteConfig = RemoteConfig.getInstance();
        referrerIsOne = AdShownStore.getInstance().getInstallReferrer() == 1;

        lockScreenPlacementId = app.getString(R.string.facebook_ads_placement_id_lock_screen);
        lockScreenFullPlacementId = app.getString(R.string.facebook_ads_placement_id_lock_screen_full);
        notificationPlacementId = app.getString(R.string.facebook_ads_placement_id_notification);
        leaveDialogPlacementId = app.getString(R.string.facebook_ads_placement_id_leave_dialog);
        cleanFinishPlacementId = app.getString(R.string.facebook_ads_placement_id_clean_finish);
        openAppPlacementId = app.getString(R.string.facebook_ads_placement_id_open_app);
        mainPageButtonPlacementId = app.getString(R.string.facebook_ads_placement_id_main_page_button);

    }

    /**
     * Example: with referrer 1 the lock-screen id yields false whatever remote config says, while
     * the clean-finish id still follows FINISH_ADS_ENABLE. An id matching none of the branches
     * returns true, and a null id throws from equals.
     */
    public boolean isAdEnabled(String placementId){
        boolean result = true;
        if (placementId.equals(lockScreenPlacementId)){
            result = (!referrerIsOne && remoteConfig.isEnabled(RemoteConfig.LOCK_SCREEN_ADS_ENABLE));
        }else if (placementId.equals(lockScreenFullPlacementId)){
            result = (!referrerIsOne && remoteConfig.isEnabled(RemoteConfig.LOCK_SCREEN_ADS_FULL_ENABLE));
        }else if (placementId.equals(notificationPlacementId)){
            result = (!referrerIsOne && remoteConfig.isEnabled(RemoteConfig.NOTIFICATION_ADS_ENABLE));
        }else if (placementId.equals(leaveDialogPlacementId)){
            result = (!referrerIsOne && remoteConfig.isEnabled(RemoteConfig.QUIT_DIALOG_ADS_ENABLE));
        }else if (placementId.equals(cleanFinishPlacementId)){
            result = remoteConfig.isEnabled(RemoteConfig.FINISH_ADS_ENABLE);
        }else if (placementId.equals(openAppPlacementId)){
            result = (!referrerIsOne && remoteConfig.isEnabled(RemoteConfig.STARTUP_ADS_ENABLE));
        }else if (placementId.equals(mainPageButtonPlacementId)){
            result = (!referrerIsOne && remoteConfig.isEnabled(RemoteConfig.MAIN_PAGE_BUTTON_ADS_ENABLE));
        }
        return result;
    }
}
