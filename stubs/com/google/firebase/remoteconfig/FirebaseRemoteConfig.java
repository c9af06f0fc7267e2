// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig): no remote
// values are served here, so every read gives the in-app default (set through setDefaultsAsync) or the
// Firebase static default ("" for strings, 0 for numbers).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private final Map<String, Object> defaults = new HashMap<>();

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public Task<Void> setDefaultsAsync(Map<String, Object> values) {
    defaults.clear();
    defaults.putAll(values);
    return new Task<>(null);
  }

  public String getString(String key) {
    Object value = defaults.get(key);
    return value == null ? "" : value.toString();
  }

  public long getLong(String key) {
    Object value = defaults.get(key);
    // A non-numeric default throws NumberFormatException here; Firebase gives 0 instead.
    return value == null ? 0L : Long.parseLong(value.toString());
  }

  public Task<Void> fetch() {
    return new Task<>(null);
  }

  public Task<Boolean> fetchAndActivate() {
    return new Task<>(false);
  }
}
