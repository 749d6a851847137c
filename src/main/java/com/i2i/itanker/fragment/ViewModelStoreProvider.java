/*
 * Yields the view model store of the owner held in the lazy it shares with the extras and factory
 * providers, by way of a helper.
 */
package com.i2i.itanker.fragment;

import app.fragments.hilt.ViewModelStores;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    @Override
    public Object invoke() {
        return ViewModelStores.viewModelStoreOf(ownerLazy, "owner.viewModelStore");
    }

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
