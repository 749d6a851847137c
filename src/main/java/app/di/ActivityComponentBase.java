/*
 * Declares the activity-scoped component type for Dagger Hilt: it combines MainActivity injection,
 * access to the view model factory and creation of fragment components in one abstract base.
 */
package app.di;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase 
    implements MainActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
          ActivityComponent, GeneratedComponent  {}
