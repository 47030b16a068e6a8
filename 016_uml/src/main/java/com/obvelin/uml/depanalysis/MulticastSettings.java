package com.obvelin.uml.depanalysis;

/**
 * The settings used for multicast.
 */
public class MulticastSettings {
	public static final int port = 5000;
	public static final String address = "all-systems.mcast.net";
}
