/*
 * Stand-in for the IntelliJ platform's action button: a plain Swing button that runs its
 * AnActionButtonRunnable with itself each time it is pressed.
 */
package com.intellij.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class AnActionButton extends JButton implements ActionListener {

	private final AnActionButtonRunnable runnable;

	public AnActionButton(String text, AnActionButtonRunnable runnable) {
		super(text);
		this.runnable = runnable;
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		runnable.run(this);
	}
}
