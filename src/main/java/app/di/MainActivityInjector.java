package app.di;

import com.i2i.itanker.activity.MainActivity;

/** An entry point for injecting MainActivity. */
public interface MainActivityInjector {
  /** Injects the members of the given MainActivity. */
  void injectMainActivity(MainActivity instance);
}
