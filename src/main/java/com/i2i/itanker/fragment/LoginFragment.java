/*
 * Builds the login screen from fragment_login and binds it to a LoginViewModel. It writes a footer
 * from the version name and current year, then connects two error streams, the success stream and
 * the login button to listener objects that receive this fragment. The view model lazy is built
 * directly as a ViewModelLazy from the same four provider classes used by AdminFragment and
 * HomeFragment. The constructor also registers a permission launcher whose results go to
 * LoginResultHandler. showPermissionDeniedDialog offers a single OK button that passes its
 * callback to DialogActionListener.
 */
package com.i2i.itanker.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.binding.LoginBinding;
import app.fragments.hilt.DialogActionListener;
import app.fragments.hilt.FragmentClickListener;
import app.fragments.hilt.LoginHiltFragment;
import app.fragments.hilt.LoginResultHandler;
import app.fragments.hilt.LoginStateObserver;
import app.fragments.hilt.ViewModelStores;

import kotlin.jvm.internal.Intrinsics;

import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.LoginViewModel;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.reflect.KClass;

public final class LoginFragment extends LoginHiltFragment {

    /**
     * Built in the constructor. The first read creates or fetches the LoginViewModel, and later
     * reads reuse it.
     */
    public final Lazy viewModelLazy;
    /**
     * Registered during construction; its results reach LoginResultHandler with index 1.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    @NonNull
    public final LoginViewModel getViewModel() {
        // Throws if called while the fragment is detached, since the store comes from the
        // fragment.
        return (LoginViewModel) this.viewModelLazy.getValue();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        LoginBinding loginViewBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_login, container, false);
        Intrinsics.checkNotNullExpressionValue(loginViewBinding, "inflate(layoutInflater, \u2026_login, container, false)");
        // For a fresh fragment this first getViewModel call is what creates the view model.
        loginViewBinding.setViewModel(this.getViewModel());

        String versionName = null;
        try {
            // the version name is a build-time constant
            if (false) {
                throw (PackageManager.NameNotFoundException) null;
            }
            versionName = "2.7";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "UnKnown";
        }

        String format = "yyyy";
        // Formats only the four-digit year with the device's default locale, so the footer follows
        // the device clock.
        String currentYear = (new SimpleDateFormat(format, Locale.getDefault())).format(new Date());
        Intrinsics.checkNotNullExpressionValue(currentYear, "SimpleDateFormat(format,\u2026Default()).format(Date())");

        // The footer reads "Version", then the version name, then a fixed web address on its own
        // line, then the year and the rights notice on the line after.
        String footerMessage = "Version " + versionName + " " + "\nwww.vendor.example\n" +
                currentYear + ". All rights reserved";

        loginViewBinding.footerText.setText(footerMessage);

        // Observers are tied to the view lifecycle owner, not the fragment. They stop when this
        // view is destroyed, so a recreated view registers fresh ones without stacking duplicates.
        this.getViewModel().errorMessage.observe(this.getViewLifecycleOwner(), new LoginStateObserver(this, loginViewBinding, 0));

        // Same observer class as for errorMessage; index 1 tells LoginStateObserver this is the
        // loginError stream.
        this.getViewModel().loginError.observe(this.getViewLifecycleOwner(), new LoginStateObserver(this, loginViewBinding, 1));

        // loginSuccess uses LoginResultHandler index 0, and the permission launcher uses index 1
        // of the same class.
        this.getViewModel().loginSuccess.observe(this.getViewLifecycleOwner(), new LoginResultHandler(this, 0));

        // A new listener is attached on every view creation, holding only this fragment.
        loginViewBinding.loginButton.setOnClickListener(new FragmentClickListener(this));
        View root = loginViewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Builds a modal dialog with cancel disabled, so OK is the only exit. OK hands onConfirm to
     * DialogActionListener with index 1, where HomeFragment passes 0.
     */
    public final void showPermissionDeniedDialog(Function0<Unit> onConfirm) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        String title = "Permission Denied!";
        builder.setTitle(title);
        String message = "Bluetooth permission is necessary for a printing functionality";
        builder.setMessage(message);
        builder.setCancelable(false);

        String positiveBtn = "OK";
        DialogActionListener listener = new DialogActionListener(onConfirm, 1);
        builder.setPositiveButton(positiveBtn, listener);

        builder.create().show();

    }

    /**
     * Only builds the lazy and registers the launcher. The store is not touched, so construction
     * stays valid before attach.
     */
    public LoginFragment() {
        super();
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // NONE skips locking; the owner lazy is meant to be read on one thread only.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
        ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(owner);
        CreationExtrasProvider extrasProducer = new CreationExtrasProvider(null, owner);
        FactoryProvider factoryProducer = new FactoryProvider(this, owner);
        // ViewModelLazy takes the factory producer before the extras producer.
        // createViewModelLazy, used in the other fragments, takes them in the reverse order.
        this.viewModelLazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // Registration must happen before the fragment is created, which the constructor meets.
        this.permissionLauncher = registerForActivityResult(new RequestMultiplePermissions(), new LoginResultHandler(this, 1));
    }

    /** Supplies the fragment itself as the owner of the view model. */
    public static final class FragmentProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            // Returned untyped; StoreOwnerProvider casts it to ViewModelStoreOwner.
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
            // A result that is not a ViewModelStoreOwner fails here with ClassCastException.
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
            // Passes the lazy itself, leaving resolution of the owner to that call.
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
            // An owner lacking default extras gets CreationExtras.Empty instead of null.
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
            // The owner's factory wins when present; otherwise the fragment's default factory is
            // used.
            if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                factory = this.fragment.getDefaultViewModelProviderFactory();
            }
            // Throws rather than passing a null factory on to ViewModelLazy.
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
