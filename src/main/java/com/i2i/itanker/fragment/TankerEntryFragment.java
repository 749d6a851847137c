/*
 * Hosts the tanker entry screen and drives a Bluetooth printer alongside it. The view model comes
 * from a fragment-scoped lazy built the same way as in the creation screen. onCreateView binds the
 * view model, observes messages and buildings, creates the printer manager and wires the cancel
 * and save buttons. The printer then follows the lifecycle: paused in onPause, auto-connected in
 * onResume after the network-time check, fed activity results, and released in onDestroy. All of
 * these read it through getPrinterManager, which throws if onCreateView has not run. Printer
 * status changes are copied into the view model's pass title.
 */
package com.i2i.itanker.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.TankerEntryBinding;
import app.bluetooth.AlertBuilder;
import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.DateSettingsOpener;
import callbacks.FragmentCallback;
import app.fragments.hilt.TankerEntryClickListener;
import app.fragments.hilt.TankerEntryDialogListener;
import app.fragments.hilt.TankerEntryFragmentBase;
import observers.BuildingsObserver;
import printer.PrinterManager;

import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.TankerEntryViewModel;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TankerEntryFragment extends TankerEntryFragmentBase implements BluetoothPrinterService.StatusListener {

    /**
     * Set in onCreateView from the helper, which receives this fragment as its status listener.
     */
    public PrinterManager printerManager;

    public final TankerEntryViewModel getViewModel() {
        return (TankerEntryViewModel) this.viewModelLazy.getValue();
    }

    public final Lazy viewModelLazy;

    /**
     * printerManager is assigned only while the view is built, so calling this before then throws.
     */
    public final PrinterManager getPrinterManager() {
        PrinterManager printerManager = this.printerManager;
        if (printerManager != null) {
            return printerManager;
        }
        // The exception message reports the property as mBtp.
        Intrinsics.throwUninitializedPropertyAccessException("mBtp");
        throw null;
    }

    public TankerEntryFragment() {
        FragmentOwner ownerProducer = new FragmentOwner(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(ownerProducer));
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TankerEntryViewModel.class),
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

        TankerEntryBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_tanker_entry,
                container,
                false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");

        // This must run before the lifecycle callbacks that read the manager through
        // getPrinterManager.
        printerManager = BluetoothPrinterService.Helper.initPrinter(requireActivity(), this);

        // Bind ViewModel and observe LiveData
        binding.setViewModel(getViewModel());

        getViewModel().message.observe(getViewLifecycleOwner(), new FragmentCallback(this));

        getViewModel().buildings.observe(getViewLifecycleOwner(), new BuildingsObserver(this, binding));

        // When the record is not an entry, the spinner gets a one-item adapter holding only the
        // building name of the current in/out record.
        if (!getViewModel().isEntry) {
            String[] buildingNames = {getViewModel().getTankerInOut().getBuildingName()};
            ArrayAdapter adapter = new ArrayAdapter(requireContext(), R.layout.status_spinner,
                    new ArrayList(Arrays.asList(buildingNames)));
            adapter.setDropDownViewResource(R.layout.status_spinner_item);
            binding.spinner.setAdapter(adapter);
        }

        binding.cancelButton.setOnClickListener(new TankerEntryClickListener(this, 0));
        binding.saveButton.setOnClickListener(new TankerEntryClickListener(this, 1));

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The printer is released here and reconnected in onResume() through autoConnect, so these calls
        // must stay paired.
        getPrinterManager().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the printer manager, and throws if the view was never created.
        getPrinterManager().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = requireActivity();
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            String autoTime = null;
            // Reads the auto_time key from Settings.System. A missing key yields null; the
            // not-null check then throws, and the catch skips the warning.
            autoTime = Settings.System.getString(activity.getContentResolver(), "auto_time");

            Log.e("time setting", Intrinsics.stringPlus("", autoTime));
            Intrinsics.checkNotNull(autoTime);

            if (autoTime.contentEquals("0")) {
                Log.e("time setting", "default network time disabled");
                AlertBuilder alertBuilder = new AlertBuilder(activity);
                alertBuilder.title = "Security Warning";
                alertBuilder.message = "Network provided time is disabled. Please enable the same to proceed further.";
                alertBuilder.positiveText = "Setting";
                alertBuilder.icon = R.drawable.ic_warning;
                alertBuilder.cancelable = false;
                alertBuilder.positiveAction = new DateSettingsOpener(activity);
                alertBuilder.show();
            }
        } catch (Exception e) {
            // Failures while reading the time setting are ignored
        }
        // This sits outside the try, so auto-connect runs whether or not the time check succeeded
        // or showed the warning.
        getPrinterManager().autoConnect();
    }

    @Override
    public void onStatusChanged(String status, String detail) {
        ObservableField passTitle = getViewModel().passTitle;
        // This is a reference comparison, so an equal string held in a different object still
        // counts as a change and is set.
        if (status != passTitle.get()) {
            passTitle.set(status);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reaching this fragment is forwarded to the printer manager with
        // the codes and the host activity; the data intent is not passed on.
        getPrinterManager().onActivityResult(requestCode, resultCode, requireActivity());
    }

    /**
     * Listener index 0 handles Connect Printer and 1 handles Entry Without Printer. Cancel has no
     * listener, so it only dismisses the dialog.
     */
    public final void showPrinterSetupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Printer Connection Setup");
        builder.setPositiveButton("Connect Printer", new TankerEntryDialogListener(this, 0));
        builder.setNeutralButton("Entry Without Printer", new TankerEntryDialogListener(this, 1));
        builder.setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Indices 2 and 3 select the reprint and cancel handling in the same listener class the setup
     * dialog uses.
     */
    public final void showReprintDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Confirm Reprint");
        builder.setPositiveButton("Reprint", new TankerEntryDialogListener(this, 2));
        builder.setNegativeButton("Cancel", new TankerEntryDialogListener(this, 3));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
