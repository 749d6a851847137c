/*
 * Resolves the Lazy, casts its value to ViewModelStoreOwner and returns that owner's
 * ViewModelStore, throwing NullPointerException with the operation text if the store is null.
 */
package app.fragments.hilt;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class ViewModelStores {
    public static ViewModelStore viewModelStoreOf(Lazy owner, String operation) {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, operation);
        return viewModelStore;
    }
}
