package org.quadevex.jboom;

import java.applet.Applet;
import java.awt.Label;

/**
 * Stand-in for the jBoom applet, which the installer's HTML pages load from
 * bin/jboom.jar. It only tells what it is and which config it was given.
 */
public class JBoomApplet extends Applet
{
    @Override
    public void init()
    {
        add(new Label("jBoom stand-in, config: " + getParameter("config")));
    }
}
