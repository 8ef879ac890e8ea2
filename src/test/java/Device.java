/*
 * Starts a socat pseudo-terminal pair, sets the modem lines through the file named by UART_LINES
 * and launches the program through TestRun.main. It also gives tests helpers that click connect,
 * write bytes to the far end, read the program's log and poll for a condition. start must run
 * first, because every other helper reads TestRun.test, and it also sends standard output into
 * out.
 */
import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/*
 * Test helper: the stand-in serial device, a socat pseudo-terminal pair
 * under target/ with stubs/uart.c preloaded into this JVM (see pom.xml),
 * and the program started as main starts it.
 */
public class Device
{
	/**
	 * The program opens PORT, and anything written to DEVICE arrives on it, which is how send
	 * reaches the program.
	 */
	public static final String PORT = new File("target/port").getAbsolutePath();
	public static final String DEVICE = new File("target/device").getAbsolutePath();
	public static final Color RED = new Color(0xd71a1a);
	/**
	 * Collects all printed output after start and is never cleared, so tests search it with
	 * contains.
	 */
	public static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public static void start(String ports, String lines) throws Exception
	{
		setLines(lines);
		// raw and echo=0 pass bytes unchanged and do not echo them back to the writer.
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + PORT, "pty,raw,echo=0,link=" + DEVICE).start();
		// The hook ends socat and waits for it, so the links are removed when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(() ->
		{
			socat.destroy();
			socat.onExit().join();
		}));
		await(() -> new File(PORT).exists() && new File(DEVICE).exists());
		// Only the given ports are scanned; a path that does not exist leaves the combo box with
		// its first entry alone.
		System.setProperty("gnu.io.rxtx.SerialPorts", ports);
		// Autoflush makes each printed line appear in out at once.
		System.setOut(new PrintStream(out, true));
		TestRun.main(new String[0]);
	}

	public static void connect(String item) throws Exception
	{
		// invokeAndWait runs the selection and click on the event dispatch thread and returns
		// after the click handler has finished.
		SwingUtilities.invokeAndWait(() ->
		{
			TestRun.test.getComboBox().setSelectedItem(item);
			TestRun.test.getConnectButton().doClick();
		});
	}

	public static void setLines(String lines) throws IOException
	{
		Path file = Paths.get(System.getenv("UART_LINES"));
		Path next = Paths.get(file + ".new");
		Files.write(next, lines.getBytes());
		// The data goes to a sibling file and is then renamed atomically, so a reader never sees a
		// half-written file.
		Files.move(next, file, StandardCopyOption.ATOMIC_MOVE);
	}

	public static void send(String text) throws IOException
	{
		Files.write(Paths.get(DEVICE), text.getBytes());
	}

	public static String log()
	{
		return TestRun.test.getTextArea().getText();
	}

	/**
	 * Polls up to 100 times, 50 ms apart (about five seconds), then checks once more and returns
	 * that result.
	 */
	public static boolean await(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(50);
		}
		return condition.getAsBoolean();
	}
}
