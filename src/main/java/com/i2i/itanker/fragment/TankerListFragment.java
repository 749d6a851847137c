/*
 * Fragment screen that binds a TankerListViewModel to its layout, observes its message, error and
 * tankerList live data, and wires the create button. The constructor sets up the view model lazily
 * through TankerListParentFragmentSupplier, TankerListViewModelStoreOwnerSupplier and one owner
 * lazy shared by the store, extras and factory producers. onCreateView then reads the view model
 * through getViewModel().
 */
package com.i2i.itanker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.TankerListBinding;

import app.ui.click.ActionClickListener;

import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.TankerListViewModel;

import app.fragments.hilt.TankerListFragmentBase;
import fragments.TankerListObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Fragment that displays the list of tankers.
 */
public final class TankerListFragment extends TankerListFragmentBase {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		TankerListBinding binding = DataBindingUtil.inflate(
				getLayoutInflater(), R.layout.fragment_tanker_list, container, false
		);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, \u2026r_list, container, false)");
		// Every getViewModel() call reads the same lazy, and the first call, here, creates the
		// view model.
		binding.setViewModel(getViewModel());
		// message and error go to the same observer class and are told apart only by the third
		// argument, 0 or 1; tankerList uses its other constructor.
		getViewModel().message.observe(
				getViewLifecycleOwner(), new TankerListObserver(
						this, binding, 0
				)
		);
		// Observers are tied to getViewLifecycleOwner(), so they stop when this view is destroyed
		// and are added again on the next onCreateView.
		getViewModel().error.observe(
				getViewLifecycleOwner(), new TankerListObserver(
						this, binding, 1
				)
		);
		getViewModel().tankerList.observe(
				getViewLifecycleOwner(), new TankerListObserver(binding,
						this)
		);
		binding.createFab.setOnClickListener(
				new ActionClickListener(this, binding));
		View view = binding.getRoot();
		Intrinsics.checkNotNullExpressionValue(view, "binding.root");
		return view;
	}

	public final Lazy
			viewModel;

	/*
	 *	The default constructor.
	 */
	public TankerListFragment() {
		super();
		TankerListParentFragmentSupplier fragmentSupplier = new TankerListParentFragmentSupplier(this);
		// LazyThreadSafetyMode.NONE skips locking, so the owner lazy is meant for single-thread
		// use.
		Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TankerListViewModelStoreOwnerSupplier(fragmentSupplier));
		this.viewModel = FragmentViewModelLazyKt
				.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TankerListViewModel.class), new TankerListViewModelStoreProvider(ownerLazy),
						new TankerListCreationExtrasProvider(null, ownerLazy),
						new TankerListViewModelFactoryProvider(this, ownerLazy)
				);
	}

	public final TankerListViewModel getViewModel() {
		return (TankerListViewModel) this.viewModel.getValue();
	}
}
