package org.quadevex.jbinstall;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * An FTP, an SFTP and an HTTP server on 127.0.0.1, all on one directory; the user is "jb" with the
 * password "secret" or the private key in keyFile.
 */
class Servers implements AutoCloseable {
	final Path root;
	final File keyFile;
	final String ftpHost, sshHost, url;
	private final FtpServer ftp;
	private final SshServer ssh;
	private final HttpServer http;

	Servers() throws Exception {
		root = Files.createTempDirectory("jbroot");
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("jb");
		user.setPassword("secret");
		user.setHomeDirectory(root.toString());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		factory.getUserManager().save(user);
		ftp = factory.createServer();
		ftp.start();
		ftpHost = "127.0.0.1:" + ((DefaultFtpServer) ftp).getListener("default").getPort();

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair key = generator.generateKeyPair();
		keyFile = root.resolveSibling(root.getFileName() + ".key").toFile();
		Files.write(keyFile.toPath(), ("-----BEGIN PRIVATE KEY-----\n"
				+ Base64.getMimeEncoder().encodeToString(key.getPrivate().getEncoded())
				+ "\n-----END PRIVATE KEY-----\n").getBytes());
		ssh = SshServer.setUpDefaultServer();
		ssh.setHost("127.0.0.1");
		ssh.setPort(0);
		ssh.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		ssh.setPasswordAuthenticator((name, password, session) -> "jb".equals(name) && "secret".equals(password));
		ssh.setPublickeyAuthenticator((name, pub, session) -> "jb".equals(name)
				&& Arrays.equals(pub.getEncoded(), key.getPublic().getEncoded()));
		ssh.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		ssh.setFileSystemFactory(new VirtualFileSystemFactory(root));
		ssh.start();
		sshHost = "127.0.0.1:" + ssh.getPort();

		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		url = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	String read(String path) throws Exception {
		return new String(Files.readAllBytes(root.resolve(path)));
	}

	public void close() {
		ftp.stop();
		http.stop(0);
		try {
			ssh.stop(true);
		} catch (Exception ignored) {
		}
	}
}
