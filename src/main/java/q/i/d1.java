/*
 * The part of a RealizerConfig that configures the realizer when the configuration is set.
 */
package q.i;

import app.routing.ClassCache;

public interface d1 {

    void configure(ClassCache realizer);
}
