package de.prisavan.wizard;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Manage a wizard page.
 * 
 * @param <T> The data type of the wizard dialog.
 */
public abstract class Page<T> extends JPanel implements DocumentListener
{

    protected Wizard<T> wizard;
    private boolean visited;

    /**
     * Let the hosting wizard update its <code>Next</code> and <code>Finish</code>
     * buttons.
     * <p>
     * To be called from implementing pages whenever the state of the target page
     * has changed. The implementing page is responsible to validate itself
     * and return a matching result from method <code>isPageComplete()</code>.
     */
    public void checkStatus()
    {
        // A page not yet added to a wizard has no host, so the call is skipped instead of failing.
        if (wizard != null) {
            wizard.checkStatus();
        }
    }

    /**
     * Override to provide a check if this page can be left. <code>True</code> is returned
     * by default.
     * <p>
     * If a page does validate its data it can provide more detailed user information.
     * <p>
     * This method is called by the wizard before moving to the next or previous
     * page and before finishing.
     * <p>
     * 
     * @return <code>True</code> if the page can exit, <code>false</code> to abort the action silently.
     */
    public boolean exit()
    {
        return true;
    }

    /**
     * Finish the hosting wizard.
     */
    public void finish()
    {
        // Unlike checkStatus, this and the property and data accessors assume setWizard has run;
        // before addPage they fail on the null wizard.
        wizard.finishWizard();
    }

    /**
     * Get the data.
     * 
     * @return the data set for the dialog.
     */
    T getData()
    {
        return wizard.getData();
    }

    /**
     * The name of the help page for this page.
     * <p>
     * 
     * @return The name of the help page for this page.
     */
    public abstract String getHelpName();

    /*
     * (non-Javadoc)
     * @see java.awt.Component#getName()
     */
    @Override
    public String getName()
    {
        // Returns the class name so it matches the key addPage stores in the wizard's page map.
        // getNext() must return this same string to link pages.
        return getClass().getName();
    }

    /**
     * The page that comes after this one. This method should return the
     * class name of the next page as it was added to the wizard dialog.
     * 
     * @return The name of the next page or <code>null</code> if this is the last
     *         page of the wizard.
     */
    protected abstract String getNext();

    /**
     * Gets a property set on this wizard.
     * 
     * @param key the key to find the property in the property table
     * @return the object the property maps to
     */
    public Object getProperty(String key)
    {
        return wizard.getProperty(key);
    }

    /**
     * Get the hosting wizard.
     * 
     * @return the wizard that hosts this page or <code>null</code>
     */
    public Wizard<T> getWizard()
    {
        return wizard;
    }

    /**
     * Called to test if page is complete.
     * <p>
     * Does only test it's own components for completeness. The wizard will take
     * care for other pages and decide, wether the <code>finish</code> button
     * should be enabled or not.
     * 
     * @return <code>true</code> if this page is complete and the wizard is ready
     *         to finish.
     */
    public abstract boolean isPageComplete();

    /**
     * Get the visited state of this page.
     * 
     * @return <code>true</code> if this page was visited, <code>false</code>
     *         if not.
     */
    public boolean isVisited()
    {
        return visited;
    }

    /**
     * Stores a property value in the wizard, which can be retrieved by later wizard
     * pages; For instance, a page might have a check box that enables some feature
     * that a later page has to configure. The later page should be able to
     * find out whether the feature is enabled without having to know about
     * the first page. That's done by storing a boolean property in the wizard.
     * 
     * @param key the name of the property
     * @param value the value of the property
     */
    public void setProperty(String key, Object value)
    {
        wizard.setProperty(key, value);
    }

    /**
     * Set the visited state of this page.
     * 
     * @param visited
     */
    public void setVisited(boolean visited)
    {
        this.visited = visited;
    }

    /**
     * Set the wizard hosting this page.
     */
    void setWizard(Wizard<T> wizard)
    {
        this.wizard = wizard;
    }

    /**
     * Called whenever the page is set. Override it to
     * initialize the UI according to the wizard dialogs
     * data.
     */
    protected void start()
    {
    }

    /*
     * DocumentListener
     * (non-Javadoc)
     * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
     */
    public void changedUpdate(DocumentEvent e)
    {
        ;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
     */
    public void insertUpdate(DocumentEvent e)
    {
        // A document that holds just the inserted text was empty before, whether one character
        // was typed or more were pasted. Only that transition re-checks status, so completeness
        // rules should depend on emptiness alone.
        if (e.getDocument().getLength() == e.getLength()) {
            checkStatus();
        }
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
     */
    public void removeUpdate(DocumentEvent e)
    {
        // Length 0 after a removal means the field just became empty. This mirrors insertUpdate so
        // the buttons follow the empty/non-empty edge without firing on every keystroke.
        if (e.getDocument().getLength() == 0) {
            checkStatus();
        }
    }
}
