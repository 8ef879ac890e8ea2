/*
 * Starts the program with only the pseudo-terminal scanned and checks the combo box holds "Port
 * Seciniz" followed by that port.
 */
import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;

import org.junit.Test;

public class StartTest
{
	@Test
	public void listsThePorts() throws Exception
	{
		Device.start(Device.PORT, "");
		JComboBox comboBox = TestRun.test.getComboBox();
		assertEquals(2, comboBox.getItemCount());
		assertEquals("Port Seciniz", comboBox.getItemAt(0));
		assertEquals(Device.PORT, comboBox.getItemAt(1));
	}
}
