/*
 * Supplies the default wizard texts, used as a list bundle under the base name the wizard loads:
 * button labels, the help dialog title and the prefix shown when a help page fails to load.
 */
package de.prisavan.wizard;

import java.util.ListResourceBundle;

public class Resources extends ListResourceBundle
{
    static final Object[][] contents =
    {
      { "accept",    "~Accept" },
      { "back",      "~Back" },
      { "cancel",    "~Cancel" },
      { "finish",    "~Finish" },
      { "help",      "~Help" },
      { "helphead",  "Help" },
      { "helpError", "Sorry, an error occurred:" },
      { "next",      "~Next" },
    };

    /*
     * (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
