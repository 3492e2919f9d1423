package com.quarelix.curve;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsServer;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.adobe.fre.Arguments;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs Curve as AIR does: the extension, its context on an Activity with a focused view, and its
 * functions by name, against the analytics server replacement. Configurations: "demo" reports
 * everything, "quiet" switches Socials, Applications and Errors off, "ping" pings every second.
 */
public abstract class CurveHarness {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected AnalyticsServer server;
	protected ActivityController<Activity> controller;
	protected Activity activity;
	protected FREContext context;

	@Before
	public void startCurve() throws Exception {
		File configs = folder.newFolder("configs");
		write(new File(configs, "demo.json"), "{\"PingIntervalSecs\": 600}");
		write(new File(configs, "quiet.json"), "{\"SocialsReportsEnabled\": false, \"ApplicationsReportsEnabled\": false, \"ErrorReportsEnabled\": false, \"PingIntervalSecs\": 600}");
		write(new File(configs, "ping.json"), "{\"PingIntervalSecs\": 1}");
		server = new AnalyticsServer(configs);

		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		View surface = new View(activity);
		activity.setContentView(surface);
		shadowOf(activity).setCurrentFocus(surface);

		CurveExtension extension = new CurveExtension();
		extension.initialize();
		context = extension.createContext("curve");
		context.setActivity(activity);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected FREObject call(String name, Object... args) throws Exception {
		return Arguments.call(context, name, args);
	}

	protected void init(String token) throws Exception {
		call("init", token, 1.5, new Object[] {"userID", "player-1", "printToConsole", "false"});
	}

	/** Lets the activity driver look at the activity (it does every second), then flushes Curve's batches. */
	protected void flush() throws Exception {
		Thread.sleep(1500);
		Curve.getLatestInstance().flush();
	}

	protected List<JSONObject> reports(String servlet, String token) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (AnalyticsServer.Report report : server.reports()) {
			if (report.servlet.equals(servlet) && report.token.equals(token)) found.add(report.data);
		}
		return found;
	}

	/** Waits up to ten seconds for a report to that servlet with that token, letting the main looper run. */
	protected JSONObject await(String servlet, String token) throws Exception {
		return await(servlet, token, null, null);
	}

	/** The same, for a report whose field holds that value. */
	protected JSONObject await(String servlet, String token, String field, String value) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			for (JSONObject report : reports(servlet, token)) {
				if (field == null || value.equals(report.optString(field))) return report;
			}
		}
		fail("no " + servlet + " report with token " + token + (field == null ? "" : " and " + field + " " + value));
		return null;
	}
}
