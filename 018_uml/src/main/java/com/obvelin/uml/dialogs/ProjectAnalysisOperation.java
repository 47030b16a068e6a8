/*
 * Runs a licensed analysis over the action's Java project. After the license check, it opens a
 * blocking dialog that lists the project's profiles. It then takes the project analyser from each
 * chosen profile and hands them all to ElementAnalyserRunner with the same progress monitor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.editing.ProfileRegistry;
import com.obvelin.uml.editing.ProfileSelectionDialog;
import com.obvelin.uml.std.external.profile.ObvelinProfile;
import com.obvelin.uml.std.external.profile.analyse.ElementAnalyser;
import com.obvelin.uml.std.external.profile.analyse.ProjectAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class ProjectAnalysisOperation implements IRunnableWithProgress {
	final ProjectAction action;

	public ProjectAnalysisOperation(
			ProjectAction action) {
		this.action = action;
	}

	public void run(IProgressMonitor monitor) {
		// When the feature is not enabled, the run ends before any progress task is started.
		if (!LicenseManager.isFeatureEnable(DiagramKind.instance, 25,
				true)) {
			return;
		}
		monitor.beginTask(Labels.getString(574), 1);
		List list = new ArrayList();

		IProject project = action.javaProject.getProject();
		ObvelinProfile[] profiles = ProfileRegistry.getProfiles(project);

		ProfileSelectionDialog dialog = new ProfileSelectionDialog(profiles);
		dialog.setBlockOnOpen(true);
		int result = dialog.open();
		// Any dialog result other than 0 ends the run without analysing anything.
		if (result != 0) {
			return;
		}
		Object[] objects = dialog.getResult();
		for (int i = 0; i < objects.length; i++) {
			ObvelinProfile profile = (ObvelinProfile) objects[i];

			ElementAnalyser analyser = profile.getProjectAnalyser();
			// Profiles without a project analyser are skipped. If every chosen profile lacks one,
			// the runner receives an empty array.
			if (analyser != null) {
				list.add(analyser);
			}
		}

		ElementAnalyserRunner runner = new ElementAnalyserRunner(
				action.javaProject);
		ElementAnalyser[] analysers = (ElementAnalyser[]) list
				.toArray(new ElementAnalyser[list.size()]);
		// The single unit of work declared in beginTask is marked done before analysis starts, and
		// the runner reports on the same monitor.
		monitor.worked(1);
		runner.analyse(analysers, monitor);
	}
}
