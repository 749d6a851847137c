package app.fragments.hilt;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Every button press runs action.invoke(). The pressed button index, which, is never read.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int source;
    public final Function0 action;

	public DialogActionListener(Function0 action, int source) {
    	this.source = source;
    	this.action = action;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 0: dialog shown by HomeFragment, otherwise by LoginFragment
		switch (source) {
			case 0:
				this.action.invoke();
				return;
			default:
				this.action.invoke();
				return;
		}
	}
}
