// Stand-in for the AppsFlyer SDK (com.appsflyer.AppsFlyerLib): no registry serves it here. Keeps the
// dev key, the conversion listener, the customer user id, the sessions and the in-app events in
// memory. There is no attribution server: start() reports an organic install to the listener.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** One in-app event as logged: its name and a copy of its values. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }

    private final List<LoggedEvent> events = new ArrayList<>();
    private String devKey;
    private AppsFlyerConversionListener listener;
    private String customerUserId;
    private int sessions;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** For the application's start (YGApplication): the dev key and the conversion listener. */
    public synchronized AppsFlyerLib init(String key, AppsFlyerConversionListener conversionListener, Context context) {
        devKey = key;
        listener = conversionListener;
        return this;
    }

    /** Starts the SDK: logs a session and reports the (organic) conversion data to the listener. */
    public void start(Context context) {
        AppsFlyerConversionListener target;
        boolean firstLaunch;
        synchronized (this) {
            target = listener;
            firstLaunch = sessions == 0;
            sessions++;
        }
        if (target == null) {
            return;
        }
        if (devKey == null || devKey.isEmpty()) {
            target.onConversionDataFail("AppsFlyer dev key is not set");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", firstLaunch);
        target.onConversionDataSuccess(data);
    }

    /** A null id clears it. */
    public synchronized void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public synchronized void setCustomerIdAndLogSession(String id, Context context) {
        customerUserId = id;
        sessions++;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(new LoggedEvent(eventName, eventValues == null ? null : new LinkedHashMap<>(eventValues)));
    }

    // Read side, for tests.
    public synchronized String getCustomerUserId() {
        return customerUserId;
    }

    public synchronized int getSessionCount() {
        return sessions;
    }

    public synchronized List<LoggedEvent> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
