/*
 * Drives the dialog's Add button with a one-shot timer that selects a temp file and approves the
 * chooser 300 ms later. doClick runs on the event thread, and the chooser is answered while it
 * waits. Afterwards the dialog's file list must hold exactly that file.
 */
package com.intellij.webcore.libraries.ui;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

/* The Add button adds the files approved in the chooser. */
public class EditLibraryDialogTest {

    @Test
    public void addPutsTheChosenFileInTheList() throws Exception {
        final File file = File.createTempFile("lib", ".js");
        file.deleteOnExit();
        final EditLibraryDialog dialog = new EditLibraryDialog(null, "lib");
        Timer approve = new Timer(300, e -> {
            dialog.chooser.setSelectedFiles(new File[] {file});
            dialog.chooser.approveSelection();
        });
        approve.setRepeats(false);
        approve.start();
        SwingUtilities.invokeAndWait(() -> dialog.addButton.doClick());
        dialog.dispose();
        assertEquals(1, dialog.files.size());
        assertEquals(file, dialog.files.get(0));
    }
}
