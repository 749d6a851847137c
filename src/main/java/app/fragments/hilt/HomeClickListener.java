/*
 * Handles every home-screen button with one listener class, and the kind given at construction
 * picks the action. The actions are navigation, a sync broadcast, an admin password dialog, or a
 * logout confirmation for any other value. Reprint navigation passes a HomeToReprintArgs carrying
 * the isInReport flag. The password dialog hands the typed text to AdminPasswordListener. The sync
 * branch replaces whatever receiver is held in the static slot ImageLoader.syncReceiver, which
 * other code shares.
 */
package app.fragments.hilt;

import androidx.navigation.fragment.NavHostFragment;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.bluetooth.DismissClickListener;
import app.bluetooth.ImageLoader;
import app.bluetooth.InputSubmitClickListener;
import app.bluetooth.PrefsManager;
import com.i2i.itanker.R;
import com.i2i.itanker.fragment.HomeFragment;
import com.i2i.itanker.receiver.SyncReceiver;

import java.util.Objects;

public final class HomeClickListener implements View.OnClickListener {
  /**
   * 0 and 1 navigate by home_to_tlist and home_to_tinlist. 2 and 3 go to reprint with isInReport
   * true or false. 4 opens the admin password dialog, 5 goes to the report, and 6 syncs. Any other
   * value asks to log out.
   */
  public final int kind;
  public final HomeFragment fragment;

  public HomeClickListener(HomeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    HomeFragment fragment;
    switch (kind) {
      // Any kind not listed, such as 7, lands here. Cancel has a null listener, so it only
      // dismisses the dialog, while the Logout choice is handed to AdminHomeClickListener.
      default:
        fragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity())
            .setTitle("Logout?")
            .setMessage("Are you sure to logout from this device")
            .setPositiveButton("Logout", new AdminHomeClickListener(fragment))
            .setNegativeButton("Cancel", null);
        builder.show();
        return;
      case 5:
        fragment = this.fragment;
        NavHostFragment.findNavController(fragment).navigate(R.id.home_to_report, null, null);
        return;
      case 6:
        fragment = this.fragment;
        Activity syncActivity = fragment.requireActivity();
        // Replaces the registered sync receiver with a new one and triggers it with a broadcast.
        try {
          // Unregistering the previous receiver first keeps at most one SyncReceiver registered
          // through this path. Any exception in this block is printed, and the connectivity check
          // below still runs.
          if (ImageLoader.syncReceiver != null) syncActivity.unregisterReceiver(ImageLoader.syncReceiver);
          ImageLoader.syncReceiver = new SyncReceiver();
          IntentFilter filter = new IntentFilter("com.i2i.itanker.receiver.SyncReceiver");
          // The filter action matches the broadcast sent next, so the new receiver gets the
          // broadcast it was just registered for.
          syncActivity.registerReceiver(ImageLoader.syncReceiver, filter);
          Intent intent = new Intent();
          intent.setAction("com.i2i.itanker.receiver.SyncReceiver");
          syncActivity.sendBroadcast(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
        PrefsManager prefsManager = fragment.networkUtils;
        // The toast is only a notice: the broadcast has already been sent whether or not the
        // device is online.
        if (!prefsManager.isConnected()) {
          Toast.makeText(fragment.requireContext(), "Check your connection", Toast.LENGTH_SHORT).show();
        }
        return;
      case 1:
        fragment = this.fragment;
        // Navigation failures are ignored here, for example when the current destination has no
        // such action.
        try {
          NavHostFragment.findNavController(fragment).navigate(R.id.home_to_tinlist, null, null);
        } catch (Exception e) {
        }
        return;
      case 0:
        fragment = this.fragment;
        NavHostFragment.findNavController(fragment).navigate(R.id.home_to_tlist, null, null);
        return;
      case 2:
        fragment = this.fragment;
        // The Void constructor only builds the directions. Putting the flag in the map makes
        // getArguments emit isInReport=true.
        HomeToReprintArgs inReportArgs = new HomeToReprintArgs(null);
        inReportArgs.arguments.put("isInReport", Boolean.TRUE);
        NavHostFragment.findNavController(fragment).navigate(inReportArgs);
        return;
      case 3:
        fragment = this.fragment;
        HomeToReprintArgs notInReportArgs = new HomeToReprintArgs(null);
        notInReportArgs.arguments.put("isInReport", Boolean.FALSE);
        NavHostFragment.findNavController(fragment).navigate(notInReportArgs);
        return;
      case 4:
        fragment = this.fragment;
        Activity activity = fragment.requireActivity();
        // The listener is created before the dialog so the submit button can pass the entered text
        // to it.
        AdminPasswordListener inputResultListener = new AdminPasswordListener(fragment);
        try {
          AlertDialog.Builder alert = new AlertDialog.Builder(activity);
          LayoutInflater inflater = activity.getLayoutInflater();
          View dialogView = inflater.inflate(R.layout.alert_input, null);
          alert.setView(dialogView);
          alert.setCancelable(true);
          AlertDialog dialog = alert.create();
          TextView txtTitle = dialogView.findViewById(R.id.txtTitle);
          TextView edtText = dialogView.findViewById(R.id.edtText);
          TextView txtBtn = dialogView.findViewById(R.id.btn);
          TextView txtNeg = dialogView.findViewById(R.id.btn_neg);
          txtTitle.setText("Password?");
          edtText.setHint("Enter Admin Password");
          edtText.setText(null);
          // Text class with the password variation masks the typed characters.
          edtText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          txtNeg.setOnClickListener(new DismissClickListener(dialog, 2));
          txtBtn.setOnClickListener(new InputSubmitClickListener(edtText, activity, dialog, inputResultListener));
          // Requested before show, because window features cannot be changed once the dialog is
          // displayed.
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          Window window = dialog.getWindow();
          Objects.requireNonNull(window);
          // A transparent background lets the inflated layout's own shape show instead of the
          // default dialog frame.
          window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          // Showing a dialog for a finishing activity can fail with a bad window token, so in that
          // case the dialog is dropped.
          if (!activity.isFinishing()) {
            dialog.show();
            return;
          }
          return;
        } catch (Exception e) {
          Log.e("exe alert", "" + e.getLocalizedMessage());
          return;
        }
    }
  }
}
