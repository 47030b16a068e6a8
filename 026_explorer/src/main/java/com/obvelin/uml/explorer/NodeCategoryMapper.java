/*
 * Maps each kind of explorer node to a fixed sort category for ModelViewerSorter, which calls
 * doSwitch on an element and casts the result to Integer. Each case method delegates to a public
 * accessor that returns a constant. Lower numbers sort first, so resources (4) come before
 * projects (5), models (6), folders (7) and files (10).
 */
package com.obvelin.uml.explorer;

import org.obvelin.tools.modeling.explorer.FileNode;
import org.obvelin.tools.modeling.explorer.FolderNode;
import org.obvelin.tools.modeling.explorer.ModelNode;
import org.obvelin.tools.modeling.explorer.ProjectNode;
import org.obvelin.tools.modeling.explorer.ResourceNode;

/**
 * <p>
 * Maps the kinds of <code>Node</code> in the tree to their sort category.
 * </p>
 * 
 */
class NodeCategoryMapper extends ExplorerSwitch {

	final ModelViewerSorter sorter;

	NodeCategoryMapper(ModelViewerSorter sorter) {
		this.sorter = sorter;
	}

	public Integer fileCategory(FileNode object) {
		return fileCategory;
	}

	public Integer folderCategory(FolderNode object) {
		return folderCategory;
	}

	public Integer modelCategory(ModelNode object) {
		return modelCategory;
	}

	public Integer projectCategory(ProjectNode object) {
		return projectCategory;
	}

	public Integer resourceCategory(ResourceNode object) {
		return resourceCategory;
	}

    @Override
    public Object caseResourceNode(ResourceNode object) {
        return resourceCategory(object);
    }

    @Override
    public Object caseFolderNode(FolderNode object) {
        return folderCategory(object);
    }

    @Override
    public Object caseProjectNode(ProjectNode object) {
        return projectCategory(object);
    }

    @Override
    public Object caseFileNode(FileNode object) {
        return fileCategory(object);
    }

    @Override
    public Object caseModelNode(ModelNode object) {
        return modelCategory(object);
    }

	/**
	 * The accessors autobox these int constants to Integer; keep them distinct, since
	 * ModelViewerSorter orders categories by subtraction before it compares names.
	 */
	private static final int fileCategory = 10;

	private static final int folderCategory = 7;

	private static final int modelCategory = 6;

	private static final int projectCategory = 5;

	private static final int resourceCategory = 4;
}
