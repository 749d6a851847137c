/*
 * Creates threads from the default factory, each named with the one fixed name given and running
 * its task through PriorityRunnable, which sets the default Android thread priority first.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory  delegate = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName){
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread result = delegate.newThread(new PriorityRunnable(runnable,0 ));
        result.setName(threadName);
        return  result;
    }
}
