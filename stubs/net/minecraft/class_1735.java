// Stand-in for Minecraft's Slot.
package net.minecraft;

public class class_1735 {
	public final class_1263 field_7871;
	public final int field_7874;
	public final int field_7873;
	public final int field_7872;
	/**
	 * The stack is fixed at construction here, while Minecraft's slot reads it from its inventory.
	 */
	private final class_1799 stack;

	public class_1735(class_1263 inventory, int id, int x, int y, class_1799 stack) {
		this.field_7871 = inventory;
		this.stack = stack;
		this.field_7874 = id;
		this.field_7873 = x;
		this.field_7872 = y;
	}

	public boolean method_7681() {
		return !stack.method_7960();
	}

	public boolean method_7674(class_1657 player) {
		return true;
	}
}
