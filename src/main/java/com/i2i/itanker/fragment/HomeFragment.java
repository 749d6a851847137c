/*
 * Drives the dashboard fragment. onCreateView binds a HomeViewModel, may raise an update dialog
 * from the "ITANKER" preferences, maps eight views to HomeClickListener indices, clears syncing
 * state through the view model's DAO, and requests Bluetooth permissions when they are missing.
 * The permission launcher is registered in the constructor, and its results go to
 * PermissionResultCallback, which holds this fragment. onResume and onPause share one receiver
 * through the static ImageLoader.syncReceiver field and one runnable through the view model's
 * handler, so the code relies on the lifecycle calling them in pairs.
 */
package com.i2i.itanker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.binding.HomeDashboardBinding;
import app.bluetooth.AlertBuilder;
import app.bluetooth.ImageLoader;
import app.bluetooth.InsertionAdapter;
import app.bluetooth.PrefsManager;
import app.fragments.hilt.DialogActionListener;
import app.fragments.hilt.HomeClickListener;
import app.fragments.hilt.HomeHiltFragment;
import app.fragments.hilt.ViewModelStores;

import callbacks.PermissionResultCallback;

import kotlin.jvm.internal.Intrinsics;

import com.i2i.itanker.R;
import com.i2i.itanker.receiver.SyncReceiver;
import com.i2i.itanker.viewmodel.HomeViewModel;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

/**
 * Dashboard screen. It shows an update prompt from stored values, wires the cards, and asks for
 * Bluetooth permissions on API 31 and above. onResume and onPause start and stop the sync receiver and the
 * refresh runnable.
 */
public final class HomeFragment extends HomeHiltFragment {

    /**
     * The first read builds or fetches the HomeViewModel; every later read returns the same
     * instance.
     */
    public final Lazy viewModelLazy;
    /**
     * Set in the constructor. requestBluetoothPermissions launches it, and the grant results are
     * delivered to PermissionResultCallback.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    public PrefsManager networkUtils;

    public final HomeViewModel getViewModel() {
        // Fails if called while the fragment is detached, since the store and factory come from
        // the fragment.
        return (HomeViewModel)this.viewModelLazy.getValue();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        HomeDashboardBinding homeBinding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.fragment_home, container, false);
        Intrinsics.checkNotNullExpressionValue(homeBinding, "inflate(layoutInflater, \u2026t_home, container, false)");
        homeBinding.bindHomeViewModel(this.getViewModel());

        // requireContext throws when the fragment is not attached, so the null check below is
        // never given null.
        Context context = requireContext();
        Intrinsics.checkNotNullParameter(context, "context");
        // The same "ITANKER" file is read again through the activity below.
        SharedPreferences preferences = context.getSharedPreferences("ITANKER", Context.MODE_PRIVATE);

        String key = "onlineVersionCode";
        int defaultValue = -1;
        Intrinsics.checkNotNullParameter(key, "key");

        // Worked cases: a stored 20 passes the test below and shows the dialog. A stored 18, or a
        // missing key giving -1, skips the whole block.
        int onlineVersionCode = preferences == null ? defaultValue : preferences.getInt(key, defaultValue);

        // an online version code above 18 means an update is available
        if (onlineVersionCode != defaultValue && onlineVersionCode > 18) {
            FragmentActivity activity = requireActivity();
            String forceUpdateKey = "forceUpdate";
            Intrinsics.checkNotNullParameter(forceUpdateKey, "key");
            // A missing forceUpdate key counts as not forced.
            boolean isForceUpdate = preferences == null ? false : preferences.getBoolean(forceUpdateKey, false);

            Intrinsics.checkNotNullParameter(activity, "activity");
            // Everything up to the dialog runs inside the try. A failure while reading the
            // activity preferences or showing the dialog is swallowed, so the click listeners
            // below are still wired.
            try{
                Intrinsics.checkNotNullParameter(activity, "context");
                SharedPreferences activityPreferences = activity.getSharedPreferences("ITANKER", Context.MODE_PRIVATE);
                String offlineCountKey = "offlineCount";
                Intrinsics.checkNotNullParameter(offlineCountKey, "key");

                // Both a missing key and a null preferences object give -1, which counts as no
                // offline data.
                int offlineSyncCount = activityPreferences != null
                        ? activityPreferences.getInt(offlineCountKey, -1) : defaultValue;

                // Example: offlineCount 3 with forceUpdate false gives a cancelable dialog.
                // offlineCount 3 with forceUpdate true, or offlineCount 0 or -1, gives one that
                // cannot be cancelled.
                boolean isCancelable = offlineSyncCount > 0;

                // unsynced offline data lets the user postpone an update that is not forced
                if (isCancelable) {
                    isCancelable = !isForceUpdate;
                }

                // Skipped while the activity is finishing, where showing a dialog on its window
                // can fail.
                if (!activity.isFinishing()) {
                    String title = "New Version Available";
                    String message = "A new version of ITanker is available, " +
                            "please update your app for new feature's";
                    String positiveBtn = "update";
                    int icon = R.drawable.ic_update;
                    // The Cancel label and the longer warning both follow isCancelable. The
                    // warning about losing offline data therefore appears only together with a
                    // Cancel label.
                    String negativeBtn = isCancelable ? "Cancel" : null;
                    String error = isCancelable ? "Your offline data may be loss " +
                            "during update time. You can update our app after sync your offline data" +
                            ".\n\n If you can't see an update button on PlayStore, " +
                            "please uninstall and reinstall the app."
                            : "If you can't see an update button on PlayStore, " +
                            "please uninstall and reinstall the app.";

                    // Fields are set directly before show. The positive action receives the
                    // activity, and no negative action is set even when a Cancel label is.
                    AlertBuilder builder = new AlertBuilder(activity);

                    builder.title = title;
                    builder.message = message;
                    builder.positiveText = positiveBtn;
                    builder.icon = icon;
                    builder.cancelable = isCancelable;
                    builder.negativeText = negativeBtn;
                    builder.error = error;
                    builder.positiveAction = new InsertionAdapter(activity);
                    builder.negativeAction = null;

                    builder.show();
                }
            } catch (Exception e) {
                // do nothing
            }
        }

        // The indices choose the action in HomeClickListener.
        homeBinding.tankerInCard.setOnClickListener(new HomeClickListener(this, 0));
        homeBinding.tankerOutCard.setOnClickListener(new HomeClickListener(this, 1));
        homeBinding.reprintInCard.setOnClickListener(new HomeClickListener(this, 2));
        homeBinding.reprintOutCard.setOnClickListener(new HomeClickListener(this, 3));
        homeBinding.adminCard.setOnClickListener(new HomeClickListener(this, 4));
        homeBinding.reportCard.setOnClickListener(new HomeClickListener(this, 5));
        homeBinding.syncIcon.setOnClickListener(new HomeClickListener(this, 6));
        homeBinding.logoutIcon.setOnClickListener(new HomeClickListener(this, 7));

        // Runs on every view creation, whether or not the update dialog appeared, and before the
        // permission check.
        this.getViewModel().inOutRepo.dao.clearAllSyncing();

        // API 31 is where BLUETOOTH_SCAN and BLUETOOTH_CONNECT became runtime permissions. Below
        // it, no request is made.
        if (Build.VERSION.SDK_INT >= 31) {
            // The request is made if either permission is missing.
            boolean hasPermissions = ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
            if (!hasPermissions) {
                this.requestBluetoothPermissions();
            }
        }

        View root = homeBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }


    /**
     * Requests both Bluetooth permissions in one system prompt. Launching from onCreateView works
     * because the launcher was registered during construction.
     */
    public final void requestBluetoothPermissions() {
        Log.e("PERMISSION", "Permission check");
        String[] permissionList = new String[]{"android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT"};

        // A null options argument means default launch options. The results arrive later at
        // PermissionResultCallback, after onCreateView has returned.
        this.permissionLauncher.launch(permissionList, null);

    }

    /**
     * Builds a modal dialog that back presses and outside taps cannot dismiss, so OK is the only
     * way out. OK hands onConfirm to a DialogActionListener with index 0, where LoginFragment
     * passes 1.
     */
    public final void showPermissionDeniedDialog(Function0<Unit> onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setTitle("Permission Denied!");
        String message = "Bluetooth permission is necessary for a printing functionality";
        builder.setMessage(message);
        builder.setCancelable(false);

        String buttonMessage = "OK";
        DialogActionListener listener = new DialogActionListener(onConfirm, 0);

        builder.setPositiveButton(buttonMessage, listener);
        builder.create().show();
    }

    /**
     * Only builds the view model lazy and registers the launcher. Nothing reaches the store here,
     * which keeps construction valid before attach.
     */
    public HomeFragment() {
        super();
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // NONE means no locking, so the owner lazy is meant for single-thread use such as
        // main-thread lifecycle callbacks.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));
        // All three providers share one owner lazy, so the store, extras and factory all resolve
        // against this fragment.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(null, owner), new FactoryProvider(this, owner));

        // registerForActivityResult must run before the fragment is created, and the constructor
        // meets that.
        this.permissionLauncher = this.registerForActivityResult(new RequestMultiplePermissions(), new PermissionResultCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        Activity activity = requireActivity();
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // Kept in a static field so that onPause can unregister this same instance.
            ImageLoader.syncReceiver = new SyncReceiver();
            // The filter's action matches the broadcast sent below, so the new receiver picks up
            // that broadcast.
            IntentFilter filter = new IntentFilter("com.i2i.itanker.receiver.SyncReceiver");
            activity.registerReceiver(ImageLoader.syncReceiver, filter);
            Intent intent = new Intent();
            intent.setAction("com.i2i.itanker.receiver.SyncReceiver");
            // Sent right after registering, so SyncReceiver runs on each resume, not only when
            // some other sender broadcasts.
            activity.sendBroadcast(intent);
        } catch (Exception error) {
            // A failure here is only printed; the refresh runnable below is still posted.
            error.printStackTrace();
        }

        HomeViewModel viewModel = this.getViewModel();
        // A zero delay queues the runnable on the handler's looper instead of running it inline.
        // onPause removes it by this same reference.
        viewModel.handler.postDelayed(viewModel.refreshRunnable, 0L);

    }

    @Override
    public void onPause() {
        super.onPause();

        Activity activity = requireActivity();
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            // Null when registration in onResume failed before assignment or an earlier onPause
            // already cleared the field.
            SyncReceiver syncReceiver = ImageLoader.syncReceiver;
            if (syncReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, and the catch below absorbs it.
                activity.unregisterReceiver(syncReceiver);
                // Cleared only after a successful unregister. If unregistering throws, the stale
                // receiver stays until the next onResume replaces it.
                ImageLoader.syncReceiver = null;
            }
        } catch (Exception error) {
            // do nothing
        }

        HomeViewModel viewModel = this.getViewModel();
        // removeCallbacks matches by reference, so this must be the same refreshRunnable object
        // that onResume posted.
        viewModel.handler.removeCallbacks(viewModel.refreshRunnable);
    }

    /** Supplies the fragment itself as the owner of the view model. */
    public static final class FragmentProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            // Returned untyped; StoreOwnerProvider casts it, and every Fragment is a
            // ViewModelStoreOwner.
            return this.fragment;
        }

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /** Resolves the producer's result as a view model store owner. */
    public static final class StoreOwnerProvider extends Lambda implements Function0 {
        public final Function0 producer;

        @Override
        public Object invoke() {
            // Any result that is not a ViewModelStoreOwner fails here with ClassCastException.
            return (ViewModelStoreOwner) this.producer.invoke();
        }

        public StoreOwnerProvider(Function0 producer) {
            super(0);
            this.producer = producer;
        }
    }

    /** Supplies the view model store of the lazily resolved owner. */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Lazy owner;

        @Override
        public Object invoke() {
            // Passes the lazy rather than its value, so resolving the owner is left to that call.
            return ViewModelStores.viewModelStoreOf(this.owner, "owner.viewModelStore");
        }

        public ViewModelStoreProvider(Lazy owner) {
            super(0);
            this.owner = owner;
        }
    }

    /** Supplies the owner's default creation extras, or empty extras. */
    public static final class CreationExtrasProvider extends Lambda implements Function0 {
        public final Lazy owner;

        @Override
        public Object invoke() {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
            HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) storeOwner : null;
            CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
            // Example: with this fragment as owner, its default extras are returned; an owner
            // lacking the interface gets CreationExtras.Empty.
            return extras == null ? CreationExtras.Empty.INSTANCE : extras;
        }

        public CreationExtrasProvider(Function0 extrasProducer, Lazy owner) {
            super(0);
            this.owner = owner;
        }
    }

    /** Supplies the owner's default factory, falling back to the fragment's. */
    public static final class FactoryProvider extends Lambda implements Function0 {
        public final Fragment fragment;
        public final Lazy owner;

        @Override
        public Object invoke() {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
            } else {
                factoryOwner = null;
            }
            ViewModelProvider.Factory factory;
            // The owner's own factory is preferred; a missing interface or a null factory falls
            // back to the fragment's default factory.
            if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                factory = this.fragment.getDefaultViewModelProviderFactory();
            }
            // Throws rather than returning null to the view model lazy.
            Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
            return factory;
        }

        public FactoryProvider(Fragment fragment, Lazy owner) {
            super(0);
            this.fragment = fragment;
            this.owner = owner;
        }
    }
}
