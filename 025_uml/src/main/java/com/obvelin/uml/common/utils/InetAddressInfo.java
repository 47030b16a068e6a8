package com.obvelin.uml.common.utils;

import java.util.StringTokenizer;

/**
 * Provide basic information of an internet address.
 * 
 */
public class InetAddressInfo {
    public String ip;
    public String name;
    public byte[] address;
    
    public InetAddressInfo(String ip, String name) {
        this.ip = ip;
        // The name is stored lowercased, so matching never depends on its case; a null name throws
        // here.
        this.name = name.toLowerCase();
    }
       
    /**
     * Check whether the specified name or ip match this address.
     * 
     * @param nameIP
     *            name or ip
     * @return Return true when the name or ip match this address, otherwise return
     *          false
     */
    public boolean nameIPMatches(String nameIP)  {
        /*
         * Normalize the given name and ip. These values should be lower case.
         */
        String normal = normalize(nameIP);
        if (name.equalsIgnoreCase(normal))
            return true;
        
        String normalizeip=normalize(this.ip);
        if (normalizeip.equalsIgnoreCase(normal)) return true;
            
        // Prefix and suffix matches also count: name "build.lan" matches both "lan" and "build".
        // An empty argument matches any address.
        if (name.endsWith(normal))
            return true;
        if (name.startsWith(normal))
            return true;

        /*
         * Also accept a name equal to the part after the last '.' of the
         * given value.
         */
        int idx = nameIP.lastIndexOf('.');
        if (idx != -1) {
            String domain = nameIP.substring(idx + 1);
            if (domain != null && name.equalsIgnoreCase(domain))
                return true;
        }
        return false;
    }
    
    /**
     * Check whether the specified name or ip is between the given two.
     * 
     * @param sfrom
     *            name or ip
     *            
     * @param sto
     *            name or ip
     *            
     * @return Return true when the name or ip is bewteen the given two, otherwise
     *          return false
     */
    public boolean nameIPMatches(String sfrom, String sto) {
        String from = normalize(sfrom);
        String to = normalize(sto);
        String ipaddress = normalize(ip);
        if (ipaddress.compareTo(from) >= 0 && ipaddress.compareTo(to) <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Normalize a name or ip for comparison.
     * 
     * @param address
     *            name or ip
     *            
     * @return Return a four-part numeric address with each part padded to three
     *          digits, otherwise the given value in lower case.
     */
    public static String normalize(String address) {
        StringBuffer intBuffer = new StringBuffer();
        // StringTokenizer skips empty tokens, so "1..2.3.4" still counts four parts. Parts longer
        // than three digits are kept whole.
        StringTokenizer st = new StringTokenizer(address, ".");
        int numParts = 0;
        while (st.hasMoreTokens()) {
            String strPart = st.nextToken();
            try {
                Integer.parseInt(strPart);
                numParts++;
            } catch (Exception e) {
                return address.toLowerCase();
            }
            int pad = 3 - strPart.length();
            for (int i = 0; i < pad; ++i) {
                intBuffer.append("0");
            }
            intBuffer.append(strPart);
        }
        if (numParts == 4) {
            return intBuffer.toString();
        } else {
            return address.toLowerCase();
        }
    }
    
    /**
     * Get the specific ip.
     * 
     * @return Return the ip.
     */
    public String getIP() {
        return ip;
    } 
    
    /**
     * Get the specific name.
     * 
     * @return Return the name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Return string of the specific name and ip.
     * 
     * @return Return string of the specific name and ip.
     */
    @Override
    public String toString() {
        return "name: " + name + "\t ip: " + ip;
    }

}
