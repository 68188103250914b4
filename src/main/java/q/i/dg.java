/*
 * One part of a RealizerConfig, looked up by this type in RealizerRegistry.
 */
package q.i;

public interface dg {
}
