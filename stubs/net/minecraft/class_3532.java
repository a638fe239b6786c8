// Stand-in for Minecraft's MathHelper.
package net.minecraft;

public class class_3532 {
	public static float method_15363(float value, float min, float max) {
		return Math.min(Math.max(value, min), max);
	}

	public static int method_15386(float value) {
		return (int) Math.ceil(value);
	}

	public static int method_15357(double value) {
		return (int) Math.floor(value);
	}
}
