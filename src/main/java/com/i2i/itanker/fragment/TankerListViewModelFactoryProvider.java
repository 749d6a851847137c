package com.i2i.itanker.fragment;

import androidx.fragment.app.n0_2;
import androidx.fragment.app.o_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.l0_2;

import j8.j_2;

import u1.b_2;

import z7.c_2;

/**
 * The owner's own factory is used first. The fragment's factory is used only when the owner is not
 * an i_2 or its factory is null.
 */
public final class TankerListViewModelFactoryProvider extends j_2 implements i8.a_2 {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Object b() {
		l0_2 owner = n0_2.a(this.ownerLazy);
		i0_2.b_2 factory2 = null;
		i_2 owner2 = owner instanceof i_2 ? (i_2) owner : null;
		if (owner2 != null) {
			factory2 = owner2.w();
		}
		if (factory2 == null) {
			factory2 = this.fragment.w();
		}
		b_2.h(
				factory2,
				"(owner as? HasDefaultVie\u2026tViewModelProviderFactory"
		);
		return factory2;
	}

	public TankerListViewModelFactoryProvider(o_2 fragment, c_2 ownerLazy) {
		super(0);
		this.fragment = fragment;
		this.ownerLazy = ownerLazy;
	}

	public final o_2 fragment;
	public final c_2 ownerLazy;
}
