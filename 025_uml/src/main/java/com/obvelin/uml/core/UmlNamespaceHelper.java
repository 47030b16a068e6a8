/*
 * Places Eclipse UML2 elements into their owning containers. Each placement method tests the
 * namespace's metaclass through UMLPackage.eINSTANCE, casts it, and appends the element to the
 * matching containment list, throwing UnsupportedOperationException with the metaclass name when
 * no case fits. setNamespace(NamedElement) routes any member to the right method by the member's
 * own metaclass. getNamespace resolves a nested owner from a '$'-separated name, and
 * findRootNamespace climbs out of owners whose names contain '$'. The placement methods read
 * pNamespace before testing it, so it must be non-null.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.INamespaceHelper;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.BehavioredClassifier;
import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.ControlFlow;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.Interaction;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLPackage;

public class UmlNamespaceHelper implements INamespaceHelper {

	/**
	 * Unlike addNode, this attaches the action by setting its activity rather than by appending to
	 * the activity's node list; any namespace other than an activity is rejected.
	 */
	public void setNamespace(Action action, Namespace pNamespace) {
		String namespaceName = pNamespace.eClass().getName();
		
		if (UMLPackage.eINSTANCE.getActivity().isInstance(pNamespace)) {
			Activity activity = (Activity) pNamespace;
			action.setActivity(activity);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}
	
	/**
	 * Only activities are accepted, and the node goes into the activity's node list.
	 */
	public void addNode(ActivityNode activityNode, Namespace pNamespace) {
		String namespaceName = pNamespace.eClass().getName();
		
		if (UMLPackage.eINSTANCE.getActivity().isInstance(pNamespace)) {
			Activity activity = (Activity) pNamespace;
			activity.getNodes().add(activityNode);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}


	/**
	 * Same check as addNode, but the edge goes into the activity's edge list, which addControlFlow
	 * also uses.
	 */
	public void addEdge(ActivityEdge activityEdge, Namespace pNamespace) {
		String namespaceName = pNamespace.eClass().getName();
		
		if (UMLPackage.eINSTANCE.getActivity().isInstance(pNamespace)) {
			Activity activity = (Activity) pNamespace;
			activity.getEdges().add(activityEdge);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}

	/**
	 * Adds the classifier to the given namespace; behaviors are added
	 * to behaviored classifiers as owned behaviors.
	 */
	public void setNamespace(Classifier pClassifier, Namespace pNamespace) {
		String namespaceName = pNamespace.eClass().getName();

		if (UMLPackage.eINSTANCE.getInterface().isInstance(pNamespace)) {
			Interface iface = (Interface) pNamespace;
			EList<Classifier> nestedClassifiers = iface.getNestedClassifiers();
			nestedClassifiers.add(pClassifier);
		} else if (UMLPackage.eINSTANCE.getClass_().isInstance(pNamespace)) {
			Class clazz = (Class) pNamespace;
			EList<Classifier> nestedClassifiers = clazz.getNestedClassifiers();
			nestedClassifiers.add(pClassifier);
		} else if (UMLPackage.eINSTANCE.getPackage().isInstance(pNamespace)) {
			Package packaze = (Package) pNamespace;
			EList<PackageableElement> packagedElements = packaze
					.getPackagedElements();
			packagedElements.add(pClassifier);
		} else if (UMLPackage.eINSTANCE.getEnumeration().isInstance(pNamespace)) {
			// A classifier placed in an enumeration goes to the nearest package's owned members,
			// not into the enumeration itself.
			Namespace packaze = pNamespace.getNearestPackage();
			packaze.getOwnedMembers().add(pClassifier);
		} else if (pClassifier instanceof Behavior
				&& pNamespace instanceof BehavioredClassifier) {
			// Reached only when a behavior meets a behaviored classifier that none of the earlier
			// tests matched.
			Behavior behavior = (Behavior) pClassifier;
			BehavioredClassifier classifier = (BehavioredClassifier) pNamespace;
			addBehavior(behavior, classifier);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}

	
	/**
	 * Adds the behavior to the owned behaviors of the classifier.
	 */
	public void addBehavior(Behavior pBehavior, BehavioredClassifier pNamespace) {
		if (pNamespace instanceof BehavioredClassifier) {
			BehavioredClassifier classifier = pNamespace;
			classifier.getOwnedBehaviors().add(pBehavior);
		} else {
			throw new UnsupportedOperationException(pNamespace.eClass().getName());
		}
	}
	
	public void setNamespace(Property pAttribute, Namespace pNamespace) {
		EClass eClass = pNamespace.eClass();
		String namespaceName = eClass.getName();
		// A Class is also a StructuredClassifier, and enumerations and primitive types are
		// DataTypes, so the earlier branches catch them before the structured-classifier fallback.
		if (UMLPackage.eINSTANCE.getInterface().isInstance(pNamespace)) {
			Interface iface = (Interface) pNamespace;
			iface.getOwnedAttributes().add(pAttribute);
		} else if (UMLPackage.eINSTANCE.getClass_().isInstance(pNamespace)) {
			Class clazz = (Class) pNamespace;
			clazz.getOwnedAttributes().add(pAttribute);
		} else if(UMLPackage.eINSTANCE.getSignal().isInstance(pNamespace)) {
			Signal signal = (Signal) pNamespace;
			signal.getOwnedAttributes().add(pAttribute);
		} else if (UMLPackage.eINSTANCE.getDataType().isInstance(pNamespace)) {
			DataType enumeration = (DataType) pNamespace;
			enumeration.getOwnedAttributes().add(pAttribute);
		} else if(UMLPackage.eINSTANCE.getStructuredClassifier().isInstance(pNamespace)) {
			StructuredClassifier classifier = (StructuredClassifier) pNamespace;
			classifier.getOwnedAttributes().add(pAttribute);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}
	
	public void setNamespace(Operation pOperation, Namespace pNamespace) {
		EClass eClass = pNamespace.eClass();
		String namespaceName = eClass.getName();
		// Only interfaces, classes and data types, enumerations included, own operations here;
		// signals and other classifiers are rejected.
		if (UMLPackage.eINSTANCE.getInterface().isInstance(pNamespace)) {
			Interface iface = (Interface) pNamespace;
			iface.getOwnedOperations().add(pOperation);
		} else if (UMLPackage.eINSTANCE.getClass_().isInstance(pNamespace)) {
			Class clazz = (Class) pNamespace;
			clazz.getOwnedOperations().add(pOperation);
		} else if (UMLPackage.eINSTANCE.getDataType().isInstance(pNamespace)) {
			DataType enumeration = (DataType) pNamespace;
			enumeration.getOwnedOperations().add(pOperation);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}

	public void setNamespace(EnumerationLiteral pLiteral, Namespace pNamespace) {
		EClass eClass = pNamespace.eClass();
		String namespaceName = eClass.getName();
		// Only an enumeration accepts literals.
		if (UMLPackage.eINSTANCE.getEnumeration().isInstance(pNamespace)) {
			Enumeration enumeration = (Enumeration) pNamespace;
			enumeration.getOwnedLiterals().add(pLiteral);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}

	public void setNamespace(NamedElement pMember, Namespace pNamespace) {
		// Order decides the route: an Action is also an ActivityNode, so it is tested first and
		// attached through setActivity, and Classifier comes before Action so activities and
		// interactions are placed as classifiers. Named elements that match no earlier case, such
		// as object flows, are added to the namespace's owned members.
		if (UMLPackage.eINSTANCE.getProperty().isInstance(pMember)) {
			setNamespace((Property) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getEnumerationLiteral().isInstance(pMember)) {
			setNamespace((EnumerationLiteral) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getOperation().isInstance(pMember)) {
			setNamespace((Operation) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getClassifier().isInstance(pMember)) {
			setNamespace((Classifier) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getAction().isInstance(pMember)) {
			setNamespace((Action) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getControlFlow().isInstance(pMember)) {
			addControlFlow((ControlFlow) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getActivityNode().isInstance(pMember)) {
			addNode((ActivityNode) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getLifeline().isInstance(pMember)) {
			addLifeline((Lifeline) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getCombinedFragment().isInstance(pMember)) {
			addFragment((CombinedFragment) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getMessage().isInstance(pMember)) {
			addMessage((Message) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getPackage().isInstance(pMember)) {
			addPackage((Package) pMember, pNamespace);
		} else if (UMLPackage.eINSTANCE.getNamedElement().isInstance(pMember)) {
			pNamespace.getOwnedMembers().add(pMember);
		}
	}

	/**
	 * Only a package or a model accepts a nested package; anything else is rejected.
	 */
	public void addPackage(Package pPackage, Namespace pNamespace) {
		EClass eClass = pNamespace.eClass();
		String namespaceName = eClass.getName();
		if (UMLPackage.eINSTANCE.getPackage().isInstance(pNamespace)) {
			Package packaze = (Package) pNamespace;
			packaze.getPackagedElements().add(pPackage);
		} else if (UMLPackage.eINSTANCE.getModel().isInstance(pNamespace)) {
			Model model = (Model) pNamespace;
			model.getPackagedElements().add(pPackage);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}

	}

	public void addControlFlow(ControlFlow controlFlow, Namespace pNamespace) {
		EClass eClass = pNamespace.eClass();
		String namespaceName = eClass.getName();
		if (UMLPackage.eINSTANCE.getActivity().isInstance(pNamespace)) {
			Activity activity = (Activity) pNamespace;
			activity.getEdges().add(controlFlow);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}
	
	/**
	 * Lifelines, fragments and messages are accepted only by an interaction, and each goes into
	 * its own list.
	 */
	public void addLifeline(Lifeline lifeline, Namespace pNamespace) {
		EClass eClass = pNamespace.eClass();
		String namespaceName = eClass.getName();
		if (UMLPackage.eINSTANCE.getInteraction().isInstance(pNamespace)) {
			Interaction interaction = (Interaction) pNamespace;
			interaction.getLifelines().add(lifeline);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}
	
	public void addFragment(CombinedFragment fragment, Namespace pNamespace) {
		EClass eClass = pNamespace.eClass();
		String namespaceName = eClass.getName();
		if (UMLPackage.eINSTANCE.getInteraction().isInstance(pNamespace)) {
			Interaction interaction = (Interaction) pNamespace;
			interaction.getFragments().add(fragment);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}
	
	public void addMessage(Message message, Namespace pNamespace) {
		EClass eClass = pNamespace.eClass();
		String namespaceName = eClass.getName();
		if (UMLPackage.eINSTANCE.getInteraction().isInstance(pNamespace)) {
			Interaction interaction = (Interaction) pNamespace;
			interaction.getMessages().add(message);
		} else {
			throw new UnsupportedOperationException(namespaceName);
		}
	}


	/**
	 * Resolves the namespace of an element whose name contains '$'
	 * separated outer names.
	 */
	public Namespace getNamespace(NamedElement pElement) {

		// Example: "Outer$Inner$Leaf" in package P drops the last segment, finds member Outer in
		// P, then member Inner in Outer, and returns Inner; a name without '$' returns the
		// element's own namespace.
		Namespace namespace = pElement.getNamespace();

		// The name must be non-null; everything after the last '$' is the element's own simple
		// name and is dropped.
		String name = pElement.getName();
		int index = name.lastIndexOf('$');
		if (index != -1) {
			name = name.substring(0, index);
			index = 0;
			// index marks the start of the current segment, and each pass descends one level into
			// the matching member.
			while (true) {
				int pos = name.indexOf('$', index);
				// The last segment must resolve to a namespace member, which becomes the result.
				if (pos == -1) {
					NamedElement member = namespace.getMember(name
							.substring(index));
					if (member == null
							|| !(member instanceof Namespace)) {
						return null;
					}
					return (Namespace) member;
				}
				NamedElement member = namespace.getMember(name
						.substring(index, pos));
				// A missing or non-namespace segment ends the lookup with null rather than an
				// exception.
				if (member == null
						|| !(member instanceof Namespace)) {
					return null;
				}
				index = pos + 1;
				namespace = (Namespace) member;
			}
		}
		return namespace;
	}

	/**
	 * Climbs owners while the current owner's name contains '$' and that owner has an owner of its
	 * own: an element inside "A$B", which sits in package P, yields P. A null owner name also
	 * stops the climb, and the element itself must have an owner.
	 */
	public NamedElement findRootNamespace(NamedElement pElement) {
		NamedElement namespace = (NamedElement) pElement.getNamespace();
		String name = namespace.getName();
		if (name == null || name.indexOf('$') == -1) {
			return namespace;
		}
		Namespace namespaceElement = (Namespace) namespace;
		// An outermost namespace whose name contains '$' is returned as it is, since there is no
		// owner left to climb to.
		if (namespaceElement.getNamespace() == null) {
			return namespace;
		}
		return findRootNamespace((Namespace) namespace);
	}


}
