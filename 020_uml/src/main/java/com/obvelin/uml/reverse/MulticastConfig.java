package com.obvelin.uml.reverse;

/**
 * Configuration information for multicast operations.
 */
public class MulticastConfig {
	public static final String multicastHost = "all-systems.mcast.net"; //$NON-NLS-1$

	public static final int multicastPort = 5000;
}
