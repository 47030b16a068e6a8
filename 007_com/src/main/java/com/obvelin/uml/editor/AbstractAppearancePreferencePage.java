/*
 * Builds a preference page where a tree of element groups, loaded from the model found for
 * getModelId, chooses which per-entry tab folder is shown in a stacked area below it. Each tab
 * folder holds field editors whose preference keys are built from the entry's type key. The tree
 * and the stack share pageByElement, which maps each entry to its tab folder, and stackLayout,
 * whose top control changes on every tree selection. addFields must build the tree before the page
 * stack, because creating the default page sets the tree's input and selection. Import and export
 * buttons move the whole preference store through skin files.
 */
package com.obvelin.uml.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.gmf.runtime.common.ui.preferences.FontFieldEditor;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramUIMessages;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.obvelin.uml.core.Activator;
import org.obvelin.uml.core.message.CoreMessages;

public abstract class AbstractAppearancePreferencePage extends AbstractPreferencePage {
	/** LINE STYLE */
	private String lineStyleLabel = DiagramUIMessages.ConnectionsPreferencePage_lineStyle_label;

	private String colorAndFontGroupLabel = DiagramUIMessages.GeneralPreferencePage_colorAndFontGroupBox_label;

	private String defaultFontLabel = DiagramUIMessages.GeneralPreferencePage_defaultFont_label;

	private String fontColorLabel = DiagramUIMessages.GeneralPreferencePage_fontColor_label;

	private String fillColorLabel = DiagramUIMessages.GeneralPreferencePage_fillColor_label;

	private String lineColorLabel = DiagramUIMessages.GeneralPreferencePage_lineColor_label;

	private String shadowColorLabel = "Shadow Color";

	public TreeViewer treeViewer;

	public Composite pageArea;

	public Composite stackComposite;

	public HashMap pageByElement = new HashMap();

	public StackLayout stackLayout;

	public void addFields(Composite parent) {

		// The sash splits the page vertically: the element tree goes on top and the stacked pages
		// go below, in a 6:4 ratio.
		SashForm sashForm = new SashForm(parent, SWT.VERTICAL);
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_BOTH);
		// Spans two columns so the sash fills the width of the page's two-column field layout.
		gridData.horizontalSpan = 2;
		sashForm.setLayoutData(gridData);
		sashForm.setVisible(true);
		// Must come before createPageStack, because createDefaultControl calls setInput and
		// setSelection on treeViewer.
		createTreeArea(sashForm);
		createPageStack(sashForm);
		sashForm.setWeights(new int[] { 6, 4 });
	}

	public void contributeButtons(Composite parent) {
		((GridLayout) parent.getLayout()).numColumns += 2;
		int buttonWidth = 61;
		// Each button is at least 61 dialog units wide, or its natural width if that is larger, so
		// a long translated label is never clipped.
		int widthHint = convertHorizontalDLUsToPixels(buttonWidth);
		Button importButton = new Button(parent, SWT.NONE);
		importButton.setText(CoreMessages.AppearancePreferencePage_IMPORT);
		Dialog.applyDialogFont(importButton);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = Math.max(widthHint, importButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		importButton.setLayoutData(data);
		importButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				importPreferences();
			}
		});
		Button exportButton = new Button(parent, SWT.NONE);
		exportButton.setText(CoreMessages.AppearancePreferencePage_EXPORT);
		Dialog.applyDialogFont(exportButton);
		GridData data2 = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data2.widthHint = Math.max(widthHint, exportButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		exportButton.setLayoutData(data2);
		exportButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				exportPreferences();
			}
		});
	}

	@Override
	public void performApply() {
		super.performApply();
	}

	public void exportPreferences() {
		// Applying first writes the values currently in the editors to the store, so the export
		// includes edits that have not yet been saved.
		performApply();
		ElementTypeInfo model = loadPreferenceModel();
		// When no model is found for getModelId, nothing is exported and no message is shown.
		if (model != null) {
			boolean exported = SkinExporter.showExportDialog(getPreferenceStore(), model);
			if (exported) {
				setMessage(CoreMessages.AppearancePreferencePage_EXPORT_OK, INFORMATION);
				// Clears any earlier failure message so it does not hide the success message.
				setErrorMessage(null);
			}
			else {
				setErrorMessage(CoreMessages.AppearancePreferencePage_EXPORT_NOT);
			}
		}
	}

	public void importPreferences() {
		boolean importOk = SkinLoader.loadSkinFromDialog(getPreferenceStore());
		if (importOk) {
			setMessage(CoreMessages.AppearancePreferencePage_IMPORT_OK, INFORMATION);
			// Reloads every field editor from the store so that the imported values appear on the
			// page.
			initialize();
			setErrorMessage(null);
		}
		else {
			setErrorMessage(CoreMessages.AppearancePreferencePage_IMPORT_NOT);
		}
	}

	private void createPageStack(Composite parent) {
		stackComposite = new Composite(parent, SWT.NONE);
		stackComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The layout is created before createDefaultControl runs, and that method selects a tree
		// node. The returned control is assigned afterwards, so it replaces any top control that
		// the selection handler set in the meantime.
		stackLayout = new StackLayout();
		stackLayout.topControl = createDefaultControl(stackComposite);
		stackComposite.setLayout(stackLayout);
		stackComposite.layout();
	}

	private void createTreeArea(Composite parent) {
		Composite treeComposite = new Composite(parent, SWT.NONE);
		treeComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		treeComposite.setLayout(new GridLayout(1, false));
		Label label = new Label(treeComposite, SWT.NONE);
		label.setText(CoreMessages.Element_types);
		treeViewer = new TreeViewer(treeComposite);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A temporary GC measures the font. The height is ten text lines in pixels but never more
		// than 200, and the GC is disposed right away to release its native handle.
		GC gc = new GC(treeViewer.getControl());
		gc.setFont(parent.getFont());
		int heightHint = Math.min(Dialog.convertHeightInCharsToPixels(gc.getFontMetrics(), 10), 200);
		gc.dispose();
		gridData.heightHint = heightHint;
		treeViewer.getControl().setLayoutData(gridData);
		treeViewer.setLabelProvider(createLabelProvider());
		treeViewer.setContentProvider(createContentProvider());
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				// Routes the event through the static helper into the private
				// handleSelectionChanged, which switches the visible page.
				AbstractAppearancePreferencePage.dispatchSelectionChanged(AbstractAppearancePreferencePage.this, event);
			}
		});
	}

	public Composite createAppearancePage(Composite parent, ElementTypeEntry entry) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		composite.setLayout(new GridLayout(3, false));
		Composite colorAndFontComposite = new Composite(composite, SWT.NONE);
		colorAndFontComposite.setLayout(new GridLayout(3, false));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 3;
		colorAndFontComposite.setLayoutData(data);
		// Every key is the type key plus a fixed suffix. For example, a type key of "Class" gives
		// "ClassAppearance.fontColor".
		String key = entry.getTypeKey();
		addField(new FontFieldEditor(key + "Appearance.defaultFont", defaultFontLabel, colorAndFontComposite));
		addField(new ColorFieldEditor(key + "Appearance.fontColor", fontColorLabel, colorAndFontComposite));
		// Entries for which isFlagTwo is true get no fill color editor. The same flag adds a
		// routing tab in createTabFor.
		if (!entry.isFlagTwo()) {
			addField(new ColorFieldEditor(key + "Appearance.fillColor", fillColorLabel, colorAndFontComposite));
		}
		addField(new ColorFieldEditor(key + "Appearance.lineColor", lineColorLabel, colorAndFontComposite));
		// The shadow key uses the "Appearence" spelling, which is also used in createGeneralPage,
		// so both editors read and write the same preference.
		addField(new ColorFieldEditor(key + "Appearence.shadowColor", shadowColorLabel, colorAndFontComposite));
		// Replaces the grid layout set above with one that has no margins and 8-pixel column
		// spacing, keeping three columns.
		GridLayout colorAndFontLayout = new GridLayout();
		colorAndFontLayout.numColumns = 3;
		colorAndFontLayout.marginWidth = 0;
		colorAndFontLayout.marginHeight = 0;
		colorAndFontLayout.horizontalSpacing = 8;
		colorAndFontComposite.setLayout(colorAndFontLayout);
		return composite;
	}

	public Composite createGeneralPage(Composite parent, ElementTypeEntry entry) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		composite.setLayout(new GridLayout(3, false));
		Composite colorAndFontComposite = new Composite(composite, SWT.NONE);
		colorAndFontComposite.setLayout(new GridLayout(3, false));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.grabExcessHorizontalSpace = true;
		data.horizontalSpan = 3;
		colorAndFontComposite.setLayoutData(data);
		String key = entry.getTypeKey();
		// Each flag below is stored as a boolean under the type key plus its suffix, with the
		// editors laid out like those on the appearance page.
		addField(new BooleanFieldEditor(key + "Appearence.activityLabelIcon", CoreMessages.ACTIVITY_SHOW_LABEL_ICON, colorAndFontComposite));
		addField(new BooleanFieldEditor(key + "Appearence.fillColorGradation", CoreMessages.FILL_GRADIENT, colorAndFontComposite));
		addField(new BooleanFieldEditor(key + "Appearence.shadow", CoreMessages.SHADOW, colorAndFontComposite));
		addField(new ColorFieldEditor(key + "Appearence.shadowColor", CoreMessages.SHADOW_COLOR, colorAndFontComposite));
		GridLayout colorAndFontLayout = new GridLayout();
		colorAndFontLayout.numColumns = 3;
		colorAndFontLayout.marginWidth = 0;
		colorAndFontLayout.marginHeight = 0;
		colorAndFontLayout.horizontalSpacing = 8;
		colorAndFontComposite.setLayout(colorAndFontLayout);
		return composite;
	}

	public Composite createConnectorPage(Composite parent, ElementTypeEntry entry) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		composite.setLayout(new GridLayout(3, false));
		String key = entry.getTypeKey();
		// Each row pairs a translated label with the value that is stored. Choosing the first
		// radio button stores "Manual", and choosing the second stores "Rectilinear".
		String[][] fLineStyleValues = new String[][] {
				{DiagramUIMessages.ConnectionsPreferencePage_ConnectionView_Manual_text, "Manual"},
				{DiagramUIMessages.ConnectionsPreferencePage_ConnectionView_Rectilinear_text, "Rectilinear"},};
		// Lays the two choices out in two columns inside a group box titled with the line style
		// label.
		addField(new RadioGroupFieldEditor(key + "Connectors.lineStyle", lineStyleLabel, 2, fLineStyleValues, composite, true));
		return composite;
	}

	public IBaseLabelProvider createLabelProvider() {
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Groups show their name and entries show their display name. Any other object
				// falls back to the default text.
				if (element instanceof ElementGroup) {
					return ((ElementGroup) element).getName();
				}
				else if (element instanceof ElementTypeEntry) {
					return ((ElementTypeEntry) element).getDisplayName();
				}
				return super.getText(element);
			}

			@Override
			public Image getImage(Object element) {
				// Only entries get an icon, and it comes from the overridable getItemImage hook.
				if (element instanceof ElementTypeEntry) {
					return getItemImage((ElementTypeEntry) element);
				}
				return super.getImage(element);
			}
		};
	}

	/**
	 * Returns no image by default, so tree items have no icon unless a subclass overrides this
	 * method.
	 */
	public Image getItemImage(ElementTypeEntry item) {
		return null;
	}

	public IContentProvider createContentProvider() {
		return new ITreeContentProvider() {
			private Object[] emptyArray = new Object[0];

			// Only groups have children, which are their entries. Entries are leaves.
			public Object[] getChildren(Object element) {
				if (element instanceof ElementGroup) {
					return ((ElementGroup) element).getElements().toArray();
				}
				return emptyArray;
			}

			// Returns no parent for any node, so the viewer cannot find an element's parent
			// through this provider.
			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				// A collection has children exactly when it is not empty. Any other object has
				// children when getChildren returns at least one element.
				if (element instanceof Collection) {
					if (((Collection) element).size() > 0) {
						return true;
					}
					return false;
				}
				if (getChildren(element).length != 0) {
					return true;
				}
				else
					return false;
			}

			public Object[] getElements(Object inputElement) {
				// The viewer input is the list of groups, and each group in it becomes a root
				// node.
				if (inputElement instanceof Collection) {
					return ((Collection) inputElement).toArray();
				}
				return emptyArray;
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
	}

	public Control createDefaultControl(Composite parent) {
		// With no model, the stack gets an empty composite and the tree is left without input.
		List contents = getGroups();
		if (contents != null) {
			List elements = collectPageElements(contents);
			createPages(parent, elements);
			treeViewer.setInput(contents);
			// A non-null group list must hold at least one group, since contents.get(0) is read
			// here. The returned control becomes the first visible page.
			treeViewer.setSelection(new StructuredSelection(contents.get(0)));
			// The first page shown is the tab folder of the first entry across all groups. If
			// there are no entries, this looks up a null key, which is never stored, so the stack
			// starts with no page.
			return (Control) pageByElement.get(elements.isEmpty() ? null : elements.get(0));
		}
		else {
			return new Composite(parent, SWT.NONE);
		}
	}

	/**
	 * Flattens the groups into a single list of entries, in group order and then element order.
	 * This list decides which tab folders are created.
	 */
	private List collectPageElements(List contents) {
		List elements = new ArrayList();
		for (Iterator iter = contents.iterator(); iter.hasNext();) {
			ElementGroup group = (ElementGroup) iter.next();
			elements.addAll(group.getElements());
		}
		return elements;
	}

	public List getGroups() {
		ElementTypeInfo model = loadPreferenceModel();
		if (model != null) {
			return model.getGroups();
		}
		else {
			return null;
		}
	}

	private ElementTypeInfo loadPreferenceModel() {
		return AbstractPaletteProvider.findProvider(getModelId());
	}

	public abstract String getModelId();

	/**
	 * Creates one tab folder per entry. All of them are children of the stacked composite, but
	 * only the top control is visible.
	 */
	private void createPages(Composite parent, List entries) {
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			ElementTypeEntry entry = (ElementTypeEntry) iter.next();
			createTabFor(parent, entry);
		}
	}

	private void createTabFor(Composite parent, ElementTypeEntry entry) {
		TabFolder tabFolder = new TabFolder(parent, SWT.NONE);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Every entry gets an appearance tab. Entries for which isFlagTwo is true also get a
		// routing tab with the line-style choice.
		Composite appearanceComposite = createAppearancePage(tabFolder, entry);
		TabItem appearanceItem = new TabItem(tabFolder, SWT.NONE);
		appearanceItem.setText(colorAndFontGroupLabel);
		appearanceItem.setControl(appearanceComposite);
		if (entry.isFlagTwo()) {
			Composite connectorComposite = createConnectorPage(tabFolder, entry);
			TabItem connectorItem = new TabItem(tabFolder, SWT.NONE);
			connectorItem.setText(CoreMessages.Routing);
			connectorItem.setControl(connectorComposite);
		}
		// Keys the folder by the entry object itself. A tree selection finds its page by looking
		// up this same object.
		pageByElement.put(entry, tabFolder);
	}

	public Object[] getRootElements() {
		return new Object[0];
	}

	private void handleSelectionChanged(SelectionChangedEvent event) {
		// Selecting a group finds no page because only entries are keys, so the top control
		// becomes null and no page is shown.
		Object selectedElement = ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
		if (selectedElement != null) {
			Control c = (Control) pageByElement.get(selectedElement);
			stackLayout.topControl = c;
			// The composite must be laid out again for the new top control to become visible.
			stackComposite.layout();
		}
	}

	public void initHelp() {
	}

	@Override
	public IPreferenceStore getPreferenceStore() {
		// Falls back to the plugin activator's store when no store has been set on the page.
		IPreferenceStore store = super.getPreferenceStore();
		if (store == null) {
			store = Activator.getDefault().getPreferenceStore();
		}
		return store;
	}

	public static void dispatchSelectionChanged(AbstractAppearancePreferencePage prefPage, SelectionChangedEvent event) {
		prefPage.handleSelectionChanged(event);
	}
}
