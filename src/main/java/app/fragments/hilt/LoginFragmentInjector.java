/*
 * Contract cast onto the fragment component so that it can inject a LoginFragment.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.LoginFragment;

public interface LoginFragmentInjector {
    void injectLoginFragment(LoginFragment loginFragment);
}
