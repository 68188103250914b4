/*
 * Adapts a Drawable to Paintable: both paint methods and getBounds pass straight through to the
 * wrapped drawable, so painting and bounds always match it.
 */
package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class PaintableAdapter implements Paintable {
	private final Drawable drawable;

	PaintableAdapter(Drawable drawable) {
		this.drawable = drawable;
	}

	public void paintDrawable(Graphics2D gfx) {
		drawable.paint(gfx);
	}

	@Override
	public void paint(Graphics2D graphics) {
		this.drawable.paint(graphics);
		
	}

	@Override
	public Rectangle getBounds() {
		return drawable.getBounds();
	}
}
