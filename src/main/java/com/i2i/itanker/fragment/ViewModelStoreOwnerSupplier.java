/*
 * Zero-argument function that calls the wrapped supplier and returns its result as a
 * ViewModelStoreOwner; TankerInListFragment wraps it in the lazy that caches the owner.
 */
package com.i2i.itanker.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerSupplier extends Lambda implements Function0 {
	@Override
	public final Object invoke() {
		// Any result that is not a ViewModelStoreOwner throws ClassCastException here.
		return (ViewModelStoreOwner) this.supplier.invoke();
	}

	public ViewModelStoreOwnerSupplier(Function0 supplier) {
		super(0);
		this.supplier = supplier;
	}

	public final Function0 supplier;
}
