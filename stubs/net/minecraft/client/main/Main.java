// Stand-in for Minecraft's client main: a chest screen, H held, the mouse over the given slot ids.
package net.minecraft.client.main;

import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_636;

import org.lwjgl.glfw.GLFW;

public final class Main {
	/**
	 * Builds one fixed screen and returns, instead of parsing launch options and running the game
	 * loop as Minecraft's Main does.
	 */
	public static void main(String[] args) throws Exception {
		class_310 client = class_310.method_1551();
		client.field_1724 = new class_1657();
		client.field_1761 = new class_636();
		client.method_22683().keysHeld.add(GLFW.GLFW_KEY_H);

		class_1703 handler = new class_1703();
		class_1263 chest = new class_1263() {};

		for (int id = 0; id < 6; id++) {
			class_1263 inventory = id < 3 ? chest : client.field_1724.method_31548();
			class_1799 stack = new class_1799(id % 3 == 2 ? 0 : 1);
			handler.field_7761.add(new class_1735(inventory, id, 8 + id % 3 * 18, 8 + id / 3 * 18, stack));
		}

		class_465<class_1703> screen = new class_465<>(handler, null);
		class_332 frame = new class_332(72, 72);

		for (String arg : args) {
			class_1735 slot = handler.method_7611(Integer.parseInt(arg));
			frame = new class_332(72, 72);
			screen.method_25394(frame, slot.field_7873 + 8, slot.field_7872 + 8, 0.0F);
		}

		ImageIO.write(frame.image, "png", new File("hovermove.png"));

		long end = System.nanoTime() + args.length * 300_000_000L;

		while (System.nanoTime() < end) {
			screen.method_25394(new class_332(72, 72), -1, -1, 0.0F);
			Thread.sleep(5);
		}

		System.out.println("quick-moved slots " + client.field_1761.clickedSlots);
	}
}
