/*
 * A named set of the handlers an obstacle works with, filled by ConfigRegistry.register.
 */
package app.routing;

class Configuration {

    /**
     * The name Obstacle.refresh reports to its property listeners; fixed at construction.
     */
    final String name;

    /**
     * Each handler starts null until set, and a configuration holds at most one handler of each
     * type.
     */
    PortHandler portHandler;
    LabelHandler labelHandler;
    SizeHandler sizeHandler;
    ShapePainter shapePainter;
    InsetsProvider insetsProvider;
    PathCalculator pathCalculator;
    PathPainter pathPainter;
    HotSpotHandler hotSpotHandler;
    ArrowHandler arrowHandler;
    SelectionPainter selectionPainter;
    BendHandler bendHandler;
    IntersectionHandler intersectionHandler;
    BoundsProvider boundsProvider;
    /**
     * Told through configurationApplied when ConfigRegistry.apply gives an obstacle this
     * configuration.
     */
    ConfigListener listener;
    Callback callback;
    ClipHandler clipHandler;

    Configuration(String name) {
        this.name = name;
    }
}
