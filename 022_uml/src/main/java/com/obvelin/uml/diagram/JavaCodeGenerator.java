package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;

import org.eclipse.jdt.core.IType;

/**
 * Generates Java code for a type from classifier settings, hands it back line by line with a
 * prefix, and registers the imports it needs.
 */
public interface JavaCodeGenerator {
	void generate(ClassifierFigureSettings settings, IType type);

	/**
	 * @param prefix
	 *            prepended to every line of the code
	 * @return the code
	 */
	String getCode(String prefix);

	void registerImport(IImportManager manager);
}
