/*
 * Checks the tracking extension's two functions, postInstall and track, on a fresh activity and
 * context for each test. The SDK calls are observed as messages logged under the AppnextTrack tag,
 * which messages joins one per line in logging order. Both functions return null. A missing
 * postInstall argument is logged as an ArrayIndexOutOfBoundsException under PostInstallFunction
 * instead of being thrown.
 */
package com.appnext.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppnextTrackingExtensionTest {
	private Activity activity;
	private FREContext context;

	@Before
	public void createContext() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppnextTrackingExtension extension = new AppnextTrackingExtension();
		extension.initialize();
		context = extension.createContext("tracking");
		context.setActivity(activity);
	}

	private static String messages(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) text.append(item.msg).append('\n');
		return text.toString();
	}

	@Test
	public void postInstallReachesTheSdkWithTheIdAndTheActivity() throws Exception {
		FREObject result = context.getFunctions().get("postInstall").call(context, new FREObject[] {FREObject.newObject("com.example.game")});

		assertNull(result);
		// The message includes the activity's string form, showing that the activity set on the
		// context reached the SDK call.
		assertEquals("postInstall com.example.game " + activity + "\n", messages("AppnextTrack"));
	}

	@Test
	public void postInstallWithoutAnIdReturnsNullAndLogs() {
		FREObject result = context.getFunctions().get("postInstall").call(context, new FREObject[0]);

		assertNull(result);
		// Nothing reaches the SDK when the id is missing.
		assertEquals("", messages("AppnextTrack"));
		List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("PostInstallFunction");
		assertEquals(1, errors.size());
		assertTrue(errors.get(0).throwable instanceof ArrayIndexOutOfBoundsException);
	}

	@Test
	public void trackReachesTheSdkAndLogsTheDevice() {
		FREObject result = context.getFunctions().get("track").call(context, new FREObject[0]);

		assertNull(result);
		assertEquals("track " + activity + "\n", messages("AppnextTrack"));
		String device = messages("TrackFunction");
		// The device details are logged under TrackFunction; only the model and product lines are
		// checked, and the whole log is the assertion message.
		assertTrue(device, device.contains("model: " + Build.MODEL + "\n"));
		assertTrue(device, device.contains("product: " + Build.PRODUCT + "\n"));
	}
}
