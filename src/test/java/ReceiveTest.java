/*
 * Writes text to the far end of the pseudo-terminal and checks that the program logs and prints
 * it, and that it toggles the RXD pin label on the event dispatch thread. It also checks that data
 * longer than the read buffer arrives whole and is not mixed with what follows.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReceiveTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Device.start(Device.PORT, "");
		Device.connect(Device.PORT);
	}

	@Test
	public void receivedBytesAreLoggedAndPrinted() throws Exception
	{
		// The test treats getPinLabel1 as the RXD pin.
		JLabel rxd = TestRun.test.getPinLabel1();
		Color before = rxd.getForeground();
		Device.send("Merhaba dunya\n");
		// the RXD toggle comes last, after the log and standard output
		assertTrue(Device.await(() -> !before.equals(rxd.getForeground())));
		assertTrue(Device.log().endsWith("Merhaba dunya\n"));
		assertTrue(Device.out.toString().contains("Merhaba dunya\n"));
	}

	@Test
	public void theRxdPinChangesOnTheEventDispatchThread() throws Exception
	{
		List<Boolean> onEdt = new CopyOnWriteArrayList<Boolean>();
		// Records whether each foreground change ran on the event dispatch thread;
		// CopyOnWriteArrayList is used because the list is written there and read by await on the
		// test thread.
		TestRun.test.getPinLabel1().addPropertyChangeListener("foreground", e -> onEdt.add(SwingUtilities.isEventDispatchThread()));
		Device.send("x\n");
		assertTrue(Device.await(() -> !onEdt.isEmpty()));
		assertFalse(onEdt.contains(false));
	}

	@Test
	public void dataLongerThanTheBufferComesOutWhole() throws Exception
	{
		// Sixty-seven characters including the newline.
		String line = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-end\n";
		Device.send(line);
		assertTrue(Device.await(() -> Device.log().endsWith(line)));
		// The log must end with the long line directly followed by "kisa", so nothing left over
		// from the long write may come between them.
		Device.send("kisa\n");
		assertTrue(Device.await(() -> Device.log().endsWith(line + "kisa\n") && Device.out.toString().contains("kisa\n")));
		String out = Device.out.toString();
		assertTrue(out.contains(line));
		// Unfilled buffer bytes printed as text would show up as NUL characters.
		assertFalse(out.contains("\0"));
	}
}
