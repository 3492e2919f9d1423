/*
 * Tests URLTimeoutLoader against a local HttpServer on a free port whose three paths answer with a
 * 404, answer late only the first time, or always answer late. The test class is itself the
 * ResponseHandler and gathers answers and errors in copy-on-write lists, because the callbacks can
 * come from the loader's threads. awaitAnAnswer waits up to five seconds for the first callback
 * and then half a second more, so that a second, unwanted callback would still be counted by the
 * assertions.
 */
package com.quarelix.curve.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarelix.curve.interfaces.ResponseHandler;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class URLTimeoutLoaderTest implements ResponseHandler {
	private HttpServer server;
	private final AtomicInteger requests = new AtomicInteger();
	private final List<String> answers = new CopyOnWriteArrayList<String>();
	private final List<Exception> errors = new CopyOnWriteArrayList<Exception>();

	@Override
	public void onSuccess(String str) {
		answers.add(str);
	}

	@Override
	public void onError(Exception err) {
		errors.add(err);
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static void answerLate(HttpExchange exchange) throws IOException {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
		answer(exchange, 200, "late");
	}

	/**
	 * "/missing" is not found; "/slow" answers its first request after three seconds, later ones
	 * at once; "/hung" answers each after three seconds.
	 */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; url() reads the port back.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Without its own executor the server handles requests on one dispatcher thread, so a
		// request sleeping in answerLate would hold up the next one, such as the retry to /slow.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/missing", exchange -> answer(exchange, 404, "not found"));
		server.createContext("/slow", exchange -> {
			// requests is a field of the test instance and JUnit makes a new instance per test, so
			// it starts at 0 each time; only the first request waits three seconds.
			if (requests.incrementAndGet() == 1) answerLate(exchange);
			else answer(exchange, 200, "again");
		});
		server.createContext("/hung", URLTimeoutLoaderTest::answerLate);
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url(String path) {
		return "http://localhost:" + server.getAddress().getPort() + path;
	}

	private void awaitAnAnswer() throws Exception {
		// The loop stops at the first callback or after five seconds; it never fails by itself,
		// and the assertions decide.
		for (long end = System.currentTimeMillis() + 5000; answers.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
		}
		Thread.sleep(500);
	}

	@Test
	public void anErrorStatusReachesTheHandlerAsAnError() throws Exception {
		new URLTimeoutLoader(url("/missing"), 1000, 3, this).load();

		awaitAnAnswer();
		assertEquals(1, errors.size());
		assertTrue(answers.isEmpty());
	}

	@Test
	public void aRequestWithNoAnswerInTimeIsMadeAgainAndAnsweredOnce() throws Exception {
		new URLTimeoutLoader(url("/slow"), 500, 3, this).load();

		awaitAnAnswer();
		// With 500 ms against a three-second answer, the first request gets no answer in time; the
		// second is counted as 2 and answered "again" at once, and only that answer may reach the
		// handler.
		assertEquals(2, requests.get());
		assertEquals("[again]", answers.toString());
		assertTrue(errors.isEmpty());
	}

	@Test
	public void whenTheRetriesRunOutTheHandlerGetsAnError() throws Exception {
		new URLTimeoutLoader(url("/hung"), 300, 2, this).load();

		awaitAnAnswer();
		assertEquals(1, errors.size());
		// Running out of retries is reported as an error whose value is null, not an exception.
		assertNull(errors.get(0));
		assertTrue(answers.isEmpty());
	}
}
