/*
 * German table of the installer texts, holding exactly the keys of the English base bundle.
 * Messages that take an argument (noDir, dirCreateErr, fileExists, urlerror, javaversion) keep one
 * %s, as in English, so callers pass the same single value whatever the language. Tildes, line
 * breaks in urlerror, and <html> markup are kept in the same entries as the English table.
 */
package org.quadevex.jbinstall;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for German locales through the _de suffix; a key
 * missing here would be looked up in the parent Resources instead.
 */
public class Resources_de extends ListResourceBundle
{
   /**
    * Row order follows the English table, but lookup is by key only, so order carries no meaning.
    * What matters is that each key is spelled exactly as in the base table and that placeholders
    * line up.
    */
   private static Object[][] contents = new String[][]
   {
      {"applet", "als Apple~t"},
      {"authfail", "Autorisierung fehlgeschlagen!"},
      {"cancel", "Abbrechen"},
      {"changeParm", "Möglicherweise müssen Parameter gändert werden."},
      {"choose", "~Durchsuchen"},
      {"cmd", "~Kommando (Linux)"},
      {"confHeader", "Wo soll die Konfigurationsdatei abgelegt werden?"},
      {"confirm", "Bitte bestätigen"},
      {"dirCreateErr", "Konnte Verzeichnis %s nicht erzeugen!"},
      {"dirpath", "~Verzeichnis:"},
      {"dirURL", "~URL des Verzeichnisses:"},
      {"error", "Fehler"},
      {"expert", "E~xperteninstallation"},
      {"fileExists", "Soll die vorhandene Datei %s überschrieben werden?"},
      {"ftp", "f~tp"},
      {"hostname", "~Rechnername oder IP:"},
      {"html", "~Name der Html-Datei:"},
      {"installdir", "~Installationsverzeichnis:"},
      {"installer", "jBoom Installation"},
      {"javaversion",
       "<html>Sie verwenden eine alte Java-Version %s, was zu Problemen führen kann."
      +"<p>Es wäre vorteilhaft, eine neuere Version (ab 6) zu installieren."
      +"<p>Wollen Sie trotzdem mit der Installation beginnen?"},
      {"jnlp", "Name der Web~start-Datei:"},
      {"local", "~lokal"},
      {"localAppletHeader", "Wo soll das Applet gespeichert werden?"},
      {"localStd", "~Standard"},
      {"localPath", "anderer ~Pfad:"},
      {"localProgramHeader", "Wohin soll die Programmdatei gespeichert werden?"},
      {"location", "Wie soll jBoom installiert werden?"},
      {"noConf", "~keine Konfigurationsdatei"},
      {"noDir", "Verzeichnis %s existiert nicht. Soll es erzeugt werden?"},
      {"notauth", "Passwort-Autorisierung fehlgeschlagen"},
      {"password", "~Passwort:"},
      {"path", "Pf~ad:"},
      {"privatekey", "Pri~vater Schlüssel:"},
      {"program", "als ~Programm"},
      {"protocol", "Protokoll:"},
      {"remote", "auf entfe~rntem Rechner"},
      {"remoteAppletHeader", "Applet-Serverinstallation"},
      {"remoteConfigHeader", "Konfigurationsdatei auf entferntem Rechner"},
      {"remoteProgramHeader", "Programm-Serverinstallation"},
      {"remoteProgFilesHeader", "Dateiangaben zur Server-Installation"},
      {"urlerror",
           "Von %s konnte nicht gelesen werden.\n"
         + "Vielleicht wurde die URL oder das Server-Installationsverzeichnis falsch eingegeben,\n"
         + "oder der HTTP-Server läuft nicht. Möchten Sie die Installation fortsetzen?"},
      {"simple", "~Einfache Installation"},
      {"ssh", "~ssh"},
      {"success1", "jBoom wurde erfolgreich installiert."},
      {"success1w", "jBoom wurde installiert, startet aber möglicherweise nicht korrekt."},
      {"success2prog", "Zum Starten geben Sie das Kommando:"},
      {"success2appl", "Zum Starten wählen Sie im Browser die URL:"},
      {"succApplBot",
       "Denken Sie daran, den Browser richtig einzustellen (siehe Dokumentation)!"},
      {"succProgBot",
       "<html>Windows-Benutzer können eine Verknüpfung mit <code>javaw</code> erzeugen<br>(siehe Dokumentation)."},
      {"transferring", "Übertrage Datei:"},
      {"username", "~Benutzer:"},
      {"wait", "Bitte warten"},
      {"warning", "Warnung"},
      {"withJS", "~Separates Fenster (benötigt JavaScript)"},
      {"wrongprot", "Bitte geben Sie eine mit http:// beginnende URL ein!"}
   };

   @Override
   public Object[][] getContents()
   {
      // Same as the base bundle: the static array is handed out directly, and ListResourceBundle
      // copies its rows into a map on first lookup.
      return contents;
   }
}
