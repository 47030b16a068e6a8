package com.obvelin.uml.reverse;

/**
 * Configuration information for multicast operations.
 */
public class MulticastConfig {
	/** The group discovery messages go to; the setting com.obvelin.uml.multicastHost points it elsewhere (loopback in runs and tests). */
	public static final String multicastHost = System.getProperty("com.obvelin.uml.multicastHost", "all-systems.mcast.net"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final int multicastPort = 5000;
}
