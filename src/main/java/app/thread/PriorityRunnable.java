package app.thread;

/**
 * Wraps a task so the running thread's priority is reset before the task starts.
 */
public final class PriorityRunnable implements Runnable {
    public final Runnable  task;

    public PriorityRunnable(Runnable r, int priority){
        this.task = r;
    }

    @Override
    public final void run() {
         // Every task runs at the default thread priority.
         android.os.Process.setThreadPriority(0);
         this.task.run();
    }
}
