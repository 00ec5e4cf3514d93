package com.zenrevan.component.key.internal;

import com.zenrevan.base.SystemException;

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
				if (interval > 0)
					Thread.sleep(interval);
			} catch (InterruptedException e) {
				throw new SystemException(e);
			}
		}
	}
}
