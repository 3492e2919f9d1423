/*
 * Drives the Curve extension through CurveHarness against the analytics server replacement and
 * checks what reaches each servlet. The tests cover reports made before init being held and sent
 * once the configuration arrives, a token with no configuration of its own, per-field length
 * limits, switches that turn report kinds off, the order of the device parameters, and token
 * changes with batch flushing. The harness waits by polling the server while the main looper runs.
 * Fixed sleeps are used where a report must be shown not to arrive.
 */
package com.quarelix.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.quarelix.curve.config.CurveData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CurveExtensionTest extends CurveHarness {

	/**
	 * A new char array is all NUL characters, so replacing them gives count copies of c.
	 */
	private static String repeat(char c, int count) {
		return new String(new char[count]).replace('\0', c);
	}

	@Test
	public void initFetchesTheConfigurationThenSendsAppStartAndTheReportsHeldBeforeIt() throws Exception {
		// This social report is made before init and is expected to be held and sent once the
		// configuration loads.
		call("social", "facebook", "fb-1", "Login", "p1", "p2");
		init("demo");

		JSONObject start = await("Applications", "demo", "EventType", "AppStart");
		assertEquals("android", start.getString("Platform"));
		assertEquals("player-1", start.getString("UserID"));
		assertFalse(start.getString("SessionID").isEmpty());
		// 1.5 is the scaling factor the harness passes to init.
		assertEquals(1.5, start.getDouble("ScalingFactor"), 0);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		assertEquals(metrics.widthPixels, start.getInt("DeviceWidth"));
		assertEquals(metrics.heightPixels, start.getInt("OriginalHeight"));
		assertEquals(CurveData.HardwareID, start.getString("HardwareID"));
		assertEquals("Android REL SDK_35 (15) ", start.getString("OpSys"));
		assertEquals("Login", await("Socials", "demo").getString("EventType"));
	}

	@Test
	public void theReportsHeldBeforeTheConfigurationAreSentOnceWhenTheConfigurationsHandlingFails() throws Exception {
		// with no focused view, setting up the click tracking fails after the held reports went
		shadowOf(activity).setCurrentFocus(null);
		call("social", "facebook", "fb-1", "Login", "p1", "p2");
		init("demo");

		await("Socials", "demo");
		await("Applications", "demo", "EventType", "AppStart");
		// The pause gives a duplicate send time to arrive before the count of one is checked.
		Thread.sleep(1000);
		assertEquals(1, reports("Socials", "demo").size());
	}

	@Test
	public void anUnknownTokenFallsBackToTheDefaultConfigurationAndSendsWhatWasHeld() throws Exception {
		call("tutorial", "lesson-1", "section-1", "TutorialStart");
		// The harness writes no configuration for this token, yet the held tutorial report is
		// still expected under it.
		init("nobody");

		assertEquals("lesson-1", await("Tutorials", "nobody").getString("LessonID"));
	}

	@Test
	public void eachReportReachesItsServletWithItsFieldsCutWhereTheCodeCutsThem() throws Exception {
		init("demo");
		await("Applications", "demo");
		// 2000 characters exceeds every limit checked below, so each length assertion reads where
		// the code cuts that field: 128, 32, 36 or 1024.
		String longText = repeat('x', 2000);
		call("application", "AppResume", longText, "15", "Android", longText, 2.0, 800, 600, 1080, 1920);
		call("social", longText, "fb-1", "Login", "p1", "p2");
		call("ad", longText, "Provider", "android", "video", "shown");
		call("user", "Ann", "Lee", "ann@example.com", longText, "f", "facebook", "fb-1");
		call("tutorial", "lesson-1", "section-1", "TutorialStart");
		call("click", "button_ok", "Click", 10, 20, "menu");
		call("screen", "menu", "game", "12");
		call("transaction", "buy", "gems", 10, 110, -5, 20, "store", longText, 199);
		call("customEvent", "level", "won", "forest", "3");
		call("error", "NullPointerException", "at Game.update");
		// clicks, screens and custom events are sent in batches
		flush();

		JSONObject application = await("Applications", "demo", "EventType", "AppResume");
		assertEquals(repeat('x', 128), application.getString("HardwareID"));
		assertEquals(repeat('x', 32), application.getString("Browser"));
		assertEquals(800, application.getInt("OriginalWidth"));
		assertEquals(128, await("Socials", "demo").getString("SocialNwType").length());
		assertEquals(36, await("Advertisements", "demo").getString("AdsProviderID").length());
		JSONObject user = await("Users", "demo");
		assertEquals(32, user.getString("Locale").length());
		assertEquals("ann@example.com", user.getString("Email"));
		assertEquals("section-1", await("Tutorials", "demo").getString("SectionID"));
		JSONObject click = await("Clicks", "demo");
		assertEquals("button_ok", click.getString("ButtonID"));
		assertEquals(20, click.getInt("YCoord"));
		assertEquals("12", await("Screens", "demo", "TargetScreenID", "game").getString("SourceVisitTimeSecs"));
		JSONObject transaction = await("Transactions", "demo");
		assertEquals(1024, transaction.getString("SourceTranID").length());
		assertEquals(-5, transaction.getInt("VirtualCur2Delta"));
		assertEquals("forest", await("Custom", "demo").getString("Label"));
		JSONObject error = await("Error", "demo");
		// The error's name and trace are joined with an underscore into the Browser field.
		assertEquals("NullPointerException_at Game.update", error.getString("Browser"));
		assertEquals("android", error.getString("Platform"));
	}

	@Test
	public void aReportWhoseSwitchIsOffIsNotSent() throws Exception {
		// All four reports come before init with the quiet configuration, which turns Socials,
		// Applications and Errors off; of these, only the ad is expected to reach the server.
		call("social", "facebook", "fb-1", "Login", "p1", "p2");
		call("application", "AppStart", "hw-1", "15", "Android", "none", 2.0, 800, 600, 1080, 1920);
		call("error", "Oops", "trace");
		call("ad", "provider-1", "Provider", "android", "video", "shown");
		init("quiet");

		await("Advertisements", "quiet");
		call("error", "Oops", "trace");
		call("ad", "provider-2", "Provider", "android", "video", "shown");
		// Waiting for the second ad, which was called after the second error, gives that error a
		// chance to appear before the empty checks.
		await("Advertisements", "quiet", "AdsProviderID", "provider-2");
		assertTrue(reports("Socials", "quiet").isEmpty());
		assertTrue(reports("Applications", "quiet").isEmpty());
		assertTrue(reports("Error", "quiet").isEmpty());
	}

	@Test
	public void getDeviceParamsGivesTheActivitysValuesInOrder() throws Exception {
		ShadowBuild.setBrand("acme");
		activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 200));
		call("initDataProvider", new Object[] {"userID", "player-1", "printToConsole", "false"});
		// Idles the main looper so that the work the data provider posted there has run before the
		// parameters are read.
		shadowOf(Looper.getMainLooper()).idle();

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The expected text lists the fields in order, with strings quoted and the display values
		// cast to double so they print the same way.
		String expected = "com.quarelix.curve.descriptors.DeviceParams[\"" + Build.MODEL + "\", \"acme\", \""
				+ Build.HARDWARE + "\", \"" + Build.MANUFACTURER + "\", " + metrics.widthPixels + ", " + metrics.heightPixels
				+ ", " + (double) metrics.xdpi + ", " + (double) metrics.ydpi + ", " + (double) metrics.density
				+ ", 28, null, null, \"" + activity.getPackageName() + "\", \"Android REL SDK_35 (15) \"]";
		assertEquals(expected, call("getDeviceParams").toString());
	}

	@Test
	public void setTokenMakesLaterReportsCarryItAndFlushSendsTheHeldOnesOnce() throws Exception {
		init("demo");
		await("Applications", "demo");
		// The token changes after the AppStart report, so only reports made afterwards are
		// expected under the new token.
		Curve.getLatestInstance().setToken("renamed");
		call("customEvent", "level", "won", "forest", "3");
		call("customEvent", "level", "lost", "forest", "4");
		// custom events are held for their batch
		Thread.sleep(500);
		// The held reports are not sent on their own within half a second.
		assertTrue(reports("Custom", "renamed").isEmpty());

		// Flushing twice must not send the batch twice: exactly two custom reports arrive, and
		// none under the old token.
		Curve.getLatestInstance().flush();
		Curve.getLatestInstance().flush();

		assertEquals("won", await("Custom", "renamed", "Action", "won").getString("Action"));
		await("Custom", "renamed", "Action", "lost");
		Thread.sleep(500);
		assertEquals(2, reports("Custom", "renamed").size());
		assertTrue(reports("Custom", "demo").isEmpty());
	}
}
