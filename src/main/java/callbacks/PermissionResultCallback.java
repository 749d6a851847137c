/*
 * Receives the permission-to-granted map of Home's multi-permission request and, if any permission
 * was refused, shows Home's permission-denied dialog with one of two follow-up actions.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import app.fragments.hilt.HomePermissionRequest;
import app.fragments.hilt.HomeSettingsIntent;

import com.i2i.itanker.fragment.HomeFragment;

import java.util.Map;

/**
 * Result of Home's Bluetooth permission request. When one is denied, the "Permission Denied!" dialog
 * asks again if Android still may ask, else it opens the app's settings.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final HomeFragment fragment;

    public PermissionResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // A map with every value true, or an empty map, ends here with no dialog.
        if (!result.containsValue(Boolean.FALSE)) {
            return;
        }
        // Only BLUETOOTH_SCAN's rationale flag decides: true means the system may still show the
        // prompt, so the dialog asks again; false, as after a permanent denial, sends the user to
        // settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.BLUETOOTH_SCAN")) {
            fragment.showPermissionDeniedDialog(new HomePermissionRequest(fragment));
        } else {
            fragment.showPermissionDeniedDialog(new HomeSettingsIntent(fragment));
        }
    }
}
