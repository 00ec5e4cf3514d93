package com.zenrevan.component.cache.internal;

import com.zenrevan.base.IRefreshable;

/**
 * 시험용 컴포넌트: refresh() 가 불린 횟수를 센다.
 */
public class CountingRefreshable implements IRefreshable {

	private static int count = 0;

	public void refresh() {
		synchronized (CountingRefreshable.class) {
			count++;
			CountingRefreshable.class.notifyAll();
		}
	}

	/** 횟수가 count 에 이를 때까지 (길어야 timeout ms) 기다린 뒤의 횟수 */
	public static int await(int expected, long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		synchronized (CountingRefreshable.class) {
			while (count < expected && System.currentTimeMillis() < end)
				CountingRefreshable.class.wait(100);
			return count;
		}
	}

}
