package a.a.a.a.a;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the obfuscated library class that common/net/IpPingTask uses as its TCP probe.
 * c() makes a fresh socket; a(host, port) connects with a short timeout, then closes. A failed
 * connect throws, as the caller expects.
 */
public class b {

	private static final int TIMEOUT_MS = 3000;

	private Socket socket;

	public final void c() {
		socket = new Socket();
	}

	public final void a(String host, int port) throws IOException {
		if (socket == null) {
			c();
		}
		try {
			socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
		} finally {
			socket.close();
			socket = null;
		}
	}
}
