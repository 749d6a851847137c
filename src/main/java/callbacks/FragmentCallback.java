/*
 * One callback object per fragment that answers three sources: Rx results through accept, LiveData
 * values through onChanged, and picked content URIs through onActivityResult. Each method first
 * checks the fragment's concrete type, so a call for an unmatched fragment does nothing. The casts
 * rely on the caller's pairing: a String value for the entry and create screens, a List of Reprint
 * with a ReprintListBinding for the reprint screen, and a SetLogoBindingBase binding for the logo
 * screen.
 */
package callbacks;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;
import androidx.activity.result.ActivityResultCallback;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.ReprintListBinding;
import app.binding.SetLogoBindingBase;
import app.ui.click.ReprintListAdapter;
import com.i2i.itanker.fragment.ReprintFragment;
import com.i2i.itanker.fragment.SetLogoFragment;
import com.i2i.itanker.fragment.SplashFragment;
import com.i2i.itanker.fragment.TankerCreateFragment;
import com.i2i.itanker.fragment.TankerEntryFragment;
import com.i2i.itanker.model.Reprint;
import observers.ErrorConsumers;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The callbacks the fragments hand to their LiveData, their Rx subscriptions and their activity-result
 * launchers. One class serves every screen; the fragment (and binding) it was built with tells the roles apart.
 */
public final class FragmentCallback implements Consumer<Object>, Observer<Object>, ActivityResultCallback<Uri> {

  public final Fragment fragment;

  /**
   * Null when built with the one-argument constructor; only the reprint and logo roles read it.
   */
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
    if (fragment instanceof SplashFragment) {
      // appversion.json: {"versionCode": int, "forceUpdate": boolean}, kept for Home's update prompt.
      try {
        // The body is read in full once; getInt throws when versionCode is absent, before anything
        // is written, while an absent forceUpdate is written as false because optBoolean falls
        // back to it.
        JSONObject version = new JSONObject(((ResponseBody) result).string());
        ((SplashFragment) fragment).getSession().writeInt("onlineVersionCode", version.getInt("versionCode"));
        ((SplashFragment) fragment).getSession().writeBoolean("forceUpdate", version.optBoolean("forceUpdate"));
      } catch (IOException | JSONException e) {
        // Read and parse errors are passed to the error consumer instead of being thrown out of
        // the subscription.
        ErrorConsumers.VERSION_CHECK.accept(e);
      }
    }
  }

  /** LiveData value: the message or the list the screen shows. */
  @Override
  public void onChanged(Object value) {
    if (fragment instanceof TankerEntryFragment || fragment instanceof TankerCreateFragment) {
      // requireContext throws if the fragment is no longer attached when the message arrives.
      Toast.makeText(fragment.requireContext(), (String) value, Toast.LENGTH_SHORT).show();
    }
    // A whole new adapter for every list, so each change rebuilds all reprint rows.
    if (fragment instanceof ReprintFragment) {
      ((ReprintListBinding) binding).reprintList.setAdapter(new ReprintListAdapter((ReprintFragment) fragment, (List<Reprint>) value));
    }
  }

  /** Activity result: the picked logo image. */
  @Override
  public void onActivityResult(Uri uri) {
    // A null uri means the picker closed without a choice, and nothing changes.
    if (fragment instanceof SetLogoFragment && uri != null) {
      // The picker gives a content URI; the logo code reads a file path, so the image is copied to one.
      Context context = fragment.requireContext();
      // Always the same file name in the cache directory, so each pick overwrites the previous
      // copy.
      File file = new File(context.getCacheDir(), "selected_logo");
      // try-with-resources closes both streams even when reading or writing fails.
      try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
        byte[] buffer = new byte[8192];
        // Copies 8192 bytes at a time until read returns -1 at end of stream; a read of 0 bytes
        // also ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
          out.write(buffer, 0, n);
        }
      } catch (IOException e) {
        Log.e("logo", "image copy failed", e);
        // On a failed copy the view model and the preview keep their previous values.
        return;
      }
      ((SetLogoFragment) fragment).getViewModel().selectedLogoUri.set(Uri.fromFile(file));
      ((SetLogoBindingBase) binding).selectedImage.setImageURI(uri);
    }
  }
}
