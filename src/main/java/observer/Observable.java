/*
 * Its nested Callback receives a lifecycle Observer of T through onResponse.
 */
package observer;

import androidx.lifecycle.Observer;

public interface Observable<T> {

    interface Callback<T> {
        void onResponse(Observer<T> observer);
    }
}
