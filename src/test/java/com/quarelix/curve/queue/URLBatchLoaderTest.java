package com.quarelix.curve.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import analytics.AnalyticsServer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class URLBatchLoaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AnalyticsServer server;

	@Before
	public void startServer() throws Exception {
		// The port is fixed, so each test starts its own server and @After stops it, which frees
		// the port for the next test.
		server = new AnalyticsServer(folder.getRoot());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static Map<String, Object> event(String label) {
		return Collections.<String, Object>singletonMap("Label", label);
	}

	private void awaitReports(int count) throws Exception {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			// reports() gives a copy taken under the server's lock, so polling here doesn't race
			// the server's handler threads.
			if (server.reports().size() >= count) return;
		}
		fail("the server has " + server.reports() + ", not " + count + " reports");
	}

	@Test
	public void aReportBelowTheBatchSizeIsSentWhenTheBatchTimeEndsAndTheNextStartsABatchAgain() throws Exception {
		URLBatchLoader loader = new URLBatchLoader("Custom", "batch", 400, 10, null);

		loader.submit(event("first"));
		loader.submit(event("held"));
		awaitReports(2);
		loader.submit(event("after"));
		awaitReports(3);

		List<AnalyticsServer.Report> reports = server.reports();
		// Index 0 is first; held must be second even though no further submit came to fill its
		// batch.
		assertEquals("held", reports.get(1).data.getString("Label"));
		assertEquals("after", reports.get(2).data.getString("Label"));
	}
}
