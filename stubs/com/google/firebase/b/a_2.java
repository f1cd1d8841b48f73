// Stand-in for Firebase remote config: there is no config server here, so values come only from
// the defaults XML resource and stay as they are; a fetch always fails.
package com.google.firebase.b;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final String TAG = "RemoteConfigStandIn";
    private static final a_2 INSTANCE = new a_2();

    /** Read-only view of the config state: gives the settings in use. */
    public class Info {
        public f a() {
            return settings;
        }
    }

    private final Map<String, String> defaults = new HashMap<String, String>();
    private f settings = new f.a_2().a();

    private a_2() {
    }

    /** The process-wide instance. */
    public static a_2 a() {
        return INSTANCE;
    }

    public synchronized void a(f settings) {
        this.settings = settings;
    }

    /**
     * Sets the defaults from an XML resource of the form
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
     * The caller gives no Context, so the resources come from the hidden (but present in the
     * android-all jar) {@code ActivityThread.currentApplication()}.
     */
    public synchronized void a(int xmlResId) {
        Application app = ActivityThread.currentApplication();
        XmlResourceParser parser = app.getResources().getXml(xmlResId);
        try {
            readDefaults(parser);
        } catch (Exception e) {
            Log.w(TAG, "Could not read the remote config defaults", e);
        } finally {
            parser.close();
        }
    }

    public Info c() {
        return new Info();
    }

    /** Fetches from the server; there is none, so the returned task has failed. */
    public Task<Void> a(long cacheExpirationSeconds) {
        return Tasks.forException(new Exception("No remote config server in the stand-in"));
    }

    /** Activates fetched values; nothing is ever fetched, so nothing changes. */
    public boolean b() {
        return false;
    }

    /** The value for the key as a boolean: "true" (any case) is true, anything else or missing is false. */
    public synchronized boolean a(String key) {
        return "true".equalsIgnoreCase(defaults.get(key));
    }

    /** Reads {@code <entry><key>..</key><value>..</value></entry>} pairs into the defaults. */
    private void readDefaults(XmlPullParser parser) throws Exception {
        String tag = null;
        String key = null;
        String value = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.TEXT) {
                if ("key".equals(tag)) {
                    key = parser.getText().trim();
                } else if ("value".equals(tag)) {
                    value = parser.getText().trim();
                }
            } else if (event == XmlPullParser.END_TAG) {
                tag = null;
                if ("entry".equals(parser.getName())) {
                    if (key != null) {
                        defaults.put(key, value != null ? value : "");
                    }
                    key = null;
                    value = null;
                }
            }
        }
    }
}
