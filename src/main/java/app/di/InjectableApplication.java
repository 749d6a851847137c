/*
 * Gives the app one root component. The manager builds ApplicationComponent when it is first
 * requested, with the application as its context. onCreate then injects the application before the
 * platform's own onCreate runs.
 */
package app.di;

import android.app.Application;

import com.i2i.itanker.activity.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/** A generic application that is injectable. */
public abstract class InjectableApplication extends Application implements GeneratedComponentManager<Object> {

  /** An {@link ApplicationComponentManager} containing the component. */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
                            @Override
                            public Object get() {
                              // Runs when the manager first needs the component; the context
                              // module wraps this application.
                              ApplicationComponent.Builder builder = ApplicationComponent.builder();
                              builder.contextModule(new ApplicationContextModule(InjectableApplication.this));
                              return builder.build();
                            }
                          });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Injection happens before super.onCreate(), and the cast requires the running application to be
   * a MyApplication.
   */
  @Override
  public void onCreate() {
    ((ApplicationInjector) generatedComponent()).injectApplication((MyApplication) this);
    super.onCreate();
  }
}
