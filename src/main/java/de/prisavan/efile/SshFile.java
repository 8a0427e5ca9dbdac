package de.prisavan.efile;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.security.auth.login.FailedLoginException;

/**
 * A file or directory on an SSH server, reached by SFTP. A relative path
 * starts at the user's home directory.
 */
public class SshFile extends EFile
{
    private Session session;
    private ChannelSftp channel;

    /**
     * Connect and log in with a password.
     * 
     * @param host The host, with <code>":port"</code> for another port than 22.
     */
    public SshFile(String host, String user, String password, String path) throws IOException, JSchException,
        FailedLoginException
    {
        super(path);
        connect(new JSch(), host, user, password);
    }

    /**
     * Connect and log in with a private key file.
     * 
     * @param host The host, with <code>":port"</code> for another port than 22.
     */
    public SshFile(String host, String user, File key, String path) throws IOException, JSchException,
        FailedLoginException
    {
        super(path);
        JSch jsch = new JSch();
        jsch.addIdentity(key.getPath());
        // No password, so the key added above is the only way to log in.
        connect(jsch, host, user, null);
    }

    private void connect(JSch jsch, String host, String user, String password) throws JSchException,
        FailedLoginException
    {
        // 22 is the standard SSH port.
        session = jsch.getSession(user, hostName(host), port(host, 22));
        if (password != null) {
            session.setPassword(password);
        }
        // The host key is accepted without a known_hosts entry.
        session.setConfig("StrictHostKeyChecking", "no"); //$NON-NLS-1$ //$NON-NLS-2$
        try {
            session.connect();
        }
        catch (JSchException e) {
            // String.valueOf guards against a null message. Refused credentials are told apart by
            // the message text, so showException can give its login message instead of the raw
            // error.
            if (String.valueOf(e.getMessage()).startsWith("Auth fail")) { //$NON-NLS-1$
                throw new FailedLoginException(e.getMessage());
            }
            throw e;
        }
        channel = (ChannelSftp) session.openChannel("sftp"); //$NON-NLS-1$
        channel.connect();
    }

    @Override
    public boolean exists() throws IOException
    {
        try {
            // Any failure of stat counts as "not there".
            channel.stat(path);
            return true;
        }
        catch (SftpException e) {
            return false;
        }
    }

    @Override
    public boolean isDirectory() throws IOException
    {
        try {
            return channel.stat(path).isDir();
        }
        catch (SftpException e) {
            return false;
        }
    }

    @Override
    protected void mkdir(String dir) throws IOException
    {
        try {
            channel.mkdir(dir);
        }
        catch (SftpException e) {
            // there already, or the check of mkdirs tells
        }
    }

    @Override
    public void copyFrom(InputStream in) throws IOException
    {
        try {
            channel.put(in, path);
        }
        catch (SftpException e) {
            throw new IOException(path + ": " + e.getMessage(), e); //$NON-NLS-1$
        }
        finally {
            in.close();
        }
    }

    @Override
    public void close() throws IOException
    {
        // The channel is closed before the session it runs in.
        channel.disconnect();
        session.disconnect();
    }
}
