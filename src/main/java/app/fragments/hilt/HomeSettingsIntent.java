/*
 * A bound no-argument function that opens the system app-details settings screen for the host app
 * from a HomeFragment. It returns Unit like any Kotlin Function0.
 */
package app.fragments.hilt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.i2i.itanker.fragment.HomeFragment;

import java.util.Objects;

public final class HomeSettingsIntent extends FunctionReferenceImpl implements Function0 {
  public HomeSettingsIntent(Object fragment) {
    super(0, fragment, HomeFragment.class, "intentToSetting", "intentToSetting()V", 0);
  }

  @Override
  public Object invoke() {
    HomeFragment homeFragment = (HomeFragment) this.receiver;
    Objects.requireNonNull(homeFragment);
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    Activity activity = homeFragment.getActivity();
    // The URI names the activity's package, in the form package:<package name>. If the fragment is
    // detached, getActivity returns null and the URI gets a null part.
    Uri uri = Uri.fromParts("package", activity == null ? null : activity.getPackageName(), null);
    intent.setData(uri);
    // Starting an activity from a fragment needs it attached to a host, so this must run while the
    // fragment is added.
    homeFragment.startActivity(intent);
    return Unit.INSTANCE;
  }
}
