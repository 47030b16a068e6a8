package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.CycleExplorerData;
import com.obvelin.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.Group;
import com.obvelin.uml.ui.editors.editmodel.options.GroupSet;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackage;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageConfiguration;
import com.obvelin.uml.ui.editors.editmodel.options.MetaPackageElement;
import com.obvelin.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage;
import com.obvelin.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model, provides a mechanism to execute a method
 * for each non-abstract class of the model.
 * 
 * @see com.obvelin.uml.ui.editors.editmodel.options.OptionsPackage
 */
public class OptionsSwitch {

	/**
	 * The cached model package
	 */
	public static OptionsPackage optionsPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public OptionsSwitch() {
		// The package is held in a static field, so the first instance sets it and every later
		// instance reuses it.
		if (optionsPackage == null) {
			optionsPackage = OptionsPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	public Object doSwitch(EObject theEObject) {
		// Starts from the object's own class; a null object throws.
		return doSwitchOn(theEObject.eClass(), theEObject);
	}

	/**
	 * Switches on the given class, or on its first super type when the class
	 * does not belong to the options package.
	 * 
	 * @param theEClass
	 *            the current class being switched on
	 * @param theEObject
	 *            the object being switched on class theEClass
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	public Object doSwitchOn(EClass theEClass, EObject theEObject) {
		// Classes are matched by identity with the cached package; only those get a classifier-ID
		// dispatch.
		if (theEClass.eContainer() == optionsPackage) {
			return doSwitchByClassifier(theEClass.getClassifierID(), theEObject);
		} else {
			// Other classes climb their first supertype only; further supertypes are never
			// consulted.
			List eSuperTypes = theEClass.getESuperTypes();
			// A foreign class with no supertypes goes straight to visitDefault. For example, a
			// class from another package whose first supertype is ClassDiagramOptions is handled
			// as case 1.
			return eSuperTypes.isEmpty() ? visitDefault(theEObject) : doSwitchOn((EClass) eSuperTypes.get(0),
					theEObject);
		}
	}

	/**
	 * Switches on the given classifier ID.
	 * 
	 * @param theClassifierID
	 *            the current classifier ID
	 * @param theEObject
	 *            the object
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	public Object doSwitchByClassifier(int theClassifierID, EObject theEObject) {
		// Stays null when every visitor in the chain returns null.
		Object result = null;
		// IDs must equal the OptionsPackage classifier IDs; a mismatch makes the cast below throw
		// ClassCastException.
		switch (theClassifierID) {
		// The base options type has no more specific visitor, so it falls back straight to the
		// default.
		case 0:
			result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Specific visitor first, then the shared DiagramOptions visitor, then the default; the
		// first non-null result ends the chain.
		case 1:
			result = visitClassDiagramOptions((ClassDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Activity options: an override of visitDiagramOptions answers for them whenever
		// visitActivityDiagramOptions returns null.
		case 2:
			result = visitActivityDiagramOptions((ActivityDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Robustness options follow the same three steps; a non-null result from the specific
		// visitor hides visitDiagramOptions entirely.
		case 3:
			result = visitRobustnessDiagramOptions((RobustnessDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// State options: visitDiagramOptions is consulted only after visitStateDiagramOptions
		// returns null.
		case 4:
			result = visitStateDiagramOptions((StateDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Collaboration options use the same chain, ending in the default visitor.
		case 5:
			result = visitCollaborationDiagramOptions((CollaborationDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Use case options: the specific visitor, then the shared options visitor, then the
		// default.
		case 6:
			result = visitUseCaseDiagramOptions((UseCaseDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Component options follow the same fallback order as the other diagram option types.
		case 7:
			result = visitComponentDiagramOptions((ComponentDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Database options: an override of visitDiagramOptions alone is enough to answer for them.
		case 8:
			result = visitDatabaseDiagramOptions((DatabaseDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Sequence options are dispatched by ID 9 whatever class their eStaticClass reports, as
		// long as the object's eClass carries that ID.
		case 9:
			result = visitSequenceDiagramOptions((SequenceDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Deployment options: the specific visitor, then visitDiagramOptions, then visitDefault.
		case 10:
			result = visitDeploymentDiagramOptions((DeploymentDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Object diagram options use the same three-step chain.
		case 11:
			result = visitObjectDiagramOptions((ObjectDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Profile options are the last diagram option type that reaches visitDiagramOptions.
		case 12:
			result = visitProfileDiagramOptions((ProfileDiagramOptions) theEObject);
			if (result == null)
				result = visitDiagramOptions((DiagramOptions) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Cases 13 to 18 have no DiagramOptions step: only the specific visitor and then the
		// default.
		case 13:
			result = visitGroup((Group) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Cycle explorer data falls back directly to the default visitor.
		case 14:
			result = visitCycleExplorerData((CycleExplorerData) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Group sets are handled apart from single groups; visitGroup is never tried here.
		case 15:
			result = visitGroupSet((GroupSet) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Meta package elements: the specific visitor, then the default.
		case 16:
			result = visitMetaPackageElement((MetaPackageElement) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Meta package configurations: the specific visitor, then the default.
		case 17:
			result = visitMetaPackageConfiguration((MetaPackageConfiguration) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// Meta packages: the specific visitor, then the default.
		case 18:
			result = visitMetaPackage((MetaPackage) theEObject);
			if (result == null)
				result = visitDefault(theEObject);
			break;
		// An ID not listed here is not an error; the object is handled as a plain EObject.
		default:
			result = visitDefault(theEObject);
			break;
		}
		// Null when no visitor in the chain handled the object.
		return result;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Diagram Options</em>'. This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitDiagramOptions(DiagramOptions o) {
		// Returning non-null here answers for cases 0 to 12 whenever their own visitor returned
		// null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Class Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Class Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitClassDiagramOptions(ClassDiagramOptions o) {
		// Reached only through classifier ID 1, either directly or by climbing a foreign class's
		// first supertypes.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Activity Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Activity Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitActivityDiagramOptions(ActivityDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Robustness Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Robustness Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitRobustnessDiagramOptions(RobustnessDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>State Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>State Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitStateDiagramOptions(StateDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Collaboration Diagram Options</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Collaboration Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitCollaborationDiagramOptions(CollaborationDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Use Case Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Use Case Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitUseCaseDiagramOptions(UseCaseDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Component Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Component Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitComponentDiagramOptions(ComponentDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Database Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Database Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitDatabaseDiagramOptions(DatabaseDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Sequence Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Sequence Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitSequenceDiagramOptions(SequenceDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Deployment Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Deployment Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitDeploymentDiagramOptions(DeploymentDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Object Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Object Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitObjectDiagramOptions(ObjectDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Profile Diagram Options</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Profile Diagram Options</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitProfileDiagramOptions(ProfileDiagramOptions o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Group</em>'. This implementation returns null; returning a non-null
	 * result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Group</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitGroup(Group o) {
		// Reached only through classifier ID 13; a non-null result skips visitDefault.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Cycle Explorer Data</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Cycle Explorer Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitCycleExplorerData(CycleExplorerData o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Group Set</em>'. This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Group Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitGroupSet(GroupSet o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Meta Package Element</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Meta Package Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitMetaPackageElement(MetaPackageElement o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Meta Package Configuration</em>'. This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Meta Package Configuration</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitMetaPackageConfiguration(MetaPackageConfiguration o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Meta Package</em>'. This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Meta Package</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object visitMetaPackage(MetaPackage o) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>'. This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway.
	 * 
	 * @param o
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object visitDefault(EObject o) {
		// Final fallback on every path, including classes outside the package that have no
		// supertypes.
		return null;
	}

}
