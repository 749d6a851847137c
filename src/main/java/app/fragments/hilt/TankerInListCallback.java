/*
 * Declares one injection hook that receives the TankerInListFragment to be filled in.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.TankerInListFragment;

public interface TankerInListCallback {
    void injectTankerInListFragment(TankerInListFragment fragment);
}
