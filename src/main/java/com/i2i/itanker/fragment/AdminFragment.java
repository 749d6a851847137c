/*
 * Builds the admin screen from the fragment_admin layout, binds it to an AdminViewModel, and hands
 * the switch and three rows to listener objects that each receive this fragment. The view model
 * comes from a lazy built in the constructor out of four small provider classes. The fragment
 * itself is the owner, and the store, creation extras and factory are all read from that one
 * owner. Nothing is created until getViewModel is first called, which onCreateView does while
 * binding.
 */
package com.i2i.itanker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.binding.HomeSwitchBinding;
import app.fragments.hilt.AdminClickListener;
import app.fragments.hilt.AdminHiltFragment;
import app.fragments.hilt.AdminNumberKeyboardListener;
import app.fragments.hilt.ViewModelStores;

import kotlin.jvm.internal.Intrinsics;

import com.i2i.itanker.R;
import com.i2i.itanker.viewmodel.AdminViewModel;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class AdminFragment extends AdminHiltFragment {

    /**
     * Built once in the constructor. The first getValue creates or fetches the AdminViewModel from
     * the owner's store, and later reads return that same instance.
     */
    public final Lazy viewModelLazy;

    public final AdminViewModel getViewModel() {

        // The cast holds because the lazy was created for the AdminViewModel class. Calling this
        // while the fragment is detached fails, since the store and factory come from the
        // fragment.
        return (AdminViewModel) viewModelLazy.getValue();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Throws if the framework passes a null inflater. The parameter itself is otherwise
        // unused, because inflation goes through getLayoutInflater.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching it here as well would give the view two parents.
        HomeSwitchBinding homeSwitchBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.fragment_admin, container, false);
        Intrinsics.checkNotNullExpressionValue(homeSwitchBinding, "inflate(layoutInflater, \u2026_admin, container, false)");
        // For a fresh fragment this first getViewModel call is what creates the view model.
        homeSwitchBinding.bindViewModel(getViewModel());
        // New listener objects are made on every view creation, so a recreated view never keeps
        // listeners from an earlier view.
        homeSwitchBinding.switchView.setOnCheckedChangeListener(
                new AdminNumberKeyboardListener(this));
        // The indices choose the action in AdminClickListener. Swapping
        // them changes which action each row runs.
        homeSwitchBinding.logoRow.setOnClickListener(new AdminClickListener(this, 0));
        homeSwitchBinding.reportRow.setOnClickListener(new AdminClickListener(this, 1));
        homeSwitchBinding.resetRow.setOnClickListener(new AdminClickListener(this, 2));
        View root = homeSwitchBinding.getRoot();
        // Throws on a null root, so onCreateView never actually returns null despite its Nullable
        // annotation.
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Only sets up the lazy. No store, factory or view model is touched here, which keeps
     * construction valid before the fragment is attached.
     */
    public AdminFragment() {
        super();
        FragmentProvider ownerProducer = new FragmentProvider(this);
        // NONE skips locking, so this owner lazy is meant to be read from a single thread, such as
        // main-thread lifecycle callbacks.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProducer));
        // The store, extras and factory providers share one owner lazy, so all three resolve
        // against the same owner object.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AdminViewModel.class),
                new ViewModelStoreProvider(owner),
                new CreationExtrasProvider(null, owner),
                new FactoryProvider(this, owner));
    }

    /** Supplies the fragment itself as the owner of the view model. */
    public static final class FragmentProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            // The result is typed as Object; StoreOwnerProvider casts it to ViewModelStoreOwner,
            // which every Fragment implements.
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
            // A producer result that is not a ViewModelStoreOwner fails here with
            // ClassCastException.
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
            // Passes the lazy itself rather than its value, leaving resolution of the owner to
            // that call.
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
            // An owner without a default factory supplies no extras and falls through to the empty
            // set below.
            HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
                    ? (HasDefaultViewModelProviderFactory) storeOwner : null;
            CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
            // Example: a Fragment owner implements the interface, so its own default extras come
            // back; a plain store owner gets CreationExtras.Empty.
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
            // The assignment sits inside the condition. The owner's factory is kept when present;
            // otherwise the fragment's default is used. With the fragment as owner, both paths
            // give the fragment's factory.
            if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                factory = this.fragment.getDefaultViewModelProviderFactory();
            }
            // Throws rather than handing a null factory to the view model lazy.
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
