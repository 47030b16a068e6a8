/*
 * Contract for edit-part markers that expose an editable flag, a classifier model and an adapter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

public interface ClassifiedElement extends EditPartMarker {

	boolean isEditable();

	ClassifierEditModel getClassifier();

	Object addAdapter();

}
