import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Its own class, so that RXTX scans in a JVM of its own.
public class StartWithoutPortTest
{
	@Test
	public void noPortGivesTheNote() throws Exception
	{
		// No port is created at target/none, so the scan finds nothing and only the first combo
		// entry remains.
		Device.start("target/none", "");
		assertEquals(1, TestRun.test.getComboBox().getItemCount());
		assertTrue(Device.log().endsWith("Eeeee port yok, haci!?"));
	}
}
