package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;

/**
 * A command that creates the given metaclasses not yet defined in a profile
 * diagram and deletes the defined ones that are not given.
 * 
 */
public class ProfileStereotypeCommand extends GroupDeletePolicy {
	public ProfileStereotypeCommand(GraphicalEditPart host,
			Object[] deletedParts, Point pos) {
		ProfileDiagramEditModel diagram = (ProfileDiagramEditModel) host
				.getModel();
		Map definitions = diagram.getTagDefinitions();
		List classesToDefine = new ArrayList();
		// take the given names out of the existing definitions, collecting the
		// ones not defined yet
		for (int i = 0; i < deletedParts.length; i++) {
			// Each entry in deletedParts must be a String class name.
			String className = (String) deletedParts[i];
			// Removing as we go leaves only definitions not named in deletedParts; those are
			// deleted below. Example: definitions {A, B} and names {B, C}: C is created, A
			// deleted, B kept.
			Object existing = definitions.remove(className);
			if (existing == null) {
				classesToDefine.add(className);
			}
		}
		// create the missing definitions
		if (classesToDefine.size() != 0) {
			String[] classNames = (String[]) classesToDefine
					.toArray(new String[classesToDefine.size()]);
			CreateMetaClassesTask command = new CreateMetaClassesTask(diagram,
					classNames, getBoundsWithMargin(host, pos));
			add(command);
		}
		// delete the remaining definitions
		deleteParts(host, definitions.values());
	}
}
