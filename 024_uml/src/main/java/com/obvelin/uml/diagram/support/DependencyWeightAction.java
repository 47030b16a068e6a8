/*
 * Checkbox actions that toggle whether dependency weights or library weights are shown on a
 * project diagram. Each instance starts checked or unchecked from the diagram's current settings.
 * run combines its new checked state with the other toggle into one weight value and stores it
 * through a transactional command. It then starts or cancels the background count job for the
 * diagram.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.diagram.DiagramOptionsHelper;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.action.Action;

public class DependencyWeightAction extends Action {
	/**
	 * Kind tags, compared with equals, that tell the two actions apart.
	 */
	private static final String DEPENDENCY_WEIGHT = "weight on dependency";
	private static final String LIBRARY_WEIGHT = "weight on library";
	private static final String WEIGHT_LABEL = StringResources.getString(1586);

	private DiagramEditPart editPart;
	private String kind;

	public static DependencyWeightAction createDependencyAction(String label,
			DiagramEditPart editPart) {

		return new DependencyWeightAction(label, editPart, DEPENDENCY_WEIGHT);
	}

	public static DependencyWeightAction createLibraryAction(String label,
			DiagramEditPart editPart) {
		return new DependencyWeightAction(label, editPart, LIBRARY_WEIGHT);
	}

	private DependencyWeightAction(String label, DiagramEditPart editPart,
			String kind) {
		super(label);
		this.editPart = editPart;
		this.kind = kind;
		// Any other kind is rejected; only the two factories call this constructor.
		if (kind.equals(DEPENDENCY_WEIGHT)) {
			setChecked(DiagramOptionsHelper.showsDependencyWeights(editPart));
		} else if (kind.equals(LIBRARY_WEIGHT)) {
			setChecked(DiagramOptionsHelper.showsLibraryWeights(editPart));
		} else {
			throw new IllegalStateException();
		}
	}

	public void run() {
		Diagram diagram = (Diagram) editPart.getModel();
		// The value combines both toggles; traced through the branches, dependency only gives 4,
		// library only gives 2, both give 6 and neither gives 0. For example, checking dependency
		// while library weights are shown yields 6.
		int newWeight = 0;
		if (kind.equals(DEPENDENCY_WEIGHT)) {
			if (isChecked()) {
				newWeight = (DiagramOptionsHelper.showsLibraryWeights(editPart)) ? 6
						: 4;
			} else {
				newWeight = (DiagramOptionsHelper.showsLibraryWeights(editPart)) ? 2
						: 0;
			}
		} else if (kind.equals(LIBRARY_WEIGHT)) {
			// Mirror case for the library toggle, which reads the current dependency setting
			// instead.
			if (isChecked()) {
				newWeight = (DiagramOptionsHelper.showsDependencyWeights(editPart)) ? 6
						: 2;
			} else {
				newWeight = (DiagramOptionsHelper.showsDependencyWeights(editPart)) ? 4
						: 0;
			}
		}

		final TransactionalEditingDomain domain = TransactionUtil
				.getEditingDomain(diagram);

		// The change goes through a transactional command on the diagram's editing domain, because
		// model edits need a write transaction.
		Command emfCommand = new ICommandProxy(new WeightCommand(this, domain,
				WEIGHT_LABEL, null, diagram, newWeight));
		if (emfCommand != null) {
			emfCommand.execute();
		}
		scheduleWeightUpdate();
	}

	/**
	 * A checked toggle schedules counting for this diagram and an unchecked one cancels it,
	 * whatever the other toggle shows.
	 */
	private void scheduleWeightUpdate() {
		if (isChecked()) {
			DependencyCountJob.getInstance(editPart).schedule();
		} else {
			DependencyCountJob.cancelFor(editPart);
		}
	}
}
