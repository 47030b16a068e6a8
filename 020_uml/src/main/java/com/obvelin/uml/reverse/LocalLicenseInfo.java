/*
 * Builds, once per process, the Response describing this machine from its name/IP pairs and user
 * name, and hands the same object back on every later call.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.Response;
import com.obvelin.uml.common.utils.InetAddressInfo;

/**
 * Builds and caches the response describing the local machine
 * 
 */
public class LocalLicenseInfo {
	
	private static Response cached = null;
	
	public static Response getLocalResponse(IBridge bridge){
		// The first call decides the cached value; later calls ignore the bridge passed in.
		if(cached == null){
			InetAddressInfo[] nameIPs = bridge.getSystem().getNameIPs();
			String userName = bridge.getSystem().getUserName();
			String ipNames = buildAddressList(nameIPs);
			cached = new Response(ipNames,userName);
		}
		return cached;
	}
	
	/**
	 * Joins entries as name(ip) separated by commas, so two entries give "a(x),b(y)"; a null array
	 * yields "localhost".
	 */
	private static String buildAddressList(InetAddressInfo[] infoArray){
		if(infoArray != null){
			StringBuffer result = new StringBuffer();
			for(int i=0; i < infoArray.length; i++){
				if(i != 0) result.append(","); //$NON-NLS-1$
				result.append(infoArray[i].getName());
				result.append("("); //$NON-NLS-1$
				result.append(infoArray[i].getIP());
				result.append(")"); //$NON-NLS-1$
			}
			return result.toString();
		}
		return "localhost"; //$NON-NLS-1$
	}

}
