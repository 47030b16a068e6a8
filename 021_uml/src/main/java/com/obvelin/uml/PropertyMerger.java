/*
 * Merges two property files as text: for each key in the source that the target lacks, the whole
 * source line is appended to the target. run reads two locations given as arguments as ISO-8859-1
 * text, merges them and prints the result, returning 0, or 1 on any exception. Keys are found line
 * by line with a regex, and a line commented out with a leading '#' still counts as holding its
 * key.
 */
package com.obvelin.uml;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;

import org.eclipse.core.runtime.IPlatformRunnable;

public class PropertyMerger implements IPlatformRunnable {

	public String source;

	public String target;

	public Map sourceEntries = new HashMap();

	public Map targetEntries = new HashMap();

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public Map getSourceEntries() {
		return sourceEntries;
	}

	/**
	 * Read a URL, or a file path if it is no valid URL, and return an
	 * ISO-8859-1 string
	 * 
	 * @return String
	 */
	public String readUrl(String url) {
		try {
			URL u = null;
			try {
				u = new URL(url);
			} catch(MalformedURLException e) {
				// A string that is not a valid URL is retried as a file path, so
				// "conf/a.properties" becomes "file:conf/a.properties". A failure here is an
				// IOException caught below, and the method returns null.
				u = new URL("file:" + url);
			}
			if (u == null) {
				return null;
			}
			return readStream(u.openStream());
		} catch (IOException e) {
			return null;
		}
	}

	public String readStream(InputStream fis) {
		try {
			BufferedInputStream bufStream = new BufferedInputStream(fis);
			// The stream is read until its end.
			byte data[] = readAll(bufStream);
			bufStream.close();
			return new String(data, "ISO-8859-1");
		} catch (IOException e) {
			return null;
		}
	}

	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		// read returns -1 only at the end of the stream, and n can be less than 4096, so only n
		// bytes of each chunk are written.
		while ((n = in.read(chunk)) != -1) {
			out.write(chunk, 0, n);
		}
		return out.toByteArray();
	}

	/**
	 * Whole source lines are appended in HashMap order, so their order is unspecified; existing
	 * target text is kept, with a line break added only where a line lacks one.
	 */
	public void mergeProperties() {
		Map sourceMap = parseProperties(source);
		Map targetMap = parseProperties(target);
		StringBuffer buffer = new StringBuffer(target);
		for (Iterator it = sourceMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// Keys are compared exactly, so a key that is commented out in the target still blocks
			// the source line.
			if (!targetMap.containsKey(entry.getKey())) {
				int len = buffer.length();
				// For example, the target "a=1" gets a "\n" before the source line "b=2\n" is
				// added, giving "a=1\nb=2\n".
				if (len > 0 && buffer.charAt(len - 1) != '\n' && buffer.charAt(len - 1) != '\r') {
					buffer.append('\n');
				}
				buffer.append(entry.getValue());
			}
		}
		target = buffer.toString();
	}

	public static java.util.regex.Pattern keyPattern = java.util.regex.Pattern
			.compile("\\s*(\\S+?)\\s*=.*", java.util.regex.Pattern.MULTILINE);

	public Map parseProperties(String content) {
		Map peroperties = new HashMap();
		int start = 0;
		while (start < content.length()) {
			int index = content.indexOf("\n", start); //$NON-NLS-1$
			if (index == -1) {
				// When no newline follows, the last line runs to the end of the content.
				index = content.length() - 1;
			} else {
				if (index + 1 < content.length() && content.charAt(index + 1) == '\r') {
					index++;
				}
			}
			String line = content.substring(start, index + 1);
			start = index + 1;
			Matcher matcher = keyPattern.matcher(line);
			if (matcher.find() && matcher.groupCount() >= 1) {
				String key = line.substring(matcher.start(1), matcher.end(1));
				// A key with '#' anywhere but at the start, such as "a#b", is dropped.
				if (key.indexOf("#") == -1) { //$NON-NLS-1$
					peroperties.put(key, line);
				} else if (key.startsWith("#")) { //$NON-NLS-1$
					// Commented-out properties are stored under their key.
					peroperties.put(key.substring(1), line);
				}
			}
		}
		return peroperties;
	}

	public Object run(Object args) {
		try {
			String[] arguments = (String[]) args;
			source = readUrl(arguments[0]);
			target = readUrl(arguments[1]);
			mergeProperties();
			System.out.println("**********************************************");
			System.out.println(target);
			return new Integer(0);
		} catch (Exception e) {
			return Integer.valueOf(1);
		}
	}

}
