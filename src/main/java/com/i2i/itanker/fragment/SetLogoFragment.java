/*
 * Runs the logo settings screen. onCreateView binds SetLogoViewModel, builds a PrinterManager with
 * this fragment as its StatusListener, and registers a GetContent launcher for picking content. It
 * attaches listeners to five views: the gallery, preview, settings image, print and upload
 * controls. Printer handling follows the lifecycle: autoConnect on resume, onPause on pause,
 * release on destroy, and forwarded activity results. Status reports come back through
 * onStatusChanged into printerStatus. Unlike the report and reprint screens, resume performs no
 * network-time check. The view model comes lazily from this fragment's own store through the
 * nested Function0 classes.
 */
package com.i2i.itanker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.binding.SetLogoBindingBase;
import app.bluetooth.BluetoothPrinterService;

import callbacks.FragmentCallback;

import app.ui.click.ActionClickListener;

import com.i2i.itanker.viewmodel.SetLogoViewModel;

import fragments.LaunchClickListener;
import app.fragments.hilt.SetLogoClickListener;
import app.fragments.hilt.SetLogoFragmentBase;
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
 * Logo settings fragment. It binds SetLogoViewModel, wires the gallery, preview, print, upload and
 * image buttons, and writes printer status into printerStatus.
 */
public final class SetLogoFragment extends SetLogoFragmentBase
        implements BluetoothPrinterService.StatusListener {
    /**
     * Resolves SetLogoViewModel only on the first getViewModel call; the constructor just
     * assembles the producers.
     */
    public final Lazy viewModelLazy;
    /**
     * Null until onCreateView assigns it; reads go through getPrinterManager.
     */
    public PrinterManager printerManager;
    
    public SetLogoFragment() {
        FragmentProducer fragmentProducer = new FragmentProducer(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(fragmentProducer));
        // All three producers read the one ownerLazy, which is unsynchronized (NONE mode) and
        // resolves to this fragment.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SetLogoViewModel.class),
                new ViewModelStoreLambda(ownerLazy), new DefaultExtrasLambda(null, ownerLazy),
                new ViewModelFactoryLambda(this, ownerLazy));
    }
    
    @Override
    @SuppressLint("QueryPermissionsNeeded")
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        SetLogoBindingBase binding = DataBindingUtil.inflate(this.getLayoutInflater(), com.i2i.itanker.R.layout.fragment_set_logo, container, false);
        // printerManager is assigned only here, with this fragment as its StatusListener. Hooks
        // that run before it throw in getPrinterManager.
        this.printerManager = BluetoothPrinterService.Helper.initPrinter(this.requireActivity(), this);
        // The view model is bound before any listener is attached, so every handler that reaches
        // it through the binding finds it set.
        binding.setViewModel(this.getViewModel());
        // The launcher returned by registerForActivityResult goes to the gallery button's listener. Its callback is a
        // FragmentCallback built from the binding and this fragment.
        ActivityResultLauncher<String> launcher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), new FragmentCallback(binding, this));
        // registerForActivityResult is only allowed before the fragment reaches STARTED, which
        // onCreateView satisfies. GetContent takes a MIME type string and returns a content Uri,
        // or null when the user cancels.
        binding.galleryButton.setOnClickListener(new LaunchClickListener(this, launcher, binding));
        // Preview receives both the fragment and the binding, as the gallery listener does.
        binding.previewButton.setOnClickListener(new ActionClickListener(this, binding));
        // One SetLogoClickListener class serves three views; the second argument, 0, 1 or 2,
        // selects the handler.
        binding.settingImage.setOnClickListener(new SetLogoClickListener(this, 0));
        binding.printLogoButton.setOnClickListener(new SetLogoClickListener(this, 1));
        binding.uploadLogoButton.setOnClickListener(new SetLogoClickListener(this, 2));
        View root = binding.getRoot();
        return root;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The printer is released after the fragment's own teardown in super.onDestroy.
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
        // Only the printer reconnects on resume; this screen performs no network-time check.
        this.getPrinterManager().autoConnect();
    }
    
    @Override
    public void onStatusChanged(String statusMessage, String deviceName) {
        // Printer status messages are written into printerStatus.
        ObservableField<String> printerStatus = this.getViewModel().printerStatus;
        // This is a reference comparison. An equal string held in a different instance still
        // replaces the value and calls notifyChange().
        if (statusMessage != printerStatus.get()) {
            printerStatus.set(statusMessage);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are forwarded, with getActivity(), which is null once
        // the fragment is detached.
        this.getPrinterManager().onActivityResult(requestCode, resultCode, this.getActivity());
    }
    
    public final PrinterManager getPrinterManager() {
        PrinterManager printerManager = this.printerManager;
        if (printerManager == null) {
            // Always throws, with the message naming the property mBtp. The throw null below it is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mBtp");
            throw null;
        }
        return printerManager;
    }
    
    public final SetLogoViewModel getViewModel() {
        // The first call creates or fetches the view model from this fragment's store. Later calls
        // return the same instance.
        return (SetLogoViewModel) this.viewModelLazy.getValue();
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
            // Returning the fragment scopes the view model to this fragment's store rather than
            // its activity's.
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
            // Delegates to the wrapped producer. The enclosing lazy runs it at most once.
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
            // Uses the same ownerLazy as the factory and extras lambdas, so all of them resolve
            // one owner.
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
                // This fallback applies only when the owner yields no factory; it uses the
                // constructor's fragment.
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
                // When no extras are available, the shared empty instance is returned, so the
                // factory never sees null.
                extras = CreationExtras.Empty.INSTANCE;
            }
            
            return extras;
        }
        
    }
}
