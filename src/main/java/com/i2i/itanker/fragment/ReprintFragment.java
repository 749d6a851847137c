/*
 * Drives the reprint list screen through ReprintListViewModel and a Bluetooth PrinterManager.
 * onCreateView binds the view model, creates the printer manager with this fragment as its
 * StatusListener, and observes reprints. The lifecycle hooks then drive the printer: autoConnect
 * on resume, onPause on pause, release on destroy, and forwarded activity results. On each resume,
 * after autoConnect, the system auto_time setting is read and a non-cancelable warning is shown
 * when it reads "0". The view model is resolved lazily from this fragment's own store through the
 * nested Function0 classes built in the constructor.
 */
package com.i2i.itanker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.binding.ReprintListBinding;
import app.bluetooth.AlertBuilder;
import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.DateSettingsOpener;

import callbacks.FragmentCallback;

import com.i2i.itanker.viewmodel.ReprintListViewModel;

import app.fragments.hilt.ReprintHiltFragment;
import app.fragments.hilt.ViewModelStores;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import printer.PrinterManager;

/**
 * Reprint list fragment. It binds ReprintListViewModel, observes its reprints, and writes printer
 * status into printerStatus.
 */
public final class ReprintFragment extends ReprintHiltFragment
        implements BluetoothPrinterService.StatusListener {
    /**
     * Resolves ReprintListViewModel on the first getViewModel call; the constructor only builds
     * the producers.
     */
    public final Lazy viewModelLazy;
    /**
     * Null until onCreateView; read through getPrinterManager, which throws instead of returning
     * null.
     */
    public PrinterManager printerManager;
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        ReprintListBinding binding = DataBindingUtil.inflate(this.getLayoutInflater(), com.i2i.itanker.R.layout.fragment_reprint, container, false);
        // printerManager is assigned only here, with this fragment as its StatusListener. Calling
        // getPrinterManager earlier throws.
        this.printerManager = BluetoothPrinterService.Helper.initPrinter(this.requireActivity(), this);
        // The view model is set on the binding before reprints is observed, so binding expressions
        // have their source before the first value is delivered.
        binding.setViewModel(this.getViewModel());
        // A new callback is built for every view, so it always refers to the binding inflated just
        // above.
        FragmentCallback callback = new FragmentCallback(binding, this);
        // The observer is a FragmentCallback built from the binding and this fragment, registered
        // against reprints with observe().
        this.getViewModel().reprints.observe(this.getViewLifecycleOwner(), callback);
        View root = binding.getRoot();
        return root;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The printer is released after super.onDestroy has completed the fragment's own teardown.
        this.getPrinterManager().release();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with autoConnect in onResume, so the printer connection follows the visible
        // lifecycle.
        this.getPrinterManager().onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Here autoConnect runs before the time check, so connecting starts even when the warning
        // then appears.
        this.getPrinterManager().autoConnect();
        Activity activity = this.requireActivity();
        
        // Warn the user when the automatic network time setting is switched off
        try {
            // A missing value makes getString return null. checkNotNull then throws, the catch
            // swallows it and no alert is shown, so only a stored "0" triggers the warning.
            String autoTime = Settings.System.getString(activity.getContentResolver(), "auto_time");
            // stringPlus("", null) produces "null", so logging a missing setting cannot throw.
            Log.e("time setting", Intrinsics.stringPlus("", autoTime));
            Intrinsics.checkNotNull(autoTime);
            boolean disabled = autoTime.contentEquals("0");
            if (disabled) {
                String message = "default network time disabled";
                Log.e("time setting", message);
                AlertBuilder alert = new AlertBuilder(activity);
                alert.title = "Security Warning";
                alert.message = "Network provided time is disabled. Please enable the same to proceed further.";
                alert.positiveText = "Setting";
                alert.icon = com.i2i.itanker.R.drawable.ic_warning;
                // The alert cannot be dismissed by back or an outside tap; its positive button
                // runs a DateSettingsOpener built for this activity.
                alert.cancelable = false;
                alert.positiveAction = new DateSettingsOpener(activity);
                alert.show();
            }
        } catch (Exception ignored) {
        }
        
    }
    
    @Override
    public void onStatusChanged(String statusMessage, String deviceName) {
        // The view model's printerStatus is an ObservableField, so views bound to it update when
        // it is set.
        ObservableField<String> printerStatus = this.getViewModel().printerStatus;
        // This is a reference comparison. An equal string in a different instance still replaces
        // the value and calls notifyChange().
        if (statusMessage != printerStatus.get()) {
            printerStatus.set(statusMessage);
        }
    }
    
    public ReprintFragment() {
        FragmentProducer fragmentProducer = new FragmentProducer(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(fragmentProducer));
        // The store, extras and factory producers all read ownerLazy, which is resolved once to
        // this fragment. NONE mode means that lazy is unsynchronized and must be read from one
        // thread.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ReprintListViewModel.class),
                new ViewModelStoreLambda(ownerLazy), new DefaultExtrasLambda(null, ownerLazy),
                new ViewModelFactoryLambda(this, ownerLazy));
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the codes and getActivity() are forwarded; getActivity() is null if the fragment is
        // already detached.
        this.getPrinterManager().onActivityResult(requestCode, resultCode, this.getActivity());
    }
    
    public final PrinterManager getPrinterManager() {
        PrinterManager printerManager = this.printerManager;
        if (printerManager == null) {
            // Always throws, with the message naming the property mBtp. The throw null after it is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mBtp");
            throw null;
        }
        return printerManager;
    }
    
    public final ReprintListViewModel getViewModel() {
        // The first call creates or fetches the view model from this fragment's store. Later calls
        // return that same instance.
        return (ReprintListViewModel) this.viewModelLazy.getValue();
    }
    
    /** Returns the fragment that owns the view model. */
    public static final class FragmentProducer extends Lambda implements Function0 {
        public final Fragment fragment;
        
        public FragmentProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
        
        @Override
        public Object invoke() {
            // Returning the fragment makes it the store owner, scoping the view model to this
            // fragment rather than its activity.
            return this.fragment;
        }
    }
    
    /** Resolves the view model store owner from the given producer. */
    public static final class OwnerProducer extends Lambda implements Function0 {
        public final Function0 ownerProvider;
        
        public OwnerProducer(Function0 ownerProvider) {
            super(0);
            this.ownerProvider = ownerProvider;
        }
        
        @Override
        public Object invoke() {
            // Delegates to the wrapped producer. The enclosing lazy ensures it runs at most once.
            return this.ownerProvider.invoke();
        }
    }
    
    /** Supplies the view model store of the lazily resolved owner. */
    public static final class ViewModelStoreLambda extends Lambda implements Function0 {
        public final Lazy lazy;
        
        public ViewModelStoreLambda(Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }
        
        @Override
        public Object invoke() {
            // Shares ownerLazy with the factory and extras lambdas, so all of them use one owner.
            return ViewModelStores.viewModelStoreOf(this.lazy, "owner.viewModelStore");
        }
        
    }
    
    /** Supplies the owner's default factory, falling back to the fragment's. */
    public static final class ViewModelFactoryLambda extends Lambda implements Function0 {
        public final Fragment fragment;
        public final Lazy lazy;
        
        public ViewModelFactoryLambda(Fragment fragment, Lazy lazy) {
            super(0);
            this.fragment = fragment;
            this.lazy = lazy;
        }
        
        @Override
        public Object invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            
            // With the fragment as owner, its HasDefaultViewModelProviderFactory implementation
            // normally supplies the factory here.
            ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
            if (factory == null) {
                // This fallback applies only when the owner yields no factory. It uses the
                // fragment given to the constructor.
                factory = this.fragment.getDefaultViewModelProviderFactory();
            }
            
            return factory;
        }
        
    }
    
    /** Supplies the owner's default creation extras, or empty extras. */
    public static final class DefaultExtrasLambda extends Lambda implements Function0 {
        public final Lazy lazy;
        
        public DefaultExtrasLambda(Function0 extrasProducer, Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }
        
        @Override
        public Object invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            
            CreationExtras extras;
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            } else {
                extras = null;
            }
            
            if (extras == null) {
                // When no extras are available, the shared empty instance is used, so the factory
                // never gets null.
                extras = CreationExtras.Empty.INSTANCE;
            }
            
            return extras;
        }
        
    }
}
