/*
 * Copies the jar bundled under bin/ into data.installDir once checkTargetDirectory has confirmed
 * or created that directory. A program install then builds a java -jar command, while an applet
 * install writes the HTML pages next to the jar. Any exception is shown to the user and gives ERR.
 */
package org.quadevex.jbinstall;

import de.prisavan.efile.EFile;
import org.quadevex.jbinstall.Jbutils.Check;

import java.nio.file.Paths;

/**
 * Installs jBoom on this computer, as a program or as an applet, into
 * <code>data.installDir</code>.
 */
class LocalInstaller
{
    private Data data;

    LocalInstaller(Data data) {
        this.data = data;
    }

    Check install() {
        try {
            EFile target = new EFile(data.installDir);
            if (!Jbutils.checkTargetDirectory(target))
                return Check.ERR;
            // The path now ends in a file name, so each setName below swaps only that name and
            // keeps the directory.
            target.addPath("jboom.jar");
            target.copyFrom(getClass().getClassLoader().getResourceAsStream("bin/jboom.jar"));
            if (data.modus == Data.Modus.PROGRAM) {
                String conf = Jbutils.configValue(data);
                // With installDir /opt/jb and config NO this gives "java -jar /opt/jb/jboom.jar
                // -c-"; with STD, configValue returns null and no option is added.
                data.call = "java -jar " + target.getPath() + (conf == null ? "" : " -c" + conf);
            }
            else {
                for (String[] page : Jbutils.appletPages(data)) {
                    target.setName(page[0]);
                    target.putBytes(page[1].getBytes("UTF-8"));
                }
                // toUri turns the local page path into a file: URI that a browser can open.
                data.call = Paths.get(data.installDir, data.html1).toUri().toString();
            }
            return Check.OK;
        } catch (Exception e) {
            if (Jbinstall.isDebug())
                e.printStackTrace();
            Jbutils.showException(e);
            return Check.ERR;
        }
    }
}
