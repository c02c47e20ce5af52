// Stand-in for Firebase Cloud Messaging's RemoteMessage: no registry serves it here. Built from the
// message Bundle as FCM delivers it: "gcm.notification.body" makes the notification
// part, every other string entry (but "google.*"/"gcm.*"/"from") is the data payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new LinkedHashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")) {
                data.put(key, (String) value);
            }
        }
        String body = bundle.getString("gcm.notification.body");
        notification = body == null ? null : new Notification(body);
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
