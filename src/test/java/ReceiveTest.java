import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JLabel;

import org.junit.AfterClass;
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

	@AfterClass
	public static void stop() throws Exception
	{
		Device.stop();
	}

	@Test
	public void receivedBytesAreLoggedAndPrinted() throws Exception
	{
		JLabel rxd = TestRun.test.getPinLabel1();
		Color before = rxd.getForeground();
		Device.send("Merhaba dunya\n");
		assertTrue(Device.await(() -> Device.log().endsWith("Merhaba dunya\n")));
		assertTrue(Device.out.toString().contains("Merhaba dunya\n"));
		assertNotEquals(before, rxd.getForeground());
	}

	@Test
	public void dataLongerThanTheBufferComesOutWhole() throws Exception
	{
		String line = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-end\n";
		Device.send(line);
		assertTrue(Device.await(() -> Device.log().endsWith(line)));
		Device.send("kisa\n");
		assertTrue(Device.await(() -> Device.log().endsWith(line + "kisa\n")));
		String out = Device.out.toString();
		assertTrue(out.contains(line));
		assertTrue(out.contains("kisa\n"));
		assertFalse(out.contains("\0"));
	}
}
