package app.providers;

import java.util.concurrent.Callable;

import h7.h_2;
import s7.i_2;

/**
 * Registers the shared schedulers through suppliers when the class is loaded and keeps the
 * scheduler returned for the main supplier.
 */
public final class SchedulerProviders {
    public static final h_2 scheduler;

    static {
        w7.a_2.a(new ComputationSchedulerSupplier());
        w7.a_2.a(new IoSchedulerSupplier());
        scheduler = w7.a_2.a(new MainSchedulerSupplier());
        i_2 sharedInstance = i_2.b;
        i_2 sharedInstanceAgain = i_2.b;
        w7.a_2.a(new SingleSchedulerSupplier());
    }

    public static final class ComputationSchedulerSupplier implements Callable<h_2> {

        @Override
        public h_2 call() {
            return ComputationSchedulerHolder.instance;
        }
    }

    public static final class IoSchedulerSupplier implements Callable<h_2> {

        @Override
        public h_2 call() {
            return IoSchedulerHolder.instance;
        }
    }

    public static final class SingleSchedulerSupplier implements Callable<h_2> {

        @Override
        public h_2 call() {
            return SingleSchedulerHolder.instance;
        }
    }

    public static final class MainSchedulerSupplier implements Callable<h_2> {

        @Override
        public h_2 call() {
            return MainSchedulerHolder.instance;
        }
    }

    public static final class SingleSchedulerHolder {
        public static final h_2 instance = new s7.c_2();
    }

    public static final class MainSchedulerHolder {
        public static final h_2 instance = new s7.b_2();
    }

    public static final class IoSchedulerHolder {
        public static final h_2 instance = new s7.a_2();
    }

    public static final class ComputationSchedulerHolder {
        public static final h_2 instance = new s7.h_2();
    }

}
