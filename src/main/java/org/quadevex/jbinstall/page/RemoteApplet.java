/*
 * Remote connection page for applet installs: exit copies protocol, host, user, password,
 * authentication and key into Data, and RemoteAppletPaths follows.
 */
package org.quadevex.jbinstall.page;

import org.quadevex.jbinstall.Data;

public class RemoteApplet extends Remote
{
  public RemoteApplet()
  { super("remoteAppletHeader");
  }

  public String getNext()
  { return "org.quadevex.jbinstall.page.RemoteAppletPaths";
  }

  public boolean exit()
  {
    Data data= getWizard().getData();
    data.protocol= getProtocol();
    data.host= getHost();
    data.user= getUser();
    data.password= getPassword();
    data.auth= getSshAuth();
    data.key= getKey();
    return true;
  }
 }
