package app.fragments.hilt;

import com.i2i.itanker.fragment.HomeFragment;

public final class HomePermissionRequest extends j8.i_2 implements i8.a_2 {
  public HomePermissionRequest(Object obj) {
    super(0, obj, HomeFragment.class, "requestPermission", "requestPermission()V", 0);
  }

  @Override
  public Object b() {
    HomeFragment homeFragment = (HomeFragment) this.f;
    int i = HomeFragment.DEFAULT_INDEX;
    homeFragment.requestPermission();
    return z7.m_2.a;
  }
}
