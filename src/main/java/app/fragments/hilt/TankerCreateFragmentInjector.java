/*
 * TankerCreateFragmentBase.inject casts its component to this for injection.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.TankerCreateFragment;

public interface TankerCreateFragmentInjector {
  void injectTankerCreateFragment(TankerCreateFragment tankerCreateFragment);
}
