/*
 * The content part of a RealizerConfig, looked up by this type in RealizerRegistry.
 */
package q.i.q;

public interface qB {
}
