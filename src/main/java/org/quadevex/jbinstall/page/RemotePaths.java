/*
 * Shared base for wizard pages that ask for a remote install directory and the HTTP URL that
 * serves it. The table layout has ten rows; this class fills the header and rows 3 and 5, and
 * leaves rows 7 and 9 to subclasses through addInputLine and getTableLayout. On its first start it
 * prefills the URL from the host in Data. On exit it accepts an empty URL or an http URL, and
 * otherwise shows an error and keeps the wizard on this page.
 */
package org.quadevex.jbinstall.page;

import de.prisavan.wizard.Page;

import info.clearthought.layout.TableLayout;

import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.quadevex.jbinstall.Data;
import org.quadevex.jbinstall.Jbutils;

abstract class RemotePaths extends Page<Data> {

	private JTextField dirField;
	private JTextField dirURLField;
	private TableLayout layout;
	protected boolean first = true;

	protected static final double HGAP = 5;
	protected static final double VGAP = 5;

	RemotePaths() {
		// Rows are a 10-pixel margin, the header at row 1, a 10-pixel gap, then PREFERRED input
		// rows at 3, 5, 7 and 9 with VGAP spacers between them.
		double[][] size = {
				{ HGAP, TableLayout.PREFERRED, HGAP, TableLayout.FILL, HGAP },
				{ 10, TableLayout.PREFERRED, 10, TableLayout.PREFERRED, VGAP,
						TableLayout.PREFERRED, VGAP, TableLayout.PREFERRED,
						VGAP, TableLayout.PREFERRED } };
		setLayout(layout = new TableLayout(size));

		dirField = new JTextField("jboom");
		dirURLField = new JTextField();

		add(new JLabel("<html><font color=\"blue\">" + Jbutils.getString("remoteProgFilesHeader"), SwingConstants.CENTER),
				"1, 1, 3, 1");
		addInputLine("installdir", dirField, 3);
		addInputLine("dirURL", dirURLField, 5);
	}

	/**
	 * Puts the label in column 1 and the field in the stretching column 3 of the given row, e.g.
	 * row 5 gives constraints "1,5" and "3,5".
	 */
	protected void addInputLine(String label, JTextField field, int row) {
		add(Jbutils.createLabel(label, field), "1," + row);
		add(field, "3," + row);
		field.getDocument().addDocumentListener(this);
	}

	public boolean exit() {
		try {
			String urlStr = getDirURL();
			if (urlStr.length() == 0) {
				return true;
			}
			// Text with no known protocol makes the URL constructor throw, and the catch reports
			// it and refuses to leave the page.
			URL url = new URL(urlStr);
			if (url.getProtocol().equals("http")) {
				return true;
			}

			JOptionPane.showMessageDialog(this, Jbutils.getString("wrongprot"),
					Jbutils.getString("error"), JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (Exception ex) {
			Jbutils.showException(ex);
			return false;
		}
	}

	protected String getDir() {
		return dirField.getText().trim();
	}

	protected String getDirURL() {
		return dirURLField.getText().trim();
	}

	protected TableLayout getTableLayout() {
		return layout;
	}

	public boolean isPageComplete() {
		String dirURL = getDirURL().trim();
		if (dirURL.length() == 0) {
			return false;
		}
		return getDir().length() > 0 && dirURL.length() > 0;
	}

	public void start() {
		if (first) {
			dirURLField.setText("http://" + getWizard().getData().host + "/jboom");
			first = false;
		}
	}
}
