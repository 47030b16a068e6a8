package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelin.host.InHost;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.reverse.DiscoveryMessage;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;

/** In the host (its launcher's setting points the discovery at loopback): the plugin's bridge gives the host name and the bundle the port range is read from. */
@RunWith(InHost.class)
public class DiscoveryServiceTest {
	/** The floating-licence discovery, pointed at loopback by the host's setting, sends its request there; nobody answers, so it fails with no users counted. */
	@Test
	public void discoveryOnLoopbackWithoutAnswerFails() throws Exception {
		DatagramSocket group = new DatagramSocket(5000, InetAddress.getByName("localhost"));
		try {
			group.setSoTimeout(15000);
			DiscoveryService discovery = new DiscoveryService(DiagramKind.instance, 42);

			assertFalse(discovery.discover());
			assertTrue(discovery.getResponses().isEmpty());
			DatagramPacket packet = new DatagramPacket(new byte[65536], 65536);
			group.receive(packet);
			DiscoveryMessage message = new DiscoveryMessage(packet.getData());
			assertEquals(42, message.getRequestId());
			assertEquals(discovery.port, message.getPort());
		} finally {
			group.close();
		}
	}
}
