package com.obvelin.uml.diagram;

import org.eclipse.emf.codegen.merge.java.JControlModel;
import org.eclipse.emf.codegen.merge.java.facade.jdom.JDOMFacadeHelper;

/**
 * The merge rules read from a JMerge options file, with the JDOM facade to apply them (the AST
 * facade of EMF 2.3 casts List.toArray() to Comment[], which fails on Java 9 and later).
 */
public class MergeTemplate extends JControlModel {

	/**
	 * @param uri
	 *            the location of the options file
	 */
	public MergeTemplate(String uri) {
		initialize(new JDOMFacadeHelper(), uri);
	}
}
