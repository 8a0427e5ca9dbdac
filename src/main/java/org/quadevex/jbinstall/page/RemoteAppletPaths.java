/*
 * Adds a JavaScript checkbox and, in expert mode, an HTML page name to the remote path page. exit
 * first lets RemotePaths store its values, returning false if that fails. It then records the
 * directory, URL, JavaScript flag and both page names in Data.
 */
package org.quadevex.jbinstall.page;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstants;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.quadevex.jbinstall.Data;
import org.quadevex.jbinstall.Jbutils;

public class RemoteAppletPaths extends RemotePaths
{
  private JCheckBox withJSBox= new JCheckBox();
  private JTextField htmlField;

  public RemoteAppletPaths()
  { withJSBox.setSelected(true);
    Jbutils.nameButton(withJSBox, "withJS");
    add(withJSBox, "1, 7, 3, 7");
    htmlField= new JTextField();
    htmlField.setText("jbapplet.html");
    addInputLine("html", htmlField, 9);
  }

  public boolean exit()
  { if(!super.exit())
      return false;
    Data data= getWizard().getData();
    data.installDir= getDir();
    data.dirURL= getDirURL();
    data.javascript= withJSBox.isSelected();
    // The second name gets "_" before the last dot, e.g. "applet.htm" gives "applet_.htm"; getHtml
    // returns a name with a dot whenever it is non-blank.
    if(data.expert)
    { String s= getHtml();
      data.html1= s;
      int index= s.lastIndexOf(".");
      data.html2= s.substring(0, index) + "_" + s.substring(index);
    }
    else
    { data.html1= "jbapplet.html";
      data.html2= "jbapplet_.html";
    }
    return true;
  }

  private String getHtml()
  { String s= htmlField.getText().trim();
    if(s.length() > 0 && !(s.endsWith(".html") || s.endsWith(".HTML") || s.endsWith(".htm") || s.endsWith(".HTM")))
      s= s + ".html";
    return s;
  }

  public String getNext()
  { return getWizard().getData().expert ? "org.quadevex.jbinstall.page.RemoteConfig" : null;
  }

  public String getHelpName()
  { return getWizard().getData().expert ? "RemoteAppletPathsExpert" : "RemoteAppletPaths";
  }

  public boolean isPageComplete()
  { return super.isPageComplete() && getHtml().length() > 0;
  }

  public void start()
  { super.start();
    TableLayout layout= getTableLayout();
    // Rows 8 and 9, the gap and the HTML row, are shown only in expert mode.
    if(getWizard().getData().expert)
    {
      layout.setRow(8, VGAP);
      layout.setRow(9, TableLayoutConstants.PREFERRED);
    }
    else
    { layout.setRow(8, 0.0);
      layout.setRow(9, 0.0);
    }
  }
 }
