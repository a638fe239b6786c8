/*
 * While H is held, each rendered frame adds the slot under field_2787 to a first-in first-out
 * queue, once per slot. The head of the queue is timed for MOVE_INTERVAL_NANOS and then sent as a
 * method_2906 click. Each pending slot gets a ring of dots that fills as its timer runs. The first
 * queued slot fixes the side, player inventory or not, and slots on the other side are ignored. If
 * any check in hovermove$canHoverMove fails, all queue, side and timer state held in the instance
 * fields is cleared.
 */
package com.selvanor.hovermove.mixin.client;

import com.selvanor.hovermove.HoverMoveClient;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class HandledScreenMixin<T extends class_1703> extends class_437 {
	/**
	 * At progress 0.5, method_15386 receives 14.0, which sets how many of the 28 dots use the
	 * ready color.
	 */
	@Unique
	private static final int HOVERMOVE_SEGMENTS = 28;

	@Unique
	private static final int HOVERMOVE_PENDING_COLOR = 0x99000000;

	@Unique
	private static final int HOVERMOVE_READY_COLOR = 0xFF34E96B;

	@Shadow
	@Nullable
	protected class_1735 field_2787;

	@Shadow
	@Final
	protected T field_2797;

	@Shadow
	protected int field_2776;

	@Shadow
	protected int field_2800;

	@Unique
	@Nullable
	private Boolean hovermove$sourceIsPlayerInventory;

	@Unique
	private final ArrayDeque<Integer> hovermove$queuedSlots = new ArrayDeque<>();

	/**
	 * Holds every id queued since the last reset, so a slot hovered again after it was moved is
	 * not queued a second time.
	 */
	@Unique
	private final Set<Integer> hovermove$seenSlots = new HashSet<>();

	@Unique
	private int hovermove$activeSlotId = -1;

	@Unique
	private long hovermove$activeStartedAt;

	protected HandledScreenMixin(class_2561 title) {
		super(title);
	}

	/**
	 * Progress is only checked when this tail hook runs, so a move happens on the first frame at
	 * or after the interval.
	 */
	@Inject(method = "method_25394", at = @At("TAIL"))
	private void hovermove$render(class_332 context, int mouseX, int mouseY, float deltaTicks, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		long now = System.nanoTime();

		if (!hovermove$canHoverMove(client)) {
			// Clearing here also clears the chosen side, so releasing H lets the next hold start
			// from either side.
			hovermove$reset();
			return;
		}

		hovermove$queueFocusedSlot(client, this.field_2787);

		if (hovermove$activeSlotId == -1) {
			// Only one slot is timed at a time; a slot queued this frame can start right away with
			// progress 0.
			hovermove$startNextQueuedSlot(now);
		}

		hovermove$drawTimers(context, client, now);

		// The slot is checked again because it may have emptied or changed since it was queued;
		// either way the active id is cleared so the next frame starts the next queued slot.
		if (hovermove$getActiveProgress(now) >= 1.0F) {
			class_1735 activeSlot = hovermove$getSlot(hovermove$activeSlotId);

			if (hovermove$canQueueSlot(client, activeSlot)) {
				hovermove$quickMove(client, activeSlot);
			}

			hovermove$activeSlotId = -1;
			hovermove$activeStartedAt = 0L;
		}
	}

	@Unique
	private boolean hovermove$canHoverMove(class_310 client) {
		return client.field_1724 != null
				&& client.field_1761 != null
				&& HoverMoveClient.isHoldKeyDown(client)
				&& !(this.field_2797 instanceof class_1723)
				&& this.field_2797.method_34255().method_7960();
	}

	@Unique
	private void hovermove$queueFocusedSlot(class_310 client, @Nullable class_1735 slot) {
		// The short-circuit in hovermove$canQueueSlot rejects a null slot before field_7874 is
		// read here.
		if (!hovermove$canQueueSlot(client, slot) || hovermove$seenSlots.contains(slot.field_7874)) {
			return;
		}

		boolean playerInventorySlot = hovermove$isPlayerInventorySlot(client, slot);

		// The first queued slot fixes which side (player inventory or container) is being moved from
		if (this.hovermove$sourceIsPlayerInventory == null) {
			this.hovermove$sourceIsPlayerInventory = playerInventorySlot;
		} else if (this.hovermove$sourceIsPlayerInventory != playerInventorySlot) {
			return;
		}

		hovermove$seenSlots.add(slot.field_7874);
		hovermove$queuedSlots.add(slot.field_7874);
	}

	@Unique
	private boolean hovermove$canQueueSlot(class_310 client, @Nullable class_1735 slot) {
		return slot != null
				&& client.field_1724 != null
				&& slot.method_7681()
				&& slot.method_7674(client.field_1724)
				&& (this.hovermove$sourceIsPlayerInventory == null
						|| this.hovermove$sourceIsPlayerInventory == hovermove$isPlayerInventorySlot(client, slot));
	}

	@Unique
	private boolean hovermove$isPlayerInventorySlot(class_310 client, class_1735 slot) {
		return client.field_1724 != null && slot.field_7871 == client.field_1724.method_31548();
	}

	@Unique
	private void hovermove$startNextQueuedSlot(long now) {
		while (!hovermove$queuedSlots.isEmpty() && hovermove$activeSlotId == -1) {
			hovermove$activeSlotId = hovermove$queuedSlots.removeFirst();
			hovermove$activeStartedAt = now;
		}
	}

	@Unique
	@Nullable
	private class_1735 hovermove$getSlot(int slotId) {
		// An id outside field_7761 yields null, which hovermove$canQueueSlot then rejects.
		if (slotId < 0 || slotId >= this.field_2797.field_7761.size()) {
			return null;
		}

		return this.field_2797.method_7611(slotId);
	}

	@Unique
	private void hovermove$quickMove(class_310 client, class_1735 slot) {
		class_1657 player = client.field_1724;

		if (player == null || client.field_1761 == null) {
			return;
		}

		// Sends a button 0 click with class_1713.field_7794 for this slot id in the menu
		// field_7763.
		client.field_1761.method_2906(this.field_2797.field_7763, slot.field_7874, 0, class_1713.field_7794, player);
	}

	@Unique
	private void hovermove$drawTimers(class_332 context, class_310 client, long now) {
		if (hovermove$activeSlotId != -1) {
			class_1735 activeSlot = hovermove$getSlot(hovermove$activeSlotId);

			if (hovermove$canQueueSlot(client, activeSlot)) {
				hovermove$drawTimer(context, activeSlot, hovermove$getActiveProgress(now));
			}
		}

		for (int slotId : hovermove$queuedSlots) {
			class_1735 queuedSlot = hovermove$getSlot(slotId);

			if (hovermove$canQueueSlot(client, queuedSlot)) {
				hovermove$drawTimer(context, queuedSlot, 0.0F);
			}
		}
	}

	@Unique
	private float hovermove$getActiveProgress(long now) {
		if (hovermove$activeSlotId == -1) {
			return 0.0F;
		}

		// For example, 110 ms after the start this gives 110/220 = 0.5, and any time past 220 ms
		// is clamped to 1.
		return class_3532.method_15363(
				(float) (now - hovermove$activeStartedAt) / HoverMoveClient.MOVE_INTERVAL_NANOS,
				0.0F,
				1.0F
		);
	}

	// Draws a ring of dots around the slot, starting at the top and filling clockwise with progress
	@Unique
	private void hovermove$drawTimer(class_332 context, class_1735 slot, float progress) {
		int centerX = this.field_2776 + slot.field_7873 + 8;
		int centerY = this.field_2800 + slot.field_7872 + 8;
		// Progress 0 yields no ready dots, so queued slots show an empty ring.
		int completedSegments = class_3532.method_15386(progress * HOVERMOVE_SEGMENTS);

		for (int i = 0; i < HOVERMOVE_SEGMENTS; i++) {
			double angle = -Math.PI / 2.0D + Math.PI * 2.0D * i / HOVERMOVE_SEGMENTS;
			// At i = 7 the angle is 0, which puts the dot 10 pixels to the right of center.
			int dotX = centerX + class_3532.method_15357(Math.cos(angle) * 10.0D);
			int dotY = centerY + class_3532.method_15357(Math.sin(angle) * 10.0D);
			int color = i < completedSegments ? HOVERMOVE_READY_COLOR : HOVERMOVE_PENDING_COLOR;

			// Each dot is a 3 by 3 square that runs from one pixel before the point to one past
			// it.
			context.method_25294(dotX - 1, dotY - 1, dotX + 2, dotY + 2, color);
		}
	}

	@Unique
	private void hovermove$reset() {
		this.hovermove$sourceIsPlayerInventory = null;
		this.hovermove$queuedSlots.clear();
		this.hovermove$seenSlots.clear();
		this.hovermove$activeSlotId = -1;
		this.hovermove$activeStartedAt = 0L;
	}
}
