/*
 * Merges two properties texts by appending each source line whose key is missing from the target
 * to the end of the target text. Each text is loaded from a URL or a plain file path as
 * ISO-8859-1. Each text is then parsed line by line into a map from key to raw line.
 * mergeProperties overwrites targetText with the merged result. run wires these steps together for
 * a platform launch that takes two locations, then prints the merged text.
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
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IPlatformRunnable;

public class PropertyMerger implements IPlatformRunnable {
	public String sourceText;

	public String targetText;

	public Map extraEntries = new HashMap();

	public Map scratchEntries = new HashMap();
	
	public String getSourceText() {
		return sourceText;
	}

	public void setSourceText(String sourceText) {
		this.sourceText = sourceText;
	}

	public String getTargetText() {
		return targetText;
	}

	public void setTargetText(String targetText) {
		this.targetText = targetText;
	}

	public Map getExtraEntries() {
		return extraEntries;
	}
	
	/**
	 * Tries the string as a URL first and falls back to a file: URL when it has no valid scheme.
	 * Any failure to build or read the URL yields null rather than an exception.
	 */
	public String readUrlContent(String url) {
		try {
			URL contentUrl = null;
			try {
				contentUrl = new URL(url);
			} catch (MalformedURLException e) {
				contentUrl = new URL("file:" + url);
			}
			if (null == contentUrl)
				return null;
	
			return readStream(contentUrl.openStream());
		} catch (IOException e) {
			return null;
		}
	}
	
	public String readStream(InputStream is) {
		try {
			BufferedInputStream bis = new BufferedInputStream(is);
			byte [] bytes = readAll(bis);
			bis.close();
			// ISO-8859-1 maps every byte to exactly one char, so any byte sequence decodes without
			// error.
			return new String(bytes, "ISO-8859-1");
		} catch (IOException e) {
			return null;
		}
	}
	
	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte [] chunk = new byte[4096];
		int n;
		while ((n = is.read(chunk)) != -1) {
			out.write(chunk, 0, n);
		}
		return out.toByteArray();
	}
	
	/**
	 * Needs both texts to be non-null. Appended lines keep their own line terminators. A newline
	 * is added first only when the buffer does not already end in one; for example, target "a=1"
	 * plus source line "b=2\n" gives "a=1\nb=2\n". Appended lines follow the source map's hash
	 * iteration order, not their order in the file.
	 */
	public void mergeProperties() {
		Map sourceMap = parseProperties(sourceText);
		Map targetMap = parseProperties(targetText);

		// Create a temporary string buffer
		StringBuffer sb = new StringBuffer(targetText);
		Iterator iterator = sourceMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			if (!targetMap.containsKey(entry.getKey())) {
				if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n' && sb.charAt(sb.length() - 1) != '\r') {
					sb.append('\n');
				}
				sb.append(entry.getValue());
			}
		}
		
		targetText = sb.toString();
	}
	
	/**
	 * Group 1 is the non-blank token before an '=' on the line. A line with no '=' does not match
	 * and is ignored.
	 */
	public static Pattern KEY_PATTERN = Pattern.compile("\\s*(\\S+)\\s*=.*", Pattern.MULTILINE);
	
	/**
	 * Maps each key to its whole raw line, terminator included. A key containing '#' is kept only
	 * when it starts with '#', and it is stored without that mark, so "#foo=1" counts as key foo.
	 * A later line with the same key replaces the earlier one.
	 */
	public Map parseProperties(String source) {
		Map map = new HashMap();
		int position = 0;

		// Parse line by line
		int lineEndPosition;
		while (position < source.length()) {
			lineEndPosition = source.indexOf("\n", position);
			// Include a carriage return that follows the line feed
			if (lineEndPosition != -1) {
				if( lineEndPosition + 1 < source.length() && 
						source.charAt(lineEndPosition + 1) == '\r')
						lineEndPosition ++;
			} 
			else {
				// With no further line feed, the last line runs to the end of the text.
				lineEndPosition = source.length() - 1;
			}

			String line = source.substring(position, lineEndPosition + 1);
			Matcher matcher = KEY_PATTERN.matcher(line);
			if (matcher.find() && 
					matcher.groupCount() >= 1) {
				String key = line.substring(matcher.start(1), matcher.end(1));
				if( key.indexOf("#") != -1 ) {
					if( key.startsWith("#") ) {
						map.put(key.substring(1), line);
					}
				}
				else {
					map.put(key, line);
				}
			}
			
			position = lineEndPosition + 1;
		}

		return map;
	}
	
	/**
	 * @see IPlatformRunnable#run(Object)
	 */
	public Object run(Object arguments) {
		try {
			String [] files = (String [])arguments;
			sourceText = this.readUrlContent(files[0]);
			targetText = this.readUrlContent(files[1]);
			this.mergeProperties();
			System.out.println("**********************************************");
			System.out.println(targetText);
			
			return new Integer(0);
		}
		catch(Exception e) {
			return new Integer(1);
		}
	}
}
