package com.i2i.itanker.fragment;

import androidx.lifecycle.l0_2;

import j8.j_2;

public final class ViewModelStoreOwnerSupplier extends j_2 implements i8.a_2 {
	@Override
	public final Object b() {
		// Any result that is not an l0_2 throws ClassCastException here.
		return (l0_2) this.supplier.b();
	}

	public ViewModelStoreOwnerSupplier(i8.a_2 supplier) {
		super(0);
		this.supplier = supplier;
	}

	public final i8.a_2 supplier;
}
