/*
 * Receives the Play Store install-referrer broadcast, URL-decodes the referrer extra and splits it
 * into name/value pairs, saves the five UTM parameters to private preferences, then starts
 * ReferrelService to report them. storeReferral and loadReferral use the same preferences file and
 * key list, so the values written when the broadcast arrives are the ones the service reads back
 * later.
 */
package com.garberio.advertiser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ReferralReceiver extends BroadcastReceiver {

	private static final String PREFS_FILE_NAME = "information";
	public static final String TAG = "advertiserSDK";

	/**
	 * Fixed set of parameters that are kept; any other referrer parameter is parsed but then
	 * dropped. ReferralStore and ReferrelService iterate this same list.
	 */
	public final static String[] UTM_KEYS = { "utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign" };

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "ReferralReceiver onReceive()");

		try {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// forces the extras to be unparcelled so a malformed bundle fails here
				extras.containsKey(null);
			}
		} catch (Exception e) {
			// A bundle that cannot be read ends handling quietly, before any parsing or storing.
			return;
		}
		try {
			String action = "";
			String referrer = "";

			Map<String, String> parameters = new HashMap<String, String>();
			action = intent.getAction();
			if (!action.equals("com.android.vending.INSTALL_REFERRER")) {
				Log.d(TAG, "Not com.android.vending.INSTALL_REFERRER");
			} else {
				referrer = intent.getStringExtra("referrer");
				if ((referrer == null) || (referrer.length() == 0)) {
					Log.d(TAG, "Referrer contains nothing");
				} else {
					Log.d(TAG, "Referrer " + referrer);
					String decodedReferrer;
					try {
						decodedReferrer = URLDecoder.decode(referrer, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						return;
					}
					// For example, "utm_source=a&utm_medium=b=c" gives utm_source→a and
					// utm_medium→b, because only the second split part is kept. A pair without "="
					// maps to an empty string, and a repeated name keeps its last value.
					final String[] paramPairs = decodedReferrer.split("&");
					for (String paramPair : paramPairs) {
						final String[] paramPairParts = paramPair.split("=");
						String parameter = paramPairParts[0];
						String value = paramPairParts.length > 1 ? paramPairParts[1] : "";
						parameters.put(parameter, value);
					}

					// The values are committed before the service starts, so its loadReferral call
					// already sees them.
					storeReferral(context, parameters);
					Intent i = new Intent(context, ReferrelService.class);
					context.startService(i);
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void storeReferral(Context context, Map<String, String> info) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		// A key missing from this referrer leaves any earlier stored value in place rather than
		// clearing it.
		for (String key : UTM_KEYS) {
			String val = info.get(key);
			if (val != null) {
				edit.putString(key, val);
			}
		}

		edit.commit();
	}

	/**
	 * Returns only the keys that have a stored value, so it gives an empty map when nothing has
	 * been saved yet.
	 */
	public static Map<String, String> loadReferral(Context context) {
		Map<String, String> map = new HashMap<String, String>();

		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		for (String key : UTM_KEYS) {
			String val = prefs.getString(key, null);
			if (val != null) {
				map.put(key, val);
			}
		}

		return map;
	}
}
