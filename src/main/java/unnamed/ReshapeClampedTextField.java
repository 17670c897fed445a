/*
 * Clamps the left edge to minX and narrows the width so the right edge stays put.
 */
package unnamed;

import javax.swing.JTextField;

final class ReshapeClampedTextField extends JTextField {
	public int minX;

	public final void reshape(int x, int y, int w, int h) {
		int newX = Math.max(x, this.minX);

		super.reshape(newX, y, w - (newX - x), h);
	}
}
