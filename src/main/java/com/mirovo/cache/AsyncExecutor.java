/*
 * Runs submitted tasks on one shared fixed pool of three threads, which getExecutor creates lazily
 * on the first execute call.
 */
package com.mirovo.cache;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncExecutor {
	private static ExecutorService executor;

	private static Executor getExecutor() {

		if (null == executor) {
			synchronized (AsyncExecutor.class) {

				// Checked again under the class lock so that two first callers racing here create
				// only one pool.
				if (null == executor) {
					executor = Executors.newFixedThreadPool(3);
				}
			}
		}
		return executor;
	}

	public static void execute(Runnable runnable) {
		getExecutor().execute(runnable);
	}

}
