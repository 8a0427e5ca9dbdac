/*
 * Checks, with the installer's own bundle, that nameButton drops the '~' from the label and sets
 * the mnemonic.
 */
package de.prisavan.utils;

import static org.junit.Assert.assertEquals;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.Test;

public class ResourceTest {
	@Test
	public void theTildeMarksTheMnemonicAndIsNotShown() {
		AbstractButton button = new Resource("org.quadevex.jbinstall.Resources").nameButton(new JButton(), "html");
		assertEquals("Name of html file:", button.getText());
		// setMnemonic stores a letter in upper case, so the 'f' at index 13 of the shown text
		// comes back as 'F'.
		assertEquals('F', button.getMnemonic());
		assertEquals(13, button.getDisplayedMnemonicIndex());
	}
}
