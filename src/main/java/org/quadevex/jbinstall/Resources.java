/*
 * English default table of installer texts looked up by key, one key/value row per entry. Some
 * values contain a tilde before a single letter, several use a %s placeholder for one argument,
 * and a few begin with <html> and contain markup such as <p>, <br> or <code>. The same keys appear
 * in the German table, which is selected for German locales.
 */
package org.quadevex.jbinstall;

import java.util.ListResourceBundle;

/**
 * Being the base-name bundle, it is what ResourceBundle falls back to when no locale-specific
 * subclass matches, and it acts as the parent of Resources_de.
 */
public class Resources extends ListResourceBundle
{
   /**
    * Declared as Object[][] but built as String[][], so each row is a two-element key/value pair.
    * Keys must be unique. A new key should also be added to Resources_de, or German lookups will
    * fall through to this English text via the parent chain.
    */
   private static Object[][] contents = new String[][]
   {
      {"applet", "as apple~t"},
      {"authfail", "Authorisation failed!"},
      {"cancel", "Cancel"},
      {"changeParm", "You may have to change parameters."},
      {"choose", "~Search"},
      {"cmd", "Co~mmand (Linux)"},
      {"confHeader", "Where shall the configuration file be stored?"},
      {"confirm", "Please confirm"},
      {"dirCreateErr", "Couldn't create directory %s!"},
      {"dirpath", "~Directory:"},
      {"dirURL", "~URL of the directory:"},
      {"error", "Error"},
      {"expert", "e~xpert installation"},
      {"fileExists", "Overwrite existing file %s?"},
      {"ftp", "f~tp"},
      {"hostname", "H~ostname or IP:"},
      {"html", "Name of html ~file:"},
      {"installdir", "~Installation directory:"},
      {"installer", "jBoom Installation"},
      {"javaversion",
        "<html>You are using an old Java version (%s), which may lead "
      + "to problems .<p>Consider upgrading to version 6 or later."
      + "<p>Start the installation anyway?"},
      {"jnlp", "Name of the web~start file:"},
      {"local", "~local"},
      {"localAppletHeader", "Where shall the applet be stored?"},
      {"localStd", "~Standard"},
      {"localPath", "Different ~path:"},
      {"localProgramHeader", "Where shall the program file be stored?"},
      {"location", "How do you want jBoom to be installed?"},
      {"noConf", "N~o config file"},
      {"noDir", "Directory %s doesn't exist. Shall I create it?"},
      {"notauth", "Password authentication failed"},
      {"password", "~Password:"},
      {"path", "P~ath:"},
      {"privatekey", "Pri~vate key:"},
      {"program", "as ~programm"},
      {"protocol", "Protocol:"},
      {"remote", "on a ~remote system"},
      {"remoteAppletHeader", "Applet remote installation"},
      {"remoteConfigHeader", "Configuration file on remote system"},
      {"remoteProgramHeader", "Program remote installation"},
      {"remoteProgFilesHeader", "Files on the remote system"},
      {"urlerror",
           "Couldn't read from %s.\n"
         + "Possibly the URL or the remote installation directory has been entered incorrectly,\n"
         + "or the HTTP server may be down. Do you want to continue?"},
      {"simple", "~simple installation"},
      {"ssh", "~ssh"},
      {"success1", "jBoom has been installed successfully."},
      {"success1w", "jBoom has been installed, but may not start correctly."},
      {"success2prog", "To start, enter the command:"},
      {"success2appl", "To start, choose the URL:"},
      {"succApplBot",
       "Remember to set the browser options correctly (see documentation)."},
      {"succProgBot",
       "<html>Windows users may want to create a link to <code>javaw</code><br>(see documentation)."},
      {"transferring", "Transferring file:"},
      {"username", "~User:"},
      {"wait", "Please wait"},
      {"warning", "Warning"},
      {"withJS", "~Separate Window (needs JavaScript)"},
      {"wrongprot", "Please enter a URL starting with http://"}
   };

   @Override
   public Object[][] getContents()
   {
      // Returns the shared static array itself rather than a copy; ListResourceBundle reads it
      // lazily into its own lookup map the first time a key is requested.
      return contents;
   }
}
