package app.fragments.hilt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.j_2;

import com.i2i.itanker.R;
import com.i2i.itanker.fragment.AdminFragment;
import com.i2i.itanker.fragment.HomeFragment;

import app.bluetooth.PreferenceStore;
import nullcheck.NullChecks;
import shortcuts.ShortcutEntry;
import shortcuts.ShortcutStore;

import java.util.Objects;

/**
 * Dialog click listener for two screens. Kind 0 resets the admin token, and kind 1 logs out from
 * home.
 */
public final class AdminHomeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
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
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                AdminFragment adminFragment = (AdminFragment) this.target;
                int i2 = AdminFragment.DEFAULT_VALUE;
                NullChecks.checkParameter(adminFragment, "this$0");
                // Removes only the token. The other stored preferences stay.
                adminFragment.getViewModel().preferences.removeKey("token");
                Toast.makeText(adminFragment.b0(), "Token Reseted", 0).show();
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                int i3 = HomeFragment.DEFAULT_INDEX;
                NullChecks.checkParameter(homeFragment, "this$0");
                PreferenceStore preferenceStore = homeFragment.getViewModel().preferences;
                // Logout removes the stored user, company and location keys.
                preferenceStore.removeKey("isLogin");
                preferenceStore.removeKey("userCompanyLogo");
                preferenceStore.removeKey("userCompanyName");
                preferenceStore.removeKey("userCompanyId");
                preferenceStore.removeKey("userName");
                preferenceStore.removeKey("isLogin");
                preferenceStore.removeKey("userLocationId");
                preferenceStore.removeKey("userLocationName");
                // Shortcuts only exist from API 25, so their cleanup only runs there.
                if (Build.VERSION.SDK_INT >= 25) {
                    Context applicationContext = homeFragment.b0();
                    if (Build.VERSION.SDK_INT >= 25) {
                        // Removes the dynamic shortcuts published at login.
                        applicationContext.getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
                    }
                    // The local shortcut cache is cleared as well, so it matches the system.
                    ShortcutStore.getCache(applicationContext).clear();
                    for (ShortcutEntry entry : ShortcutStore.getShortcuts(applicationContext)) {
                        Objects.requireNonNull(entry);
                    }
                }
                // Goes back to login after the session data is gone.
                j_2.e(homeFragment).j(R.id.home_to_login, null, null);
                return;
        }
    }
}
