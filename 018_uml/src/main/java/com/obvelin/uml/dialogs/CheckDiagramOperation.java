/*
 * Checks the Java elements held by the action against the project's read-only diagram files and
 * shows which files refer to them. JavaElementCollector produces one ProjectResult per project
 * that has matches. The files in those results are revealed and selected in the Package Explorer.
 * The same results then feed a tree dialog, and when there are none only an information message is
 * shown.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.std.external.UMLCheckDiagramAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.internal.ui.packageview.PackageExplorerPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.StructuredSelection;

public class CheckDiagramOperation implements IRunnableWithProgress {
	final UMLCheckDiagramAction action;

	public CheckDiagramOperation(
			UMLCheckDiagramAction action) {
		this.action = action;
	}

	public void run(IProgressMonitor monitor) {
		JavaElementCollector collector = new JavaElementCollector();
		// The depth 2 is passed through unchanged to TypeCollector for each selected element.
		Collection collection = collector.collectElements(action.javaElements,
				2);
		if (!collection.isEmpty()) {
			// Gathers the diagram files of every ProjectResult into one flat list, so that they
			// can all be revealed and selected together.
			Collection objects = new ArrayList();
			for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
				ProjectResult result = (ProjectResult) iterator.next();
				result.collectResources(objects);
			}
			PackageExplorerPart part = PackageExplorerPart
					.openInActivePerspective();
			// Each file is revealed first, and then the whole list is selected in one call.
			for (Iterator iterator1 = objects.iterator(); iterator1.hasNext();) {
				part.tryToReveal(iterator1.next());
			}

			Object[] objects1 = objects.toArray();
			part.selectReveal(new StructuredSelection(objects1));

			ElementTreeDialog dialog = new ElementTreeDialog(
					UMLPlugin.getActiveShell(),
					new ResourceLabelProvider(),
					new ResourceContentProvider());
			// The input is the collection of ProjectResults. ResourceContentProvider expands it
			// from results to files to compilation units, and expand level 2 opens the first two
			// of those levels.
			dialog.setInput(collection);
			dialog.setTitle(Labels.getString(101));
			dialog.setMessage(Labels.getString(102));
			dialog.setExpandLevel(2);
			dialog.open();
		} else {
			// This branch is reached when no project produced a non-empty result.
			MessageDialog.openInformation(
					UMLPlugin.getActiveShell(), Labels.getString(101),
					Labels.getString(103));
		}
	}
}
