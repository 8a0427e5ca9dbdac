package org.quadevex.jboom;

/**
 * Stand-in for the jBoom program, which the installer ships as bin/jboom.jar.
 * The real program can't be had here; this one only tells what it is and
 * which arguments it was given, so that an installation can be tried.
 */
public class JBoomProgram
{
    public static void main(String[] args)
    {
        System.out.println("jBoom stand-in, started with: " + String.join(" ", args));
    }
}
