/*
 * Builds the color editors of the sequence diagram preferences: frame, activation, reserve
 * activation, three instance colors and a background color, plus a fill-gradient checkbox that is
 * added only when a license feature check passes. addBackgroundColorEditor and
 * addFillGradientEditor override hooks of ColorPreferencePageBase. SequenceDiagramEditor listens
 * for these same preference names to refresh or recolor open diagrams.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.ColorPreferencePageBase;
import com.obvelin.uml.diagram.ColorProviderStrategy;
import com.obvelin.uml.diagram.DiagramKindConstants;
import com.obvelin.uml.diagram.LicenseFeatures;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Control preferences used to draw the Sequence diagram.
 */
public class SequenceDiagramColorSelectionPage extends ColorPreferencePageBase implements DiagramKindConstants, ColorProviderStrategy {

	/**
	 * These are display texts from the message table, and each is passed as the label of a color
	 * editor, not as its preference name.
	 */
	public static final String frameColorKey = Messages.getMessage(1506);
	public static final String activationColorKey = Messages.getMessage(1507);
	public static final String instanceColorKey = Messages.getMessage(1508);
	public static final String instanceClassColorKey = Messages.getMessage(1509);
	public static final String instanceInterfaceColorKey = Messages.getMessage(1510);
	public static final String reserveActivationColorKey = Messages.getMessage(1511);

	/**
	 * Adds the color editors of the sequence diagram elements.
	 */
	public void createFieldEditors(Composite parentComposite) {
		// Each editor's first argument is the stored preference name, and
		// SequenceDiagramEditor.propertyChange refreshes the diagram when any of these names
		// changes.
		addFieldEditor(new ColorFieldEditor("sequence_diagram_frame", Messages.getMessage(1506), parentComposite)); //$NON-NLS-1$
		addFieldEditor(new ColorFieldEditor("sequence_diagram_activation", activationColorKey, parentComposite)); //$NON-NLS-1$
		addFieldEditor(new ColorFieldEditor("sequence_diagram_reserve_activation", reserveActivationColorKey, parentComposite)); //$NON-NLS-1$
		addInstanceColorEditors(parentComposite);
	}

	/**
	 * @param parentComposite parentComposite
	 */
	private void addInstanceColorEditors(Composite parentComposite) {
		// sequence_instance lacks the sequence_diagram_ prefix of its siblings, and the editor's
		// propertyChange checks this exact spelling, so renaming it only here would stop the
		// refreshes.
		addFieldEditor(new ColorFieldEditor("sequence_instance", instanceColorKey, parentComposite)); //$NON-NLS-1$
		addFieldEditor(new ColorFieldEditor("sequence_diagram_instance_class", instanceClassColorKey, parentComposite)); //$NON-NLS-1$
		addFieldEditor(new ColorFieldEditor("sequence_diagram_instance_interface", instanceInterfaceColorKey, parentComposite)); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see ColorPreferencePageBase#addBackgroundColorEditor(org.eclipse.swt.widgets.Composite)
	 */
	public void addBackgroundColorEditor(Composite parentComposite) {
		// The editor handles color.sequence.diagram.back separately: it recolors the background
		// layer instead of refreshing the whole diagram.
		addFieldEditor(new ColorFieldEditor("color.sequence.diagram.back", backgroundColorKey, parentComposite)); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see ColorPreferencePageBase#addFillGradientEditor(org.eclipse.swt.widgets.Composite)
	 */
	public void addFillGradientEditor(Composite parentComposite) {
		// When the feature check fails, the method returns before creating any widget, so the page
		// has no gradient group and no gradient editor.
		if (!HiddenLicenseManager.isFeatureEnable(LicenseFeatures.SEQUENCE_DIAGRAM, 24, true)) {
			return;
		}
		Group fillGradientParent = new Group(parentComposite, SWT.NONE);
		fillGradientParent.setText(groupTitle);
		fillGradientParent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginLeft = 3;
		fillGradientParent.setLayout(gridLayout);
		fillGradientParent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite content = new Composite(fillGradientParent, SWT.NONE);
		addFieldEditor(new BooleanFieldEditor("sequence.diagram.fillgradientcolor", fillGradientKey, content)); //$NON-NLS-1$
	}
}
