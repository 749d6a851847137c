package app.fragments.hilt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.j_2;
import androidx.activity.result.c_2;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.u_2;

import com.i2i.itanker.R;
import com.i2i.itanker.activity.MainActivity;
import com.i2i.itanker.fragment.LoginFragment;

import compat.PermissionCompat;
import nullcheck.NullChecks;
import shortcuts.ShortcutSpec;
import shortcuts.ShortcutStore;

import java.util.Iterator;
import java.util.Map;

/**
 * Handles the permission request result (e) and the login result (g) for LoginFragment.
 */
public final class LoginResultHandler implements u_2, c_2 {
    public final LoginFragment fragment;

    public LoginResultHandler(LoginFragment loginFragment, int i) {
        this.fragment = loginFragment;
    }

    /**
     * Gets a map from permission to granted flag. Login goes on only if every entry is true.
     */
    @Override
    public final void e(Object obj) {
        LoginFragment loginFragment = this.fragment;
        int i = LoginFragment.DEFAULT_VALUE;
        NullChecks.checkParameter(loginFragment, "this$0");
        Iterator it = ((Map) obj).values().iterator();
        // An empty map counts as all granted.
        boolean z = true;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            if (!((Boolean) it.next()).booleanValue()) {
                z = false;
                break;
            }
        }
        if (z) {
            loginFragment.getViewModel().onPermissionsGranted();
            return;
        }
        androidx.fragment.app.r_2 requireActivity = loginFragment.a0();
        int i2 = PermissionCompat.marker;
        // If a rationale may be shown for BLUETOOTH_SCAN, the dialog offers to ask again.
        // Otherwise, and always below API 23, it sends the user to app settings.
        if (Build.VERSION.SDK_INT < 23 ? false : PermissionCompat.Api23.shouldShowRationale(requireActivity, "android.permission.BLUETOOTH_SCAN")) {
            loginFragment.showPermissionDeniedDialog(new RequestBluetoothPermission(loginFragment));
        } else {
            loginFragment.showPermissionDeniedDialog(new OpenAppSettings(loginFragment));
        }
    }

    @Override
    public final void g(Object obj) {
        LoginFragment loginFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = LoginFragment.DEFAULT_VALUE;
        NullChecks.checkParameter(loginFragment, "this$0");
        NullChecks.checkValue(bool, "it");
        if (bool.booleanValue()) {
            // Dynamic app shortcuts need API 25.
            if (Build.VERSION.SDK_INT >= 25) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setPackage(loginFragment.b0().getPackageName());
                intent.setData(Uri.parse("iTanker://tankerList"));
                // setClass sends the intent to MainActivity, and the URI tells it which screen to
                // open.
                intent.setClass(loginFragment.b0(), MainActivity.class);
                Context requireContext = loginFragment.b0();
                ShortcutSpec shortcut1 = new ShortcutSpec();
                shortcut1.context = requireContext;
                shortcut1.id = "1";
                shortcut1.shortLabel = loginFragment.b0().getString(R.string.vehicle_in);
                IconCompat b = IconCompat.b(loginFragment.b0(), R.drawable.ic_car_park);
                shortcut1.icon = b;
                shortcut1.intents = new Intent[]{intent};
                // Each shortcut is checked for a non-empty label and at least one intent before it
                // is pushed.
                if (TextUtils.isEmpty(shortcut1.shortLabel)) {
                    throw new IllegalArgumentException("Shortcut must have a non-empty label");
                }
                Intent[] intents1 = shortcut1.intents;
                if (intents1 == null || intents1.length == 0) {
                    throw new IllegalArgumentException("Shortcut must have an intent");
                }
                NullChecks.checkValue(shortcut1, "Builder(requireContext()\u2026nt1)\n            .build()");
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setPackage(loginFragment.b0().getPackageName());
                intent2.setData(Uri.parse("iTanker://tankerInList"));
                intent2.setClass(loginFragment.b0(), MainActivity.class);
                Context requireContext2 = loginFragment.b0();
                ShortcutSpec shortcut2 = new ShortcutSpec();
                shortcut2.context = requireContext2;
                shortcut2.id = "2";
                shortcut2.shortLabel = loginFragment.b0().getString(R.string.vehicle_out);
                IconCompat b2 = IconCompat.b(loginFragment.b0(), R.drawable.ic_way_out);
                shortcut2.icon = b2;
                shortcut2.intents = new Intent[]{intent2};
                if (TextUtils.isEmpty(shortcut2.shortLabel)) {
                    throw new IllegalArgumentException("Shortcut must have a non-empty label");
                }
                Intent[] intents2 = shortcut2.intents;
                if (intents2 == null || intents2.length == 0) {
                    throw new IllegalArgumentException("Shortcut must have an intent");
                }
                NullChecks.checkValue(shortcut2, "Builder(requireContext()\u2026nt2)\n            .build()");
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setPackage(loginFragment.b0().getPackageName());
                intent3.setData(Uri.parse("iTanker://tankerReport"));
                intent3.setClass(loginFragment.b0(), MainActivity.class);
                Context requireContext3 = loginFragment.b0();
                ShortcutSpec shortcut3 = new ShortcutSpec();
                shortcut3.context = requireContext3;
                shortcut3.id = "3";
                shortcut3.shortLabel = loginFragment.b0().getString(R.string.report);
                IconCompat b3 = IconCompat.b(loginFragment.b0(), R.drawable.ic_report);
                shortcut3.icon = b3;
                shortcut3.intents = new Intent[]{intent3};
                if (TextUtils.isEmpty(shortcut3.shortLabel)) {
                    throw new IllegalArgumentException("Shortcut must have a non-empty label");
                }
                Intent[] intents3 = shortcut3.intents;
                if (intents3 == null || intents3.length == 0) {
                    throw new IllegalArgumentException("Shortcut must have an intent");
                }
                NullChecks.checkValue(shortcut3, "Builder(requireContext()\u2026nt3)\n            .build()");
                // Shortcuts are pushed in reverse order of creation: report, then vehicle out,
                // then vehicle in.
                ShortcutStore.push(loginFragment.b0(), shortcut3);
                ShortcutStore.push(loginFragment.b0(), shortcut2);
                ShortcutStore.push(loginFragment.b0(), shortcut1);
            }
            // Navigation to home happens whether or not shortcuts were published.
            j_2.e(loginFragment).j(R.id.login_to_home, null, null);
        }
    }
}
