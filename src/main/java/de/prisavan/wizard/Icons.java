package de.prisavan.wizard;

import javax.swing.ImageIcon;

/**
 * Hold global wizard Icons.
 * 
 */
public class Icons
{
    /**
     * Resources are looked up on this class's loader by bare name, so each image must sit at the
     * classpath root. A missing file yields a null URL passed to ImageIcon.
     */
    private static ImageIcon img(String name)
    {
        return new ImageIcon(Icons.class.getClassLoader().getResource(name));
    }

    /**
     * Global icons to be used in wizards.
     */
    public static final ImageIcon BACK = img("wiz_back.png"); //$NON-NLS-1$

    public static final ImageIcon CANCEL = img("wiz_cancel.png"); //$NON-NLS-1$

    public static final ImageIcon HELP = img("wiz_help.png"); //$NON-NLS-1$

    public static final ImageIcon FINISH = img("wiz_finish.png"); //$NON-NLS-1$

    public static final ImageIcon NEXT = img("wiz_next.png"); //$NON-NLS-1$

    public static final ImageIcon OK = img("wiz_ok.png"); //$NON-NLS-1$
}
