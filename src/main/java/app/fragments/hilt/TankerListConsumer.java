package app.fragments.hilt;

import com.i2i.itanker.fragment.TankerListFragment;

/**
 * Callback that gets the TankerListFragment to act on.
 */
public interface TankerListConsumer {

    void accept(TankerListFragment fragment);
}
