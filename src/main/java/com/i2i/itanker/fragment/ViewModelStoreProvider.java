package com.i2i.itanker.fragment;

import app.fragments.hilt.ViewModelStores;

import j8.j_2;

import z7.c_2;

public final class ViewModelStoreProvider extends j_2 implements i8.a_2 {
    public final c_2 ownerLazy;

    @Override
    public Object b() {
        // The store comes from the lazily resolved owner, so resolving it happens only on first
        // access.
        return ViewModelStores.viewModelStoreOf(ownerLazy, "owner.viewModelStore");
    }

    public ViewModelStoreProvider(c_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
