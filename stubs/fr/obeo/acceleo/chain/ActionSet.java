// Stand-in for fr.obeo.acceleo.chain.ActionSet (Acceleo 2, not served): actions a chain runs in turn.
package fr.obeo.acceleo.chain;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ActionSet extends EObject {

	EList getActions();
}
