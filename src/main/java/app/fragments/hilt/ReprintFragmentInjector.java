/*
 * Contract cast onto the fragment component so that it can inject a ReprintFragment.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.ReprintFragment;

public interface ReprintFragmentInjector {
    void injectReprintFragment(ReprintFragment reprintFragment);
}
