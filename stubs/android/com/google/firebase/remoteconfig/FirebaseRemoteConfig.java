// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): no
// registry serves it here. The "server" is a data file: a flat JSON object, key -> value (objects and
// arrays are handed out as their JSON text). It is the classpath resource remote_config.json
// (src/main/resources), or the file named by the system property dalnolix.remoteConfig.file.
// The values last activated are active from the start (as the SDK keeps them on the device);
// fetchAndActivate() reads the file again.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    static final String FILE_PROPERTY = "dalnolix.remoteConfig.file";
    static final String RESOURCE = "remote_config.json";
    private static final Map<FirebaseApp, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();

    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
        try {
            active = readSource();
        } catch (Exception e) {
            // nothing activated yet: every key reads as the default
        }
    }

    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseRemoteConfig config = INSTANCES.get(app);
            if (config == null) {
                config = new FirebaseRemoteConfig();
                INSTANCES.put(app, config);
            }
            return config;
        }
    }

    /** Fetches the data file and activates it; the result tells whether any value changed. */
    public Task<Boolean> fetchAndActivate() {
        try {
            Map<String, String> fetched = readSource();
            synchronized (this) {
                boolean changed = !fetched.equals(active);
                active = fetched;
                return Tasks.forResult(changed);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue(getString(key));
    }

    private static Map<String, String> readSource() throws IOException, org.json.JSONException {
        String file = System.getProperty(FILE_PROPERTY);
        String text;
        if (file != null && !file.isEmpty()) {
            text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream(RESOURCE)) {
                if (in == null) {
                    throw new IOException("no " + RESOURCE + " on the classpath");
                }
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        JSONObject json = new JSONObject(text);
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }
}
