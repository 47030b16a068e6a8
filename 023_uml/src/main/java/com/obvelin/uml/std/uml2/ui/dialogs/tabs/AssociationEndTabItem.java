/*
 * Edits one end of a UML association in a tab of an association edit dialog, keeping SWT widgets
 * and an AssociationEndBuilder in step. setContent must run before create, because create reads
 * the builder and the source classifier model while it builds widgets. create builds the controls,
 * fills them from the builder, and only then attaches listeners, so the initial fill raises no
 * change events. The listeners keep the type, array dimension, multiplicity and ordered fields
 * consistent, using two guard flags to keep the type and multiplicity listeners from re-entering
 * each other. checkPerformCompletion validates the input, prepare copies widget state into the
 * builder, and perform and commit only notify the callback.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.editing.AccessorUtil;
import com.obvelin.uml.editing.AssociationEditDialog;
import com.obvelin.uml.editing.AssociationEndBuilder;
import com.obvelin.uml.editing.AssociationTabsHost;
import com.obvelin.uml.editing.CollectionTypeFilter;
import com.obvelin.uml.editing.DebugLog;
import com.obvelin.uml.editing.DialogFieldText;
import com.obvelin.uml.editing.EditModelRegistry;
import com.obvelin.uml.editing.ImageKeys;
import com.obvelin.uml.editing.ImageRegistry;
import com.obvelin.uml.editing.Messages;
import com.obvelin.uml.editing.Messages3;
import com.obvelin.uml.editing.ModelCommandCallback;
import com.obvelin.uml.editing.PropertySelectionDialog;
import com.obvelin.uml.editing.StereotypeComposite;
import com.obvelin.uml.editing.StereotypeUtils;
import com.obvelin.uml.editing.TypeResolver;
import com.obvelin.uml.editing.VisibilityRadioGroup;
import com.obvelin.uml.editing.WidgetFactory;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ExpandBar;
import org.eclipse.swt.widgets.ExpandItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * A tab that holds one association end's settings. Its lifecycle is: construct, setContent,
 * create, then the validation calls and prepare, perform and commit. Most of its state is widget
 * references plus the builder and flags captured in setContent.
 */
public class AssociationEndTabItem extends AbstractExtensionTabItem implements
		AssociationTabsHost {
	/**
	 * Fully qualified collection interface names. They serve as bounds for
	 * TypeResolver.isAssignableTo checks and as roots for the type browse dialogs.
	 */
	public final static String COLLECTION_CLASS = java.util.Collection.class
			.getName();
	public final static String COLLECTION_MAP_CLASS = java.util.Map.class
			.getName();
	/**
	 * Bound used when the end is ordered. Both the ordered check box handling and chooseCollection
	 * test against this type.
	 */
	public final static String COLLECTION_LIST_CLASS = java.util.List.class
			.getName();
	/**
	 * Only checkOrdered uses this. A type assignable to it forces ordered off and disabled.
	 */
	public final static String COLLECTION_SET_CLASS = java.util.Set.class
			.getName();
	/**
	 * Only one of nameCombo and nameText is created, depending on builder.isNameEditable(), and
	 * the other stays null. getName, setName, addListeners and enableFields all branch on which
	 * one is non-null.
	 */
	private Combo nameCombo;
	private Text nameText;
	private StereotypeComposite stereotypeComposite;
	/**
	 * Made non-editable in create, so its text changes only from code: browsing, dimension,
	 * multiplicity or ordered changes. Its modify listener pushes every change into the builder.
	 */
	private Text typeText;
	/**
	 * Holds the array dimension as text. getComboDimension parses it and falls back to 0.
	 */
	private Combo dimensionCombo;
	/**
	 * A free-text drop-down, so the user can type values such as "2..5". checkMultiplicity decides
	 * whether a value is usable.
	 */
	private Combo multiplicityCombo;
	private Button typeButton;

	private Button orderedButton;
	private Button defaultValueButton;

	/**
	 * Qualified-end toggle. It enables the map class and qualifier attribute controls through
	 * checkQualifier and enableFields.
	 */
	private Button qualifierButton;
	/**
	 * Shows the map type used for a qualified end. prepare copies this text into the builder's
	 * type name when the end is qualified.
	 */
	private Text mapClassText;
	private Button mapBroweButton;
	private Label qualifierAttributeLabel;
	private Text qualifierAttributeText;
	private Button attributeBrowseButton;

	// Below controls are navigable association end specific
	private Button navigableButton;
	/**
	 * Cleared whenever type, multiplicity or dimension changes, because an initializer written for
	 * the old type may no longer fit.
	 */
	private Text initialValueText;
	private VisibilityRadioGroup visibilityRadioGroup;
	private Button staticButton;
	private Button finalButton;
	private Button abstractButton;
	private Button volatileButton;
	private Button transientButton;

	/**
	 * Items come from getAggregationValues. Indexes 0, 1 and 2 map to NONE, SHARED and COMPOSITE
	 * in initFields, prepare and getAssociationEndType, so the item order must not change.
	 */
	private Combo associationEndTypeCombo;

	/**
	 * These three accessor controls map to the builder's useAccessors, accessorsReadOnly and
	 * accessorVisibility in initFields and prepare.
	 */
	private VisibilityRadioGroup accessorVisibilityRadioGroup;
	private Button useAccessorsButton;
	private Button accessorsReadOnlyButton;
	/**
	 * Serves as both the tab label and the value returned by getId.
	 */
	private String tabTitle;
	/**
	 * Set in setContent from the target IType. When true, the static, final, use-accessors and
	 * initial-value controls are coupled, and visibility is forced to public.
	 */
	private boolean isInterfaceTarget = false;
	private boolean isInterfaceSource = false;
	/**
	 * Master switch. When false, enableFields disables nearly every editor and prepare leaves the
	 * builder untouched.
	 */
	private boolean isClassifierModifiable;
	/**
	 * One-shot flag. When initFields finds it true, it resets it to false and skips reloading the
	 * dimension, multiplicity and type from the builder.
	 */
	private boolean changeAttribute = false;
	/**
	 * The model this tab reads and writes. It is null until setContent runs.
	 */
	private AssociationEndBuilder associationEndBuilder;
	/**
	 * Reentrancy guards. The type listener sets modifyingType while it may rewrite the
	 * multiplicity, and the multiplicity listener sets modifyingMultiplicity while it may rewrite
	 * the type. Each listener returns early while the other's flag is set, which stops the two
	 * from rewriting each other endlessly.
	 */
	private boolean modifyingType = false;
	private boolean modifyingMultiplicity = false;

	/**
	 * Resolved in setContent from the two classifier models' UML elements. sourceType also seeds
	 * the attribute browse dialog and the type-changed test.
	 */
	private IType sourceType;
	private IType targetType;
	/**
	 * Navigability as it was when setContent ran. When true, checkPerformCompletion passes the
	 * builder's current name to validateMemberName.
	 */
	private boolean isInitialNavigable = false;
	/**
	 * The owning dialog. It supplies the edit model and the new-association state that
	 * enableFields and the navigable listener read and change.
	 */
	private final AssociationEditDialog parent;
	/**
	 * Project used for every TypeResolver lookup and assignability check in this tab.
	 */
	private IProject project;
	/**
	 * Compared by reference in isSelfLink. The source model also supplies the stereotype namespace
	 * and the single-valued type name.
	 */
	private ClassifierEditModel sourceClassifierView;
	private ClassifierEditModel targetClassifierView;

	/**
	 * Only stores its arguments. setContent must be called before create, or the builder and the
	 * classifier models will be null there.
	 */
	public AssociationEndTabItem(AssociationEditDialog parent, IProject project,
			String tabTitle) {
		this.parent = parent;
		this.tabTitle = tabTitle;
		this.project = project;
	}

	/**
	 * The id is the same string as the tab title given to the constructor.
	 */
	@Override
	public String getId() {
		return tabTitle;
	}

	/**
	 * Left empty. Widget values reach the builder through prepare, and builder values reach the
	 * widgets through fillAssociationEndContent.
	 */
	@Override
	public void read() {

	}

	@Override
	public void save() {

	}

	/**
	 * Builds a three-column grid with one row per basic property, then an expand bar with
	 * modifier, accessor and stereotype sections. It fills everything from the builder and
	 * attaches listeners last. Because getBuilder() is read while choosing the name control,
	 * setContent must already have run.
	 */
	@Override
	public TabItem create(ModelDataHolder holder, TabFolder parent,
			ExtensionTabItemNotifier notifier, boolean isReadOnly) {
		setReadOnly(isReadOnly);
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		composite.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);

		TabItem item = new TabItem(parent, SWT.NONE);
		item.setText(tabTitle);
		item.setControl(composite);
		item.setImage(ImageRegistry.get(ImageKeys.ASSOCIATION_END));

		// Navigable
		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages3.getString(74));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		navigableButton = new Button(composite, SWT.CHECK);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 2;
		navigableButton.setLayoutData(gridData2);

		// Name
		nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages3.getString(66));
		nameLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// An editable name gets a plain text field. Otherwise a combo is created, which
		// fillAssociationEndContent fills with the owner type's existing property names.
		if (getBuilder().isNameEditable()) {
			nameText = new Text(composite, SWT.BORDER);
			gridData2 = new GridData(GridData.FILL_HORIZONTAL);
			gridData2.widthHint = 200;
			gridData2.horizontalSpan = 2;
			nameText.setLayoutData(gridData2);
		} else {
			nameCombo = new Combo(composite, SWT.BORDER);
			gridData2 = new GridData(GridData.FILL_HORIZONTAL);
			gridData2.widthHint = 200;
			gridData2.horizontalSpan = 2;
			nameCombo.setLayoutData(gridData2);
		}

		// Type
		Label typeLable = new Label(composite, SWT.NONE);
		typeLable.setText(Messages3.getString(68));
		typeLable.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		typeText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		typeText.setLayoutData(gridData);
		// Typing is blocked, but setEnabled still greys the field out in enableFields. The value
		// comes from the browse button or from the dimension, multiplicity and ordered logic.
		typeText.setEditable(false);
		typeButton = new Button(composite, SWT.PUSH);
		typeButton.setText(Messages3.getString(948));
		GridData button_gridData = new GridData(3);
		typeButton.setLayoutData(button_gridData);

		// Dimension
		Label dimensionLabel = new Label(composite, SWT.NONE);
		dimensionLabel.setText(Messages3.getString(71));
		dimensionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Read-only, so only listed dimensions can be chosen. It starts at "0", meaning not an
		// array, until initFields loads the builder's dimension.
		dimensionCombo = new Combo(composite, SWT.READ_ONLY);
		dimensionCombo.setItems(DIMENSIONS);
		DialogFieldText.setText(dimensionCombo, "0");
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		dimensionCombo.setLayoutData(gridData);

		// Multiplicity
		Label multiplicityLabel = new Label(composite, SWT.NONE);
		multiplicityLabel.setText(Messages3.getString(70));
		multiplicityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		multiplicityCombo = new Combo(composite, SWT.DROP_DOWN);
		gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 2;
		multiplicityCombo.setLayoutData(gridData2);
		multiplicityCombo.setItems(MULTIPLICITIES);
		// A placeholder value. fillAssociationEndContent replaces it with the builder's
		// cardinality before any listener is attached.
		multiplicityCombo.setText(MULTIPLICITIES[0]);

		// Ordered
		Label orderdLabel = new Label(composite, SWT.NONE);
		orderdLabel.setText(Messages3.getString(73));
		orderdLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		orderedButton = new Button(composite, SWT.CHECK);
		gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 2;
		orderedButton.setLayoutData(gridData2);

		// Association type
		Label associationLabel = new Label(composite, SWT.NONE);
		associationLabel.setText(Messages3.getString(328));
		associationLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		associationEndTypeCombo = new Combo(composite, SWT.READ_ONLY);
		associationEndTypeCombo.setItems(getAggregationValues());
		gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 2;
		associationEndTypeCombo.setLayoutData(gridData2);

		// Initial value
		Label defaultValueLabel = new Label(composite, SWT.NONE);
		defaultValueLabel.setText(Messages3.getString(77));
		defaultValueLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		initialValueText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		initialValueText.setLayoutData(gridData);
		// Runs resetDefaultValue, which builds an initializer expression from the current type,
		// dimension and multiplicity.
		defaultValueButton = new Button(composite, SWT.NONE);
		defaultValueButton.setText(Messages.getString(105));

		Label l6 = new Label(composite, SWT.NONE);
		l6.setText(Messages3.getString(25));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.verticalAlignment = GridData.CENTER;
		l6.setLayoutData(gridData);
		// Qualifier
		Composite composite2 = new Composite(composite, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		layout2.numColumns = 3;
		composite2.setLayout(layout2);

		GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
		gridData3.horizontalSpan = 2;
		composite2.setLayoutData(gridData3);
		qualifierButton = new Button(composite2, SWT.CHECK);

		// Read-only. It is filled by the map browse button, fillQualifier and enableFields.
		mapClassText = new Text(composite2, SWT.BORDER | SWT.READ_ONLY
				| SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		mapClassText.setLayoutData(gridData);

		mapBroweButton = new Button(composite2, SWT.NONE);
		mapBroweButton.setText(Messages3.getString(948));

		qualifierAttributeLabel = new Label(composite2, SWT.NONE);
		qualifierAttributeLabel.setText(Messages3.getString(26));

		qualifierAttributeText = new Text(composite2, SWT.BORDER
				| SWT.READ_ONLY | SWT.SINGLE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		qualifierAttributeText.setLayoutData(gridData);

		attributeBrowseButton = new Button(composite2, SWT.NONE);
		attributeBrowseButton.setText(Messages3.getString(948));

		// Three collapsible sections share this vertical-scrolling bar. Each ExpandItem's height
		// is set once from its content's preferred size when it is created.
		ExpandBar expandBar = WidgetFactory.createExpandBar(composite,
				SWT.V_SCROLL);
		GridData gridData4 = new GridData(GridData.FILL_BOTH);
		gridData4.horizontalSpan = 3;
		gridData4.grabExcessHorizontalSpace = true;
		gridData4.grabExcessVerticalSpace = true;
		expandBar.setLayoutData(gridData4);
		expandBar.setFont(composite.getFont());

		// Control group.
		Composite controlGroup = new Composite(expandBar, SWT.NONE);
		GridData gridData5 = new GridData(GridData.FILL_HORIZONTAL);
		gridData5.horizontalSpan = 3;
		controlGroup.setLayoutData(gridData5);
		GridLayout layout3 = new GridLayout();
		layout3.numColumns = 3;
		controlGroup.setLayout(layout3);

		Label validVisibilityLabel = new Label(controlGroup, SWT.NONE);
		validVisibilityLabel.setText(Messages3.getString(76));
		validVisibilityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		visibilityRadioGroup = new VisibilityRadioGroup(controlGroup, 8);
		visibilityRadioGroup.setLabels(JavaConstants.VISIBILITY_NAMES);
		visibilityRadioGroup.setValues(JavaConstants.VISIBILITY_VALUES);
		GridData visibilityGridData = new GridData(GridData.FILL_HORIZONTAL);
		visibilityGridData.widthHint = 200;
		visibilityGridData.horizontalSpan = 2;
		visibilityRadioGroup.setLayoutData(visibilityGridData);

		Label propertyLabel = new Label(controlGroup, SWT.NONE);
		propertyLabel.setText(Messages3.getString(581));
		propertyLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite propertyComposite = new Composite(controlGroup, SWT.NONE);
		propertyComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		// Five columns, so the five modifier check boxes sit on a single row.
		gridLayout.numColumns = 5;
		gridLayout.horizontalSpacing = 2;
		propertyComposite.setLayout(gridLayout);
		staticButton = new Button(propertyComposite, SWT.CHECK);
		staticButton.setText(Messages3.getString(75));
		GridData horgry = new GridData(GridData.FILL_HORIZONTAL);
		staticButton.setLayoutData(horgry);
		finalButton = new Button(propertyComposite, SWT.CHECK);
		finalButton.setText(Messages3.getString(80));
		GridData vergry = new GridData(GridData.FILL_HORIZONTAL);
		finalButton.setLayoutData(vergry);
		abstractButton = new Button(propertyComposite, SWT.CHECK);
		abstractButton.setText(Messages3.getString(933));
		GridData absGridData = new GridData(GridData.FILL_HORIZONTAL);
		abstractButton.setLayoutData(absGridData);
		transientButton = new Button(propertyComposite, SWT.CHECK);
		transientButton.setText(Messages3.getString(79));
		GridData tranGridData = new GridData(GridData.FILL_HORIZONTAL);
		transientButton.setLayoutData(tranGridData);
		volatileButton = new Button(propertyComposite, SWT.CHECK);
		volatileButton.setText(Messages3.getString(78));
		GridData volatileGridData = new GridData(GridData.FILL_HORIZONTAL);
		volatileButton.setLayoutData(volatileGridData);

		ExpandItem item1 = new ExpandItem(expandBar, SWT.NONE);
		item1.setText(Messages3.getString(556));
		// The height comes from the group's computed size at this moment. Content added later
		// would not change it.
		item1.setHeight(controlGroup.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item1.setControl(controlGroup);

		// Accessor group.
		Composite accessorGroup = new Composite(expandBar, SWT.NONE);
		GridData gridData6 = new GridData(GridData.FILL_HORIZONTAL);
		gridData6.horizontalSpan = 2;
		accessorGroup.setLayoutData(gridData6);
		accessorGroup.setLayout(new FillLayout());

		Composite acc = new Composite(accessorGroup, SWT.NONE);
		GridLayout accGridLayout = new GridLayout();
		accGridLayout.numColumns = 3;
		acc.setLayout(accGridLayout);

		Label usrAccLabel = new Label(acc, SWT.NONE);
		usrAccLabel.setText(Messages3.getString(493));
		usrAccLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		useAccessorsButton = new Button(acc, SWT.CHECK);
		GridData useAccGridData = new GridData(GridData.FILL_HORIZONTAL);
		useAccessorsButton.setLayoutData(useAccGridData);
		accessorsReadOnlyButton = new Button(acc, SWT.CHECK);
		GridData accessorsReadOnlyGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		accessorsReadOnlyButton.setLayoutData(accessorsReadOnlyGridData);
		accessorsReadOnlyButton.setText(Messages3.getString(1297));

		Label accessorVisibilityLabel = new Label(acc, SWT.NONE);
		accessorVisibilityLabel.setText(Messages3.getString(498));
		accessorVisibilityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		accessorVisibilityRadioGroup = new VisibilityRadioGroup(acc, 8);
		accessorVisibilityRadioGroup
				.setLabels(JavaConstants.VISIBILITY_NAMES);
		accessorVisibilityRadioGroup
				.setValues(JavaConstants.VISIBILITY_VALUES);
		GridData accessorGridData = new GridData(GridData.FILL_HORIZONTAL);
		accessorGridData.widthHint = 200;
		accessorGridData.horizontalSpan = 2;
		accessorVisibilityRadioGroup.setLayoutData(accessorGridData);

		ExpandItem item2 = new ExpandItem(expandBar, SWT.NONE);
		item2.setText(Messages3.getString(557));
		item2.setHeight(accessorGroup.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item2.setControl(accessorGroup);

		// Stereotype group
		Composite accGroup = new Composite(expandBar, SWT.NONE);
		GridLayout accLayout = new GridLayout();
		accLayout.numColumns = 2;
		accGroup.setLayout(accLayout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 4;
		accGroup.setLayoutData(data);

		stereotypeComposite = new StereotypeComposite(accGroup, SWT.NONE);
		GridData specGridData = new GridData(GridData.FILL_HORIZONTAL);
		specGridData.horizontalSpan = 2;
		stereotypeComposite.setLayoutData(specGridData);

		ExpandItem item3 = new ExpandItem(expandBar, SWT.NONE);
		item3.setText(Messages3.getString(1391));
		item3.setHeight(accGroup.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
		item3.setControl(accGroup);

		// The fill must come before addListeners. Otherwise the text set during the fill would
		// fire the listeners, marking the tab changed and rewriting the type and multiplicity.
		fillAssociationEndContent();
		addListeners(notifier);
		return item;
	}

	/**
	 * Attaches every widget listener. Almost every listener ends with notifier.hasChanged(this),
	 * so the host learns that the tab's content changed.
	 */
	private void addListeners(final ExtensionTabItemNotifier notifier) {
		navigableButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Unchecking navigable on an association that was new at first marks it new again,
				// and checking it clears that mark. If the association was never new, the mark is
				// always cleared.
				parent.setNewAssociation(!navigableButton.getSelection()
						&& parent.isInitiallyNew());
				notifier.hasChanged(AssociationEndTabItem.this);
			}

		});
		// Shared by whichever name control exists. It also re-runs checkOrdered, as the other
		// modify listeners do.
		ModifyListener listener = new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				notifier.hasChanged(AssociationEndTabItem.this);
				checkOrdered();
			}

		};
		if (nameCombo != null) {
			nameCombo.addModifyListener(listener);
		} else {
			nameText.addModifyListener(listener);
		}
		// Appends one "[]" to the chosen type for each dimension, so java.util.ArrayList with
		// dimension 2 becomes java.util.ArrayList[][]. Setting typeText also fires its own
		// listener.
		typeButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				IType type = chooseCollection();
				if (type != null) {
					StringBuffer buffer = new StringBuffer(
							type.getFullyQualifiedName());
					int dimension = getComboDimension();
					for (int i = 0; i < dimension; i++) {
						buffer.append("[]");
					}
					DialogFieldText.setText(typeText, buffer.toString());
					associationEndBuilder.setTypeName(buffer.toString());
				}
			}
		});

		// Keeps the multiplicity in line with a changed type and clears the initial value.
		typeText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				if (modifyingMultiplicity) {
					return;
				}
				modifyingType = true;
				// if modify the type, set the builder's type name to be
				// modified.
				associationEndBuilder.setTypeName(typeText.getText());
				// A type other than the source type means a many-valued end. For example,
				// switching to java.util.List while the multiplicity is "0..1" sets it to "*".
				// Existing "*" or "1..*" values are kept.
				if (!(typeText.getText().equals(sourceType
						.getFullyQualifiedName()))
						&& !(multiplicityCombo.getText().equals("*") || multiplicityCombo
								.getText().equals("1..*"))) {
					DialogFieldText.setText(multiplicityCombo, "*");
				}
				// The multiplicity combo change above fires its listener, but that listener
				// returns at once because modifyingType is still true here.
				DialogFieldText.setText(initialValueText, "");
				notifier.hasChanged(AssociationEndTabItem.this);
				checkOrdered();
				modifyingType = false;
			}
		});

		// Captured once when the listeners are registered. updateTypeText uses it as the type
		// whenever the multiplicity allows at most one value.
		final String sourceName = sourceClassifierView.getQualifiedName();

		// Rebuilds the type text from the new multiplicity. The modifyingMultiplicity flag makes
		// the type listener skip the text this triggers.
		multiplicityCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				if (modifyingType) {
					return;
				}
				modifyingMultiplicity = true;
				updateTypeText(sourceName);
				modifyingMultiplicity = false;
				DialogFieldText.setText(initialValueText, "");
				notifier.hasChanged(AssociationEndTabItem.this);
				checkOrdered();
			}

		});

		// Changing the dimension rebuilds the type as the base type plus one "[]" per level and
		// stores the multiplicity in the builder. Dimension 0 forces "0..1" under modifyingType,
		// so the multiplicity listener does not rewrite the type again.
		dimensionCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				int dimension = getComboDimension();
				// This is provisional. checkOrdered at the end of the listener sets the final
				// enablement and may also set the selection.
				orderedButton
						.setEnabled(dimension > 0 && isClassifierModifiable
								&& isNavigable());
				associationEndBuilder.setMultiplicity(dimension,
						multiplicityCombo.getText());
				String type = getDimensionType(dimension);
				DialogFieldText.setText(typeText, type);
				if (dimension == 0) {
					modifyingType = true;
					DialogFieldText.setText(multiplicityCombo, "0..1");
					modifyingType = false;
				}
				DialogFieldText.setText(initialValueText, "");
				notifier.hasChanged(AssociationEndTabItem.this);
				checkOrdered();
			}

		});

		associationEndTypeCombo.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				notifier.hasChanged(AssociationEndTabItem.this);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				notifier.hasChanged(AssociationEndTabItem.this);
			}
		});

		initialValueText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				notifier.hasChanged(AssociationEndTabItem.this);
			}

		});
		// Only re-applies enablement and tells the builder. No change notification is sent here.
		qualifierButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				checkQualifier();
			}

		});
		// The dialog is rooted at java.util.Map. The text field shows the chosen type with one
		// "[]" per dimension, while the builder receives TypeResolver's qualified name for the
		// type, without brackets.
		mapBroweButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				IType type = chooseTypeCollection(COLLECTION_MAP_CLASS);
				if (type != null) {
					StringBuffer buffer = new StringBuffer(
							type.getFullyQualifiedName());
					int dimension = getComboDimension();
					for (int i = 0; i < dimension; i++) {
						buffer.append("[]");
					}
					DialogFieldText.setText(mapClassText, buffer.toString());
					associationEndBuilder.setTypeName(TypeResolver
							.getQualifiedName(type));
				}
			}

		});

		// Lists properties of the source type within its Java project, preselecting the current
		// qualifier attribute. On OK it stores the chosen property and refreshes the displayed
		// type and name through fillQualifier.
		attributeBrowseButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				PropertySelectionDialog dialog = new PropertySelectionDialog(
						UMLPlugin.getActiveShell(), sourceType
								.getJavaProject().getProject(), sourceType);
				dialog.setInitialProperty(associationEndBuilder
						.getQualifierAttribute());
				dialog.create();
				int code = dialog.open();
				if (code == Window.OK) {
					Property property = dialog.getSelectedProperty();
					associationEndBuilder.setQualifierAttribute(property);
					fillQualifier();
				}
			}
		});

		// Acts only for interface targets. Static and final are kept equal, abstract is set to the
		// opposite and locked, the initial value is editable only when static, and accessors are
		// switched off when static. For example, checking static gives final on, abstract off,
		// initial value enabled and accessors off.
		staticButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (isInterfaceTarget) {
					boolean isStatic = staticButton.getSelection();
					finalButton.setSelection(isStatic);
					abstractButton.setSelection(!isStatic);
					abstractButton.setEnabled(false);
					initialValueText.setEnabled(isStatic);
					useAccessorsButton.setEnabled(true);
					useAccessorsButton.setSelection(!isStatic);
					notifier.hasChanged(AssociationEndTabItem.this);
				}
			}

		});

		// Checking ordered keeps a type already assignable to List and keeps arrays. Any other
		// type is replaced with the preferred default list type. Unchecking leaves the type
		// unchanged.
		orderedButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				if (orderedButton.getSelection()) {
					if (TypeResolver.isAssignableTo(project,
							COLLECTION_LIST_CLASS, typeText.getText())) {
						return;
					}

					boolean isArray = getComboDimension() > 0;
					if (isArray) {
						return;
					}

					String type = UMLPreferences.getDefaultListType();
					DialogFieldText.setText(typeText, type);
				}
			}
		});
		defaultValueButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				resetDefaultValue();
				notifier.hasChanged(AssociationEndTabItem.this);
			}

		});
		// For interface targets, final mirrors into static and, inverted, into abstract and
		// use-accessors. For every target, a checked final forces accessors-read-only on and locks
		// it. Unchecking unlocks it but keeps its selection.
		finalButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (isInterfaceTarget) {
					boolean isFinal = finalButton.getSelection();
					staticButton.setSelection(isFinal);
					abstractButton.setSelection(!isFinal);
					initialValueText.setEnabled(isFinal);
					useAccessorsButton.setEnabled(true);
					useAccessorsButton.setSelection(!isFinal);
				}
				if (finalButton.getSelection()) {
					accessorsReadOnlyButton.setSelection(true);
				}
				accessorsReadOnlyButton.setEnabled(!finalButton.getSelection());
				notifier.hasChanged(AssociationEndTabItem.this);
			}
		});

		// On an interface target, using accessors clears final and static, enables the initial
		// value only when accessors are off, and always disables accessor visibility. On other
		// targets, accessor visibility just follows the check box.
		useAccessorsButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				boolean value = useAccessorsButton.getSelection();
				if (isInterfaceTarget) {
					finalButton.setSelection(!value);
					staticButton.setSelection(!value);
					initialValueText.setEnabled(!value);
					accessorVisibilityRadioGroup.setEnabled(false);
				} else {
					accessorVisibilityRadioGroup.setEnabled(value);
				}
				// Read-only accessors can be chosen only when accessors are used and the field is
				// not final, which matches the final listener.
				accessorsReadOnlyButton.setEnabled(value && !finalButton.getSelection());
				notifier.hasChanged(AssociationEndTabItem.this);
			}

		});
		accessorVisibilityRadioGroup.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				notifier.hasChanged(AssociationEndTabItem.this);
			}
		});

	}

	/**
	 * Builds the initializer from the builder's type text rather than the widget.
	 */
	public void resetDefaultValue() {
		int dimension = getComboDimension();
		String multiplicity = multiplicityCombo.getText();
		// A qualified end always gets "new java.util.HashMap()", whatever its map class text says.
		if (qualifierButton.getSelection()) {
			DialogFieldText.setText(initialValueText, "new "
					+ java.util.HashMap.class.getName() + "()");
		} else {
			String typeName = associationEndBuilder.getTypeText();
			String baseTypeName = AccessorUtil.getBaseTypeName(typeName);
			// With base type Foo and dimension 2, the result is "new Foo[0][0]". With dimension 0
			// and multiplicity "0..1" or "1", it is "new Foo()". Any other multiplicity gives "new
			// java.util.ArrayList()".
			if (dimension > 0) {
				for (int i = 0; i < dimension; i++) {
					baseTypeName = baseTypeName + "[0]";
				}
				DialogFieldText.setText(initialValueText, "new " + baseTypeName);
			} else if (multiplicity.equals("0..1") || multiplicity.equals("1")) {
				DialogFieldText.setText(initialValueText, "new " + baseTypeName
						+ "()");
			} else {
				DialogFieldText.setText(initialValueText, "new "
						+ java.util.ArrayList.class.getName() + "()");
			}
		}
	}

	/**
	 * Strips the builder's type text to its base name and appends one "[]" per dimension. With
	 * base Foo, 3 gives Foo[][][] and 0 gives Foo.
	 */
	public String getDimensionType(int dimension) {
		String type = associationEndBuilder.getTypeText();
		String baseType = AccessorUtil.getBaseTypeName(type);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < dimension; i++) {
			buffer.append("[]");
		}
		return baseType + buffer.toString();
	}

	/**
	 * Does nothing while the multiplicity is invalid. For example, a half-typed "1.." fails
	 * checkMultiplicity, so the type is left unchanged until the text parses.
	 */
	private void updateTypeText(String asSourceCollectionName) {
		String multiplicity = multiplicityCombo.getText();
		boolean mulOK = checkMultiplicity(multiplicity);
		if (mulOK) {
			initTypeText(asSourceCollectionName, !isMultiplicityOverOne(multiplicity),
					getComboDimension(), orderedButton.getSelection(),
					typeText.getText());
		}
	}

	/**
	 * Only the exact strings "0..1" and "1" count as single-valued. Values such as "2", "*" or
	 * "0..*" count as many.
	 */
	private boolean isMultiplicityOverOne(String multiplicity) {
		if (multiplicity.equals("0..1") || multiplicity.equals("1")
				|| multiplicity.equals("1")) {
			return false;
		}
		return true;
	}

	/**
	 * Any parse failure, such as empty text, counts as dimension 0, meaning not an array.
	 */
	public int getComboDimension() {
		String value = dimensionCombo.getText();
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Picks the type text, and possibly the dimension, from the multiplicity, dimension, ordered
	 * flag and current type.
	 */
	private void initTypeText(String collectionName, boolean isSingle,
			int dimension, boolean ordered, String type) {
		String value = null;

		// For a single-valued end the dimension is reset to 0 and the type becomes collectionName,
		// which is the source classifier's qualified name at both call sites.
		if (isSingle) {
			DialogFieldText.setText(dimensionCombo, "0");
			DialogFieldText.setText(typeText, collectionName);
		} else {
			// For a many-valued non-array end, an ordered end keeps a List type or falls back to
			// the preferred default list type. An unordered end keeps any Collection type or falls
			// back to the preferred default collection type. For example, multiplicity "*" with
			// the source type name, unordered, becomes the default collection type.
			if (dimension == 0) {
				if (ordered) {
					if (TypeResolver.isAssignableTo(project,
							COLLECTION_LIST_CLASS, type)) {
						DialogFieldText.setText(typeText, type);
						return;
					}
					value = UMLPreferences.getDefaultListType();
					DialogFieldText.setText(typeText, value);
					return;
				}
				if (!TypeResolver.isAssignableTo(project,
						COLLECTION_CLASS, type)) {
					value = UMLPreferences.getDefaultCollectionType();
					DialogFieldText.setText(typeText, value);
					return;
				}
				DialogFieldText.setText(typeText, type);
				return;
			}
			// For arrays, the type is the builder's base type with one "[]" per dimension, and the
			// given type is ignored.
			value = getDimensionType(dimension);
			DialogFieldText.setText(typeText, value);
		}
	}

	/**
	 * The attribute label, text and browse button follow the check box. The map class text also
	 * needs a non-interface target, while the map browse button depends only on the target kind.
	 */
	private void checkQualifier() {
		boolean isSelected = qualifierButton.getSelection();
		qualifierAttributeText.setEnabled(isSelected);
		qualifierAttributeLabel.setEnabled(isSelected);
		attributeBrowseButton.setEnabled(isSelected);
		mapClassText.setEnabled(isSelected && !isInterfaceTarget);
		mapBroweButton.setEnabled(!isInterfaceTarget);
		associationEndBuilder.setQualified(isSelected);
	}

	/**
	 * Re-derives the ordered check box from the multiplicity and type. The rules are applied in
	 * order, and the first one that matches returns.
	 */
	private void checkOrdered() {

		// "0..1" and "1" hold at most one value, so ordered is meaningless there. It is cleared
		// and disabled.
		boolean lowerThanMulti = multiplicityCombo.getText().equals("0..1")
				|| multiplicityCombo.getText().equals("1");
		if (lowerThanMulti) {
			orderedButton.setSelection(false);
			orderedButton.setEnabled(false);
			return;
		}

		// Set types are unordered. For example, a base type of java.util.HashSet clears and
		// disables ordered.
		if (TypeResolver.isAssignableTo(project, COLLECTION_SET_CLASS,
				AccessorUtil.getBaseTypeName(typeText.getText()))) {
			orderedButton.setSelection(false);
			orderedButton.setEnabled(false);
			return;
		}

		// A List type or an array is ordered by nature, so the box is checked. It is editable only
		// when the classifier is modifiable and the end is navigable.
		boolean isList = TypeResolver.isAssignableTo(project,
				COLLECTION_LIST_CLASS, typeText.getText());
		boolean isArray = getComboDimension() > 0;
		if (isList || isArray) {
			orderedButton.setSelection(true);
			orderedButton.setEnabled(isClassifierModifiable && isNavigable());
			return;
		}
		orderedButton.setEnabled(isClassifierModifiable && isNavigable());

	}

	/**
	 * Loads the builder into every widget, sets enablement, fills the qualifier display and sets
	 * the name. It also runs again after checkPerformCompletion adopts an existing property.
	 */
	public void fillAssociationEndContent() {
		initFields();
		enableFields(associationEndBuilder.isNavigable());
		if (associationEndBuilder != null) {
			fillQualifier();
			final AssociationEndBuilder builder = getBuilder();
			final String endName = associationEndBuilder.getName();
			if (nameCombo != null) {

				// The list of existing properties is loaded only once, the first time a name combo
				// exists. Later refills keep the items and only set the text. A non-null value
				// here therefore means nameCombo exists.
				if (cleanProperties == null) {
					cleanProperties = EditModelRegistry.getInstance()
							.getCleanProperties(builder.getOwnerType());
					nameCombo.setItems(cleanProperties);
				}
				DialogFieldText.setText(nameCombo, endName);
			} else {
				DialogFieldText.setText(nameText, endName);
			}
		}
		checkOrdered();
	}

	/**
	 * Enables editors only when the classifier is modifiable and the end is navigable, then
	 * applies interface-target and qualifier restrictions on top.
	 */
	public void enableFields(boolean isNavigable) {
		// While the dialog treats the association as new, the isNavigable parameter is replaced by
		// false, so every field editor is disabled.
		if (parent.isNewAssociation()) {
			navigableButton.setEnabled(false);
			isNavigable = false;
		}
		boolean enabled = isClassifierModifiable && isNavigable;
		if (nameCombo != null) {
			nameCombo.setEnabled(enabled);
		}
		if (nameText != null) {
			nameText.setEnabled(enabled);
		}
		typeText.setEnabled(enabled);
		typeButton.setEnabled(enabled);
		dimensionCombo.setEnabled(enabled);
		multiplicityCombo.setEnabled(enabled);
		stereotypeComposite.setEnabled(enabled);
		// A first guess based on the multiplicity ending in "*". checkOrdered later refines it
		// from the type and dimension.
		orderedButton.setEnabled(enabled && multiplicityCombo.getText().endsWith("*"));
		defaultValueButton.setEnabled(enabled);
		navigableButton.setEnabled(isClassifierModifiable);
		initialValueText.setEditable(enabled);
		visibilityRadioGroup.setEnabled(enabled);
		staticButton.setEnabled(enabled);
		abstractButton.setEnabled(enabled && !isInterfaceTarget);
		finalButton.setEnabled(enabled);
		transientButton.setEnabled(enabled);
		volatileButton.setEnabled(enabled);
		associationEndTypeCombo.setEnabled(enabled);
		accessorVisibilityRadioGroup.setEnabled(enabled);
		useAccessorsButton.setEnabled(enabled);
		accessorsReadOnlyButton.setEnabled(enabled
				&& useAccessorsButton.getSelection());
		// Interface targets never allow visibility, transient, volatile or accessor visibility to
		// be edited. The initial value is editable only for static final ends.
		if (isInterfaceTarget) {
			visibilityRadioGroup.setEnabled(false);
			transientButton.setEnabled(false);
			volatileButton.setEnabled(false);
			boolean staticFinal = associationEndBuilder.isStatic()
					&& associationEndBuilder.isFinal();
			initialValueText.setEnabled(enabled && staticFinal);
			accessorVisibilityRadioGroup.setEnabled(false);
		}
		// The qualifier check box reflects the builder. The map and attribute controls need both
		// general enablement and a qualified end, and the map controls are also disabled for
		// interface targets.
		qualifierButton.setEnabled(true);
		boolean isSelfLink = associationEndBuilder.isQualified();
		qualifierButton.setSelection(isSelfLink);
		qualifierButton.setEnabled(enabled);
		enabled = enabled && isSelfLink;
		this.mapClassText.setEnabled(enabled && !isInterfaceTarget);
		mapBroweButton.setEnabled(enabled && !isInterfaceTarget);
		qualifierAttributeText.setEnabled(enabled);
		qualifierAttributeLabel.setEnabled(enabled);
		attributeBrowseButton.setEnabled(enabled);

		// An unqualified end still shows java.util.Map, so the field is not empty when
		// qualification is switched on.
		if (associationEndBuilder.isQualified()) {
			String text = associationEndBuilder.getMapClassName();
			DialogFieldText.setText(mapClassText, text);
		} else {
			DialogFieldText.setText(mapClassText, java.util.Map.class.getName());
		}
	}

	/**
	 * Copies builder state into the widgets: stereotypes, dimension and multiplicity, type,
	 * modifiers, accessors and aggregation. Interface-target overrides are applied last.
	 */
	private void initFields() {
		// Init stereotype candidates
		WireEditModel editModel = (WireEditModel) parent.getEditModel();
		stereotypeComposite.setCandidates(StereotypeUtils.findStereotypes(editModel
				.getProfile(), (Namespace) sourceClassifierView.getElement(), UMLPackage.eINSTANCE
				.getProperty()));
		stereotypeComposite.setSelected(StereotypeUtils.findStereotypes(editModel
				.getProfile(), associationEndBuilder.getElement()));

		// When changeAttribute is set, this refresh is skipped once, so the dimension,
		// multiplicity and type already shown are kept.
		if (changeAttribute) {
			changeAttribute = false;
		} else {
			Multiplicity multiplicity = associationEndBuilder
					.getMultiplicity();
			// A missing multiplicity falls back to a new Multiplicity instance, so getCardinality,
			// isNary and isSingle can still be called.
			if (multiplicity == null) {
				multiplicity = new Multiplicity();
			}
			DialogFieldText.setText(dimensionCombo, "" + associationEndBuilder.getDimension());
			DialogFieldText.setText(multiplicityCombo, multiplicity.getCardinality());
			IType sourceType = (IType) sourceClassifierView.getJavaType();
			IAssociationEndAnnotation annotation = (IAssociationEndAnnotation) associationEndBuilder.getAnnotation();
			String memberTypeName = annotation.getMemberTypeName();
			// A qualified many-valued end shows its map type instead of the member type, when the
			// builder has one.
			if (associationEndBuilder.isQualified() && multiplicity.isNary()) {
				String mapTypeName = associationEndBuilder
						.getMapTypeName();
				if (mapTypeName != null) {
					memberTypeName = mapTypeName;
				}
			}
			this.initTypeText(TypeResolver.getQualifiedName(sourceType), multiplicity.isSingle(),
					associationEndBuilder.getDimension(),
					associationEndBuilder.isOrdered(), memberTypeName);
		}
		useAccessorsButton.setSelection(associationEndBuilder
				.isUseAccessors());
		accessorsReadOnlyButton.setSelection(associationEndBuilder
				.isAccessorsReadOnly());
		accessorVisibilityRadioGroup.setSelection(associationEndBuilder
				.getAccessorVisibility());
		orderedButton.setSelection(associationEndBuilder.isOrdered());
		navigableButton.setSelection(associationEndBuilder.isNavigable());
		DialogFieldText.setText(initialValueText, associationEndBuilder
				.getInitialValue());
		visibilityRadioGroup.setSelection(associationEndBuilder
				.getVisibility());
		staticButton.setSelection(associationEndBuilder.isStatic());
		finalButton.setSelection(associationEndBuilder.isFinal());
		abstractButton.setSelection(associationEndBuilder.isAbstract());
		transientButton.setSelection(associationEndBuilder.isTransient());
		volatileButton.setSelection(associationEndBuilder.isVolatile());
		AggregationKind aggregation = associationEndBuilder.getAggregation();
		String[] items = getAggregationValues();
		if (aggregation != null) {
			switch (aggregation.getValue()) {
			case AggregationKind.NONE:
				DialogFieldText.setText(associationEndTypeCombo, items[0]);
				break;
			case AggregationKind.SHARED:
				DialogFieldText.setText(associationEndTypeCombo, items[1]);
				break;
			case AggregationKind.COMPOSITE:
				DialogFieldText.setText(associationEndTypeCombo, items[2]);
				break;
			default:
				break;
			}
		}

		// Interface ends are shown as public with transient and volatile cleared. A static final
		// end has accessors turned off, while any other end keeps the builder's accessor flag and
		// shows public accessor visibility.
		if (isInterfaceTarget) {
			transientButton.setSelection(false);
			volatileButton.setSelection(false);
			visibilityRadioGroup.setSelection("public");
			if (associationEndBuilder.isStatic()
					&& associationEndBuilder.isFinal()) {
				useAccessorsButton.setSelection(false);
				accessorVisibilityRadioGroup
						.setSelection(associationEndBuilder
								.getAccessorVisibility());
			} else {
				useAccessorsButton.setSelection(associationEndBuilder
						.isUseAccessors());
				accessorVisibilityRadioGroup.setSelection("public");
			}
		}
	}

	/**
	 * Returns the aggregation labels in the order none, shared, composite. When the standard-names
	 * preference is off, only the shared label is replaced. The order must stay the same, because
	 * callers map items by index.
	 */
	public String[] getAggregationValues() {
		String[] ss = Messages3.getStringArray(329);
		if (!UMLPreferences.isStandardAggregationNames()) {
			ss[1] = Messages3
					.getString(
							1298);
			return ss;
		}
		return ss;
	}

	/**
	 * Writes widget state into the builder. This is the only point where edits reach the model
	 * before the callback is notified.
	 */
	public void prepare(ModelCommandCallback callback,
			IProgressMonitor monitor) throws JavaModelException {

		// For a non-modifiable classifier, the builder is left as loaded and the method returns
		// before notifying the callback.
		if (!isClassifierModifiable) {
			return;
		}

		associationEndBuilder.setNavigable(navigableButton.getSelection());
		associationEndBuilder.setName(getName());
		if (navigableButton.getSelection()) {
			associationEndBuilder.setStereotypes(StereotypeUtils
					.collectStereotypes(stereotypeComposite.getSelected()));
			final String typeName = typeText.getText();
			associationEndBuilder.setTypeName(typeName);
			associationEndBuilder.setTypeText(typeName);
			final int dimension = getComboDimension();
			associationEndBuilder.setMultiplicity(dimension, multiplicityCombo.getText());
			associationEndBuilder.setOrdered(orderedButton.getSelection());
			associationEndBuilder.setVisibility(visibilityRadioGroup.getSelection());
			associationEndBuilder.setUseAccessors(useAccessorsButton.getSelection());
			associationEndBuilder.setAccessorsReadOnly(accessorsReadOnlyButton.getSelection());
			associationEndBuilder.setAccessorVisibility(accessorVisibilityRadioGroup.getSelection());
			associationEndBuilder.setInitialValue(initialValueText.getText());
			associationEndBuilder.setStatic(staticButton.getSelection());
			associationEndBuilder.setFinal(finalButton.getSelection());
			associationEndBuilder.setAbstract(abstractButton.getSelection());
			associationEndBuilder.setVolatile(volatileButton.getSelection());
			associationEndBuilder.setTransient(transientButton.getSelection());
			// An index of -1, meaning nothing is selected, matches no case and leaves the
			// builder's aggregation as it was.
			switch (associationEndTypeCombo.getSelectionIndex()) {
			case 0:
				associationEndBuilder.setAggregation(AggregationKind.NONE_LITERAL);
				break;
			case 1:
				associationEndBuilder.setAggregation(AggregationKind.SHARED_LITERAL);
				break;
			case 2:
				associationEndBuilder.setAggregation(AggregationKind.COMPOSITE_LITERAL);
				break;
			default:
				break;
			}
			boolean qualified = qualifierButton.getSelection();
			associationEndBuilder.setQualified(qualified);
			// For a qualified end, the map class text replaces the type name that was set from
			// typeText a few lines earlier.
			if (qualified) {
				String mapClassName = mapClassText.getText();
				associationEndBuilder.setTypeName(mapClassName);
			}
		} else {
			// A non-navigable end has its field settings reset to defaults. Its name was still
			// written above.
			associationEndBuilder.setMultiplicity(null);
			associationEndBuilder.setOrdered(false);
			associationEndBuilder.setVisibility("");
			associationEndBuilder.setInitialValue(null);
			associationEndBuilder.setStatic(false);
			associationEndBuilder.setFinal(false);
			associationEndBuilder.setVolatile(false);
			associationEndBuilder.setTransient(false);
			associationEndBuilder.setQualified(false);
			associationEndBuilder.setAggregation(AggregationKind.NONE_LITERAL);
		}
		callback.notifyPrepared(monitor);
	}

	/**
	 * Only forwards to the callback. All builder state was written in prepare.
	 */
	public void perform(ModelCommandCallback callback,
			IProgressMonitor monitor) throws JavaModelException {
		callback.notifyPerformed(monitor);
	}

	public void commit(ModelCommandCallback callback,
			IProgressMonitor monitor) throws JavaModelException {
		callback.notifyCommitted(monitor);
	}

	/**
	 * Ordered ends browse List implementations, and other ends browse any Collection.
	 */
	private IType chooseCollection() {
		if (orderedButton.getSelection()) {
			return chooseTypeCollection(COLLECTION_LIST_CLASS);
		}
		return chooseTypeCollection(COLLECTION_CLASS);
	}

	/**
	 * Opens a JDT type dialog filtered to subtypes of className in the project. It returns the
	 * first chosen type, or null on cancel, on an empty result, or when the lookup throws
	 * JavaModelException, which is logged.
	 */
	private IType chooseTypeCollection(String className) {
		try {
			IType collectionType = TypeResolver.findType(project, className);
			CollectionTypeFilter filter = new CollectionTypeFilter(
					collectionType);
			SelectionDialog dialog = JavaUI.createTypeDialog(typeButton
					.getShell(), new ProgressMonitorDialog(typeButton
					.getShell()), filter, IJavaElementSearchConstants.CONSIDER_CLASSES_AND_INTERFACES,
					false);
			dialog.setTitle(Messages3.getString(475));
			dialog.setMessage(Messages3.getString(476));
			if (dialog.open() == Window.OK) {
				DebugLog.debug("User selected a collection type");
				Object[] result = dialog.getResult();
				// Only a null result is handled here. A non-null result is read at index 0 and
				// cast to IType.
				if (result == null) {
					DebugLog.warn("No collection type chosen!");
					return null;
				}
				DebugLog.debug("type selected class ="
						+ result[0].getClass().getName());
				DebugLog.debug("Chosen collection type =" + (IType) result[0]);
				return (IType) result[0];
			}
		} catch (JavaModelException e) {
			DebugLog.error("Unable to find collection type", e);
		}
		return null;
	}

	/**
	 * Copies navigability and names into the diagram model. The end name is set only for a
	 * navigable end, and the multiplicity is always cleared.
	 */
	public void apply(AssociationEndEditModel editModel) {
		boolean navigable = associationEndBuilder.isNavigable();
		editModel.setNavigable(navigable);
		if (navigable) {
			editModel.setEndName(associationEndBuilder.getName());
		} else {
			editModel.setEndName(null);
		}
		editModel.setMultiplicity(null);
		editModel.setName(associationEndBuilder.getName());
		if (qualifierButton.getSelection()) {
		}
	}

	/**
	 * Null until setContent has run.
	 */
	public AssociationEndBuilder getBuilder() {
		return associationEndBuilder;
	}

	/**
	 * @return the isClassifierModifiable
	 */
	public boolean isClassifierModifiable() {
		return isClassifierModifiable;
	}

	/**
	 * True only when both ends refer to the same ClassifierEditModel object. Two distinct models
	 * for the same classifier would give false.
	 */
	public boolean isSelfLink() {
		if (sourceClassifierView == targetClassifierView) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the check box rather than the builder, so it reflects edits not yet written by
	 * prepare.
	 */
	public boolean isNavigable() {
		return navigableButton.getSelection();
	}

	@Override
	public void beforeCompletion() {
	}

	/**
	 * Must run before create. It stores the builder and models, resolves both classifiers to Java
	 * types and records the initial navigability.
	 */
	public void setContent(AssociationEndBuilder associationEndBuilder,
			boolean isClassifierModifiable,
			ClassifierEditModel sourceClassifierView,
			ClassifierEditModel targetClassifierView) {
		this.associationEndBuilder = associationEndBuilder;
		this.isClassifierModifiable = isClassifierModifiable;
		this.sourceClassifierView = sourceClassifierView;
		this.targetClassifierView = targetClassifierView;
		sourceType = TypeResolver.resolveType(project, (Type) (Classifier) sourceClassifierView
				.getElement());
		targetType = TypeResolver.resolveType(project, (Type) (Classifier) targetClassifierView
				.getElement());
		isInitialNavigable = associationEndBuilder.isNavigable();
		// If the interface lookup throws JavaModelException, the two flags keep their earlier
		// values, which start as false.
		try {
			isInterfaceTarget = targetType.isInterface();
			isInterfaceSource = sourceType.isInterface();
		} catch (JavaModelException e) {

		}
	}

	/**
	 * Validates in a fixed order and stops at the first error: read-only, navigability, name,
	 * type, multiplicity, the multiplicity-type pairing, required initializer, then name clashes.
	 * Only full success reaches super.checkPerformCompletion.
	 */
	@Override
	public void checkPerformCompletion() {
		// A read-only tab is always accepted, and a non-navigable end goes straight to the base
		// check.
		if (isReadOnly()) {
			setOKStatus();
			return;
		}
		if (!isNavigable()) {
			super.checkPerformCompletion();
			return;
		}
		// Check name.
		String name = getName();
		// An empty name is rejected first. A name that is not a legal Java field name, such as
		// "2items", is rejected by JavaConventions next.
		if ("".equals(name)) {
			setErrorStatus(Messages3.getString(60, name));
			return;
		}
		IStatus status = JavaConventions.validateFieldName(name);
		if (status.isOK() == false) {
			setStatus(status);
			return;
		}

		// Holds the builder's current name only when the end was navigable at first. Otherwise it
		// is null.
		String[] names = null;
		if (isInitialNavigable) {
			names = new String[] { associationEndBuilder.getName() };
		}
		// Check type

		String typeName = typeText.getText();
		if (typeName.equals("")) {
			setErrorStatus("Invalid type");
			return;
		}
		// The type counts as changed whenever it differs from the source type's qualified name. A
		// many-valued end therefore needs a different type or an array dimension.
		boolean typeChanged = !typeName
				.equals(TypeResolver.getQualifiedName(sourceType));

		String multiplicity = multiplicityCombo.getText();
		boolean mulOk = checkMultiplicity(multiplicity);
		if (!mulOk) {
			setErrorStatus(Messages3.getString(1247, typeName));
			return;
		}

		boolean dimensionZero = getComboDimension() == 0;

		// With the plain source type and no array, only "0..1" or "1" is accepted, so "*" there is
		// an error. With a changed type or an array, those two values are errors, so
		// java.util.List with "1" fails.
		if (dimensionZero && !typeChanged) {
			if (!(multiplicity.equals("0..1") || multiplicity.equals("1"))) {
				setErrorStatus(Messages3.getString(982, typeName));
				return;
			}
		} else if (multiplicity.equals("0..1") || multiplicity.equals("1")
				|| multiplicity.equals("1")) {
			setErrorStatus(Messages3.getString(983, multiplicity, typeName));
			return;
		}

		// This can only be reached with the plain source type and multiplicity "1". That pairing
		// needs a non-blank initial value unless the end is qualified.
		if (dimensionZero && multiplicity.equals("1")
				&& !qualifierButton.getSelection()
				&& initialValueText.getText().trim().equals("")) {
			setErrorStatus(Messages.getString(100));
			return;
		}

		// Validate the end name.
		if (!name.equals(getBuilder().getName())) {
			// isCleanProperty can be true only when cleanProperties was loaded, which happens only
			// when nameCombo exists, so the nameCombo shell used below is available. Confirming
			// adopts the existing member and refills the tab. Declining reverts to the builder's
			// name and continues validating.
			if (isCleanProperty(name)) {
				final AssociationEndBuilder builder = getBuilder();
				boolean ok = MessageDialog.openConfirm(nameCombo.getShell(), Messages3
						.getString(987),
						"Use the existing property for this association end ?");
				if (ok) {
					IType type = builder.getOwnerType();
					IMemberAnnotation member = EditModelRegistry
							.getInstance().findMember(type, name);
					if (member != null) {
						builder.setAnnotation(member);
						builder.setNavigable(true);
						fillAssociationEndContent();
					}
					super.checkPerformCompletion();
					return;
				} else {
					name = builder.getName();
					setName(name);
				}
			}
			// The flag is true when the builder's end is non-navigable or its name is not
			// editable. The names array from above is passed along with it.
			status = EditModelRegistry.getInstance().validateMemberName(
					associationEndBuilder.getOwnerType(), name,
					(!getBuilder().isNavigable() || !getBuilder()
							.isNameEditable()), names);
			if (status.isOK() == false) {
				setStatus(status);
				return;
			}
		}
		super.checkPerformCompletion();
	}

	/**
	 * Existing property names offered in the name combo. It is null until loaded, and it is never
	 * loaded when a plain text field is used.
	 */
	private String[] cleanProperties;

	/**
	 * Exact, case-sensitive match against the loaded names. It is false whenever the list was
	 * never loaded.
	 */
	private boolean isCleanProperty(String name) {
		if (cleanProperties != null) {
			for (int i = 0; i < cleanProperties.length; i++) {
				if (cleanProperties[i].equals(name)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Accepts "*", a positive integer, or "l..u" with 0 <= l < u or u equal to "*". For example,
	 * "3", "0..1" and "1..*" pass, while "0", "2..2", "..5", "-1..*" and "a..b" fail.
	 */
	private boolean checkMultiplicity(String multiplicity) {
		if (multiplicity == null) {
			return false;
		}
		try {
			// The "*" test comes first, so parseInt is skipped for "*". Any other text that is not
			// an integer lands in the catch block and is tried as a range.
			if (!multiplicity.equals("*") && Integer.parseInt(multiplicity) <= 0) {
				return false;
			}
			return true;
		} catch (Exception exception) {
			// The ".." must appear after at least one character, so a missing lower bound such as
			// "..5" is rejected.
			int i = multiplicity.indexOf("..");
			if (i < 1) {
				return false;
			}
			String lower = multiplicity.substring(0, i);
			String upper = multiplicity.substring(i + 2);
			try {
				int l = Integer.parseInt(lower);
				// A numeric upper bound must be larger than the lower bound, so "1..1" fails. With
				// "*", only a negative lower bound fails.
				if (!upper.equals("*")) {
					int u = Integer.parseInt(upper);
					if (l < 0 || l >= u) {
						return false;
					}
				} else if (l < 0) {
					return false;
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * Shows the qualifier state, the map type and the qualifier attribute as "TypeName attrName",
	 * using "unknown" when the attribute has no type. The builder must supply a qualifier
	 * attribute, because its type and name are read directly.
	 */
	private void fillQualifier() {
		boolean qualified = associationEndBuilder.isQualified();
		qualifierButton.setSelection(qualified);
		String mapType = java.util.Map.class.getName();
		String type = TypeResolver.resolveTypeName(associationEndBuilder
				.getMapTypeName());
		IType mapIType = null;
		// The builder's map type name is used only if it resolves in the builder's project to a
		// subtype of java.util.Map. Otherwise java.util.Map is shown.
		if (type != null) {
			mapIType = TypeResolver.findType(associationEndBuilder.getProject(), type);
		}
		if (mapIType != null) {
			if (AccessorUtil.isSubtypeOf(mapIType, java.util.Map.class)) {
				mapType = type;
			}
		}
		DialogFieldText.setText(mapClassText, mapType);
		Property attr = associationEndBuilder.getQualifierAttribute();
		Type umlType = attr.getType();
		String typeName = umlType == null ? "unknown" : umlType.getName();
		typeName += " " + attr.getName();
		DialogFieldText.setText(qualifierAttributeText, typeName);
	}

	/**
	 * Reads from whichever name control create built.
	 */
	public String getName() {
		if (nameCombo != null) {
			return nameCombo.getText();
		}
		return nameText.getText();
	}

	public void setName(String name) {
		if (nameCombo != null) {
			DialogFieldText.setText(nameCombo, name);
		} else {
			DialogFieldText.setText(nameText, name);
		}
	}

	/**
	 * Maps the combo index the same way prepare does. Any other index, such as -1 when nothing is
	 * selected, throws UnknownError.
	 */
	public AggregationKind getAssociationEndType() {
		switch (associationEndTypeCombo.getSelectionIndex()) {
		case 0:
			return AggregationKind.NONE_LITERAL;
		case 1:
			return AggregationKind.SHARED_LITERAL;
		case 2:
			return AggregationKind.COMPOSITE_LITERAL;
		default:
			throw new UnknownError("" + associationEndTypeCombo.getSelectionIndex());
		}
	}
}
