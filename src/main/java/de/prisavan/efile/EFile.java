package de.prisavan.efile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * A file or directory given by its path, on this computer. Subclasses reach
 * it on a remote host.
 * <p>
 * The path can move on to a file in the directory (<code>addPath</code>) or
 * beside the file (<code>setName</code>), so that one connection serves
 * several files.
 */
public class EFile
{
    protected String path;

    public EFile(String path)
    {
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    /**
     * Move on to a file or directory within this directory.
     */
    public void addPath(String name)
    {
        // A path that already ends in '/' gets no second one, so "a/" and "a" with name "b" both
        // become "a/b".
        path = path.endsWith("/") ? path + name : path + "/" + name; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Move on to another file in the same directory.
     */
    public void setName(String name)
    {
        // Keeps everything up to and including the last '/', e.g. "a/jboom.jar" with "index.html"
        // becomes "a/index.html". A path without '/' is replaced by the name, since lastIndexOf
        // gives -1.
        path = path.substring(0, path.lastIndexOf('/') + 1) + name;
    }

    public boolean exists() throws IOException
    {
        return new File(path).exists();
    }

    public boolean isDirectory() throws IOException
    {
        return new File(path).isDirectory();
    }

    /**
     * Create the directory and every missing one above it.
     * 
     * @return <code>true</code> if the directory is there now
     */
    public boolean mkdirs() throws IOException
    {
        StringBuilder dir = new StringBuilder();
        // Builds each prefix in turn, e.g. "/a/b" gives "/a" then "/a/b". The empty part before a
        // leading '/' or between two slashes is skipped, but its slash is kept, so an absolute
        // path stays absolute.
        for (String name : path.split("/")) { //$NON-NLS-1$
            dir.append(name);
            if (name.length() > 0) {
                mkdir(dir.toString());
            }
            dir.append('/');
        }
        // No single mkdir result is checked; only the final state counts, so a directory that was
        // there already is a success.
        return isDirectory();
    }

    /**
     * Create one directory whose parent is there; one that is there already is kept.
     */
    protected void mkdir(String dir) throws IOException
    {
        new File(dir).mkdir();
    }

    public void putBytes(byte[] bytes) throws IOException
    {
        copyFrom(new ByteArrayInputStream(bytes));
    }

    /**
     * Write the file from the stream, which is closed then.
     */
    public void copyFrom(InputStream in) throws IOException
    {
        try {
            // An existing file of that name is replaced.
            Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        }
        finally {
            in.close();
        }
    }

    /**
     * Release the connection, if any.
     */
    public void close() throws IOException
    {
    }

    /**
     * The host of <code>"host"</code> or <code>"host:port"</code>.
     */
    protected static String hostName(String host)
    {
        int index = host.indexOf(':');
        return index < 0 ? host : host.substring(0, index);
    }

    /**
     * The port of <code>"host:port"</code>, or the given one for a plain host.
     */
    protected static int port(String host, int standard)
    {
        int index = host.indexOf(':');
        // A port that is not a number throws NumberFormatException.
        return index < 0 ? standard : Integer.parseInt(host.substring(index + 1));
    }
}
