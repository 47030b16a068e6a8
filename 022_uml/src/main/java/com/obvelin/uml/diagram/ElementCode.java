/*
 * Maps short diagram names to their edit-model class, a one-letter symbol and a numeric code,
 * filling a static registry on the first call to find. Each of nine diagram kinds is registered
 * twice, once under a name starting with e and a code from 14 to 22 and once under a name starting
 * with u and a code from 2 to 10, both sharing class and symbol; odd (23) and urd (11) have one
 * entry each.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import java.util.HashMap;

import org.eclipse.emf.ecore.EClass;

public class ElementCode {
	private String name;
	private EClass eClass;
	private char symbol;
	private int code;
	private static HashMap REGISTRY;

	private ElementCode(String name, EClass eClass, char symbol, int code) {
		this.name = name;
		this.eClass = eClass;
		this.symbol = symbol;
		this.code = code;
	}

	public EClass getEClass() {
		return eClass;
	}
	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}

	public char getSymbol() {
		return symbol;
	}
	/**
	 * True for the e-names and odd, codes 14 to 23; isDirected covers the u-names and urd, codes 2
	 * to 11, so no registered code satisfies both.
	 */
	public boolean isUndirected() {
		return code >= 14 && code <= 23;
	}
	public boolean isDirected() {
		return code >= 2 && code <= 11;
	}

	/**
	 * Only called from find after REGISTRY is created; a repeated name would replace the earlier
	 * entry.
	 */
	private static void register(String name, EClass eClass, char symbol, int code) {
		REGISTRY.put(name, new ElementCode(name, eClass, symbol, code));
	}
	/**
	 * Unknown names return null. Example: find("usd") yields the sequence diagram class, symbol b
	 * and code 8, so isDirected is true.
	 */
	public static ElementCode find(String name) {
		if (REGISTRY == null) {
			REGISTRY = new HashMap();
			register("ead", EditmodelPackage.eINSTANCE.getActivityDiagramEditModel(), 'f', 14);
			register("ecd", EditmodelPackage.eINSTANCE.getClassDiagramEditModel(), 'a', 15);
			register("eld", EditmodelPackage.eINSTANCE.getCollaborationDiagramEditModel(), 'e', 16);
			register("epd", EditmodelPackage.eINSTANCE.getComponentDiagramEditModel(), 'h', 17);
			register("edd", EditmodelPackage.eINSTANCE.getDeploymentDiagramEditModel(), 'i', 18);
			register("eod", EditmodelPackage.eINSTANCE.getObjectDiagramEditModel(), 'g', 19);
			register("esd", EditmodelPackage.eINSTANCE.getSequenceDiagramEditModel(), 'b', 20);
			register("etd", EditmodelPackage.eINSTANCE.getStateDiagramEditModel(), 'd', 21);
			register("eud", EditmodelPackage.eINSTANCE.getUseCaseDiagramEditModel(), 'c', 22);
			register("uad", EditmodelPackage.eINSTANCE.getActivityDiagramEditModel(), 'f', 2);
			register("ucd", EditmodelPackage.eINSTANCE.getClassDiagramEditModel(), 'a', 3);
			register("uld", EditmodelPackage.eINSTANCE.getCollaborationDiagramEditModel(), 'e', 4);
			register("upd", EditmodelPackage.eINSTANCE.getComponentDiagramEditModel(), 'h', 5);
			register("udd", EditmodelPackage.eINSTANCE.getDeploymentDiagramEditModel(), 'i', 6);
			register("uod", EditmodelPackage.eINSTANCE.getObjectDiagramEditModel(), 'g', 7);
			register("usd", EditmodelPackage.eINSTANCE.getSequenceDiagramEditModel(), 'b', 8);
			register("utd", EditmodelPackage.eINSTANCE.getStateDiagramEditModel(), 'd', 9);
			register("uud", EditmodelPackage.eINSTANCE.getUseCaseDiagramEditModel(), 'c', 10);
			register("odd", EditmodelPackage.eINSTANCE.getDatabaseDiagramEditModel(), 'j', 23);
			register("urd", EditmodelPackage.eINSTANCE.getRobustnessDiagramEditModel(), 'k', 11);
		}
		return (ElementCode) REGISTRY.get(name);
	}
}
