// Stand-in for Minecraft's InputUtil.
package net.minecraft;

public class class_3675 {
	public static boolean method_15987(class_1041 window, int key) {
		return window.keysHeld.contains(key);
	}
}
