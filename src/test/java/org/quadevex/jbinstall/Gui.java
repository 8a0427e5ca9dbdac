package org.quadevex.jbinstall;

import static org.junit.Assert.assertTrue;

import de.prisavan.wizard.Page;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives the installer's wizard as a user does: clicks, typing, and answers to its dialogs. */
class Gui implements AutoCloseable {
	final Jbinstall.InstallWizard wizard;

	Gui() throws Exception {
		wizard = onEdt(Jbinstall.InstallWizard::new);
		SwingUtilities.invokeLater(wizard::start);
		onEdt(() -> null);
	}

	Data data() {
		return wizard.getData();
	}

	/**
	 * Runs the task on the event thread and returns its result; an exception thrown by the task
	 * comes back wrapped in an ExecutionException.
	 */
	static <T> T onEdt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		SwingUtilities.invokeAndWait(future);
		return future.get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			// Only visible components count, so controls on hidden pages are passed over.
			if (type.isInstance(c) && c.isVisible() && test.test((T) c))
				return (T) c;
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	AbstractButton button(String text) {
		AbstractButton b = find(wizard, AbstractButton.class, x -> text.equals(x.getText()));
		assertTrue("no button " + text, b != null);
		return b;
	}

	/** Clicks a button of the wizard; a dialog that the click opens is left for answer(). */
	Gui click(String... texts) throws Exception {
		for (String text : texts) {
			AbstractButton b = button(text);
			assertTrue(text + " is disabled", b.isEnabled());
			// Queued, not waited for: a click that opens a modal dialog would not return until
			// answer() presses a button in it.
			SwingUtilities.invokeLater(b::doClick);
			onEdt(() -> null);
		}
		return this;
	}

	/** Types into the field of the label, or into the one beside the radio button. */
	Gui type(String label, String value) throws Exception {
		onEdt(() -> {
			enter(field(label), value);
			return null;
		});
		return this;
	}

	/** Puts the value into the empty field of the label in one insert, as a paste does. */
	Gui paste(String label, String value) throws Exception {
		onEdt(() -> {
			field(label).setText(value);
			return null;
		});
		return this;
	}

	/** Moves the focus away from the field of the label, as a click elsewhere does. */
	Gui leave(String label) throws Exception {
		onEdt(() -> {
			JTextComponent field = field(label);
			// Calls the field's focus listeners directly instead of moving the real focus.
			for (FocusListener l : field.getFocusListeners())
				l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			return null;
		});
		return this;
	}

	private JTextComponent field(String label) {
		Component c = find(wizard, Component.class, x -> x instanceof JLabel && label.equals(((JLabel) x).getText())
				|| x instanceof AbstractButton && label.equals(((AbstractButton) x).getText()));
		Container parent = c.getParent();
		// For a radio button, the field is the next component in the same parent.
		return (JTextComponent) (c instanceof JLabel ? ((JLabel) c).getLabelFor()
				: parent.getComponent(java.util.Arrays.asList(parent.getComponents()).indexOf(c) + 1));
	}

	Gui password(String value) throws Exception {
		onEdt(() -> {
			// Takes the first visible password field.
			enter(find(wizard, JPasswordField.class, x -> true), value);
			return null;
		});
		return this;
	}

	/** Key by key, as the pages check their state when a field becomes empty or not. */
	private static void enter(JTextComponent field, String value) throws Exception {
		field.setText("");
		for (char c : value.toCharArray())
			field.getDocument().insertString(field.getDocument().getLength(), String.valueOf(c), null);
	}

	Page<?> page() throws Exception {
		return onEdt(() -> find(wizard.getContentPane(), Page.class, x -> true));
	}

	/** Presses Finish as the wizard does, but returns the result instead of exiting. */
	FutureTask<Boolean> finish() throws Exception {
		assertTrue("Finish is disabled", button("Finish").isEnabled());
		Page<?> page = page();
		// The current page's exit runs first, and finish runs only if exit returns true.
		FutureTask<Boolean> result = new FutureTask<>(() -> page.exit() && wizard.finish());
		// Queued so that a dialog opened by finish can be answered while the caller waits for the
		// result.
		SwingUtilities.invokeLater(result);
		return result;
	}

	/** Waits for a dialog with the button, presses it and returns the dialog's text. */
	static String answer(String button) throws Exception {
		// Polls up to 400 times at 50 ms, about 20 seconds, before failing.
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows()) {
				if (!(w instanceof JDialog) || !w.isShowing())
					continue;
				JOptionPane pane = find(((JDialog) w).getContentPane(), JOptionPane.class, x -> true);
				AbstractButton b = pane == null ? null : find(pane, AbstractButton.class, x -> button.equals(x.getText()));
				if (b != null) {
					// The message is read on the event thread before the click closes the dialog.
					String text = onEdt(() -> text(pane.getMessage()));
					SwingUtilities.invokeLater(b::doClick);
					onEdt(() -> null);
					return text;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog with " + button);
	}

	private static String text(Object message) {
		if (message instanceof Object[]) {
			StringBuilder s = new StringBuilder();
			for (Object m : (Object[]) message)
				s.append(text(m)).append('\n');
			return s.toString();
		}
		// A text component, such as the call field, gives its text instead of its toString.
		return message instanceof JTextComponent ? ((JTextComponent) message).getText() : String.valueOf(message);
	}

	public void close() throws Exception {
		onEdt(() -> {
			wizard.dispose();
			return null;
		});
	}
}
