/*
 * Wraps one private SharedPreferences file, fetched in the constructor, with typed reads and
 * writes. Reads fall back to false, -1 or null when the key is absent, so a stored false or -1
 * reads the same as a missing key. Writes go through apply(), which updates memory at once and
 * writes to disk in the background. Writes return quietly when prefs is null; removeKey throws
 * instead.
 */
package app.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {
    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        // The field is still null during construction, so this check always passes and each
        // instance fetches the file here.
        if (prefs == null) {
            prefs = context.getSharedPreferences("ITANKER", Context.MODE_PRIVATE);
        }
    }

    public final boolean readBoolean(String key) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, false);
        }
        return false;
    }

    public final int readInt(String key) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, -1);
        }
        return -1;
    }

    public final String readString(String key) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, null);
        }
        return null;
    }

    /**
     * Unlike the other methods, this one does not skip a null prefs: the Kotlin check throws.
     */
    public final void removeKey(String key) {
        SharedPreferences sharedPreferences = prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * Each nested null check ends the call silently; only a full chain reaches apply().
     */
    public final void writeBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor putBoolean = editor.putBoolean(key, value);
                if (putBoolean != null) {
                    putBoolean.apply();
                    return;
                }
                return;
            }
            return;
        }
    }

    public final void writeInt(String key, int value) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor putInt = editor.putInt(key, value);
                if (putInt != null) {
                    putInt.apply();
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * A null value throws before anything is written; the key is not checked here.
     */
    public final void writeString(String key, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                SharedPreferences.Editor putString = editor.putString(key, value);
                if (putString != null) {
                    putString.apply();
                    return;
                }
                return;
            }
            return;
        }
    }
}
