/*
 * Colour preference page for class diagrams, filling the hooks of AbstractDiagramPreferencePage.
 * It offers an optional group of on/off switches, a background colour editor and one colour editor
 * per element kind. Some labels are public constants read from Messages when the class
 * initializes; sectionTitle, secondaryLabel and hintLabel are used without being declared here.
 * The constructor and doGetPreferenceStore both point at the plugin store.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.diagram.ColorPalette;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.Messages;
import com.obvelin.uml.diagram.AbstractDiagramPreferencePage;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramColorSelectionPage extends AbstractDiagramPreferencePage implements ColorPalette {

  /**
   * These are static finals evaluated at class initialization, so Messages must be usable by then,
   * and the text stays fixed afterwards.
   */
  public static final String textColorLabel = Messages.getMessage(1494);

  public static final String archetypeColorLabel = Messages.getMessage(1495);

  public static final String classColorLabel = Messages.getMessage(1497);

  public static final String packageColorLabel = Messages.getMessage(1498);

  public static final String interfaceColorLabel = Messages.getMessage(1499);

  public static final String enumerationColorLabel = Messages.getMessage(1500);

  public static final String primitiveColorLabel = Messages.getMessage(1501);

  public ClassDiagramColorSelectionPage() {
    super();
    setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
  }

  @Override
  public IPreferenceStore doGetPreferenceStore() {
    // Returns the same plugin store that the constructor set, so both paths use one store.
    return UMLPlugin.getDefault().getPreferenceStore();
  }

  @Override
  public void createTopControls(Composite parent) {
    // The switch group is built only when HiddenLicenseManager.isFeatureEnable returns true for
    // these arguments; otherwise the top area stays empty.
    if (HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 24, true)) {
      Group group = new Group(parent, SWT.NONE);
      group.setText(sectionTitle);
      group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

      GridLayout gridLayout = new GridLayout();
      gridLayout.marginLeft = 3;
      group.setLayout(gridLayout);
      GridData gd = new GridData(GridData.FILL_HORIZONTAL);
      group.setLayoutData(gd);
      Composite navigator = new Composite(group, SWT.NONE);

      // Three boolean keys are stored: text colour, archetype colour, and fill-gradient colour
      // (labelled with secondaryLabel).
      addEditor(new BooleanFieldEditor("UMLPreference.textcolor", textColorLabel, navigator));
      addEditor(new BooleanFieldEditor("UMLPreference.archetypecolor", archetypeColorLabel, navigator));
      addEditor(new BooleanFieldEditor("UMLPreference.fillgradientcolor", secondaryLabel, navigator));
    }
  }

  @Override
  public void init(IWorkbench workbench) {
  }

  @Override
  public void createSecondGroupContents(Composite composite) {
    // The background colour key comes from the second-group hook, kept apart from the per-element
    // colours.
    addEditor(new ColorFieldEditor("color.class.diagram.back", hintLabel, composite));
  }

  @Override
  public void createGroupContents(Composite composite) {
    // Each element kind gets its own colour key, added in the order package, class, interface,
    // enumeration, primitive.
    addEditor(new ColorFieldEditor("class_diagram_package", packageColorLabel, composite));
    addEditor(new ColorFieldEditor("class_diagram_class", classColorLabel, composite));
    addEditor(new ColorFieldEditor("class_diagram_interface", interfaceColorLabel, composite));
    addEditor(new ColorFieldEditor("class_diagram_enumeration", enumerationColorLabel, composite));
    addEditor(new ColorFieldEditor("class_diagram_primitive", primitiveColorLabel, composite));
  }

}
