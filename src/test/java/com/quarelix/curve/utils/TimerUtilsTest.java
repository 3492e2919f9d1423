/*
 * Checks TimerUtils.setTimeOut, given an object, a method name and a delay in milliseconds, and
 * clearTimeOut, given what setTimeOut returned. Alarm's ring() records the time and counts a latch
 * down, so tests can wait for the call or prove it never happened.
 */
package com.quarelix.curve.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimerUtilsTest {

	public static class Alarm {
		public final CountDownLatch rang = new CountDownLatch(1);
		/**
		 * Written on the thread that rings and read on the test thread.
		 */
		public volatile long rangAt;

		public void ring() {
			rangAt = System.currentTimeMillis();
			rang.countDown();
		}
	}

	@Test
	public void setTimeOutCallsTheMethodAfterTheDelay() throws Exception {
		Alarm alarm = new Alarm();
		long start = System.currentTimeMillis();

		TimerUtils.setTimeOut(alarm, "ring", 300);

		// The latch still reads 1 right after setTimeOut returns, so a 300 ms delay must not call
		// ring at once.
		assertEquals(1, alarm.rang.getCount());
		assertTrue(alarm.rang.await(5, TimeUnit.SECONDS));
		assertTrue(alarm.rangAt - start >= 300);
	}

	@Test
	public void setTimeOutBelowTenMillisecondsCallsTheMethodAtOnce() {
		Alarm alarm = new Alarm();

		TimerUtils.setTimeOut(alarm, "ring", 5);

		// With 5 ms, ring has already run when setTimeOut returns.
		assertEquals(0, alarm.rang.getCount());
	}

	@Test
	public void clearTimeOutBeforeTheDelayStopsTheCall() throws Exception {
		Alarm alarm = new Alarm();

		TimerUtils.clearTimeOut(TimerUtils.setTimeOut(alarm, "ring", 300));

		// await gives false when the 800 ms pass without ring ever running.
		assertFalse(alarm.rang.await(800, TimeUnit.MILLISECONDS));
	}
}
