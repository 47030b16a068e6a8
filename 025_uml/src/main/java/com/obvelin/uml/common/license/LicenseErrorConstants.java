/*
 * License check status codes; interface fields are implicitly public static final, and all nine
 * values differ.
 */
package com.obvelin.uml.common.license;

public interface LicenseErrorConstants {

	int OK = 10001;
	public int NETWORK_ERROR = 10100;
	/**
	 * User quota exceeded the limitation.
	 */
	public int QUOTA_EXCEEDED = 10010;
	int INVALID_LICENSE = 10000;
	int LICENSE_FILE_NOT_FOUND = 1000;
	int LICENSE_EXPIRED = 10;
	int UPGRADE_EXPIRED = 100;
	int LICENSE_FOR_OLDER_VERSION = 15;
	int UNKNOWN_ERROR = 0;
}
