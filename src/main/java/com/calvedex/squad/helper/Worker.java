package com.calvedex.squad.helper;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A background thread with its own looper: execute() runs each job on it in order, quit() stops it.
 */
public class Worker extends HandlerThread {

    private final Handler handler;

    public Worker() {
        super("Worker");
        // The thread must start before getLooper(), which waits until the looper exists; the
        // handler then runs jobs on this thread.
        start();
        handler = new Handler(getLooper());
    }

    public void execute(Runnable task) {
        // Jobs run one at a time in the order they were posted; once the looper has quit, a post
        // is dropped and returns false.
        handler.post(task);
    }
}
