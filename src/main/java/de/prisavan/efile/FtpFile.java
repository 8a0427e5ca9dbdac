package de.prisavan.efile;

import java.io.IOException;
import java.io.InputStream;

import javax.security.auth.login.FailedLoginException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * A file or directory on an FTP server. A relative path starts at the user's
 * login directory.
 */
public class FtpFile extends EFile
{
    private FTPClient client = new FTPClient();
    private String home;

    /**
     * Connect and log in.
     * 
     * @param host The host, with <code>":port"</code> for another port than 21.
     * @throws FailedLoginException if the server refuses the user or password.
     */
    public FtpFile(String host, String user, String password, String path) throws IOException, FailedLoginException
    {
        super(path);
        client.connect(hostName(host), port(host, FTP.DEFAULT_PORT));
        if (!client.login(user, password)) {
            String reply = client.getReplyString();
            // Disconnect before throwing, since the caller gets no object it could close.
            client.disconnect();
            throw new FailedLoginException(reply);
        }
        // Binary type keeps the bytes of the jar unchanged; both settings hold for the whole
        // connection.
        client.enterLocalPassiveMode();
        client.setFileType(FTP.BINARY_FILE_TYPE);
        // The login directory that isDirectory returns to after each probe.
        home = client.printWorkingDirectory();
    }

    @Override
    public boolean exists() throws IOException
    {
        // The listing of an empty directory is empty too, so the directory check covers that case.
        return client.listFiles(path).length > 0 || isDirectory();
    }

    @Override
    public boolean isDirectory() throws IOException
    {
        // Whether the server accepts the change of directory is the test. The working directory is
        // then reset so that relative paths keep starting at the login directory.
        boolean directory = client.changeWorkingDirectory(path);
        client.changeWorkingDirectory(home);
        return directory;
    }

    @Override
    protected void mkdir(String dir) throws IOException
    {
        client.makeDirectory(dir);
    }

    @Override
    public void copyFrom(InputStream in) throws IOException
    {
        try {
            if (!client.storeFile(path, in)) {
                throw new IOException(path + ": " + client.getReplyString()); //$NON-NLS-1$
            }
        }
        finally {
            in.close();
        }
    }

    @Override
    public void close() throws IOException
    {
        if (client.isConnected()) {
            client.logout();
            client.disconnect();
        }
    }
}
