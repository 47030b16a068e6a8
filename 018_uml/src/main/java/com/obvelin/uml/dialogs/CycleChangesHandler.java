package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.DependencyFilter;
import com.obvelin.uml.editing.GroupDiffCalculator;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;

/**
 * a handler to process cycle changes.
 */
public class CycleChangesHandler {

	private static final String DIALOG_TITLE = CycleMessages.ShowCycleChanges_DIALOG_TITLE;

	private static final String DIALOG_MESSAGE = CycleMessages.ShowCycleChanges_DIALOG_MESSAGE;

	private static final String INFO_MESSAGE = MessageBundle.get(1650);

	private static final String INFO_TITLE = MessageBundle.get(1653);

	/** The cycle explorer view. */
	private CycleExplorerView cycleExplorer;

	/** The project. */
	private IProject project;

	/** The calculated elements in group. */
	private List groups;

	/**
	 * Constructor.
	 * 
	 * @param cycleExplorer
	 *            the cycleExplorer
	 * @param project
	 *            the project
	 * @param groups
	 *            the group list
	 */
	public CycleChangesHandler(CycleExplorerView cycleExplorer,
			IProject project, List groups) {
		this.cycleExplorer = cycleExplorer;
		this.project = project;
		this.groups = groups;
	}

	/**
	 * Show changes dialog.
	 */
	public void showChangesDialog() {
		// The project must already have cycle data in the explorer. cycleData is used both to
		// collect elements and, on OK, to store the new groups.
		CycleExplorerData cycleData = cycleExplorer.getCycleData(project);
		List existingElements = collectGroupElements(cycleData);
		// Compares the newly computed groups with the elements currently stored for the project.
		GroupDiffCalculator delta = new GroupDiffCalculator(project, groups, existingElements);
		if (delta.isChanged()) {
			CycleChangeDialog changesDialog = createChangesDialog(delta);
			// create() builds the shell first so its text, title and message can be set before
			// open().
			changesDialog.create();
			changesDialog.getShell().setText(INFO_TITLE);
			changesDialog.setTitle(DIALOG_TITLE + " for Project " + " "
					+ project.getName());
			changesDialog.setMessage(DIALOG_MESSAGE, IMessageProvider.INFORMATION);
			// The stored group sets are replaced only on OK. Cancel leaves them as they were.
			if (changesDialog.open() == Window.OK) {
				cycleData.getCycles().clear();
				cycleData.getCycles().addAll(
						DependencyFilter.createGroupSets(project, groups));
				cycleExplorer.refresh(true);
			}
		} else {
			MessageDialog.openInformation(UMLPlugin.getShell(), INFO_TITLE,
					INFO_MESSAGE + " for Project " + " " + project.getName());
		}
		// Runs in both branches, after the dialog or the information box has closed.
		delta.clear();
	}

	/**
	 * Creates the changes dialog.
	 * 
	 * @param delta
	 *            the group delta
	 * 
	 * @return the cycle change dialog
	 */
	private CycleChangeDialog createChangesDialog(GroupDiffCalculator delta) {
		return new CycleChangeDialog(project, delta);
	}

	/**
	 * Collect group elements.
	 * 
	 * @param cycleData
	 *            the cycle data
	 * 
	 * @return the list
	 */
	private List collectGroupElements(CycleExplorerData cycleData) {
		// Flattens the elements of every group set into one list. Elements in more than one set
		// appear more than once.
		List elements = new ArrayList();
		for (Iterator it = cycleData.getCycles().iterator(); it.hasNext();) {
			GroupSet gs = (GroupSet) it.next();
			elements.addAll(gs.getGroups());
		}
		return elements;
	}

}
