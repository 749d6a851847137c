package app.fragments.hilt;

import android.content.DialogInterface;

/**
 * Every button press runs action.b(). The pressed button index, which, is never read.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int source;
    public final i8.a_2 action;

	public DialogActionListener(i8.a_2 action, int source) {
    	this.source = source;
    	this.action = action;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 0: dialog shown by HomeFragment, otherwise by LoginFragment
		switch (source) {
			case 0:
				this.action.b();
				return;
			default:
				this.action.b();
				return;
		}
	}
}
