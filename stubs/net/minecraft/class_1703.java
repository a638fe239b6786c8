// Stand-in for Minecraft's ScreenHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
	public int field_7763;
	public final List<class_1735> field_7761 = new ArrayList<>();

	public class_1735 method_7611(int index) {
		return field_7761.get(index);
	}

	/**
	 * Always a new empty stack here, unlike Minecraft, which returns the stack held on the cursor.
	 */
	public class_1799 method_34255() {
		return new class_1799(0);
	}
}
