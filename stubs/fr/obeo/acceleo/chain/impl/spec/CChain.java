// Stand-in for fr.obeo.acceleo.chain.impl.spec.CChain (Acceleo 2, not served): a chain as loaded,
// with the file and pattern parameters it declares (model in ChainFactory).
package fr.obeo.acceleo.chain.impl.spec;

import fr.obeo.acceleo.chain.Chain;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class CChain extends DynamicEObjectImpl implements Chain {

	public CChain(EClass eClass) {
		super(eClass);
	}

	public EList getParametersFiles() {
		return (EList) eGet(eClass().getEStructuralFeature("parametersFiles")); //$NON-NLS-1$
	}

	public EList getParametersPatterns() {
		return (EList) eGet(eClass().getEStructuralFeature("parametersPatterns")); //$NON-NLS-1$
	}
}
