package app.fragments.hilt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.i2i.itanker.fragment.HomeFragment;

import java.util.Objects;

public final class HomeSettingsIntent extends j8.i_2 implements i8.a_2 {
  public HomeSettingsIntent(Object obj) {
    super(0, obj, HomeFragment.class, "intentToSetting", "intentToSetting()V", 0);
  }

  @Override
  public Object b() {
    HomeFragment homeFragment = (HomeFragment) this.f;
    int i = HomeFragment.DEFAULT_INDEX;
    Objects.requireNonNull(homeFragment);
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    Activity activity = homeFragment.h();
    Uri fromParts = Uri.fromParts("package", activity == null ? null : activity.getPackageName(), null);
    intent.setData(fromParts);
    homeFragment.h0(intent);
    return z7.m_2.a;
  }
}
