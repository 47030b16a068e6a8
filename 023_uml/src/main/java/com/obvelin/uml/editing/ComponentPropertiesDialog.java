/*
 * A properties dialog for component elements whose tab, stereotype list and message texts come
 * from fixed sources, with the title and description switching on the read-only flag given to the
 * constructor.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.utils.StereotypeKeywords;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.std.uml2.ui.dialogs.tabs.ComponentTabItem;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog to present the properties of a component element.
 */
public class ComponentPropertiesDialog extends EditorContext {
	/**
	 * Constructor for ComponentPropertiesDialog
	 */
	public ComponentPropertiesDialog(final Shell parentShell,
			final IProject project, boolean readOnly) {
		super(parentShell, project);
		// This flag also decides which texts getTitle and getDescription return.
		setReadOnly(readOnly);
		addTab(new ComponentTabItem(this));
	}

	/**
	 * {@inheritDoc}
	 */
	public int getDiagramType() {
		return 2;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getElementKind() {
		return 256;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDescription() {
		if (isReadOnly()) {
			return MessageBundle
					.getString(792);
		}
		return MessageBundle
				.getString(803);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getLabel() {
		return MessageBundle
				.getString(884);
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getStereotypes() {
		return StereotypeKeywords.COMPONENT_STEREOTYPES;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTitle() {
		if (isReadOnly()) {
			return MessageBundle
					.getString(802);
		}
		return MessageBundle
				.getString(803);
	}

	/**
	 * {@inheritDoc}
	 */
	public ModelDataHolder createDataHolder() {
		// Each call builds a new holder over the inherited edit model, the current element and the
		// context.
		return new SchemaElementContext(editModel, getElement(), context);
	}
}
