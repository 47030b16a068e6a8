/*
 * Serves as the base for the per-project collectors. It holds the set of collected names, called
 * items, and is passed as the resolve context when diagram classes are mapped to type names.
 * checkFile loads one diagram file, walks its model tree, and adds a ResourceTypeSet to the
 * ProjectResult when any type name was resolved. Subclasses decide through isKnownType how names
 * are recognised.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public abstract class ProjectCollector implements ResolveContext {
	/**
	 * This is the live set that getItems hands to TypeCollector, and subclasses look names up in
	 * it.
	 */
	protected Collection items = new HashSet();
	protected IProject project;

	public ProjectCollector(IProject project) {
		this.project = project;
	}

	/**
	 * Only read-only diagram files are checked, which is the same filter that
	 * JavaElementCollector.analyseProject applies.
	 */
	public void collectReadOnlyFiles(ProjectResult result) {
		Collection filesInProject = FileUtil.findFiles( getProject(),
				FileExtensions.DIAGRAM, false);
		for (Iterator iterator = filesInProject.iterator(); iterator.hasNext();) {
			IFile file = (IFile) iterator.next();
			if (file.isReadOnly()) {
				checkFile(file, result);
			}
		}
	}

	protected IProject getProject() {
		return project;
	}

	protected void checkFile(IFile file, ProjectResult result) {
		InputStream inputStream = null;
		try {
			inputStream = file.getContents();

			// The resource's URI comes from the file's location on disk, while its contents are
			// read from the workspace stream opened above.
			Resource resource = UMLJavaBridge
					.createUmlResource(URI.createURI(file.getLocation()
							.toString()));
			resource.load(inputStream, Collections.EMPTY_MAP);
			// A file with no root objects adds no entry to the result.
			if (resource.getContents().size() == 0) {
				return;
			}
			// Only the first root object is examined, and it must be a GraphicalEditModel.
			Object modelObj = resource.getContents().get(0);
			if (modelObj instanceof GraphicalEditModel) {
				ResourceTypeSet typeSet = new ResourceTypeSet(file);
				collectModelTypes((GraphicalEditModel) modelObj, typeSet);
				if (!typeSet.isEmpty()) {
					result.addEntry(typeSet);
				}
			}
		} catch (Exception e) {
			// Any failure while loading or walking the file is printed, and the file adds no
			// entry. The stream is still closed in the finally block.
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Walks the model tree depth-first through the contained models (getChildEditModels, the children
	 * a diagram file holds; getChildren gives only the models already bound to a source object).
	 * A class name that resolves to null is left out, and the walk still visits that model's
	 * children.
	 */
	protected void collectModelTypes(GraphicalEditModel model,
			ResourceTypeSet result) {
		// Only SchemaEditModel nodes contribute names, and nodes of every other kind are walked
		// only for their children.
		if (model instanceof SchemaEditModel) {
			String className = ((SchemaEditModel) model).getQualifiedName();
			if (className != null) {
				String javaClassName = AccessorResolver.getInstance()
						.resolve(className, this);
				if (javaClassName != null) {
					result.addTypeName(javaClassName);
				}
			}
		}
		for (Iterator iterator = model.getChildEditModels().iterator(); iterator
				.hasNext();) {
			GraphicalEditModel childModel = (GraphicalEditModel) iterator
					.next();
			collectModelTypes(childModel, result);
		}
	}

	public Collection getItems() {
		return items;
	}

	/**
	 * Replaces the set that later lookups and collection use, and does not copy the contents of
	 * the old set.
	 */
	public void setItems(Collection items) {
		this.items = items;
	}

}
