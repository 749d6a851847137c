/*
 * Serves LoginFragment as two callbacks: one for the result of a multi-permission request and one
 * that observes the login outcome. When every requested permission is granted, it starts the view
 * model's login. Otherwise it shows the permission-denied dialog with an action that either asks
 * again (RequestBluetoothPermission) or opens the app settings (OpenAppSettings). When the
 * observed value is true, it registers three launcher shortcuts on API 25 and above and then
 * navigates to the home screen; a false value does nothing.
 */
package app.fragments.hilt;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.i2i.itanker.R;
import com.i2i.itanker.activity.MainActivity;
import com.i2i.itanker.fragment.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;

/**
 * Handles the permission request result and the login result for LoginFragment.
 */
public final class LoginResultHandler implements Observer<Boolean>, ActivityResultCallback<Map<String, Boolean>> {
    public final LoginFragment fragment;

    /**
     * The kind argument is not stored, so both callbacks behave the same whatever value is passed.
     */
    public LoginResultHandler(LoginFragment loginFragment, int kind) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        LoginFragment loginFragment = this.fragment;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        Iterator<Boolean> it = result.values().iterator();
        // Starts true and the loop stops at the first false value, so an empty result map counts
        // as all granted and goes straight to login.
        boolean allGranted = true;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (!it.next()) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            loginFragment.getViewModel().login();
            return;
        }
        FragmentActivity activity = loginFragment.requireActivity();
        // Below API 23 the rationale check is skipped and treated as false. A true result offers
        // an in-app request again; a false result sends the user to the app's settings page. Only
        // BLUETOOTH_SCAN decides the branch.
        if (Build.VERSION.SDK_INT < 23 ? false : ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.BLUETOOTH_SCAN")) {
            loginFragment.showPermissionDeniedDialog(new RequestBluetoothPermission(loginFragment));
        } else {
            loginFragment.showPermissionDeniedDialog(new OpenAppSettings(loginFragment));
        }
    }

    @Override
    public final void onChanged(Boolean loggedIn) {
        LoginFragment loginFragment = this.fragment;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // Throws if LiveData delivers null, before the unboxing on the next line.
        Intrinsics.checkNotNullExpressionValue(loggedIn, "it");
        if (loggedIn.booleanValue()) {
            // Dynamic shortcuts need API 25; on lower levels only the navigation below runs.
            if (Build.VERSION.SDK_INT >= 25) {
                // Each shortcut fires a VIEW intent limited to this package, with a custom-scheme
                // URI as data and MainActivity as its explicit class, so MainActivity receives the
                // URI telling it which screen was chosen.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(loginFragment.requireContext().getPackageName());
                intent.setData(Uri.parse("iTanker://tankerList"));
                intent.setClass(loginFragment.requireContext(), MainActivity.class);
                // The ids "1", "2" and "3" identify the shortcuts, so pushing them again on a
                // later login updates the existing entries rather than adding copies.
                ShortcutInfoCompat.Builder shortcut1 = new ShortcutInfoCompat.Builder(loginFragment.requireContext(), "1");
                shortcut1.setShortLabel(loginFragment.requireContext().getString(R.string.vehicle_in));
                IconCompat icon1 = IconCompat.createWithResource(loginFragment.requireContext(), R.drawable.ic_car_park);
                shortcut1.setIcon(icon1);
                shortcut1.setIntents(new Intent[]{intent});
                ShortcutInfoCompat shortcutInfo1 = shortcut1.build();
                Intrinsics.checkNotNullExpressionValue(shortcutInfo1, "Builder(requireContext()\u2026nt1)\n            .build()");
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setPackage(loginFragment.requireContext().getPackageName());
                intent2.setData(Uri.parse("iTanker://tankerInList"));
                intent2.setClass(loginFragment.requireContext(), MainActivity.class);
                ShortcutInfoCompat.Builder shortcut2 = new ShortcutInfoCompat.Builder(loginFragment.requireContext(), "2");
                shortcut2.setShortLabel(loginFragment.requireContext().getString(R.string.vehicle_out));
                IconCompat icon2 = IconCompat.createWithResource(loginFragment.requireContext(), R.drawable.ic_way_out);
                shortcut2.setIcon(icon2);
                shortcut2.setIntents(new Intent[]{intent2});
                ShortcutInfoCompat shortcutInfo2 = shortcut2.build();
                Intrinsics.checkNotNullExpressionValue(shortcutInfo2, "Builder(requireContext()\u2026nt2)\n            .build()");
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setPackage(loginFragment.requireContext().getPackageName());
                intent3.setData(Uri.parse("iTanker://tankerReport"));
                intent3.setClass(loginFragment.requireContext(), MainActivity.class);
                ShortcutInfoCompat.Builder shortcut3 = new ShortcutInfoCompat.Builder(loginFragment.requireContext(), "3");
                shortcut3.setShortLabel(loginFragment.requireContext().getString(R.string.report));
                IconCompat icon3 = IconCompat.createWithResource(loginFragment.requireContext(), R.drawable.ic_report);
                shortcut3.setIcon(icon3);
                shortcut3.setIntents(new Intent[]{intent3});
                ShortcutInfoCompat shortcutInfo3 = shortcut3.build();
                Intrinsics.checkNotNullExpressionValue(shortcutInfo3, "Builder(requireContext()\u2026nt3)\n            .build()");
                // These three shortcuts are the ones removed together by removeAllDynamicShortcuts
                // in AdminHomeClickListener's logout branch.
                ShortcutManagerCompat.pushDynamicShortcut(loginFragment.requireContext(), shortcutInfo3);
                ShortcutManagerCompat.pushDynamicShortcut(loginFragment.requireContext(), shortcutInfo2);
                ShortcutManagerCompat.pushDynamicShortcut(loginFragment.requireContext(), shortcutInfo1);
            }
            // Runs on every true value at any API level, after the shortcuts are in place.
            NavHostFragment.findNavController(loginFragment).navigate(R.id.login_to_home, null, null);
        }
    }
}
