/*
 * Shows a checked tree of a profile's stereotypes, extensions and enumerations, whose selection
 * ProfileCommandFactory turns into a CreateElementCommand. The constructor indexes which type each
 * extension extends, installs the label and content providers, and records the elements already on
 * the diagram through collectElements. When a box changes, onCheckStateChanged cascades the state
 * to descendants, checks an extension's type when the extension is checked, clears every extension
 * of a type when that type is cleared, and recomputes the checked or grayed state of each
 * top-level item. TreeItems are found through a map from element to item that is rebuilt on a
 * miss.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProfileUtil;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.ExtensionEnd;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Type;

public class ProfileExtensionsDialog extends CheckedTreeDialog
{
    /**
     * The category labels are both tree nodes and lookup keys matched with equals by both
     * providers, so the three texts must stay distinct.
     */
    public static final String STEREOTYPES = Messages.getString(1209);
    public static final String ENUMERATIONS = Messages.getString(1210);
    public static final String EXTENSIONS = Messages.getString(1211);
    static final Comparator NAME_COMPARATOR = new NamedElementComparator2();
    /**
     * Package-visible so ProfileContentProvider queries ProfileUtil on the same profile.
     */
    final Profile profile;
    /**
     * Two-way index filled once by indexExtensions: extension to the Type at its first owned end,
     * and Type to the list of extensions with that type.
     */
    private final Map extensionsByType = new HashMap(), typesByExtension = new HashMap();
    /**
     * Element-to-TreeItem cache filled by indexItems on a lookup miss, so items created after the
     * last indexing are picked up on the next miss.
     */
    private Map itemsByData = new HashMap();

    public ProfileExtensionsDialog(Shell shell, ProfileDiagramEditModel model)
    {
        super(shell, null);
        profile = (Profile) model.getElement();
        indexExtensions();
        setLabelProvider(new ProfileLabelProvider2(this));
        setContentProvider(new ProfileContentProvider(this));
        // Records in getCheckedTree the elements already on the diagram, plus one category label
        // for each kind found.
        collectElements(model);
        setInput(profile);
        setTitle(Messages.getString(1212));
        setMessage(Messages.getString(1213));
        setEmptyMessage("");
    }

    private void indexExtensions()
    {
        final Extension[] extensions = ProfileUtil.getExtensions(profile);
        for (int i = 0; i < extensions.length; i++) {
            final Extension extension = extensions[i];
            // Requires each extension to own at least one end; only the first end's type is
            // indexed.
            final Type type = ((ExtensionEnd) extension.getOwnedEnds().get(0)).getType();
            typesByExtension.put(extension, type);
            // Several extensions can share a type, so the type maps to a list created on first
            // sight. Example: E1 and E2 both on Class give Class to [E1, E2], E1 to Class and E2
            // to Class.
            if (extensionsByType.containsKey(type)) {
                ((List) extensionsByType.get(type)).add(extension);
            } else {
                final ArrayList extensionList = new ArrayList();
                extensionList.add(extension);
                extensionsByType.put(type, extensionList);
            }
        }
    }

    /**
     * Stereotype and enumeration nodes contribute their UML element; a metaclass node contributes
     * the element of each ProfileReferenceEditModel among its connections and sets the EXTENSIONS
     * flag even when it has none.
     */
    private void collectElements(final ProfileDiagramEditModel model)
    {
        boolean stereotypes = false;
        boolean metaClasses = false;
        boolean enumerations = false;
        for (final Iterator iter = model.getChildren().iterator(); iter.hasNext();) {
            final GraphicalEditModel element = (GraphicalEditModel) iter.next();
            if (element instanceof ProfileStereotypeEditModel) {
                stereotypes = true;
                getCheckedTree().add(((ProfileStereotypeEditModel) element).getElement());
            } else if (element instanceof EnumerationEditModel) {
                enumerations = true;
                getCheckedTree().add(((EnumerationEditModel) element).getElement());
            } else if (element instanceof ProfileMetaClassEditModel) {
                metaClasses = true;
                for (final Object object : ((ProfileMetaClassEditModel) element).getConnections()) {
                    if (object instanceof ProfileReferenceEditModel) {
                        SchemaEditModel reference = (ProfileReferenceEditModel) object;
                        getCheckedTree().add(reference.getElement());
                    }
                }
            }
        }
        if (stereotypes) {
            getCheckedTree().add(STEREOTYPES);
        }
        if (metaClasses) {
            getCheckedTree().add(EXTENSIONS);
        }
        if (enumerations) {
            getCheckedTree().add(ENUMERATIONS);
        }
    }

    /**
     * Depth-first walk mapping each item's data element to its TreeItem, nested items included; if
     * two items carry the same data, the one visited last wins.
     */
    private void indexItems(final TreeItem[] items)
    {
        for (int i = 0; i < items.length; i++) {
            final TreeItem item = items[i];
            itemsByData.put(item.getData(), item);
            indexItems(item.getItems());
        }
    }

    @Override
    protected void onCheckStateChanged(final CheckStateChangedEvent event)
    {
        // The superclass handles the event first; the rest of the method adjusts check marks
        // directly on the SWT items.
        super.onCheckStateChanged(event);
        final Object element = event.getElement();
        // Cascade: the new state is applied to the item and all its descendants, e.g. clearing the
        // Stereotypes category clears every stereotype under it.
        setCheckedRecursively(findItem(element), event.getChecked());
        // Checking an extension also checks its type's item; clearing an extension leaves that
        // item unchanged.
        final Object type = typesByExtension.get(element);
        if (event.getChecked() && (type != null)) {
            findItem(type).setChecked(event.getChecked());
        }
        // The reverse rule: clearing a type clears every extension indexed under it, so no checked
        // extension is left with a cleared type.
        final List extensions = (List) extensionsByType.get(element);
        if (!event.getChecked() && (extensions != null)) {
            for (final Object object : extensions) {
                findItem(object).setChecked(event.getChecked());
            }
        }
        // Only the top-level items, which with the profile as input are the category labels, are
        // recomputed: all children checked gives checked, none gives cleared, a mix gives checked
        // and grayed.
        final TreeItem[] items = getViewer().getTree().getItems();
        for (int i = 0; i < items.length; i++) {
            final TreeItem item = items[i];
            if (childrenAllMatch(item, true)) {
                item.setGrayed(false);
                item.setChecked(true);
            } else if (childrenAllMatch(item, false)) {
                item.setGrayed(false);
                item.setChecked(false);
            } else if (item.getItems().length == 0) {
                item.setChecked(false);
                item.setGrayed(false);
            } else {
                item.setChecked(true);
                item.setGrayed(true);
            }
        }
    }

    /**
     * On a cache miss the whole tree is re-indexed once; if the element still has no TreeItem,
     * IllegalStateException is thrown.
     */
    private TreeItem findItem(final Object data)
    {
        TreeItem item = (TreeItem) itemsByData.get(data);
        if (item == null) {
            indexItems(getViewer().getTree().getItems());
            item = (TreeItem) itemsByData.get(data);
            if (item == null) {
                throw new IllegalStateException();
            }
        }
        return item;
    }

    /**
     * Reports whether every child's state equals checked; a childless item matches neither value.
     * Example: children [true, true] match true, while [true, false] match neither true nor false.
     */
    private boolean childrenAllMatch(final TreeItem item, final boolean checked)
    {
        final TreeItem[] items = item.getItems();
        if (items.length == 0) {
            return false;
        }
        if (checked) {
            boolean all = true;
            for (int i = 0; i < items.length; i++) {
                final TreeItem child = items[i];
                all = all && child.getChecked();
            }
            return all;
        }
        boolean allClear = true;
        for (int i = 0; i < items.length; i++) {
            final TreeItem child = items[i];
            allClear = allClear && !child.getChecked();
        }
        return allClear;
    }

    /**
     * Sets the state on the item first, then on each descendant depth first.
     */
    private void setCheckedRecursively(final TreeItem item, final boolean checked)
    {
        item.setChecked(checked);
        final TreeItem[] items = item.getItems();
        for (int i = 0; i < items.length; i++) {
            setCheckedRecursively(items[i], checked);
        }
    }
}
