package com.i2i.itanker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;
import androidx.fragment.app.n0_2;

import app.binding.TankerListBinding;

import app.ui.click.ActionClickListener;

import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.TankerListViewModel;

import app.fragments.hilt.TankerListFragmentBase;
import fragments.TankerListObserver;

import j8.q_2;

import u1.b_2;

import z7.c_2;
import z7.d_2;

/**
 * Fragment that displays the list of tankers.
 */
public final class TankerListFragment extends TankerListFragmentBase {
	public static final int
			DEFAULT_INDEX = 0;

	@Override
	public View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		b_2.i(inflater, "inflater");
		ViewDataBinding binding = g_2.b(
				p(), R.layout.fragment_tanker_list, container, false
		);
		b_2.h(binding, "inflate(layoutInflater, \u2026r_list, container, false)");
		TankerListBinding binding2 = (TankerListBinding) binding;
		binding2.setViewModel(getViewModel());
		// The same observer class is attached to message and error. The trailing 0 or 1 is the
		// only argument that differs between them.
		getViewModel().message.e(
				y(), new TankerListObserver(
						this, binding2, 0
				)
		);
		getViewModel().error.e(
				y(), new TankerListObserver(
						this, binding2, 1
				)
		);
		// The list observer uses the two-argument constructor, with the binding first.
		getViewModel().tankerList.e(
				y(), new TankerListObserver(binding2,
						this)
		);
		// The add button's listener keeps both the fragment and the binding.
		binding2.addFab.setOnClickListener(
				new ActionClickListener(this, binding2));
		View view = binding2.i;
		b_2.h(view, "binding.root");
		return view;
	}

	public final c_2
			viewModel;

	/*
	 *	The default constructor.
	 */
	public TankerListFragment() {
		super();
		// This uses the same supplier chain as TankerInListFragment, with its own provider
		// classes, all sharing one ownerLazy.
		TankerListParentFragmentSupplier fragmentSupplier = new TankerListParentFragmentSupplier(this);
		c_2 ownerLazy = d_2.b(z7.e_2.NONE, new TankerListViewModelStoreOwnerSupplier(fragmentSupplier));
		this.viewModel = n0_2
				.b(this, q_2.a(TankerListViewModel.class), new TankerListViewModelStoreProvider(ownerLazy),
						new TankerListCreationExtrasProvider(null, ownerLazy),
						new TankerListViewModelFactoryProvider(this, ownerLazy)
				);
	}

	/**
	 * Every call reads the field's value again; the cast throws if the value is not a
	 * TankerListViewModel.
	 */
	public final TankerListViewModel getViewModel() {
		return (TankerListViewModel) this.viewModel.getValue();
	}
}
