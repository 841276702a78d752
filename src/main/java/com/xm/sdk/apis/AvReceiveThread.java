/*
 * Reads 24-byte blocks from channel 1 of a DeviceConnection's PPCS session for as long as video,
 * audio or talk is active, handing each successful read to handleData. Before the loop it empties
 * the connection's frame buffer and pending-frame list, and after a normal exit it clears the
 * connection's reference to this thread.
 */
package com.xm.sdk.apis;

import com.p2p.pppp_api.PPCS_APIs;
import com.xm.sdk.log.XMLog;

/** 音视频帧读取线程。 */

final class AvReceiveThread extends Thread {
	/** 对应的连接对象。 */
	private DeviceConnection connection;
		
	AvReceiveThread(DeviceConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public final void run() {
		connection.frameBuffer.reset();
		connection.pendingFrames.clear();
		
		int waitCount = 1;
		
		XMLog.log("ThreadRecvAVData" + " -->"
				+ connection.videoActive + connection.audioActive + connection.talkActive);
		
		while (connection.videoActive
				|| connection.audioActive
				|| connection.talkActive) {
			if (connection.sessionHandle != -1) {
				// One-element arrays receive the sizes written back by the PPCS calls.
				int[] writeSize = new int[1];
				byte[] data = new byte[24];
				int[] readSize = new int[1];
				int[] dataSize = { 24 };
				int result = PPCS_APIs.PPCS_Check_Buffer(
						connection.sessionHandle, (byte) 1, writeSize, readSize);
				// 缓存不足时先等待，每 20 次强制读取一次
				if (readSize[0] >= 1024 || waitCount % 20 == 0) {
					waitCount = 1;
					result = PPCS_APIs.PPCS_Read(connection.sessionHandle,
							(byte) 1, data, dataSize, 3000);
					XMLog.log("1" + " getVideoDataOK --->" + result);
					// A result of -5 stops the connection, reports the error and returns, skipping
					// the cleanup at the end of run.
					if (result == -5) {
						connection.stopConnectDevice();
						connection.handleError(result);
						return;
					}

					if (result >= 0) {
						connection.handleData(data, (byte) 1);
					}
				} else {
					waitCount++;
					try {
						// With waitCount starting at 1, a forced read follows after 19 sleeps, about 950
						// ms.
						Thread.sleep(50L);
						XMLog.log(2, connection.sessionHandle + " " + 'v' + " sleep---->" + readSize[0]);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		
		connection.avReceiveThread = null;
		XMLog.log(2, "ThreadRecvAVData---> over");
	}
}
