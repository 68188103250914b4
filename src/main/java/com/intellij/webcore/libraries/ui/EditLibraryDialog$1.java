/*
 * Forwards each action-button press to the owning EditLibraryDialog, whichever button fired it.
 */
package com.intellij.webcore.libraries.ui;

import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;

class EditLibraryDialog$1 implements AnActionButtonRunnable {
	final /* synthetic */ EditLibraryDialog this$0;

	EditLibraryDialog$1(EditLibraryDialog this$0) {
		this.this$0=this$0;
	}

	@Override
	public void run(AnActionButton button) {
		// Every press calls W once on the dialog captured at construction.
		this.this$0.W();
	}
}
