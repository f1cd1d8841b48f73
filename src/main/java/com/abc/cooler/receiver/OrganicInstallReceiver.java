/*
 * Handles install-referrer broadcasts. onReceive reads the referrer extra and uses PackageManager
 * to confirm that this class in this package is a registered INSTALL_REFERRER receiver.
 * handleReferrer then parses the string as a URL query and stores an organic install flag in
 * AdShownStore when utm_source is google-play or google and utm_medium is organic. Parse errors
 * are caught and printed.
 */
package com.abc.cooler.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.abc.cooler.AdShownStore;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrganicInstallReceiver extends BroadcastReceiver {

    /**
     * Splits on '&', cuts each pair at its first '=' and URL-decodes both sides as UTF-8. For
     * example, 'utm_source=google&utm_medium=organic' gives {utm_source=google,
     * utm_medium=organic}. A repeated key overwrites the earlier value but keeps its first
     * position. A pair with no '=' makes indexOf return -1, so substring throws.
     */
    public static Map<String, String> parseQuery(String queryString) throws UnsupportedEncodingException {
        Map<String, String> mapRet = new LinkedHashMap<String, String>();
        String[] paramsNVs = queryString.split("&");

        for (String nvs : paramsNVs) {
            int index = nvs.indexOf("=");
            String key = URLDecoder.decode(nvs.substring(0, index), "UTF-8");
            String value = URLDecoder.decode(nvs.substring(index + 1), "UTF-8");
            mapRet.put(key, value);
        }

        return  mapRet;
    }

    private void handleReferrer(Context context, String referrer) {
        try {
            Map<String, String> params = parseQuery(referrer);
            if (params.containsKey("utm_source")) {
                String source = params.get("utm_source");
            if ((source.equals("google-play") || source.equals("google"))) {
                    if (params.containsKey("utm_medium")) {
                        String medium = params.get("utm_medium");
                        if (medium.equals("organic")) {
                            AdShownStore.getOrCreate(context).setInstallReferrer(1);
                        }
                    }
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            // The empty default splits into one pair with no '='. parseQuery then throws,
            // handleReferrer catches the exception, and nothing is stored.
            final String data = intentExtras.getString("referrer", "");
            Log.w("TEST", "Referrer is: " + data);

            final PackageManager pm = context.getPackageManager();
            final Intent referrerIntent = new Intent("com.android.vending.INSTALL_REFERRER");
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(referrerIntent, 0);
            // handleReferrer runs once for each ResolveInfo that passes all three checks, so it
            // runs only when this class itself is among the resolved receivers.
            for (final ResolveInfo receiver : receivers) {
                String filterAction = intent.getAction();
                if (receiver.activityInfo.packageName.equals(context.getPackageName()) && // Only if the application is our own
                    "com.android.vending.INSTALL_REFERRER".equals(filterAction) &&   // Only if the action is INSTALL_REFERRER
                    getClass().getName().equals(receiver.activityInfo.name)) // Only if this class is the resolved receiver
                {
                    handleReferrer(context, data);
                }
            }
        }
    }

}
