package org.quadevex.jbinstall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.FutureTask;

import javax.swing.JPasswordField;

import org.junit.Test;
import org.quadevex.jbinstall.page.RemoteProgramPaths;

public class RemoteProgramTest extends ServerFixture {
	private void loginFtp(String password) throws Exception {
		gui.click("as programm", "on a remote system", "Next");
		gui.type("Hostname or IP:", servers.ftpHost).type("User:", "jb").type("Password:", password).click("Next");
	}

	@Test
	public void installsOverFtpWithTheConfigOnTheSameServer() throws Exception {
		loginFtp("secret");
		gui.type("URL of the directory:", servers.url + "/jboom").click("Next");
		gui.click("on a remote system");
		FutureTask<Boolean> done = gui.finish();
		assertEquals("Directory jboom doesn't exist. Shall I create it?", Gui.answer("Yes"));
		String success = Gui.answer("OK");
		assertTrue(done.get());
		assertTrue(success, success.startsWith("jBoom has been installed successfully.\nTo start, enter the command:\n"
				+ "javaws " + servers.url + "/jboom/jboom.jnlp\n"));
		String jnlp = servers.read("jboom/jboom.jnlp");
		assertTrue(jnlp, jnlp.contains("codebase=\"" + servers.url + "/jboom\""));
		assertTrue(jnlp, jnlp.contains("<argument>-cftp://jb:secret@" + servers.ftpHost + "/jboom/jboomrc.xml</argument>"));
		assertArrayEquals(Jbutils.resourceToBytes("bin/jboom.jar"), Files.readAllBytes(servers.root.resolve("jboom/jboom.jar")));
		assertArrayEquals(Jbutils.resourceToBytes("splash.png"), Files.readAllBytes(servers.root.resolve("jboom/splash.png")));
		assertEquals(new String(Jbutils.resourceToBytes("jboomrc.xml")), servers.read("jboom/jboomrc.xml"));
	}

	@Test
	public void installsOverSshWithPasswordAndTheConfigOverItsOwnConnectionWithKey() throws Exception {
		Files.createDirectory(servers.root.resolve("jboom"));
		gui.click("as programm", "on a remote system", "expert installation", "Next");
		gui.click("ssh").type("Hostname or IP:", servers.sshHost).type("User:", "jb").password("secret").click("Next");
		gui.type("Name of the webstart file:", "jb.jnlp").type("URL of the directory:", servers.url + "/jboom");
		gui.click("Next", "on a remote system", "Next");
		gui.click("Private key:").type("Private key:", servers.keyFile.getPath()).password("");
		FutureTask<Boolean> done = gui.finish();
		assertTrue(Gui.answer("OK").contains("javaws " + servers.url + "/jboom/jb.jnlp"));
		assertTrue(done.get());
		assertTrue(servers.read("jboom/jb.jnlp").contains("<argument>-cssh://jb:@" + servers.sshHost + "/jboom/jboomrc.xml</argument>"));
		assertTrue(Files.exists(servers.root.resolve("jboom/jboom.jar")));
		assertTrue(Files.exists(servers.root.resolve("jboom/jboomrc.xml")));
	}

	@Test
	public void backOnFtpThePasswordIsAskedForAgain() throws Exception {
		gui.click("as programm", "on a remote system", "Next", "ssh", "Private key:", "ftp");
		assertTrue(Gui.find(gui.wizard, JPasswordField.class, x -> true).isEnabled());
	}

	@Test
	public void aWrongPasswordKeepsTheWizardOpen() throws Exception {
		loginFtp("wrong");
		gui.type("URL of the directory:", servers.url + "/jboom").click("Next");
		FutureTask<Boolean> done = gui.finish();
		assertTrue(Gui.answer("OK").startsWith("Password authentication failed\nYou may have to change parameters."));
		assertFalse(done.get());
	}

	@Test
	public void aWrongSshPasswordIsReportedAsSuch() throws Exception {
		gui.click("as programm", "on a remote system", "Next", "ssh");
		gui.type("Hostname or IP:", servers.sshHost).type("User:", "jb").password("wrong").click("Next");
		gui.type("URL of the directory:", servers.url + "/jboom").click("Next");
		FutureTask<Boolean> done = gui.finish();
		assertTrue(Gui.answer("OK").startsWith("Password authentication failed"));
		assertFalse(done.get());
	}

	@Test
	public void anExistingConfigIsKeptUnlessToBeOverwritten() throws Exception {
		Files.createDirectory(servers.root.resolve("jboom"));
		Files.write(servers.root.resolve("jboom/jboomrc.xml"), "mine".getBytes());
		loginFtp("secret");
		gui.type("URL of the directory:", servers.url + "/jboom").click("Next", "on a remote system");
		FutureTask<Boolean> done = gui.finish();
		assertEquals("Overwrite existing file jboom/jboomrc.xml?", Gui.answer("No"));
		Gui.answer("OK");
		assertTrue(done.get());
		assertEquals("mine", servers.read("jboom/jboomrc.xml"));
	}

	@Test
	public void thePathsPageRefusesAnHttpsUrl() throws Exception {
		loginFtp("secret");
		gui.type("URL of the directory:", "https://127.0.0.1/jboom").click("Next");
		assertEquals("Please enter a URL starting with http://", Gui.answer("OK"));
		assertTrue(gui.page() instanceof RemoteProgramPaths);
	}

	@Test
	public void aUrlThatCantBeReadStopsOrWarns() throws Exception {
		Files.createDirectory(servers.root.resolve("jboom"));
		loginFtp("secret");
		gui.type("URL of the directory:", servers.url + "/elsewhere").click("Next");
		FutureTask<Boolean> done = gui.finish();
		assertTrue(Gui.answer("No").startsWith("Couldn't read from " + servers.url + "/elsewhere/jboom.jnlp."));
		assertFalse(done.get());
		done = gui.finish();
		Gui.answer("Yes");
		assertTrue(Gui.answer("OK").startsWith("jBoom has been installed, but may not start correctly."));
		assertTrue(done.get());
	}
}
