/*
 * Reports usage events to an HTTPS collector in two stages. logEvent builds the event as a JSON
 * string that is left open at its final time field, then schedules a JobScheduler job for this
 * service with the string in its extras. When the job runs, LogTask posts the string with the
 * current Unix seconds appended to close it, then calls jobFinished and asks for a reschedule if
 * no post succeeded. Job ids combine a settable prefix above bit 15 with a wrapping counter below
 * it, and the installation id is kept in shared preferences and cached in a static field.
 */
package com.evdavio.smartshow.controllers;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import com.evdavio.smartshow.BuildConfig;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.json.JSONObject;

public class UsageService extends JobService {

	/**
	 * Counts jobs from 1; logEvent wraps it back to 0 after 32767, so ids fit below bit 15.
	 */
	private static final AtomicInteger jobIdGen = new AtomicInteger(0);
	private static final int JOB_TYPE_SHIFTS = 15;
	private static int SCHEDULER_PREFIX = 0b1;
	/**
	 * The date field is written in GMT, whatever the device time zone.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
	static {
		DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
	}
	private static final String SPLUNK_KEY = "YOUR_SPLUNK_HEC_TOKEN";
	private static final String SPLUNK_HOSTNAME = "usage-collector.example"; 
	private static final String SPLUNK_URL = "https://usage-collector.example:8088/services/collector";
	private static final String JSON_BUNDLE_KEY = "json";
	private static final String TAG = "UsageLog";
	private static final String SHARED_PREF_ID = "avclssw";
	private static final String INSTALLATION_PREF_KEY = "avclsswuiid";
	/**
	 * Empty until the first logEvent call, which loads it or creates it.
	 */
	private static String installationId = "";

	private LogTask executingTask;

	private static void conditionalAppend(StringBuilder bldr, String key, String value) {
		// A null or empty value leaves the key out entirely; for example, a regionalProvider of ""
		// adds nothing.
		if (value != null && !value.isEmpty()) {
			bldr.append(",\"");
			bldr.append(key);
			bldr.append("\":\"");
			bldr.append(value);
			bldr.append("\"");
		}
	}

	private static String jsonEscape(String value) {
		if (value == null) {
			return null;
		}
		// quote escapes the text and wraps it in quotes; the substring keeps only the escaped
		// inside, so a"b becomes a\"b.
		String quoted = JSONObject.quote(value);
		return quoted.substring(1, quoted.length() - 1);
	}

	private static String getJSONEventData(
			String installation_id,
			String what,
			PartnerIdentification id,
			String element,
			Bundle debug,
			boolean billable) {

        long now = System.currentTimeMillis();
        StringBuilder debugs = new StringBuilder("{");
        boolean first = true;
        // Each debug entry becomes a string field; Bundle.getString returns null for a non-string
        // value, which is appended as the text null.
        for (String key : debug.keySet()) {
			if (!first) {
				debugs.append(",");
			}
			debugs.append("\"");
			debugs.append(jsonEscape(key));
			debugs.append("\":\"");
			debugs.append(jsonEscape(debug.getString(key)));
			debugs.append("\"");
			first = false;
		}
		debugs.append("}");
		// Envelope fields come first, then the nested event object; the white-label customer and
		// the version come straight from build constants.
		StringBuilder str = new StringBuilder("{\"host\":\"android\",\"index\":\"main\",\"sourcetype\":\"_json\",\"source\":\"");
		str.append(jsonEscape(what));
		str.append("\",\"event\":{\"white_label_customer\":\"");
		str.append(PartnerIdentification.whiteLabelCustomer);
		str.append("\"");
		conditionalAppend(str, "regional_provider", id.regionalProvider);
		str.append(",\"data\":{\"unix_timestamp\":");
		str.append(now);
		str.append(",\"date\":\"");
		str.append(DATE_FORMAT.format(new Date(now)));
		str.append("\",\"billable\":");
		str.append(Boolean.toString(billable));
		str.append(",\"reporting_module\":{\"name\":\"");
		str.append(jsonEscape(what));
		str.append("\",\"version\":\"");
		str.append(BuildConfig.VERSION_NAME);
		str.append("\",\"element\":\"");
		str.append(jsonEscape(element));
		str.append("\"},\"device\":{\"type\":\"phone\",\"os\":\"android\",\"os_version\":\"");
		str.append(Build.VERSION.RELEASE);
		str.append("\",\"manufacturer\":\"");
		str.append(Build.MANUFACTURER);
		str.append("\",\"model\":\"");
		str.append(Build.MODEL);
		str.append("\",\"installation_id\":\"");
		str.append(installation_id);
		str.append("\"}");
		conditionalAppend(str, "subscription_id", id.subscriptionID);
		conditionalAppend(str, "context_handle", id.contextHandle);
		str.append(",\"debug\":");
		str.append(debugs);
		str.append(",\"geo_data\":{}}}");
		// The string stops after the time key, so it is not valid JSON until LogTask appends the
		// send time in seconds and the closing brace.
		str.append(",\"time\":");
		return str.toString();
	}

	private static int getJobId(int objectId) {
		// Accepts only 0 to 32767.
		if (objectId < 0 || objectId >= 1 << JOB_TYPE_SHIFTS) {
			throw new IllegalArgumentException(String.format("objectId %s must be between %s and %s", objectId, 0, 1 << JOB_TYPE_SHIFTS));
		}
		// With the default prefix 1, counter value 5 gives (1 << 15) + 5 = 32773.
		return (SCHEDULER_PREFIX << JOB_TYPE_SHIFTS) + objectId;
	}

	public static void logEvent(Context context, PartnerIdentification identification, String logName, String element, Bundle debugParameter, boolean billable) {
		PersistableBundle bundle = new PersistableBundle();

		// Read or created once per process; a new UUID is saved with apply, which writes
		// asynchronously.
		if (installationId.isEmpty()) {
			SharedPreferences prefs = context.getSharedPreferences(SHARED_PREF_ID, 0);
			if (!prefs.contains(INSTALLATION_PREF_KEY)) {
				installationId = UUID.randomUUID().toString();
				prefs.edit().putString(INSTALLATION_PREF_KEY, installationId).apply();
			} else {
				installationId = prefs.getString(INSTALLATION_PREF_KEY, "");
			}
		}

		bundle.putString(JSON_BUNDLE_KEY, getJSONEventData(
				installationId,
				logName,
				identification,
				element,
				debugParameter,
				billable));

		ComponentName mServiceComponent = new ComponentName(context, UsageService.class);

		int jobId = jobIdGen.incrementAndGet();
		// After 32767 the counter restarts at 0, so ids can repeat, and scheduling a repeated id
		// replaces any pending job with that id.
		if (jobId > (1 << JOB_TYPE_SHIFTS) - 1) { //wrap around if we somehow get past this
			jobIdGen.set(0);
			jobId = 0;
		}

        // The job waits for any network connection, and the event JSON travels in its extras.
        JobInfo job = new JobInfo.Builder(getJobId(jobId), mServiceComponent)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(bundle)
                .build();

        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a scheduler, the event is logged as an error and dropped.
        if (jobScheduler != null) {
			jobScheduler.schedule(job);
		} else {
			Log.e(TAG, "No job scheduler found");
		}
	}

	/**
	 * Sets the bits of the job ids from bit 15 up. This allows you to filter by job type
	 * if that is applicable to you.
	 * @param prefix the prefix to set. Must be greater than 0 and less than 2^15
	 */
	public static void setJobSchedulerPrefix(int prefix) {
		// For example, prefix 2 yields job ids from 65536 upward.
		if (prefix <= 0 || prefix >= 1 << JOB_TYPE_SHIFTS) {
			throw new IllegalArgumentException(String.format("Prefix %s must be between %s and %s", prefix, 0, 1 << JOB_TYPE_SHIFTS));
		}

		SCHEDULER_PREFIX = prefix;
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		// The upload runs on an AsyncTask; returning true keeps the job open until onPostExecute
		// calls jobFinished.
		executingTask = new LogTask(this, params);
		executingTask.execute(params.getExtras());

		return true;
	}


	@Override
	public boolean onStopJob(JobParameters params) {
		// Cancelling triggers onCancelled, which closes the connection; returning false asks for
		// no reschedule.
		executingTask.cancel(true);
		return false;
	}

	private static class LogTask extends AsyncTask<PersistableBundle, Integer, Boolean> {

		private static final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

		/**
		 * Accepts only the configured collector host, and only when the default verifier also
		 * accepts the session.
		 */
		private static HostnameVerifier splunkVerifier = new HostnameVerifier() {
			public boolean verify(String hostname, SSLSession session) {
				return SPLUNK_HOSTNAME.equals(hostname) && defaultVerifier.verify(hostname, session);
			}
		};

		JobService service;
		JobParameters parameters;

		LogTask(JobService jService, JobParameters params) {
			service = jService;
			parameters = params;
		}

		/**
		 * Kept as fields so cancellation can close whichever connection is in flight.
		 */
		HttpsURLConnection conn = null;
		OutputStream os = null;

		private void closeStreams() {
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					Log.w(TAG, "Could not close output stream", e);
				}
			}

			if (conn != null) {
				conn.disconnect();
				conn = null;
			}
		}

		private void releasePointers() {
			// Dropped so the finished task no longer refers to the service.
			service = null;
			parameters = null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			closeStreams();
			releasePointers();
		}

		@Override
		protected Boolean doInBackground(PersistableBundle... params) {

			URL u;
			try {
				// An unparsable URL returns false, so the job asks to be rescheduled.
				u = new URL(SPLUNK_URL);
			} catch (Exception e) {
				return false;
			}

			boolean status = false;

			for (int i = 0, paramMax = params.length; i < paramMax; i++) {
				if (isCancelled()) {
					// Stops on cancellation and returns true only when no bundle has been tried
					// yet.
					return i < 1;
				}

				PersistableBundle bundle = params[i];
				try {
					// Completes the stored JSON with the current Unix seconds and a closing brace,
					// so the body ends as "time":<seconds>}.
					byte[] postDataBytes = (bundle.getString(JSON_BUNDLE_KEY) + System.currentTimeMillis() / 1000 + "}").getBytes("UTF-8");
					conn = (HttpsURLConnection) u.openConnection();
					conn.setHostnameVerifier(splunkVerifier);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Authorization", "Splunk " + SPLUNK_KEY);
					conn.setRequestProperty("Content-Type", "application/json");
					conn.setRequestProperty("Content-Length", "" + postDataBytes.length);
					conn.setRequestProperty("charset", "utf-8");
					// Fixed-length mode streams the body without buffering it, matching the
					// Content-Length header.
					conn.setFixedLengthStreamingMode(postDataBytes.length);
					conn.setDoOutput(true);

					os = new DataOutputStream(conn.getOutputStream());
					os.write(postDataBytes);
					os.flush();
					os.close();

					// Reading the response code completes the request; 200, 201, 202 and 204 count
					// as success.
					int responseCode = conn.getResponseCode();

					boolean s = (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_ACCEPTED || responseCode == HttpURLConnection.HTTP_CREATED || responseCode == 204);

					// If any bundle succeeds, the whole run counts as a success.
					status = status || s;

					if (!s) {
						Log.w(TAG, "Received error from server: " + responseCode);
					}
					closeStreams();
				} catch (Exception e) {
					Log.e(TAG, "Could not log event to server", e);
					e.printStackTrace();
					closeStreams();
				}
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean status) {
			closeStreams();
			// Asks for a reschedule only when no post succeeded.
			service.jobFinished(parameters, !status);
			releasePointers();
			super.onPostExecute(status);
		}
	}
}
