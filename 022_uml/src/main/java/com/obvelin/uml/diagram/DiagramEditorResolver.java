package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;

/**
 * Tells whether a compilation unit is open in an editor.
 */
@SuppressWarnings("restriction")
public class DiagramEditorResolver {

	public static boolean hasEditorFor(ICompilationUnit unit) {
		return EditorUtility.isOpenInEditor(unit) != null;
	}
}
