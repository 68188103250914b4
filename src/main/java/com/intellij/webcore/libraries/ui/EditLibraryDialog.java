/*
 * A dialog that lists a library's files. Its Add button runs addFiles(), which lets the user choose
 * files in a JFileChooser and puts each chosen file into the list.
 */
package com.intellij.webcore.libraries.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JScrollPane;

import com.intellij.ui.AnActionButton;
import com.intellij.ui.AnActionButtonRunnable;

public class EditLibraryDialog extends JDialog {

	final DefaultListModel files = new DefaultListModel();
	final JFileChooser chooser = new JFileChooser();
	final AnActionButton addButton = new AnActionButton("Add", new AddFilesRunnable(this));

	public EditLibraryDialog(Frame owner, String name) {
		super(owner, name);
		chooser.setMultiSelectionEnabled(true);
		getContentPane().add(new JScrollPane(new JList(files)), BorderLayout.CENTER);
		getContentPane().add(addButton, BorderLayout.SOUTH);
		setSize(300, 240);
	}

	void addFiles() {
		if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			File[] chosen = chooser.getSelectedFiles();
			for(int i = 0; i < chosen.length; i++) {
				files.addElement(chosen[i]);
			}
		}
	}

	/**
	 * Forwards each action-button press to the owning EditLibraryDialog, whichever button fired it.
	 */
	static class AddFilesRunnable implements AnActionButtonRunnable {
		final EditLibraryDialog dialog;

		AddFilesRunnable(EditLibraryDialog dialog) {
			this.dialog=dialog;
		}

		@Override
		public void run(AnActionButton button) {
			// Every press calls addFiles once on the dialog captured at construction.
			this.dialog.addFiles();
		}
	}
}
