package app.di;

import app.component.InjectionComponent;
import app.retained.RetainedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Gathers what the retained scope exposes: an activity component builder and its retained
 * lifecycle.
 */
public abstract class ActivityRetainedComponentBase implements RetainedComponent,
   ActivityComponentManager.ActivityComponentBuilderEntryPoint,
   ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
  InjectionComponent {}
