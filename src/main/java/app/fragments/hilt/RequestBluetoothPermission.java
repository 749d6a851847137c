package app.fragments.hilt;

import com.i2i.itanker.fragment.LoginFragment;

import functions.Thunk;
import references.MethodReference;
import results.VoidResult;

/**
 * Deferred call to LoginFragment.requestPermission, passed to the permission-denied dialog.
 */
public final class RequestBluetoothPermission extends MethodReference implements Thunk {
    public RequestBluetoothPermission(Object obj) {
        super(0, obj, LoginFragment.class, "requestPermission", "requestPermission()V", 0);
    }

    @Override
    public Object invoke() {
        LoginFragment loginFragment = (LoginFragment) this.receiver;
        // Asks for Bluetooth scan and connect in one request.
        loginFragment.permissionLauncher.a(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, null);
        return VoidResult.INSTANCE;
    }
}
