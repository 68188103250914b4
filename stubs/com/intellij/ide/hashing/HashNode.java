/*
 * Stand-in for the IntelliJ platform's hash helper. It mixes its arguments into a long; it
 * reproduces no real key derivation, so no hidden string is recovered through it.
 */
package com.intellij.ide.hashing;

public class HashNode {

	private final long state;

	private HashNode(long state) {
		this.state = state;
	}

	public static HashNode of(long a, long b, HashNode parent) {
		long seed = parent == null ? 0L : parent.state;
		return new HashNode(mix(seed ^ a) * 31 + mix(b));
	}

	public static HashNode combine(long a, long b, HashNode parent) {
		return of(a, b, parent);
	}

	public long derive(long value) {
		return mix(state ^ value);
	}

	public long hash(long value) {
		return derive(value);
	}

	private static long mix(long z) {
		z = (z ^ (z >>> 33)) * 0xff51afd7ed558ccdL;
		z = (z ^ (z >>> 33)) * 0xc4ceb9fe1a85ec53L;
		return z ^ (z >>> 33);
	}
}
