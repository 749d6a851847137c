/*
 * Declares one injection hook that receives the TankerEntryFragment to be filled in.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.TankerEntryFragment;

public interface TankerEntryCallback {
    void injectTankerEntryFragment(TankerEntryFragment fragment);
}
