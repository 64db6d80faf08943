/*
 * Routes each decoded server reply: push packets go straight to the client manager, while all
 * others are matched through the connection manager to the request that carried the same package
 * id. A matched request is removed from the check list first. Heartbeat replies end there, and the
 * rest are dispatched by request subtype to the client manager's result handlers.
 */
package com.evtanix.android.common.net;

import com.evtanix.android.common.CommonConstants.ProtocalDef;

/**
 * 分发服务器的应答：推送消息（type为1）交给ClientManager.handlepushmessage；
 * 其他应答按包id找到对应的请求，再按请求的子类型交给ClientManager的处理方法
 */
public class ReceivedDataHandler {

	private final CommunicationManager communicationManager;

	ReceivedDataHandler(CommunicationManager communicationManager) {
		this.communicationManager = communicationManager;
	}

	final void handle(StuffBaseStruct sb) {
		// Every struct passed in must be a DecodedPacket; anything else throws ClassCastException
		// here.
		DecodedPacket packet = (DecodedPacket) sb;
		ConnectionManager connectionManager = communicationManager.getConnectionManager();
		ClientManager clientManager = communicationManager.getClientManager();
		if (packet.getHead().getType() == ProtocalDef.RESPONSE_TYPE_PUSH) {
			clientManager.handlepushmessage(sb);
			return;
		}
		RequestInfo info = connectionManager.getRequestInfoFromPackageList(packet.getPackageId());
		// A reply with no recorded request is dropped without any handler being called.
		if (info == null) {
			return;
		}
		connectionManager.delRequestInfoInPackageCheckList(info.getPackageId());
		if (info.getType() == ProtocalDef.MINIHEAD_TYPE_HEARTBEAT) {
			return;
		}
		// Only the low four bits of the subtype choose the handler, so 0x12 dispatches like 0x02;
		// values matching no case are ignored.
		switch (info.getSubtype() & 0x0F) {
		case ProtocalDef.MINIHEAD_SUBTYPE_AUTH:
			communicationManager.authFinished(clientManager.handleAuthResult(sb));
			break;
		case ProtocalDef.MINIHEAD_SUBTYPE_BIND:
			clientManager.handleBindResult(sb);
			break;
		case ProtocalDef.MINIHEAD_SUBTYPE_UNBIND:
			clientManager.handleUnBindResult(sb, info.getAppId());
			break;
		case ProtocalDef.MINIHEAD_SUBTYPE_ADDTAG:
			clientManager.handleAddTagResult(sb, info.getAppId());
			break;
		case ProtocalDef.MINIHEAD_SUBTYPE_DELTAG:
			clientManager.handleDelTagResult(sb, info.getAppId());
			break;
		default:
			break;
		}
	}
}
