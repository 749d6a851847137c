package com.i2i.itanker.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import j8.j_2;

public final class OwnerProvider extends j_2 implements i8.a_2 {
    public final i8.a_2 provider;

    @Override
    public Object b() {
        // Casts the produced owner; anything that is not a ViewModelStoreOwner throws
        // ClassCastException here.
        return (ViewModelStoreOwner) provider.b();
    }

    public OwnerProvider(i8.a_2 provider) {
        super(0);
        this.provider = provider;
    }
}
