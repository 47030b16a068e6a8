/*
 * Picks fill colors from DiagramPreferences for instance, frame, activation and
 * recursive-activation models, and defers to ModelColorProvider for everything else.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.RecursiveActivationEditModel;

import org.eclipse.jdt.core.IType;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interface;

public class InstanceColorProvider extends ModelColorProvider{

	@Override
	public Color getObjectColor(Object object) {
		// An instance whose layout host is set gets a color from the kind of UML classifier found
		// for its Java type: one color if none is found, one for an interface, one for a class.
		// Any other classifier, or a null host, falls through to the checks below and finally to
		// the superclass.
		if (object instanceof InstanceEditModel) {
			InstanceEditModel classEditModel = (InstanceEditModel) object;
			SchemaEditHost editHost = classEditModel.getLayout();
			if (editHost != null) {
				// The cast requires the host's Java element to be an IType; any other element type
				// throws ClassCastException.
				IType type = (IType) editHost.getJavaElement();
				Classifier classifier = ProjectModelFacade.findClassifier(classEditModel.getProject(), type);
				if (classifier == null) {
					return DiagramPreferences.getSequenceInstanceColor();
				}
				if (classifier instanceof Interface) {
					return DiagramPreferences.getSequenceInstanceInterfaceColor(); 
				}
				if (classifier instanceof org.eclipse.uml2.uml.Class) {
					return DiagramPreferences.getSequenceInstanceClassColor();
				}
			}
		}
		if (object instanceof FrameEditModel) {
			return DiagramPreferences.getSequenceFrameColor();
		}
		if (object instanceof ActivationEditModel) {
			return DiagramPreferences.getSequenceActivationColor();
		}
		if (object instanceof RecursiveActivationEditModel) {
			return DiagramPreferences.getSequenceReserveActivationColor();
		}
		
		return super.getObjectColor(object);
	}

}
