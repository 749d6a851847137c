package app.di;

import app.component.InjectionComponent;
import app.factory.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Gathers the entry points the activity component serves: MainActivity injection, view-model
 * factories and fragment builders.
 */
public abstract class ActivityComponentBase 
    implements MainActivityInjector, ViewModelFactories.ActivityEntry,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
          InjectionComponent  {}
