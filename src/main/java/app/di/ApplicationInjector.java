package app.di;

import com.i2i.itanker.activity.MyApplication;

/** An entry point for injecting MyApplication. */
public interface ApplicationInjector {
  /** Injects the members of the given MyApplication. */
  void injectApplication(MyApplication instance);
}
