/*
 * Polls channel 0's buffer while the connection is running and passes the readable size and the
 * check result to handleBufferData.
 */
package com.xm.sdk.apis;

import com.p2p.pppp_api.PPCS_APIs;

/** 检测缓存线程。 */

final class BufferCheckThread extends Thread {
	
	/** 对应的连接对象。 */
	private DeviceConnection connection;
	
	BufferCheckThread(DeviceConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public final void run() {
		while (connection.running) {
			// Losing the connection breaks the loop, so the buffer below is still cleared.
			if (!connection.connected) {
				connection.stopConnectDevice();
				break;
			}
			
			int writeSize[] = new int[1];
			int readSize[] = new int[1];
			int result;
			
			// A negative result stops the connection, reports the error and returns before the
			// buffer is cleared.
			if ((result = PPCS_APIs.PPCS_Check_Buffer(connection.sessionHandle, (byte)0, writeSize, readSize)) < 0) {
				connection.stopConnectDevice();
				connection.handleError(result);
				return;
			}
			else {
				connection.handleBufferData(readSize[0], result);
			}
		}
		
		connection.buffer.clear();
	}
}
