package app.crashlytics;

import b5.m0_2;
import b5.n0_2;
import b5.t_2;
import b5.v_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import r3.i_2;

public class DelayedSettingsTask implements Callable<Object> {
    public final boolean enabled;
    public final v_2 owner;
    public final i5.b_2 request;

    public DelayedSettingsTask(
            boolean enabled, v_2 owner, i5.b_2 request) {
        this.enabled = enabled;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Object call() {
        if (enabled) {
            // Runs the settings task on the owner's executor.
            Executor executor = owner.i;
            t_2 task = new t_2(owner, request);
            ExecutorService sharedExecutor = n0_2.a;
            i_2 completion = new i_2<>();
            executor.execute(new m0_2(task, completion));
        }
        return null;
    }
}
