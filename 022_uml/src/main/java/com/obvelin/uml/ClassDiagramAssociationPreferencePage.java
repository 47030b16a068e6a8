/*
 * Preference page for class-diagram link defaults, plus static readers that turn stored router
 * strings into RouterType values. createContents lays out an info panel and three groups,
 * registers each field editor with addEditor, and only then calls loadEditors and updateValidity.
 * Radio editors use the same string as both label and stored value. The static getters read the
 * plugin preference store directly, so they work without a page instance.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.diagram.InfoPanelBuilder;
import com.obvelin.uml.diagram.PreferenceKeys;
import com.obvelin.uml.diagram.Messages;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;

public class ClassDiagramAssociationPreferencePage extends ObvelinPreferencePage implements PreferenceKeys {

  public ClassDiagramAssociationPreferencePage() {
    super();
    // The page edits the same plugin store that the static getters below read from.
    setPreferenceStore(UMLPlugin.getDefault().getPreferenceStore());
  }

  /**
   * Nothing from the workbench is needed, so init is empty.
   */
  public void init(IWorkbench workbench) {
  }

  public Control createContents(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);
    InfoPanelBuilder.buildInfoPanel(composite);
    createLinkPropertiesGroup(composite);
    createMemberGroup(composite);
    createRouterGroup(composite);
    // loadEditors and updateValidity come after every group is built, so they run once all editors
    // have been added.
    loadEditors();
    updateValidity();
    return composite;
  }

  private void createLinkPropertiesGroup(Composite parent) {
    Group linkger = new Group(parent, SWT.NONE);
    linkger.setText(Messages.getMessage(305));
    GridData gagd = new GridData(GridData.FILL_HORIZONTAL);
    linkger.setLayoutData(gagd);
    GridLayout gld = new GridLayout();
    // Three equal-width columns, one for each radio sub-panel added below.
    gld.numColumns = 3;
    gld.makeColumnsEqualWidth = true;
    linkger.setLayout(gld);
    //Part1:Cardinality
    Composite cardGroup = new Composite(linkger, SWT.NONE);
    // Each sub-panel is aligned to the top and grabs vertical space, so columns of unequal height
    // line up at their top edge.
    cardGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
    String[] cardinalityTokens = Messages.getMessageTokens(306);
    // Each token becomes a label/value pair holding the same text. For example, if message 306
    // splits into three tokens, the editor shows three radio buttons, and each stores its own
    // token. Stored values therefore follow the message text itself.
    String[][] capTokens = new String[cardinalityTokens.length][2];
    for (int i = 0; i < capTokens.length; i++) {
      capTokens[i][0] = cardinalityTokens[i];
      capTokens[i][1] = cardinalityTokens[i];
    }
    // A column count of 1 lays the radio buttons out vertically inside their sub-panel.
    addEditor(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.cardinality",
        Messages.getMessage(307), 1, capTokens, cardGroup));
    //Part2:Directed
    Composite dirGroup = new Composite(linkger, SWT.NONE);
    dirGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
    String[] followTokens = Messages.getMessageTokens(308);
    String[][] flwTokens = new String[followTokens.length][2];
    for (int i = 0; i < flwTokens.length; i++) {
      flwTokens[i][0] = followTokens[i];
      flwTokens[i][1] = followTokens[i];
    }
    addEditor(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.directed",
        Messages.getMessage(309), 1, flwTokens, dirGroup));
    //Part3:Type
    Composite typeGroup = new Composite(linkger, SWT.NONE);
    typeGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
    String[] typeTokens = Messages.getMessageTokens(310);
    String[][] typ = new String[typeTokens.length][2];
    for (int i = 0; i < typ.length; i++) {
      typ[i][0] = typeTokens[i];
      typ[i][1] = typeTokens[i];
    }
    addEditor(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.type",
        Messages.getMessage(311), 1, typ, typeGroup));
  }

  private void createMemberGroup(Composite parent) {
    Group member = new Group(parent, SWT.NONE);
    member.setText(Messages.getMessage(296));
    // The member group repeats the three-column layout: visibility radios, the
    // static/final/transient/volatile checkboxes, and an empty third column.
    GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
    member.setLayoutData(gd2);
    GridLayout gridLayout2 = new GridLayout();
    gridLayout2.numColumns = 3;
    gridLayout2.makeColumnsEqualWidth = true;
    member.setLayout(gridLayout2);
    //Part1:Visibility
    Composite cardGroup = new Composite(member, SWT.NONE);
    cardGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
    String[] visibility = Messages.getMessageTokens(297);
    String[][] capTokens = new String[visibility.length][2];
    for (int i = 0; i < capTokens.length; i++) {
      capTokens[i][0] = visibility[i];
      capTokens[i][1] = visibility[i];
    }
    addEditor(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.member.visibility",
        Messages.getMessage(298), 1, capTokens, cardGroup));
    //Part2:Property
    Composite dirGroup = new Composite(member, SWT.NONE);
    dirGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
    // This plain label is a heading over the checkboxes and is not tied to any preference key.
    new Label(dirGroup, SWT.NONE).setText(Messages.getMessage(284));
    // Each checkbox stores a boolean under its own member key.
    addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.linkProperties.member.static",
        Messages.getMessage(299), dirGroup));
    addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.linkProperties.member.final",
        Messages.getMessage(300), dirGroup));
    addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.linkProperties.member.transient",
        Messages.getMessage(301), dirGroup));
    addEditor(new BooleanFieldEditor("UMLClassDiagramPreference.linkProperties.member.volatile",
        Messages.getMessage(304), dirGroup));
  }

  private void createRouterGroup(Composite parent) {
    Group routerGroup = new Group(parent, SWT.NONE);
    routerGroup.setText(Messages.getMessage(285));
    GridLayout gld = new GridLayout();
    gld.numColumns = 3;
    gld.makeColumnsEqualWidth = true;
    routerGroup.setLayout(gld);
    routerGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    //Associations
    Composite assoPanel = new Composite(routerGroup, SWT.NONE);
    assoPanel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.GRAB_VERTICAL));
    // Only two router choices are offered. Their values are the RouterType literals' toString
    // forms, which parseRouterType later hands to RouterType.get.
    String[] RouterType = { com.obvelin.uml.common.diagrams.RouterType.MANUAL_LITERAL.toString(),
        com.obvelin.uml.common.diagrams.RouterType.MANHATTAN_LITERAL.toString(), };
    String[][] rt = new String[RouterType.length][2];
    for (int i = 0; i < rt.length; i++) {
      rt[i][0] = RouterType[i];
      rt[i][1] = RouterType[i];
    }
    addEditor(new RadioGroupFieldEditor("UMLClassDiagramPreference.linkProperties.router.association",
        Messages.getMessage(286), 1, rt, assoPanel));

  }

  /**
   * The association key is the only router key this page has an editor for.
   */
  public static RouterType getAssociationRouterType() {
    IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
    String type = store.getString("UMLClassDiagramPreference.linkProperties.router.association");
    return parseRouterType(type);
  }

  /**
   * This getter and the next two read router keys that this page has no editor for, and they parse
   * them the same way.
   */
  public static RouterType getProviderRouterType() {
    IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
    String type = store.getString("UMLClassDiagramPreference.linkProperties.router.interface.provider");
    return parseRouterType(type);
  }

  public static RouterType getConnectionRouterType() {
    IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
    String type = store.getString("UMLClassDiagramPreference.linkProperties.router.interface.connection");
    return parseRouterType(type);
  }

  public static RouterType getRequiredRouterType() {
    IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
    String type = store.getString("UMLClassDiagramPreference.linkProperties.router.required.interface");
    return parseRouterType(type);
  }

  // older stores may hold the label text instead of the literal
  private static RouterType parseRouterType(String type) {
    // For example, a stored "Ma&nual" becomes MANUAL_LITERAL.toString() before the lookup. Any
    // other string goes to RouterType.get unchanged.
    if(type.equals("Ma&nual")) {
      type = com.obvelin.uml.common.diagrams.RouterType.MANUAL_LITERAL.toString();
    }
    return RouterType.get(type);
  }

}
