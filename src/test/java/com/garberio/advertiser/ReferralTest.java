/*
 * Runs the referral receiver and upload service under Robolectric. Each test feeds an intent
 * straight to a new receiver. It then reads what was stored and whether the upload service
 * started. For a failed upload, it also checks that a retry alarm was set and the stored values
 * were kept.
 */
package com.garberio.advertiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Install referrals: the broadcast stores them, the service uploads them. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
	final Application context = RuntimeEnvironment.getApplication();

	void receive(String action, String referrer) {
		Intent intent = new Intent(action);
		if (referrer != null)
			intent.putExtra("referrer", referrer);
		new ReferralReceiver().onReceive(context, intent);
	}

	@Test
	public void anInstallReferrerStoresItsDecodedValuesAndStartsTheUpload() {
		// The referrer is percent-encoded once more than its query. One decode turns %3D into =
		// and %26 into &, giving three pairs. It turns %2520 only into %20, so the campaign keeps
		// %20 rather than a space.
		receive("com.android.vending.INSTALL_REFERRER", "utm_source%3Dnews%26utm_medium%3Dbanner%26utm_campaign%3Dspring%2520sale");
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("utm_source", "news");
		expected.put("utm_medium", "banner");
		expected.put("utm_campaign", "spring%20sale");
		assertEquals(expected, ReferralReceiver.loadReferral(context));
		assertEquals(ReferrelService.class.getName(),
				shadowOf(context).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aParameterWithoutAValueKeepsTheOthersAndStillStartsTheUpload() {
		// gclid has no = and is dropped, while utm_term= with nothing after it is kept with an
		// empty value.
		receive("com.android.vending.INSTALL_REFERRER", "utm_source%3Dnews%26gclid%26utm_term%3D");
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("utm_source", "news");
		expected.put("utm_term", "");
		assertEquals(expected, ReferralReceiver.loadReferral(context));
		assertNotNull(shadowOf(context).getNextStartedService());
	}

	@Test
	public void anotherActionOrNoReferrerStoresNothing() {
		receive("android.intent.action.PACKAGE_ADDED", "utm_source%3Dnews");
		receive("com.android.vending.INSTALL_REFERRER", null);
		receive("com.android.vending.INSTALL_REFERRER", "");
		assertTrue(ReferralReceiver.loadReferral(context).isEmpty());
		// Neither the other action nor a missing or empty referrer starts a service.
		assertNull(shadowOf(context).getNextStartedService());
	}

	@Test
	public void aFailedUploadKeepsTheReferralAndSetsTheRetryAlarm() throws Exception {
		receive("com.android.vending.INSTALL_REFERRER", "utm_source%3Dnews");
		ReferrelService service = Robolectric.buildService(ReferrelService.class).create().startCommand(0, 1).get();
		// AsyncTask's serial executor runs its tasks one at a time in order, so this countdown
		// runs only after the task queued before it has finished.
		CountDownLatch uploaded = new CountDownLatch(1); // queued behind the upload
		AsyncTask.SERIAL_EXECUTOR.execute(uploaded::countDown);
		assertTrue(uploaded.await(30, TimeUnit.SECONDS));
		// Idling the main looper runs anything the finished upload posted back to the main thread,
		// before the alarm is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm()); // no referral server here
		ReferralStore store = new ReferralStore(context);
		// After the failed upload, the STORED flag is still true and the values are still stored
		// under their own keys.
		assertTrue(store.prefs.getBoolean("STORED", false));
		assertEquals("news", store.prefs.getString("utm_source", null));
	}
}
