/*
 * The path of a Breakpoint between its left and right tracks; a null track given here stands for
 * the breakpoint's own.
 */
package app.routing;

class BreakpointPath extends RoutePath {

    final double ratio;
    final double key;
    private final Track left;
    private final Track right;

    BreakpointPath(Breakpoint breakpoint, double ratio, Track left, boolean closed, double key, Track right) {
        super(closed);
        this.ratio = ratio;
        this.key = key;
        this.left = left != null ? left : Breakpoint.getLeft(breakpoint);
        this.right = right != null ? right : Breakpoint.getRight(breakpoint);
    }

    Track getLeft() {
        return left;
    }

    Track getRight() {
        return right;
    }
}
