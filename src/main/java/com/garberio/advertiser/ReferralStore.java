/*
 * Copies UTM values into a separate "REFERRAL" preferences file and sets a STORED flag, using one
 * editor that the constructor creates and every store call reuses.
 */
package com.garberio.advertiser;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class ReferralStore {

    public Context context;

    public SharedPreferences prefs;

    public SharedPreferences.Editor editor;

    public ReferralStore(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("REFERRAL", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /**
     * STORED is set even when info holds no UTM keys, so the flag alone marks that store has run.
     */
    public final void store(Map<String, String> info) {
        editor.putBoolean("STORED", true);
        for (String key : ReferralReceiver.UTM_KEYS) {
            String val = info.get(key);
            if (val != null) {
                editor.putString(key, val);
            }
        }
        editor.commit();
    }

}
