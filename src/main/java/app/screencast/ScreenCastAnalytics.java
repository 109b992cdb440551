package app.screencast;

import com.minonia.android.analytics.AnalyticsService;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.model.Device;

import java.util.HashMap;

public class ScreenCastAnalytics {
	private final AnalyticsService analyticsTracker;

	public ScreenCastAnalytics(AnalyticsService analyticsTracker) {
		this.analyticsTracker = analyticsTracker;
	}

	/**
	 * Reports analytics for a connection to a screen-cast peer device.
	 * <p/>
	 * Sends the "ScreenCast Connection Successful" event.
	 */
	public void trackConnectionSuccessful(Device device) {
		// Only TIZEN and CAST devices are reported. Any other type leaves this null and no event
		// is sent.
		String deviceType = null;
		if (Device.Type.TIZEN == device.getType()) {
			deviceType = Device.Type.TIZEN.name();
		}else if (Device.Type.CAST == device.getType()) {
			deviceType = Device.Type.CAST.name();
		}
		if (deviceType != null) {
			HashMap<String, String> params = new HashMap<>();
			params.put("Device", deviceType);

			analyticsTracker.trackEventWithParams(R.string.event_screen_cast_connection_successful, params);
		}
	}
	/**
	 * Reports analytics for a connection attempt to an available device
	 * <p/>
	 * Sends the "ScreenCast Connection Attempt" event.
	 *
	 */
	public void trackConnectionAttempted(String connectionType) {
		HashMap<String, String> params = new HashMap<>();
		// The connection type is passed through unchecked. HashMap accepts a null value.
		params.put("Method", connectionType);

		analyticsTracker.trackEventWithParams(R.string.event_screencast_connection_attempted, params);
	}
}
