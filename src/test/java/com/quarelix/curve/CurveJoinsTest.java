/*
 * Checks, under Robolectric and through the CurveHarness helpers, that the reports Curve sends
 * carry the expected fields and values. Each test but the last calls init with a token, awaits
 * that token's Applications report, drives Curve (an error call, an activity change, a click) and
 * then inspects the report that follows. The last test captures System.out while a thread dies
 * with DefaultExceptionHandler as its uncaught handler.
 */
package com.quarelix.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elsarix.extension.application.R;
import com.quarelix.curve.exception.DefaultExceptionHandler;
import com.quarelix.curve.frefunctions.CurveExample;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurveJoinsTest extends CurveHarness {

	@Test
	public void errorReportsCarryTheMemoryUsage() throws Exception {
		init("demo");
		await("Applications", "demo");
		call("error", "Oops", "trace");

		assertTrue(await("Error", "demo").has("MemoryUsage"));
	}

	@Test
	public void aPingFollowsASentReport() throws Exception {
		init("ping");

		JSONObject ping = await("Applications", "ping", "EventType", "AppPing");
		assertFalse(ping.getString("HardwareID").isEmpty());
	}

	@Test
	public void theActivityDriverReportsEachChangeOfActivity() throws Exception {
		// The token's config file, an empty JSON object, is written before init; the demo and ping
		// tests write none.
		write(new File(folder.getRoot(), "configs/screens.json"), "{}");
		init("screens");
		await("Applications", "screens");
		flush();
		assertEquals("Activity", await("Screens", "screens").getString("TargetScreenID"));

		// Robolectric's setup() takes the CurveExample activity from create to resume before Curve
		// is handed it.
		Curve.getLatestInstance().setActivity(Robolectric.buildActivity(CurveExample.class).setup().get());
		flush();

		JSONObject change = await("Screens", "screens", "TargetScreenID", "CurveExample");
		assertEquals("Activity", change.getString("SourceScreenID"));
		// A visit this short may last 0 seconds, so only a negative value fails.
		assertTrue(change.getInt("SourceVisitTimeSecs") >= 0);
	}

	@Test
	public void aViewWithTheClickReporterReportsItsClick() throws Exception {
		write(new File(folder.getRoot(), "configs/clicks.json"), "{}");
		init("clicks");
		await("Applications", "clicks");
		View button = new View(activity);
		// ButtonID is expected as the resource entry name button_ok, not the id's number; the X
		// and Y set here come back as XCoord 12 and YCoord 34.
		button.setId(R.id.button_ok);
		button.setX(12);
		button.setY(34);
		button.setOnClickListener(new Curve.OnClickListenerReporter());

		flush();
		button.performClick();
		Curve.getLatestInstance().flush();

		JSONObject click = await("Clicks", "clicks");
		assertEquals("button_ok", click.getString("ButtonID"));
		assertEquals("Click", click.getString("ButtonState"));
		assertEquals(12, click.getInt("XCoord"));
		assertEquals(34, click.getInt("YCoord"));
		assertEquals("Activity", click.getString("ScreenID"));
	}

	/**
	 * A named method, so that its frame shows in the trace as CurveJoinsTest.fail( for the check
	 * below.
	 */
	private static void fail() {
		throw new IllegalStateException("boom");
	}

	@Test
	public void theDefaultExceptionHandlerPrintsTheThrowablesOwnTrace() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try {
			Thread thread = new Thread(CurveJoinsTest::fail);
			thread.setUncaughtExceptionHandler(new DefaultExceptionHandler());
			thread.start();
			// join returns only after the handler, which runs on the dying thread, has printed;
			// finally restores System.out even if join throws.
			thread.join();
		} finally {
			System.setOut(out);
		}

		String text = printed.toString();
		assertTrue(text, text.startsWith("ERROR: boom java.lang.IllegalStateException: boom"));
		assertTrue(text, text.contains("at com.quarelix.curve.CurveJoinsTest.fail("));
		// The printed trace must be the throwable's own, so no frame of the handler's
		// uncaughtException may appear in it.
		assertFalse(text, text.contains("uncaughtException"));
	}
}
