package org.quadevex.jbinstall;

import de.prisavan.efile.EFile;
import de.prisavan.utils.Resource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.security.auth.login.FailedLoginException;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Texts and dialogs shared by the pages and the installers.
 */
public class Jbutils
{
   /** The result of an installation step. */
   public enum Check
   {
      OK,
      /** The user went on although the installation may not work. */
      WARN,
      ERR
   }

   private static Resource resource = new Resource("org.quadevex.jbinstall.Resources");

   public static String getString(String key)
   {
      return resource.getString(key);
   }

   public static String getString(String key, Object... args)
   {
      // The text of the key is the format, e.g. a path is put into "noDir".
      return String.format(getString(key), args);
   }

   public static AbstractButton nameButton(AbstractButton button, String key)
   {
      return resource.nameButton(button, key);
   }

   /**
    * A label for the field, with the mnemonic of the text that moves the focus to it.
    */
   public static JLabel createLabel(String key, JComponent field)
   {
      // A throwaway button parses the '~' of the text, so labels and buttons follow one rule.
      AbstractButton named = nameButton(new JButton(), key);
      JLabel label = new JLabel(named.getText());
      label.setDisplayedMnemonic(named.getMnemonic());
      label.setDisplayedMnemonicIndex(named.getDisplayedMnemonicIndex());
      label.setLabelFor(field);
      return label;
   }

   public static String absolutePath(String path)
   {
      return new File(path).getAbsolutePath();
   }

   /**
    * Show a dialog on the event thread, whichever thread asks.
    *
    * @return the option chosen
    */
   static int showDialog(final Object message, final String titleKey, final int optionType, final int messageType)
   {
      // An array, because the anonymous class can write into it but not to a local variable.
      final int[] answer = new int[1];
      Runnable dialog = new Runnable()
      {
         public void run()
         {
            answer[0] = JOptionPane.showConfirmDialog(null, message, getString(titleKey), optionType, messageType);
         }
      };
      // invokeAndWait throws when called from the event thread itself, so the dialog runs directly
      // there.
      if (SwingUtilities.isEventDispatchThread())
         dialog.run();
      else
      {
         try
         {
            SwingUtilities.invokeAndWait(dialog);
         }
         catch (Exception e)
         {
            // An interrupted or failed call counts as closing the dialog, which is neither YES nor
            // any other choice.
            return JOptionPane.CLOSED_OPTION;
         }
      }
      return answer[0];
   }

   static boolean confirm(String message)
   {
      return showDialog(message, "confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
   }

   public static void showException(Exception e)
   {
      // title is a key that showDialog looks up.
      String title = "error", message = e.toString();
      if (e instanceof FailedLoginException)
      {
         title = "authfail";
         message = getString("notauth");
      }
      showDialog(message + "\n" + getString("changeParm"), title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
   }

   /**
    * Make sure the target directory is there: a missing one is created when the user agrees.
    *
    * @return <code>true</code> if the directory is there now
    */
   public static boolean checkTargetDirectory(EFile dir) throws IOException
   {
      if (dir.isDirectory())
         return true;
      if (!confirm(getString("noDir", dir.getPath())))
         return false;
      // mkdirs only reports whether the directory is there afterwards.
      if (dir.mkdirs())
         return true;
      showDialog(getString("dirCreateErr", dir.getPath()), "error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
   }

   /**
    * Read an installed file through its URL, to see that the URL of the directory is right.
    *
    * @return OK if it could be read, else WARN if the user goes on anyway, or ERR
    */
   public static Check checkDirURL(Data data, String name)
   {
      String url = data.dirURL + "/" + name;
      try
      {
         // Opening and closing the stream is enough; nothing is read.
         new URL(url).openStream().close();
         return Check.OK;
      }
      catch (IOException e)
      {
         if (Jbinstall.isDebug())
            e.printStackTrace();
         // YES means going on in spite of the failure.
         return showDialog(getString("urlerror", url), "warning", JOptionPane.YES_NO_OPTION,
                           JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION ? Check.WARN : Check.ERR;
      }
   }

   /**
    * The configuration file given to the installed program: "-" for none, the
    * path of a local file, the URL of a remote one, or <code>null</code> for
    * the standard one.
    */
   static String configValue(Data data)
   {
      if (data.config == Data.Config.NO)
         return "-";
      if (data.config == Data.Config.LOCAL)
         return data.confPath;
      if (data.config == Data.Config.REMOTE)
         return (data.confProtocol == Data.Protocol.SSH ? "ssh" : "ftp") + "://" + data.confUser + ":"
                + data.confPassword + "@" + data.confHost + "/" + data.confPath;
      return null;
   }

   /**
    * The HTML pages of an applet installation as pairs of name and content:
    * <code>data.html1</code> holds the applet, or with <code>data.javascript</code>
    * opens <code>data.html2</code>, which holds it, in a window of its own.
    */
   static String[][] appletPages(Data data)
   {
      // No config param is written for the standard configuration.
      String conf = configValue(data);
      String applet = "<html>\n<head><title>jBoom</title></head>\n<body>\n"
         + "<applet code=\"org.quadevex.jboom.JBoomApplet\" archive=\"jboom.jar\" width=\"100%\" height=\"100%\">\n"
         + (conf == null ? "" : "<param name=\"config\" value=\"" + conf + "\">\n")
         + "</applet>\n</body>\n</html>\n";
      if (!data.javascript)
         return new String[][] { { data.html1, applet } };
      // Both the onload handler and the link open html2; the link's "return false" stops the plain
      // navigation.
      String window = "<html>\n<head><title>jBoom</title>\n<script type=\"text/javascript\">\n"
         + "function openJBoom() { window.open(\"" + data.html2 + "\", \"jBoom\", \"width=800,height=600,resizable=yes\"); }\n"
         + "</script>\n</head>\n<body onload=\"openJBoom()\">\n"
         + "<a href=\"" + data.html2 + "\" onclick=\"openJBoom(); return false;\">jBoom</a>\n</body>\n</html>\n";
      // The first entry is always html1, the page that the URL check and the call refer to.
      return new String[][] { { data.html1, window }, { data.html2, applet } };
   }

   public static byte[] resourceToBytes(String name) throws IOException
   {
      InputStream in = Jbutils.class.getClassLoader().getResourceAsStream(name);
      // A missing resource gives null; that becomes an IOException naming it.
      if (in == null)
         throw new IOException(name);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      // read blocks until at least one byte is there and returns -1 at the end, so the loop ends
      // only at the end of the stream.
      for (int n; (n = in.read(buffer)) > 0; )
         out.write(buffer, 0, n);
      in.close();
      return out.toByteArray();
   }
}
