/*
 * Handles the positive button of two confirmation dialogs, with the constructor overload choosing
 * which. The AdminFragment overload sets kind 0, which removes the stored "token" key and shows a
 * toast. The HomeFragment overload sets kind 1, which logs out: it removes the user's keys from
 * the PreferenceStore, clears the dynamic launcher shortcuts on API 25 and above, and navigates to
 * the login screen. onClick casts target back according to kind, so each kind must stay paired
 * with its fragment type.
 */
package app.fragments.hilt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.i2i.itanker.R;
import com.i2i.itanker.fragment.AdminFragment;
import com.i2i.itanker.fragment.HomeFragment;

import app.bluetooth.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;

public final class AdminHomeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Held as Object; the casts in onClick are valid only because each constructor sets kind to
     * match the fragment type it stores.
     */
    public final Object target;

    public AdminHomeClickListener(AdminFragment adminFragment) {
        this.kind = 0;
        this.target = adminFragment;
    }

    public AdminHomeClickListener(HomeFragment homeFragment) {
        this.kind = 1;
        this.target = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                AdminFragment adminFragment = (AdminFragment) this.target;
                Intrinsics.checkNotNullParameter(adminFragment, "this$0");
                adminFragment.getViewModel().session.removeKey("token");
                Toast.makeText(adminFragment.requireContext(), "Token Reseted", Toast.LENGTH_SHORT).show();
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                PreferenceStore preferenceStore = homeFragment.getViewModel().session;
                preferenceStore.removeKey("isLogin");
                preferenceStore.removeKey("userCompanyLogo");
                preferenceStore.removeKey("userCompanyName");
                preferenceStore.removeKey("userCompanyId");
                preferenceStore.removeKey("userName");
                preferenceStore.removeKey("isLogin");
                preferenceStore.removeKey("userLocationId");
                preferenceStore.removeKey("userLocationName");
                // ShortcutManager exists from API 25, the same level at which LoginResultHandler
                // pushes its three shortcuts, so logout removes the shortcuts that login added.
                if (Build.VERSION.SDK_INT >= 25) {
                    Context context = homeFragment.requireContext();
                    if (Build.VERSION.SDK_INT >= 25) {
                        context.getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
                    }
                }
                // Navigation runs after every key is removed, so the login screen starts with the
                // session already cleared.
                NavHostFragment.findNavController(homeFragment).navigate(R.id.home_to_login, null, null);
                return;
        }
    }
}
