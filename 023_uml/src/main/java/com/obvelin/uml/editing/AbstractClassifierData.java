/*
 * Adapts a classifier editor to the ClassifierDataHolder interface: the element kept by the
 * superclass is cast to ClassifierEditor, and reads return its effective name while writes set its
 * plain name.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.ClassifierDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public abstract class AbstractClassifierData extends AbstractDataHolder
		implements ClassifierDataHolder {

	public AbstractClassifierData(ClassifierEditor classifier,
			SchemaEditModel root, Properties options) {
		super(classifier, root, options);
	}

	public String getName() {
		return ((ClassifierEditor) element).getEffectiveName();
	}

	public void setName(String name) {
		((ClassifierEditor) element).setName(name);
	}
}
