/*
 * Contract for objects that write themselves to a PrintWriter at a given indent level.
 */
package com.obvelin.uml.database;

import java.io.PrintWriter;

public interface XmlWritable {
	public static final int INDENT_LEVEL = 3;

	public void write(int indentLevel, PrintWriter pw);
}
