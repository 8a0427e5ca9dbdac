package org.quadevex.jbinstall;

import de.prisavan.efile.EFile;
import de.prisavan.efile.FtpFile;
import de.prisavan.efile.SshFile;
import de.prisavan.wizard.Wizard;
import org.quadevex.jbinstall.Data.Auth;
import org.quadevex.jbinstall.Data.Protocol;
import org.quadevex.jbinstall.Jbutils.Check;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

/**
 * Base of the installers that send files to a remote host.
 * <p>
 * <code>install()</code> runs off the event thread while a modal dialog shows
 * the file being sent in <code>fileLabel</code>; its Cancel button makes
 * <code>isCancelled()</code> true.
 */
abstract class RemoteInstaller extends SwingWorker<Check, Object>
{
    protected JLabel fileLabel = new JLabel(" ");
    private JDialog dialog;

    RemoteInstaller(Wizard<Data> wiz)
    {
        final JButton cancelButton = new JButton(Jbutils.getString("cancel"));
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                cancelButton.setEnabled(false);
                // cancel(false) does not interrupt install; the worker stops only where it checks
                // isCancelled.
                cancel(false);
            }
        });
        JOptionPane pane = new JOptionPane(new Object[] { Jbutils.getString("transferring"), fileLabel },
            JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, new Object[] { cancelButton });
        dialog = pane.createDialog(wiz, Jbutils.getString("wait"));
        // The window cannot be closed from its frame; only removeDialog ends it.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    /**
     * Install the files; called off the event thread. Ends with <code>removeDialog()</code>.
     */
    abstract Check install();

    @Override
    protected Check doInBackground()
    {
        return install();
    }

    /**
     * Run <code>install()</code> while the dialog shows; to be called on the event thread.
     * 
     * @return the result of <code>install()</code>, ERR when cancelled
     */
    Check transfer()
    {
        // execute must come first: the modal setVisible blocks here until removeDialog disposes
        // the dialog.
        execute();
        dialog.setVisible(true);
        try {
            // get on a cancelled worker throws CancellationException, so isCancelled is checked
            // first.
            return isCancelled() ? Check.ERR : get();
        }
        catch (Exception e) {
            Jbutils.showException(e);
            return Check.ERR;
        }
    }

    /**
     * Close the dialog through the event queue, after it has been shown.
     */
    void removeDialog()
    {
        // Queued on the event thread, so a fast install cannot dispose the dialog before transfer
        // has shown it.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                dialog.dispose();
            }
        });
    }

    /**
     * Connect to the host by FTP, or by SSH with a password or a private key file.
     * 
     * @param path The directory or file that the connection starts at.
     */
    static EFile open(Protocol protocol, String host, String user, String password, Auth auth, String key,
        String path) throws Exception
    {
        // Only SSH looks at auth and key; FTP always logs in with the password.
        if (protocol == Protocol.FTP)
            return new FtpFile(host, user, password, path);
        if (auth == Auth.PASSWD)
            return new SshFile(host, user, password, path);
        return new SshFile(host, user, new File(key), path);
    }

    /**
     * Write the initial configuration file of the program to the target; an
     * existing file is only overwritten when the user agrees.
     */
    void installConfig(EFile target) throws IOException
    {
        fileLabel.setText(target.getPath());
        // Asks only when the file exists. A refusal keeps the old file and is not an error.
        if (target.exists() && !Jbutils.confirm(Jbutils.getString("fileExists", target.getPath())))
            return;
        target.putBytes(Jbutils.resourceToBytes("jboomrc.xml"));
    }
}
