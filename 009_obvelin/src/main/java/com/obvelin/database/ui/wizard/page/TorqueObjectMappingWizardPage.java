/*
 * Builds a JDT new-type wizard page that gathers a schema file path and a set of options (checkbox
 * flags, a base class name, a bean suffix, subpackage names, intake and save settings) and exposes
 * them through getters. The schema path comes either from the workbench selection in
 * initFromSelection or from a dialog that searches the project for schema files. Choosing a schema
 * also points the inherited package field at the schema's package. Widgets exist only after
 * createControl, so the getters report real values only after it has run. Validation results are
 * kept in status fields that updateWizardStatus merges into the page message, and createType
 * creates the chosen package and keeps it for getCreatedPackage.
 */
package com.obvelin.database.ui.wizard.page;

import com.obvelin.database.DatabasePlugin;
import com.obvelin.database.external.model.Database;
import com.obvelin.database.external.model.DatabaseConnection;
import com.obvelin.database.external.model.DatabaseSchema;
import com.obvelin.database.torque.EclipseDatabaseTorqueMessages;
import com.obvelin.database.ui.DatabaseUIUtil;
import com.obvelin.uml.database.DataRow;
import com.obvelin.uml.database.FieldStatusUtil;
import com.obvelin.uml.database.LabeledField;
import com.obvelin.uml.database.Messages4;
import com.obvelin.uml.database.PageButtonSelectionListener;
import com.obvelin.uml.database.PageSelectionListener;
import com.obvelin.uml.database.PageTextModifyListener;
import com.obvelin.uml.database.SchemaFiles;
import com.obvelin.uml.database.TorqueMappingPageHandler;
import com.obvelin.uml.database.TorqueObjectClassTextListener;
import com.obvelin.uml.database.TorqueObjectColumnTextListener;
import com.obvelin.uml.database.TorqueObjectDefaultSelectionListener;
import com.obvelin.uml.database.TorqueObjectNameModifyListener;
import com.obvelin.uml.database.TorqueObjectOptionTextListener;
import com.obvelin.uml.database.TorqueObjectPackageTextListener;
import com.obvelin.uml.database.TorqueObjectSelectionRefreshListener;
import com.obvelin.uml.database.TorqueObjectSelectionUpdateListener;
import com.obvelin.uml.database.TorqueObjectTableTextListener;
import com.obvelin.uml.database.TorqueObjectTextChangeListener;
import com.obvelin.uml.database.TorqueObjectTextRefreshListener;
import com.obvelin.uml.database.TorqueObjectTypeTextListener;
import com.obvelin.uml.database.ResourceLocator;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.dialogs.StatusInfo;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * <p>配置信息页</p>
 *
 */
public class TorqueObjectMappingWizardPage extends NewTypeWizardPage
{

  /**
   * Static, so the page name is looked up once when the class loads and shared by every instance.
   */
  private static final String pageName = Messages4.getString(719); //$NON-NLS-1$

  private Text baseClassText;
  private Button getByNameButton;
  private Button intakeRetrievableButton;
  private Combo intakeOptionCombo;
  private Button saveMethodButton;
  private Text saveNameText;
  private Button timeStampButton;
  private Button complexModelButton;
  private Button useManagersButton;
  private Button cachingButton;
  private Button correctGettersButton;
  private Button silentFetchButton;
  private Button generateBeansButton;
  private Text beanSuffixText;

  private Text peerPackageText;
  private Text objectPackageText;
  private Text mapPackageText;
  private Text managerPackageText;
  private Text beanPackageText;
  private Text basePackageText;
  private Text baseBeanPackageText;

  /**
   * Read-only text with a browse button that holds the schema path; handleModelChange and
   * initFromSelection are the only places in this class that set its text.
   */
  private LabeledField mappingModel;
  /**
   * Stays null until createType succeeds.
   */
  private IPackageFragment createdPackage;

  /**
   * Set by validateMappingName; starts as an OK status so a fresh page shows no error before the
   * first validation.
   */
  protected IStatus mappingStatus;
  /**
   * Set by validateBaseClass; like mappingStatus it begins as an OK status.
   */
  public IStatus baseClassStatus;

  public TorqueObjectMappingWizardPage()
  {
    // The true flag tells NewTypeWizardPage that the type being created is a class.
    super(true, pageName);
    setTitle(Messages4.getString(699)); //$NON-NLS-1$
    setDescription(Messages4.getString(700)); //$NON-NLS-1$

    // The handler is given this page before it is wrapped by the field and then registered as the
    // field's listener, so one object receives the field's button and change events.
    TorqueMappingPageHandler handler = new TorqueMappingPageHandler(this, null);
    mappingModel = new LabeledField(handler);
    mappingModel.setFieldListener(handler);
    mappingModel.setLabelText(Messages4.getString(701)); //$NON-NLS-1$
    mappingModel.setButtonLabel(Messages4.getString(702)); //$NON-NLS-1$
    // Users cannot type a path; it can only be filled through the browse button or from the
    // selection.
    mappingModel.setTextEditable(false);
    mappingModel.setButtonEnabled(true);

    // Empty StatusInfo objects carry OK severity, which updateWizardStatus treats as no problem.
    mappingStatus = new StatusInfo();
    baseClassStatus = new StatusInfo();
  }

  protected Composite createComposite(final Composite parent)
  {
    // Thin one-pixel margins; the outer composite fills the width and hosts both the top grid and
    // the option groups.
    Composite topLevel = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 1;
    layout.marginHeight = 1;
    topLevel.setLayout(layout);
    topLevel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    return topLevel;

  }

  /** Initialize the fields in the wizard from the initial selection. */
  public void initFromSelection(IStructuredSelection currentSelection)
  {
    // The inherited helpers fill the source folder and type fields first, so
    // getPackageFragmentRoot is set before the schema lookup below uses it.
    IJavaElement jelem = getInitialJavaElement(currentSelection);

    initContainerPage(jelem);
    initTypePage(jelem);
    // A null or empty selection skips the schema lookup and leaves the path field empty.
    if (currentSelection != null && !currentSelection.isEmpty())
    {
      DatabaseConnection connection = ResourceLocator.getConnectionFromSelection(currentSelection);
      if (connection != null)
      {
        DatabaseSchema schema = connection.getSchema();
        if (schema != null)
        {
          // If no schema file is already attached, locateSchemaFile gets a chance to find one;
          // only when either succeeds is the path copied into the field.
          boolean isSchemaXMLExists = schema.hasSchemaFile();

          if (!isSchemaXMLExists)
          {
            isSchemaXMLExists = schema.locateSchemaFile();
          }

          if (isSchemaXMLExists)
          {
            mappingModel.setText(schema.getSchemaPath().toString());

            // A schema with a non-empty package name selects that package under the current root;
            // a null or empty name selects the default package, the fragment named "".
            if (schema.getPackageName() != null && schema.getPackageName().length() > 0)
            {
              // Without a source folder there is no root to resolve the package against, so the
              // package field is left untouched.
              if (getPackageFragmentRoot() != null)
              {
                setPackageFragment(getPackageFragmentRoot().getPackageFragment(schema.getPackageName()), true);
              }
            }
            else
            {
              if (getPackageFragmentRoot() != null)
              {
                setPackageFragment(getPackageFragmentRoot().getPackageFragment(""), true);
              }
            }
          }
        }
      }
    }
    // Refreshes the page message from the current status fields, even when no schema was found.
    updateWizardStatus();
  }

  /**
   * Called by NewTypeWizardPage when one of its own fields changes; the field name is ignored and
   * both page-level checks are redone every time.
   */
  protected void handleFieldChanged(String fieldName) {
	  mappingStatus = validateMappingName();
	  baseClassStatus = validateBaseClass();

	  updateWizardStatus();
  }

  private void updateWizardStatus()
  {
    // updateStatus picks the most severe status; when several are errors, the earliest in this
    // array is the one shown, so container problems win over mapping or base class ones.
    IStatus[] status = new IStatus[] { fContainerStatus, fTypeNameStatus, mappingStatus, baseClassStatus };
    updateStatus(status);
  }

  /**
   * Returns null until createType has run successfully.
   */
  public IPackageFragment getCreatedPackage()
  {
    return createdPackage;
  }

  /**
   * This override and the five below always return an OK status, so package, enclosing type, type
   * name, superclass, interfaces and modifiers never block the page.
   */
  protected IStatus packageChanged()
  {
    return new StatusInfo();
  }

  protected IStatus enclosingTypeChanged()
  {
    return new StatusInfo();
  }

  /**
   * As a result fTypeNameStatus, which updateWizardStatus includes, is always OK.
   */
  protected IStatus typeNameChanged()
  {
    return new StatusInfo();
  }

  protected IStatus superClassChanged()
  {
    return new StatusInfo();
  }

  protected IStatus superInterfacesChanged()
  {
    return new StatusInfo();
  }

  protected IStatus modifiersChanged()
  {
    return new StatusInfo();
  }

  /** Create UI for class info pane. */
  public void createControl(Composite parent)
  {
    // The inherited container and package rows are laid out for this column count, and
    // configureModelControls uses the same value so the schema row lines up with them.
    int nColumns = 4;
    initializeDialogUnits(parent);

    Composite composite = createComposite(parent);

    Composite topComposite = new Composite(composite, SWT.NONE);
    GridLayout tlayout = new GridLayout();
    tlayout.numColumns = nColumns;

    topComposite.setLayout(tlayout);
    topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    createContainerControls(topComposite, nColumns);
    createPackageControls(topComposite, nColumns);
    // Order matters: the container and package rows come first, and the schema path row is added
    // below them in the same four-column grid.
    configureModelControls(topComposite, nColumns);

    DatabaseUIUtil.createSeparator(composite);

    Group optionGroup = new Group(composite, SWT.LEFT);
    GridLayout glayout = new GridLayout();
    glayout.marginWidth = 2;
    glayout.marginHeight = 2;

    optionGroup.setLayout(glayout);
    optionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    optionGroup.setText(Messages4.getString(1288)); //$NON-NLS-1$
    optionGroup.setFont(parent.getFont());

    Group globalGroup = new Group(optionGroup, SWT.LEFT);
    // Three equal-width columns; the seven checkboxes below fill two full rows and one box on a
    // third.
    GridLayout glayout21 = new GridLayout(3, true);
    glayout21.marginWidth = 2;
    glayout21.marginHeight = 2;

    globalGroup.setLayout(glayout21);
    globalGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    globalGroup.setFont(parent.getFont());

    getByNameButton = new Button(globalGroup, SWT.CHECK | SWT.LEFT);
    getByNameButton.setText(Messages4.getString(709)); //$NON-NLS-1$
    getByNameButton.setFont(parent.getFont());
    // Boolean.valueOf yields true only for the text "true" in any case, so "TRUE" checks the box
    // while "yes", an empty string or null leave it unchecked.
    getByNameButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_addGetByNameMethod).booleanValue());
    // Each checkbox gets its own listener instance, and several different listener classes are
    // used, so a click may trigger different page updates depending on the box.
    getByNameButton.addSelectionListener(new TorqueObjectDefaultSelectionListener(this));

    timeStampButton = new Button(globalGroup, SWT.CHECK | SWT.LEFT);
    timeStampButton.setText(Messages4.getString(712)); //$NON-NLS-1$
    timeStampButton.setFont(parent.getFont());
    timeStampButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_addTimeStamp).booleanValue());
    timeStampButton.addSelectionListener(new TorqueObjectSelectionRefreshListener(this));

    complexModelButton = new Button(globalGroup, SWT.CHECK | SWT.LEFT);
    complexModelButton.setText(Messages4.getString(713)); //$NON-NLS-1$
    complexModelButton.setFont(parent.getFont());
    complexModelButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_complexObjectModel).booleanValue());
    complexModelButton.addSelectionListener(new PageButtonSelectionListener(this));

    useManagersButton = new Button(globalGroup, SWT.CHECK | SWT.LEFT);
    useManagersButton.setText(Messages4.getString(714)); //$NON-NLS-1$
    useManagersButton.setFont(parent.getFont());
    useManagersButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_useManagers).booleanValue());
    useManagersButton.addSelectionListener(new PageButtonSelectionListener(this));

    cachingButton = new Button(globalGroup, SWT.CHECK | SWT.LEFT);
    cachingButton.setText(Messages4.getString(1523)); //$NON-NLS-1$
    cachingButton.setFont(parent.getFont());
    cachingButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_objectIsCaching).booleanValue());
    cachingButton.addSelectionListener(new PageButtonSelectionListener(this));

    correctGettersButton = new Button(globalGroup, SWT.CHECK | SWT.LEFT);
    correctGettersButton.setText(Messages4.getString(2044)); //$NON-NLS-1$
    correctGettersButton.setFont(parent.getFont());
    correctGettersButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_correctGetters).booleanValue());
    correctGettersButton.addSelectionListener(new PageButtonSelectionListener(this));

    silentFetchButton = new Button(globalGroup, SWT.CHECK | SWT.LEFT);
    silentFetchButton.setText(EclipseDatabaseTorqueMessages.torque_silentDbFetch);
    silentFetchButton.setFont(parent.getFont());
    silentFetchButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_silentDbFetch).booleanValue());
    silentFetchButton.addSelectionListener(new PageButtonSelectionListener(this));

    Composite nameComposite = new Composite(optionGroup, SWT.NONE);
    // Two equal columns: the base class group sits left and the bean group right.
    GridLayout grid2 = new GridLayout(2, true);
    nameComposite.setLayout(grid2);
    nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Group superGroup = new Group(nameComposite, SWT.LEFT);
    GridLayout glayout2 = new GridLayout();
    glayout2.marginWidth = 2;
    glayout2.marginHeight = 2;

    superGroup.setLayout(glayout2);
    superGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    superGroup.setText(Messages4.getString(708)); //$NON-NLS-1$
    superGroup.setFont(parent.getFont());

    baseClassText = new Text(superGroup, SWT.SINGLE | SWT.BORDER);
    baseClassText.setFont(parent.getFont());
    baseClassText.setEditable(true);
    baseClassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // The base class field starts as "Base", so validateBaseClass passes until the user clears it.
    baseClassText.setText("Base");
    // This is the first of two modify listeners on the base class field; the second is added
    // further down, and both run on every edit in the order added.
    baseClassText.addModifyListener(new PageTextModifyListener(this));

    Group beanGroup = new Group(nameComposite, SWT.LEFT);
    GridLayout gl5 = new GridLayout();
    gl5.marginWidth = 2;
    gl5.marginHeight = 2;

    beanGroup.setLayout(gl5);
    beanGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    beanGroup.setText(Messages4.getString(2045)); //$NON-NLS-1$
    beanGroup.setFont(parent.getFont());

    generateBeansButton = new Button(beanGroup, SWT.CHECK | SWT.LEFT);
    generateBeansButton.setText(Messages4.getString(2046)); //$NON-NLS-1$
    generateBeansButton.setFont(parent.getFont());
    generateBeansButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_generateBeans).booleanValue());
    generateBeansButton.addSelectionListener(new PageButtonSelectionListener(this));

    Group beanSuffixGroup = new Group(beanGroup, SWT.LEFT);
    GridLayout gl6 = new GridLayout();
    gl6.marginWidth = 2;
    gl6.marginHeight = 2;

    beanSuffixGroup.setLayout(gl6);
    beanSuffixGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    beanSuffixGroup.setText(Messages4.getString(2047)); //$NON-NLS-1$
    beanSuffixGroup.setFont(parent.getFont());

    beanSuffixText = new Text(beanSuffixGroup, SWT.SINGLE | SWT.BORDER);
    beanSuffixText.setFont(parent.getFont());
    beanSuffixText.setEditable(true);
    beanSuffixText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // The bean suffix field gets no modify listener, so editing it triggers no revalidation; its
    // value is read only through getBeanSuffix.
    beanSuffixText.setText(EclipseDatabaseTorqueMessages.torque_default_beanSuffix);

    // Second modify listener on the base class field, added after the bean controls exist.
    baseClassText.addModifyListener(new TorqueObjectNameModifyListener(this));

    Group packageGroup = new Group(optionGroup, SWT.LEFT);
    // Two equal columns holding seven subpackage groups, so the last one, the base bean package,
    // sits alone on the fourth row.
    GridLayout gl7 = new GridLayout(2, true);
    gl7.marginWidth = 2;
    gl7.marginHeight = 2;

    packageGroup.setLayout(gl7);
    packageGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    packageGroup.setText(EclipseDatabaseTorqueMessages.torque_targetClassesDetails); //$NON-NLS-1$
    packageGroup.setFont(parent.getFont());

    Group peerGroup = new Group(packageGroup, SWT.LEFT);
    GridLayout gl18 = new GridLayout();
    gl18.marginWidth = 2;
    gl18.marginHeight = 2;

    peerGroup.setLayout(gl18);
    peerGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    peerGroup.setText(EclipseDatabaseTorqueMessages.torque_subpackage_peer); //$NON-NLS-1$
    peerGroup.setFont(parent.getFont());

    peerPackageText = new Text(peerGroup, SWT.SINGLE | SWT.BORDER);
    peerPackageText.setFont(parent.getFont());
    peerPackageText.setEditable(true);
    peerPackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    peerPackageText.setText(EclipseDatabaseTorqueMessages.torque_default_subpackage_peer);
    // Each subpackage field is seeded from a default string and wired to a different listener
    // class.
    peerPackageText.addModifyListener(new TorqueObjectTextChangeListener(this));

    Group objectGroup = new Group(packageGroup, SWT.LEFT);
    GridLayout gl2 = new GridLayout();
    gl2.marginWidth = 2;
    gl2.marginHeight = 2;

    objectGroup.setLayout(gl2);
    objectGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    objectGroup.setText(EclipseDatabaseTorqueMessages.torque_subpackage_object); //$NON-NLS-1$
    objectGroup.setFont(parent.getFont());

    objectPackageText = new Text(objectGroup, SWT.SINGLE | SWT.BORDER);
    objectPackageText.setFont(parent.getFont());
    objectPackageText.setEditable(true);
    objectPackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    objectPackageText.setText(EclipseDatabaseTorqueMessages.torque_default_subpackage_object);
    objectPackageText.addModifyListener(new TorqueObjectTextRefreshListener(this));

    Group mapGroup = new Group(packageGroup, SWT.LEFT);
    GridLayout gl3 = new GridLayout();
    gl3.marginWidth = 2;
    gl3.marginHeight = 2;

    mapGroup.setLayout(gl3);
    mapGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    mapGroup.setText(EclipseDatabaseTorqueMessages.torque_subpackage_map); //$NON-NLS-1$
    mapGroup.setFont(parent.getFont());

    mapPackageText = new Text(mapGroup, SWT.SINGLE | SWT.BORDER);
    mapPackageText.setFont(parent.getFont());
    mapPackageText.setEditable(true);
    mapPackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    mapPackageText.setText(EclipseDatabaseTorqueMessages.torque_default_subpackage_map);
    mapPackageText.addModifyListener(new TorqueObjectPackageTextListener(this));

    Group managerGroup = new Group(packageGroup, SWT.LEFT);
    GridLayout gl4 = new GridLayout();
    gl4.marginWidth = 2;
    gl4.marginHeight = 2;

    managerGroup.setLayout(gl4);
    managerGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    managerGroup.setText(EclipseDatabaseTorqueMessages.torque_subpackage_manager); //$NON-NLS-1$
    managerGroup.setFont(parent.getFont());

    managerPackageText = new Text(managerGroup, SWT.SINGLE | SWT.BORDER);
    managerPackageText.setFont(parent.getFont());
    managerPackageText.setEditable(true);
    managerPackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    managerPackageText.setText(EclipseDatabaseTorqueMessages.torque_default_subpackage_manager);
    managerPackageText.addModifyListener(new TorqueObjectClassTextListener(this));

    Group beanPackageGroup = new Group(packageGroup, SWT.LEFT);
    GridLayout gl8 = new GridLayout();
    gl8.marginWidth = 2;
    gl8.marginHeight = 2;

    beanPackageGroup.setLayout(gl8);
    beanPackageGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    beanPackageGroup.setText(EclipseDatabaseTorqueMessages.torque_subpackage_bean); //$NON-NLS-1$
    beanPackageGroup.setFont(parent.getFont());

    beanPackageText = new Text(beanPackageGroup, SWT.SINGLE | SWT.BORDER);
    beanPackageText.setFont(parent.getFont());
    beanPackageText.setEditable(true);
    beanPackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    beanPackageText.setText(EclipseDatabaseTorqueMessages.torque_default_subpackage_bean);
    beanPackageText.addModifyListener(new TorqueObjectTableTextListener(this));

    Group basePackageGroup = new Group(packageGroup, SWT.LEFT);
    GridLayout gl9 = new GridLayout();
    gl9.marginWidth = 2;
    gl9.marginHeight = 2;

    basePackageGroup.setLayout(gl9);
    basePackageGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    basePackageGroup.setText(EclipseDatabaseTorqueMessages.torque_subpackage_base); //$NON-NLS-1$
    basePackageGroup.setFont(parent.getFont());

    basePackageText = new Text(basePackageGroup, SWT.SINGLE | SWT.BORDER);
    basePackageText.setFont(parent.getFont());
    basePackageText.setEditable(true);
    basePackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    basePackageText.setText(EclipseDatabaseTorqueMessages.torque_default_subpackage_base);
    basePackageText.addModifyListener(new TorqueObjectColumnTextListener(this));

    Group baseBeanPackageGroup = new Group(packageGroup, SWT.LEFT);
    GridLayout gl10 = new GridLayout();
    gl10.marginWidth = 2;
    gl10.marginHeight = 2;

    baseBeanPackageGroup.setLayout(gl10);
    baseBeanPackageGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    baseBeanPackageGroup.setText(EclipseDatabaseTorqueMessages.torque_subpackage_base_bean); //$NON-NLS-1$
    baseBeanPackageGroup.setFont(parent.getFont());

    baseBeanPackageText = new Text(baseBeanPackageGroup, SWT.SINGLE | SWT.BORDER);
    baseBeanPackageText.setFont(parent.getFont());
    baseBeanPackageText.setEditable(true);
    baseBeanPackageText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    baseBeanPackageText.setText(EclipseDatabaseTorqueMessages.torque_default_subpackage_base_bean);
    baseBeanPackageText.addModifyListener(new TorqueObjectTypeTextListener(this));

    Composite operationComposite = new Composite(optionGroup, SWT.NONE);
    // Two equal columns: retrieval options on the left, save options on the right.
    GridLayout grid3 = new GridLayout(2, true);
    operationComposite.setLayout(grid3);
    operationComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Group retriveGroup = new Group(operationComposite, SWT.LEFT);
    GridLayout gl3r = new GridLayout();
    gl3r.marginWidth = 2;
    gl3r.marginHeight = 2;

    retriveGroup.setLayout(gl3r);
    retriveGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    retriveGroup.setText(Messages4.getString(2041)); //$NON-NLS-1$
    retriveGroup.setFont(parent.getFont());

    intakeRetrievableButton = new Button(retriveGroup, SWT.CHECK | SWT.LEFT);
    intakeRetrievableButton.setText(Messages4.getString(710)); //$NON-NLS-1$
    intakeRetrievableButton.setFont(parent.getFont());
    intakeRetrievableButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_addIntakeRetrievable).booleanValue());
    intakeRetrievableButton.addSelectionListener(new TorqueObjectSelectionUpdateListener(this));

    Group intakeOptionGroup = new Group(retriveGroup, SWT.LEFT);
    GridLayout gl4r = new GridLayout();
    gl4r.marginWidth = 2;
    gl4r.marginHeight = 2;

    intakeOptionGroup.setLayout(gl4r);
    intakeOptionGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    intakeOptionGroup.setText(Messages4.getString(2040)); //$NON-NLS-1$
    intakeOptionGroup.setFont(parent.getFont());

    // READ_ONLY means the user can only pick one of the two added items; setText then selects the
    // first item as the starting choice.
    intakeOptionCombo = new Combo(intakeOptionGroup, SWT.READ_ONLY);
    intakeOptionCombo.setFont(parent.getFont());
    intakeOptionCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    intakeOptionCombo.add(Messages4.getString(845));
    intakeOptionCombo.add(Messages4.getString(2039));
    intakeOptionCombo.setText(Messages4.getString(845));
    intakeOptionCombo.addModifyListener(new TorqueObjectOptionTextListener(this));

    Group modifyGroup = new Group(operationComposite, SWT.LEFT);
    GridLayout gl5r = new GridLayout();
    gl5r.marginWidth = 2;
    gl5r.marginHeight = 2;

    modifyGroup.setLayout(gl5r);
    modifyGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    modifyGroup.setText(Messages4.getString(2042)); //$NON-NLS-1$
    modifyGroup.setFont(parent.getFont());

    saveMethodButton = new Button(modifyGroup, SWT.CHECK | SWT.LEFT);
    saveMethodButton.setText(Messages4.getString(711)); //$NON-NLS-1$
    saveMethodButton.setFont(parent.getFont());
    saveMethodButton.setSelection(Boolean.valueOf(EclipseDatabaseTorqueMessages.torque_default_addSaveMethod).booleanValue());
    saveMethodButton.addSelectionListener(new PageSelectionListener(this));

    Group saveNameGroup = new Group(modifyGroup, SWT.LEFT);
    GridLayout gl6r = new GridLayout();
    gl6r.marginWidth = 2;
    gl6r.marginHeight = 2;

    saveNameGroup.setLayout(gl6r);
    saveNameGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    saveNameGroup.setText(Messages4.getString(2043)); //$NON-NLS-1$
    saveNameGroup.setFont(parent.getFont());

    saveNameText = new Text(saveNameGroup, SWT.SINGLE | SWT.BORDER);
    saveNameText.setFont(parent.getFont());
    saveNameText.setEditable(true);
    saveNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    saveNameText.setText(Messages4.getString(847));
    // Save name edits share the listener type used for the base class field.
    saveNameText.addModifyListener(new PageTextModifyListener(this));

    // Shows the initial status before the control is handed to the wizard.
    updateWizardStatus();

    setControl(composite);

    // Applied last so the dialog font reaches every widget created above.
    Dialog.applyDialogFont(composite);
  }

  /**
   * Sets the focus on the type name input field.
   * 
   */
  public void setVisible(boolean visible)
  {
    // The parent call must run first so the page is shown before focus is moved into it.
    super.setVisible(visible);
    if (visible)
    {
      setFocus();
    }
  }

  /**
   * Runs for each change on a field; only the schema path field is acted on, and other fields are
   * ignored.
   */
  private void handleModelChange(DataRow data)
  {
    if (data == mappingModel)
    {

      // A cancelled dialog returns null, which skips straight to revalidation so the status still
      // reflects the current path.
      IFile schemaFile = chooseSchemaFile();
      if (schemaFile != null)
      {
        // Resolves the chosen file to a schema object; a null result leaves the path and package
        // unchanged.
        DatabaseSchema schema = SchemaFiles.findSchema(schemaFile);
        if (schema != null)
        {
          boolean isSchemaXMLExists = schema.hasSchemaFile();

          if (!isSchemaXMLExists)
          {
            isSchemaXMLExists = schema.locateSchemaFile();
          }

          if (isSchemaXMLExists)
          {
            mappingModel.setText(schema.getSchemaPath().toString());

            // Same package rule as initFromSelection: a named package is selected under the
            // current root, an empty or null name selects the default package.
            if (schema.getPackageName() != null && schema.getPackageName().length() > 0)
            {
              if (getPackageFragmentRoot() != null)
              {
                setPackageFragment(getPackageFragmentRoot().getPackageFragment(schema.getPackageName()), true);
              }
            }
            else
            {
              if (getPackageFragmentRoot() != null)
              {
                setPackageFragment(getPackageFragmentRoot().getPackageFragment(""), true);
              }
            }
          }
        }
      }
      // Revalidated whether or not a new file was chosen, so an empty path stays flagged as an
      // error.
      mappingStatus = validateMappingName();
      updateWizardStatus();
    }
  }

  /**
   * Progress notifications leave the page state unchanged.
   */
  private void handleModelProgress(DataRow data, int current)
  {
  }

  private void handleModelValidation(DataRow data)
  {
    if (data == mappingModel)
    {
      // Resets the inherited package status to OK before the mapping path is rechecked.
      fPackageStatus = packageChanged();
      mappingStatus = validateMappingName();
      updateWizardStatus();
    }
  }

  private IFile chooseSchemaFile()
  {
    // Stays null when no source folder or Java project is known, in which case findSchemaFiles
    // returns an empty list and the dialog shows its empty-list message.
    IProject project = null;

    IPackageFragmentRoot root = getPackageFragmentRoot();
    IPath outputPath = null;
    if (root != null)
    {
      IJavaProject jproject = root.getJavaProject();
      if (jproject != null)
      {
        project = jproject.getProject();
        try
        {
          // The output folder path is workspace-relative, such as /proj/bin, the same form as
          // IResource.getFullPath, which is what lets findSchemaFiles compare the two as strings.
          outputPath = jproject.getOutputLocation();
        }
        catch (JavaModelException e)
        {
          // On failure the error is logged and outputPath stays null, so the output folder is
          // searched like any other folder.
          DatabasePlugin.log(e);
        }
      }
    }

    ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
    // Filtering in the dialog is case-sensitive.
    dialog.setIgnoreCase(false);
    dialog.setTitle(Messages4.getString(703)); //$NON-NLS-1$
    dialog.setMessage(Messages4.getString(704)); //$NON-NLS-1$
    dialog.setEmptyListMessage(Messages4.getString(705)); //$NON-NLS-1$

    // schema files below the project, skipping the Java output folder
    ArrayList schemaFiles = findSchemaFiles(project, outputPath);

    // Every element is an IFile, which is why the cast of the first result below holds.
    dialog.setElements(schemaFiles.toArray());
    if (dialog.open() == Window.OK)
    {
      // Only the first result is used, even if the dialog allows more than one to be selected.
      IFile selected = (IFile) dialog.getFirstResult();
      return selected;
    }
    return null;
  }

  /**
   * Walks the container tree depth-first in the order members() returns, collecting matching files
   * from this level and every subfolder into one new list.
   */
  public ArrayList findSchemaFiles(IContainer parent, IPath outputPath)
  {
    ArrayList returnList = new ArrayList();
    // A null container, as when chooseSchemaFile found no project, yields an empty list rather
    // than an exception.
    if (parent == null)
    {
      return returnList;
    }
    try
    {
      IResource[] children = parent.members();
      if (children == null)
      {
        return returnList;
      }

      for (int i = 0; i < children.length; i++)
      {
        if (children[i] instanceof IFile)
        {
          IFile file = (IFile) children[i];
          // Matches on the end of the file name, case-sensitively, with either the
          // double extension "." + SCHEMA_EXTENSION + "." + FILE_EXTENSION or the single "." +
          // SCHEMA_EXTENSION. Only files are tested; folders are searched below.
          if (file.getName().endsWith("." + DatabaseSchema.FILE_EXTENSION + "." + Database.SECONDARY_EXTENSION) || file.getName().endsWith("." + DatabaseSchema.FILE_EXTENSION))
          {
            returnList.add(file);
          }
        }
        else if (children[i] instanceof IFolder)
        {
          // Only the folder whose full path text exactly equals the output path is skipped, along
          // with everything below it; for outputPath /proj/bin, /proj/bin is skipped but
          // /proj/src/bin is still searched.
          if (outputPath == null || !children[i].getFullPath().toString().equals(outputPath.toString()))
          {
            // Each subfolder gets its own list from the recursive call, which is appended to this
            // level's list.
            returnList.addAll(findSchemaFiles((IFolder) children[i], outputPath));
          }
        }
      }
    }
    catch (CoreException e)
    {
      // A failure while listing members is logged, and the files gathered so far at this level are
      // returned; the caller's loop continues with its remaining siblings.
      DatabasePlugin.log(e);
      return returnList;
    }
    catch (Throwable e)
    {
      // Any other error is dropped without logging, again returning what was gathered at this
      // level.
      return returnList;
    }
    return returnList;
  }

  /**
   * Returns the map name.
   * 
   * @return String
   */
  public String getModelName()
  {
    // Not trimmed, unlike the other text getters, so validateMappingName sees the path exactly as
    // stored.
    return mappingModel.getText();
  }

  /**
   * Returns the base class name.
   * 
   * @return String
   */
  public String getBaseClassName()
  {
    // Returns null before createControl has built the field; otherwise it returns the text with
    // surrounding whitespace removed, so "  " becomes "".
    return baseClassText != null ? baseClassText.getText().trim() : null;
  }

  /**
   * Returns the intake option.
   * 
   * @return String
   */
  public String getIntakeOption()
  {
    // Returns the label of the selected combo item, or null before the combo exists.
    return intakeOptionCombo != null ? intakeOptionCombo.getText().trim() : null;
  }

  /**
   * Returns the save name.
   * 
   * @return String
   */
  public String getSaveName()
  {
    return saveNameText != null ? saveNameText.getText().trim() : null;
  }

  /**
   * Returns the bean suffix.
   * 
   * @return String
   */
  public String getBeanSuffix()
  {
    return beanSuffixText != null ? beanSuffixText.getText().trim() : null;
  }

  /**
   * Returns the peer package.
   * 
   * @return String
   */
  public String getPeerPackage()
  {
    return peerPackageText != null ? peerPackageText.getText().trim() : null;
  }

  /**
   * Returns the object package.
   * 
   * @return String
   */
  public String getObjectPackage()
  {
    return objectPackageText != null ? objectPackageText.getText().trim() : null;
  }

  /**
   * Returns the map package.
   * 
   * @return String
   */
  public String getMapPackage()
  {
    return mapPackageText != null ? mapPackageText.getText().trim() : null;
  }

  /**
   * Returns the manager package.
   * 
   * @return String
   */
  public String getManagerPackage()
  {
    return managerPackageText != null ? managerPackageText.getText().trim() : null;
  }

  /**
   * Returns the bean package.
   * 
   * @return String
   */
  public String getBeanPackage()
  {
    return beanPackageText != null ? beanPackageText.getText().trim() : null;
  }

  /**
   * Returns the base package.
   * 
   * @return String
   */
  public String getBasePackage()
  {
    return basePackageText != null ? basePackageText.getText().trim() : null;
  }

  /**
   * Returns the base bean package.
   * 
   * @return String
   */
  public String getBaseBeanPackage()
  {
    return baseBeanPackageText != null ? baseBeanPackageText.getText().trim() : null;
  }

  /**
   * Returns the get by name flag.
   * 
   * @return boolean
   */
  public boolean isGetByNameEnabled()
  {
    // Unlike the text getters this does no null check, so this flag getter and the nine below must
    // only be called after createControl has created the buttons.
    return getByNameButton.getSelection();
  }

  /**
   * Returns the intake retrievable flag.
   * 
   * @return boolean
   */
  public boolean isIntakeRetrievable()
  {
    return intakeRetrievableButton.getSelection();
  }

  /**
   * Returns the save flag.
   * 
   * @return boolean
   */
  public boolean isSaveMethodEnabled()
  {
    return saveMethodButton.getSelection();
  }

  /**
   * Returns the time stamp flag.
   * 
   * @return boolean
   */
  public boolean isTimeStampEnabled()
  {
    return timeStampButton.getSelection();
  }

  /**
   * Returns the complex model flag.
   * 
   * @return boolean
   */
  public boolean isComplexModel()
  {
    return complexModelButton.getSelection();
  }

  /**
   * Returns the use managers flag.
   * 
   * @return boolean
   */
  public boolean isUseManagers()
  {
    return useManagersButton.getSelection();
  }

  /**
   * Returns the object caching flag.
   * 
   * @return boolean
   */
  public boolean isObjectCaching()
  {
    return cachingButton.getSelection();
  }

  /**
   * Returns the correct getters flag.
   * 
   * @return boolean
   */
  public boolean isCorrectGetters()
  {
    return correctGettersButton.getSelection();
  }

  /**
   * Returns the generate beans flag.
   * 
   * @return boolean
   */
  public boolean isGenerateBeans()
  {
    return generateBeansButton.getSelection();
  }

  /**
   * Returns the silent db fetch flag.
   * 
   * @return boolean
   */
  public boolean isSilentDbFetch()
  {
    return silentFetchButton.getSelection();
  }

  /**
   * Creates the controls for all the model fields.
   * 
   * @param composite the parent composite
   * @param columns number of columns
   */
  protected void configureModelControls(Composite composite, int columns)
  {

    // The field lays out its label, text and button across the given columns of the top grid.
    mappingModel.createControls(composite, columns);
    // The text control is given the same maximum width hint as the inherited fields and then set
    // to grab extra horizontal space.
    FieldStatusUtil.setWidthHint(mappingModel.createTextControl((Composite) null), getMaxFieldWidth());
    FieldStatusUtil.setHorizontalGrabbing(mappingModel.createTextControl((Composite) null));

  }

  /**
   * Creates the type using the current field values.
   * 
   * @param monitor a progress monitor
   * @throws CoreException Thrown when the creation fails.
   * @throws InterruptedException Thrown when the operation was canceled.
   */
  public void createType(IProgressMonitor monitor) throws CoreException, InterruptedException
  {
    // A null monitor is replaced so the calls below can report progress without null checks.
    if (monitor == null)
    {
      monitor = new NullProgressMonitor();
    }

    // Declares 10 units of work, though the only call below reports through the monitor passed to
    // it.
    monitor.beginTask(Messages4.getString(706), 10); //$NON-NLS-1$
    try
    {
      // Needs a source folder to be set, since getPackageFragmentRoot is used without a null
      // check; the true flag forces creation, and the result is kept for getCreatedPackage.
      createdPackage = getPackageFragmentRoot().createPackageFragment(getPackageText(), true, monitor);

    }
    finally
    {
      // Runs even when package creation throws, so the task is always closed.
      monitor.done();
    }
  }

  /**
   * Fails only on an empty path; any non-empty text passes, with no check that the file exists.
   */
  protected IStatus validateMappingName()
  {
    StatusInfo status = new StatusInfo();
    String name = getModelName();
    // For example, a page where no schema was ever chosen has an empty path, so this reports the
    // error message.
    if (name.length() == 0)
    {
      status.setError(Messages4.getString(707)); //$NON-NLS-1$
      return status;
    }
    return status;
  }

  public IStatus validateBaseClass()
  {
    StatusInfo status = new StatusInfo();
    String name = getBaseClassName();
    // A null name means the field has not been created yet, which counts as valid so early
    // validation does not flag it.
    if (name == null)
    {
      return status;
    }
    else if (name.length() == 0)
    {
      status.setError(Messages4.getString(715)); //$NON-NLS-1$
      return status;
    }

    return status;
  }

  /**
   * This and the three static methods below are the public entry points to the page's private
   * handlers, each passing the page in explicitly.
   */
  public static void notifyModelChanged(TorqueObjectMappingWizardPage page, DataRow data)
  {
    page.handleModelChange(data);
  }

  public static void notifyModelProgress(TorqueObjectMappingWizardPage page, DataRow data, int current)
  {
    page.handleModelProgress(data, current);
  }

  public static void notifyModelValidated(TorqueObjectMappingWizardPage page, DataRow data)
  {
    page.handleModelValidation(data);
  }

  /**
   * Lets callers outside the class refresh the combined status after changing something the page
   * depends on.
   */
  public static void refreshWizardStatus(TorqueObjectMappingWizardPage page)
  {
    page.updateWizardStatus();
  }

}
