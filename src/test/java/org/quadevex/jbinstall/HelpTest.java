package org.quadevex.jbinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JEditorPane;

import org.junit.Test;

public class HelpTest {
	private final Set<String> seen = new TreeSet<>();
	private Gui gui;

	private Gui helpShown() throws Exception {
		String name = gui.page().getHelpName();
		assertTrue(name, Gui.find(gui.wizard, JButton.class, b -> "help".equals(b.getActionCommand())) != null);
		seen.add(name);
		return gui;
	}

	private void login() throws Exception {
		helpShown().type("Hostname or IP:", "host").type("User:", "jb").type("Password:", "pw").click("Next");
	}

	@Test
	public void everyPageOfEveryPathHasItsHelp() throws Exception {
		try (Gui gui = new Gui()) {
			this.gui = gui;
			JButton help = Gui.find(gui.wizard, JButton.class, b -> "help".equals(b.getActionCommand()));
			Gui.onEdt(() -> { help.doClick(); return null; });
			JEditorPane pane = Gui.find(gui.wizard.getOwnedWindows()[0], JEditorPane.class, p -> true);
			for (int i = 0; i < 100 && !Gui.onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()))
					.contains("How do you want jBoom to be installed?"); i++)
				Thread.sleep(50);
			assertTrue(pane.getDocument().getText(0, pane.getDocument().getLength()).contains("How do you want"));
			Gui.onEdt(() -> { help.doClick(); return null; });
			assertFalse(Arrays.stream(gui.wizard.getOwnedWindows()).anyMatch(w -> w.isShowing()));

			helpShown().click("as programm", "local", "expert installation", "Next");
			helpShown().type("Directory:", "jb").click("Next");
			helpShown().click("Back", "Back", "as applet", "Next");
			helpShown().type("Directory:", "jb").click("Back", "simple installation", "Next");
			helpShown().click("Back", "on a remote system", "Next");
			login();
			helpShown().click("Back", "Back", "expert installation", "Next", "Next");
			helpShown().click("Next");
			helpShown().click("Back", "Back", "Back", "as programm", "Next");
			login();
			helpShown().click("Next");
			helpShown().click("on a remote system", "Next");
			helpShown().click("Back", "Back", "Back", "Back", "simple installation", "Next", "Next");
			helpShown().click("Next");
			helpShown();
		}
		assertEquals("[LocalApplet, LocalAppletExpert, LocalConfig, LocalProgram, Remote, RemoteAppletPaths, "
				+ "RemoteAppletPathsExpert, RemoteConfigExpert, RemoteConfigSimple, RemoteProgramPaths, "
				+ "RemoteProgramPathsExpert, Start]", seen.toString());
	}
}
