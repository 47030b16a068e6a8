/*
 * Each file first passes accepts, which filters by extension and by an excluded name. With no
 * class names, an accepted file becomes one synchronized FileNode backed by a FileNodeAdapter.
 * Otherwise the file is loaded into the given ResourceSet and its contents are walked for
 * instances of the named types. Nodes already in the map under the same URI are left as they are,
 * and the boolean result tells whether any node was added.
 */
package com.obvelin.uml.explorer;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.obvelin.tools.modeling.explorer.ExplorerFactory;
import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.Node;
import org.obvelin.tools.modeling.explorer.Status;

/**
 * Lists workspace files as explorer nodes: one node per accepted file, or one node per model
 * object whose type matches a class name. All nodes go into a map keyed by URI, as the
 * caller's map of existing children is.
 */
public class ModelFileScanner {
	public ModelExplorer context;
	public Collection classNames;
	public String extension;
	public ElementResolver options;

	public ModelFileScanner(ModelExplorer context, String extension, Collection classNames) {
		this(context, extension, classNames, null);
	}

	public ModelFileScanner(ModelExplorer context, String extension, Collection classNames, ElementResolver options) {
		super();
		this.context = context;
		this.extension = extension;
		this.classNames = classNames;
		this.options = options;
	}

	/**
	 * Inclusion criterion.
	 */
	public boolean accepts(IFile file, Collection excludedSet) {
		// With no extension set, every file is accepted, even one whose name is in the excluded
		// set.
		if (extension == null) {
			return true;
		}
		String fileName = file.getName();
		if (!fileName.endsWith(extension)) {
			return false;
		}
		// The search starts just before the dot that precedes the extension. For "a.b.xmi" with
		// extension "xmi", the start index is 7-3-2=2, pos is 1 and "b.xmi" is checked against the
		// excluded set. For "b.xmi", pos is -1 and the file is accepted.
		int pos = fileName.lastIndexOf(".", fileName.length() - extension.length() - 2);
		if (pos == -1) {
			return true;
		}
		String name = fileName.substring(pos + 1);
		return !excludedSet.contains(name);
	}

	/**
	 * Collects the nodes.
	 */
	public boolean collectNodes(IFile file, Collection excludedSet, Map nodes, ResourceSet resourceSet) {
		boolean modified = false;
		if (!accepts(file, excludedSet)) {
			return modified;
		}
		if ((classNames == null) || classNames.isEmpty()) {
			// File nodes are keyed by a file URI built from the workspace path, while model nodes
			// below are keyed by object URIs.
			URI uri = URI.createFileURI(file.getFullPath().toString());
			if (!nodes.containsKey(uri)) {
				FileNode fileNode = ExplorerFactory.INSTANCE.createFileNode();
				FileNodeAdapter node = new FileNodeAdapter(context, fileNode);
				// Node and adapter refer to each other: the adapter gets the node in its
				// constructor, and the node holds the adapter as its data.
				fileNode.setData(node);
				node.setName(file.getName());
				fileNode.setFile(file);
				fileNode.setUri(uri);
				fileNode.setStatus(Status.SYNCHRONIZED_LITERAL);
				nodes.put(uri, fileNode);
				modified = true;
			}
			return modified;
		}

		String path = file.getFullPath().toString();
		// Files the project info cannot load are skipped before the resource set is touched.
		if (!context.getProjectInfo().canLoad(file)) {
			return modified;
		}
		// The true flag makes the resource set load the resource if it is not loaded yet. An
		// already loaded resource is reused.
		Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(path, false), true);
		EClass[] eClasses = context.toEClasses(classNames);
		TreeIterator i = resource.getAllContents();
		// Looks for instances of the desired types.
		while (i.hasNext()) {
			Object object = i.next();
			for (int j = 0; j < eClasses.length; j++) {
				// Only the first matching class counts, because the break stops checking further
				// classes for this object.
				if (eClasses[j].isInstance(object)) {
					// Adds a node and prevents iterations of content.
					URI uri = EcoreUtil.getURI((EObject) object);
					if (!nodes.containsKey(uri)) {
						Node node = ExplorerFactory.INSTANCE.createModelNode();
						node.setUri(uri);
						ExplorerNodeItem data = new ExplorerNodeItem(context, node);
						node.setData(data);
						nodes.put(uri, node);
						modified = true;
						// Pruning happens only for a newly added node. An object that already has
						// a node in the map still has its contents searched.
						i.prune();
					}
					break;
				}
			}
		}
		return modified;
	}
}
