// Stand-in for Baidu's map search SDK, which is not served here; written only from its callers
// (com.baidu.platform.core.a.d and DistrictResultHandler).
package com.baidu.platform.base;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base of searches. Like the real service, a search is asynchronous: requests go, in order, to one
 * worker thread, which asks the service and has the reader hand the result to the handler. The
 * worker is a daemon and ends when idle, so a program (or exec:java) is not held up by it.
 */
public abstract class a {
	private static final ThreadPoolExecutor WORKER = new ThreadPoolExecutor(1, 1, 200, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue<>(), runnable -> {
				Thread thread = new Thread(runnable, "search-worker");
				thread.setDaemon(true);
				return thread;
			});

	static {
		WORKER.allowCoreThreadTimeOut(true);
	}

	/** Reads this search's answers. */
	protected ResultReader a;

	/** Hands the request to the worker and returns true; the reader installed now reads its answer. */
	protected boolean a(SearchRequest request) {
		ResultReader reader = this.a;
		WORKER.execute(() -> reader.read(request.ask()));
		return true;
	}
}
