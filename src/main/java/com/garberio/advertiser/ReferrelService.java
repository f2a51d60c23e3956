/*
 * Reports stored referral parameters to a remote endpoint. Each start runs sendReferral on a
 * background AsyncTask. That method checks connectivity, loads the UTM values saved by
 * ReferralReceiver, copies them once into ReferralStore and sends an HTTP POST with the values in
 * the query string. On the main thread, the result decides what happens next: success cancels the
 * retry alarm and stops the service, while failure schedules a repeating alarm that restarts the
 * service every fifteen minutes.
 */
package com.garberio.advertiser;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ReferrelService extends Service {
  final String serverUrl = "http://referrals.example/adnetwork/downloads.php";
  /**
   * 1000 * 60 * 15 = 900000 ms, which is fifteen minutes, used both as the first delay and as the
   * repeat interval.
   */
  private static final long ALARM_DELAY = 1000 * 60 * 15;

  @Override
  public IBinder onBind(Intent arg0) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.i(ReferralReceiver.TAG, "onStartCommand called!!");
    new SendToServerTask().execute();
    return START_STICKY;
  }

  public boolean sendReferral() {
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    // Without an active, available and connected network the send is skipped and reported as a
    // failure, which leads to the retry alarm.
    boolean connected = ((cm.getActiveNetworkInfo() != null) && (cm.getActiveNetworkInfo().isAvailable()) && (cm.getActiveNetworkInfo().isConnected()));
    if (!connected) {
      return false;
    }

    final Map<String, String> referral = ReferralReceiver.loadReferral(this);

    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    String pkgName = this.getPackageName();
    if (pkgName != null) {
      nameValuePairs.add(new BasicNameValuePair("package_name", pkgName));
    }
    else {
      nameValuePairs.add(new BasicNameValuePair("package_name", "com.newb.failedpkg"));
    }
    ReferralStore store = new ReferralStore(getApplicationContext());
    if (!store.prefs.contains("STORED")) { // a retry leaves the flag as the game left it
      store.store(referral);
    }

    for (String key : ReferralReceiver.UTM_KEYS) {
      String val = referral.get(key);
      if (val != null) {
        Log.d(ReferralReceiver.TAG, "Parameters org " + key + " " + val);
        // Each value is URL-encoded here because buildUrl joins the pairs into the query string
        // without encoding them.
        String encodevalue = encodeValue(val);
        Log.d(ReferralReceiver.TAG, "Parameters encode " + key + " " + encodevalue);
        nameValuePairs.add(new BasicNameValuePair(key, encodevalue));
      }
    }
    HttpClient httpClient = new DefaultHttpClient();
    String url = buildUrl(nameValuePairs);
    Log.d(ReferralReceiver.TAG, "Request url " + url);

    try {
      HttpPost httpPost = new HttpPost(url);
      HttpResponse response = httpClient.execute(httpPost);
      HttpEntity entity = response.getEntity();
      String responseContent = EntityUtils.toString(entity);
      Log.i(ReferralReceiver.TAG, "reponse : " + responseContent);
      // Any body that contains "success" counts; the equalsIgnoreCase test also accepts an exact
      // "SUCCESS" in any letter case.
      if (responseContent.equalsIgnoreCase("success") || responseContent.contains("success")) {
        return true;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      // The connection manager is shut down on every path, including when execute or reading the
      // body throws.
      httpClient.getConnectionManager().shutdown();
    }
    return false;
  }

  private static String encodeValue(String value) {
    // If encoding throws, the literal "failed" is what gets sent as the value.
    String encodevalue = "failed";
    try {
      encodevalue = URLEncoder.encode(value, "utf-8");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return encodevalue;
  }

  private static String buildUrl(ArrayList<NameValuePair> nameValuePairs) {
    String url = "http://referrals.example/adnetwork/downloads.php?";
    for (int i = 0; i < nameValuePairs.size(); i++) {
      // BasicNameValuePair's toString renders "name=value", so package_name=x and utm_source=y
      // become "...?package_name=x&utm_source=y".
      url += nameValuePairs.get(i);
      if (i < (nameValuePairs.size() - 1)) {
        url += "&";
      }
      Log.i("leadad", "Parameters " + nameValuePairs.get(i));
    }
    return url;

  }

  @Override
  public void onDestroy() {
    Log.d(ReferralReceiver.TAG, "service destroyed");
    super.onDestroy();
  }

  private final class SendToServerTask extends AsyncTask<Object, Object, Object> {

    @Override
    protected Object doInBackground(Object... params) {
      Log.i(ReferralReceiver.TAG, "SendToServer doInBackground");
      return sendReferral();
    }

    protected void onPostExecute(Object result) {
      // doInBackground returns the boxed Boolean from sendReferral, so this cast matches.
      boolean refSend = (Boolean) result;
      Log.i(ReferralReceiver.TAG, "SendToServer " + refSend);
      if (refSend) { // success
        Log.d(ReferralReceiver.TAG, "alarm canceled");
        // This uses the same request code (100) and service intent as the scheduling branch, so
        // cancel targets that alarm.
        PendingIntent serviceIntent = PendingIntent.getService(ReferrelService.this, 100, new Intent(ReferrelService.this, ReferrelService.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(serviceIntent);
        stopSelf();
      }
      else { // fail alaram set
        Log.d(ReferralReceiver.TAG, "alarm set");

        PendingIntent serviceIntent = PendingIntent.getService(ReferrelService.this, 100, new Intent(ReferrelService.this, ReferrelService.class), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The alarm first fires ALARM_DELAY from now and then repeats inexactly at that interval.
        // Each firing starts the service again, which runs onStartCommand and a new task.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ALARM_DELAY, ALARM_DELAY, serviceIntent);
      }
      super.onPostExecute(result);
    }
  }

}
