/*
 * Store producer for TankerListFragment's view model lazy. Each call hands the shared owner lazy
 * to ViewModelStores.viewModelStoreOf and returns what that gives.
 */
package com.i2i.itanker.fragment;

import app.fragments.hilt.ViewModelStores;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TankerListViewModelStoreProvider extends Lambda implements Function0 {
	@Override
	public final Object invoke() {
		return ViewModelStores.viewModelStoreOf(this.ownerLazy, "owner.viewModelStore");
	}

	public TankerListViewModelStoreProvider(Lazy ownerLazy) {
		super(0);
		this.ownerLazy = ownerLazy;
	}

	public final Lazy ownerLazy;
}
