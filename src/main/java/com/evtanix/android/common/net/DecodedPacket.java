/*
 * Package-level setters fill the head, the package id, and the inherited content and extraData
 * fields. Only head and packageId are read back here.
 */
package com.evtanix.android.common.net;

/**
 * PacketDecoder解析出的数据包：包头、包id、文本和附加数据
 */
final class DecodedPacket extends StuffBaseStruct {

	final PacketDecoder packetDecoder;

	private MiniDataHead head;

	private int packageId;

	DecodedPacket(PacketDecoder packetDecoder) {
		this.packetDecoder = packetDecoder;
	}

	final void stuffBase(MiniDataHead head) {
		this.head = head;
	}

	final MiniDataHead getHead() {
		return head;
	}

	final void setContent(String content) {
		this.content = content;
	}

	final void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	final void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	final int getPackageId() {
		return packageId;
	}
}
