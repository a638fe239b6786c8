/*
 * Reports whether the H key is held in the window from method_22683, giving false when the client
 * or that handle is null.
 */
package com.selvanor.hovermove;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public final class HoverMoveClient implements ClientModInitializer {
	/**
	 * Each queued slot waits this long, 220 ms, before it is moved.
	 */
	public static final long MOVE_INTERVAL_NANOS = 220_000_000L;

	@Override
	public void onInitializeClient() {
	}

	public static boolean isHoldKeyDown(class_310 client) {
		return client != null
				&& client.method_22683() != null
				&& class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_H);
	}
}
