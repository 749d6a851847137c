package app.fragments.hilt;

import com.i2i.itanker.fragment.TankerListFragment;

/**
 * The generated component must implement this for TankerListFragment to be injected.
 */
public interface TankerListConsumer {

    void injectTankerListFragment(TankerListFragment fragment);
}
