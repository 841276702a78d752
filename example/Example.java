/*
 * Queues each argument as a 24-byte frame on session 1, channel 1, then connects with video
 * enabled and prints one received frame per argument.
 */
import com.p2p.pppp_api.PPCS_APIs;
import com.xm.sdk.apis.DeviceConnection;

/** 示例：先扮演设备发送帧，再作为应用接收。 */
public class Example {
	public static void main(String[] args) throws Exception {
		for (String s : args)
			PPCS_APIs.PPCS_Write(1, (byte) 1, java.util.Arrays.copyOf(s.getBytes(), 24), 24);
		DeviceConnection c = new DeviceConnection(1);
		c.videoActive = true;
		c.startConnectDevice();
		for (String s : args)
			System.out.println(new String(c.pendingFrames.take()).trim());
		c.stopConnectDevice();
	}
}
