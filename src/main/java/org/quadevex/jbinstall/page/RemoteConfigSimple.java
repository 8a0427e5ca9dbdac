/*
 * Wizard page that chooses between a local configuration and a remote one, using two radio buttons
 * in one ButtonGroup with local preselected. On exit, the remote choice sets config to REMOTE and
 * copies the program's connection settings into the conf* fields, so the configuration uses the
 * same host and login as the program. Otherwise config becomes STD and the conf* fields are left
 * untouched.
 */
package org.quadevex.jbinstall.page;

import de.prisavan.wizard.Page;

import info.clearthought.layout.TableLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import org.quadevex.jbinstall.Data;
import org.quadevex.jbinstall.Jbutils;

public class RemoteConfigSimple extends Page<Data> {

	static final int HGAP = 5;
	static final int VGAP = 5;

	private JRadioButton localButton;
	private JRadioButton remoteButton;
	private ButtonGroup group;

	public RemoteConfigSimple() {
		// Columns are 5-pixel gaps around two 0.5 columns, each taking half the remaining width.
		// Rows are a 10-pixel margin, the header, 10 pixels, the button row and a 5-pixel bottom
		// gap.
		double[][] size = { { HGAP, 0.5, HGAP, 0.5, HGAP },
				{ 10, TableLayout.PREFERRED, 10, TableLayout.PREFERRED,
						VGAP } };
		setLayout(new TableLayout(size));

		group = new ButtonGroup();
		localButton = createRadioButton("local");
		localButton.setSelected(true);
		remoteButton = createRadioButton("remote");

		add(new JLabel("<html><font color=\"blue\">" + Jbutils.getString("confHeader"), SwingConstants.CENTER), "1, 1, 3, 1");
		add(localButton, "1, 3, c, c");
		add(remoteButton, "3, 3, c, c");
	}

	public boolean exit() {
		Data data = getWizard().getData();
		if (remoteButton.isSelected()) {
			data.config = Data.Config.REMOTE;
			data.confProtocol = data.protocol;
			data.confHost = data.host;
			data.confUser = data.user;
			data.confPassword = data.password;
			data.confPath = data.path;
			data.confAuth = data.auth;
			data.confKey = data.key;
			// The config file goes inside the install directory, e.g. installDir "/opt/jboom"
			// gives "/opt/jboom/jboomrc.xml".
			data.confPath = data.installDir + "/jboomrc.xml";
		} else {
			data.config = Data.Config.STD;
		}
		return true;
	}

	private JRadioButton createRadioButton(String label) {
		JRadioButton button = new JRadioButton();
		Jbutils.nameButton(button, label);
		// Sharing one group makes the two buttons mutually exclusive.
		group.add(button);
		return button;
	}

	public String getHelpName() {
		return "RemoteConfigSimple";
	}

	public String getNext() {
		return null;
	}

	public boolean isPageComplete() {
		// A choice always exists because local starts selected and a ButtonGroup never lets the
		// user clear its selection.
		return true;
	}
}
