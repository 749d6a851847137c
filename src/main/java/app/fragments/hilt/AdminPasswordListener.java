/*
 * Takes the text typed into an input dialog and compares it with the admin password string
 * resource. On a match it navigates by the home_to_admin action; otherwise it shows a short toast.
 * HomeClickListener connects it to the password dialog through InputSubmitClickListener.
 */
package app.fragments.hilt;

import androidx.navigation.fragment.NavHostFragment;
import android.widget.Toast;

import app.bluetooth.ImageLoader;
import com.i2i.itanker.R;
import com.i2i.itanker.fragment.HomeFragment;

public final class AdminPasswordListener implements ImageLoader.Input.InputResultListener {
  public final HomeFragment fragment;

  public AdminPasswordListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onInput(String text) {
    // The comparison is exact and case-sensitive, and text must not be null because equals is
    // called on it.
    if (text.equals(fragment.getString(R.string.admin_password))) {
      NavHostFragment.findNavController(fragment).navigate(R.id.home_to_admin, null, null);
    } else {
      Toast.makeText(fragment.requireContext(), "Invalid Credential", Toast.LENGTH_SHORT).show();
    }
  }
}
