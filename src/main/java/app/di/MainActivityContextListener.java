package app.di;

import android.content.Context;

import com.i2i.itanker.activity.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/** A class that injects the conforming Activity when the Activity's context becomes available. */
public class MainActivityContextListener implements OnContextAvailableListener {
  public final InjectableActivity activity;
  /** Creates a new MainActivityContextListener. */
  public MainActivityContextListener(InjectableActivity injectableActivity) {
    this.activity = injectableActivity;
  }

  /**
   * Injects at most once, because the flag is set first and later context callbacks do nothing.
   * The cast requires the activity to be a MainActivity.
   */
  @Override
  public void onContextAvailable(Context unused) {
    InjectableActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((MainActivityInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
    }
  }
}
