package com.i2i.itanker.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;
import androidx.fragment.app.n0_2;

import app.binding.TankerInListBindingBase;

import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.TankerInListViewModel;

import app.bluetooth.AlertBuilder;
import app.bluetooth.DateSettingsOpener;

import app.fragments.hilt.TankerInListFragmentBase;

import j8.q_2;

import observer.TankerInListObserver;

import u1.b_2;

import z7.c_2;
import z7.d_2;

/**
 * Shows the tanker in/out list; R() also warns, with an alert that cannot be dismissed, when the
 * auto-time setting reads "0".
 */
public final class TankerInListFragment extends TankerInListFragmentBase {
	public static final int
			DEFAULT_INDEX = 0;

	public final c_2
			viewModel;

	/**
	 * Every provider below reads the same ownerLazy, so the store, creation extras and factory all
	 * come from one owner: this fragment.
	 */
	public TankerInListFragment() {
		ParentFragmentSupplier fragmentSupplier = new ParentFragmentSupplier(this);
		c_2 ownerLazy = d_2.b(z7.e_2.NONE, new ViewModelStoreOwnerSupplier(fragmentSupplier));
		viewModel = n0_2
				.b(this, q_2.a(TankerInListViewModel.class), new ViewModelStoreProvider(ownerLazy),
						new CreationExtrasProvider(null, ownerLazy),
						new ViewModelFactoryProvider(this, ownerLazy)
				);
	}

	@Override
	public View J(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		b_2.i(inflater, "inflater");
		ViewDataBinding binding = g_2.b(
				p(), R.layout.fragment_tankerin_list, container, false
		);
		b_2.h(binding, "inflate(\n               \u2026      false\n            )");
		TankerInListBindingBase
				binding2 = (TankerInListBindingBase) binding;
		// The binding and the observer both use the single view model instance held in the field.
		binding2.setViewModel((TankerInListViewModel) viewModel.getValue());
		((TankerInListViewModel) viewModel.getValue()).tankerInOuts.e(
				y(), new TankerInListObserver(
						binding2, this
				)
		);
		View
				view = binding2.i;
		b_2.h(view, "binding.root");
		return view;
	}

	@Override
	public void R() {
		super.R();
		Activity activity = a0();
		b_2.i(activity, "activity");
		try {
			String autoTime = Settings.System.getString(
					activity.getContentResolver(),
					Settings.Global.AUTO_TIME
			);
			// Logs the raw setting value; a null value is logged as well.
			Log.e("time setting", b_2.n("", autoTime));
			b_2.e(autoTime);
			// Warn when automatic network time is turned off
			if (autoTime.contentEquals("0")) {
				Log.e("time setting", "default network time disabled");
				AlertBuilder alert = new AlertBuilder(activity);
				alert.title = "Security Warning";
				alert.message = "Network provided time is disabled. Please enable the same to proceed further.";
				alert.positiveText = "Setting";
				alert.icon = R.drawable.ic_warning;
				// The user can only leave the alert through its positive button, which opens the
				// date settings.
				alert.cancelable = false;
				alert.positiveListener = new DateSettingsOpener(activity);
				alert.show();
			}
		} catch (Exception ignored) {

		}
	}
}
