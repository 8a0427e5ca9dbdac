/*
 * Sends an applet install to a remote host over FTP or SSH, off the event thread. The HTML pages
 * are sent first, then the URL check, then the jar. When the config choice is REMOTE, it opens a
 * second connection and installs the configuration file there. The finally block always closes the
 * open connection and removes the progress dialog.
 */
package org.quadevex.jbinstall;

import de.prisavan.efile.EFile;
import de.prisavan.wizard.Wizard;
import org.quadevex.jbinstall.Data.Config;
import org.quadevex.jbinstall.Jbutils.Check;

class RemoteAppletInstaller extends RemoteInstaller
{
    private EFile target;
    Data data;

    RemoteAppletInstaller(Wizard<Data> wiz) {
        super(wiz);
        data = wiz.getData();
        // Set before any file is sent; with dirURL "D" and html1 "a.html" it is "D/a.html".
        data.call = data.dirURL+"/"+data.html1;
    }

    @Override
    Check install() {
        try {
            target = open(data.protocol, data.host, data.user, data.password, data.auth, data.key, data.installDir);
            if (!Jbutils.checkTargetDirectory(target))
                return Check.ERR;
            target.addPath("jboom.jar");
            for (String[] page : Jbutils.appletPages(data)) {
                fileLabel.setText(page[0]);
                target.setName(page[0]);
                target.putBytes(page[1].getBytes("UTF-8"));
                // Cancel in the progress dialog takes effect only between files, never in the
                // middle of a transfer.
                if (isCancelled()) {
                    return Check.ERR;
                }
            }
            // html1 is already on the host, so reading it through dirURL tests that URL before the
            // jar is sent. ERR stops the install, and a WARN is kept and returned at the end.
            Check urlCheck = Jbutils.checkDirURL(data, data.html1);
            if (urlCheck == Check.ERR) {
                return urlCheck;
            }

            fileLabel.setText("jboom.jar");
            target.setName("jboom.jar");
            target.copyFrom(getClass().getClassLoader().getResourceAsStream("bin/jboom.jar"));
            if (isCancelled()) {
                return Check.ERR;
            }
            if (data.config == Config.REMOTE) {
                target.close();
                // Cleared before the new open, so that if open throws, the finally block does not
                // close the first connection a second time.
                target = null;
                target = open(data.confProtocol, data.confHost, data.confUser, data.confPassword,
                              data.confAuth, data.confKey, data.confPath);
                // This connection's path is confPath itself, so installConfig writes to that file.
                installConfig(target);
            }
            return urlCheck;
        } catch (Exception e) {
            if (Jbinstall.isDebug())
                e.printStackTrace();
            Jbutils.showException (e);
            return Check.ERR;
        } finally {
            try { if (target != null) target.close(); } catch (Exception ignored) { }
            removeDialog();
        }
    }
}
