/*
 * Hands the task to RxJava's io scheduler and returns without waiting.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

public final class TaskRunner {

    /** Runs the task on a background thread. */
    public static void run(Runnable task) {
        Schedulers.io().scheduleDirect(task);
    }
}
