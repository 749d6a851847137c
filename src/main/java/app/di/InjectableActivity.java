package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.component.ComponentOwner;
import app.factory.ViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import java.util.Objects;

public abstract class InjectableActivity extends BaseActivity implements ComponentOwner {

  public final Object componentLock = new Object();

  /** An {@link ActivityComponentManager} containing the activity's component, created lazily. */
  public volatile ActivityComponentManager componentManager;

  // Set by MainActivityContextListener once the activity has been injected.
  public boolean injected = false;

  /**
   * The listener is registered at construction so injection runs on the first context callback.
   */
  public InjectableActivity() {
    addContextListener(new MainActivityContextListener(this));
  }

  /** Returns the activity's component, creating its manager on first use. */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking creates at most one manager per activity. The volatile field ensures
    // other threads see it fully built.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory defaultViewModelFactory() {
    final ViewModelProvider.Factory superFactory = super.defaultViewModelFactory();
    ViewModelFactories.FactoryProvider defaultViewModelProviderFactory =
        androidx.activity.l_2.g(
                this,
                ViewModelFactories.ActivityEntry.class)
            .factoryProvider();
    Objects.requireNonNull(defaultViewModelProviderFactory);

    // The intent's extras are passed along, or null when the activity has no intent.
    return defaultViewModelProviderFactory.create(
        this, getIntent() != null ? getIntent().getExtras() : null, superFactory);
  }
}
