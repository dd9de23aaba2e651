// Replacement for Firebase Remote Config, which no registry serves. Its "server" is a properties
// file: stubs/remote-config/remote-config.properties, or the file the system property
// taimusic.remoteconfig names.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Reads the file's key=value pairs and makes them the active values. The task's result tells
     * whether they differ from the ones active before; it fails when the file can't be read.
     */
    public Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        String path = System.getProperty("taimusic.remoteconfig", "stubs/remote-config/remote-config.properties");
        try (InputStream in = new FileInputStream(path)) {
            fetched.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    /** An absent key reads as false. */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(active.getProperty(key, "false").trim());
    }

    /** An absent key reads as "". */
    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
