package org.quadevex.jbinstall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.quadevex.jbinstall.page.Start;

public class LocalInstallTest {
	private Path dir;
	private Gui gui;

	@Before
	public void open() throws Exception {
		dir = Files.createTempDirectory("jblocal");
		gui = new Gui();
	}

	@After
	public void close() throws Exception {
		gui.close();
	}

	private String finish(String... answers) throws Exception {
		FutureTask<Boolean> done = gui.finish();
		String text = null;
		for (String answer : answers)
			text = Gui.answer(answer);
		assertTrue(done.get());
		return text;
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(dir.resolve(name)));
	}

	@Test
	public void installsTheProgramIntoANewDirectory() throws Exception {
		gui.click("as programm", "local", "Next");
		assertFalse(gui.button("Finish").isEnabled());
		Path jar = dir.resolve("new/jboom.jar");
		gui.type("Directory:", dir.resolve("new").toString());
		assertEquals("jBoom has been installed successfully.\nTo start, enter the command:\njava -jar " + jar + "\n"
				+ Jbutils.getString("succProgBot") + "\n", finish("Yes", "OK"));
		assertArrayEquals(Jbutils.resourceToBytes("bin/jboom.jar"), Files.readAllBytes(jar));
	}

	@Test
	public void aDirectoryPastedInOneGoEnablesFinish() throws Exception {
		gui.click("as programm", "local", "Next").paste("Directory:", dir.toString());
		assertTrue(gui.button("Finish").isEnabled());
	}

	@Test
	public void theProgramIsGivenTheChosenConfig() throws Exception {
		gui.click("as programm", "local", "expert installation", "Next");
		gui.type("Directory:", dir.toString()).click("Next", "No config file");
		assertTrue(finish("OK").contains("/jboom.jar -c-\n"));
		gui.click("Different path:").type("Different path:", "/etc/jb.xml");
		assertTrue(finish("OK").contains("/jboom.jar -c/etc/jb.xml\n"));
	}

	@Test
	public void nothingIsInstalledWhenTheDirectoryIsNotToBeCreated() throws Exception {
		gui.click("as programm", "local", "Next").type("Directory:", dir.resolve("new").toString());
		FutureTask<Boolean> done = gui.finish();
		Gui.answer("No");
		assertFalse(done.get());
		assertFalse(Files.exists(dir.resolve("new")));
	}

	@Test
	public void aDirectoryThatCantBeCreatedIsReported() throws Exception {
		Files.createFile(dir.resolve("file"));
		gui.click("as programm", "local", "Next").type("Directory:", dir.resolve("file/new").toString());
		FutureTask<Boolean> done = gui.finish();
		Gui.answer("Yes");
		assertEquals("Couldn't create directory " + dir.resolve("file/new") + "!", Gui.answer("OK"));
		assertFalse(done.get());
	}

	@Test
	public void installsTheAppletInOnePage() throws Exception {
		gui.click("as applet", "local", "Next").type("Directory:", dir.toString());
		assertTrue(finish("OK").contains("To start, choose the URL:\n" + dir.resolve("jbapplet.html").toUri() + "\n"));
		assertTrue(read("jbapplet.html").contains("<applet code=\"org.quadevex.jboom.JBoomApplet\" archive=\"jboom.jar\""));
		assertFalse(read("jbapplet.html").contains("<param"));
		assertTrue(Files.exists(dir.resolve("jboom.jar")));
		assertFalse(Files.exists(dir.resolve("jbapplet_.html")));
	}

	@Test
	public void aClearedHtmlNameStillLetsThePageBeLeft() throws Exception {
		gui.click("as applet", "local", "expert installation", "Next").type("Name of html file:", "");
		gui.leave("Name of html file:").click("Back");
		assertTrue(gui.page() instanceof Start);
	}

	@Test
	public void theExpertAppletOpensItsNamedPageInAWindow() throws Exception {
		gui.click("as applet", "local", "expert installation", "Next").type("Directory:", dir.toString());
		gui.click("Separate Window (needs JavaScript)").type("Name of html file:", "mine").click("Next", "No config file");
		assertTrue(finish("OK").contains(dir.resolve("mine.html").toUri().toString()));
		assertTrue(read("mine.html").contains("window.open(\"mine_.html\""));
		assertFalse(read("mine.html").contains("<applet"));
		assertTrue(read("mine_.html").contains("<param name=\"config\" value=\"-\">"));
	}
}
