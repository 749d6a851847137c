package callbacks;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import io.reactivex.functions.Consumer;

/**
 * The callbacks the fragments hand to their LiveData, their Rx subscriptions and their activity-result
 * launchers. One class serves every screen; the fragment (and binding) it was built with tells the roles apart.
 */
public final class FragmentCallback implements Consumer<Object>, Observer<Object>, ActivityResultCallback<Uri> {

  public final Fragment fragment;

  public final ViewDataBinding binding;

  public FragmentCallback(Fragment fragment) {
    this(null, fragment);
  }

  public FragmentCallback(ViewDataBinding binding, Fragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  /** Rx result: the splash screen's online version check. */
  @Override
  public void accept(Object result) {
    // ROLE splash version check (owner: web API helper)
  }

  /** LiveData value: the message or the list the screen shows. */
  @Override
  public void onChanged(Object value) {
    // ROLE TankerEntryFragment / TankerCreateFragment message (owner: tanker screens helper)
    // ROLE ReprintFragment reprint list (owner: printer helper)
  }

  /** Activity result: the picked logo image. */
  @Override
  public void onActivityResult(Uri uri) {
    // ROLE SetLogoFragment picked image (owner: printer helper)
  }
}
