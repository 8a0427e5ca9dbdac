package org.quadevex.jbinstall;

import org.junit.After;
import org.junit.Before;

/** A wizard and the test servers, new for each test. */
abstract class ServerFixture {
	protected Servers servers;
	protected Gui gui;

	@Before
	public void open() throws Exception {
		servers = new Servers();
		gui = new Gui();
	}

	@After
	public void close() throws Exception {
		gui.close();
		servers.close();
	}
}
