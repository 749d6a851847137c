/*
 * Declares the one call that injects the dependencies of a SetLogoFragment.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.SetLogoFragment;

public interface SetLogoFragmentInjector {
    void injectSetLogoFragment(SetLogoFragment setLogoFragment);
}
