/*
 * A figure that draws itself and tells the bounds of what it draws.
 */
package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

interface Drawable {

    void paint(Graphics2D g);

    Rectangle getBounds();
}
