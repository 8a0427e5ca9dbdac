/*
 * Adds a remote configuration option in a row appended under Config's options. Choosing it
 * completes the page, sets Data.config to REMOTE on exit and leads to RemoteConfigRemote.
 */
package org.quadevex.jbinstall.page;

import info.clearthought.layout.TableLayoutConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

import org.quadevex.jbinstall.Data;
import org.quadevex.jbinstall.Jbutils;

public class RemoteConfig extends Config
{
  private JRadioButton remoteButton;

  public RemoteConfig()
  { super("<html><font color=\"blue\">" + Jbutils.getString("confHeader"));
    // createRadioButton already registers Config's listener, which disables the path field for
    // this button; this extra listener calls checkStatus again.
    remoteButton= createRadioButton("remote");
    remoteButton.addActionListener( new ActionListener()
      { public void actionPerformed(ActionEvent e)
        { checkStatus();
        }
      });
    // With Config's nine rows, n is 9: the button goes in new row 9 across columns 1 to 3,
    // followed by gap row 10.
    int n= layout.getNumRow();
    layout.insertRow(n, TableLayoutConstants.PREFERRED);
    layout.insertRow(n + 1, VGAP);
    add(remoteButton, "1, " + n + ", 3, " + n);
  }

  public boolean exit() {
    super.exit();
    if (remoteButton.isSelected()) {
      getWizard().getData().config = Data.Config.REMOTE;
    }
    return true;
  }

  public String getHelpName()
  { return getWizard().getData().expert ? "RemoteConfigExpert" : "RemoteConfig";
  }

  public String getNext()
  { return remoteButton.isSelected() ? "org.quadevex.jbinstall.page.RemoteConfigRemote" : null;
  }

  public boolean isPageComplete()
  { return remoteButton.isSelected() || super.isPageComplete();
  }

  public void start()
  { if(getPath().length() == 0)
      setPath("jboomrc.xml");
  }
}
