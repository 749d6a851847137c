/*
 * SplashFragmentBase.inject casts its component to this to inject SplashFragment.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.SplashFragment;

public interface SplashFragmentInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
