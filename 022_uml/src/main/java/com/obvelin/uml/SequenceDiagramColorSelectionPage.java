/*
 * A preference page for sequence diagram colours. It fills the base page's first section with
 * colour editors for the frame, activations, reserved activations and three instance kinds. The
 * second section gets a background colour editor. When licence feature 24 is enabled, a
 * gradient-fill checkbox is added at the top. Each editor's preference key is a property name that
 * SequenceDiagramEditor.propertyChange watches, either to refresh figures or to recolour the
 * background.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.AbstractDiagramPreferencePage;
import com.obvelin.uml.diagram.ColorPalette;
import com.obvelin.uml.diagram.DiagramKeys;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class SequenceDiagramColorSelectionPage extends
		AbstractDiagramPreferencePage implements DiagramKeys, ColorPalette {

	/**
	 * Labels are read from Messages once, when the class is initialised. The frame editor below
	 * fetches the same message directly instead of using this field.
	 */
	public static final String FRAME_LABEL = Messages
			.getMessage(1506);
	public static final String ACTIVATION_LABEL = Messages
			.getMessage(1507);
	public static final String INSTANCE_LABEL = Messages
			.getMessage(1508);
	public static final String INSTANCE_CLASS_LABEL = Messages
			.getMessage(1509);
	public static final String INSTANCE_INTERFACE_LABEL = Messages
			.getMessage(1510);
	public static final String RESERVE_ACTIVATION_LABEL = Messages
			.getMessage(1511);

	@Override
	public void createGroupContents(Composite parent) {
		addEditor(new ColorFieldEditor("sequence_diagram_frame", Messages
				.getMessage(1506), parent));
		addEditor(new ColorFieldEditor("sequence_diagram_activation",
				ACTIVATION_LABEL, parent));
		addEditor(new ColorFieldEditor("sequence_diagram_reserve_activation",
				RESERVE_ACTIVATION_LABEL, parent));
		addInstanceEditors(parent);
	}

	private void addInstanceEditors(Composite parent) {
		addEditor(new ColorFieldEditor("sequence_instance", INSTANCE_LABEL,
				parent));
		addEditor(new ColorFieldEditor("sequence_diagram_instance_class",
				INSTANCE_CLASS_LABEL, parent));
		addEditor(new ColorFieldEditor("sequence_diagram_instance_interface",
				INSTANCE_INTERFACE_LABEL, parent));
	}

	@Override
	public void createSecondGroupContents(Composite parent) {
		// hintLabel, sectionTitle and secondaryLabel come from the base page.
		addEditor(new ColorFieldEditor("color.sequence.diagram.back",
				hintLabel, parent));
	}

	@Override
	public void createTopControls(Composite parent) {
		// Without feature 24 the top area stays empty, and the gradient key cannot be edited on
		// this page.
		if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance,
				24, true)) {
			Group group = new Group(parent, SWT.NONE);
			group.setText(sectionTitle);
			GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
			group.setLayoutData(gridData);
			GridLayout groupLayout = new GridLayout();
			groupLayout.marginLeft = 3;
			group.setLayout(groupLayout);
			group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			Composite composite = new Composite(group, SWT.NONE);
			addEditor(new BooleanFieldEditor("sequence.diagram.fillgradientcolor",
					secondaryLabel, composite));
		}
	}
}
