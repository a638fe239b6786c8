// Stand-in for Minecraft's DrawContext: it paints on an image.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_332 {
	public final BufferedImage image;

	public class_332(int width, int height) {
		this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		for (int x = x1; x < x2; x++) {
			for (int y = y1; y < y2; y++) {
				image.setRGB(x, y, color);
			}
		}
	}
}
