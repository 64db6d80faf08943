/*
 * Checks that a byte range holds one whole message, reads its header with MiniDataHead and builds
 * a DecodedPacket that carries the UTF-8 text, the extra data and the id. A failed check is logged
 * and the method returns null, as it also does for a packet that is neither type 1 nor in
 * ConnectionManager's package check list.
 */
package com.evtanix.android.common.net;

import com.evtanix.android.common.CommonConstants.ProtocalDef;
import com.evtanix.android.common.logging.Logcat;

import java.io.UnsupportedEncodingException;

/**
 * 数据包解析类
 */
final class PacketDecoder {

	final ConnectionManager connectionManager;

	/**
	 * @param connectionManager
	 */
	PacketDecoder(ConnectionManager connectionManager) {
		this.connectionManager = connectionManager;
	}

	/**
	 * 解析StuffStruct信息
	 */
	public final StuffBaseStruct decodePacket(byte[] data, final int pos,
			final int size) {
		DecodedPacket decodedPacket = null;

		// 基本判断，不符合的直接抛弃
		if (data == null) {
			Logcat.d("数据解析：", "数据为null");
		} else if ((pos | size) < 0 || size > data.length - pos) {
			Logcat.d("数据解析：", "数据长度不合法");
		} else {

			// 读取包头数据
			MiniDataHead nStuffBaseStruct = MiniDataHead.read(data, pos, size);

			// Past the null check the header needs a headLength of at least 24, non-negative
			// lengths, a total within size, and 28 plus the data and text lengths within the array
			// from pos. The sums are taken as long so they cannot overflow int.
			if (nStuffBaseStruct == null) {
				Logcat.d("数据解析：", "数据包头为空");
			} else if (nStuffBaseStruct.getHeadLength() < 24
					|| nStuffBaseStruct.getDataLength() < 0
					|| nStuffBaseStruct.getTextLength() < 0
					|| ((long) nStuffBaseStruct.getHeadLength()
							+ (long) nStuffBaseStruct.getDataLength() + (long) nStuffBaseStruct
							.getTextLength()) > size
					|| (28L + (long) nStuffBaseStruct.getDataLength() + (long) nStuffBaseStruct
							.getTextLength()) > data.length - pos) {

				Logcat.d("数据解析：", "数据包头长度不合法");
			} else {
				// 判断包头是否在包列表内或者类型为1
				int nId = nStuffBaseStruct.getId();
				boolean isRight = false;
				if (nStuffBaseStruct.getType() == 1
						|| connectionManager.isInPackageCheckList(nId)) {
					isRight = true;
				}
				if (isRight) {
					// Text starts 28 bytes after pos and the extra data follows it. At pos 0 with
					// textLength 10 and dataLength 5, the text is bytes 28 to 37 and the extra
					// data is bytes 38 to 42.
					final int len = pos + 28;
					decodedPacket = new DecodedPacket(this);
					decodedPacket.stuffBase(nStuffBaseStruct);
					// 读取数据
					String stuffContent = null;
					try {
						stuffContent = new String(data, len,
								nStuffBaseStruct.getTextLength(),
								ProtocalDef.CHARSET_UTF8);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					decodedPacket.setContent(stuffContent);

					// 读取附加数据
					final int nFlagDataStartPos = len
							+ nStuffBaseStruct.getTextLength();

					String flagData = null;
					try {
						flagData = new String(data, nFlagDataStartPos,
								nStuffBaseStruct.getDataLength(),
								ProtocalDef.CHARSET_UTF8);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					decodedPacket.setExtraData(flagData);
					decodedPacket.setPackageId(nStuffBaseStruct.getId());
				}
			}
		}
		return decodedPacket;
	}
}
