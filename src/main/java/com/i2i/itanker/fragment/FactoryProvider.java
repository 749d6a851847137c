package com.i2i.itanker.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import j8.j_2;

import z7.c_2;

public final class FactoryProvider extends j_2 implements i8.a_2 {
    public final Fragment owner;
    public final c_2 ownerLazy;

    @Override
    public Object b() {
        // The factory comes from the store owner when it provides one. If it does not, the factory
        // is taken from the fragment passed in.
        ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.a(ownerLazy);
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        ViewModelProvider.Factory factory = null;
        if (factoryOwner != null) {
            factory = factoryOwner.w();
        }

        if (factory == null) {
            factory = owner.w();
        }

        // At this point the factory must not be null. The message names the expression that
        // produced it.
        u1.b_2.h(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }

    /**
     * owner is the fallback source of the factory, and ownerLazy supplies the preferred store
     * owner.
     */
    public FactoryProvider(Fragment owner, c_2 ownerLazy) {
        super(0);
        this.owner = owner;
        this.ownerLazy = ownerLazy;
    }
}
