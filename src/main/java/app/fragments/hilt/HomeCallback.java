/*
 * Declares one injection hook that receives the HomeFragment to be filled in.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.HomeFragment;

public interface HomeCallback {
    void injectHomeFragment(HomeFragment fragment);
}
