// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 {
	private final class_1263 inventory = new class_1263() {};

	public class_1263 method_31548() {
		return inventory;
	}
}
