package app.fragments.hilt;

import android.os.Build;
import android.view.View;

import app.bluetooth.StorageHelper;
import com.i2i.itanker.fragment.LoginFragment;
import com.i2i.itanker.fragment.TankerCreateFragment;

public final class FragmentClickListener implements View.OnClickListener {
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
  public final void onClick(View it) {
    switch (kind) {
      case 0:
        LoginFragment loginFragment = (LoginFragment) fragment;
        int i = LoginFragment.DEFAULT_VALUE;
        if (Build.VERSION.SDK_INT < 31) {
          if (!StorageHelper.instance.ensureStorageAccess(loginFragment.a0())) {
            loginFragment.getViewModel().message.j("Storage Permission Required");
            return;
          }
          loginFragment.getViewModel().login();
        } else if ((b0.a_2.a(loginFragment.b0(), "android.permission.BLUETOOTH_SCAN") == 0 && b0.a_2.a(loginFragment.b0(), "android.permission.BLUETOOTH_CONNECT") == 0 ? 1 : 0) == 0) {
          // From API 31 on, Bluetooth scan and connect need runtime permissions.
          loginFragment.permissionLauncher.a(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, null);
          return;
        } else {
          if (!StorageHelper.instance.ensureStorageAccess(loginFragment.a0())) {
            loginFragment.getViewModel().message.j("Storage Permission Required");
            return;
          }
          loginFragment.getViewModel().login();
        }
        return;
      default:
        TankerCreateFragment createFragment = (TankerCreateFragment) fragment;
        int i2 = TankerCreateFragment.DEFAULT_FLAG;
        androidx.activity.j_2.e(createFragment).m();
        return;
    }
  }
}
