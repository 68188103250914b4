/*
 * Lets a thread block until the user clicks. getClickedNode or awaitClick set the state and wait
 * on this object's monitor. mouseReleasedLeft, on a release near the last press, sets the state
 * back to IDLE and wakes them with notifyAll.
 */
package app.routing;

import app.graph.Item;

public class ClickSelectMode extends Mode {
	// States that distinguish whether the
	// mouseReleasedLeft() calls should remember
	// the clicked node.
	private static final int RESOLVING = 0;
	private static final int WAITING = 1;
	private static final int IDLE = 2;

	double pressX;
	double pressY;
	Item clickedNode;
	boolean hovering;
	private int state = IDLE; // We start in an IDLE state.

	public void mousePressedLeft(double x, double y) {
		// Save where the mouse was pressed.
		// In the mouseReleasedLeft() we
		// check whether the mouse has moved
		// too far and ignore it if so.
		pressX = x;
		pressY = y;
	}

	/**
	 * True when the release lies less than 2 units from the press. For example, press (10,10) and
	 * release (11,11) are about 1.41 apart and count, while release (12,10) is exactly 2 away and
	 * does not.
	 */
	private boolean isNearPress(double x, double y) {
		double dx = pressX - x;
		double dy = pressY - y;
		double deltaHypotSq = dx * dx + dy * dy;
		return deltaHypotSq <= 0.0 || Math.sqrt(deltaHypotSq) < 2.0;
	}

	private synchronized void resetState() {
		try {
			state = IDLE;
			notifyAll(); // unblock anybody trying to awaitClick() or getClickedNode()
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	public synchronized void mouseReleasedLeft(double x, double y) {
		// Nothing to do unless a thread is blocked in
		// getClickedNode() or awaitClick().
		if (isNearPress(x, y)) {

			switch (state) {

			case WAITING:
				// This is the click that ends the wait. We don't do anything.
				// The goal is to notify the interested thread (if any)
				// that a click occurred.
				resetState();
				break;

			case RESOLVING:
				// A miss overwrites clickedNode with null but leaves the state unchanged, so no
				// waiter is woken.
				clickedNode = view.hitTest(x, y, 1, true).getNode();
				if (clickedNode != null) {
					resetState();
				}
				break;

			}
		}
	}

	public synchronized Item getClickedNode() {
		// Waits until mouseReleasedLeft() fires and saves
		// the clicked node before returning.
		// If a node is clicked the state will transition
		// from RESOLVING back to IDLE.
		// If no node is hit, the state stays RESOLVING
		// and the wait goes on.
		state = RESOLVING;
		// The state is checked again after every wakeup, so the method returns only once it is
		// IDLE. An interrupt ends the wait with null and leaves the thread's interrupt flag set.
		while (state != IDLE) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return clickedNode;
	}

	public synchronized void awaitClick() {
		// Set our state to WAITING, and then wait
		// until it is reset anywhere by any means
		// to IDLE before returning.
		state = WAITING;
		while (state != IDLE) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

}
