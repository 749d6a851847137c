package app.fragments.hilt;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import com.i2i.itanker.R;
import com.i2i.itanker.fragment.TankerEntryFragment;

public final class TankerEntryDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final TankerEntryFragment fragment;

    public TankerEntryDialogListener(TankerEntryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Codes: 0 connects getPrinterManager(), 1 asks for confirmation, 2 records through getPrinterManager() then
        // goes home, 3 only goes home. Any other code records without printing.
        switch (action) {
            case 0:
                try {
                    // A failed connect is printed and not rethrown.
                    fragment.getPrinterManager().connect(fragment.getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // The Yes button passes code 4, which matches no case and so reaches the default
            // branch. No only closes the dialog.
            case 1:
                // Ask before recording the entry without a printed slip
                new AlertDialog.Builder(fragment.getActivity()).setTitle("Print Without Bluetooth Printer?")
                        .setMessage("Are you sure, you want to record this entry without printing slip in bluetooth printer?")
                        .setPositiveButton("Yes", new TankerEntryDialogListener(fragment, 4)).setNegativeButton("No", null).show();
                return;
            case 2:
                fragment.getViewModel().print(fragment.getPrinterManager());
                NavHostFragment.findNavController(fragment)
                               .navigate(R.id.tankerentry_to_home, null, null);
                return;
            case 3:
                NavHostFragment.findNavController(fragment)
                               .navigate(R.id.tankerentry_to_home, null, null);
                return;
            // isEntry chooses between saving the exit and saving a new entry. Either way,
            // navigation then goes home.
            default:
                // Record the entry without printing
                if (!fragment.getViewModel().isEntry) {
                    fragment.getViewModel().saveExit();
                } else {
                    fragment.getViewModel().saveEntry();
                }
                NavHostFragment.findNavController(fragment)
                               .navigate(R.id.tankerentry_to_home, null, null);
                return;
        }
    }
}
