/*
 * Hosts the tanker creation form. It obtains a TankerCreateViewModel through a lazy built from
 * fragment-scoped owner, extras and factory providers, binds it to the layout and observes its
 * LiveData. Status text, error, vendors, tanker types and buildings each get a
 * TankerCreateObserver, told apart by the indices 0 to 4, and messages go to a FragmentCallback.
 * Each resume checks whether the device's automatic network time is off and, if so, shows a
 * non-cancelable warning whose button opens the date settings.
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

import app.binding.TankerCreateBindingBase;
import app.bluetooth.AlertBuilder;
import app.bluetooth.DateSettingsOpener;
import callbacks.FragmentCallback;
import app.fragments.hilt.FragmentClickListener;
import app.fragments.hilt.TankerCreateFragmentBase;
import fragments.TankerCreateObserver;

import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.TankerCreateViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TankerCreateFragment extends TankerCreateFragmentBase {

    /**
     * Resolved on first access through getViewModel. The view model lives in this fragment's own
     * store, because the owner producer returns the fragment itself.
     */
    public final Lazy viewModelLazy;

    public final TankerCreateViewModel getViewModel() {
        return (TankerCreateViewModel) viewModelLazy.getValue();
    }

    /**
     * One owner lazy is shared by the store, extras and factory providers, so all three resolve
     * the same owner. The NONE mode means the lazy takes no lock.
     */
    public TankerCreateFragment() {
        FragmentOwner ownerProducer = new FragmentOwner(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(ownerProducer));
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TankerCreateViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(null, ownerLazy),
                new FactoryProvider(this, ownerLazy)
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        TankerCreateBindingBase tankerCreateBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_tanker_create, container, false);
        Intrinsics.checkNotNullExpressionValue(tankerCreateBinding, "inflate(layoutInflater, \u2026r_create,container,false)");

        tankerCreateBinding.setViewModel(getViewModel());

        // Observers use the view lifecycle owner, so they are removed when the view is destroyed
        // and added again on each onCreateView.
        getViewModel().statusText.observe(getViewLifecycleOwner(), new TankerCreateObserver(this, tankerCreateBinding, 0));
        getViewModel().error.observe(getViewLifecycleOwner(), new TankerCreateObserver(this, tankerCreateBinding, 1));

        tankerCreateBinding.cancelButton.setOnClickListener(new FragmentClickListener(this));

        getViewModel().vendors.observe(getViewLifecycleOwner(), new TankerCreateObserver(this, tankerCreateBinding, 2));

        getViewModel().tankerTypes.observe(getViewLifecycleOwner(), new TankerCreateObserver(this, tankerCreateBinding, 3));

        getViewModel().buildings.observe(getViewLifecycleOwner(), new TankerCreateObserver(this, tankerCreateBinding, 4));

        getViewModel().message.observe(getViewLifecycleOwner(), new FragmentCallback(this));
        View rootView = tankerCreateBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = requireActivity();
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // AUTO_TIME is read through Settings.System. A missing value gives null, which the
            // not-null check turns into an exception; the catch swallows it, so no warning
            // appears.
            String autoTime = Settings.System.getString(activity.getContentResolver(), Settings.Global.AUTO_TIME);
            Log.e("time setting", Intrinsics.stringPlus("", autoTime));
            Intrinsics.checkNotNull(autoTime);
            // Only the exact value 0 counts as disabled; 1 or any other value passes without a
            // warning.
            if (autoTime.contentEquals("0")) {
                Log.e("time setting", "default network time disabled");

                AlertBuilder alertBuilder = new AlertBuilder(activity);
                alertBuilder.title = "Security Warning";
                alertBuilder.message = "Network provided time is disabled. Please enable the same to proceed further.";
                alertBuilder.positiveText = "Setting";
                alertBuilder.icon = R.drawable.ic_warning;
                // The dialog cannot be dismissed without its action. The check reruns on every
                // resume, so returning with the setting still off shows it again.
                alertBuilder.cancelable = false;
                alertBuilder.positiveAction = new DateSettingsOpener(activity);
                alertBuilder.show();
            }
        } catch (Exception e) {
            // Failures while reading the time setting are ignored
        }
    }
}
