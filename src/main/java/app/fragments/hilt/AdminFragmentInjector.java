/*
 * Declares the one call through which the fragment component injects an AdminFragment.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.AdminFragment;

public interface AdminFragmentInjector {
    void injectAdminFragment(AdminFragment adminFragment);
}
