/*
 * Keeps a diagram node's italic font in step with whether its UML classifier is abstract.
 * installVisualEffect makes sure the view has a FontStyle. shouldHandleNotificationEvent lets
 * through only changes to the isAbstract feature. refreshVisualEffect then writes the italic flag
 * with a SetValueCommand on the host's editing domain.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.uml2.diagram.common.editpolicies.AbstractVisualEffectEditPolicy;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.UMLPackage;

public class ClassifierItalicEditPolicy extends AbstractVisualEffectEditPolicy {

	public boolean shouldHandleNotificationEvent(Notification notification) {
		if (UMLPackage.eINSTANCE.getClassifier_IsAbstract() != notification
				.getFeature()) {
			return false;
		}
		return true;
	}

	public void refreshVisualEffect() {
		// Hosts whose semantic element is not a Classifier are left alone. So is a view that has
		// no FontStyle, for example when installVisualEffect has not run.
		EObject obj = getSemanticHost();
		if (!(obj instanceof Classifier)) {
			return;
		}
		Classifier clazz = (Classifier) obj;
		IGraphicalEditPart diagramEP = getHostImpl();
		FontStyle fontStyle = (FontStyle) diagramEP.getNotationView()
				.getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (fontStyle != null) {
			SetRequest setRequest = null;
			// Example: an abstract classifier shown upright has isItalic false and isAbstract
			// true, so italic is set to true. When the two values already match, no command is
			// executed at all.
			if (fontStyle.isItalic() != clazz.isAbstract()) {
				setRequest = new SetRequest(diagramEP.getEditingDomain(),
						fontStyle,
						NotationPackage.eINSTANCE.getFontStyle_Italic(), Boolean
								.valueOf(clazz.isAbstract()));
				executeCommand(new ICommandProxy(new SetValueCommand(
						setRequest)));
			}
		}
	}

	public void installVisualEffect() {
		ensureHasStyle(NotationPackage.eINSTANCE.getFontStyle());
	}

}
