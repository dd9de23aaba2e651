// Stand-in for Firebase Remote Config's settings, which no registry serves; the replacement in
// FirebaseRemoteConfig has no settings to apply.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
