// Stand-in for fr.obeo.acceleo.chain.ChainFactory (Acceleo 2, not served): defines the chain model
// (EMF, namespace "fr.obeo.acceleo.chain", registered so that saved chains load again) and makes
// its objects. Chain: repository, actions, parametersFiles, parametersPatterns; Repository: files;
// File: path; ActionSet: actions; ChainCall: documentation, chainPath, argumentsFiles,
// argumentsPatterns.
package fr.obeo.acceleo.chain;

import fr.obeo.acceleo.chain.impl.spec.CChain;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Builds the chain model at runtime: the field initializers make five EClasses, and the single
 * constructor call behind eINSTANCE gives them their features, adds them to a new package, makes
 * this factory its factory and registers it under "fr.obeo.acceleo.chain" in the global registry.
 * create picks the object by EClass identity: CChain, or inner classes whose typed accessors read
 * and write features by name. File has no case, so it falls to super.create, which gives a generic
 * dynamic object.
 */
public class ChainFactory extends EFactoryImpl {

	public static final ChainFactory eINSTANCE = new ChainFactory();

	private final EClass chain = eClass("Chain"); //$NON-NLS-1$

	private final EClass repository = eClass("Repository"); //$NON-NLS-1$

	private final EClass file = eClass("File"); //$NON-NLS-1$

	private final EClass actionSet = eClass("ActionSet"); //$NON-NLS-1$

	private final EClass chainCall = eClass("ChainCall"); //$NON-NLS-1$

	private ChainFactory() {
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName("chain"); //$NON-NLS-1$
		ePackage.setNsPrefix("chain"); //$NON-NLS-1$
		ePackage.setNsURI("fr.obeo.acceleo.chain"); //$NON-NLS-1$
		ePackage.getEClassifiers().add(chain);
		ePackage.getEClassifiers().add(repository);
		ePackage.getEClassifiers().add(file);
		ePackage.getEClassifiers().add(actionSet);
		ePackage.getEClassifiers().add(chainCall);
		reference(chain, "repository", repository, false, true); //$NON-NLS-1$
		reference(chain, "actions", actionSet, true, true); //$NON-NLS-1$
		reference(chain, "parametersFiles", file, true, false); //$NON-NLS-1$
		attribute(chain, "parametersPatterns", true); //$NON-NLS-1$
		reference(repository, "files", file, true, true); //$NON-NLS-1$
		attribute(file, "path", false); //$NON-NLS-1$
		reference(actionSet, "actions", chainCall, true, true); //$NON-NLS-1$
		attribute(chainCall, "documentation", false); //$NON-NLS-1$
		attribute(chainCall, "chainPath", false); //$NON-NLS-1$
		reference(chainCall, "argumentsFiles", file, true, false); //$NON-NLS-1$
		attribute(chainCall, "argumentsPatterns", true); //$NON-NLS-1$
		ePackage.setEFactoryInstance(this);
		EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
	}

	private static EClass eClass(String name) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		return eClass;
	}

	private static void reference(EClass owner, String name, EClass type, boolean many, boolean containment) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setUpperBound(many ? -1 : 1);
		reference.setContainment(containment);
		owner.getEStructuralFeatures().add(reference);
	}

	private static void attribute(EClass owner, String name, boolean many) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(EcorePackage.eINSTANCE.getEString());
		attribute.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(attribute);
	}

	public EObject create(EClass eClass) {
		if (eClass == chain) {
			return new CChain(chain);
		} else if (eClass == repository) {
			return new RepositoryImpl();
		} else if (eClass == actionSet) {
			return new ActionSetImpl();
		} else if (eClass == chainCall) {
			return new ChainCallImpl();
		}
		return super.create(eClass);
	}

	public Chain createChain() {
		return (Chain) create(chain);
	}

	public Repository createRepository() {
		return (Repository) create(repository);
	}

	public ActionSet createActionSet() {
		return (ActionSet) create(actionSet);
	}

	public ChainCall createChainCall() {
		return (ChainCall) create(chainCall);
	}

	private class RepositoryImpl extends DynamicEObjectImpl implements Repository {

		RepositoryImpl() {
			super(repository);
		}

		public EList getFiles() {
			return (EList) eGet(repository.getEStructuralFeature("files")); //$NON-NLS-1$
		}
	}

	private class ActionSetImpl extends DynamicEObjectImpl implements ActionSet {

		ActionSetImpl() {
			super(actionSet);
		}

		public EList getActions() {
			return (EList) eGet(actionSet.getEStructuralFeature("actions")); //$NON-NLS-1$
		}
	}

	private class ChainCallImpl extends DynamicEObjectImpl implements ChainCall {

		ChainCallImpl() {
			super(chainCall);
		}

		public void setChainPath(String path) {
			eSet(chainCall.getEStructuralFeature("chainPath"), path); //$NON-NLS-1$
		}

		public void setDocumentation(String documentation) {
			eSet(chainCall.getEStructuralFeature("documentation"), documentation); //$NON-NLS-1$
		}

		public EList getArgumentsFiles() {
			return (EList) eGet(chainCall.getEStructuralFeature("argumentsFiles")); //$NON-NLS-1$
		}

		public EList getArgumentsPatterns() {
			return (EList) eGet(chainCall.getEStructuralFeature("argumentsPatterns")); //$NON-NLS-1$
		}
	}
}
