/*
 * Connects once with all lines down, then changes the line states through setLines and waits until
 * the program logs each line name and recolours its pin. Because the log is shared across tests,
 * each test takes a snapshot of the log first and searches only what comes after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.BeforeClass;
import org.junit.Test;

public class LineEventsTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		Device.start(Device.PORT, "");
		Device.connect(Device.PORT);
	}

	@Test
	public void lineChangesLightTheirPins() throws Exception
	{
		TestGUI test = TestRun.test;
		String log = Device.log();
		Device.setLines("DCD CTS DSR RI");
		for (String name : new String[] { "DCD", "CTS", "DSR", "RI" })
		{
			// substring(log.length()) limits the search to new entries, so names logged by earlier
			// tests do not count.
			assertTrue(name, Device.await(() -> Device.log().substring(log.length()).contains(name + "\n")));
		}
		assertEquals(Device.RED, test.getPinLabel().getForeground());
		assertEquals(Device.RED, test.getPinLabel7().getForeground());
		assertEquals(Device.RED, test.getPinLabel5().getForeground());
		assertEquals(Device.RED, test.getPinLabel8().getForeground());
		// The same event must also print OUTPUT_BUFFER_EMPTY on standard output.
		assertTrue(Device.await(() -> Device.out.toString().contains("OUTPUT_BUFFER_EMPTY\n")));
	}

	@Test
	public void aLineThatGoesDownTurnsBlack() throws Exception
	{
		// CTS is raised first so that the black check tests a real drop and not a label that was
		// never red.
		Device.setLines("CTS");
		assertTrue(Device.await(() -> TestRun.test.getPinLabel7().getForeground().equals(Device.RED)));
		Device.setLines("");
		assertTrue(Device.await(() -> TestRun.test.getPinLabel7().getForeground().equals(Color.BLACK)));
	}

	@Test
	public void lineErrorsAreLogged() throws Exception
	{
		String log = Device.log();
		// The error names go through the same file as the lines, and only the log is checked for
		// them.
		Device.setLines("BI OE FE PE");
		for (String name : new String[] { "BI", "OE", "FE", "PE" })
		{
			assertTrue(name, Device.await(() -> Device.log().substring(log.length()).contains(name + "\n")));
		}
	}
}
