package com.quarelix.curve;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a JVM of its own: the battery poll's timer is shared by the drivers, and its first driver
 * polls until its activity is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class CurveBatteryTest extends CurveHarness {

	private int batteryReceivers() {
		return shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size();
	}

	private void pollTwiceThenDestroy() throws Exception {
		Thread.sleep(2500);
		assertEquals(1, batteryReceivers());

		controller.destroy();
		Thread.sleep(1500);
		assertEquals(0, batteryReceivers());
	}

	@Test
	public void theCurveDriversPollKeepsOneBatteryReceiverAndStopsWithTheActivity() throws Exception {
		init("demo");
		await("Applications", "demo");

		pollTwiceThenDestroy();
	}

	@Test
	public void theDataProvidersPollStopsWithTheActivity() throws Exception {
		call("initDataProvider", new Object[] {"userID", "player-1", "printToConsole", "false"});

		pollTwiceThenDestroy();
	}
}
