/*
 * Lists the machine's serial ports through the RXTX gnu.io API and fills the GUI combo box with
 * their names. When the user connects, it opens the chosen port and shows its modem control lines
 * on coloured pin labels, appending received bytes to the text area. main builds the GUI, collects
 * the ports and wires the connect button. The button stores the chosen identifier in the static
 * portId just before constructing TestRun, whose constructor opens whatever portId holds. The
 * constructor reads the initial line states, registers the instance as the port's event listener
 * and sets 115200 8N1; serialEvent then updates the GUI on the Swing event thread.
 */
import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;
import gnu.io.UnsupportedCommOperationException;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TooManyListenersException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class TestRun implements Runnable, SerialPortEventListener
{
	/**
	 * Each flag mirrors a line's last known state: it is set from the constructor's initial read
	 * and flipped on every change event, not re-read from the port.
	 */
	private boolean dcd = false, rxd = false, txd = false, dtr = false, ground = false, dsr = false, rts = false,
			cts = false, ri = false;
	private InputStream inputStream;
	private SerialPort serialPort;
	/**
	 * Static hand-off between the connect handler and the constructor, so it must be assigned
	 * before new TestRun() is called.
	 */
	static CommPortIdentifier portId;
	static Enumeration portList;
	Thread readThread;
	public static TestGUI test;

	/**
	 * comNameList starts with one extra first entry, then holds the serial port names in the same
	 * order as comList; entries are matched by name, not by index.
	 */
	public static List<String> comNameList = new ArrayList<String>();
	public static List<CommPortIdentifier> comList = new ArrayList<CommPortIdentifier>();

	public static void main(String[] args)
	{
		test = new TestGUI();
		test.createGUI();
		// The connect handler returns at once when this first entry is selected, so it never
		// reaches a port lookup.
		comNameList.add("Port Seciniz");
		portList = CommPortIdentifier.getPortIdentifiers();
		// Both branches install the same model; when no ports exist it holds only the first entry
		// and a message is appended to the text area.
		if (portList.hasMoreElements())
		{
			while (portList.hasMoreElements())
			{
				portId = (CommPortIdentifier) portList.nextElement();
				// Only serial ports are listed; ports of other types are skipped.
				if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL)
				{
					comNameList.add(portId.getName());
					comList.add(portId);
				}
			}
			test.getComboBox().setModel(new DefaultComboBoxModel(comNameList.toArray()));
		}
		else
		{
			test.getComboBox().setModel(new DefaultComboBoxModel(comNameList.toArray()));
			test.getTextArea().setText(test.getTextArea().getText() + "Eeeee port yok, haci!?");
		}
		test.getConnectButton().addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if (test.getComboBox().getSelectedItem().toString().equals("Port Seciniz"))
					return;
				// The middle panel is added before the port lookup, so it appears even if no
				// listed name matches the selection.
				test.getMiddleContainerPanel().add(test.getMiddlePanel());
				test.getFramePanel().repaint();
				test.getFramePanel().revalidate();
				for (CommPortIdentifier commPortIdentifier : comList)
				{
					if (commPortIdentifier.getName().equals(test.getComboBox().getSelectedItem().toString()))
					{
						portId = commPortIdentifier;
						// The new instance is not stored; its constructor's side effects (listener
						// registration, thread start) do the work.
						new TestRun();
						test.getFrame().pack();
						break;
					}
				}

			}
		});
	}

	public TestRun()
	{
		try
		{
			// Opens with an owner name and a 2000 ms wait. If the port is busy, the catch returns
			// with serialPort still null and nothing registered.
			serialPort = (SerialPort) portId.open("SimpleReadApp", 2000);
			test.getComNamePanel().add(new JLabel(portId.getName()));
			test.getStatusLabel().setText(portId.getName() + " baglandi.");
			// Only six lines are read here. Each asserted line is highlighted and logged, and its
			// flag is set true so later change events toggle from the right starting state. RXD
			// always starts false.
			if (serialPort.isCD())
			{
				test.getPinLabel().setForeground(new Color(0xd71a1a));
				test.getTextArea().setText(test.getTextArea().getText() + "DCD\n");
				setDcd(true);
			}
			if (serialPort.isCTS())
			{
				test.getPinLabel7().setForeground(new Color(0xd71a1a));
				test.getTextArea().setText(test.getTextArea().getText() + "CTS\n");
				setCts(true);
			}
			if (serialPort.isDSR())
			{
				test.getPinLabel5().setForeground(new Color(0xd71a1a));
				test.getTextArea().setText(test.getTextArea().getText() + "DSR\n");
				setDsr(true);
			}
			if (serialPort.isRI())
			{
				test.getPinLabel8().setForeground(new Color(0xd71a1a));
				test.getTextArea().setText(test.getTextArea().getText() + "RI\n");
				setRi(true);
			}
			if (serialPort.isRTS())
			{
				test.getPinLabel6().setForeground(new Color(0xd71a1a));
				test.getTextArea().setText(test.getTextArea().getText() + "RTS\n");
				setRts(true);
			}
			if (serialPort.isDTR())
			{
				test.getPinLabel3().setForeground(new Color(0xd71a1a));
				test.getTextArea().setText(test.getTextArea().getText() + "DTR\n");
				setDtr(true);
			}
		}
		catch (PortInUseException e)
		{
			return;
		}
		try
		{
			inputStream = serialPort.getInputStream();
		}
		catch (IOException e)
		{
			
		}

		try
		{
			// RXTX allows one listener per port; a second registration throws
			// TooManyListenersException, which is swallowed here.
			serialPort.addEventListener(this);
		}
		catch (TooManyListenersException e)
		{
			
		}

		// Events of a kind are delivered only after their notify flag is enabled, so removing a
		// call silences that event type.
		serialPort.notifyOnBreakInterrupt(true);
		serialPort.notifyOnCarrierDetect(true);
		serialPort.notifyOnCTS(true);
		serialPort.notifyOnDataAvailable(true);
		serialPort.notifyOnDSR(true);
		serialPort.notifyOnFramingError(true);
		serialPort.notifyOnOutputEmpty(true);
		serialPort.notifyOnOverrunError(true);
		serialPort.notifyOnParityError(true);
		serialPort.notifyOnRingIndicator(true);
		try
		{
			// 115200 baud, 8 data bits, 1 stop bit, no parity; if the driver rejects this, the
			// exception is ignored and the port keeps its previous settings.
			serialPort.setSerialPortParams(115200, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);
		}
		catch (UnsupportedCommOperationException e)
		{
			
		}

		// The thread only sleeps 20 seconds and exits; serial events are delivered on the
		// library's own thread, not this one.
		readThread = new Thread(this);
		readThread.start();
	}

	public InputStream getInputStream()
	{
		return inputStream;
	}

	public void setInputStream(InputStream inputStream)
	{
		this.inputStream = inputStream;
	}

	public SerialPort getSerialPort()
	{
		return serialPort;
	}

	public void setSerialPort(SerialPort serialPort)
	{
		this.serialPort = serialPort;
	}

	public void serialEvent(SerialPortEvent event)
	{
		// RXTX calls in from its own thread, so the same event is re-posted to the Swing event
		// thread. All GUI and flag updates then run on one thread, and this first call returns at
		// once.
		if (!SwingUtilities.isEventDispatchThread())
		{
			SwingUtilities.invokeLater(() -> serialEvent(event));
			return;
		}
		switch (event.getEventType())
		{
		case SerialPortEvent.BI:
			test.getTextArea().setText(test.getTextArea().getText() + "BI\n");
			break;
		case SerialPortEvent.OE:
			test.getTextArea().setText(test.getTextArea().getText() + "OE\n");
			break;
		case SerialPortEvent.FE:
			test.getTextArea().setText(test.getTextArea().getText() + "FE\n");
			break;
		case SerialPortEvent.PE:
			test.getTextArea().setText(test.getTextArea().getText() + "PE\n");
			break;
		// This case and the CTS, DSR and RI cases flip the stored flag instead of reading the
		// line. For example, if DCD was asserted at connect (dcd true), the next CD event turns
		// the label black and sets dcd false.
		case SerialPortEvent.CD:
			if (!isDcd())
			{
				test.getPinLabel().setForeground(new Color(0xd71a1a));
				setDcd(true);
			}
			else
			{
				test.getPinLabel().setForeground(Color.BLACK);
				setDcd(false);
			}
			test.getTextArea().setText(test.getTextArea().getText() + "DCD\n");
			break;
		case SerialPortEvent.CTS:
			if (!isCts())
			{
				setCts(true);
				test.getPinLabel7().setForeground(new Color(0xd71a1a));
			}
			else
			{
				setCts(false);
				test.getPinLabel7().setForeground(Color.BLACK);
			}
			test.getTextArea().setText(test.getTextArea().getText() + "CTS\n");
			break;
		case SerialPortEvent.DSR:
			if (!isDsr())
			{
				setDsr(true);
				test.getPinLabel5().setForeground(new Color(0xd71a1a));
			}
			else
			{
				setDsr(false);
				test.getPinLabel5().setForeground(Color.BLACK);
			}
			test.getTextArea().setText(test.getTextArea().getText() + "DSR\n");
			break;
		case SerialPortEvent.RI:
			if (!isRi())
			{
				setRi(true);
				test.getPinLabel8().setForeground(new Color(0xd71a1a));
			}
			else
			{
				setRi(false);
				test.getPinLabel8().setForeground(Color.BLACK);
			}
			test.getTextArea().setText(test.getTextArea().getText() + "RI\n");
			break;
		// Only printed to the console; the GUI is untouched.
		case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
			System.out.println("OUTPUT_BUFFER_EMPTY");
			break;
		case SerialPortEvent.DATA_AVAILABLE:
			// Reads until available() reports 0, in chunks of at most 44 bytes: for example, 100
			// pending bytes arrive as 44, 44 and 12. Bytes are decoded with the platform default
			// charset.
			byte[] readBuffer = new byte[44];
			try
			{
				while (inputStream.available() > 0)
				{
					int numBytes = inputStream.read(readBuffer);
					test.getTextArea().setText(test.getTextArea().getText() + new String(readBuffer, 0, numBytes));
					System.out.print(new String(readBuffer, 0, numBytes));
				}
				// The RXD label toggles once per DATA_AVAILABLE event, not once per byte, so it
				// blinks as an activity indicator.
				if (!isRxd())
				{
					setRxd(true);
					test.getPinLabel1().setForeground(new Color(0xd71a1a));
				}
				else
				{
					setRxd(false);
					test.getPinLabel1().setForeground(Color.BLACK);
				}
			}
			catch (IOException e)
			{
				
			}
			break;
		}
	}

	@Override
	public void run()
	{
		try
		{
			Thread.sleep(20000);
		}
		catch (InterruptedException e)
		{
			
		}
	}

	public boolean isDcd()
	{
		return dcd;
	}

	public void setDcd(boolean dcd)
	{
		this.dcd = dcd;
	}

	public boolean isRxd()
	{
		return rxd;
	}

	public void setRxd(boolean rxd)
	{
		this.rxd = rxd;
	}

	public boolean isTxd()
	{
		return txd;
	}

	public void setTxd(boolean txd)
	{
		this.txd = txd;
	}

	public boolean isDtr()
	{
		return dtr;
	}

	public void setDtr(boolean dtr)
	{
		this.dtr = dtr;
	}

	public boolean isGround()
	{
		return ground;
	}

	public void setGround(boolean ground)
	{
		this.ground = ground;
	}

	public boolean isDsr()
	{
		return dsr;
	}

	public void setDsr(boolean dsr)
	{
		this.dsr = dsr;
	}

	public boolean isRts()
	{
		return rts;
	}

	public void setRts(boolean rts)
	{
		this.rts = rts;
	}

	public boolean isCts()
	{
		return cts;
	}

	public void setCts(boolean cts)
	{
		this.cts = cts;
	}

	public boolean isRi()
	{
		return ri;
	}

	public void setRi(boolean ri)
	{
		this.ri = ri;
	}

	/**
	 * Static accessors for the state shared between main, the connect handler and the constructor.
	 */
	public static CommPortIdentifier getPortId()
	{
		return portId;
	}

	public static void setPortId(CommPortIdentifier portId)
	{
		TestRun.portId = portId;
	}

	public static Enumeration getPortList()
	{
		return portList;
	}

	public static void setPortList(Enumeration portList)
	{
		TestRun.portList = portList;
	}

	public Thread getReadThread()
	{
		return readThread;
	}

	public void setReadThread(Thread readThread)
	{
		this.readThread = readThread;
	}

	public static TestGUI getTest()
	{
		return test;
	}

	public static void setTest(TestGUI test)
	{
		TestRun.test = test;
	}
}
