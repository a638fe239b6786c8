// Stand-in for Minecraft's HandledScreen.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
	protected class_1735 field_2787;
	protected final T field_2797;
	protected int field_2776;
	protected int field_2800;

	public class_465(T handler, class_2561 title) {
		super(title);
		this.field_2797 = handler;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
		field_2787 = null;

		for (class_1735 slot : field_2797.field_7761) {
			int x = mouseX - field_2776 - slot.field_7873;
			int y = mouseY - field_2800 - slot.field_7872;

			// The hit test is exactly 16 by 16 pixels here, while Minecraft's HandledScreen allows
			// a pixel of margin on each side and also draws the screen.
			if (x >= 0 && x < 16 && y >= 0 && y < 16) {
				field_2787 = slot;
			}
		}
	}
}
