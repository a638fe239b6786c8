// Stand-in for Minecraft's Screen.
package net.minecraft;

public abstract class class_437 {
	protected class_437(class_2561 title) {
	}

	/**
	 * Draws nothing here, unlike Minecraft's Screen, which renders its drawable widgets.
	 */
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
	}
}
