package com.i2i.itanker.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TankerListCreationExtrasProvider extends Lambda implements Function0 {
	@Override
	public final Object invoke() {
		// An owner that is not a HasDefaultViewModelProviderFactory, or one that gives no extras, falls back to CreationExtras.Empty, so
		// this method never returns null.
		ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
		HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
		CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
		return extras == null ? CreationExtras.Empty.INSTANCE : extras;
	}

	public TankerListCreationExtrasProvider(Function0 extrasSupplier, Lazy ownerLazy) {
		super(0);
		this.ownerLazy = ownerLazy;
	}

	public final Lazy ownerLazy;
}
