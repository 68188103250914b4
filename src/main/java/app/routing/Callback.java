/*
 * Single-method interface that receives one Segment per call.
 */
package app.routing;

public interface Callback {

	void accept(Segment s);
}
