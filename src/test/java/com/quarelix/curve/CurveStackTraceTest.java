/*
 * Checks, under Robolectric, that ExceptionHandler.submitStackTraces turns a .stacktrace file in
 * the activity's files folder into an Error report and then deletes that file. The file is written
 * before init, so it is already there when the handler registers.
 */
package com.quarelix.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quarelix.curve.exception.ExceptionHandler;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In a JVM of its own: the ExceptionHandler keeps the stack trace files it found at its first
 * registration.
 */
@RunWith(RobolectricTestRunner.class)
public class CurveStackTraceTest extends CurveHarness {

	@Test
	public void submitStackTracesSendsEachFileAsAnErrorReportAndDeletesIt() throws Exception {
		File trace = new File(activity.getFilesDir(), "crash.stacktrace");
		write(trace, "game 1.0\nIllegalStateException\njava.lang.IllegalStateException: boom\n\tat Game.update(Game.java:10)\n");
		init("demo");
		await("Applications", "demo");

		ExceptionHandler.getInstance().submitStackTraces();

		// For the file above, Browser is expected to hold the exception class, an underscore, and
		// then the lines from the third line on, each ending in the platform line separator; the
		// first two lines are left out.
		String lines = "java.lang.IllegalStateException: boom" + System.lineSeparator() + "\tat Game.update(Game.java:10)" + System.lineSeparator();
		assertEquals("java.lang.IllegalStateException_" + lines, await("Error", "demo").getString("Browser"));
		assertFalse(trace.exists());
	}
}
