/*
 * Picks diagram colors from stereotypes and returns null when no rule matches. colorForEditModel
 * takes a stereotype name from a classifier's or dependency's UML element and passes it to
 * colorForRole, which knows a fixed set of role names. colorForStereotypes checks a list of
 * qualified names on its own. Most colors are interface constants; two come from draw2d
 * ColorConstants.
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

/**
 * provide color for stereotypes
 */
public class StereotypeColors implements StereotypeKeywords,
		ColorProviderStrategy {
	/**
	 * provide color for a stereotype
	 * 
	 * @param editModel
	 * @return the stereotype color
	 */
	public static Color colorForEditModel(GraphicalEditModel editModel) {
		// For classifiers, only the first applied stereotype from the profile named "Archetype"
		// counts; if colorForRole does not know its name, null is returned and later stereotypes
		// are never checked.
		if (editModel instanceof ClassifierEditModel) {
			Object modelObject = ((ClassifierEditModel) editModel).getElement();
			if (modelObject instanceof Classifier) {
				Classifier classifier = (Classifier) modelObject;
				List stereotypes = classifier.getAppliedStereotypes();
				if (stereotypes != null) {
					for (Iterator i = stereotypes.iterator(); i.hasNext();) {
						Stereotype st = (Stereotype) i.next();
						if (st.getProfile().getName().equals("Archetype")) {
							return colorForRole(st.getName());
						}
					}
				}
			}
		} else if (editModel instanceof DependencyEditModel) {
			Object modelObject = ((DependencyEditModel) editModel).getElement();
			if (modelObject instanceof Dependency) {
				Dependency dep = (Dependency) modelObject;
				// The dependency's stereotype name is looked up in the context of its owning
				// diagram; a null result is passed on, and colorForRole turns it into null.
				String stereotypeName = StereotypeUtil.getStereotypeName(
						((DependencyEditModel) editModel).getOwnerDiagram(), dep);
				return colorForRole(stereotypeName);
			}
		}
		// Other edit model kinds, elements of the wrong UML type, and classifiers with no
		// archetype stereotype all reach this point.
		return null;
	}

	/**
	 * provide color for stereotypes
	 * 
	 * @param stereotypes
	 * @return the stereotype color
	 */
	public static Color colorForStereotypes(List stereotypes) {
		// contains uses exact string equality, so entries must be qualified, such as
		// "Standard::Call". The first matching branch wins: a list with both "Standard::Create"
		// and "Standard::Call" gets CREATION_COLOR.
		if (stereotypes.contains("Standard::Implement")
				|| stereotypes.contains("Obvelin::Implement")
				|| stereotypes.contains("Obvelin::Realization")
				|| stereotypes.contains("Standard::Realization")
				|| stereotypes.contains("Standard::Derive")) {
			return ColorProviderStrategy.REALIZATION_COLOR;
		} else if (stereotypes.contains("Standard::Instantiate")
				|| stereotypes.contains("Standard::Create")) {
			return ColorProviderStrategy.CREATION_COLOR;
		} else if (stereotypes.contains("Standard::Call")
				|| stereotypes.contains("Standard::Send")) {
			return ColorConstants.blue;
		} else if (stereotypes.contains("Obvelin::Import")
				|| stereotypes.contains("Obvelin::Access")
				|| stereotypes.contains("Standard::Refine")) {
			return ColorConstants.darkGreen;
		}

		return null;
	}

	/**
	 * provide color for a stereotype
	 * 
	 * @param stereotypeName
	 *            the stereotype name
	 * 
	 * @return the stereotype color
	 */
	public static Color colorForRole(String stereotypeName) {
		Color color = null;

		// A null name returns null. The match is case-sensitive, so "Role" also returns null.
		if (stereotypeName != null) {
			if (stereotypeName.equals("role")) {
				color = ROLE_COLOR;
			} else if (stereotypeName.equals("description")) {
				color = DESCRIPTION_COLOR;
			} else if (stereotypeName.equals("moment")
					|| stereotypeName.equals("interval")) {
				// For example, "interval" gets the same MOMENT_COLOR as "moment".
				color = MOMENT_COLOR;
			} else if (stereotypeName.equals("party")
					|| stereotypeName.equals("thing")
					|| stereotypeName.equals("place")) {
				// "party", "thing" and "place" all share ROLE_COLOR with "role".
				color = ROLE_COLOR;
			}
		}
		return color;
	}
}
