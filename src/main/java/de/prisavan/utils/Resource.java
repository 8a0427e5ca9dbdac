package de.prisavan.utils;

import java.util.ResourceBundle;

import javax.swing.AbstractButton;

/**
 * Access the texts of a resource bundle.
 * <p>
 * In a label a '~' marks the letter after it as the mnemonic, e.g.
 * <code>"~Back"</code> shows "Back" with the mnemonic B.
 */
public class Resource
{
    private ResourceBundle bundle;

    /**
     * @param baseName The base name of the bundle, e.g. <code>"de.prisavan.wizard.Resources"</code>.
     */
    public Resource(String baseName)
    {
        bundle = ResourceBundle.getBundle(baseName);
    }

    /**
     * Get a text of the bundle.
     * 
     * @param key The key of the text.
     * @return The text as it stands in the bundle.
     */
    public String getString(String key)
    {
        return bundle.getString(key);
    }

    /**
     * Set the label and mnemonic of a button from the bundle.
     * 
     * @param button The button to name.
     * @param key The key of the label.
     * @return The button.
     */
    public AbstractButton nameButton(AbstractButton button, String key)
    {
        String label = getString(key);
        // Only the first '~' counts; any later one stays in the text.
        int index = label.indexOf('~');
        if (index < 0) {
            button.setText(label);
        }
        else {
            // The '~' is dropped, so the marked letter moves into its place. "~Back" shows "Back"
            // with index 0 on the B.
            button.setText(label.substring(0, index) + label.substring(index + 1));
            // A '~' as the last character makes charAt throw StringIndexOutOfBoundsException.
            button.setMnemonic(label.charAt(index + 1));
            button.setDisplayedMnemonicIndex(index);
        }
        return button;
    }
}
