/*
 * Maps three-letter diagram file extensions to kinds. Each kind carries an edit-model EClass, a
 * one-letter type code and an int value. The registry is filled on the first findKind call and
 * reused afterwards. The value range tells the two families apart: 14 to 23 are edit kinds, 2 to
 * 11 are update kinds. Most diagram EClasses are registered twice, under an "e…" and a "u…"
 * extension with the same type code; "odd" and "urd" appear only once.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import java.util.HashMap;

import org.eclipse.emf.ecore.EClass;

public class DiagramKind {
	/**
	 * Keyed by extension string. Stays null until the first findKind call builds it.
	 */
	private static HashMap registry;

	private String name;

	private EClass eClass;

	private char typeCode;

	private int value;

	private DiagramKind(String name, EClass eClass, char typeCode, int value) {
		this.name = name;
		this.eClass = eClass;
		this.typeCode = typeCode;
		this.value = value;
	}

	public EClass getEClass() {
		return eClass;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public char getTypeCode() {
		return typeCode;
	}

	/**
	 * Answer with whether the receiver is a editkind (as opposed to an updatekind).
	 * 
	 */
	public boolean isEditKind() {
		// For example "ecd" has value 15 and is an edit kind, and "odd" has 23. No registered
		// value falls outside 2 to 11 or 14 to 23, so each registered kind is exactly one of the
		// two families.
		if (value >= 14 && value <= 23) {
			return true;
		}
		return false;
	}

	/**
	 * Answer with whether the receiver is an updatekind (as opposed to an editkind).
	 * 
	 */
	public boolean isUpdateKind() {
		// For example "ucd" has value 3 and "urd" has 11, so both are update kinds, while "ecd"
		// (15) is not.
		if (value >= 2 && value <= 11) {
			return true;
		}
		return false;
	}

	private static void register(String name, EClass eClass, char typeCode, int value) {
		DiagramKind kind = new DiagramKind(name, eClass, typeCode, value);
		// If a name were registered twice, the later put would replace the earlier kind. The
		// extensions registered below are all distinct.
		registry.put(name, kind);
	}

	/**
	 * Returns null for an unregistered extension. The lookup is an exact, case-sensitive string
	 * match.
	 */
	public static DiagramKind findKind(String extension) {
		if (registry == null) {
			registry = new HashMap();

			register("ead", EditmodelPackage.eINSTANCE.getActivityDiagramEditModel(), 'f', 14);
			register("ecd", EditmodelPackage.eINSTANCE.getClassDiagramEditModel(), 'a', 15);
			register("eld", EditmodelPackage.eINSTANCE.getComponentDiagramEditModel(), 'e', 16);
			register("epd", EditmodelPackage.eINSTANCE.getDeploymentDiagramEditModel(), 'h', 17);
			register("edd", EditmodelPackage.eINSTANCE.getDomainDiagramEditModel(), 'i', 18);
			register("eod", EditmodelPackage.eINSTANCE.getDocumentDiagramEditModel(), 'g', 19);
			register("esd", EditmodelPackage.eINSTANCE.getSequenceDiagramEditModel(), 'b', 20);
			register("etd", EditmodelPackage.eINSTANCE.getStateDiagramEditModel(), 'd', 21);
			register("eud", EditmodelPackage.eINSTANCE.getUseCaseDiagramEditModel(), 'c', 22);

			// Update kinds use the same EClasses and type codes as the edit kinds above, with
			// values from 2 to 11.
			register("uad", EditmodelPackage.eINSTANCE.getActivityDiagramEditModel(), 'f', 2);
			register("ucd", EditmodelPackage.eINSTANCE.getClassDiagramEditModel(), 'a', 3);
			register("uld", EditmodelPackage.eINSTANCE.getComponentDiagramEditModel(), 'e', 4);
			register("upd", EditmodelPackage.eINSTANCE.getDeploymentDiagramEditModel(), 'h', 5);
			register("udd", EditmodelPackage.eINSTANCE.getDomainDiagramEditModel(), 'i', 6);
			register("uod", EditmodelPackage.eINSTANCE.getDocumentDiagramEditModel(), 'g', 7);
			register("usd", EditmodelPackage.eINSTANCE.getSequenceDiagramEditModel(), 'b', 8);
			register("utd", EditmodelPackage.eINSTANCE.getStateDiagramEditModel(), 'd', 9);
			register("uud", EditmodelPackage.eINSTANCE.getUseCaseDiagramEditModel(), 'c', 10);
			register("odd", EditmodelPackage.eINSTANCE.getObjectDiagramEditModel(), 'j', 23);
			register("urd", EditmodelPackage.eINSTANCE.getRoseDiagramEditModel(), 'k', 11);
		}
		return (DiagramKind) registry.get(extension);
	}

}
