/*
 * Shows a report for a user-chosen day. A date picked in the DatePickerDialog is turned into
 * day/month/year text and passed to ReportViewModel.loadReprints, and the view model's reprintList
 * is rendered through ReportListObserver. The view model is created lazily through
 * createViewModelLazy, with this fragment as store owner and the nested Function0 classes
 * supplying store, extras and factory. A PrinterManager built in onCreateView follows the
 * lifecycle: autoConnect on resume, onPause on pause, release on destroy, and forwarded activity
 * results. Its status reports return through onStatusChanged into printerStatus. Each resume also
 * checks the system auto_time setting and warns when it reads "0".
 */
package com.i2i.itanker.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.binding.ReportBinding;
import app.bluetooth.AlertBuilder;
import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.DateSettingsOpener;
import app.fragments.hilt.ReportClickListener;
import app.fragments.hilt.ReportHiltFragment;
import app.fragments.hilt.ViewModelStores;

import com.i2i.itanker.viewmodel.ReportViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import observers.ReportListObserver;

import printer.PrinterManager;

public final class ReportFragment extends ReportHiltFragment
        implements BluetoothPrinterService.StatusListener, DatePickerDialog.OnDateSetListener {
    
    /**
     * Holds the lazily built ReportViewModel. Nothing is looked up in the constructor; the store,
     * extras and factory producers run only on the first getValue, reached through getViewModel.
     */
    public final Lazy viewModelLazy;
    /**
     * Null until onCreateView assigns it. It is read through getPrinterManager, which throws
     * rather than returning null.
     */
    public PrinterManager printerManager;
    
    public ReportFragment() {
        FragmentProducer fragmentProducer = new FragmentProducer(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProducer(fragmentProducer));
        // All three producers share ownerLazy, so the store, the extras and the factory come from
        // one owner. ownerLazy uses LazyThreadSafetyMode.NONE, so it is unsynchronized and must be
        // read from a single thread.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ReportViewModel.class),
                new ViewModelStoreLambda(ownerLazy), new DefaultExtrasLambda(null, ownerLazy),
                new ViewModelFactoryLambda(this, ownerLazy));
    }
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // printerManager is assigned only in this method, so any hook that calls getPrinterManager
        // before the view is created throws.
        ReportBinding binding = DataBindingUtil.inflate(this.getLayoutInflater(), com.i2i.itanker.R.layout.fragment_report, container, false);
        this.printerManager = BluetoothPrinterService.Helper.initPrinter(this.requireActivity(), this);
        // The view model is bound before reprintList is observed, so binding expressions already
        // have their source when the first list value arrives.
        binding.setViewModel(this.getViewModel());
        // Observing with the view lifecycle owner stops delivery when this view is destroyed, even
        // if the fragment lives on. Each new view registers a fresh ReportListObserver for its own
        // binding.
        this.getViewModel().reprintList.observe(this.getViewLifecycleOwner(), new ReportListObserver(binding));
        // Both clickable views share ReportClickListener; the second argument, 0 or 1, tells the
        // two handlers apart.
        binding.dateText.setOnClickListener(new ReportClickListener(this, 0));
        binding.submitButton.setOnClickListener(new ReportClickListener(this, 1));
        View root = binding.getRoot();
        return root;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The printer is released only after the fragment's own teardown in super.onDestroy has
        // run.
        this.getPrinterManager().release();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with autoConnect in onResume, so the printer connection follows the fragment's
        // visible lifecycle.
        this.getPrinterManager().onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = this.requireActivity();
        
        // Warn the user when the automatic network time setting is switched off
        try {
            // Settings.System.getString returns null when the key has no value. checkNotNull then
            // throws, the catch swallows it and no alert appears, so only a stored "0" triggers
            // the warning.
            String autoTime = Settings.System.getString(activity.getContentResolver(), "auto_time");
            // stringPlus("", null) yields "null", so this log call cannot fail on a missing value.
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
                // The dialog cannot be dismissed by back or an outside tap; its positive action is
                // a DateSettingsOpener built for this activity.
                alert.cancelable = false;
                alert.positiveAction = new DateSettingsOpener(activity);
                alert.show();
            }
        } catch (Exception ignored) {
        }
        
        // autoConnect runs after the time check whether or not the alert was shown, because every
        // exception from the check is caught above.
        this.getPrinterManager().autoConnect();
    }
    
    @Override
    public void onStatusChanged(String statusMessage, String deviceName) {
        // The status text goes into the view model's observable field, so views bound to
        // printerStatus refresh on each change.
        ObservableField<String> printerStatus = this.getViewModel().printerStatus;
        // This compares references, not contents. An equal string held in a different instance
        // still counts as a change and calls notifyChange().
        if (statusMessage != printerStatus.get()) {
            printerStatus.set(statusMessage);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are forwarded, together with getActivity(), which is
        // null if the fragment is detached.
        this.getPrinterManager().onActivityResult(requestCode, resultCode, this.getActivity());
    }
    
    public final PrinterManager getPrinterManager() {
        PrinterManager printerManager = this.printerManager;
        if (printerManager == null) {
            // throwUninitializedPropertyAccessException always throws, and the message names the
            // property mBtp. The throw null that follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mBtp");
            throw null;
        }
        return printerManager;
    }
    
    public final ReportViewModel getViewModel() {
        // The first call creates or fetches ReportViewModel from this fragment's store. Later
        // calls return the same instance, which outlives configuration changes along with the
        // store.
        return (ReportViewModel) this.viewModelLazy.getValue();
    }
    
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        ReportViewModel model = this.getViewModel();
        // DatePicker months are zero-based, so 1 is added for display. For example, monthOfYear 0
        // gives month 1, shown as "01", and monthOfYear 11 gives "12".
        int month = monthOfYear + 1;
        String monthText;
        if (month >= 0 && month < 10) {
            monthText = Intrinsics.stringPlus("0", Integer.valueOf(month));
        } else {
            monthText = String.valueOf(month);
        }
        
        String dayText;
        // Days below 10 get a leading zero, so 5 becomes "05" while 23 stays "23". With
        // monthOfYear 2 and day 5 the text becomes "05/03/" followed by the unpadded year.
        if (dayOfMonth >= 0 && dayOfMonth < 10) {
            dayText = Intrinsics.stringPlus("0", Integer.valueOf(dayOfMonth));
        } else {
            dayText = String.valueOf(dayOfMonth);
        }
        
        model.reportDate.set(dayText + "/" + monthText + "/" + year);
        System.out.print(model.reportDate.get());
        // The calendar receives the raw zero-based monthOfYear, unlike the text above, which uses
        // the one-based month.
        model.calendar.set(year, monthOfYear, dayOfMonth);
        // loading is switched on before the request is issued, so the bound view shows the load as
        // soon as the date is accepted.
        model.loading.set(true);
        String date = model.reportDate.get();
        // ObservableField.get is nullable, hence the guard; after the set above it holds the
        // formatted text, so the load normally runs.
        if (date != null) {
            model.loadReprints(date);
        }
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
            // Returning the fragment makes it the ViewModelStoreOwner, which scopes the view model
            // to this fragment rather than to its activity.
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
            // Delegates to the wrapped producer. Because it sits inside a lazy, the owner is
            // resolved at most once.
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
            // Reads the store through the same ownerLazy as the factory and extras lambdas, so all
            // of them resolve the same owner.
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
            
            // Fragment implements HasDefaultViewModelProviderFactory, so with the fragment as
            // owner its own default factory is normally taken here.
            ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
            if (factory == null) {
                // This fallback applies only when the owner offers no factory. It uses the
                // fragment passed to the constructor.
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
                // When the owner has no extras, the shared empty instance is returned, so the
                // factory never receives null extras.
                extras = CreationExtras.Empty.INSTANCE;
            }
            
            return extras;
        }
        
    }
}
