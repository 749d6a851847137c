/*
 * Fragment screen that binds a TankerInListViewModel to its inflated layout and checks a time
 * setting each time it resumes. The constructor only sets the view model up lazily.
 * ParentFragmentSupplier yields this fragment, ViewModelStoreOwnerSupplier casts it, and one
 * cached owner lazy is shared by the store, extras and factory producers passed to
 * createViewModelLazy. The view model itself is first created in onCreateView.
 */
package com.i2i.itanker.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.TankerInListBindingBase;

import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.TankerInListViewModel;

import app.bluetooth.AlertBuilder;
import app.bluetooth.DateSettingsOpener;

import app.fragments.hilt.TankerInListFragmentBase;

import observer.TankerInListObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Shows the tanker in/out list; onResume() also warns, with an alert that cannot be dismissed, when the
 * auto-time setting reads "0".
 */
public final class TankerInListFragment extends TankerInListFragmentBase {
	public final Lazy
			viewModel;

	public TankerInListFragment() {
		ParentFragmentSupplier fragmentSupplier = new ParentFragmentSupplier(this);
		// LazyThreadSafetyMode.NONE does no locking, so this owner lazy is only meant to be read
		// from one thread.
		Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(fragmentSupplier));
		viewModel = FragmentViewModelLazyKt
				.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TankerInListViewModel.class), new ViewModelStoreProvider(ownerLazy),
						new CreationExtrasProvider(null, ownerLazy),
						new ViewModelFactoryProvider(this, ownerLazy)
				);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		TankerInListBindingBase binding = DataBindingUtil.inflate(
				getLayoutInflater(), R.layout.fragment_tankerin_list, container, false
		);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
		// The first getValue() creates the view model, and the next call returns that same
		// instance.
		binding.setViewModel((TankerInListViewModel) viewModel.getValue());
		((TankerInListViewModel) viewModel.getValue()).tankerInOuts.observe(
				getViewLifecycleOwner(), new TankerInListObserver(
						binding, this
				)
		);
		View
				view = binding.getRoot();
		Intrinsics.checkNotNullExpressionValue(view, "binding.root");
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		Activity activity = requireActivity();
		// requireActivity throws rather than return null, so this check passes whenever it is
		// reached.
		Intrinsics.checkNotNullParameter(activity, "activity");
		// onResume runs on every resume, so the alert appears again each time the fragment resumes
		// while the setting reads "0".
		try {
			String autoTime = Settings.System.getString(
					activity.getContentResolver(),
					Settings.Global.AUTO_TIME
			);
			Log.e("time setting", Intrinsics.stringPlus("", autoTime));
			// A null setting throws here and is swallowed by the catch below, so no alert is
			// shown. A value of "1" skips the alert, and "0" shows it.
			Intrinsics.checkNotNull(autoTime);
			// Warn when automatic network time is turned off
			if (autoTime.contentEquals("0")) {
				Log.e("time setting", "default network time disabled");
				AlertBuilder alert = new AlertBuilder(activity);
				alert.title = "Security Warning";
				alert.message = "Network provided time is disabled. Please enable the same to proceed further.";
				alert.positiveText = "Setting";
				alert.icon = R.drawable.ic_warning;
				alert.cancelable = false;
				alert.positiveAction = new DateSettingsOpener(activity);
				alert.show();
			}
		} catch (Exception ignored) {

		}
	}
}
