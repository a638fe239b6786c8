// Stand-in for Minecraft's ClientPlayerInteractionManager: it keeps the clicked slot ids.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_636 {
	public final List<Integer> clickedSlots = new ArrayList<>();

	public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
		clickedSlots.add(slotId);
	}
}
