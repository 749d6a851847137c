/*
 * One click handler serves two screens, and the constructor used decides the branch. On the login
 * screen it checks Bluetooth and storage permissions before calling the view model's login. On the
 * tanker create screen it navigates up. The kind field, fixed at construction, also tells onClick
 * which type to cast the stored fragment to.
 */
package app.fragments.hilt;

import androidx.navigation.fragment.NavHostFragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.bluetooth.StorageHelper;
import com.i2i.itanker.fragment.LoginFragment;
import com.i2i.itanker.fragment.TankerCreateFragment;

public final class FragmentClickListener implements View.OnClickListener {
  /**
   * 0 means a LoginFragment and 1 means a TankerCreateFragment. Only the constructors set it, so
   * the casts in onClick always match the stored object.
   */
  public final int kind;
  public final Object fragment;

  public FragmentClickListener(LoginFragment fragment) {
    this.kind = 0;
    this.fragment = fragment;
  }

  public FragmentClickListener(TankerCreateFragment fragment) {
    this.kind = 1;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        LoginFragment loginFragment = (LoginFragment) fragment;
        // Below API 31 no Bluetooth runtime permission is checked, and only storage access gates
        // the login.
        if (Build.VERSION.SDK_INT < 31) {
          if (!StorageHelper.ensureStorageAccess(loginFragment.requireActivity())) {
            loginFragment.getViewModel().errorMessage.postValue("Storage Permission Required");
            return;
          }
          loginFragment.getViewModel().login();
        } else if (!(ContextCompat.checkSelfPermission(loginFragment.requireContext(), "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(loginFragment.requireContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)) {
          // From API 31 on, Bluetooth scan and connect need runtime permissions.
          loginFragment.permissionLauncher.launch(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, null);
          // The click ends after the permission request, so login does not run on this tap.
          return;
        } else {
          // With both Bluetooth permissions granted, the same storage check as below API 31 must
          // pass. If it fails, an error message is posted to the view model and login is not
          // called.
          if (!StorageHelper.ensureStorageAccess(loginFragment.requireActivity())) {
            loginFragment.getViewModel().errorMessage.postValue("Storage Permission Required");
            return;
          }
          loginFragment.getViewModel().login();
        }
        return;
      default:
        TankerCreateFragment createFragment = (TankerCreateFragment) fragment;
        NavHostFragment.findNavController(createFragment).navigateUp();
        return;
    }
  }
}
