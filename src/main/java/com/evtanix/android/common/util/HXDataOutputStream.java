/*
 * Forwards each byte array write to the wrapped stream in one call, rather than
 * FilterOutputStream's default of one write per byte.
 */
package com.evtanix.android.common.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 数据包输出流。包中的整数按低字节在前（little-endian）编码，由 MiniDataHead 完成；
 * 本类只把字节原样写到下层流。
 */
public class HXDataOutputStream extends FilterOutputStream {

	public HXDataOutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}
}
