/*
 * Label whose getSignature builds a one-line UML signature for the operation behind a method edit
 * model, following the model's flags for parameters, parameter names and return type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EParameter;

/**
 * Label of a method edit model showing the method name, its parameters and
 * its return type.
 */
public class MethodSignatureLabel extends AbstractElementLabel implements IMethodEditPart {

	public MethodSignatureLabel(MethodEditModel model, String id, IProject localizationContext, EditContext context) {
		super(model, id, localizationContext, context);
	}

	public MethodSignatureLabel(MethodEditModel model, EOperation op, IProject localizationContext, EditContext context) {
		super(model, op, localizationContext, context);
	}

	/**
	 * Example: operation add with parameters a:int and b:String and all flags on gives " add(a:
	 * int, b: String): int" with a leading space. Parameter names appear only when parameters are
	 * shown; with parameters hidden the result is " add(): int". A parameter without a type prints
	 * "unknown", while a missing return type is simply left out.
	 */
	public String getSignature() {
		EOperation p = (EOperation) getElement();
		StringBuffer name = new StringBuffer();
		MethodEditModel m = (MethodEditModel) model;

		boolean isReturnVisible = m.isShowReturnType();
		boolean showType = m.isShowParameters();
		boolean showName = m.isShowParameterNames();
		name.append(" "); //$NON-NLS-1$
		name.append(p.getName());
		EList params = p.getEParameters();
		name.append("("); //$NON-NLS-1$
		if (showType) {
			// block is true only before the first parameter, so commas go between parameters and
			// never before the first one.
			boolean block = true;
			for (Iterator I = params.iterator(); I.hasNext();) {
				EParameter par = (EParameter) I.next();
				if (!block) {
					name.append(", "); //$NON-NLS-1$
				} else
					block = false;

				if (showName) {
					name.append(par.getName());
					name.append(": "); //$NON-NLS-1$
				}
				EClassifier type = par.getEType();
				if (type == null) {
					name.append("unknown"); //$NON-NLS-1$
				} else
					name.append(type.getName());
			}
		}
		name.append(")"); //$NON-NLS-1$

		EClassifier type = p.getEType();
		if (type != null && isReturnVisible) {
			name.append(": "); //$NON-NLS-1$
			name.append(type.getName());
		}
		return name.toString();
	}
}
