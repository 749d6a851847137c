/*
 * Factory producer that TankerInListFragment passes to createViewModelLazy, reading the same owner
 * lazy as its store and extras producers.
 */
package com.i2i.itanker.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The owner's own factory is used first. The fragment's factory is used only when the owner is not
 * a HasDefaultViewModelProviderFactory or its factory is null.
 */
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
	@Override
	public final Object invoke() {
		// The first call resolves the owner lazy, and later calls reuse the cached owner.
		ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
		ViewModelProvider.Factory factory = null;
		// There the owner is TankerInListFragment itself, an androidx Fragment and so a
		// HasDefaultViewModelProviderFactory; the fragment fallback below would ask that same
		// fragment again.
		HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
		if (factoryOwner != null) {
			factory = factoryOwner.getDefaultViewModelProviderFactory();
		} else {
			factory = null;
		}
		if (factory == null) {
			factory = this.fragment.getDefaultViewModelProviderFactory();
		}
		// A null from both sources throws NullPointerException here, so invoke() never returns
		// null.
		Intrinsics.checkNotNullExpressionValue(
				factory,
				"(owner as? HasDefaultVie\u2026tViewModelProviderFactory"
		);
		return factory;
	}

	public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
		super(0);
		this.fragment = fragment;
		this.ownerLazy = ownerLazy;
	}

	public final Fragment fragment;
	public final Lazy ownerLazy;
}
