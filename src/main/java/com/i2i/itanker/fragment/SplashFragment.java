package com.i2i.itanker.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import apiclient.ApiClient;
import apiclient.TankerApi;
import app.binding.IntroBindingBase;
import app.bluetooth.PreferenceStore;
import callbacks.FragmentCallback;
import app.fragments.hilt.SplashFragmentBase;
import observers.ErrorConsumers;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.i2i.itanker.R;

import g2.c_2;

import i2.m_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import o2.d_2;

import v1.r_2;

import z8.g0_2;

public final class SplashFragment extends SplashFragmentBase {
    public final TankerApi log;

    public PreferenceStore session;

    public j7.a_2 disposable;

    public String version = "";

    /**
     * session must be assigned before first use; reading it unset throws instead of returning
     * null.
     */
    public final PreferenceStore getSession() {
        PreferenceStore session = this.session;
        if (session != null) {
            return session;
        }
        u1.b_2.p("session");
        throw null;
    }

    {
        // One API instance per fragment, created before the constructor body runs.
        log = ApiClient.INSTANCE.create(TankerApi.class);
    }

    @Override
    public View J(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        u1.b_2.i(inflater, "inflater");

        ViewDataBinding rawBinding = DataBindingUtil.inflate(
                p(), R.layout.fragment_splash, container, false);
        u1.b_2.h(rawBinding, "inflate(layoutInflater, \u2026splash, container, false)");
        IntroBindingBase binding = (IntroBindingBase) rawBinding;

        try {
            // The version label is taken from this fixed value, so it must be edited by hand to
            // match each release.
            String currentVersion = "2.7";
            version = currentVersion;
        } catch (Exception e) {
            // No version available
        }

        TextView versionTextview = binding.versionText;
        boolean isVisible = true;
        // With version "2.7" this produces "Version 2.7".
        String versionText = String.format("Version %s", Arrays.copyOf(new Object[]{version}, 1));
        u1.b_2.h(versionText, "format(format, *args)");
        versionTextview.setText(versionText);

        // Resolve a request manager scoped to this fragment
        Context context = k();
        // Image loading needs an attached fragment; this fails fast with the given message when no
        // context is available.
        Objects.requireNonNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        m_2 retriever = Glide.get(context).j;
        Objects.requireNonNull(retriever);
        Objects.requireNonNull(k(),
                "You cannot start a load on a fragment before it is attached or after it is destroyed");
        RequestManager requestManager;
        // When this check passes, the request manager is tied to the application context instead
        // of this fragment's lifecycle.
        if (p2.l_2.h()) {
            requestManager = retriever.b(k().getApplicationContext());
        } else {
            if (h() != null) {
                retriever.f.a(h());
            }
            FragmentManager fragmentManager = j();
            Context fragmentContext = k();
            View view;
            // The fragment counts as visible only if every condition holds: B() true, C() false, a
            // view exists with a window token, and it is VISIBLE (0).
            if (!B() || C() || (view = J) == null || view.getWindowToken() == null || J.getVisibility() != 0) {
                isVisible = false;
            }
            requestManager = retriever.g(fragmentContext, fragmentManager, this, isVisible);
        }
        Objects.requireNonNull(requestManager);
        RequestBuilder gifRequest = requestManager.as(c_2.class).apply(RequestManager.p);
        RequestBuilder glideRequest = gifRequest.A(R.drawable.intro);

        // Cache signature built from the app version and the night mode
        Context requestContext = gifRequest.E;
        // Version keys are shared through this static map, keyed by package name, so every request
        // from the same package reuses one key.
        ConcurrentMap<String, t1.c_2> signatures = o2.b_2.a;
        String packageName = requestContext.getPackageName();
        t1.c_2 versionKey = (t1.c_2) ((ConcurrentHashMap) o2.b_2.a).get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        androidx.activity.result.a_2.a("Cannot resolve info for").append(requestContext.getPackageName())
                        .toString(), e);
                packageInfo = null;
            }
            // If the package info cannot be read, a random UUID stands in for the version code.
            // The key then matches nothing from an earlier process, so older cached images are not
            // reused.
            String versionCode = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            versionKey = new d_2(versionCode);
            // putIfAbsent keeps whichever key was stored first, so concurrent callers still end up
            // sharing a single key.
            t1.c_2 existingKey = (t1.c_2) ((ConcurrentHashMap) o2.b_2.a).putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // 0x30 masks the night-mode bits of uiMode. For example, 0x21 & 0x30 = 0x20. Switching
        // between day and night changes the signature and so bypasses cached images.
        int nightMode = requestContext.getResources().getConfiguration().uiMode & 0x30;
        o2.a_2 signature = new o2.a_2(nightMode, versionKey);

        glideRequest.apply((l2.g_2) new l2.g_2().o(signature)).t(new l2.f_2() {
            @Override
            public boolean b(Object resource, Object model, m2.g_2 target, DataSource dataSource, boolean isFirstResource) {
                c_2 gif = (c_2) resource;
                if (gif != null) {
                    gif.k = 1;
                }
                if (gif != null) {
                    SplashAnimationCallback callback = new SplashAnimationCallback(SplashFragment.this);
                    // The callback list is created on first use and then appended to, so callbacks
                    // added earlier are kept.
                    if (gif.o == null) {
                        gif.o = new ArrayList<>();
                    }
                    gif.o.add(callback);
                }
                return false;
            }

            @Override
            public boolean a(r_2 e, Object model, m2.g_2 target, boolean isFirstResource) {
                return false;
            }
        }).into(binding.introImage);

        h7.b_2<g0_2> versionObserver = log.fetchUrl("https://api.example/appversion.json");
        // disposable must be assigned before the view is built, otherwise this throws. The
        // version-check subscription is held here.
        j7.a_2 sessionStore = disposable;
        if (sessionStore == null) {
            u1.b_2.p("disposable");
            throw null;
        }
        sessionStore.c(versionObserver
                .e(x7.a_2.a)
                .a(i7.a_2.a())
                .b(new FragmentCallback(this), ErrorConsumers.VERSION_CHECK));

        View root = binding.i;
        u1.b_2.h(root, "binding.root");
        return root;
    }

    public static final int DEFAULT_CONSTRUCTOR_MARKER = 0;
}
