/*
 * Supplies German wizard texts, which the standard bundle lookup chooses over the base bundle for
 * a German locale; it has the same eight keys, so no lookup falls back to English.
 */
package de.prisavan.wizard;

import java.util.ListResourceBundle;

public class Resources_de extends ListResourceBundle
{
    static final Object[][] contents =
    {
        { "accept",    "An~nehmen " },
        { "back",      " ~Zurück" },
        { "cancel",    "~Abbrechen" },
        { "finish",    "~Fertig" },
        { "help",      "~Hilfe" },
        { "helphead",  "Hilfe" },
        { "helpError", "Leider ist ein Fehler aufgetreten:" },
        { "next",      "~Weiter" },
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
