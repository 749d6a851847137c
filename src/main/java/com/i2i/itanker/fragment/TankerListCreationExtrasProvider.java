package com.i2i.itanker.fragment;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.l0_2;

import j8.j_2;

import z7.c_2;

public final class TankerListCreationExtrasProvider extends j_2 implements i8.a_2 {
	@Override
	public final Object b() {
		// An owner that is not an i_2, or one that gives no extras, falls back to a1.a_2.a_3.b, so
		// this method never returns null.
		l0_2 owner = n0_2.a(this.ownerLazy);
		i_2 owner2 = owner instanceof i_2 ? (i_2) owner : null;
		a1.a_2 extras = owner2 != null ? owner2.b() : null;
		return extras == null ? a1.a_2.a_3.b : extras;
	}

	public TankerListCreationExtrasProvider(i8.a_2 extrasSupplier, c_2 ownerLazy) {
		super(0);
		this.ownerLazy = ownerLazy;
	}

	public final c_2 ownerLazy;
}
