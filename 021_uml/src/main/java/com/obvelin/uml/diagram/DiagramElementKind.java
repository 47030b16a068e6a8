/*
 * Maps short string keys to diagram kinds, each with an EMF class, a one-letter kind and a numeric
 * code, through a registry built on the first call to forKey. There are twenty keys. Each "e" key
 * and its matching "u" key share the EClass and letter and differ only in code. The "e" keys plus
 * "odd" use codes 14–23, which isElementKind tests, and the "u" keys plus "urd" use 2–11, which
 * isUsageKind tests, so adding a key outside those ranges makes both tests false.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;

import java.util.HashMap;

import org.eclipse.emf.ecore.EClass;

public class DiagramElementKind {

	private String key;
	private EClass eClass;
	private char kind;
	private int code;
	
	private static HashMap registry;
	
	/**
	 * Private, so instances exist only as registry entries created through forKey.
	 */
	private DiagramElementKind(String key,EClass eClass, char kind, int code) {
		this.key = key;
		this.eClass = eClass;
		this.kind = kind;
		this.code = code;
	}
	
	public EClass getEClass() {
		return this.eClass;
	}
	
	public String getKey() {
		return this.key;
	}
	
	public int getCode() {
		return this.code;
	}
	
	public char getKind() {
		return this.kind;
	}
	
	public boolean isElementKind() {
		if(this.code >= 14
			&& this.code <= 23)
			return true;
		return false;
	}
	
	public boolean isUsageKind() {
		if(this.code >= 2
			&& this.code <= 11)
			return true;
		return false;
	}
	
	private static void register(String key, EClass eClass, char kind, int code) {
		registry.put(key, new DiagramElementKind(key, eClass, kind, code));
	}
	
	public static DiagramElementKind forKey(String key) {
	
		if(registry == null) {
			registry = new HashMap();
			register("ead",EditmodelPackage.eINSTANCE.getAdDiagram(),'f', 14);
			register("ecd",EditmodelPackage.eINSTANCE.getCdDiagram(),'a', 15);
			register("eld",EditmodelPackage.eINSTANCE.getLdDiagram(),'e', 16);
			register("epd",EditmodelPackage.eINSTANCE.getPdDiagram(),'h', 17);
			register("edd",EditmodelPackage.eINSTANCE.getDdDiagram(),'i', 18);
			register("eod",EditmodelPackage.eINSTANCE.getOdDiagram(),'g', 19);
			register("esd",EditmodelPackage.eINSTANCE.getSdDiagram(),'b', 20);
			register("etd",EditmodelPackage.eINSTANCE.getTdDiagram(),'d', 21);
			register("eud",EditmodelPackage.eINSTANCE.getUdDiagram(),'c', 22);
			register("uad",EditmodelPackage.eINSTANCE.getAdDiagram(),'f', 2);
			register("ucd",EditmodelPackage.eINSTANCE.getCdDiagram(),'a', 3);
			register("uld",EditmodelPackage.eINSTANCE.getLdDiagram(),'e', 4);
			register("upd",EditmodelPackage.eINSTANCE.getPdDiagram(),'h', 5);
			register("udd",EditmodelPackage.eINSTANCE.getDdDiagram(),'i', 6);
			register("uod",EditmodelPackage.eINSTANCE.getOdDiagram(),'g', 7);
			register("usd",EditmodelPackage.eINSTANCE.getSdDiagram(),'b', 8);
			register("utd",EditmodelPackage.eINSTANCE.getTdDiagram(),'d', 9);
			register("uud",EditmodelPackage.eINSTANCE.getUdDiagram(),'c', 10);
			register("odd",EditmodelPackage.eINSTANCE.getOddDiagram(),'j', 23);
			register("urd",EditmodelPackage.eINSTANCE.getUrdDiagram(),'k', 11);
		}
		// An unknown key returns null.
		return (DiagramElementKind) registry.get(key);
	}
	
}
