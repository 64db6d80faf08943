package com.evtanix.stub.push;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the push server that the app's push SDK (com.evtanix.android.pushservice over
 * common/net) talks to; the real one can't be had here. It listens on 127.0.0.1 and speaks the
 * same framing (four 0xFD bytes, the payload length as 8 hex digits, a 00 byte, the payload) and
 * the same 28-byte head as common/net/MiniDataHead (7 little-endian ints: head length 24, type,
 * subtype, flag, id, text length, data length; then the UTF-8 text and the extra data).
 *
 * It answers auth, bind, unbind, add/delete tag and heartbeat with the id of the request, keeps
 * which app ids each client has bound, and sends a server push (type 1) of a message it is given
 * to the clients bound to that app id.
 *
 * Alone: java -cp <classes>:<org.json> com.evtanix.stub.push.PushServer [port]
 * (port 5222 by default), then type lines "APPID {json}" to push {json} to that app's clients.
 * The app is pointed at it with -Dpush.server.ip=127.0.0.1 -Dpush.server.port=<port>.
 */
public class PushServer {

	static final int HEAD_SIZE = 28;
	static final int TYPE_PUSH = 1;
	static final int TYPE_HEARTBEAT = 0x00030000;
	static final int SUBTYPE_UTF8 = 0x10000000;
	static final int FLAG = 0xFF00;
	static final int OP_AUTH = 0, OP_BIND = 1, OP_UNBIND = 2;

	private ServerSocket serverSocket;
	private final List<Connection> connections = new ArrayList<Connection>();
	private int pushId = 0;

	/** Starts listening on 127.0.0.1; port 0 takes a free one. Returns the port. */
	public synchronized int start(int port) throws IOException {
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptThread = new Thread("PushServer-accept") {
			@Override
			public void run() {
				acceptLoop();
			}
		};
		acceptThread.setDaemon(true);
		acceptThread.start();
		return serverSocket.getLocalPort();
	}

	public void stop() throws IOException {
		serverSocket.close();
		synchronized (connections) {
			for (Connection c : connections) {
				c.close();
			}
			connections.clear();
		}
	}

	/** Whether a client that has authenticated has bound appId. */
	public boolean isBound(String appId) {
		synchronized (connections) {
			for (Connection c : connections) {
				if (c.authenticated && c.appIds.contains(appId)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Waits up to timeoutMs for a client to bind appId. */
	public boolean awaitBound(String appId, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!isBound(appId)) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
		return true;
	}

	/** Sends message as a server push (type 1) to every client bound to appId; returns how many. */
	public int push(String appId, String message) {
		int sent = 0;
		synchronized (connections) {
			for (Connection c : connections) {
				if (c.authenticated && c.appIds.contains(appId)) {
					int id;
					synchronized (this) {
						id = ++pushId;
					}
					if (c.send(TYPE_PUSH, SUBTYPE_UTF8, id, message)) {
						sent++;
					}
				}
			}
		}
		return sent;
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				final Connection c = new Connection(serverSocket.accept());
				synchronized (connections) {
					connections.add(c);
				}
				Thread t = new Thread("PushServer-client") {
					@Override
					public void run() {
						c.serve();
						synchronized (connections) {
							connections.remove(c);
						}
					}
				};
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	/** The payload of a frame: the head, the text and the extra data. */
	static byte[] encodePayload(int type, int subtype, int id, String text) {
		byte[] textBytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
		byte[] out = new byte[HEAD_SIZE + textBytes.length];
		int[] head = {HEAD_SIZE - 4, type, subtype, FLAG, id, textBytes.length, 0};
		for (int i = 0; i < head.length; i++) {
			putInt(out, i * 4, head[i]);
		}
		System.arraycopy(textBytes, 0, out, HEAD_SIZE, textBytes.length);
		return out;
	}

	/** The outer frame around a payload. */
	static byte[] frame(byte[] payload) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < 4; i++) {
			out.write(0xFD);
		}
		String len = String.format("%08x", payload.length);
		out.write(len.getBytes(StandardCharsets.US_ASCII), 0, 8);
		out.write(0);
		out.write(payload, 0, payload.length);
		return out.toByteArray();
	}

	/** Reads one frame's payload; null at the end of the stream. */
	static byte[] readFrame(InputStream in) throws IOException {
		while (true) {
			int found = 0;
			while (found < 4) {
				int b = in.read();
				if (b == -1) {
					return null;
				}
				found = b == 0xFD ? found + 1 : 0;
			}
			byte[] lenAndFlag = new byte[9];
			new DataInputStream(in).readFully(lenAndFlag);
			if (lenAndFlag[8] != 0) {
				continue;
			}
			int len;
			try {
				len = Integer.parseInt(new String(lenAndFlag, 0, 8, StandardCharsets.US_ASCII), 16);
			} catch (NumberFormatException e) {
				continue;
			}
			byte[] payload = new byte[len];
			new DataInputStream(in).readFully(payload);
			return payload;
		}
	}

	static int readInt(byte[] b, int pos) {
		return (b[pos] & 0xFF) | (b[pos + 1] & 0xFF) << 8 | (b[pos + 2] & 0xFF) << 16
				| (b[pos + 3] & 0xFF) << 24;
	}

	static void putInt(byte[] b, int pos, int v) {
		b[pos] = (byte) v;
		b[pos + 1] = (byte) (v >> 8);
		b[pos + 2] = (byte) (v >> 16);
		b[pos + 3] = (byte) (v >> 24);
	}

	/** One client connection. */
	private static final class Connection {
		private final Socket socket;
		private OutputStream out;
		volatile boolean authenticated;
		final Set<String> appIds = Collections.synchronizedSet(new HashSet<String>());

		Connection(Socket socket) {
			this.socket = socket;
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}

		synchronized boolean send(int type, int subtype, int id, String text) {
			try {
				out.write(frame(encodePayload(type, subtype, id, text)));
				out.flush();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		void serve() {
			try {
				out = socket.getOutputStream();
				InputStream in = socket.getInputStream();
				byte[] payload;
				while ((payload = readFrame(in)) != null) {
					if (payload.length < HEAD_SIZE) {
						continue;
					}
					int type = readInt(payload, 4);
					int subtype = readInt(payload, 8);
					int id = readInt(payload, 16);
					int textLength = readInt(payload, 20);
					if (textLength < 0 || HEAD_SIZE + textLength > payload.length) {
						continue;
					}
					String text = new String(payload, HEAD_SIZE, textLength, StandardCharsets.UTF_8);
					String reply = answer(type, subtype & 0x0F, text);
					send(type, subtype, id, reply);
				}
			} catch (EOFException e) {
				// client left
			} catch (IOException e) {
				// client left
			} finally {
				close();
			}
		}

		/** The reply text to a request. */
		private String answer(int type, int op, String text) {
			if (type == TYPE_HEARTBEAT) {
				return "";
			}
			try {
				if (op == OP_AUTH) {
					JSONObject auth = new JSONObject(text);
					authenticated = auth.optString("DEVID").length() > 0
							&& auth.optString("CERT").length() > 0
							&& auth.optString("SDKV").length() > 0;
					return result(authenticated ? 0 : 1, null).toString();
				}
				if (op == OP_BIND) {
					if (text.trim().startsWith("[")) {
						JSONArray requests = new JSONArray(text);
						JSONArray results = new JSONArray();
						for (int i = 0; i < requests.length(); i++) {
							results.put(bind(requests.getJSONObject(i)));
						}
						// The client reads a reply holding one CODE as an object.
						return results.length() == 1 ? results.get(0).toString() : results.toString();
					}
					return bind(new JSONObject(text)).toString();
				}
				JSONObject req = new JSONObject(text);
				String appId = req.optString("APPID");
				if (op == OP_UNBIND) {
					appIds.remove(appId);
				}
				return result(0, appId).toString();
			} catch (JSONException e) {
				return "{\"CODE\":2}";
			}
		}

		private JSONObject bind(JSONObject req) throws JSONException {
			String appId = req.optString("APPID");
			if (!authenticated || appId.length() == 0 || req.optString("UID").length() == 0) {
				return result(1, appId);
			}
			appIds.add(appId);
			return result(0, appId);
		}

		private static JSONObject result(int code, String appId) throws JSONException {
			JSONObject o = new JSONObject();
			o.put("CODE", code);
			if (appId != null) {
				o.put("APPID", appId);
			}
			return o;
		}
	}

	/** Runs alone: listens on the port given (5222 by default); each line "APPID {json}" is pushed. */
	public static void main(String[] args) throws Exception {
		PushServer server = new PushServer();
		int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 5222);
		System.out.println("push server on 127.0.0.1:" + port
				+ "; type: APPID {\"APPID\":..,\"pushid\":..,\"title\":..,\"desc\":..,\"contenttype\":..,\"link\":..}");
		BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			int space = line.indexOf(' ');
			if (space <= 0) {
				continue;
			}
			String appId = line.substring(0, space);
			System.out.println("pushed to " + server.push(appId, line.substring(space + 1).trim()) + " client(s)");
		}
		server.stop();
	}
}
