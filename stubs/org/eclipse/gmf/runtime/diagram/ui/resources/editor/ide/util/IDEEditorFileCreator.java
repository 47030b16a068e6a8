/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.util.IDEEditorFileCreator of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.util;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator;

public abstract class IDEEditorFileCreator extends DiagramFileCreator {
}
