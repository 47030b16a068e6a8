/*
 * Holds a host's IP and lower-cased name and tests them against one pattern or an inclusive
 * address range, zero-padding numeric addresses so ranges compare as strings.
 */
package com.obvelin.uml.common.utils;

import java.util.StringTokenizer;

public class InetAddressInfo {
	protected byte[] address;
	protected String name;
	protected String ip;
	
	
	public InetAddressInfo(String ip,String name){
		this.ip=ip;
		this.name=name.toLowerCase();
	}
	
	public boolean nameIPMatches(String ref) {
		String refN = normalize(ref);
		
		// Prefix and suffix tests are case-sensitive against the lower-cased name, so a reference
		// "srv" matches the name "srv01".
		if(name.equalsIgnoreCase(refN)||//
			normalize(ip).equalsIgnoreCase(refN) ||//
			name.endsWith(refN)||//
			name.startsWith(refN)){
			return true;
		}else{
			// Uses the raw ref, so for "x.host" the part after the last dot, "host", must equal
			// the whole name ignoring case.
			int lastDotPos=ref.lastIndexOf('.');
			String rn;
			if(lastDotPos!=-1){
				rn = ref.substring(lastDotPos+1);
				if(rn!=null&& name.equalsIgnoreCase(rn)){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
	}
	public boolean nameIPMatches(String from,String to) {
		String fromN = normalize(from);
		String toN= normalize(to);
		String ref = normalize(ip);
		if(ref.compareTo(fromN)>=0
			&&ref.compareTo(toN)<=0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Zero-pads each part of a four-part numeric address to three digits so
	 * addresses compare as strings; anything else is returned lower-cased.
	 */
	protected static String normalize(String ip) {
		StringBuffer result = new StringBuffer();
		StringTokenizer tokens = new StringTokenizer(ip,".");

		int count = 0;
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			try {
				Integer.parseInt(token);
				count++;
			} catch (Exception e) {
				return ip.toLowerCase();
			}
			for (int i = 0, max = 3 - token.length(); i < max; i++) {
				result.append("0");
			}
			result.append(token);
		}

		// Any count other than four numeric parts, as in "10.1", falls back to the lower-cased
		// input.
		return count == 4 ? result.toString() : ip.toLowerCase();
	}

	/**
	 * @return the ip
	 */
	public String getIP() {
		return ip;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	public String toString(){
		return "name: "+name+"\t ip: "+ip;
	}
}
