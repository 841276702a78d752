/*
 * Drives DeviceConnection against the loopback PPCS_APIs. One test checks that two channel-1
 * frames arrive in order, that channel-0 bytes arrive once and that stopping ends the receive
 * thread. The other checks that a negative handle makes the connection shut itself down.
 */
package com.xm.sdk.apis;

import static org.junit.Assert.*;

import com.p2p.pppp_api.PPCS_APIs;
import org.junit.Test;

public class DeviceConnectionTest {
	@Test(timeout = 10000)
	public void framesAndChannelZeroData() throws Exception {
		byte[] a = new byte[24], b = new byte[24];
		b[0] = 1;
		PPCS_APIs.PPCS_Write(5, (byte) 1, a, 24);
		PPCS_APIs.PPCS_Write(5, (byte) 1, b, 24);
		// Only b's first byte, 1, goes to channel 0.
		PPCS_APIs.PPCS_Write(5, (byte) 0, b, 1);
		DeviceConnection c = new DeviceConnection(5);
		c.videoActive = true;
		c.startConnectDevice();
		assertArrayEquals(a, c.pendingFrames.take());
		assertArrayEquals(b, c.pendingFrames.take());
		assertArrayEquals(new byte[] { 1 }, c.buffer.take());
		assertNull(c.buffer.poll());
		Thread t = c.avReceiveThread;
		c.stopConnectDevice();
		t.join();
		assertNull(c.avReceiveThread);
	}

	@Test(timeout = 5000)
	public void failedSessionStopsItself() throws Exception {
		DeviceConnection c = new DeviceConnection(-1);
		c.audioActive = true;
		c.startConnectDevice();
		while (c.avReceiveThread != null)
			Thread.sleep(10);
		assertFalse(c.running || c.audioActive);
	}
}
