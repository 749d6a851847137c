/*
 * Installs RxJava's default schedulers through suppliers when the class first loads, and exposes
 * the one built for the io slot as a shared field. Each supplier reads a holder class whose static
 * field builds its scheduler, so nothing is constructed until RxJavaPlugins calls that supplier.
 */
package app.providers;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Registers the shared schedulers through suppliers when the class is loaded and keeps the
 * scheduler returned for the main supplier.
 * The supplier and holder names do not name their schedulers: the init calls run in the order of
 * RxJava's Schedulers (single, computation, io, trampoline, new thread), and each holder holds the
 * scheduler of its supplier's call, so the kept one is the io scheduler.
 */
public final class SchedulerProviders {
    /**
     * Set once in the static block; the login handler passes it to subscribeOn, so its first read
     * triggers the whole registration.
     */
    public static final Scheduler scheduler;

    static {
        RxJavaPlugins.initSingleScheduler(new ComputationSchedulerSupplier());
        RxJavaPlugins.initComputationScheduler(new IoSchedulerSupplier());
        // RxJavaPlugins returns the scheduler the supplier yields, or whatever an installed init
        // handler makes from the supplier, so this field follows that handler.
        scheduler = RxJavaPlugins.initIoScheduler(new MainSchedulerSupplier());
        RxJavaPlugins.initNewThreadScheduler(new SingleSchedulerSupplier());
    }

    public static final class ComputationSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return ComputationSchedulerHolder.instance;
        }
    }

    public static final class IoSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return IoSchedulerHolder.instance;
        }
    }

    public static final class SingleSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return SingleSchedulerHolder.instance;
        }
    }

    public static final class MainSchedulerSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return MainSchedulerHolder.instance;
        }
    }

    public static final class SingleSchedulerHolder {
        /**
         * Each holder class is initialized on first access, which gives its scheduler lazy,
         * one-time construction through the JVM's class initialization.
         */
        public static final Scheduler instance = new NewThreadScheduler();
    }

    public static final class MainSchedulerHolder {
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class IoSchedulerHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class ComputationSchedulerHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

}
