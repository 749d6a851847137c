/*
 * Hooks TankerCreateFragment into Hilt. Either onAttach overload wraps the host context once and
 * injects the fragment once, using the component that generatedComponent builds on first use and
 * casts to TankerCreateFragmentInjector. getContext and onGetLayoutInflater return the wrapped
 * context, and ViewModels come from Hilt's fragment factory layered over the default one.
 */
package app.fragments.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.i2i.itanker.fragment.TankerCreateFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class TankerCreateFragmentBase extends Fragment implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Set with the wrapper from FragmentGetContextFix; getContext uses it to decide whether a
   * detached fragment still returns the wrapper.
   */
  public boolean hasBaseContext;

  /**
   * Volatile so the unlocked first check in generatedComponent sees a manager another thread
   * finished creating.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  // Inject the Fragment when the Fragment is being attached to an Activity.
  public boolean injected = false;

  public TankerCreateFragmentBase() {
    super();
  }

  public TankerCreateFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Ordered after super.onAttach so the base context exists when the wrapper is built.
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Holds when no wrapper exists yet or the kept wrapper belongs to this same activity;
    // otherwise the fragment was re-attached elsewhere and this throws.
    Preconditions.checkState(contextWrapper == null
                             || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a wrapper tied to this fragment rather than the inflater's plain
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second null check under componentLock, so a race between two callers still yields one
        // manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    // Built only once; a later attach reuses it, which the activity check in onAttach(Activity)
    // depends on.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // Marked before calling the component, so inject from both onAttach overloads runs the
      // injection once.
      injected = true;
      ((TankerCreateFragmentInjector) generatedComponent()).injectTankerCreateFragment((TankerCreateFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // Without a base context and with the fix active, returns null as a plain Fragment would.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
