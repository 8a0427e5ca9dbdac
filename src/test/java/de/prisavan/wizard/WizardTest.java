/*
 * Builds a one-page wizard in ATEND mode whose only page is never complete, shows it, and checks
 * that Finish stays disabled.
 */
package de.prisavan.wizard;

import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WizardTest {
	/**
	 * Searches depth-first by action command rather than label, so the test does not depend on the
	 * bundle text.
	 */
	private static JButton finishButton(Container root) {
		for (Component c : root.getComponents()) {
			if (c instanceof JButton && "finish".equals(((JButton) c).getActionCommand()))
				return (JButton) c;
			JButton found = c instanceof Container ? finishButton((Container) c) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void atTheEndFinishWaitsForTheLastPageToBeComplete() throws Exception {
		// A one-element array, because the lambda cannot assign a local variable.
		Wizard<Object>[] wizard = new Wizard[1];
		SwingUtilities.invokeAndWait(() -> {
			wizard[0] = new Wizard<Object>("test", null, null, Wizard.FinishMode.ATEND) {
				public boolean finish() {
					return true;
				}
			};
			wizard[0].addPage(new Page<Object>() {
				public String getHelpName() {
					return "Last";
				}

				protected String getNext() {
					return null;
				}

				public boolean isPageComplete() {
					return false;
				}
			});
		});
		SwingUtilities.invokeLater(wizard[0]::start);
		// The empty task runs after start, which was queued earlier, so the window has been built
		// before the assertion.
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse(finishButton(wizard[0].getContentPane()).isEnabled());
		// Disposed on the event thread so that no window is left open after the test.
		SwingUtilities.invokeAndWait(wizard[0]::dispose);
	}
}
