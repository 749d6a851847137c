package app.di;

import app.fragments.hilt.AdminFragmentInjector;
import app.fragments.hilt.HomeCallback;
import app.fragments.hilt.LoginFragmentInjector;
import app.fragments.hilt.ReportFragmentInjector;
import app.fragments.hilt.ReprintFragmentInjector;
import app.fragments.hilt.SetLogoFragmentInjector;
import app.fragments.hilt.SplashFragmentInjector;
import app.fragments.hilt.TankerCreateFragmentInjector;
import app.fragments.hilt.TankerEntryCallback;
import app.fragments.hilt.TankerInListCallback;
import app.fragments.hilt.TankerListConsumer;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Gathers what the fragment component serves: the injector of each of the eleven fragments (their
 * Hilt bases cast the component to it) and the view-model factory of the fragments.
 */
public abstract class FragmentComponentBase implements AdminFragmentInjector, HomeCallback,
    LoginFragmentInjector, ReportFragmentInjector, ReprintFragmentInjector,
    SetLogoFragmentInjector, SplashFragmentInjector, TankerCreateFragmentInjector,
    TankerEntryCallback, TankerInListCallback, TankerListConsumer,
    DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {}
