package app.providers;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Registers the shared schedulers through suppliers when the class is loaded and keeps the
 * scheduler returned for the io supplier.
 */
public final class SchedulerProviders {
    public static final Scheduler scheduler;

    static {
        RxJavaPlugins.initSingleScheduler(new SingleSchedulerSupplier());
        RxJavaPlugins.initComputationScheduler(new ComputationSchedulerSupplier());
        scheduler = RxJavaPlugins.initIoScheduler(new IoSchedulerSupplier());
        Scheduler sharedInstance = TrampolineScheduler.instance();
        Scheduler sharedInstanceAgain = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new NewThreadSchedulerSupplier());
    }

    public static final class SingleSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return SingleSchedulerHolder.instance;
        }
    }

    public static final class ComputationSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return ComputationSchedulerHolder.instance;
        }
    }

    public static final class NewThreadSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return NewThreadSchedulerHolder.instance;
        }
    }

    public static final class IoSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return IoSchedulerHolder.instance;
        }
    }

    public static final class NewThreadSchedulerHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    public static final class IoSchedulerHolder {
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class ComputationSchedulerHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class SingleSchedulerHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

}
