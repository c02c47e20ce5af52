// Stand-in for Google Play services' advertising-id client
// (com.google.android.gms.ads.identifier.AdvertisingIdClient), an ad service that is not rebuilt
// here: the device's advertising id is a random id made once per install and kept in the app's
// preferences; ad tracking is never limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String PREFERENCES = "advertising_id_client";

    public static Info getAdvertisingIdInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        synchronized (AdvertisingIdClient.class) {
            String id = preferences.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("id", id).apply();
            }
            return new Info(id, false);
        }
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
