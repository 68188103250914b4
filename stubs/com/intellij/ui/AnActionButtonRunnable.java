/*
 * Stand-in for the IntelliJ platform's action-button callback: what an AnActionButton runs when it
 * is pressed.
 */
package com.intellij.ui;

public interface AnActionButtonRunnable {
	void run(AnActionButton button);
}
