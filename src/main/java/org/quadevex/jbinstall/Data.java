package org.quadevex.jbinstall;

/**
 * The choices made on the wizard pages, as the installers read them.
 */
public class Data
{
   public enum Modus { PROGRAM, APPLET }
   public enum Location { LOCAL, REMOTE }
   /**
    * NO passes "-", LOCAL a file path, REMOTE a URL built from the conf fields, STD nothing.
    */
   public enum Config { NO, STD, LOCAL, REMOTE }
   public enum Protocol { FTP, SSH }
   public enum Auth { PASSWD, KEY }

   public Modus modus;
   public Location location;
   public boolean expert;
   /**
    * STD stays unless a page changes it; configValue gives null for it.
    */
   public Config config = Config.STD;

   // The target of the installation
   public Protocol protocol;
   public String host;
   public String user;
   public String password;
   public Auth auth;
   public String key;
   public String path;
   public String installDir;
   public String dirURL;
   public String jnlp;
   public String html1;
   public String html2;
   public boolean javascript;

   // Where the configuration file goes
   public Protocol confProtocol;
   public String confHost;
   public String confUser;
   public String confPassword;
   public Auth confAuth;
   public String confKey;
   public String confPath;

   /** How to start the installed program, shown when the installation succeeded. */
   public String call;
}
