/*
 * Static helpers over the app's default SharedPreferences. Each read returns the stored value or
 * the given default. When a read fails, for example with a null context, the exception is logged
 * and a fixed fallback is returned instead: false, -1, -1 or null, not the caller's default.
 * Writes commit synchronously and log failures, except writeFloat and readFloat, which let
 * exceptions reach the caller.
 */
package dorlelor.app.com.yesmadamservices.utitlity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dorlelor.app.com.yesmadamservices.core.logger.Log;

public class PreferenceHandler {

    public static void clearAll(Context mContext) {
        try {
            // Removes every key in the default preferences file, including values written by any
            // other code that uses it.
            getEditor(mContext).clear().commit();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    /**
     * Returns null for a null context or when getPreferences yields null; the read and write
     * helpers then hit a NullPointerException, which they catch and log.
     */
    public static SharedPreferences.Editor getEditor(Context mContext) {
        if (mContext == null) {
            return null;
        }
        try {
            return getPreferences(mContext).edit();
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * Returns null for a null context, or when the lookup throws, after logging the exception.
     */
    public static SharedPreferences getPreferences(Context mContext) {
        if (mContext == null) {
            return null;
        }
        SharedPreferences myPrefs = null;
        try {
            myPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        } catch (Exception e) {
            Log.exception(e);
        }
        return myPrefs;
    }

    public static boolean readBoolean(Context mContext, String key,
                                      boolean defaultValue) {
        boolean b = false;
        try {
            b = getPreferences(mContext).getBoolean(key, defaultValue);
        } catch (Exception e) {
            Log.exception(e);
        }
        return b;
    }

    public static int readInteger(Context mContext, String key,int defaultValue) {
        // Returned only when the read throws: readInteger(null, key, 5) gives -1, not 5.
        int val = -1;
        try {
            val = getPreferences(mContext).getInt(key, defaultValue);
        } catch (Exception e) {
            Log.exception(e);
        }
        return val;
    }

    public static long readLong(Context mContext, String key,long defaultValue) {
        long val = -1;
        try {
            val = getPreferences(mContext).getLong(key, defaultValue);
        } catch (Exception e) {
            Log.exception(e);
        }
        return val;
    }

    public static String readString(Context mContext, String key,String defaultValue) {
        String str = null;
        try {
            str = getPreferences(mContext).getString(key, defaultValue);
        } catch (Exception e) {
            Log.exception(e);
        }
        return str;
    }

    /**
     * The value is looked up under subKey. With no try block, a null context throws to the caller.
     */
    public static float readFloat(Context context, String key, String subKey, float defValue) {
        SharedPreferences pref = getPreferences(context);
        return pref.getFloat(subKey, defValue);
    }

    public static void writeBoolean(Context mContext, String key, boolean value) {
        try {
            // commit() writes synchronously before returning; its boolean success result is
            // ignored.
            getEditor(mContext).putBoolean(key, value).commit();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public static void writeFloat(Context mContext, String key, float value) {
        getEditor(mContext).putFloat(key, value).commit();
    }

    public static void writeInteger(Context mContext, String key, int value) {
        try {
            getEditor(mContext).putInt(key, value).commit();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public static void writeLong(Context mContext, String key, long value) {
        try {
            getEditor(mContext).putLong(key, value).commit();
        } catch (Exception e) {
            Log.exception(e);
        }
    }

    public static void writeString(Context mContext, String key, String value) {
        try {
            getEditor(mContext).putString(key, value).commit();
        } catch (Exception e) {
            Log.exception(e);
        }
    }


}
