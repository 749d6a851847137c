/*
 * Zero-argument function that returns the fragment given at construction; TankerInListFragment
 * wraps it in ViewModelStoreOwnerSupplier to get its view model owner.
 */
package com.i2i.itanker.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentSupplier extends Lambda implements Function0 {
	@Override
	public final Object invoke() {
		return this.fragment;
	}

	public ParentFragmentSupplier(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	public final Fragment fragment;
}
