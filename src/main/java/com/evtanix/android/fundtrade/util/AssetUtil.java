package com.evtanix.android.fundtrade.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetUtil {

    /**
     * Returns null when the asset cannot be opened or available() reports zero bytes. The buffer
     * is sized from available() and filled by reading until it is full or the stream ends. The stream is closed in finally on
     * every path.
     */
    public static byte[] readAssetBytes(Context context, String name) {
        byte[] buffer = null;
        InputStream in = null;
        try {
            AssetManager assets = context.getAssets();
            in = assets.open(name);
            if (in != null) {
                int size = in.available();
                // 建一个字节数组
                if (size > 0) {
                    buffer = new byte[size];
                    int off = 0, n;
                    while (off < size && (n = in.read(buffer, off, size - off)) > 0) {
                        off += n;
                    }
                }
            } else {
                System.out.println("getBufferFromAssets " + name + ",in = null");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

}
