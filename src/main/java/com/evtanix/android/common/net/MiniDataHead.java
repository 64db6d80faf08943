/*
 * read and write mirror each other: the seven fields sit at offsets 0, 4, ..., 24 through readInt
 * and putInt. write takes the id from its packageId argument and sends all 28 bytes in a single
 * write.
 */
package com.evtanix.android.common.net;

import com.evtanix.android.common.util.HXDataOutputStream;

import java.io.IOException;

/**
 * 数据包的小包头，28字节：7个4字节整数，低字节在前（little-endian），依次为
 * headLength（其后的包头字节数，固定24）、type、subtype、flag、id、textLength、dataLength。
 * 其后是textLength字节的文本和dataLength字节的附加数据。
 */
public class MiniDataHead {

	public static final int SIZE = 28;

	/**
	 * It defaults to 24, the header bytes after this field.
	 */
	private int headLength = SIZE - 4;

	private int type;

	private int subtype;

	private int flag;

	private int id;

	private int textLength;

	private int dataLength;

	/**
	 * 从data的pos处读取包头，数据不足28字节时返回null
	 */
	public static MiniDataHead read(byte[] data, int pos, int size) {
		// Only 28 header bytes are required. size is not checked against textLength or dataLength.
		if (data == null || size < SIZE || pos < 0 || pos + SIZE > data.length) {
			return null;
		}
		MiniDataHead head = new MiniDataHead();
		head.headLength = readInt(data, pos);
		head.type = readInt(data, pos + 4);
		head.subtype = readInt(data, pos + 8);
		head.flag = readInt(data, pos + 12);
		head.id = readInt(data, pos + 16);
		head.textLength = readInt(data, pos + 20);
		head.dataLength = readInt(data, pos + 24);
		return head;
	}

	private static int readInt(byte[] data, int pos) {
		// Bytes 18 00 00 00 read as 24. Masking with 0xFF stops bytes above 0x7F from
		// sign-extending.
		return (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8
				| (data[pos + 2] & 0xFF) << 16 | (data[pos + 3] & 0xFF) << 24;
	}

	private static void putInt(byte[] buf, int pos, int value) {
		buf[pos] = (byte) value;
		buf[pos + 1] = (byte) (value >> 8);
		buf[pos + 2] = (byte) (value >> 16);
		// Each cast keeps just the low 8 bits, so the arithmetic shift cannot spill into other
		// bytes.
		buf[pos + 3] = (byte) (value >> 24);
	}

	/**
	 * 以packageId为包id写出包头
	 */
	public void write(HXDataOutputStream out, int packageId) {
		byte[] buf = new byte[SIZE];
		putInt(buf, 0, headLength);
		putInt(buf, 4, type);
		putInt(buf, 8, subtype);
		putInt(buf, 12, flag);
		// The id field is ignored when writing; the caller's packageId goes out instead.
		putInt(buf, 16, packageId);
		putInt(buf, 20, textLength);
		putInt(buf, 24, dataLength);
		try {
			out.write(buf);
		} catch (IOException e) {
			// A write failure is only printed, and the caller is not told.
			e.printStackTrace();
		}
	}

	public int getHeadLength() {
		return headLength;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTextLength() {
		return textLength;
	}

	public void setTextLength(int textLength) {
		this.textLength = textLength;
	}

	public int getDataLength() {
		return dataLength;
	}

	public void setDataLength(int dataLength) {
		this.dataLength = dataLength;
	}
}
