// Stand-in for Minecraft's Window: the keys held.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {
	public final Set<Integer> keysHeld = new HashSet<>();
}
