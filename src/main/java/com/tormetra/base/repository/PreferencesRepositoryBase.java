/*
 * Gives subclasses typed read and write helpers over the app's default SharedPreferences for a
 * given Context. Every getter fetches the preferences anew and returns the stored value or the
 * supplied default. Every setter opens a fresh editor, writes one key and commits it
 * synchronously.
 */
package com.tormetra.base.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Basis-Klasse für den Zugriff auf die Android Shared Preferences.
 */
public abstract class PreferencesRepositoryBase {

    protected long getPreference(Context context, String key, long defValue){
        return getPreferences(context).getLong(key, defValue);
    }

    protected void setPreference(Context context, String key, long value){
        getEditor(context).putLong(key, value).commit();
    }

    /**
     * Chosen when the default is an int, e.g. getPreference(ctx, key, 5). It reads with getInt and
     * widens to long, so the key must have been stored through the int setter, not the long one.
     */
    protected long getPreference(Context context, String key, int defValue){
        return getPreferences(context).getInt(key, defValue);
    }

    protected void setPreference(Context context, String key, int value){
        getEditor(context).putInt(key, value).commit();
    }

    protected String getPreference(Context context, String key, String defValue){
        return getPreferences(context).getString(key, defValue);
    }

    protected void setPreference(Context context, String key, String value){
        getEditor(context).putString(key, value).commit();
    }

    protected boolean getPreference(Context context, String key, boolean defValue){
        return getPreferences(context).getBoolean(key, defValue);
    }

    protected void setPreference(Context context, String key, boolean value){
        getEditor(context).putBoolean(key, value).commit();
    }

    protected SharedPreferences.Editor getEditor(Context context){
        return getPreferences(context).edit();
    }

    protected SharedPreferences getPreferences(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
