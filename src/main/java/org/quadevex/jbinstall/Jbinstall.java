/*
 * Runs the jBoom installer: main reads the debug flag, then builds and starts a wizard whose pages
 * fill one shared Data object. When the user finishes, finish hands that Data to one of three
 * installers, chosen by location and mode. Each installer returns OK, WARN or ERR and, on success,
 * leaves the start command in data.call. An ERR keeps the wizard open; otherwise a dialog shows
 * data.call.
 */
package org.quadevex.jbinstall;

import de.prisavan.wizard.Wizard;
import org.quadevex.jbinstall.Jbutils.Check;
import org.quadevex.jbinstall.page.LocalApplet;
import org.quadevex.jbinstall.page.LocalConfig;
import org.quadevex.jbinstall.page.LocalProgram;
import org.quadevex.jbinstall.page.RemoteApplet;
import org.quadevex.jbinstall.page.RemoteAppletPaths;
import org.quadevex.jbinstall.page.RemoteConfig;
import org.quadevex.jbinstall.page.RemoteConfigRemote;
import org.quadevex.jbinstall.page.RemoteConfigSimple;
import org.quadevex.jbinstall.page.RemoteProgram;
import org.quadevex.jbinstall.page.RemoteProgramPaths;
import org.quadevex.jbinstall.page.Start;

import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Start the installer: a wizard that asks how and where jBoom is to be
 * installed, then installs it.
 * <p>
 * Start with <code>-d</code> for debug output.
 */
public class Jbinstall
{
   /**
    * Set only by main before the wizard is built; the installers and Jbutils read it through
    * isDebug to decide whether to print stack traces.
    */
   private static boolean debug;

   public static boolean isDebug()
   {
      return debug;
   }

   /**
    * The wizard with every page of the installer.
    */
   static class InstallWizard extends Wizard<Data>
   {
      InstallWizard()
      {
         super(Jbutils.getString("installer"), "help", new Data());
         addPage(new Start());
         addPage(new LocalProgram());
         addPage(new LocalApplet());
         addPage(new LocalConfig());
         addPage(new RemoteProgram());
         addPage(new RemoteProgramPaths());
         addPage(new RemoteApplet());
         addPage(new RemoteAppletPaths());
         addPage(new RemoteConfig());
         addPage(new RemoteConfigSimple());
         addPage(new RemoteConfigRemote());
         // The flag is read once here, so main must set debug before it constructs the wizard.
         setDebug(debug);
         setSize(560, 420);
         setLocationRelativeTo(null);
      }

      /**
       * Install as chosen, then show how to start jBoom.
       *
       * @return <code>false</code> to keep the wizard open after an error
       */
      @Override
      public boolean finish()
      {
         Check result;
         // A local install runs on the calling thread; the remote installers run through transfer,
         // which shows a modal dialog with Cancel while the files are sent.
         if (data.location == Data.Location.LOCAL)
            result = new LocalInstaller(data).install();
         else if (data.modus == Data.Modus.PROGRAM)
            result = new RemoteProgramInstaller(this).transfer();
         else
            result = new RemoteAppletInstaller(this).transfer();
         // ERR stands for a failed step, a refusal in a dialog or a cancel; returning false leaves
         // the wizard open so the choices can be changed.
         if (result == Check.ERR)
            return false;
         boolean program = data.modus == Data.Modus.PROGRAM;
         // The text was put into data.call by the installer that just ran; the field is read-only,
         // so it only displays the command.
         JTextField call = new JTextField(data.call);
         call.setEditable(false);
         // WARN switches both the first line and the dialog icon to the warning form; program and
         // applet installs get different second and last lines.
         Object[] message = { Jbutils.getString(result == Check.WARN ? "success1w" : "success1"),
                              Jbutils.getString(program ? "success2prog" : "success2appl"), call,
                              Jbutils.getString(program ? "succProgBot" : "succApplBot") };
         JOptionPane.showMessageDialog(this, message, Jbutils.getString("installer"),
            result == Check.WARN ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
         return true;
      }
   }

   public static void main(String[] args)
   {
      debug = Arrays.asList(args).contains("-d");
      new InstallWizard().start();
   }
}
