/** 替身：代替厂商原生 P2P 库，并扮演会话另一端的设备。 */
package com.p2p.pppp_api;

import java.util.*;

public class PPCS_APIs {
	static Map<Integer, ArrayDeque<Byte>> queues = new HashMap<>();

	static ArrayDeque<Byte> queue(int handle, byte channel) {
		return queues.computeIfAbsent(handle * 256 + channel, k -> new ArrayDeque<>());
	}

	/**
	 * Queues the bytes for this handle's own reads, whereas the real library sends them to the
	 * remote peer.
	 */
	public static synchronized int PPCS_Write(int handle, byte channel, byte[] data, int size) {
		for (int i = 0; i < size; i++)
			queue(handle, channel).add(data[i]);
		return size;
	}

	public static synchronized int PPCS_Check_Buffer(int handle, byte channel, int[] writeSize, int[] readSize) {
		if (handle < 0)
			return -11;
		readSize[0] = queue(handle, channel).size();
		return 0;
	}

	/** 不够 dataSize[0] 字节时不取，超时。 */
	public static synchronized int PPCS_Read(int handle, byte channel, byte[] data, int[] dataSize, int timeoutMs) {
		if (handle < 0)
			return -11;
		if (queue(handle, channel).size() < dataSize[0])
			return -3;
		for (int i = 0; i < dataSize[0]; i++)
			data[i] = queue(handle, channel).poll();
		return 0;
	}
}
