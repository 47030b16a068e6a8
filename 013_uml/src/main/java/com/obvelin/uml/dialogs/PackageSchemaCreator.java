/*
 * Class diagram exporter used for schema creation from the package menu. Its only override takes
 * the options from DiagramOptionsHelper and ignores the element passed in.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.emf.ecore.ENamedElement;

class PackageSchemaCreator extends ClassDiagramExporter {
	final PackageEditorContextMenu owner;

	PackageSchemaCreator(PackageEditorContextMenu this$0, SchemaEditModel schema) {
		super(schema);
		owner = this$0;
	}

	@Override
	protected ClassDiagramOptions createOptions(ENamedElement namedElement) {
		return DiagramOptionsHelper.createClassDiagramOptions();
	}
}
