/*
 * A Kotlin function reference bound to a LoginFragment. When invoked, it opens the system
 * application-details settings screen for this app, so the user can grant permissions there.
 * LoginResultHandler passes it to showPermissionDeniedDialog when no rationale should be shown.
 */
package app.fragments.hilt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.i2i.itanker.fragment.LoginFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

import java.util.Objects;

/**
 * Deferred opening of the app's settings page, used when permissions can no longer be requested
 * in-app.
 */
public final class OpenAppSettings extends FunctionReferenceImpl implements Function0 {
    public OpenAppSettings(Object fragment) {
        // The receiver passed here is what invoke casts to LoginFragment, so it must be one.
        super(0, fragment, LoginFragment.class, "intentToSetting", "intentToSetting()V", 0);
    }

    @Override
    public Object invoke() {
        LoginFragment loginFragment = (LoginFragment) this.receiver;
        Objects.requireNonNull(loginFragment);
        // Uses the standard settings action, with a "package:" URI built from the activity's
        // package name to target this app's page.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Activity activity = loginFragment.getActivity();
        intent.setData(Uri.fromParts("package", activity == null ? null : activity.getPackageName(), null));
        loginFragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
