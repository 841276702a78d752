/*
 * Holds one P2P session's handle and the volatile flags for the two worker threads, set by
 * startConnectDevice and cleared by stopConnectDevice, which only flips flags. handleData keeps
 * each frame in frameBuffer and queues the same array in pendingFrames; handleBufferData pulls
 * waiting channel-0 bytes into buffer; handleError logs codes.
 */
package com.xm.sdk.apis;

import com.p2p.pppp_api.PPCS_APIs;
import com.xm.sdk.log.XMLog;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.*;

/** 设备连接。 */
public final class DeviceConnection {
	int sessionHandle;
	volatile boolean running, connected;
	public volatile boolean videoActive, audioActive, talkActive;
	ByteArrayOutputStream frameBuffer = new ByteArrayOutputStream();
	public BlockingQueue<byte[]> pendingFrames = new LinkedBlockingQueue<>(), buffer = new LinkedBlockingQueue<>();
	volatile AvReceiveThread avReceiveThread;

	public DeviceConnection(int sessionHandle) {
		this.sessionHandle = sessionHandle;
	}

	/** 启动两个线程。 */
	public void startConnectDevice() {
		running = connected = true;
		new BufferCheckThread(this).start();
		avReceiveThread = new AvReceiveThread(this);
		avReceiveThread.start();
	}

	/** 停止连接，两个线程随之结束。 */
	public void stopConnectDevice() {
		running = connected = videoActive = audioActive = talkActive = false;
	}

	void handleError(int error) {
		XMLog.log("error " + error);
	}

	/** 每次读到的 24 字节为一帧。 */
	void handleData(byte[] data, byte channel) {
		frameBuffer.write(data, 0, data.length);
		pendingFrames.add(data);
	}

	/** 读出通道 0 上等待的数据。 */
	void handleBufferData(int readSize, int result) {
		byte[] data = new byte[readSize];
		// A zero readSize skips the read, and a nonzero PPCS_Read result drops the chunk.
		if (readSize > 0 && PPCS_APIs.PPCS_Read(sessionHandle, (byte) 0, data, new int[] { readSize }, 0) == 0)
			buffer.add(data);
	}
}
