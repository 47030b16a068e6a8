// Stand-in for fr.obeo.acceleo.gen.template.eval.ENode (Acceleo 2, not served): one value of a
// template evaluation, handed to the Java services that templates call.
package fr.obeo.acceleo.gen.template.eval;

import org.eclipse.emf.ecore.EObject;

public class ENode {

	private final Object value;

	ENode(Object value) {
		this.value = value;
	}

	public EObject getEObject() throws ENodeCastException {
		if (value instanceof EObject) {
			return (EObject) value;
		}
		throw new ENodeCastException("Not an EObject: " + value); //$NON-NLS-1$
	}
}
