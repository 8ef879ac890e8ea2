/*
 * Drives the program's connect action against the pseudo-terminal port and checks the window it
 * leaves: the status text, the middle panel, the listed port name, which pin labels turn red and
 * which line names are logged. A single class-wide setup starts the device, so all tests share one
 * program window and see the state earlier connects left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConnectTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		// Only DSR and CTS are raised, so the assertions below expect pin labels 5 and 7 red and
		// the unnumbered pin label not red.
		Device.start(Device.PORT, "DSR CTS");
	}

	@Test
	public void connectLightsTheLinesThatAreUp() throws Exception
	{
		Device.connect(Device.PORT);
		TestGUI test = TestRun.test;
		assertEquals(Device.PORT + " baglandi.", test.getStatusLabel().getText());
		assertEquals(test.getMiddlePanel().getParent(), test.getMiddleContainerPanel());
		Component name = test.getComNamePanel().getComponent(0);
		assertEquals(Device.PORT, ((JLabel) name).getText());
		assertEquals(Device.RED, test.getPinLabel5().getForeground());
		assertEquals(Device.RED, test.getPinLabel7().getForeground());
		assertNotEquals(Device.RED, test.getPinLabel().getForeground());
		// CTS is logged before DSR although the setup string names DSR first, so the order comes
		// from the program.
		assertTrue(Device.log().endsWith("CTS\nDSR\n"));
	}

	@Test
	public void baglanAgainOnTheOpenPortKeepsItsConnection() throws Exception
	{
		Device.connect(Device.PORT);
		// A second connect on the already open port must leave the status as it was and must not
		// add a second name label.
		Device.connect(Device.PORT);
		assertEquals(Device.PORT + " baglandi.", TestRun.test.getStatusLabel().getText());
		assertEquals(1, TestRun.test.getComNamePanel().getComponentCount());
	}

	@Test
	public void portSecinizLeavesTheWindowAsItWas() throws Exception
	{
		TestGUI test = TestRun.test;
		String log = Device.log();
		String status = test.getStatusLabel().getText();
		int panels = test.getMiddleContainerPanel().getComponentCount();
		// "Port Seciniz" is the combo box's first entry, and connecting with it must change
		// neither the log, the status nor the panel count.
		Device.connect("Port Seciniz");
		assertEquals(log, Device.log());
		assertEquals(status, test.getStatusLabel().getText());
		assertEquals(panels, test.getMiddleContainerPanel().getComponentCount());
	}
}
