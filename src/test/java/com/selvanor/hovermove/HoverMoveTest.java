package com.selvanor.hovermove;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import net.fabricmc.loader.StandInLoader;

import org.junit.Test;

public class HoverMoveTest {
	@Test
	public void hoveredSlotsOfOneSideAreQueuedAndQuickMoved() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The summary is read from System.out, and the finally block restores the stream even if
		// the run throws.
		System.setOut(new PrintStream(printed, true));

		try {
			StandInLoader.main(new String[] {"0", "3", "2", "0", "1"});
		} finally {
			System.setOut(out);
		}

		// In Main's layout, slots 0–2 are the chest's, 3–5 the player's, and slot 2 holds a
		// count-0 stack.
		assertEquals("quick-moved slots [0, 1]", printed.toString().trim());
		BufferedImage frame = ImageIO.read(new File("hovermove.png"));
		assertEquals(0xFF34E96B, frame.getRGB(16, 6));
		assertEquals(0x99000000, frame.getRGB(34, 6));
	}
}
