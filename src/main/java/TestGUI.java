/*
 * Builds a fixed-size Swing window for watching a serial (COM) port: a title, a row with a port
 * combo box, connect button and status text, and a read-only scrolling log with a banner.
 * createGUI creates every component, lays them out with BoxLayout and FlowLayout panels, colours
 * them and shows the frame; every field stays null until it has run. It also builds a nine-pin
 * diagram, with five pins over four labelled in the RS-232 DB9 pin order. The getters and setters
 * only read or replace field references for other code.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultCaret;

public class TestGUI {
	
	/**
	 * Read-only log; any text appended here scrolls into view because of the caret policy set in
	 * createGUI.
	 */
	private JTextArea textArea;
	private JButton connectButton;
	private JLabel dcdLabel, rxdLabel, txdLabel, dtrLabel, groundLabel, dsrLabel,
	rtsLabel, ctsLabel, riLabel, statusLabel, colonLabel, titleLabel, pinLabel,
	pinLabel1, pinLabel2, pinLabel3, pinLabel4, pinLabel5, pinLabel6, pinLabel7, pinLabel8;
	/**
	 * Raw JComboBox that createGUI leaves empty; port names have to be added by other code.
	 */
	private JComboBox comboBox;
	private String[] comArray;
	private JPanel topPanel, bottomPanel, topPinNamesPanel, bottomPinNamesPanel,
	topPinsPanel, bottomPinsPanel, comPanel, middlePanel, middleContainerPanel, framePanel, comNamePanel;
	private JScrollPane scroll;
	private DefaultCaret caret;
	private Font pinLabelFont;
	private Color bgColor;
	private JFrame frame;
	
	/**
	 * Must run before any getter is useful, and like other Swing construction it belongs on the
	 * event dispatch thread, which this method does not enforce. Each call builds a new frame and
	 * replaces every field.
	 */
	public void createGUI() {		
		// Components and Labels
		titleLabel = new JLabel("Example Corp. COM Port Listener");
		colonLabel = new JLabel(":");
		// Initial status text shown after the colon in the port row, before any connection
		// attempt.
		statusLabel = new JLabel("Baglanti yok");
		
		dcdLabel = new JLabel(" DCD ");
		rxdLabel = new JLabel("RXD ");
		txdLabel = new JLabel("TXD ");
		dtrLabel = new JLabel("DTR ");
		groundLabel = new JLabel(" G ");
		
		dsrLabel = new JLabel(" DSR ");
		rtsLabel = new JLabel("RTS ");
		ctsLabel = new JLabel("CTS ");
		riLabel = new JLabel("RI ");
		
		// Each pin is drawn as a large bold letter "o"; five for the top row and four for the
		// bottom, matching the five and four name labels.
		pinLabel = new JLabel("o");
		pinLabel1 = new JLabel("o");
		pinLabel2 = new JLabel("o");
		pinLabel3 = new JLabel("o");
		pinLabel4 = new JLabel("o");
		
		pinLabel5 = new JLabel("o");
		pinLabel6 = new JLabel("o");
		pinLabel7 = new JLabel("o");
		pinLabel8 = new JLabel("o");
		
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setVerticalAlignment(SwingConstants.CENTER);
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 14));
		
		// One Font instance shared by all nine pin labels, so replacing pinLabelFont later does
		// not restyle them.
		pinLabelFont = new Font("Dialog", Font.BOLD, 28);
		pinLabel.setFont(pinLabelFont);
		pinLabel1.setFont(pinLabelFont);
		pinLabel2.setFont(pinLabelFont);
		pinLabel3.setFont(pinLabelFont);
		pinLabel4.setFont(pinLabelFont);
		pinLabel5.setFont(pinLabelFont);
		pinLabel6.setFont(pinLabelFont);
		pinLabel7.setFont(pinLabelFont);
		pinLabel8.setFont(pinLabelFont);
		
		comboBox = new JComboBox();	
		connectButton = new JButton("Baglan");
		
		textArea = new JTextArea("");
		// Rows and columns set the text area's preferred size, which pack() and the scroll pane
		// use to size the log; 10 rows by 50 columns.
		textArea.setRows(10);
		textArea.setColumns(50);
		// Builds the banner by rereading and rewriting the whole text each time, so these three
		// lines must stay in this order: dash rule, centred heading, dash rule.
		textArea.setText(textArea.getText() + "--------------------------------------------------------" + "---------------------------------------------------------------------------------\n");
		textArea.setText(textArea.getText() + "\t\t                          EXAMPLE CORP.\n");
		textArea.setText(textArea.getText() + "--------------------------------------------------------" + "---------------------------------------------------------------------------------\n");

		textArea.setEditable(false);
		textArea.setBackground(new Color(252,255,198));

		scroll = new JScrollPane(textArea);
		scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// The cast holds because a JTextArea's default caret is a DefaultCaret; installing another
		// caret type beforehand would make it throw ClassCastException.
		caret = (DefaultCaret) textArea.getCaret();
		// ALWAYS_UPDATE moves the caret to the end on every document change, even from a non-EDT
		// thread, so the scroll pane follows new log lines.
		caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		scroll.setAutoscrolls(true);
		
		// Panels
		topPanel = new JPanel();
		topPanel.add(titleLabel);
				
		comNamePanel = new JPanel();
		topPinNamesPanel = new JPanel();
		
		// Default FlowLayout keeps combo box, button, colon and status on one centred row in the
		// order added.
		comPanel = new JPanel();
		comPanel.add(comboBox);
		comPanel.add(connectButton);
		comPanel.add(colonLabel);
		comPanel.add(statusLabel);

		topPinNamesPanel.add(dcdLabel);
		topPinNamesPanel.add(rxdLabel);
		topPinNamesPanel.add(txdLabel);
		topPinNamesPanel.add(dtrLabel);
		topPinNamesPanel.add(groundLabel);

		topPinsPanel = new JPanel();
		// LINE_AXIS packs the pins with no gap, so 8-pixel rigid areas are inserted between
		// neighbours; five pins give four spacers.
		topPinsPanel.setLayout(new BoxLayout(topPinsPanel, BoxLayout.LINE_AXIS));
		topPinsPanel.add(pinLabel);
		topPinsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		topPinsPanel.add(pinLabel1);
		topPinsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		topPinsPanel.add(pinLabel2);
		topPinsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		topPinsPanel.add(pinLabel3);
		topPinsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		topPinsPanel.add(pinLabel4);	

		bottomPinsPanel = new JPanel();
		// Same spacing as the top row; four pins give three spacers, leaving this row narrower
		// than the top one.
		bottomPinsPanel.setLayout(new BoxLayout(bottomPinsPanel, BoxLayout.LINE_AXIS));
		bottomPinsPanel.add(pinLabel5);
		bottomPinsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		bottomPinsPanel.add(pinLabel6);
		bottomPinsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		bottomPinsPanel.add(pinLabel7);
		bottomPinsPanel.add(Box.createRigidArea(new Dimension(8, 0)));
		bottomPinsPanel.add(pinLabel8);	

		bottomPinNamesPanel = new JPanel();
		bottomPinNamesPanel.add(dsrLabel);
		bottomPinNamesPanel.add(rtsLabel);
		bottomPinNamesPanel.add(ctsLabel);
		bottomPinNamesPanel.add(riLabel);
		
		middlePanel = new JPanel();
		// PAGE_AXIS stacks, top to bottom: the empty name panel, top names, top pins, bottom pins,
		// bottom names.
		middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.PAGE_AXIS));
		middlePanel.add(comNamePanel);
		middlePanel.add(topPinNamesPanel);
		middlePanel.add(topPinsPanel);
		middlePanel.add(bottomPinsPanel);
		middlePanel.add(bottomPinNamesPanel);
		
		// Created empty; it only adds a background-coloured block between the port row and the
		// log.
		middleContainerPanel = new JPanel();
		
		bottomPanel = new JPanel();
		bottomPanel.add(scroll);

		// Update colors
		bgColor = new Color(248,250,216);
		topPanel.setBackground(bgColor);
		comPanel.setBackground(bgColor);
		// Only the pin diagram gets a border, and it keeps the default background because bgColor
		// is not applied to it.
		middlePanel.setBorder(BorderFactory.createLineBorder(Color.black));
		middleContainerPanel.setBackground(bgColor);
		bottomPanel.setBackground(bgColor);
		
		// Main Window
		frame = new JFrame("Example Corp. COM Port Listener");
		// The cast relies on the frame's default content pane being a JPanel.
		framePanel = (JPanel)frame.getContentPane();
		// JFrame.setLayout forwards to the content pane, and BoxLayout must be built with that
		// same container; passing the frame itself would make layout fail with a "BoxLayout can't
		// be shared" error.
		frame.setLayout(new BoxLayout(framePanel, BoxLayout.PAGE_AXIS));
		// Rigid areas give fixed vertical gaps of 5, 20, 10 and 20 pixels between the stacked
		// panels.
		framePanel.add(Box.createRigidArea(new Dimension(0,5)));
		framePanel.add(topPanel);	
		framePanel.add(Box.createRigidArea(new Dimension(0,20)));
		framePanel.add(comPanel);
		framePanel.add(middleContainerPanel);
		framePanel.add(Box.createRigidArea(new Dimension(0,10)));
		framePanel.add(bottomPanel);
		framePanel.add(Box.createRigidArea(new Dimension(0,20)));
		framePanel.setBackground(bgColor);
		// Closing the window ends the whole JVM, not just this frame.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		// pack() must come before setLocationRelativeTo, since centring uses the frame's current
		// size; with resizing disabled, this packed size is final.
		frame.pack();
		// A null argument centres the window on the screen.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
	
	/**
	 * Returns null if createGUI has not been called.
	 */
	public JPanel getTopPanel() {
		return topPanel;
	}

	/**
	 * Swaps only the field; the frame keeps showing the panel added in createGUI, so replacing
	 * components after it runs does not change the window.
	 */
	public void setTopPanel(JPanel topPanel) {
		this.topPanel = topPanel;
	}

	public JLabel getTitleLabel() {
		return titleLabel;
	}

	public void setTitleLabel(JLabel titleLabel) {
		this.titleLabel = titleLabel;
	}

	public JPanel getMiddlePanel() {
		return middlePanel;
	}
	
	public JPanel getComNamePanel() {
		return comNamePanel;
	}

	public void setComNamePanel(JPanel comNamePanel) {
		this.comNamePanel = comNamePanel;
	}

	public void setMiddlePanel(JPanel middlePanel) {
		this.middlePanel = middlePanel;
	}

	public JPanel getMiddleContainerPanel() {
		return middleContainerPanel;
	}

	public void setMiddleContainerPanel(JPanel middleContainerPanel) {
		this.middleContainerPanel = middleContainerPanel;
	}

	public JPanel getComPanel() {
		return comPanel;
	}

	public void setComPanel(JPanel comPanel) {
		this.comPanel = comPanel;
	}

	/**
	 * Other code can fill this combo box with port names; it is empty after createGUI.
	 */
	public JComboBox getComboBox() {
		return comboBox;
	}

	public void setComboBox(JComboBox comboBox) {
		this.comboBox = comboBox;
	}

	/**
	 * Holds whatever array was last set; createGUI neither reads nor fills it.
	 */
	public String[] getComArray() {
		return comArray;
	}

	public void setComArray(String[] comArray) {
		this.comArray = comArray;
	}

	/**
	 * Returned so listeners can be attached; createGUI registers none.
	 */
	public JButton getConnectButton() {
		return connectButton;
	}

	public void setConnectButton(JButton connectButton) {
		this.connectButton = connectButton;
	}

	/**
	 * Status text can be changed through this label with setText.
	 */
	public JLabel getStatusLabel() {
		return statusLabel;
	}

	public void setStatusLabel(JLabel statusLabel) {
		this.statusLabel = statusLabel;
	}

	public JLabel getColonLabel() {
		return colonLabel;
	}

	public void setColonLabel(JLabel colonLabel) {
		this.colonLabel = colonLabel;
	}

	public JPanel getTopPinNamesPanel() {
		return topPinNamesPanel;
	}

	public void setTopPinNamesPanel(JPanel topPinNamesPanel) {
		this.topPinNamesPanel = topPinNamesPanel;
	}

	public JLabel getDcdLabel() {
		return dcdLabel;
	}

	public void setDcdLabel(JLabel dcdLabel) {
		this.dcdLabel = dcdLabel;
	}

	public JLabel getRxdLabel() {
		return rxdLabel;
	}

	public void setRxdLabel(JLabel rxdLabel) {
		this.rxdLabel = rxdLabel;
	}

	public JLabel getTxdLabel() {
		return txdLabel;
	}

	public void setTxdLabel(JLabel txdLabel) {
		this.txdLabel = txdLabel;
	}

	public JLabel getDtrLabel() {
		return dtrLabel;
	}

	public void setDtrLabel(JLabel dtrLabel) {
		this.dtrLabel = dtrLabel;
	}

	public JLabel getGroundLabel() {
		return groundLabel;
	}

	public void setGroundLabel(JLabel groundLabel) {
		this.groundLabel = groundLabel;
	}

	public JPanel getTopPinsPanel() {
		return topPinsPanel;
	}

	public void setTopPinsPanel(JPanel topPinsPanel) {
		this.topPinsPanel = topPinsPanel;
	}

	/**
	 * pinLabel through pinLabel4 form the top row left to right, under DCD, RXD, TXD, DTR and G.
	 */
	public JLabel getPinLabel() {
		return pinLabel;
	}

	public void setPinLabel(JLabel pinLabel) {
		this.pinLabel = pinLabel;
	}

	public JLabel getPinLabel1() {
		return pinLabel1;
	}

	public void setPinLabel1(JLabel pinLabel1) {
		this.pinLabel1 = pinLabel1;
	}

	public JLabel getPinLabel2() {
		return pinLabel2;
	}

	public void setPinLabel2(JLabel pinLabel2) {
		this.pinLabel2 = pinLabel2;
	}

	public JLabel getPinLabel3() {
		return pinLabel3;
	}

	public void setPinLabel3(JLabel pinLabel3) {
		this.pinLabel3 = pinLabel3;
	}

	public JLabel getPinLabel4() {
		return pinLabel4;
	}

	public void setPinLabel4(JLabel pinLabel4) {
		this.pinLabel4 = pinLabel4;
	}

	public Font getPinLabelFont() {
		return pinLabelFont;
	}

	public void setPinLabelFont(Font pinLabelFont) {
		this.pinLabelFont = pinLabelFont;
	}

	public JPanel getBottomPinsPanel() {
		return bottomPinsPanel;
	}

	public void setBottomPinsPanel(JPanel bottomPinsPanel) {
		this.bottomPinsPanel = bottomPinsPanel;
	}

	/**
	 * pinLabel5 through pinLabel8 form the bottom row left to right, under DSR, RTS, CTS and RI.
	 */
	public JLabel getPinLabel5() {
		return pinLabel5;
	}

	public void setPinLabel5(JLabel pinLabel5) {
		this.pinLabel5 = pinLabel5;
	}

	public JLabel getPinLabel6() {
		return pinLabel6;
	}

	public void setPinLabel6(JLabel pinLabel6) {
		this.pinLabel6 = pinLabel6;
	}

	public JLabel getPinLabel7() {
		return pinLabel7;
	}

	public void setPinLabel7(JLabel pinLabel7) {
		this.pinLabel7 = pinLabel7;
	}

	public JLabel getPinLabel8() {
		return pinLabel8;
	}

	public void setPinLabel8(JLabel pinLabel8) {
		this.pinLabel8 = pinLabel8;
	}

	public JPanel getBottomPinNamesPanel() {
		return bottomPinNamesPanel;
	}

	public void setBottomPinNamesPanel(JPanel bottomPinNamesPanel) {
		this.bottomPinNamesPanel = bottomPinNamesPanel;
	}

	public JLabel getDsrLabel() {
		return dsrLabel;
	}

	public void setDsrLabel(JLabel dsrLabel) {
		this.dsrLabel = dsrLabel;
	}

	public JLabel getRtsLabel() {
		return rtsLabel;
	}

	public void setRtsLabel(JLabel rtsLabel) {
		this.rtsLabel = rtsLabel;
	}

	public JLabel getCtsLabel() {
		return ctsLabel;
	}

	public void setCtsLabel(JLabel ctsLabel) {
		this.ctsLabel = ctsLabel;
	}

	public JLabel getRiLabel() {
		return riLabel;
	}

	public void setRiLabel(JLabel riLabel) {
		this.riLabel = riLabel;
	}

	public JPanel getBottomPanel() {
		return bottomPanel;
	}

	public void setBottomPanel(JPanel bottomPanel) {
		this.bottomPanel = bottomPanel;
	}

	/**
	 * Appending to this text area is how output reaches the log; it stays read-only to the user.
	 */
	public JTextArea getTextArea() {
		return textArea;
	}

	/**
	 * A replacement is not placed in the scroll pane and gets neither the caret policy nor the
	 * banner.
	 */
	public void setTextArea(JTextArea textArea) {
		this.textArea = textArea;
	}

	public JScrollPane getScroll() {
		return scroll;
	}

	public void setScroll(JScrollPane scroll) {
		this.scroll = scroll;
	}

	/**
	 * Returns the caret whose ALWAYS_UPDATE policy gives auto-scrolling.
	 */
	public DefaultCaret getCaret() {
		return caret;
	}

	public void setCaret(DefaultCaret caret) {
		this.caret = caret;
	}

	/**
	 * Null until createGUI runs; afterwards the frame is already packed and visible.
	 */
	public JFrame getFrame() {
		return frame;
	}

	public void setFrame(JFrame frame) {
		this.frame = frame;
	}

	public JPanel getFramePanel() {
		return framePanel;
	}

	public void setFramePanel(JPanel framePanel) {
		this.framePanel = framePanel;
	}

	/**
	 * Changing this later does not recolour panels that createGUI already painted with the old
	 * value.
	 */
	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}
}
