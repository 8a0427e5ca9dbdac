/*
 * Local configuration page: its first start presets the path to jboomrc.xml in the user's home
 * directory, and later visits keep whatever was typed.
 */
package org.quadevex.jbinstall.page;

import java.io.File;

import org.quadevex.jbinstall.Jbutils;

public class LocalConfig extends Config
{
  private boolean first= true;

  public LocalConfig()
  { super("<html><font color=\"blue\">" + Jbutils.getString("confHeader"));
  }

  public String getHelpName()
  { return "LocalConfig";
  }

  public String getNext()
  { return null;
  }

  public boolean isPageComplete()
  { return super.isPageComplete();
  }

  public void start()
  { if(first)
    { setPath((new File(System.getProperty("user.home"), "jboomrc.xml")).getAbsolutePath());
      first= false;
    }
  }
}
