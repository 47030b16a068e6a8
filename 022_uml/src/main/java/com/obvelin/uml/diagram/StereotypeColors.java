/*
 * Picks a diagram color for a graphical edit model from its UML stereotypes. For classifiers, the
 * first applied stereotype from the profile named Archetype chooses the color through its keyword.
 * For dependencies, their qualified names are matched against groups of relationship stereotypes.
 * Any other model, or a model with no match, gets null.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Stereotype;

public class StereotypeColors 
implements StereotypeKeywords, ColorPalette
{
	public static Color getArchetypeColor(GraphicalEditModel d) {
		Color color = null;
		if (d instanceof ClassifierEditModel) {
			Object sourceObject = ((ClassifierEditModel)d).getSourceObject();
			if (sourceObject instanceof Classifier) {
				List types = ((Classifier)sourceObject).getAppliedStereotypes();
				if (types != null) {
					for (Iterator iter = types.iterator(); iter.hasNext();) {
						Stereotype stereotype = (Stereotype) iter.next();
						// Stereotypes from other profiles are skipped, and the loop stops at the
						// first Archetype stereotype, so any later one is ignored.
						if (stereotype.getProfile().getName().equals("Archetype")) {
							color = getArchetypeKeywordColor(stereotype.getName());
							break;
						}
					}
				}
			}
		} else if (d instanceof DependencyEditModel) {
			Object sourceObject = ((DependencyEditModel)d).getSourceObject();
			if (sourceObject instanceof Dependency) {
				// The dependency's qualified names are taken in the context of the edit model's
				// project and then matched by getRelationshipColor.
				List names = DescriptionUtil.getQualifiedNames(((DependencyEditModel)d).getProject(), (Dependency)sourceObject);
				color = getRelationshipColor(names);
			}
		}
		return color;
	}
	public static Color getRelationshipColor(List types) {
		Color color = null;
		// The groups are tested in order with exact string matches, so a list holding both
		// Standard::Derive and Standard::Call gets DARK_RED. A list with none of these names gets
		// null.
		if (types.contains("Standard::Implement") ||
			types.contains("Obvelin::Implement") || 
			types.contains("Obvelin::Realization") ||
			types.contains("Standard::Realization") ||
			types.contains("Standard::Derive")) 
		{ // dark_red
			color = DARK_RED;
		} else if (types.contains("Standard::Instantiate") ||
			types.contains("Standard::Create")) { // brown
			color = BROWN;
		} else if (types.contains("Standard::Call") ||
			types.contains("Standard::Send")) { // blue 
			color = ColorConstants.blue;
		} else if (types.contains("Obvelin::Import") ||
			types.contains("Obvelin::Access") ||
			types.contains("Standard::Refine")) 
		{ // dark green
			color = ColorConstants.darkGreen;
		}
		return color; 
	}
	public static Color getArchetypeKeywordColor(String keyword) {
		Color color = null;
		// For example, moment and interval give PINK. Role, party, thing and place give
		// LIGHT_YELLOW, and description gives LAVENDER. A null or unknown keyword gives null.
		if (keyword != null) {
			if (keyword.equals("role")) {
				color = LIGHT_YELLOW;
			} else if (keyword.equals("description")) {
				color = LAVENDER;
			} else if (keyword.equals("moment") || keyword.equals("interval")) {
				color = PINK;
			} else if (keyword.equals("party") || keyword.equals("thing") || keyword.equals("place")) {
				color = LIGHT_YELLOW;
			}
		}
		return color;
	}
}
