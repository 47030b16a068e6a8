/*
 * Reads a license key/value map from a binary stream and checks that map against the running
 * installation. readLicenseMap walks a fixed layout of padded bytes and decodes each key and
 * value, and the checks look up entries by keys produced through decodeString. Each check compares
 * one entry with what the bridge reports: the license plugin bundle's version, the user name, or
 * host names and IP addresses. Every check except getLicenseType returns true when the license
 * plugin bundle is not installed.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.license.LicenseConstants;
import com.obvelin.uml.common.utils.InetAddressInfo;
import com.obvelin.uml.common.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.osgi.framework.Bundle;

public class LicenseValidator {

	public static final String EMPTY = ""; //$NON-NLS-1$

	/**
	 * Number of bytes skipped before the entry count in readLicenseMap.
	 */
	public static int HEADER_SKIP = 200;

	/**
	 * Stride of the stream layout: each byte that is read is followed by RECORD_SKIP - 1 padding
	 * bytes.
	 */
	public static int RECORD_SKIP = 20;

	public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(decodeString(EMPTY));

	/**
	 * Compares the bundle's major, minor and service components with the range tokens in order. A
	 * token equal to its component moves on to the next one, a larger token ends with true, and a
	 * smaller token returns false. Example with version 2.3.1: tokens 2 then 4 give true at the
	 * second token, and tokens 2 then 1 give false.
	 */
	public static boolean checkVersionRange(IBridge bridge, Map map) throws Exception {
		Bundle bundle = Platform.getBundle(bridge.getSystem().getLicensePluginID());
		if (bundle == null) {
			return true;
		}

		Dictionary dict = bundle.getHeaders();
		String version = (String) dict.get("Bundle-Version"); //$NON-NLS-1$
		PluginVersionIdentifier id = new PluginVersionIdentifier(version);
		int[] components = { id.getMajorComponent(), id.getMinorComponent(), id.getServiceComponent() };
		String rangeNode = (String) map.get(decodeString(EMPTY));
		StringTokenizer st = new StringTokenizer(rangeNode, EMPTY);
		int i = 0;
		while (st.hasMoreTokens()) {
			String rStr = st.nextToken();
			if (rStr.equals(EMPTY) || rStr.equals(EMPTY)) {
				break;
			}
			int rInt = Integer.parseInt(rStr);
			if (rInt > components[i]) {
				break;
			}
			if (rInt < components[i]) {
				return false;
			}
			i++;
		}
		return true;
	}

	/**
	 * A missing entry gives false, while an entry with no tokens passes. Otherwise only the first
	 * token is parsed, and it must equal the major component exactly.
	 */
	public static boolean checkMajorVersion(IBridge bridge, Map map) {
		Bundle bundle = Platform.getBundle(bridge.getSystem().getLicensePluginID());
		if (bundle == null) {
			return true;
		}

		Dictionary dict = bundle.getHeaders();
		String version = (String) dict.get("Bundle-Version"); //$NON-NLS-1$
		PluginVersionIdentifier id = new PluginVersionIdentifier(version);
		int majorComponent = id.getMajorComponent();

		String rangeNode = (String) map.get(decodeString(EMPTY));
		if (rangeNode == null) {
			return false;
		}
		StringTokenizer st = new StringTokenizer(rangeNode, EMPTY);
		if (st.hasMoreTokens()) {
			String val = st.nextToken();
			if (val.equals(EMPTY)) {
				return false;
			}
			if (val.equals(EMPTY)) {
				return false;
			}
			int prefVersion = Integer.parseInt(val);
			return prefVersion == majorComponent;
		}
		return true;
	}

	/**
	 * A null map, or a value that is not exactly one character, gives 0; a single character is
	 * lowercased before LicenseConstants maps it.
	 */
	public static int getLicenseType(Map map){
		if(map == null){
			return 0;
		}
		String type = (String)map.get(decodeString(EMPTY));
		if(type != null && type.length() == 1){
			char t = type.toLowerCase().charAt(0);
			return LicenseConstants.getLicenseTypeValue(t);
		}else{
			return 0;
		}
	}
	/**
	 * An absent or empty name list allows any user. Each listed name is trimmed of tabs and spaces
	 * at both ends and compared with the system user name, ignoring case; when info is set, a
	 * mismatch prints both to standard output.
	 */
	public static boolean checkUserName(IBridge bridge, Map map, boolean info) {
		Bundle bundle = Platform.getBundle(bridge.getSystem().getLicensePluginID());
		if (bundle == null) {
			return true;
		}
		// PC-user names
		String rangeNode = (String) map.get(decodeString(EMPTY));
		if (rangeNode == null || rangeNode.length() == 0) {
			return true;
		}
		String username = bridge.getSystem().getUserName();
		StringTokenizer st = new StringTokenizer(rangeNode, EMPTY);
		boolean matched = false;
		while (st.hasMoreTokens()) {
			String cName = st.nextToken();
			cName = StringUtil.trimTrailingTabsAndSpaces(cName);
			cName = StringUtil.trimLeadingTabsAndSpaces(cName);
			if (cName != null && cName.equalsIgnoreCase(username)) {
				matched = true;
				break;
			}
		}
		if (!matched && info) {
			System.out.println("Current username: " + username + //$NON-NLS-1$
					"\tRegiqtered names: " + rangeNode); //$NON-NLS-1$
		}
		return matched;
	}

	/**
	 * Uses the name list when one is present, matching its whitespace-separated entries against
	 * each of the host's name/IP entries. Without it, the method falls back to an IP range read
	 * from two further entries, and it passes when either end is missing.
	 */
	public static boolean checkDomainName(IBridge bridge, Map map, boolean info) {
		Bundle bundle = Platform.getBundle(bridge.getSystem().getLicensePluginID());
		if (bundle == null) {
			return true;
		}

		InetAddressInfo[] nameIPs = bridge.getSystem().getNameIPs();

		boolean matched = false;
		String rangeNode = (String) map.get(decodeString(EMPTY));
		if (rangeNode == null || rangeNode.length() == 0) {
			// IP range
			String start = (String) map.get(decodeString(EMPTY));
			String end = (String) map.get(decodeString(EMPTY));
			if (start == null || end == null) {
				return true;
			}
			matched = matchesIPRange(nameIPs, start, end);
			if (info && !matched) {
				System.out.println("IP range check failed"); //$NON-NLS-1$
			}
			return matched;
		}
		StringTokenizer st = new StringTokenizer(rangeNode);
		while (st.hasMoreTokens()) {
			String cName = st.nextToken();
			if (matchesNameIP(nameIPs, cName)) {
				matched = true;
				break;
			}
		}
		if (!matched && info) {
			System.out.println("No domain names match. Avaivalable:"); //$NON-NLS-1$
			for (int i = 0; i < nameIPs.length; i++) {
				System.out.println("\t" + nameIPs[i]); //$NON-NLS-1$
			}
		}
		return matched;
	}

	public static boolean matchesNameIP(InetAddressInfo[] nameIPs, String cName) {
		for (int i = 0; i < nameIPs.length; i++) {
			InetAddressInfo info = nameIPs[i];
			if (info.nameIPMatches(cName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean matchesIPRange(InetAddressInfo[] nameIPs, String start, String end) {
		for (int i = 0; i < nameIPs.length; i++) {
			InetAddressInfo info = nameIPs[i];
			if (info.nameIPMatches(start, end)) {
			 return true;
			}
		}
		return false;
	}

	/**
	 * Layout: HEADER_SKIP bytes, one byte giving the entry count, padding, then that many
	 * key/value pairs read through readEntry. The count is a single byte, so at most 255 entries
	 * are read, and a later key overwrites an earlier equal one.
	 */
	public static Map readLicenseMap(InputStream in) throws IOException {
		Map map = new HashMap();
		in.skip(HEADER_SKIP);
		int num = in.read();
		in.skip(RECORD_SKIP - 1);
		String key = null;
		String value = null;
		for (int i = 0; i < num; i++) {
			key = readEntry(in);
			value = readEntry(in);
			map.put(key, value);
		}

		return map;
	}

	/**
	 * Reads one length byte, then that many character bytes, each followed by padding; the
	 * characters go through decodeChars before the string is built.
	 */
	private static String readEntry(InputStream in) throws IOException {
		int charNum = in.read();
		in.skip(RECORD_SKIP - 1);

		char[] chars = new char[charNum];
		for (int i = 0; i < charNum; i++) {
			chars[i] = (char) in.read();
			in.skip(RECORD_SKIP - 1);
		}
		chars = decodeChars(chars);
		return new String(chars);
	}

	/**
	 * Changes the given array in place and returns that same array.
	 */
	public static char[] decodeChars(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ 0xd8);
		}
		return chars;
	}

	public static String decodeString(String string) {
		return xorString(string, 4267);
	}

	/**
	 * XORs each character with the hash and interns the result, so equal decoded strings share one
	 * instance.
	 */
	public static String xorString(String str, int hash) {
		int length = str.length();
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (str.charAt(i) ^ hash);
		}
		return new String(chars).intern();
	}

}
