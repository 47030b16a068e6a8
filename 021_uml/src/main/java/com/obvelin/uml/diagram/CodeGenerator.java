/*
 * Contract for generating code for a Java type from classifier settings, reading that code back,
 * and registering its imports.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;

import org.eclipse.jdt.core.IType;

public interface CodeGenerator {

	public void generateTypeCode(
			ClassifierEditSettings collectGenerationSettings, IType find);

	public String getCode(String space);

	public void registerImport(IImportManager importSet);
}
