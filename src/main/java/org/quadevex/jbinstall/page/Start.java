/*
 * First wizard page, with three pairs of radio buttons: program or applet, remote or local, and
 * simple or expert. Every click writes the current choices into the shared Data and rechecks the
 * page status, and later pages read modus, location, expert and config from there. getNext maps
 * the first two pairs to one of four pages. On its first start it checks the running Java
 * specification version and can end the application if the user declines to continue on an old
 * one.
 */
package org.quadevex.jbinstall.page;

import de.prisavan.wizard.Page;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import org.quadevex.jbinstall.Data;
import org.quadevex.jbinstall.Jbutils;

public class Start extends Page<Data> implements ActionListener {

	private ButtonGroup progApplGroup = new ButtonGroup();
	private ButtonGroup localRemoteGroup = new ButtonGroup();
	private ButtonGroup expertGroup = new ButtonGroup();
	private JRadioButton progButton;
	private JRadioButton remoteButton;
	private JRadioButton simpleButton;
	private boolean versionTested;

	public Start() {
		double[][] size = { { TableLayout.FILL, TableLayout.PREFERRED, 10,
				TableLayout.PREFERRED, TableLayout.FILL },
				{ 10, TableLayout.PREFERRED, 30, TableLayout.PREFERRED, 10,
						TableLayout.PREFERRED, 10, TableLayout.PREFERRED } };
		setLayout(new TableLayout(size));
		add(new JLabel("<html><font color=\"blue\">" + Jbutils.getString("location"), SwingConstants.CENTER), "1, 1, 3, 1");
		// Only simple is preselected; the first two groups start empty, and isPageComplete blocks
		// the page until both have a choice.
		add(progButton = createRadioButton("program", progApplGroup), "1, 3");
		add(createRadioButton("applet", progApplGroup), "3, 3");
		add(remoteButton = createRadioButton("remote", localRemoteGroup),
				"1, 5");
		add(createRadioButton("local", localRemoteGroup), "3, 5");
		add(simpleButton = createRadioButton("simple", expertGroup), "1, 7");
		add(createRadioButton("expert", expertGroup), "3, 7");
		simpleButton.setSelected(true);
	}

	public boolean isPageComplete() {
		return progApplGroup.getSelection() != null
				&& localRemoteGroup.getSelection() != null;
	}

	private JRadioButton createRadioButton(String label, ButtonGroup group) {
		JRadioButton button = new JRadioButton();
		Jbutils.nameButton(button, label);
		button.addActionListener(this);
		group.add(button);
		return button;
	}

	public String getHelpName() {
		return "Start";
	}

	public String getNext() {
		if (progButton.isSelected()) {
			return remoteButton.isSelected() ? "org.quadevex.jbinstall.page.RemoteProgram"
					: "org.quadevex.jbinstall.page.LocalProgram";
		} else {
			return remoteButton.isSelected() ? "org.quadevex.jbinstall.page.RemoteApplet"
					: "org.quadevex.jbinstall.page.LocalApplet";
		}
	}

	public void start() {
		String spec = System.getProperty("java.specification.version");
		// Spec "1.5" has '5' at index 2 and triggers the dialog, while "1.8" and "11" (no "1."
		// prefix) pass. Only a Yes answer continues; No or closing the dialog disposes the wizard
		// and exits.
		if (!versionTested) {
			// warn about Java versions older than 1.6
			if (spec.startsWith("1.") && spec.length() > 2 && spec.charAt(2) < '6'
					&& JOptionPane.showConfirmDialog(this, Jbutils.getString("javaversion", spec),
							Jbutils.getString("warning"), JOptionPane.YES_NO_OPTION,
							JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
				getWizard().dispose();
				System.exit(0);
			}
			versionTested = true;
		}
	}

	public void actionPerformed(ActionEvent e) {
		Data data = getWizard().getData();
		// Each value comes from the one stored button of its pair, so modus reads APPLET until
		// program is chosen.
		data.modus = progButton.isSelected() ? Data.Modus.PROGRAM : Data.Modus.APPLET;
		data.location = remoteButton.isSelected() ? Data.Location.REMOTE
				: Data.Location.LOCAL;
		data.expert = !simpleButton.isSelected();
		// Choosing simple forces the standard config; choosing expert leaves config unchanged.
		if (simpleButton.isSelected()) {
			data.config = Data.Config.STD;
		}
		checkStatus();
	}
}
