/*
 * A function reference bound to a LoginFragment that, when invoked, launches the fragment's
 * permissionLauncher for the two Bluetooth permissions and returns Unit.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.LoginFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

/**
 * Deferred request of LoginFragment's Bluetooth permissions, for the permission-denied dialog.
 */
public final class RequestBluetoothPermission extends FunctionReferenceImpl implements Function0 {
    public RequestBluetoothPermission(Object fragment) {
        super(0, fragment, LoginFragment.class, "requestPermission", "requestPermission()V", 0);
    }

    @Override
    public Object invoke() {
        LoginFragment loginFragment = (LoginFragment) this.receiver;
        // Both permissions are asked for in one launch, so the result arrives as a single map
        // covering both.
        loginFragment.permissionLauncher.launch(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, null);
        return Unit.INSTANCE;
    }
}
