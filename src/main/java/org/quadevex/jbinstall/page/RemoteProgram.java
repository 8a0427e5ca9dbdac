/*
 * Wizard page for the connection to the remote host of the program; exit stores the inherited
 * inputs in Data's program-side fields, and the next page is RemoteProgramPaths.
 */
package org.quadevex.jbinstall.page;

import org.quadevex.jbinstall.Data;

public class RemoteProgram extends Remote {

	public RemoteProgram() {
		super("remoteProgramHeader");
	}

	public boolean exit() {
		Data data = getWizard().getData();
		data.protocol = getProtocol();
		data.host = getHost();
		data.user = getUser();
		data.password = getPassword();
		data.auth = getSshAuth();
		data.key = getKey();
		return true;
	}

	public String getNext() {
		return "org.quadevex.jbinstall.page.RemoteProgramPaths";
	}
}
