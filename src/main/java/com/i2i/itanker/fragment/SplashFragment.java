/*
 * Builds the splash screen. It shows the version label, plays the intro animation once and, at the
 * same time, requests the remote app-version document. The GIF is loaded through Glide with a
 * listener that limits it to a single loop and attaches a SplashNavigator as its animation
 * callback. The version response is fetched off the main thread and delivered on it to a
 * FragmentCallback, with failures routed to a shared error consumer. Neither session nor
 * disposable is assigned in this class; both must be set before use, or the accessor and the
 * subscription throw.
 */
package com.i2i.itanker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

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
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.util.Util;
import com.i2i.itanker.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class SplashFragment extends SplashFragmentBase {
    /**
     * Created once per fragment instance by the instance initializer, from the shared ApiClient.
     */
    public final TankerApi api;

    public PreferenceStore session;

    public CompositeDisposable disposable;

    /**
     * Starts empty and is overwritten in onCreateView before the label is formatted.
     */
    public String version = "";

    /**
     * Returns the session store, or throws an uninitialized-property exception when it has not
     * been assigned.
     */
    public final PreferenceStore getSession() {
        PreferenceStore session = this.session;
        if (session != null) {
            return session;
        }
        Intrinsics.throwUninitializedPropertyAccessException("session");
        throw null;
    }

    {
        api = ApiClient.instance.create(TankerApi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        IntroBindingBase binding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_splash, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, \u2026splash, container, false)");

        try {
            String currentVersion = "2.7";
            version = currentVersion;
        } catch (Exception e) {
            // No version available
        }

        TextView versionTextview = binding.versionText;
        // With the value set just above, this yields the text Version 2.7.
        String versionText = String.format("Version %s", Arrays.copyOf(new Object[]{version}, 1));
        Intrinsics.checkNotNullExpressionValue(versionText, "format(format, *args)");
        versionTextview.setText(versionText);

        // Resolve a request manager scoped to this fragment
        Context context = getContext();
        // Glide needs an attached fragment. Before attach or after destroy, getContext is null and
        // this throws with the given message.
        Objects.requireNonNull(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManagerRetriever retriever = Glide.get(context).getRequestManagerRetriever();
        Objects.requireNonNull(retriever);
        Objects.requireNonNull(getContext(),
                "You cannot start a load on a fragment before it is attached or after it is destroyed");
        RequestManager requestManager;
        // Off the main thread the request is tied to the application context, so it does not
        // follow the fragment's lifecycle. On the main thread it is bound to this fragment and
        // stops with it.
        if (Util.isOnBackgroundThread()) {
            requestManager = retriever.get(getContext().getApplicationContext());
        } else {
            requestManager = retriever.get(this);
        }
        Objects.requireNonNull(requestManager);
        RequestBuilder<GifDrawable> gifRequest = requestManager.asGif();
        RequestBuilder<GifDrawable> glideRequest = gifRequest.load(R.drawable.intro);

        // Cache signature built from the app version and the night mode
        Context requestContext = requireContext();
        Key signature = AndroidResourceSignature.obtain(requestContext);

        glideRequest.apply(new RequestOptions().signature(signature)).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(GifDrawable gif, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // A loop count of 1 plays the animation once, so the registered callback sees a
                // single playback.
                if (gif != null) {
                    gif.setLoopCount(1);
                }
                if (gif != null) {
                    SplashNavigator callback = new SplashNavigator(SplashFragment.this);
                    gif.registerAnimationCallback(callback);
                }
                // Returning false lets Glide go on to set the drawable on the target view.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's default handling, and no animation
                // callback is registered in this case.
                return false;
            }
        }).into(binding.introImage);

        // The request is issued again every time the view is created.
        io.reactivex.Single<ResponseBody> versionRequest = api.fetchUrl("https://api.example/appversion.json");
        CompositeDisposable compositeDisposable = disposable;
        // The disposable must be assigned before the view is created; otherwise this throws an
        // uninitialized-property exception.
        if (compositeDisposable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposable");
            throw null;
        }
        // Adding the subscription to the composite lets whoever clears the composite cancel a
        // pending version check. Work runs on the IO scheduler, and results arrive on the main
        // thread.
        compositeDisposable.add(versionRequest
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FragmentCallback(this), ErrorConsumers.VERSION_CHECK));

        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
