package de.prisavan.wizard;

import de.prisavan.utils.Resource;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Create a generic wizard dialog.
 * <p>
 * Data may be passed from the user to the application by
 * pages and their getters and setters. A simple static
 * inner class may be used.
 * <p>
 * Help is displayed by the help button as HTML file in a separated
 * non modal window beside the wizard dialog.
 * <p>
 * A wizard is modal.
 * 
 * @param <T> The data type of the wizard dialog.
 */
public abstract class Wizard<T> extends JDialog implements ActionListener
{

    public static enum FinishMode
    {
        /**
         * The <code>finish</code> button is enabled when the current page and
         * all following pages are complete.
         */
        DEFAULT,
        /**
         * The <code>finish</code> button is enabled when the current page and
         * all following pages have been visited and are complete.
         */
        VISITED,
        /**
         * The <code>finish</code> button replaces the <code>next</code> button
         * on the last page.
         */
        ATEND
    }

    private static final String CANCEL_CMD = "cancel"; //$NON-NLS-1$
    private static final String BACK_CMD = "back"; //$NON-NLS-1$
    private static final String FINISH_CMD = "finish"; //$NON-NLS-1$
    private static final String NEXT_CMD = "next"; //$NON-NLS-1$
    private static final String HELP_CMD = "help"; //$NON-NLS-1$

    private boolean debug;
    private FinishMode finishMode;

    // UI
    protected Resource resource;
    private JLabel infoLabel;
    // The next page to show ( Map<pageName, page> )
    private HashMap<String, Page<T>> pageMap;
    // Additional properties
    private HashMap<String, Object> properties;

    // Implement back button
    private ArrayList<Page<T>> pageStack;

    // Pages
    private Page<T> page;
    private Page<T> startPage;

    // UI-related
    private JComponent south;
    private Container content;
    // The buttons
    private JButton backButton;
    private JButton finishButton;
    private JButton nextButton;
    private JButton helpButton;
    private JButton cancelButton;
    // Help dialog and its content
    private JDialog helpDialog;
    private JEditorPane helpPane;
    private JScrollPane helpScroll;
    private URL helpURL;
    private String helpBase;

    private boolean success;

    // ClassLoader to access the resources
    private ClassLoader loader;

    // Data for this dialog
    protected T data;

    /**
     * Create a wizard dialog.
     * 
     * @param title The title of the dialog to be used.
     * @param helpPath The relative help path without the language directory
     *        and without a trailing slash or <code>null</code> to display no
     *        help at all.
     * @param data The application data (e.g. JCheckBoxes data) to be passed
     *        as reference
     * @param mode Finish mode.
     */
    public Wizard(String title, String helpPath, T data, FinishMode mode)
    {
        super();
        this.data = data;
        finishMode = mode;

        // Let's go
        setTitle(title);
        setModal(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        loader = getClass().getClassLoader();
        pageMap = new HashMap<String, Page<T>>();
        properties = new HashMap<String, Object>();
        pageStack = new ArrayList<Page<T>>();

        // Gets the contentPane
        content = getContentPane();
        content.setLayout(new BorderLayout());

        // Get the resource object.
        resource = new Resource("de.prisavan.wizard.Resources"); //$NON-NLS-1$
        content.add(createTopPanel(), BorderLayout.NORTH);
        south = createButtonPanel();
        content.add(south, BorderLayout.SOUTH);

        // Create the base URL for help.
        if (helpPath != null) {
            String lang = Locale.getDefault().getLanguage();
            // For example, helpPath "help" under a German default locale gives "help/de/". If that
            // directory is not on the classpath, "help/en/" is tried, then help is disabled.
            helpBase = helpPath + "/" + lang + "/"; //$NON-NLS-1$ //$NON-NLS-2$
            if (loader.getResource(helpBase) == null) {
                // Try english as fallback if possible
                helpBase = helpPath + "/en/"; //$NON-NLS-1$
                if (loader.getResource(helpBase) == null) {
                    helpBase = null;
                }
            }
        }
        helpButton.setVisible(helpBase != null);
    }

    /**
     * Create a wizard dialog.
     * 
     * @param title The title of the dialog to be used.
     * @param helpPath The relative help path without the language directory
     *        and without a trailing slash or <code>null</code> to display no
     *        help at all.
     * @param data The application data (e.g. JCheckBoxes data) to be passed as reference
     */
    public Wizard(String title, String helpPath, T data)
    {
        this(title, helpPath, data, FinishMode.DEFAULT);
    }

    /**
     * Create a wizard dialog without any data passed.
     * <p>
     * Passing data be done by properties or a data object directly.
     * 
     * @param title The title of the dialog to be used.
     * @param helpPath The relative help path without the language directory
     *        and without a trailing slash or <code>null</code> to display no
     *        help at all.
     */
    public Wizard(String title, String helpPath)
    {
        this(title, helpPath, null, FinishMode.DEFAULT);
    }

    /**
     * Add a page to the wizard and set the page's wizard to this one. The
     * first added page is considered to be the start page.
     * 
     * @param page The page to add.
     * @return This wizard.
     */
    public Wizard addPage(Page<T> page)
    {
        // Pages are keyed by class name, so adding two pages of one class keeps only the later one
        // in the map. The start page still stays the first one added.
        pageMap.put(page.getClass().getName(), page);
        if (startPage == null) {
            startPage = page;
        }
        page.setWizard(this);
        return this;
    }

    /**
     * Check the wizard status by the current page.
     * <p>
     * To be called from WizardPages directly whenever their status has
     * changed.
     */
    public void checkStatus()
    {
        if (debug) {
            System.out
                .println(page.getName() +
                    "  last=" + (page.getNext() == null) + "  complete=" + page.isPageComplete()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        // Check for the last page of this wizard
        setLast(page.getNext() == null);
        setPageComplete(page.isPageComplete());
    }

    private JComponent createButtonPanel()
    {
        // Create a layout manager
        JPanel bottom = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // Create the backButton
        backButton = new JButton(Icons.BACK);
        resource.nameButton(backButton, "back"); //$NON-NLS-1$
        backButton.setEnabled(false);
        backButton.setActionCommand(BACK_CMD);
        backButton.addActionListener(this);

        // Create the nextButton
        nextButton = new JButton(Icons.NEXT);
        resource.nameButton(nextButton, "next"); //$NON-NLS-1$
        nextButton.setActionCommand(NEXT_CMD);
        nextButton.addActionListener(this);
        nextButton.setEnabled(false);

        // Create the finish button
        finishButton = new JButton();
        finishButton.addActionListener(this);
        finishButton.setEnabled(false);
        // Determine the position of the finish button
        if (finishMode != FinishMode.ATEND) {
            finishButton.setIcon(Icons.FINISH);
            resource.nameButton(finishButton, "finish"); //$NON-NLS-1$
            finishButton.setActionCommand(FINISH_CMD);
        }

        // Create the JEditorPane
        helpPane = new JEditorPane();
        helpPane.setEditorKit(new HTMLEditorKit());
        helpPane.setEditable(false);
        helpScroll = new JScrollPane(helpPane);
        helpPane.setPreferredSize(new Dimension(500, 400));

        // Create the cancel button
        cancelButton = new JButton(Icons.CANCEL);
        resource.nameButton(cancelButton, "cancel"); //$NON-NLS-1$
        cancelButton.setActionCommand(CANCEL_CMD);
        cancelButton.addActionListener(this);

        // Add to the layout manager
        c.gridheight = 1;
        c.gridwidth = 1;
        c.gridy = 0;

        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 1;
        c.fill = GridBagConstraints.NONE;
        bottom.add(backButton, c);

        c.gridx = c.gridx + 1;
        c.weightx = 0;
        bottom.add(cancelButton, c);

        if (finishMode != FinishMode.ATEND) {
            c.gridx = c.gridx + 1;
            c.weightx = 0;
            bottom.add(finishButton, c);
        }

        c.gridx = c.gridx + 1;
        c.weightx = 1;
        c.anchor = GridBagConstraints.EAST;
        bottom.add(nextButton, c);

        return bottom;
    }

    private JComponent createTopPanel()
    {
        GridBagConstraints c = new GridBagConstraints();

        JPanel top = new JPanel(new GridBagLayout());

        // The info text
        infoLabel = new JLabel();
        infoLabel.setFont(infoLabel.getFont().deriveFont(Font.PLAIN, 10));

        // The help button
        helpButton = new JButton(Icons.HELP);

        // Remove the space around the button
        helpButton.setMargin(new Insets(0, 0, 0, 0));
        helpButton.setActionCommand(HELP_CMD);
        helpButton.addActionListener(this);

        // Layout
        c.gridheight = 1;
        c.gridwidth = 1;
        c.gridy = 0;
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(5, 5, 5, 5);
        c.weightx = 1;
        c.fill = GridBagConstraints.NONE;
        // Add info text to the top panel
        top.add(infoLabel, c);
        c.gridx = c.gridx + 1;
        c.anchor = GridBagConstraints.EAST;
        // Add help button to the top panel
        top.add(helpButton, c);

        return top;
    }

    /**
     * Override to perform final processing if the complete wizard
     * has been successfully processed.
     * <p>
     * This method is called by <code>finishWizard()</code> after the
     * current page agreed to exit.
     * <p>
     * 
     * @return <code>True</code> if successfully finished, <code>false</code> to abort.
     */
    public abstract boolean finish();

    /**
     * Called after pressing the <code>finish</code> button.
     * <p>
     * If the current page agrees to exit, the abstract <code>finish()</code>
     * method is called. On success the dialog is hidden and the application
     * exits.
     */
    public void finishWizard()
    {
        // The current page may veto finishing. Otherwise, once finish() succeeds, the dialog is
        // hidden and the whole JVM exits.
        if (!page.exit()) {
            return;
        }
        // Call wizard-finished routine
        if (finish()) {
            // The wizard processing was successful
            setVisible(false);
            // This ends the process, not just the dialog. success is never set on this path.
            System.exit(0);
        }
    }

    /**
     * Get the data.
     * 
     * @return the data set for the dialog.
     */
    public T getData()
    {
        return data;
    }

    /**
     * Get the finishMode.
     * 
     * @return the finishMode
     */
    public FinishMode getFinishMode()
    {
        return finishMode;
    }

    /**
     * Gets a the properties of a wizard.
     *
     * @return HashMap the property map
     */
    public HashMap getProperties()
    {
        return properties;
    }
    /**
     * Gets a property set on this wizard.
     *
     * @param key the key to find the property in the property table
     * @return the object the property maps to
     */
    public Object getProperty(String key)
    {
        return properties.get(key);
    }

    /**
     * Get the debug state.
     * 
     * @return true if debug mode is enabled
     */
    public boolean isDebug()
    {
        return debug;
    }

    /**
     * Called to check whether the wizard can be finished or not.
     * 
     * @return <code>true</code> if it's OK to finish.
     */
    private boolean isWizardComplete()
    {
        Page page = this.page;

        if (page == null) {
            return false;
        }
        // In ATEND mode only the current page's position counts. Completeness of that page is
        // checked by callers, not here.
        if (finishMode == FinishMode.ATEND) {
            return page.getNext() == null;
        }

        // Check all pages
        while (page != null) {
            // DEFAULT checks completeness only. VISITED also fails on the first unvisited page.
            // Any other mode fails at once, though ATEND has already returned above.
            if (((finishMode != FinishMode.DEFAULT) &&
            // FinishMode.VISITED: every remaining page must have been visited
                ((finishMode != FinishMode.VISITED) || !page.isVisited())) ||
            // Return false at the first non-complete pages.
                (!page.isPageComplete())) {
                return false;
            }
            // The walk follows getNext() names through the map until a null or unknown name ends
            // it. A cycle in getNext() would loop forever.
            page = pageMap.get(page.getNext());
        }
        return true;
    }

    /**
     * Get if the wizard has been successfully finished.
     * 
     * @return the success
     */
    public boolean isSuccess()
    {
        return success;
    }

    /**
     * Set the content pane's view representing the next page.
     */
    private void nextPage()
    {
        if (!page.exit()) {
            return;
        }

        // The current page is pushed before the switch so previousPage can return to it. The
        // target name must be a key in pageMap, or setPage gets null.
        pageStack.add(page);
        setPage(pageMap.get(page.getNext()));
        backButton.setEnabled(true);
    }

    /**
     * Set the content pane's view representing the previous page.
     */
    private void previousPage()
    {
        if (!page.exit()) {
            return;
        }
        // The top of the stack is the page that called nextPage. Back is disabled while the stack
        // is empty, so this is not reached with no history.
        setPage(pageStack.remove(pageStack.size() - 1));

        // After going back in ATEND mode, the button may still read "finish" from the last page,
        // so it is switched back to next.
        if (finishMode == FinishMode.ATEND) {
            if (page.getNext() != null) {
                setNextFinish(false);
            }
        }
        backButton.setEnabled((pageStack.size() > 0));
    }

    /**
     * Set the debug .
     * 
     * @param debug the debug to set
     */
    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    /**
     * Set the info string.
     * 
     * @param s The info string.
     */
    public void setInfo(String s)
    {
        infoLabel.setText(s);
    }

    /**
     * Update the buttons depending on whether the current page is the last
     * in the wizard.
     * <p>
     * In <code>ATEND</code> mode the <i>next</i> button is exchanged against
     * the <i>finish</i> button on the last page.
     * <p>
     * 
     * @param last true -> the current page is the last one.
     */
    private void setLast(boolean last)
    {
        if (last) {
            if (finishMode == FinishMode.ATEND) {
                setNextFinish(true);
                nextButton.setEnabled(page.isPageComplete());
            }
            else {
                // Simply enable the finish button
                finishButton.setEnabled(page.isPageComplete());
                nextButton.setEnabled(false);
            }
        }
        else {
            if (finishMode == FinishMode.ATEND) {
                setNextFinish(false);
            }
            else {
                finishButton.setEnabled(false);
            }
            nextButton.setEnabled(page.isPageComplete());
        }
    }

    /**
     * Set the next/finish button to its appropriate state.
     * 
     * @param finish
     */
    private void setNextFinish(boolean finish)
    {
        if (finish) {
            nextButton.setIcon(Icons.FINISH);
            resource.nameButton(nextButton, "finish"); //$NON-NLS-1$
            nextButton.setActionCommand(FINISH_CMD);
        }
        else {
            nextButton.setIcon(Icons.NEXT);
            resource.nameButton(nextButton, "next"); //$NON-NLS-1$
            nextButton.setActionCommand(NEXT_CMD);
        }
    }

    /**
     * Set the content pane's view representing the given page.
     * 
     * @param newPage
     */
    private void setPage(Page<T> newPage)
    {
        if (debug) {
            System.out.println("Page: " + newPage.getClass().getName()); //$NON-NLS-1$
        }
        // Help belongs to the page being left, so any open help dialog is closed on every page
        // change.
        if (helpDialog != null) {
            helpDialog.setVisible(false);
            helpDialog.dispose();
            helpDialog = null;
        }
        if (page != null) {
            content.remove(page);
        }
        page = newPage;
        // Visited is set before status checks so VISITED mode counts the page being entered.
        page.setVisited(true);

        nextButton.setEnabled(false);
        if (finishButton != null) {
            finishButton.setEnabled(false);
        }

        // Give the page the chance to make some initialization
        page.start();

        // Check if the nextButton has to be enabled
        checkStatus();
        // checkStatus already sets finish from isWizardComplete, except on the last page where it
        // uses page completeness. This re-enables finish whenever the whole chain is complete.
        if (isWizardComplete() && finishButton != null) {
            finishButton.setEnabled(true);
        }
        // Attach the newPage to view
        content.add(page);

        // check if any help associated with
        if (helpBase != null) {
            // Check if a help page exists
            String helpName = helpBase + page.getHelpName();
            helpURL = loader.getResource(helpName);
            // The help button shows only when the page's help file exists under helpBase. With no
            // helpBase, it stays hidden as the constructor left it.
            helpButton.setVisible(helpURL != null);
        }
        content.validate();
        content.repaint();
    }

    /**
     * Sets if the current page is ready and decides on the next action.
     * 
     * @param done false -> clear the specific next buttons;
     *             true -> set available next buttons according to the current position.
     */
    private void setPageComplete(boolean done)
    {
        // On a middle page, finish depends on the whole remaining chain, not just this page.
        if (page.getNext() != null) {
            // Enable as long as a next page follows
            nextButton.setEnabled(done);
            // Enable whenever finish mode is fulfilled
            finishButton.setEnabled(isWizardComplete());
        }
        else if (finishMode == FinishMode.ATEND) {
            // On the last page in ATEND mode, next acts as finish and needs this page complete too.
            nextButton.setEnabled(done && isWizardComplete());
        }
        else {
            // Wait until finish button is pressed
            nextButton.setEnabled(false);
            finishButton.setEnabled(done);
        }
    }

    /**
     * Stores a table, which contains all relevant properties of the wizard.
     *
     * @param properties Hash map which contains all the properties
     */
    public void setProperties(HashMap<String, Object> properties)
    {
        this.properties = properties;
    }

    /**
     * Stores a property value in the wizard, which can be retrieved by later
     * wizard pages.
     * 
     * For instance, a page might have a check box that enables some feature
     * that a later page has to configure. The later page should be able to
     * find out whether the feature is enabled without having to know about
     * the first page. That's done by storing a boolean property in the
     * wizard.
     * 
     * @param key   Name of the property
     * @param value Value of the property
     */
    public void setProperty(String key, Object value)
    {
        properties.put(key, value);
    }

    /**
     * Set the startPage of a wizard.
     * <p>
     * If no startPage is set the first added page of the wizard
     * dialog is been displayed.
     * 
     * @param page The startPage of the wizard.
     */
    public void setStartPage(Page<T> page)
    {
        startPage = page;
    }

    /**
     * Show a non-modal help dialog for the current page.
     */
    private void showHelp()
    {
        // Hide an existing dialog
        if (helpDialog != null && helpDialog.isVisible()) {
            helpDialog.setVisible(false);
            helpDialog.dispose();
            helpDialog = null;
            return;
        }

        JOptionPane help = new JOptionPane(helpScroll, JOptionPane.PLAIN_MESSAGE);
        try {
            // Any load failure, including a null URL, shows the localized error text with the
            // exception instead of propagating.
            helpPane.setPage(helpURL);
        }
        catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            helpPane.setText(resource.getString("helpError") + "\n" + e); //$NON-NLS-1$ //$NON-NLS-2$
        }

        helpDialog = help.createDialog(this, resource.getString("helphead")); //$NON-NLS-1$
        // The help dialog is made non-modal so the modal wizard stays usable beside it.
        helpDialog.setModal(false);
        helpDialog.setVisible(true);
    }

    /**
     * Start the wizard.
     * <p>
     * Show the startPage at first.
     * <p>
     */
    public void start()
    {
        // Init the startpage.
        if (startPage != null) {
            // With no start page, the dialog opens with no page and every navigation button
            // disabled.
            setPage(startPage);
        }
        // The dialog is modal, so this call blocks until it is hidden or disposed.
        setVisible(true);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        if (cmd.equals(CANCEL_CMD)) {
            // Cancel only disposes the dialog. Nothing is reset and no exit is called.
            dispose();
        }
        else if (cmd.equals(NEXT_CMD)) {
            nextPage();
        }
        else if (cmd.equals(BACK_CMD)) {
            previousPage();
        }
        else if (cmd.equals(HELP_CMD)) {
            showHelp();
        }
        else if (cmd.equals(FINISH_CMD)) {
            finishWizard();
        }
    }

}
