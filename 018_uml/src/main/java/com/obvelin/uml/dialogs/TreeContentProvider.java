package com.obvelin.uml.dialogs;

/*******************************************************************************
 * Tree content provider for Tree Viewer
 ******************************************************************************/
class TreeContentProvider extends AbstractTreeContentProvider {

	final TagEditorComposite panel;

	TreeContentProvider(TagEditorComposite panel) {
		this.panel = panel;
	}

	public Object[] getChildren(Object parentElement) {
		// The panel input is the root whose children are the top-level tags; any element that is
		// not a ProfileNode yields null.
		if (parentElement.equals(panel.input)) {
			return panel.getTagList().toArray();
		} else if (parentElement instanceof ProfileNode) {
			return ((ProfileNode) parentElement).getChildNodes().toArray();
		}
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

}
