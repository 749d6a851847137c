/*
 * Wraps HomeFragment's Bluetooth permission request as a bound no-argument Kotlin function object.
 * Code that expects a Function0 can then trigger the request later on that fragment, and each call
 * returns Unit.
 */
package app.fragments.hilt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.i2i.itanker.fragment.HomeFragment;

public final class HomePermissionRequest extends FunctionReferenceImpl implements Function0 {
  public HomePermissionRequest(Object fragment) {
    super(0, fragment, HomeFragment.class, "requestPermission", "requestPermission()V", 0);
  }

  @Override
  public Object invoke() {
    HomeFragment homeFragment = (HomeFragment) this.receiver;
    homeFragment.requestBluetoothPermissions();
    return Unit.INSTANCE;
  }
}
