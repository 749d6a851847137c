/*
 * Base class for ReprintFragment that supplies its own dependency component and a context wrapped
 * around it. Attaching wraps the host context a single time and has the component, cast to
 * ReprintFragmentInjector, inject the fragment a single time. getContext, layout inflation and the
 * default ViewModel factory then use that wrapper or component. A subclass that is not a
 * ReprintFragment fails the cast in injectIfNeeded.
 */
package app.fragments.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.i2i.itanker.fragment.ReprintFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ReprintHiltFragment extends Fragment
        implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked creation: the volatile field is tested before and inside componentLock, so at
     * most one manager exists.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * An existing wrapper is kept, so later attaches keep the first host context.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context existingContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(existingContext, this);
            // True means getContext may keep returning the wrapper once the fragment has no host
            // context.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ReprintHiltFragment() {
    }

    public ReprintHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The default factory is handed over as the base, so default ViewModels for this fragment come
     * through the dependency factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * When an activity is the host, the super call has already run onAttach(Activity), so these
     * two calls find nothing left to do.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        String message = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        // Attaching again to an activity other than the wrapper's own fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, message);
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Wraps the inflater anew on every call, so inflated views get a context bound to this
     * fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void injectIfNeeded() {
        if (!injected) {
            // Because the flag is set first, an injection that throws is not repeated later.
            injected = true;
            ((ReprintFragmentInjector) generatedComponent()).injectReprintFragment((ReprintFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null when there is no host context and the flag is false, including before the
        // first attach.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

}
