/*
 * Wizard page that asks where a remote configuration file lives, reusing the connection inputs
 * inherited from Remote and adding a path field. On its first start it prefills the connection
 * inputs from the program's connection settings in Data and sets the path to installDir plus
 * "/jboomrc.xml". On exit it copies all of these inputs into the conf* fields of the shared Data.
 */
package org.quadevex.jbinstall.page;

import javax.swing.JTextField;

import org.quadevex.jbinstall.Data;

public class RemoteConfigRemote extends Remote {

	private boolean first = true;
	private JTextField pathField = new JTextField();

	public RemoteConfigRemote() {
		super("remoteConfigHeader");
		pathField.getDocument().addDocumentListener(this);
		addInputLine("path", pathField, 13, 3, 7);
		revalidate();
	}

	public String getNext() {
		return null;
	}

	public boolean exit() {
		Data data = getWizard().getData();
		data.confProtocol = getProtocol();
		data.confHost = getHost();
		data.confUser = getUser();
		data.confPassword = getPassword();
		data.confPath = pathField.getText().trim();
		data.confAuth = getSshAuth();
		data.confKey = getKey();
		return true;
	}

	public boolean isPageComplete() {
		return super.isPageComplete()
				&& pathField.getText().trim().length() > 0;
	}

	public void start() {
		// The first flag makes the prefill run once, so returning to this page keeps the user's
		// edits instead of resetting them from Data.
		if (first) {
			Data data = getWizard().getData();
			setFields(data.protocol, data.host, data.user, data.auth,
					data.password, data.key);
			pathField.setText(data.installDir + "/jboomrc.xml");
			first = false;
		}
	}
}
