/*
 * Builds binary request packets for a push connection, sends them over a single Session and keeps
 * a bounded record of what was sent. Each send method fills a RequestInfo through
 * createRequestInfo and hands it to sendRequest. sendRequest numbers the packet, writes a
 * MiniDataHead followed by the text and data bytes, records it in packageCheckList and passes the
 * bytes to sendBuffer. Only connectServer creates the session: it first drops any existing one,
 * then opens a new one only when the device reports a connected network. The status listener must
 * be set before connectServer, because it is read when the session is created.
 */
package com.evtanix.android.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evtanix.android.common.logging.Logcat;
import com.evtanix.android.common.util.HXDataOutputStream;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.pushservice.Client;
import com.evtanix.android.pushservice.PushSetting;
import com.evtanix.android.pushservice.util.PushFileManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 连接管理器 处理程系列的数据发送 适配连接 包装连接 断开链接 接收解析数据 数据交互的处理
 *
 */
public class ConnectionManager {
	private static final String TAG = "ConnectionManager";

	/**
	 * Null until connectServer finds a network, and null again after disconnectServer; every send
	 * path checks it before use.
	 */
	private Session mSession = null; // socket
	/**
	 * Incremented before each use, so the first packet is numbered 1. It is not reset on reconnect
	 * and wraps to negative values after Integer.MAX_VALUE.
	 */
	protected int mPackageId; // 包id,发送的包id递增
	/**
	 * OR-ed into every request's subtype, so with the default 0x10000000 a subtype of 1 goes out
	 * as 0x10000001.
	 */
	private int mCharsetFlag = 0x10000000; // 编码类型
	/**
	 * Holds sent RequestInfo objects oldest-first, capped at MAX_COUNT, so that a reply can be
	 * matched back to its request by package id.
	 */
	private Vector packageCheckList = new Vector(); // 已发送的请求包队列
	private final static int MAX_COUNT = 20; // packageCheckList队列的最大量

	PacketDecoder mReceiveDataParser = new PacketDecoder(this);
	ReceivedDataHandler mReceivedDataHandler = null;
	private SessionStatusListener mSessionStatusListener = null; // session状态监听
	/**
	 * Created once per manager and attached to every new session, so received data always routes
	 * back through this instance.
	 */
	private SessionDataHandler mSessionDataHandler = new ConnectionDataHandler(this); // session数据监听

	/**
	 * 创建Session
	 */
	private void createAndOpenSession() {
		// All listeners and the server address are set before openSession, so events raised while
		// the session opens reach this manager.
		mSession = new Socket();
		mSession.setSessionDataListener(mSessionDataHandler);
		// Reads the status listener as it is at this moment; a listener set later through
		// setSessionStatusListener only applies to the next session.
		mSession.setSessionStatusListener(mSessionStatusListener);// 添加状态监听
		mSession.setUsedIP(ServerManager.getServerIp());
		mSession.setPort(ServerManager.getServerPort());
		mSession.setServerAddressType(ServerManager.getUsedNetType());
		mSession.openSession(true);
		Logcat.d(TAG, "链接服务器信息 ： " + ServerManager.getServerIp() + " ; "
				+ ServerManager.getServerPort());
	}

	/**
	 * 创建一个请求对象
	 * 
	 * @param requestType
	 *            请求的类型
	 * @param serviceCode
	 *            业务代码
	 * @param subType
	 *            子类型
	 * @param requestText
	 *            请求文本
	 * @return 请求信息
	 */
	private RequestInfo createRequestInfo(int requestType, int serviceCode,
			int subType, String requestText) {
		RequestInfo info = new RequestInfo();

		// Subtype gets the charset flag OR-ed in, and the askText is left unset for null text such
		// as heartbeats, so sendRequest writes a zero text length.
		info.setType(requestType);
		info.setFlag(serviceCode); // 业务代码
		info.setSubtype(mCharsetFlag | subType); // 作为子类型|上编码标记

		if (requestText != null) {
			info.setAskText(requestText);// 作为请求的文本
		}

		return info;
	}

	/**
	 * 产生packageId
	 * 
	 * @param requestInfo
	 *            请求信息对象
	 * @return
	 */
	private int generateRequestPackageId(RequestInfo requestInfo) {
		int packageId = 0;
		// Pre-increment: with mPackageId at 5 this returns 6. The requestInfo argument does not
		// affect the result.
		mPackageId++;
		packageId = mPackageId;

		return packageId;
	}

	/**
	 * 判断给定ID的包是否存在
	 * 
	 * @param packageId
	 *            请求包的ID
	 * @return true表示存在 false表示不存在
	 */
	final boolean isInPackageCheckList(int packageId) {
		if (packageCheckList != null) {
			// Scans from the newest entry, so the most recent requests are found first; entries
			// that have been evicted are reported as absent.
			for (int i = packageCheckList.size() - 1; i >= 0; i--) {
				RequestInfo info = (RequestInfo) packageCheckList.get(i);
				if (info != null) {
					int id = info.getPackageId();
					if (id == packageId)
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * 判断网络连接状态
	 * 
	 * @return
	 */
	private boolean isNetworkAvailable() {
		boolean flag = false;
		// Any failure, such as a missing context or service, leaves the result false, so callers
		// treat it as "no network".
		try {
			Context context = PushSetting.getInstance().getContext();
			ConnectivityManager connectManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				flag = true;
			}
		} catch (Exception e) {

		}
		return flag;
	}

	/**
	 * 发送心跳包请求
	 */
	public void sendHeartBeatRequest() {
		Logcat.d(TAG, "发送一个心跳包");

		// Heartbeats use type 0x00030000, while bind, tag and auth requests use 0x00010000; the
		// type and service code go to sendRequest through RequestInfo.
		final int requestType = 0x00030000;
		final int serviceCode = 0xFF00;
		final int subType = 0;
		final String requestText = null;

		RequestInfo info = createRequestInfo(requestType, serviceCode,
				subType, requestText);

		// The boolean from the following network check is discarded.
		sendRequest(info);

		isNetworkAvailable();
	}

	/**
	 * 请求绑定一个push
	 * 
	 * @param client
	 *            包对象
	 */
	public void sendBindAppRequest(Client client) {
		final int requestType = 0x00010000;
		final int serviceCode = 0xFF00;
		final int subType = 0x00000001;

		String requestText = RequestTextBuilder.buildBindRequestText(client);

		if (requestText != null) {
			Logcat.d(TAG, "发送绑定请求，请求数据为： " + requestText);
			RequestInfo info = createRequestInfo(requestType, serviceCode,
					subType, requestText);
			// Stores the appId on the request so that the reply, found by package id in
			// packageCheckList, can be tied back to this app.
			info.setAppId(client.getAppId());// 在接收数据时用来做数据的处理
			sendRequest(info);
		}
	}

	/**
	 * 发送绑定all包括的所有appId
	 * 
	 * @param clientManager
	 */
	public void sendBindAllAppRequest(ClientManager clientManager) {
		// Returns without sending anything for a null manager or an empty client list, so an empty
		// bind-all request is never built.
		if (clientManager == null || clientManager.getClients() == null
				|| clientManager.getClients().size() <= 0) {
			return;
		}

		final int requestType = 0x00010000;
		final int serviceCode = 0xFF00;
		final int subType = 0x00000001;

		String requestText = RequestTextBuilder
				.buildBindAllRequestText(clientManager);

		if (requestText != null) {
			Logcat.d(TAG, "发送绑定all请求，请求数据为： " + requestText);
			RequestInfo info = createRequestInfo(requestType, serviceCode,
					subType, requestText);
			// No appId is attached here, unlike single binds, because the text covers every
			// client.
			sendRequest(info);
		}
	}

	/**
	 * 请求解绑一个push
	 * 
	 * @param appId
	 */
	public void sendUnBindAppRequest(String appId) {
		final int requestType = 0x00010000;
		final int serviceCode = 0xFF00;
		// Subtypes 0 to 4 select auth, bind, unbind, add tag and delete tag under the same type
		// and service code.
		final int subType = 0x00000002;

		String requestText = RequestTextBuilder.buildUNBindRequestText(appId);

		if (requestText != null) {
			Logcat.d(TAG, " ####sendUnBindAppRequest=" + requestText);
			RequestInfo info = createRequestInfo(requestType, serviceCode,
					subType, requestText);
			info.setAppId(appId);
			sendRequest(info);
		}
	}

	/**
	 * 发送添加用户标签的请求包
	 * 
	 * @param appId
	 * @param tagName
	 */
	public void sendAddTagRequest(String appId, String tagName) {
		final int requestType = 0x00010000;
		final int serviceCode = 0xFF00;
		final int subType = 0x00000003;

		String requestText = RequestTextBuilder.buildAddTagRequestText(appId,
				tagName);

		if (requestText != null) {
			Logcat.d(TAG, "发送添加标签数据 ：" + requestText);
			RequestInfo info = createRequestInfo(requestType, serviceCode,
					subType, requestText);
			info.setAppId(appId);
			sendRequest(info);
		}
	}

	/**
	 * 发送删除用户标签的请求包
	 * 
	 * @param appId
	 * @param tagName
	 */
	public void sendDelTagRequest(String appId, String tagName) {
		final int requestType = 0x00010000;
		final int serviceCode = 0xFF00;
		final int subType = 0x00000004;

		String requestText = RequestTextBuilder.buildDelTagRequestText(appId,
				tagName);

		// Logs before the null check, so a null text is still logged even though nothing is sent.
		Logcat.d(TAG, " ####sendDelTagRequest=" + requestText);
		if (requestText != null) {
			RequestInfo info = createRequestInfo(requestType, serviceCode,
					subType, requestText);
			info.setAppId(appId);
			sendRequest(info);
		}
	}

	/**
	 * 发送认证请求包
	 * 
	 * @param appId
	 * @param appName
	 * @param authKey
	 * @param authValue
	 */
	public void sendAuthAppRequest(String appId, String appName,
			String authKey, String authValue) {
		final int requestType = 0x00010000;
		final int serviceCode = 0xFF00;
		final int subType = 0x00000000;

		// An empty string stands in for the guid when no login info exists, so an auth request can
		// still be built before login.
		String requestText = RequestTextBuilder.buildAuthRequestText(appId,
				appName, authKey, authValue,
				MiddleProxy.loginInfo != null ? MiddleProxy.loginInfo.getGuid() : "");
		if (requestText != null) {
			Logcat.d(TAG, "发送认证信息");
			RequestInfo info = createRequestInfo(requestType, serviceCode,
					subType, requestText);

			sendRequest(info);
		}
	}

	/**
	 * 缓存反馈信息
	 * 
	 * @param cid
	 *            通道id
	 * @param taskid
	 *            任务id
	 * @param appkey
	 *            APPkey
	 */
	public void sendFeedBackRequest(String cid, String taskid, String appkey) {

		// 缓存反馈，并不直接向服务器发送
		String feedBackText = RequestTextBuilder.buildFeedBackRequestText(cid,
				taskid, appkey);
		// The feedback is appended to local storage through PushFileManager instead of being sent,
		// so the session is not needed here.
		if (feedBackText != null) {
			PushFileManager.wirtePushCount(PushSetting.getInstance()
					.getContext(), feedBackText);
			Logcat.d(TAG, "缓存回馈");
		}
	}

	/**
	 * 断开服务器连接 退出此次连接
	 */
	public void disconnectServer() {
		if (mSession != null) {
			// Listeners are detached before closing, so the closed session cannot call back into
			// this manager; mSession is then nulled so isSessionExit reports false.
			mSession.setSessionDataListener(null);
			mSession.setSessionStatusListener(null);
			mSession.closeSession();
			mSession = null;
			Logcat.d(TAG, "释放session");
		}
	}

	public Session getmSession() {
		return mSession;
	}

	/**
	 * 判断session是否存在
	 * 
	 * @return
	 */
	public boolean isSessionExit() {
		if (mSession != null) {
			return true;
		}
		return false;
	}

	/**
	 * 连接服务器 建立连接
	 */
	public void connectServer() {
		Logcat.d(TAG, "连接服务器");
		// The old session is always torn down first, even when no network is available, so at most
		// one session exists at a time.
		disconnectServer();
		// 判断是否有网络，如果有则重新建立链接
		boolean isNetwork = isNetworkAvailable();
		if (isNetwork) {
			createAndOpenSession(); // 创建连接
		} else {
			Logcat.d(TAG, "没有网络");
			if (CommunicationManager.getInstance() != null) {
				Logcat.d(TAG, "没有网络，设置心跳");
				// With no network, a heartbeat is scheduled so that a later attempt can reconnect.
				CommunicationManager.getInstance().addHeartbeatToSystem();
			}
		}
	}

	/**
	 * 设置编码
	 */
	public void setTextCharset(int charsetFlag) {
		mCharsetFlag = charsetFlag;
	}

	/**
	 * 获取编码
	 */
	public int getCharsetFlag() {
		return mCharsetFlag;
	}

	/**
	 * 设置接受到返回数据的处理事件
	 */
	public void setmReceivedDataHandler(
			ReceivedDataHandler mReceivedDataHandler) {
		this.mReceivedDataHandler = mReceivedDataHandler;
	}

	/**
	 * 设置session状态监听
	 */
	public void setSessionStatusListener(
			SessionStatusListener mSessionStatusListener) {
		this.mSessionStatusListener = mSessionStatusListener;
	}

	/**
	 * 发送请求包 非心跳包请求 登陆请求 绑定请求 解绑请求 发送beacon主题
	 * 
	 * @param requestInfo
	 */
	private void sendRequest(RequestInfo requestInfo) {
		if (requestInfo == null) {
			return;
		}
		// With no session, this only starts a reconnect; the current request is neither sent nor
		// stored in packageCheckList.
		if (mSession == null) {
			disconnectServer();
			connectServer();
		} else {
			byte[] dataBuffer = requestInfo.getDataBuffer(); // 请求数据
			MiniDataHead miniDataHead = new MiniDataHead();
			String requestText = requestInfo.getAskText(); // 请求文本

			int packageId = 0;
			int textLength = 0;
			int dataLength = 0;
			byte[] byteArray = null;

			packageId = generateRequestPackageId(requestInfo); // 生成包id

			if (requestText != null) { // 请求文本长度
				// Uses the platform default charset, the same one used when the text is written
				// below, so the header length matches the bytes written.
				textLength = requestText.getBytes().length;
			}
			if (dataBuffer != null) { // 数据长度
				dataLength = dataBuffer.length;
			}

			miniDataHead.setSubtype(requestInfo.getSubtype()); // 子类型
			miniDataHead.setFlag(requestInfo.getFlag()); // 业务代码
			miniDataHead.setTextLength(textLength); // 请求文本长度
			miniDataHead.setDataLength(dataLength); // 数据长度
			miniDataHead.setId(packageId); // 包的id
			// Keeps whatever type bits MiniDataHead sets by default and adds the request type,
			// such as 0x00010000.
			miniDataHead.setType(miniDataHead.getType()
					| requestInfo.getType()); // 或上请求的类型

			ByteArrayOutputStream byteOut = new ByteArrayOutputStream(); // 字节数组流
			HXDataOutputStream dataOut = new HXDataOutputStream(byteOut);

			// 先写入消息头，再写入请求文本和数据
			miniDataHead.write(dataOut, packageId);

			try {
				if (requestText != null && requestText.length() > 0) { // 写请求文本
					dataOut.write(requestText.getBytes()); // 将字节转成byte
				}
				if (dataBuffer != null && dataBuffer.length > 0) { // 写入数据
					dataOut.write(dataBuffer);
				}
				// If writing fails, byteArray stays null but the request is still recorded and
				// passed to sendBuffer.
				byteArray = byteOut.toByteArray(); // 流所对应的字节码
				
			} catch (IOException e) {

			} finally {
				try {
					dataOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			requestInfo.setPackageId(packageId);
			// Recorded only after the package id is set, so lookups by id find it.
			requestInfoCheckIn(requestInfo); // 将请求信息添加到列表中
			sendBuffer(byteArray, requestInfo.isNeedWaitAck(),
					requestInfo.getSubtype(), requestInfo.getPackageId());
		}
	}

	/**
	 * 将请求信息放入到已发送的队列中,如果当前队列长度已满，则先删除最早的一个。
	 * 
	 * @param requestInfo
	 */
	private void requestInfoCheckIn(RequestInfo requestInfo) {
		if (packageCheckList != null) {
			// The oldest entry is evicted first: after the 21st request, the first request can no
			// longer be found.
			if (packageCheckList.size() >= MAX_COUNT) {
				packageCheckList.remove(0);
			}
			packageCheckList.add(requestInfo);
		}
	}

	/**
	 * 队列中的包达到10个时清空整个队列，并不判断应当删除的包是否重要，将所有的未回应的包全部删除
	 * 
	 * @param packageId
	 */
	public void delRequestInfoInPackageCheckList(int packageId) {
		if (packageCheckList != null) {
			int len = packageCheckList.size();
			// Below ten entries nothing is removed; at ten or more the whole list is cleared.
			if (len >= 10) {
				packageCheckList.clear();
			}
		}
	}

	/**
	 * 根据ID从请求队列中获取请求对象
	 * 
	 * @param packageId
	 *            请求的ID
	 * @return RequestInfo
	 */
	public RequestInfo getRequestInfoFromPackageList(int packageId) {
		if (packageCheckList != null) {
			for (int i = packageCheckList.size() - 1; i >= 0; i--) {
				RequestInfo info = (RequestInfo) packageCheckList.get(i);
				if (info != null) {
					int id = info.getPackageId();

					if (id == packageId) {
						return info;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 发送Buffer
	 * 
	 * @param buffer
	 * @param needWaitAck
	 * @param subtype
	 * @param packageId
	 */
	public void sendBuffer(byte[] buffer, boolean needWaitAck, int subtype,
			int packageId) {
		// A null session drops the buffer silently; sending is serialized on the session object so
		// concurrent senders do not interleave packets.
		if (mSession != null) {
			try {
				synchronized (mSession) {
					mSession.send(buffer, needWaitAck, subtype, packageId); // 发送数据
				}
			} catch (NullPointerException e) {

			}
		}
	}

}
