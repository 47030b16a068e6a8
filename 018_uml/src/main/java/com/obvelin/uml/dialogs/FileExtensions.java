package com.obvelin.uml.dialogs;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * File extensions of the UML diagram files (the kinds registered in DiagramKind).
 */
public class FileExtensions {

	public static final Collection DIAGRAM = Collections.unmodifiableList(Arrays.asList(new String[] {
			"ucd", "usd", "uud", "utd", "uld", "uad", "uod", "upd", "udd", "urd" }));
}
