/*
 * Builds one Response from the bridge's host names, IPs and user name, keeps it in a static field
 * and returns it on later calls.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.Response;
import com.obvelin.uml.common.utils.InetAddressInfo;

public class LicenseResponseProvider {
	private static Response cachedResponse = null;

	/**
	 * Creates the Response on first use and returns the cached one
	 * afterwards.
	 * 
	 * @return a {@link Response}
	 */
	public static Response getResponse(IBridge bridge) {
		// Once cached, the bridge argument is no longer read.
		if (cachedResponse == null) {
			InetAddressInfo[] nameIPs = bridge.getSystem().getNameIPs();
			String userName = bridge.getSystem().getUserName();
			cachedResponse = new Response(buildHostList(nameIPs), userName);
		}
		return cachedResponse;
	}

	/**
	 * Joins entries as name(ip) with commas, e.g. "n1(i1),n2(i2)"; null gives "localhost", and an
	 * empty array gives "".
	 */
	private static String buildHostList(InetAddressInfo[] nameIPs) {
		if (nameIPs != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nameIPs.length; i++) {
				if (i != 0) {
					sb.append(",");
				}
				sb.append(nameIPs[i].getName());
				sb.append("(");
				sb.append(nameIPs[i].getIP());
				sb.append(")");
			}
			return sb.toString();
		}
		return "localhost";
	}

}
