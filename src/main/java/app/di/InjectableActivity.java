package app.di;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

  public final Object componentLock = new Object();

  /** An {@link ActivityComponentManager} containing the activity's component, created lazily. */
  public volatile ActivityComponentManager componentManager;

  // Set by MainActivityContextListener once the activity has been injected.
  public boolean injected = false;

  /**
   * The listener is registered at construction so injection runs on the first context callback.
   */
  public InjectableActivity() {
    addOnContextAvailableListener(new MainActivityContextListener(this));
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    final ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    // The intent's extras are passed along, or null when the activity has no intent.
    return DefaultViewModelFactories.getActivityFactory(this, superFactory);
  }
}
