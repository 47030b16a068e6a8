/*
 * Builds and drives a dialog tab that edits one end of a UML association as a Java field. The tab
 * covers navigability, role name, type, multiplicity, array dimension, ordering, aggregation kind,
 * initial value, qualifier map, modifiers, accessors and stereotypes. setContent must run before
 * create, because create fills the widgets from the AssociationEndBuilder and source classifier
 * that setContent stores, and addListeners reads that classifier too. The builder and the widgets
 * are the shared state. initFields and enableFields copy builder values into widgets, and
 * listeners call back into public methods such as updateTypeText, checkOrdered, checkQualifier and
 * resetDefaultValue. checkPerformCompletion validates widget values, and prepare writes them back
 * into the builder before reconciling the ModelOperation.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import com.obvelin.uml.diagram.ModelOperation;
import com.obvelin.uml.dialogs.Images;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.jdt.JavaConstants;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.helpers.HelperFactory;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.dialogs.MessageBundle;
import com.obvelin.uml.dialogs.Messages;
import com.obvelin.uml.dialogs.AssociationDialog;
import com.obvelin.uml.dialogs.NavigableSelectionListener;
import com.obvelin.uml.dialogs.MapClassChooserListener;
import com.obvelin.uml.dialogs.QualifierSelectionListener;
import com.obvelin.uml.dialogs.ModifierSelectionListener;
import com.obvelin.uml.dialogs.OrderedSelectionListener;
import com.obvelin.uml.dialogs.DefaultValueResetListener;
import com.obvelin.uml.dialogs.FinalSelectionListener;
import com.obvelin.uml.dialogs.AccessorsSelectionListener;
import com.obvelin.uml.dialogs.NotifyingSelectionListener;
import com.obvelin.uml.dialogs.OrderedCheckListener;
import com.obvelin.uml.dialogs.CollectionChooserListener;
import com.obvelin.uml.dialogs.TypeModifyListener;
import com.obvelin.uml.dialogs.MultiplicityModifyListener;
import com.obvelin.uml.dialogs.DimensionModifyListener;
import com.obvelin.uml.dialogs.ChangeNotifyingSelectionListener;
import com.obvelin.uml.dialogs.AssociationEndTextListener;
import com.obvelin.uml.dialogs.AssociationEndQualifierListener;
import com.obvelin.uml.dialogs.ExpandBarFactory;
import com.obvelin.uml.dialogs.WidgetUtil;
import com.obvelin.uml.diagram.MultiplicityKeywords;
import com.obvelin.uml.dialogs.PluginImages;
import com.obvelin.uml.diagram.RadioButtonGroup;
import com.obvelin.uml.dialogs.ElementUtil;
import com.obvelin.uml.dialogs.AssociationEndBuilder;
import com.obvelin.uml.dialogs.StereotypeEditorPanel;
import com.obvelin.uml.dialogs.StereotypeSupport;
import com.obvelin.uml.dialogs.TraceLog;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.std.external.profile.ExtensionTabItemNotifier;
import com.obvelin.uml.std.external.profile.ModelDataHolder;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.TypeSelectionDialog2;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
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
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

public class AssociationEndTabItem extends AbstractExtensionTabItem
        implements MultiplicityKeywords {

    /**
     * Fully qualified name of java.util.Collection. It is the supertype an unordered multi-valued
     * type must have to be kept in initTypeText, and the hierarchy root offered by
     * chooseCollection when Ordered is off.
     */
    static final String COLLECTION_CLASS = Collection.class.getName();

    /**
     * Fully qualified name of java.util.Map. It is public so code outside this class can refer to
     * it.
     */
    public static final String COLLECTION_MAP_CLASS = Map.class.getName();

    /**
     * Fully qualified name of java.util.List. initTypeText, checkOrdered and chooseCollection use
     * it as the required supertype when the end is ordered.
     */
    public static final String COLLECTION_LIST_CLASS = List.class.getName();

    /**
     * Fully qualified name of java.util.Set. checkOrdered unchecks and disables Ordered when the
     * chosen type erases to a subtype of it.
     */
    static final String COLLECTION_SET_CLASS = Set.class.getName();

    // role name
    private Combo nameCombo;

    /**
     * Only one of nameText and nameCombo is created, chosen in create by builder.isBound(). Every
     * method touching the role name checks which one is non-null.
     */
    private Text nameText;

    // stereotype
    private StereotypeEditorPanel stereotypeComposite;

    // type
    public Text typeText;

    // Multiplicity
    private Combo dimensionCombo;

    /**
     * An editable drop-down, so the user may type any cardinality text. checkMultiplicity decides
     * whether the text is valid before it is used.
     */
    public Combo multiplicityCombo;

    private Button typeButton;

    public Button orderedButton;

    // Initial Value
    private Button defaultValueButton;

    // qualified
    private Button qualifierButton;

    /**
     * Read-only field holding the map class used as the container type when the end is qualified.
     * prepare copies it into the builder only while the qualifier box is checked.
     */
    public Text mapClassText;

    private Button mapBroweButton;

    private Label qualifierAttributeLabel;

    private Text qualifierAttributeText;

    private Button attributeBrowseButton;

    // Navigability
    public Button navigableButton;

    // Initial Value
    public Text initialValueText;

    // Visibility
    private RadioButtonGroup visibilityRadioGroup;

    public Button staticButton;

    public Button finalButton;

    // use abstract.
    public Button abstractButton;

    private Button volatileButton;

    private Button transientButton;

    private Combo associationEndTypeCombo;

    public RadioButtonGroup accessorVisibilityRadioGroup;

    public Button useAccessorsButton;

    public Button accessorsReadOnlyButton;

    private String tabTitle;

    /**
     * When false, prepare returns without touching the builder, and enableFields disables every
     * editor except the qualifier checkbox's initial enable.
     */
    public boolean isClassifierModifiable;

    /**
     * Holds the values of the end being edited. initFields, enableFields and fillQualifier read
     * it, checkQualifier and prepare write into it, and checkPerformCompletion may reload it from
     * an existing property.
     */
    public AssociationEndBuilder associationEndBuilder;

    /**
     * Java type resolved from the source classifier in setContent. checkPerformCompletion compares
     * the type text with its qualified name to tell a scalar end of that type from a collection or
     * array end.
     */
    public IType sourceType;

    private IType targetType;

    private ClassifierEditModel sourceClassifierView;

    private ClassifierEditModel targetClassifierView;

    /**
     * Set in setContent from the resolved target type. When true, visibility is forced to public,
     * transient and volatile are cleared and disabled, and abstract and map-class selection are
     * disabled.
     */
    public boolean isInterfaceTarget = false;

    private boolean isInterfaceSource = false;

    /**
     * One-shot flag: when it is true, initFields skips reloading dimension, multiplicity and type
     * from the builder, and clears it so the next fill reloads them.
     */
    private boolean changeAttribute = false;

    public boolean modifyingType = false;

    public boolean modifyingMultiplicity = false;

    /**
     * Navigability captured in setContent. When it was initially navigable, checkPerformCompletion
     * passes the builder's name as an excluded name to member validation, so keeping the existing
     * name is not reported as a clash with itself.
     */
    private boolean isInitialNavigable = false;

    /**
     * Owning dialog; supplies the read-only state checked in enableFields and the wire edit model
     * used in initFields.
     */
    public final AssociationDialog parent;

    public IProject project;

    /**
     * Names offered in the role-name combo, loaded once from the supertype names of the builder's
     * type. isCleanProperty matches typed names against it, and a match lets
     * checkPerformCompletion offer to reuse that existing property.
     */
    private String[] cleanProperties;

    public AssociationEndTabItem(AssociationDialog parent, IProject project,
            String tabTitle) {
        // Only the dialog, project and title are stored here. Widgets are created later in create,
        // and the builder and classifiers arrive through setContent.
        super();
        this.parent = parent;
        this.tabTitle = tabTitle;
        this.project = project;
    }

    public String getId() {
        // The tab title doubles as the identifier, so two tabs created with the same title report
        // the same id.
        return tabTitle;
    }

    @Override
    public void read() {
    }

    @Override
    public void save() {
    }

    @Override
    public TabItem create(ModelDataHolder dataHolder, TabFolder tabFolder,
            ExtensionTabItemNotifier resultStorage, boolean isReadOnly) {
        // The read-only flag is set before any widget is built so that checkPerformCompletion can
        // consult it later.
        setReadOnly(isReadOnly);

        Composite tabComposite = new Composite(tabFolder, SWT.NONE);
        GridLayout layout = new GridLayout();
        // The main grid has three columns: label, main control, and an optional button. Rows
        // without a button give the control a span of 2 to fill the row.
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 5;
        tabComposite.setLayout(layout);

        GridData layoutData = new GridData();
        layoutData.horizontalAlignment = GridData.FILL;
        tabComposite.setLayoutData(layoutData);

        TabItem propertyItem = new TabItem(tabFolder, SWT.NONE);
        propertyItem.setText(tabTitle);
        propertyItem.setControl(tabComposite);
        propertyItem.setImage(Images.getImage(PluginImages.ASSOCIATION_END));

        // Navigability
        Label navigableLabel = new Label(tabComposite, SWT.NULL);
        navigableLabel.setText(MessageBundle.getString(74));
        navigableLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        navigableButton = new Button(tabComposite, SWT.CHECK);
        GridData navigableData = new GridData(GridData.FILL_HORIZONTAL);
        navigableData.horizontalSpan = 2;
        navigableButton.setLayoutData(navigableData);

        // Role name
        Label roleLabel = new Label(tabComposite, SWT.NULL);
        roleLabel.setText(MessageBundle.getString(66));
        roleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // A bound end gets a free text field. An unbound end gets a combo that
        // fillAssociationEndContent later fills with the supertype names.
        if (getBuilder().isBound()) {
            nameText = new Text(tabComposite, SWT.BORDER);
            GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
            gridData.widthHint = 200;
            gridData.horizontalSpan = 2;
            nameText.setLayoutData(gridData);
        } else {
            nameCombo = new Combo(tabComposite, SWT.BORDER);
            GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
            gridData.widthHint = 200;
            gridData.horizontalSpan = 2;
            nameCombo.setLayoutData(gridData);
        }

        // type
        Label typeLabel = new Label(tabComposite, SWT.NONE);
        typeLabel.setText(MessageBundle.getString(68));
        typeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        typeText = new Text(tabComposite, SWT.SINGLE | SWT.BORDER);
        GridData paramTypeData = new GridData(GridData.FILL_HORIZONTAL);
        typeText.setLayoutData(paramTypeData);
        // The type field is not typed into by the user. It changes only through initTypeText and
        // through the chooser behind typeButton.
        typeText.setEditable(false);
        //
        typeButton = new Button(tabComposite, SWT.PUSH);
        typeButton.setText(MessageBundle.getString(948));
        GridData chooseData = new GridData(3);

        typeButton.setLayoutData(chooseData);

        // Multiplicity
        // Dimension;
        Label dimensionLabel = new Label(tabComposite, SWT.NONE);
        dimensionLabel.setText(MessageBundle.getString(71));
        dimensionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        dimensionCombo = new Combo(tabComposite, SWT.READ_ONLY);
        // The dimension combo is read-only and starts at "0", which getComboDimension reads as a
        // scalar (no array). Any value above 0 turns the type into an array of the target type.
        dimensionCombo.setItems(MULTIPLICITIES);
        WidgetUtil.setText(dimensionCombo, "0"); //$NON-NLS-1$
        GridData paramDimData = new GridData(GridData.FILL_HORIZONTAL);
        paramDimData.horizontalSpan = 2;
        dimensionCombo.setLayoutData(paramDimData);

        // Multiplicity
        Label multiplicityLabel = new Label(tabComposite, SWT.NONE);
        multiplicityLabel.setText(MessageBundle.getString(70));
        multiplicityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        multiplicityCombo = new Combo(tabComposite, SWT.DROP_DOWN);
        GridData multiplicityData = new GridData(GridData.FILL_HORIZONTAL);
        multiplicityData.horizontalSpan = 2;
        multiplicityCombo.setLayoutData(multiplicityData);
        // Multiplicity starts at the first bound. initFields overwrites it with the builder's
        // cardinality when it runs.
        multiplicityCombo.setItems(ALL_BOUNDS);
        multiplicityCombo.setText(ALL_BOUNDS[0]);

        // Ordered
        Label orderLabel = new Label(tabComposite, SWT.NONE);
        orderLabel.setText(MessageBundle.getString(73));
        orderLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        orderedButton = new Button(tabComposite, SWT.CHECK);
        GridData orderButtonData = new GridData(GridData.FILL_HORIZONTAL);
        orderButtonData.horizontalSpan = 2;
        orderedButton.setLayoutData(orderButtonData);

        // Aggregation kind
        Label aggregationTypeLabel = new Label(tabComposite, SWT.NONE);
        aggregationTypeLabel.setText(MessageBundle.getString(328));
        aggregationTypeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        associationEndTypeCombo = new Combo(tabComposite, SWT.READ_ONLY);
        // The item order matters: prepare, initFields and getAssociationEndType all map index 0, 1
        // and 2 to NONE, SHARED and COMPOSITE.
        associationEndTypeCombo.setItems(getAggregationValues());
        GridData associationEndTypeData = new GridData(GridData.FILL_HORIZONTAL);
        associationEndTypeData.horizontalSpan = 2;
        associationEndTypeCombo.setLayoutData(associationEndTypeData);

        // Default Value
        Label defaultValueLabel = new Label(tabComposite, SWT.NONE);
        defaultValueLabel.setText(MessageBundle.getString(77));
        defaultValueLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        initialValueText = new Text(tabComposite, SWT.SINGLE | SWT.BORDER);
        GridData difaultValueData = new GridData(GridData.FILL_HORIZONTAL);
        initialValueText.setLayoutData(difaultValueData);
        //
        defaultValueButton = new Button(tabComposite, SWT.NONE);
        defaultValueButton.setText(Messages.getString(105));

        // Qualifier
        Label qualifierLabel = new Label(tabComposite, SWT.NONE);
        qualifierLabel.setText(MessageBundle.getString(25));
        GridData qualifierLabelData = new GridData(GridData.FILL_HORIZONTAL);
        qualifierLabelData.verticalAlignment = GridData.CENTER;
        qualifierLabel.setLayoutData(qualifierLabelData);
        //
        Composite primitiveComposite = new Composite(tabComposite, SWT.NONE);
        GridLayout pLayout = new GridLayout();
        // The nested three-column grid lays the qualifier out as two rows: checkbox, map class and
        // browse button, then label, key attribute and browse button.
        pLayout.numColumns = 3;
        primitiveComposite.setLayout(pLayout);
        GridData primtiveCompositeData = new GridData(GridData.FILL_HORIZONTAL);
        primtiveCompositeData.horizontalSpan = 2;
        primitiveComposite.setLayoutData(primtiveCompositeData);
        //
        qualifierButton = new Button(primitiveComposite, SWT.CHECK);

        //
        mapClassText = new Text(primitiveComposite, SWT.SINGLE | SWT.BORDER
                | SWT.READ_ONLY);
        mapClassText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        mapBroweButton = new Button(primitiveComposite, SWT.NONE);
        mapBroweButton.setText(MessageBundle.getString(948));
        //
        qualifierAttributeLabel = new Label(primitiveComposite, SWT.NONE);
        qualifierAttributeLabel.setText(MessageBundle.getString(26));
        //
        qualifierAttributeText = new Text(primitiveComposite, SWT.SINGLE
                | SWT.BORDER | SWT.READ_ONLY);
        qualifierAttributeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        attributeBrowseButton = new Button(primitiveComposite, SWT.NONE);
        attributeBrowseButton.setText(MessageBundle.getString(948));

        // expand bar
        ExpandBar eb = ExpandBarFactory.create(tabComposite, SWT.V_SCROLL);
        GridData eBarData = new GridData(GridData.FILL_BOTH);
        eBarData.horizontalSpan = 3;
        eBarData.grabExcessHorizontalSpace = true;
        eBarData.grabExcessVerticalSpace = true;
        eb.setLayoutData(eBarData);
        eb.setFont(tabComposite.getFont());

        // Attributes.
        Composite attribComposite = new Composite(eb, SWT.NONE);
        GridData attribCompositeData = new GridData(GridData.FILL_HORIZONTAL);
        attribCompositeData.horizontalSpan = 3;
        attribComposite.setLayoutData(attribCompositeData);
        GridLayout attribCompositeLayout = new GridLayout();
        attribCompositeLayout.numColumns = 3;
        attribComposite.setLayout(attribCompositeLayout);
        // Visibility
        Label visibilityLabel = new Label(attribComposite, SWT.NULL);
        visibilityLabel.setText(MessageBundle.getString(76));
        visibilityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //

        visibilityRadioGroup = new RadioButtonGroup(attribComposite,
                SWT.READ_ONLY);
        visibilityRadioGroup.setLabels(JavaConstants.VISIBILITY_NAMES);
        visibilityRadioGroup.setValues(JavaConstants.VISIBILITY_VALUES);
        GridData visibilityRadioGroupData = new GridData(GridData.FILL_HORIZONTAL);
        visibilityRadioGroupData.widthHint = 200;
        visibilityRadioGroupData.horizontalSpan = 2;

        visibilityRadioGroup.setLayoutData(visibilityRadioGroupData);

        // modifer
        Label modifierLabel = new Label(attribComposite, SWT.NULL);
        modifierLabel.setText(MessageBundle.getString(581));
        modifierLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        //
        Composite modifierComposite = new Composite(attribComposite, SWT.NONE);
        modifierComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout2 = new GridLayout();
        layout2.marginHeight = 0;
        layout2.marginWidth = 0;
        layout2.numColumns = 5;
        layout2.horizontalSpacing = 2;
        modifierComposite.setLayout(layout2);

        staticButton = new Button(modifierComposite, SWT.CHECK);
        staticButton.setText(MessageBundle.getString(75));
        //
        GridData staticData = new GridData(GridData.FILL_HORIZONTAL);
        staticButton.setLayoutData(staticData);

        finalButton = new Button(modifierComposite, SWT.CHECK);
        finalButton.setText(MessageBundle.getString(80));
        GridData finalData = new GridData(GridData.FILL_HORIZONTAL);
        finalButton.setLayoutData(finalData);

        abstractButton = new Button(modifierComposite, SWT.CHECK);
        abstractButton.setText(MessageBundle.getString(933));
        GridData abstractData = new GridData(GridData.FILL_HORIZONTAL);
        abstractButton.setLayoutData(abstractData);

        transientButton = new Button(modifierComposite, SWT.CHECK);
        transientButton.setText(MessageBundle.getString(79));
        GridData transientData = new GridData(GridData.FILL_HORIZONTAL);
        transientButton.setLayoutData(transientData);

        volatileButton = new Button(modifierComposite, SWT.CHECK);
        volatileButton.setText(MessageBundle.getString(78));
        GridData volatileData = new GridData(GridData.FILL_HORIZONTAL);
        volatileButton.setLayoutData(volatileData);

        ExpandItem ei0 = new ExpandItem(eb, SWT.NONE);
        ei0.setText(MessageBundle.getString(556));
        // Each section's height is taken from its composite's preferred size. It is therefore
        // computed only after all of that composite's children have been added, or the section
        // would be too short.
        ei0.setHeight(attribComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        ei0.setControl(attribComposite);

        // Accessor
        Composite accessorComposite = new Composite(eb, SWT.NONE);
        GridData accessorCompositeData = new GridData(GridData.FILL_HORIZONTAL);
        accessorCompositeData.horizontalSpan = 2;
        accessorComposite.setLayoutData(accessorCompositeData);
        FillLayout layout_1 = new FillLayout();
        accessorComposite.setLayout(layout_1);

        Composite moreComposite = new Composite(accessorComposite, SWT.NONE);
        GridLayout layout3 = new GridLayout();
        layout3.numColumns = 3;
        moreComposite.setLayout(layout3);
        //
        Label accessorUseLabel = new Label(moreComposite, SWT.NULL);
        accessorUseLabel.setText(MessageBundle.getString(493));
        accessorUseLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        useAccessorsButton = new Button(moreComposite, SWT.CHECK);
        GridData useAccessorsData = new GridData(GridData.FILL_HORIZONTAL);
        useAccessorsButton.setLayoutData(useAccessorsData);

        accessorsReadOnlyButton = new Button(moreComposite, SWT.CHECK);
        GridData accessorsReadOnlyData = new GridData(GridData.FILL_HORIZONTAL);
        accessorsReadOnlyButton.setLayoutData(accessorsReadOnlyData);
        accessorsReadOnlyButton.setText(MessageBundle.getString(1297));

        Label accessorVisibilityLabel = new Label(moreComposite, SWT.NULL);
        accessorVisibilityLabel.setText(MessageBundle.getString(498));
        accessorVisibilityLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        accessorVisibilityRadioGroup = new RadioButtonGroup(moreComposite,
                SWT.READ_ONLY);
        accessorVisibilityRadioGroup.setLabels(JavaConstants.VISIBILITY_NAMES);
        accessorVisibilityRadioGroup.setValues(JavaConstants.VISIBILITY_VALUES);
        GridData accessorVisibilityRadioGroupData = new GridData(GridData.FILL_HORIZONTAL);
        accessorVisibilityRadioGroupData.widthHint = 200;
        accessorVisibilityRadioGroupData.horizontalSpan = 2;

        accessorVisibilityRadioGroup.setLayoutData(accessorVisibilityRadioGroupData);

        ExpandItem ei1 = new ExpandItem(eb, SWT.NONE);
        ei1.setText(MessageBundle.getString(557));
        ei1.setHeight(accessorComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        ei1.setControl(accessorComposite);

        // Stereotype
        Composite stereoComposite_inner = new Composite(eb, SWT.NONE);
        GridLayout pLayout_ = new GridLayout();
        pLayout_.numColumns = 2;
        stereoComposite_inner.setLayout(pLayout_);
        GridData sData = new GridData(GridData.FILL_HORIZONTAL);
        sData.horizontalSpan = 4;
        stereoComposite_inner.setLayoutData(sData);

        stereotypeComposite = new StereotypeEditorPanel(stereoComposite_inner, SWT.NONE);
        GridData setereoTypeCompositeData = new GridData(GridData.FILL_HORIZONTAL);
        setereoTypeCompositeData.horizontalSpan = 2;
        stereotypeComposite.setLayoutData(setereoTypeCompositeData);

        // stereotype.
        ExpandItem ei2 = new ExpandItem(eb, SWT.NONE);
        ei2.setText(MessageBundle.getString(1391));
        ei2.setHeight(
                stereoComposite_inner.computeSize(SWT.DEFAULT, SWT.DEFAULT).y);
        ei2.setControl(stereoComposite_inner);

        // Widgets are filled from the builder before listeners are attached. Writing the initial
        // values therefore reaches no listener and the notifier is not triggered during
        // construction.
        fillAssociationEndContent();

        addListeners(resultStorage);

        return propertyItem;
    }

    private void addListeners(ExtensionTabItemNotifier notifier) {

        // Every listener receives this tab so it can call back into the public methods and fields.
        // Most also receive the notifier to report changes to the hosting dialog.
        navigableButton.addSelectionListener(
                new NavigableSelectionListener(this, notifier));

        // Checks for changes in the name control
        OrderedCheckListener nameModifyListener = new OrderedCheckListener(this, notifier);
        // The same name listener is attached to whichever role-name control create built.
        if (nameCombo != null) {
            nameCombo.addModifyListener(nameModifyListener);
        } else {
            nameText.addModifyListener(nameModifyListener);
        }

        // Chooses the type and checks for changes in the 'Type' control
        typeButton.addSelectionListener(new CollectionChooserListener(this));

        typeText.addModifyListener(new TypeModifyListener(this, notifier));

        // The qualified name of the source Java type. The multiplicity listener receives it, and
        // updateTypeText writes it into the type field when the end becomes single-valued.
        String identifier = UMLJavaBridge.getQualifiedElementName((IJavaElement) sourceClassifierView
                .getModelObject());

        multiplicityCombo.addModifyListener(
                new MultiplicityModifyListener(this, identifier, notifier));

        dimensionCombo
                .addModifyListener(new DimensionModifyListener(this, notifier));

        associationEndTypeCombo.addSelectionListener(
                new ChangeNotifyingSelectionListener(this, notifier));

        initialValueText.addModifyListener(
                new AssociationEndTextListener(this, notifier));

        // qualifier
        qualifierButton
                .addSelectionListener(new AssociationEndQualifierListener(
                        this));
        mapBroweButton.addSelectionListener(new MapClassChooserListener(this));
        attributeBrowseButton
                .addSelectionListener(new QualifierSelectionListener(this));

        // static
        staticButton
                .addSelectionListener(new ModifierSelectionListener(this,
                        notifier));

        // ordered
        orderedButton.addSelectionListener(new OrderedSelectionListener(this));

        // Default Value
        defaultValueButton
                .addSelectionListener(new DefaultValueResetListener(this,
                        notifier));
        // final
        FinalSelectionListener fsl = new FinalSelectionListener(this, notifier);
        finalButton.addSelectionListener(fsl);

        // accessors
        useAccessorsButton
                .addSelectionListener(new AccessorsSelectionListener(this,
                        notifier));

        accessorVisibilityRadioGroup
                .addSelectionListener(new NotifyingSelectionListener(this, notifier));
    }

    // Initial Value.
    public void resetDefaultValue() {
        // Builds the default initializer text from the current widgets. A checked qualifier gives
        // "new java.util.HashMap()". Otherwise the target type name is erased: with dimension 2
        // and target "a.Foo<T>" it gives "new a.Foo[0][0]". With dimension 0 and multiplicity
        // "0..1" or "1" it gives "new a.Foo()". Any other multiplicity, such as "0..*", gives "new
        // java.util.ArrayList()".
        int dimension = getComboDimension();
        String text = multiplicityCombo.getText();

        if (qualifierButton.getSelection()) {
            // The user wants to have an association end qualified.
            WidgetUtil.setText(initialValueText,
                    "new " + HashMap.class.getName() + "()"); //$NON-NLS-1$
        } else {
            String type = Signature.getTypeErasure(
                    associationEndBuilder
                            .getTargetTypeName());

            if (dimension > 0) {
                // Initializing an array, e.g. new Type[0][0]
                for (int i = 0; i < dimension; i++) {
                    // Each dimension adds one zero-length extent, so dimension 3 yields
                    // Type[0][0][0].
                    type += "[0]";
                }

                WidgetUtil.setText(initialValueText, "new " + type);

            } else {
                if (text.equals("0..1") || text.equals("1")) { //$NON-NLS-1$
                    WidgetUtil.setText(initialValueText, "new " + type + "()");
                } else {
                    WidgetUtil.setText(initialValueText,
                            "new " + ArrayList.class.getName()
                                    + "()");
                }
            }

        }

    }

    public String getDimensionType(int dim) {
        // Returns the erased target type with one "[]" per dimension. For example, dim 2 with
        // target "java.lang.String" yields "java.lang.String[][]", and dim 0 yields the plain
        // erased name.
        String type = Signature.getTypeErasure(
                associationEndBuilder
                        .getTargetTypeName());

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < dim; i++) {
            sb.append("[]"); //$NON-NLS-1$
        }

        return type + sb.toString();
    }

    // Updates the type text according to the multiplicity combo
    public final void updateTypeText(String identifier) {
        String text = multiplicityCombo.getText();

        // Invalid multiplicity text leaves the type field untouched. Only a value accepted by
        // checkMultiplicity re-derives the type from multiplicity, dimension and ordering.
        if (checkMultiplicity(text)) {
            initTypeText(identifier, !isMultiplicityOverOne(text),
                    getComboDimension(), orderedButton.getSelection(),
                    typeText.getText());
        }
    }

    private boolean isMultiplicityOverOne(String text) {
        // Only "0..1" and "1" count as single. Any other text, for example "0..*", "2" or "1..3",
        // is treated as multi-valued.
        if (text.equals("0..1") || text.equals("1") || text.equals("1")) { //$NON-NLS-1$
            return false;
        }
        return true;
    }

    public int getComboDimension() {
        // A parse failure of any kind, including empty text, is reported as dimension 0 rather
        // than as an error.
        String text = dimensionCombo.getText();

        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    // Sets the type text from the multiplicity, dimension and ordering.
    private void initTypeText(String identifier, boolean toSingle,
            int dimension, boolean isOrdered, String multType) {
        // A single-valued end resets the dimension to "0" and uses the given identifier as the
        // type. A multi-valued end keeps the current type only when it fits the ordering,
        // otherwise it takes a preference default. A non-zero dimension always produces an array
        // of the target type.
        if (toSingle) {
            WidgetUtil.setText(dimensionCombo, "0");
            WidgetUtil.setText(typeText, identifier);
        } else {
            // The user already checks 'Ordered', then should set type List, if
            // not
            // write in the type which written in the preferences.
            if (dimension == 0) {
                if (isOrdered) {
                    // Ordered: a List subtype such as "java.util.ArrayList" is kept. Anything
                    // else, even a Collection such as "java.util.HashSet", is replaced by the
                    // preferred list class.
                    if (UMLJavaBridge.isSubtypeName(project, COLLECTION_LIST_CLASS,
                            multType)) {
                        WidgetUtil.setText(typeText, multType);
                    } else {
                        String textBuffer = UMLPreferences.getListClassName();
                        WidgetUtil.setText(typeText, textBuffer);
                    }

                } else {
                    // Unordered: any Collection subtype, including a List, is kept. A
                    // non-collection type is replaced by the preferred collection class.
                    if (!UMLJavaBridge.isSubtypeName(project, COLLECTION_CLASS,
                            multType)) {
                        String textBuffer = UMLPreferences.getCollectionClassName();
                        WidgetUtil.setText(typeText, textBuffer);
                    } else {
                        WidgetUtil.setText(typeText, multType);
                    }
                }
            } else {
                // For example, dimension 1 with target "a.Foo" writes "a.Foo[]", whatever the
                // ordering flag or previous type.
                String dimType = getDimensionType(dimension);
                WidgetUtil.setText(typeText, dimType);
            }
        }
    }

    public final void checkQualifier() {
        // Enables the key attribute widgets purely from the checkbox. The map class widgets
        // additionally require a non-interface target. The flag is pushed into the builder at once
        // instead of waiting for prepare.
        boolean bFlag = qualifierButton.getSelection();
        qualifierAttributeText.setEnabled(bFlag);
        qualifierAttributeLabel.setEnabled(bFlag);
        attributeBrowseButton.setEnabled(bFlag);
        mapClassText.setEnabled(bFlag && !isInterfaceTarget);
        mapBroweButton.setEnabled(bFlag && !isInterfaceTarget);

        associationEndBuilder.setUsingQualifier(bFlag);
    }

    public final void checkOrdered() {
        boolean toSingle = multiplicityCombo.getText().equals("0..1") //$NON-NLS-1$
                || multiplicityCombo.getText().equals("1"); //$NON-NLS-1$
        // A single-valued end cannot be ordered, so Ordered is cleared and locked.
        if (toSingle) {
            orderedButton.setSelection(false);
            orderedButton.setEnabled(false);
        } else if (UMLJavaBridge.isSubtypeName(project, COLLECTION_SET_CLASS,
                Signature.getTypeErasure(typeText.getText()))) {
            // The type is erased first, so "java.util.Set<a.Foo>" is tested as java.util.Set. Sets
            // are never ordered here.
            orderedButton.setSelection(false);
            orderedButton.setEnabled(false);
        } else if (UMLJavaBridge.isSubtypeName(project, COLLECTION_LIST_CLASS,
                typeText.getText())
                || getComboDimension() > 0) {
            // List types and arrays are always ordered. The box is forced on, and stays editable
            // only while the classifier is modifiable and the end navigable.
            orderedButton.setSelection(true);
            orderedButton.setEnabled(isClassifierModifiable && isNavigable());
        } else {
            // In every other case the current selection is kept and only its enablement is
            // updated.
            orderedButton.setEnabled(isClassifierModifiable && isNavigable());
        }
    }

    /**
     * Fills the content of the tab with information of the associated end.
     */
    protected void fillAssociationEndContent() {
        // initFields must run first because enableFields reads the type and multiplicity text it
        // writes. checkOrdered runs last for the same reason, and its result can override the
        // Ordered enablement that enableFields set.
        initFields();

        enableFields(associationEndBuilder.isNavigable());

        if (associationEndBuilder != null) {
            fillQualifier();

            AssociationEndBuilder builder = getBuilder();
            String name = associationEndBuilder.getName();

            if (nameCombo != null) {
                // The supertype names are fetched only on the first fill. A refill after
                // checkPerformCompletion loads an existing property keeps the same list and only
                // updates the text.
                if (cleanProperties == null) {
                    cleanProperties = DiagramNameHelper.getDiagramFactory()
                            .getSuperTypeNames(builder.getType());
                    nameCombo.setItems(cleanProperties);
                }

                WidgetUtil.setText(nameCombo, name);
            } else {
                WidgetUtil.setText(nameText, name);
            }
        }

        checkOrdered();

    }

    /**
     * Sets the fields to be enable or not.
     */
    public void enableFields(boolean isNavigable) {
        // Navigatable

        if (parent.isReadOnly()) {
            // In a read-only dialog the navigable box is locked and the flag is forced false, so
            // every editor below ends up disabled.
            navigableButton.setEnabled(false);
            isNavigable = false;
        }

        // Most editors share this flag: they are editable only when the classifier is modifiable
        // and the end is navigable.
        boolean bFlag = isClassifierModifiable && isNavigable;

        if (nameCombo != null) {
            nameCombo.setEnabled(bFlag);
        }

        if (nameText != null) {
            nameText.setEnabled(bFlag);
        }

        typeText.setEnabled(bFlag);
        typeButton.setEnabled(bFlag);

        dimensionCombo.setEnabled(bFlag);
        multiplicityCombo.setEnabled(bFlag);

        stereotypeComposite.setEnabled(bFlag);

        // Ordered is offered only for an unbounded multiplicity ending in "*", such as "*", "0..*"
        // or "1..*". A bounded range such as "2..5" leaves it disabled here.
        boolean isUnbound = multiplicityCombo.getText().endsWith("*"); //$NON-NLS-1$
        orderedButton.setEnabled(bFlag && isUnbound);

        defaultValueButton.setEnabled(bFlag);

        // The navigable box ignores the isNavigable argument, so a non-navigable end can still be
        // switched back to navigable unless the dialog is read-only.
        navigableButton.setEnabled(isClassifierModifiable && !parent.isReadOnly());
        initialValueText.setEditable(bFlag);

        // Visibilty
        visibilityRadioGroup.setEnabled(bFlag);
        staticButton.setEnabled(bFlag);
        abstractButton.setEnabled(bFlag && !isInterfaceTarget);
        finalButton.setEnabled(bFlag);
        transientButton.setEnabled(bFlag);
        volatileButton.setEnabled(bFlag);

        // aggregation kind
        associationEndTypeCombo.setEnabled(bFlag);

        // Accessors
        accessorVisibilityRadioGroup.setEnabled(bFlag);
        useAccessorsButton.setEnabled(bFlag);
        // Read-only accessors make sense only while accessors are used, so that box follows the
        // use-accessors selection.
        accessorsReadOnlyButton
                .setEnabled(bFlag && useAccessorsButton.getSelection());

        if (isInterfaceTarget) {
            // Should always be public in an interface for a Java association
            visibilityRadioGroup.setEnabled(false);

            // Should always be false in an interface
            transientButton.setEnabled(false);
            volatileButton.setEnabled(false);

            // For an interface target the initial value stays editable only when the end is both
            // static and final in the builder.
            boolean initialValueEnabled = associationEndBuilder.isStatic()
                    && associationEndBuilder.isFinal();
            initialValueText.setEnabled(bFlag && initialValueEnabled);

            accessorVisibilityRadioGroup.setEnabled(false);
        }

        qualifierButton.setEnabled(true);
        // The qualifier selection comes from the builder's extendable state. It is then enabled
        // only when the rest of the end is editable.
        boolean isQualified = associationEndBuilder.isExtendable();
        qualifierButton.setSelection(isQualified);

        qualifierButton.setEnabled(bFlag);

        // The qualifier's sub-widgets need both an editable end and a selected qualifier, and the
        // map widgets also need a non-interface target.
        bFlag = bFlag && isQualified;
        mapClassText.setEnabled(bFlag && !isInterfaceTarget);
        mapBroweButton.setEnabled(bFlag && !isInterfaceTarget);
        qualifierAttributeText.setEnabled(bFlag);
        qualifierAttributeLabel.setEnabled(bFlag);
        attributeBrowseButton.setEnabled(bFlag);
        // A qualified end shows its stored container type. Otherwise java.util.Map is shown as the
        // default map class.
        if (associationEndBuilder.isExtendable()) {
            String mapName = associationEndBuilder.getContainerTypeName2();
            WidgetUtil.setText(mapClassText, mapName);
        } else {
            WidgetUtil.setText(mapClassText, Map.class.getName());
        }
    }

    private void initFields() {
        // Stereotypes on offer are those applicable to a UML Property, looked up for the namespace
        // of the source classifier within the wire model's project.
        WireEditModel associationView = (WireEditModel)
                parent.getModel();
        stereotypeComposite.setProfileStereotypes(
                StereotypeSupport.forNamespace(associationView.getProject(),
                        (Namespace) sourceClassifierView.getSourceObject(),
                        UMLPackage.eINSTANCE.getProperty()));

        stereotypeComposite.setStereotypes(
                StereotypeSupport.parseStereotypes(associationEndBuilder.getStereotype()));

        if (changeAttribute) {
            // The flag is cleared here so that only one fill skips reloading dimension,
            // multiplicity and type.
            changeAttribute = false;

        } else {
            Multiplicity mult = associationEndBuilder
                    .getMultiplicity();
            // A builder without multiplicity is shown with a default Multiplicity object instead
            // of failing on null.
            if (mult == null) {
                mult = new Multiplicity();
            }

            WidgetUtil.setText(dimensionCombo,
                    associationEndBuilder
                            .getDimension()
                            + ""); //$NON-NLS-1$
            WidgetUtil.setText(multiplicityCombo, mult.getCardinality());

            IType javaClass = (IType) sourceClassifierView.getModelObject();
            String identifier = UMLJavaBridge.getQualifiedElementName((IJavaElement) javaClass);

            IAssociationEndAnnotation endAnnotation = (IAssociationEndAnnotation)
                    associationEndBuilder
                            .getAnnotation();
            // The starting type is the member type recorded in the end's Java annotation. The
            // builder's annotation is expected to be an association-end annotation, or the cast
            // fails.
            String initialRoleType = endAnnotation.getMemberTypeName();

            // For a qualified, n-ary end the stored container (map) type name replaces the
            // annotation's member type, when one is present.
            if (associationEndBuilder.isExtendable()
                    && mult.isNary()) {
                String typeName = associationEndBuilder.getContainerTypeName2();
                if (typeName != null) {
                    initialRoleType = typeName;
                }
            }

            // initTypeText normalizes the starting type. For example, a "0..*" unordered end whose
            // annotation says "java.util.HashSet" keeps it, while the same end marked ordered
            // shows the preferred list class instead.
            initTypeText(identifier, mult.isSingle(),
                    associationEndBuilder
                            .getDimension(),
                    associationEndBuilder.isOrdered(),
                    initialRoleType);
        }

        useAccessorsButton.setSelection(
                associationEndBuilder.isUseAccessors());
        accessorsReadOnlyButton.setSelection(
                associationEndBuilder.isReadOnly2());

        accessorVisibilityRadioGroup.setSelectedValue(
                associationEndBuilder.getAccessorVisibility());

        orderedButton.setSelection(
                associationEndBuilder.isOrdered());

        navigableButton
                .setSelection(associationEndBuilder.isNavigable());

        WidgetUtil.setText(initialValueText,
                associationEndBuilder
                        .getDefaultValue());

        // Visibility
        visibilityRadioGroup.setSelectedValue(
                associationEndBuilder
                        .getVisibility());
        staticButton
                .setSelection(associationEndBuilder.isStatic());
        finalButton.setSelection(
                associationEndBuilder.isFinal());
        abstractButton.setSelection(
                associationEndBuilder.isAbstract());
        transientButton
                .setSelection(associationEndBuilder.isTransient());
        volatileButton.setSelection(
                associationEndBuilder.isVolatile());

        // aggregation kind
        AggregationKind aggr = associationEndBuilder
                .getAggregationKind();
        // The AggregationKind value picks the combo label by index 0, 1 or 2. Any other value, or
        // a null kind, leaves the combo text unchanged.
        String[] s_array = getAggregationValues();
        if (aggr != null) {
            switch (aggr.getValue()) {
            case AggregationKind.NONE:
                WidgetUtil.setText(associationEndTypeCombo, s_array[0]);
                break;
            case AggregationKind.SHARED:
                WidgetUtil.setText(associationEndTypeCombo, s_array[1]);
                break;
            case AggregationKind.COMPOSITE:
                WidgetUtil.setText(associationEndTypeCombo, s_array[2]);
                break;
            default:
                break;
            }
        }

        // These interface overrides run after the builder values above, so they win over whatever
        // the builder stored.
        if (isInterfaceTarget) {
            // Should never be transient or volatile in an Interface
            transientButton.setSelection(false);
            volatileButton.setSelection(false);

            // Should always be public in an interface for a Java association
            visibilityRadioGroup.setSelectedValue("public"); //$NON-NLS-1$

            boolean isFinalStatic = associationEndBuilder
                    .isStatic()
                    && associationEndBuilder
                            .isFinal();
            // When target of association is an interface and when the
            // association end is static final
            if (isFinalStatic) {
                // A static final end on an interface starts with accessors off, but keeps the
                // builder's accessor visibility.
                useAccessorsButton.setSelection(false);

                accessorVisibilityRadioGroup
                        .setSelectedValue(associationEndBuilder
                                .getAccessorVisibility());
            } else {
                // A non-constant end on an interface keeps its accessor choice, but its accessor
                // visibility is forced to public.
                useAccessorsButton.setSelection(
                        associationEndBuilder.isUseAccessors());
                // Should always be public in an interface for a Java
                // association
                accessorVisibilityRadioGroup
                        .setSelectedValue("public"); //$NON-NLS-1$
            }
        }
    }

    protected String[] getAggregationValues() {
        // The labels are indexed in the same order as the aggregation mapping. When the
        // notation-v2 preference is off, only the shared-aggregation label at index 1 is swapped.
        String[] s_array = MessageBundle.getStrings(329);
        if (!UMLPreferences.isNotationV2()) {
            // Use another label for the shared aggregation
            s_array[1] = MessageBundle.getString(1298);
        }
        return s_array;
    }

    public void prepare(ModelOperation command, IProgressMonitor monitor) throws JavaModelException {

        // A non-modifiable classifier leaves the builder untouched and skips reconciling the
        // command too.
        if (!isClassifierModifiable) {
            return;
        }

        associationEndBuilder
                .setNavigable(navigableButton.getSelection());

        // Role name
        associationEndBuilder.setName(getName());
        // Only a navigable end copies the full widget state. A non-navigable end is reset to
        // neutral values below, though its name and navigability are still written.
        if (navigableButton.getSelection()) {
            associationEndBuilder
                    .setStereotype(HelperFactory.stereotypeString.merge(StereotypeSupport
                            .qualifiedNames(stereotypeComposite.getStereotypes())));

            String text = typeText.getText();
            // The type text is stored both as the container and as the type name. For a qualified
            // end, the container is overwritten below with the map class.
            associationEndBuilder.setContainerTypeName2(text);
            associationEndBuilder.setTypeName(text);

            // dimension and multiplicty
            int dimension = getComboDimension();
            associationEndBuilder
                    .setMultiplicityFromString(dimension, multiplicityCombo.getText());

            associationEndBuilder
                    .setOrdered(orderedButton.getSelection());

            associationEndBuilder.setVisibility(
                    visibilityRadioGroup.getSelectedValue());

            // Accessors
            associationEndBuilder.setUseAccessors(
                    useAccessorsButton.getSelection());
            associationEndBuilder.setReadOnly(
                    accessorsReadOnlyButton.getSelection());

            associationEndBuilder.setAccessorVisibility(
                    accessorVisibilityRadioGroup.getSelectedValue());

            // Initial value
            associationEndBuilder.setDefaultValue(
                    initialValueText.getText());

            // Modifiers
            associationEndBuilder
                    .setStatic(staticButton.getSelection());
            associationEndBuilder
                    .setFinal(finalButton.getSelection());
            associationEndBuilder
                    .setAbstract2(abstractButton.getSelection());
            associationEndBuilder
                    .setVolatile(volatileButton.getSelection());
            associationEndBuilder
                    .setTransient(transientButton.getSelection());

            // The combo index maps to the same three kinds used in initFields. With no selection
            // (-1), the builder keeps its previous aggregation kind.
            switch (associationEndTypeCombo.getSelectionIndex()) {
            case 0:
                associationEndBuilder
                        .setAggregationKind(AggregationKind.NONE_LITERAL);
                break;
            case 1:
                associationEndBuilder
                        .setAggregationKind(AggregationKind.SHARED_LITERAL);
                break;
            case 2:
                associationEndBuilder
                        .setAggregationKind(AggregationKind.COMPOSITE_LITERAL);
                break;
            }

            // qualifier
            boolean isQualified = qualifierButton.getSelection();
            associationEndBuilder.setUsingQualifier(isQualified);
            if (isQualified) {
                associationEndBuilder.setContainerTypeName2(mapClassText.getText());
            }
        } else {
            // A non-navigable end loses multiplicity, ordering, visibility, initial value,
            // modifiers and qualifier, and its aggregation kind becomes NONE.
            associationEndBuilder.setMultiplicity((Multiplicity) null);
            associationEndBuilder.setOrdered(false);
            associationEndBuilder.setVisibility("");
            associationEndBuilder.setDefaultValue(null);
            associationEndBuilder.setStatic(false);
            associationEndBuilder.setFinal(false);
            associationEndBuilder.setVolatile(false);
            associationEndBuilder.setTransient(false);
            associationEndBuilder.setUsingQualifier(false);
            associationEndBuilder.setAggregationKind(AggregationKind.NONE_LITERAL);
        }

        // The command is reconciled only after the builder holds the final values from the
        // widgets.
        command.reconcile(monitor);

    }

    public void perform(ModelOperation command, IProgressMonitor monitor) throws JavaModelException {
        // Opens the operation that prepare reconciled.
        command.open(monitor);
    }

    public void commit(ModelOperation command, IProgressMonitor monitor) throws JavaModelException {
        // Saves the operation.
        command.save(monitor);
    }

    public final IType chooseCollection() {

        // An ordered end may only pick List subtypes. Otherwise any Collection subtype is offered.
        if (orderedButton.getSelection()) {
            return chooseTypeCollection(COLLECTION_LIST_CLASS);
        }
        return chooseTypeCollection(COLLECTION_CLASS);

    }

    public final IType chooseTypeCollection(String superTypes) {

        // Returns null in three cases: the user cancels, the dialog returns no result, or the Java
        // model lookup fails. In the last case the failure is only logged.
        IType containerType = null;
        try {
            containerType = UMLJavaBridge.findTypeByName(project,
                    superTypes);

            // The search scope is the type hierarchy of the named supertype, so the dialog lists
            // that type and its subtypes only.
            TypeSelectionDialog2 dialog = new TypeSelectionDialog2(
                    typeButton.getShell(), false, PlatformUI.getWorkbench().getProgressService(),
                    SearchEngine.createHierarchyScope(containerType), IJavaSearchConstants.TYPE);

            dialog.setTitle(MessageBundle.getString(475));
            dialog.setMessage(MessageBundle.getString(476));
            if (dialog.open() != Window.OK) {
                return null;
            }
            TraceLog.debug("User selected a collection type"); //$NON-NLS-1$
            Object[] result = dialog.getResult();
            if (result == null) {
                TraceLog.warn("No collection type chosen!"); //$NON-NLS-1$
                return null;
            }
            TraceLog.debug(
                    "type selected class =" + result[0].getClass().getName());
            TraceLog.debug(
                    "Chosen collection type =" + (IType) result[0]);
            // Only the first selected element is returned, cast to IType.
            return (IType) result[0];
        } catch (JavaModelException jme) {
            TraceLog.log("Unable to find collection type", jme);
        }
        return null;
    }

    /**
     * Updates the values of the associated end based on the values set on the
     * widgets.
     */
    public void apply(AssociationEndEditModel cView) {
        // The unique flag on the edit model receives the builder's navigability. A role name is
        // set only for a navigable end, otherwise it is cleared to null.
        boolean b = associationEndBuilder.isNavigable();
        cView.setUnique(b);
        if (b) {
            String name = associationEndBuilder.getName();
            cView.setRoleName(name);
        } else {
            cView.setRoleName(null);
        }

        // multiplicity
        cView.setMultiplicity((Multiplicity) null);

        // name
        String name = associationEndBuilder.getName();
        cView.setDisplayName(name);

        // Working on qualifier.
        if (qualifierButton.getSelection()) {
        }
    }

    @Override
    public void beforeCompletion() {
    }

    @Override
    protected void checkPerformCompletion() {
        // If the panel is hosted in ReadOnly mode, always perform Ok
        if (isReadOnly()) {
            // A read-only panel always reports OK without validating any field.
            setOKStatus();
            return;
        }

        // A non-navigable end has no field to validate, so only the base checks run.
        if (!isNavigable()) {
            // do not check anything else
            super.checkPerformCompletion();
            return;
        }

        // Check the role name
        String accessorName = getName();
        // The role name must be non-empty and a valid Java field name. The first failure sets the
        // status and stops validation.
        if (accessorName.equals("")) { //$NON-NLS-1$
            setErrorStatus(MessageBundle.format(60, accessorName));
            return;
        }

        IStatus jc = JavaConventions.validateFieldName(accessorName);
        if (!jc.isOK()) {
            setStatus(jc);
            return;
        }

        String[] excluded = null;
        // The builder's current name is excluded from the clash check only when the end was
        // navigable at setContent time, so an unchanged existing field does not collide with
        // itself.
        if (isInitialNavigable) {
            excluded = new String[] { associationEndBuilder
                    .getName() };
        }

        String typeName = typeText.getText();
        if (typeName.equals("")) { //$NON-NLS-1$
            setErrorStatus("Invalid type"); //$NON-NLS-1$
            return;
        }

        // The type counts as unchanged when it equals the source type's qualified name, which is
        // the scalar case written by initTypeText for single ends.
        boolean targetTypeChanged = !typeName
                .equals(UMLJavaBridge.getQualifiedElementName((IJavaElement) sourceType));

        String multiplicity = multiplicityCombo.getText();
        if (!checkMultiplicity(multiplicity)) {
            setErrorStatus(MessageBundle.format(1247, typeName));
            return;
        } else {
            // For example, dimension 0 with type equal to the source type accepts only "0..1" or
            // "1", so "0..*" is rejected. An array or collection type such as "java.util.List"
            // rejects "0..1" and "1" instead.
            if (getComboDimension() == 0 && !targetTypeChanged) {
                if (multiplicity.equals("0..1") //$NON-NLS-1$
                        || multiplicity.equals("1")) { //$NON-NLS-1$
                } else {
                    // Only a single scalar type can have this
                    // multiplicity
                    setErrorStatus(MessageBundle.format(982,
                            typeName));
                    return;
                }
            } else {
                if (multiplicity.equals("0..1") //$NON-NLS-1$
                        || multiplicity.equals("1") //$NON-NLS-1$
                        || multiplicity.equals("1")) { //$NON-NLS-1$
                    setErrorStatus(MessageBundle
                            .format(983, multiplicity, typeName));
                    return;
                }
            }
        }

        // Default value for target type and multiplicity
        if (getComboDimension() == 0 && multiplicity.equals("1") //$NON-NLS-1$
                && !qualifierButton.getSelection()) {
            // A required scalar end (multiplicity "1", no array, no qualifier) must have a
            // non-blank initial value. "0..1" does not need one.
            if (initialValueText.getText().trim().equals("")) { //$NON-NLS-1$
                setErrorStatus(Messages.getString(100));
                return;
            }
        }

        // The clash and reuse checks run only when the typed name differs from the builder's name.
        boolean roleNameChanged = !accessorName
                .equals(getBuilder().getName());
        if (roleNameChanged) {
            // A match is possible only when cleanProperties was loaded, which happens only for the
            // combo, so nameCombo is non-null here. Confirming reloads the builder from that
            // property and refills the tab. Declining restores the previous name.
            if (isCleanProperty(accessorName)) {
                AssociationEndBuilder builder = getBuilder();

                if (MessageDialog.openConfirm(nameCombo.getShell(),
                        MessageBundle.getString(987),
                        "Use the existing property for this association end ?")) {
                    IType type = builder.getType();
                    IMemberAnnotation property = DiagramNameHelper.getDiagramFactory()
                            .getMemberAnnotation(type, accessorName);
                    if (property != null) {
                        // Modify the builder
                        builder.load(property);
                        builder.setNavigable(true);

                        fillAssociationEndContent();

                    }

                    super.checkPerformCompletion();

                    return;
                } else {
                    setName(builder.getName());
                    accessorName = builder.getName();
                }
            }

            // The member check receives the type that owns the field, the name, a flag that is
            // true when the end is not navigable or not bound, and the excluded names. A non-OK
            // status is shown and validation stops.
            IStatus status = DiagramNameHelper.getDiagramFactory()
                    .validateMember(
                            associationEndBuilder
                                    .getType(),
                            accessorName, !getBuilder().isNavigable()
                                    || !getBuilder().isBound(),
                            excluded);

            if (!status.isOK()) {
                setStatus(status);
                return;
            }
        }

        super.checkPerformCompletion();
    }

    private boolean isCleanProperty(String newValue) {

        // The match is exact and case-sensitive. With no list loaded, nothing is treated as an
        // existing property.
        if (cleanProperties != null) {
            for (int i = 0; i < cleanProperties.length; i++) {
                if (cleanProperties[i].equals(newValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkMultiplicity(String text) {
        // Accepts "*", a positive integer, "x..*" with x >= 0, or "x..y" with 0 <= x < y. For
        // example, "3" and "0..*" pass, while "0", "2..2", "5..3", "..3" and "a..b" fail. Range
        // text such as "0..1" makes the first parse throw, which falls through to the range
        // parsing below.
        if (text == null) {
            return false;
        }

        try {
            if (text.equals("*")) { //$NON-NLS-1$
                return true;
            }
            int i = Integer.parseInt(text);
            if (i > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }

        // x..y
        int index = text.indexOf(".."); //$NON-NLS-1$
        // An index below 1 means ".." is missing or has nothing before it, as in "..5".
        if (index < 1) {
            return false;
        }
        String start = text.substring(0, index);
        String end = text.substring(index + 2);

        try {
            int istart = Integer.parseInt(start);
            if (end.equals("*")) { //$NON-NLS-1$
                return istart >= 0;
            }
            int iend = Integer.parseInt(end);
            // A negative lower bound fails, and so does an upper bound not above the lower, so
            // "-1..3" and "1..1" fail.
            if (istart < 0 || istart >= iend) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public final void fillQualifier() {

        // The qualifier checkbox mirrors the builder's extendable state. The map class text falls
        // back to java.util.Map unless the stored container type resolves, in the builder's
        // project, to a Map subtype.
        boolean qualifierFlag = associationEndBuilder
                .isExtendable();
        qualifierButton.setSelection(qualifierFlag);

        // Map type, java.util.Map by default
        String mapDefault = Map.class.getName();
        String mapClassName = ElementUtil.toTypeName(
                associationEndBuilder
                        .getContainerTypeName2());
        IType mapType = null;
        if (mapClassName != null) {
            IProject project = associationEndBuilder
                    .getProject();
            mapType = UMLJavaBridge.findTypeByName(project, mapClassName);
        }

        boolean isMap = false;
        if (mapType != null && ElementFilter.isSubtypeOf(mapType,
                Map.class)) {
            isMap = true;
        }
        if (isMap) {
            mapDefault = mapClassName;
        }
        WidgetUtil.setText(mapClassText, mapDefault);

        // Qualifier attribute: its type and name
        Property qualifierAttr = associationEndBuilder
                .getQualifierKey();
        Type type = qualifierAttr.getType();
        String typeName = type == null ? "unknown" : type.getName();
        String nameValue = typeName + " " + qualifierAttr.getName();

        WidgetUtil.setText(qualifierAttributeText, nameValue);
    }

    // role name
    public String getName() {
        // Reads whichever role-name control exists, so callers never need to know whether the end
        // is bound.
        if (nameCombo != null) {
            return nameCombo.getText();
        }
        return nameText.getText();
    }

    public void setName(String name) {
        // Writes the role name to whichever role-name control exists.
        if (nameCombo != null) {
            WidgetUtil.setText(nameCombo, name);
        } else {
            WidgetUtil.setText(nameText, name);
        }
    }

    public AggregationKind getAssociationEndType() {

        // With no selection the index is -1, which reaches the default branch and throws
        // UnknownError carrying that index.
        int type = associationEndTypeCombo.getSelectionIndex();
        switch (type) {
        case 0:
            return AggregationKind.NONE_LITERAL;
        case 1:
            return AggregationKind.SHARED_LITERAL;
        case 2:
            return AggregationKind.COMPOSITE_LITERAL;
        default:
            throw new UnknownError(
                    associationEndTypeCombo.getSelectionIndex() + ""); //$NON-NLS-1$
        }
    }

    public boolean isSelfLink() {

        // Compares the two classifier edit models by identity, so only the same object at both
        // ends counts as a self link.
        if (this.sourceClassifierView == this.targetClassifierView) {
            return true;
        }
        return false;
    }

    public boolean isNavigable() {
        // Reflects the unsaved checkbox state rather than the builder, so validation and
        // enablement follow what the user has just chosen.
        return navigableButton.getSelection();
    }

    public AssociationEndBuilder getBuilder() {
        return this.associationEndBuilder;
    }

    public boolean isClassifierModifiable() {
        return isClassifierModifiable;
    }

    public void setContent(AssociationEndBuilder builder,
            boolean isClassifierModifiable,
            ClassifierEditModel sourceClassifierView,
            ClassifierEditModel targetClassifierView) {
        // Must be called before create, since create and addListeners read the builder and source
        // classifier stored here.
        this.associationEndBuilder = builder;
        this.isClassifierModifiable = isClassifierModifiable;
        this.sourceClassifierView = sourceClassifierView;
        this.targetClassifierView = targetClassifierView;

        // Both classifiers are resolved to Java types in this tab's project. Those types decide
        // the interface flags and the scalar type name compared in checkPerformCompletion.
        this.sourceType = UMLJavaBridge.findJavaType(project,
                (Classifier) sourceClassifierView.getSourceObject());
        this.targetType = UMLJavaBridge.findJavaType(project,
                (Classifier) targetClassifierView.getSourceObject());

        // The navigability captured here is used later to decide whether the original name is
        // excluded from clash checks.
        this.isInitialNavigable = builder.isNavigable();

        // If the Java model cannot answer, the exception is swallowed and both interface flags
        // keep their previous values, which start as false.
        try {
            this.isInterfaceTarget = targetType.isInterface();
            this.isInterfaceSource = sourceType.isInterface();
        } catch (JavaModelException e) {
        }
    }

}
