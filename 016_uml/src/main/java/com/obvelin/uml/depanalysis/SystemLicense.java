package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.Response;
import com.obvelin.uml.common.utils.InetAddressInfo;

/**
 * Builds the license response from the host names, IPs and the currently
 * logged OS user of the system. The response is created once and cached.
 */
public class SystemLicense {

	/**
	 * Filled on the first call and reused; later calls ignore their bridge argument.
	 */
	private static Response cachedLicense = null;
	public static Response getLicense(IBridge bridge) {
		if (cachedLicense == null) {
			InetAddressInfo[] addresses = bridge.getSystem().getNameIPs();
			String username = bridge.getSystem().getUserName();

			cachedLicense = new Response(formatHosts(addresses), username);
		}

		return cachedLicense;
	}

	/**
	 * Two entries give "name1(ip1),name2(ip2)". A null array gives "localhost", an empty array
	 * gives an empty string.
	 */
	private static String formatHosts(InetAddressInfo[] addresses) {
		if (addresses != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < addresses.length; i++) {
				if (i != 0) sb.append(",");
				sb.append(addresses[i].getName());
				sb.append("(");
				sb.append(addresses[i].getIP());
				sb.append(")");
			}

			return sb.toString();
		}
		else {
			return "localhost";
		}
	}

}
