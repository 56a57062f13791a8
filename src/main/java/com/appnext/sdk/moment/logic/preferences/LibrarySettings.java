package com.appnext.sdk.moment.logic.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.appnext.sdk.moment.utils.ContextUtil;

/**
 * The library's own settings, kept in SharedPreferences of the context that MomentLib.init kept.
 */
public class LibrarySettings {
    private static final String PREFERENCES_NAME = "moment_library_settings";
    private static final LibrarySettings INSTANCE = new LibrarySettings();

    private LibrarySettings() {
    }

    public static LibrarySettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        // Looked up on every call instead of cached, so it works only after
        // ContextUtil.setContext. Before that, getContext() is null and this throws.
        return ContextUtil.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background; a read right after still sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }
}
