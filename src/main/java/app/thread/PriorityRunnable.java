/*
 * Wraps a task so the running thread is set to Android's default priority before the task runs.
 */
package app.thread;

public final class PriorityRunnable implements Runnable {
    public final Runnable  task;

    public PriorityRunnable(Runnable task, int priority){
        this.task = task;
    }

    @Override
    public final void run() {
         android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
         this.task.run();
    }
}
