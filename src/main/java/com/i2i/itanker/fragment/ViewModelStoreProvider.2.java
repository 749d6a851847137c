package com.i2i.itanker.fragment;

import j8.j_2;

import app.fragments.hilt.ViewModelStores;

import z7.c_2;

public final class ViewModelStoreProvider extends j_2 implements i8.a_2 {
	@Override
	public final Object b() {
		// Takes the store from the same owner that the extras and factory providers read.
		return ViewModelStores.viewModelStoreOf(this.ownerLazy, "owner.viewModelStore");
	}

	public ViewModelStoreProvider(c_2 ownerLazy) {
		super(0);
		this.ownerLazy = ownerLazy;
	}

	public final c_2 ownerLazy;
}
