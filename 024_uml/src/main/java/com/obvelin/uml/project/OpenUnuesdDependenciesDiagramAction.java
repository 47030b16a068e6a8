/*
 * Variant of the project diagram action that skips the options dialog. It always builds fixed
 * options with wire option 1 in place of 15, so run never stops at the cancel check. Its menu
 * labels come from a separate set of message keys.
 */
package com.obvelin.uml.project;

import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.diagram.support.ProjectSelectionCollector;
import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.ProjectsFactory;

import java.util.Arrays;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class OpenUnuesdDependenciesDiagramAction extends OpenDiagramAction {

	/**
	 * Uses no dialog and never returns null; the names come from the last selectionChanged call.
	 */
	@Override
	public ProjectDiagramOptions createOptions() {
		ProjectDiagramOptions options = ProjectsFactory.eINSTANCE
				.createProjectDiagramOptions();

		options.setWeightOption(0);
		options.setWireOption(1);
		options.setProjectNames(Arrays.asList(selectedProjects));

		return options;
	}

	/**
	 * Same collection and enabling logic as the parent, differing only in the four label keys.
	 */
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		ProjectSelectionCollector collector = new ProjectSelectionCollector(this);

		if (selection instanceof IStructuredSelection) {
			project = null;
			collector.addSelection((IStructuredSelection) selection);

			boolean hasPlugin = collector.hasPluginProjects();
			boolean hasNonPlugin = collector.hasNonPluginProjects();

			if (hasPlugin && hasNonPlugin) {
				action.setText(MessageBundle.getString(1569));
			} else if (!hasPlugin && !hasNonPlugin) {
				action.setText(MessageBundle.getString(1570));
			} else if (hasPlugin && !hasNonPlugin) {
				action.setText(MessageBundle.getString(1571));
			} else if (!hasPlugin && hasNonPlugin) {
				action.setText(MessageBundle.getString(1572));
			}

			selectedProjects = collector.getProjectNames();

			action.setEnabled(selectedProjects.length != 0);
		} else {
			action.setEnabled(false);
		}
	}
}
