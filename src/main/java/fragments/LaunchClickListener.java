package fragments;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.binding.SetLogoBindingBase;

import com.i2i.itanker.fragment.SetLogoFragment;

/**
 * The set-logo gallery button: opens the image picker; the picked image comes back to the
 * launcher's callback (FragmentCallback).
 */
public final class LaunchClickListener implements View.OnClickListener {
    public final ActivityResultLauncher<String> launcher;

    public LaunchClickListener(SetLogoFragment fragment, ActivityResultLauncher<String> launcher, SetLogoBindingBase binding) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        // Returns at once; the chosen image arrives later in the callback the launcher was
        // registered with.
        launcher.launch("image/*");
    }
}
