package org.quadevex.jbinstall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import org.junit.Test;

public class RemoteAppletTest extends ServerFixture {
	@Test
	public void installsThePagesTheJarAndTheConfigOverSsh() throws Exception {
		Files.createDirectory(servers.root.resolve("jboom"));
		gui.click("as applet", "on a remote system", "expert installation", "Next", "ssh");
		gui.type("Hostname or IP:", servers.sshHost).type("User:", "jb").password("secret").click("Next");
		gui.type("URL of the directory:", servers.url + "/jboom").type("Name of html file:", "mine");
		gui.click("Next", "on a remote system", "Next");
		FutureTask<Boolean> done = gui.finish();
		assertTrue(Gui.answer("OK").contains("To start, choose the URL:\n" + servers.url + "/jboom/mine.html\n"));
		assertTrue(done.get());
		assertTrue(servers.read("jboom/mine.html").contains("window.open(\"mine_.html\""));
		assertTrue(servers.read("jboom/mine_.html").contains("<param name=\"config\" value=\"ssh://jb:secret@"
				+ servers.sshHost + "/jboom/jboomrc.xml\">"));
		assertTrue(Files.exists(servers.root.resolve("jboom/jboom.jar")));
		assertTrue(Files.exists(servers.root.resolve("jboom/jboomrc.xml")));
	}

	@Test
	public void cancelStopsTheTransfer() throws Exception {
		gui.click("as applet", "on a remote system", "Next");
		gui.type("Hostname or IP:", servers.ftpHost).type("User:", "jb").type("Password:", "secret").click("Next");
		gui.type("URL of the directory:", servers.url + "/jboom");
		FutureTask<Boolean> done = gui.finish();
		Gui.answer("Cancel");
		Gui.answer("Yes");
		assertFalse(done.get());
		assertTrue(Files.exists(servers.root.resolve("jboom/jbapplet.html")));
		assertFalse(Files.exists(servers.root.resolve("jboom/jboom.jar")));
	}
}
