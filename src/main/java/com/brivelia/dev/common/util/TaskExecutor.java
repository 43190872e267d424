/*
 * Hands a task to ThreadPool's shared executor and returns without waiting.
 */
package com.brivelia.dev.common.util;

public class TaskExecutor {

	public static void execute(Runnable task) {
		ThreadPool.execute(task);
	}
}
