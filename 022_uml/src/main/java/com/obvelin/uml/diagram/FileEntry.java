/*
 * Immutable record of a file split into folder, base name and extension, plus an integer kind.
 * getPath and getFullName join these parts back together with the platform separator and a dot.
 */
package com.obvelin.uml.diagram;

import java.io.File;

public class FileEntry {
	
	private final String baseName;
	private final String folder;
	private final String extension;
	private final int kind;
	
	public static final char SEPARATOR = File.separatorChar;
	public static final char DOT = '.';
	
	/**
	 * The base name is the file name without its extension; the folder is the
	 * part of the path before the file name.
	 */
	public FileEntry(String fileName, String path, String extension, int kind) {
		// Keeps everything before the last dot: "Foo.java" gives "Foo". A name without a dot makes
		// lastIndexOf return -1, and substring then throws.
		baseName = fileName.substring(0, fileName.lastIndexOf(DOT));
		// Keeps the path up to the separator before the first occurrence of fileName:
		// "src/a/Foo.java" with "Foo.java" gives "src/a". If fileName starts the path or is
		// absent, the end index is negative and substring throws.
		folder = path.substring(0, path.indexOf(fileName) - 1);
		this.extension = extension;
		this.kind = kind;
	}
	
	public String getPath() {
		StringBuffer path = new StringBuffer();
		// An empty folder yields just name.extension, with no leading separator.
		if (folder != null && folder.length() > 0) {
			path.append(folder);
			path.append(SEPARATOR);
		}
		path.append(baseName);
		path.append(DOT);
		path.append(extension);
		return path.toString();
	}
	
	public String getName() {
		return baseName;
	}
	
	public String getFolder() {
		return folder;
	}
	
	public String getExtension() {
		return extension;
	}
	
	public int getKind() {
		return kind;
	}
	
	public String getFullName() {
		StringBuffer fullname = new StringBuffer();
		fullname.append(getName());
		fullname.append(DOT);
		fullname.append(getExtension());
		return fullname.toString();
	}
	
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("path= ");
		buf.append(getPath());
		buf.append("; name= ");
		buf.append(getName());
		buf.append("; folder= ");
		buf.append(getFolder());
		buf.append("; extension= ");
		buf.append(getExtension());
		buf.append("; kind= ");
		buf.append(getKind());
		return buf.toString();
	}
	
}
