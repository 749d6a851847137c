package com.i2i.itanker.fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import j8.j_2;

import z7.c_2;

public final class CreationExtrasProvider extends j_2 implements i8.a_2 {
    public final c_2 ownerLazy;

    @Override
    public Object b() {
        // The extras come from the owner when it provides defaults; otherwise this falls back to
        // the shared default instance.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(ownerLazy);
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        a1.a_2 extras = null;
        if (factoryOwner != null) {
            extras = factoryOwner.b();
        }

        if (extras == null) {
            // This fallback makes the result never null.
            extras = a1.a_2.a_3.b;
        }

        return extras;
    }

    /**
     * Only ownerLazy is kept; the first argument is not stored.
     */
    public CreationExtrasProvider(i8.a_2 extrasProducer, c_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
