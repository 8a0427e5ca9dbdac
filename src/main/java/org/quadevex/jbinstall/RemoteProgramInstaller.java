/*
 * Installs the program on a remote host as a Java Web Start application by writing a generated
 * JNLP descriptor, the bundled jar and a splash image into the chosen install directory, and
 * optionally a config file at a second remote location. The constructor stores the javaws launch
 * command in the shared wizard data. install() then opens one connection and reuses the same EFile
 * for each file, checking for cancellation between steps. A failed directory check, a URL check
 * returning ERR, cancellation or any exception all yield Check.ERR; otherwise the URL check result
 * is returned.
 */
package org.quadevex.jbinstall;

import de.prisavan.efile.EFile;
import de.prisavan.wizard.Wizard;
import org.quadevex.jbinstall.Data.Config;
import org.quadevex.jbinstall.Jbutils.Check;

import java.io.InputStream;

class RemoteProgramInstaller extends RemoteInstaller
{
    private EFile target;
    private Wizard<Data> wiz;
    Data data;

    RemoteProgramInstaller(Wizard<Data> wiz) {
        super(wiz);
        this.wiz = wiz;
        data = wiz.getData();
        data.call = "javaws "+data.dirURL+"/"+data.jnlp;
    }

    /**
     * The codebase and the splash icon URL both come from dirURL, and href is the bare descriptor
     * name, so the jar and splash resolve against the same directory the files are written to.
     */
    private String createJnlp() {
        StringBuilder code = new StringBuilder();
        code.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<jnlp\n")
            .append("\tcodebase=\"").append(data.dirURL).append("\"\n")
            .append("\thref=\""+data.jnlp+"\">\n\n")
            .append("\t<information>\n\t\t<title>jBoom</title>\n")
            .append("\t\t<offline-allowed/>\n\t\t<vendor>Alex Sample</vendor>\n")
            .append("\t\t<homepage>http://jboom.example/</homepage>\n")
            .append("\t\t<description>Remote bookmark administration</description>\n")
            .append("\t\t<icon kind=\"splash\" href=\"").append(data.dirURL).append("/splash.png\"/>\n")
            .append("\t</information>\n")
            .append("\t<resources>\n\t\t<jar href=\"jboom.jar\" main=\"true\" download=\"eager\"/>\n")
            .append("\t<j2se version=\"1.5+\"\n")
            .append("\t\t\thref=\"http://java.sun.com/products/autodl/j2se\"/>\n")
            .append("\t</resources>\n")
            .append("\t<application-desc main-class=\"org.quadevex.jboom.JBoomProgram\">\n");
            // The value is joined to -c with no space, and the argument element is left out
            // entirely when configValue returns null.
            String conf = Jbutils.configValue(data);
            if (conf != null)
                code.append("\t\t<argument>-c"+conf+"</argument>\n");
        code.append("\t</application-desc>\n\n")
            .append("\t<security><all-permissions/></security>\n")
            .append("</jnlp>\n");
        return code.toString();
    }

    @Override
    Check install() {
        try {
            target = open(data.protocol, data.host, data.user, data.password, data.auth, data.key, data.installDir);
            if (!Jbutils.checkTargetDirectory(target))
                return Check.ERR;
            fileLabel.setText(data.jnlp);
            // addPath appends the descriptor name to installDir once; the later files only swap
            // the name with setName, so all three land in the same directory.
            target.addPath(data.jnlp);
            target.putBytes(createJnlp().getBytes());
            if (isCancelled()) {
                return Check.ERR;
            }
            // This runs after the descriptor is written so it can be fetched over HTTP; only ERR
            // aborts, and any other result is kept and returned at the end.
            Check urlCheck = Jbutils.checkDirURL(data, data.jnlp);
            if (urlCheck == Check.ERR) {
                return urlCheck;
            }

            fileLabel.setText("jboom.jar");
            target.setName("jboom.jar");
            InputStream in = getClass().getClassLoader()
                                       .getResourceAsStream("bin/jboom.jar");
            target.copyFrom(in);
            if (isCancelled()) {
                return Check.ERR;
            }
            fileLabel.setText("splash.png");
            target.setName("splash.png");
            target.putBytes(Jbutils.resourceToBytes("splash.png"));

            if (isCancelled()) {
                return Check.ERR;
            }
            // The program connection is closed before the config connection is opened, and target
            // is nulled in between so that finally won't close it a second time if the second open
            // throws.
            if (data.config == Config.REMOTE) {
                target.close();
                target = null;

                target = open(data.confProtocol, data.confHost, data.confUser, data.confPassword,
                              data.confAuth, data.confKey, data.confPath);
                installConfig(target);
            }
            return urlCheck;
        } catch (Exception e) {
            if (Jbinstall.isDebug())
                e.printStackTrace();
            Jbutils.showException (e);
            return Check.ERR;
        } finally {
            // Runs on every exit path, including early returns; close errors are swallowed so they
            // can't replace the returned result or the original exception.
            try { if (target != null) target.close(); } catch (Exception ignored) { }
            removeDialog();
        }
    }

}
