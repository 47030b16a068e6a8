/*
 * Wraps an enum type with the entries and name map that EnumAnalyzer extracts from its AST
 * declaration, and answers lookups over them.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.EnumDeclaration;

public class EnumClassifierModel {
	private EnumDeclaration declaration;

	public EnumClassifierModel(IType enumType, IClassifierAnnotation annotation) {
		// The cast assumes the declaration found for the type is an EnumDeclaration; any other
		// node kind throws ClassCastException.
		this.declaration = (EnumDeclaration) AstUtil.findDeclaration(enumType);
		EnumAnalyzer analyzer = new EnumAnalyzer();
		analyzer.analyze(declaration,enumType,annotation);
		entries = analyzer.getEntries();
		entryMap = analyzer.getEntryMap();
	}

	public boolean hasUnresolved() {
		// An empty entry list counts as fully resolved.
		if (entries.isEmpty()) {
			return false;
		}
		for (Iterator it = entries.iterator(); it.hasNext();) {
			EnumEntry entry = (EnumEntry) it.next();
			if (!entry.isResolved()) {
				return true;
			}
		}
		return false;
	}

	public EnumEntry findEntry(String name) {
		// The name maps to a field, and that field's signature is then matched against the entries
		// by a linear scan. Null comes back when the name is unknown, the signature is null, or no
		// entry matches.
		EnumField field = (EnumField) entryMap.get(name);
		if (field != null) {
			String sig = field.getSignature(); 
			if (sig != null) {
				for (Iterator it = entries.iterator(); it.hasNext();) {
					EnumEntry entry = (EnumEntry) it.next();
					if (sig.equals(entry.getSignature())) {
						return entry;
					}
				}
			}
		}
		return null;
	}
	
	private List entries;

	private Map entryMap;
	
	/**
	 * Return the entries.
	 * @return Returns the entries.
	 */
	public List getEntries() {
		return entries;
	}
	/**
	 * Return the entryMap.
	 * @return Returns the entryMap.
	 */
	public Map getEntryMap() {
		return entryMap;
	}
}
