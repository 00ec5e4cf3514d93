/*
 * Four threads each take 300 keys for context TEST from one initialised Uuid36DigitKeyManagement
 * and put them into a shared synchronized map. Any repeated key shows up as a non-null put result.
 * Exceptions in the threads are collected by their handlers and must be absent after all threads
 * are joined. The map must then hold every key, each 27 characters long and starting with TE. A
 * second test checks that to36Digit pads small values to two digits.
 */
package com.zenrevan.component.key.internal;

import com.zenrevan.base.SystemException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * 여러 스레드가 동시에 키를 받아도 같은 키가 나오지 않는지 확인한다.
 */
public class Uuid36DigitKeyManagementTest extends TestCase {
	private int loopingCount = 300;
	private long interval = 0;
	private Uuid36DigitKeyManagement uuid;
	/**
	 * Synchronized because the four threads put into it at the same time.
	 */
	private Map cache = Collections.synchronizedMap(new HashMap());

	public void testKeysFromSeveralThreadsAreNeverRepeated() throws Exception {
		uuid = new Uuid36DigitKeyManagement();
		uuid.init();
		final List failures = Collections.synchronizedList(new ArrayList());
		Thread[] threads = new Thread[4];
		for (int i = 0; i < threads.length; i++) {
			threads[i] = new Thread(new R());
			// Without this handler, an exception in a worker would only be printed and the test
			// would still pass; the handler records it for the check that failures is empty.
			threads[i].setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				public void uncaughtException(Thread t, Throwable e) {
					failures.add(e);
				}
			});
			threads[i].start();
		}
		for (int i = 0; i < threads.length; i++)
			threads[i].join();
		assertEquals("[]", failures.toString());
		// 300 keys × 4 threads = 1200 entries, reached only if no key repeated and no thread
		// stopped early.
		assertEquals(loopingCount * threads.length, cache.size());
		String key = (String) cache.keySet().iterator().next();
		assertEquals(27, key.length());
		assertTrue(key.startsWith("TE"));
	}

	public void testZeroHasTwoDigitsAsOtherSmallNumbers() {
		// 0 (e.g. from the random source) gets two digits, as 5 does
		assertEquals("00", Uuid36DigitKeyManagement.to36Digit(0));
		assertEquals("05", Uuid36DigitKeyManagement.to36Digit(5));
	}

/**
 * An inner, non-static class, so each runner reads the test's uuid, cache, loopingCount and
 * interval directly.
 */
class R implements Runnable {

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		for (int i = 0; i < loopingCount; i++) {
			
			String key = uuid.getKey("TEST");
			System.out.println(new StringBuffer().append(i).append(":").append(key));
			// Any non-null result from cache.put counts as a repeated key and stops this loop with
			// an exception.
			Object oldValue = cache.put(key, key);
			if (oldValue != null)
				throw new SystemException("Duplicated");
			try {
				// With interval 0 the sleep is skipped and keys are drawn as fast as possible.
				if (interval > 0)
					Thread.sleep(interval);
			} catch (InterruptedException e) {
				// An interrupt is rethrown unchecked so it reaches the thread's handler and fails
				// the test.
				throw new SystemException(e);
			}
		}
	}
}
}
