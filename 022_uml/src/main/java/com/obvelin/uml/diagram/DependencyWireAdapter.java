/*
 * Binds one UML element to a schema edit model within a project as an EMF adapter, so element
 * changes mark the resource modified and queue the model in a shared flusher. The flusher later
 * validates, recolors and relays out the queued models on the display thread. One constructor
 * resolves the element from a qualified name and the other takes it directly; both end in
 * bindElement, which attaches the listener and sets the label. The show methods turn client
 * dependencies into wires, reusing or creating supplier edit models. getUnmergedDependencies
 * reports which dependencies no outgoing wire covers yet.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.uml2.model.DependencyIdentifier;
import com.obvelin.uml.common.uml2.model.MergedDependency;
import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Type;

public class DependencyWireAdapter extends AdapterImpl implements SchemaEditHost {

    /**
     * A single flusher is shared by every adapter, so changes from all adapters are batched into
     * one asynchronous run instead of one run per change.
     */
    public static PendingFlusher notifier = new PendingFlusher();

    /**
     * Model element being displayed
     */
    public Element element;

    /**
     * Model representation being edited
     */
    public SchemaEditModel model;

    /**
     * Project context
     */
    private IProject project;

    /**
     * Editor context.
     */
    private EditContext provider;

    public EditContext getContext() {
        return provider;
    }

    /**
     * The fields are assigned before loadElement because it reads the project and, on failure,
     * writes a diagnostic into the model's resource.
     */
    public DependencyWireAdapter(SchemaEditModel wire, String path, IProject project, EditContext context) {
	        this.model    = wire;
	        this.project  = project;
	        this.provider = context;
	        loadElement(path);
	    }

	    /**
	     * Collect the current dependencies of the attached model element, inserting
	     * them into the given collection.
	     * @param deps the collection (Collection of Dependency)
	     */
	    public void collectClientDependencies(Collection deps) {
	        // The bound element is cast to NamedElement, so an unbound adapter fails here, whereas
	        // getClientDependencies2 returns an empty array.
	        Iterator iter = ((NamedElement) getElement()).getClientDependencies().iterator();
	        while (iter.hasNext()) {
	            Dependency dep = (Dependency) iter.next();
	            deps.add(dep);
	        }
	    }

	    public void loadElement(String qualifiedName) {
	        // Resolution happens only once: an element that is already bound, or a null name,
	        // leaves the adapter unchanged.
	        if ((element == null) && (qualifiedName != null)) {
	            Element e = ProjectModelFacade.findElementByName(getProject(), qualifiedName);
	      if (e != null) {
	                bindElement(e);
	            } else if (qualifiedName != null) {
	                // When the lookup fails, an error of the form "<kind> (<short name>) not
	                // found." is added to the model's resource, but only if the loader finds a
	                // kind name in the qualified name; otherwise the failure leaves no trace.
	                String typeName = DiagramNameHelper.getModelLoader().getKindName
	                (qualifiedName);
	                if (typeName != null) {
	                    String name = DiagramNameHelper.getModelLoader().getShortName
	                    (qualifiedName);
	                    String text = typeName + " (" + name + ") not found.";
	                    model.eResource().getErrors().add(new DiagnosticImpl(model, text));
	                }
	            }
	        }
	    }

	    /**
	     * Create an element adapter for an existing element.
	     * @param wire the parent model
	     * @param element the element attached to it (may be null)
	     */
	    public DependencyWireAdapter(SchemaEditModel wire, Element element, IProject project, EditContext provider) {
	        // Unlike the path constructor, the provider is set after bindElement, so the
	        // updateLabel call inside bindElement runs before the context is assigned.
	        this.model    = wire;
	        this.project  = project;
	        bindElement(element);
	        this.provider = provider;
	    }

	    public String getTitle(String name) {
	        return name;
	    }

	    public boolean accepts(GraphicalEditModel model) {
	        return true; // always
	    }

	    public void clearState() {
	        // nothing here
	    }

	    public boolean canEdit() {
	        // A locked edit model is never editable, whatever its parent.
	        if (getEditModel().isLocked()) {
	            return false;
	        }
	        SchemaEditModel parent = model.getParentEditModel();
	        Element otherElement = (Element) model.getSourceObject();
	        // Editing is refused when the parent's source object is the direct container of this
	        // model's element and the parent is not hidden.
	        if ((parent != null) && (otherElement != null)) {
	            if ((parent.getSourceObject() == otherElement.eContainer()) && !parent.isHidden()) {
	                return false;
	            }
	        }
	        return true;
	    }

	    public boolean isModifiable() {
	        return canEdit();
	    }

	    public CommandResult runOperation(IProgressMonitor monitor) {
	        return Condition.ALWAYS;
	    }

	    public void renameField(final String newName) {
	        // getJavaElement in this class returns null, so the rename only runs when an override
	        // supplies a Java field.
	        IField field = (IField) getJavaElement();
	        if (field != null) {
	            try {
	                RenameSupport.create(field, newName, RenameSupport.UPDATE_REFERENCES).perform(UMLPlugin.getShell(), 
	                        new IRunnableContext() {
	                            public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
	                                    throws InvocationTargetException, InterruptedException {
	                                runnable.run(UMLPlugin.progressMonitor);
	                            }
	                        });
	            } catch (Exception ex) {
	                // A failing rename is printed and swallowed, so the caller gets no sign that
	                // it failed.
	                ex.printStackTrace();
	            }
	        }
	    }

	    public String getTitle() {
	        return model.getTypeName();
	    }

	    public void setComment(String comment) { /*do nothing*/};

	    public boolean isValid() {
	        return true;
	    }

	    public boolean selectInEditor(CommandResult cond, IProgressMonitor monitor) {
	        Object so = model.getSourceObject();
	        // Only UML elements are revealed; any other source object is ignored, and the result
	        // is true either way.
	        if(so instanceof Element){
	            ProjectModelFacade.revealElement(getProject(), (Element)so);
	        }
	        return true;
	    }

	    /**
	     * Set the model element being edited by this adapter.
	     * @param value the new UML element (it should be a {@link org.eclipse.uml2.uml.Element})
	     */
	    public void assignElement(Element value) {
	        element = value;
	    }

	    /**
	     * Disposing only detaches the listener; the element and model references stay set.
	     */
	    public void dispose() {
	        stopListening();
	    }

	    private final void addAdapter() {
	        // Checking contains first keeps the adapter from being registered twice on the same
	        // element.
	        if ((element != null) && (! element.eAdapters().contains(this))) {
	            element.eAdapters().add(this);
	        }
	    }

	    private final void removeAdapter() {
	        if ((element != null) && element.eAdapters().contains(this)) {
	            element.eAdapters().remove(this);
	        }
	    }

	    public SchemaEditModel getSchemaModel() {
	        return model;
	    }

	    public void startListening(IProgressMonitor monitor) {
	        addAdapter();
	    }

	    public void beginTask(IProgressMonitor monitor) {
	        // Each adapter reports one unit of work, with the model's display name as the subtask,
	        // and attaches its listener as startListening does.
	        monitor.subTask(model.getDisplayName());
	        addAdapter();
	        monitor.worked(1);
	    }

	    public void stopListening() {
	        removeAdapter();
	    }

	    public void refreshNames(GraphicalEditModel host) {
	        // An unbound adapter or a deleted element leaves the names and merged dependencies
	        // untouched.
	        if (element == null) {
	            return;
	        }
	        if (isDeleted()) {
	            return;
	        }
	        if ((element != null) && (element instanceof NamedElement)) {
	            NamedElement namedElement = (NamedElement) element;
	            // The display name is the element's own name and the alias is its nearest
	            // package's name; for example, class Order in package sales gives Order and sales.
	            // Without a package, the alias keeps its previous value.
	            model.setDisplayName(namedElement.getName());
	            org.eclipse.uml2.uml.Package folder = namedElement.getNearestPackage();
	            if (folder != null) {
	                model.setAlias(folder.getName());
	            }
	        }
	        // Dependency merging runs again each time the names are refreshed.
	        DependencyMerger.mergeDependencies(model);
	    }

	    public String getDescription() {
	        // The result joins the default text and the stereotype names with ", " when both are
	        // non-empty, returns whichever one is non-empty on its own, and returns null when both
	        // are empty. When no element is bound, the model's tooltip takes the place of the
	        // stereotype names.
	        String value1 = getDefaultDescription();
	        String value2 = "";
	        if (value1 != null) {
	            value2 = value1;
	        }
	        String value3 = null;
	        if (element == null) {
	            value3 = model.getTooltip();
	        } else {
	            value3 = DescriptionUtil.joinNames(ProjectModelFacade.getAppliedStereotypes(getProject(), element));
	        }
	        if ((value3 != null) && (! value3.equals(""))) {
	            return value2.equals("") ? value3 : value2 + ", " + value3;
	        }
	        return value2.equals("") ? null : value2;
	    }

	    public String getDefaultDescription() {
	        return null;
	    }

	    public void setDescription(String description) {
	        if (element == null) {
	            return;
	        }
	        // The description text is applied to the element as stereotypes; with no element
	        // bound, nothing happens.
	        DescriptionUtil.applyStereotypes(getProject(), element, description);
	    }

	    public Properties getProperties() {
	        return null;
	    }

	    public void setProperties(Properties properties) {
	        // do nothing
	    }

	    public void refresh() {
	        if (element != null) {
	            // A bound but deleted element only recolors the model; its name and label keep
	            // their old values.
	            if (ProjectModelFacade.isDeleted(getProject(), element)) {
	                model.updateColors(); // invalid
	                return;
	            }
	            
	            if (element instanceof NamedElement) {
	                model.setDisplayName(((NamedElement) element).getName());                
	            }
	            updateLabel();
	        }
	  else if (model.getQualifiedName() != null) {
	            model.updateColors();
	  }
	    }

	    public void updateLabel() {
	        // The label goes into the model's comment, using the project-aware name from
	        // getDisplayName, which is null when unbound.
	        model.setComment(getDisplayName());
	    }

	    public boolean isDeleted() {
	        Element e = (Element) getElement();
	        // With no element, a stored qualified name counts as deleted, while a model with
	        // neither an element nor a name is simply empty and not deleted.
	        if (e == null) {
	            if (model.getQualifiedName() != null) {
	                return true;
	            }
	            return false;
	        }
	        return ProjectModelFacade.isDeleted(getProject(), e);
	    }

	    public Condition runDependency(Dependency d, IProgressMonitor m) {
	        return Condition.ALWAYS;
	    }

	    public boolean isNavigable() {
	        return false;
	    }

	    public Object getElement() {
	        return element;
	    }

	    public Object getJavaElement() {
	        return null;
	    }

	    public String buildQualifiedName(Object element) {
	        // Walks up the namespace chain collecting names, then joins them root first with dots,
	        // so C in B in A yields "A.B.C". A null name is written as "null" because StringBuffer
	        // appends null that way.
	        NamedElement object = (NamedElement) element;
	        StringBuffer buf = new StringBuffer();
	        Vector v = new Vector();
	        while (object != null) {
	            String name = object.getName();
	            v.addElement(name);
	            object = object.getNamespace();
	        }
	        for (int i = v.size() - 1; i >= 0; i--) {
	            buf.append(v.elementAt(i));
	            if (i > 0) {
	                buf.append(".");
	            }
	        }
	        return buf.toString();
	    }

	    public boolean hasClientDependencies() {
	        if (getClientDependencies2().length > 0) {
	            return true;
	        }
	        return false;
	    }

	    /**
	     * True when at least one client dependency is not yet shown by an outgoing dependency
	     * wire.
	     */
	    public boolean hasVisibleDependencies() {
	        Dependency[] deps = getUnmergedDependencies();
	        if (deps.length > 0) {
	            return true;
	        }
	        return false;
	    }

	    public boolean hasHiddenDependencies() {
	        // Hidden means some client dependency is already represented by an outgoing wire, so
	        // the unmerged count is lower.
	        if (getUnmergedDependencies().length != getClientDependencies2().length) {
	            return true;
	        }
	        return false;
	    }

	    public Dependency[] getClientDependencies2() {
	        // Copies the element's client dependencies into an array; an unbound adapter yields an
	        // empty array, so the has- methods report false.
	        NamedElement namedElement = (NamedElement) getElement();
	        if (namedElement != null) {
	            Collection coll = namedElement.getClientDependencies();
	            Dependency deps[] = new Dependency[coll.size()];
	            coll.toArray(deps);
	            return deps;
	        }
	        return new Dependency[0];
	    }

	    public Dependency findDependencyBySupplierName(String name2) {
	        Dependency[] deps = getClientDependencies2();
	        // Matching is by supplier name, not identity, so the first dependency with any
	        // supplier of that name wins; null names never match.
	        for (int i = 0; i < deps.length; i++) {
	            Iterator iter = deps[i].getSuppliers().iterator();
	            while (iter.hasNext()) {
	                String name = ((NamedElement) iter.next()).getName();
	                if ((name != null) && name.equals(name2)) {
	                    return deps[i];
	                }
	            }
	        }
	        return null;
	    }

	    public Dependency findDependencyToModel(SchemaEditModel otherModel) {
	        // Suppliers are compared by reference with the other model's source object, and the
	        // first dependency that lists it is returned.
	        NamedElement element2 = (NamedElement) otherModel.getSourceObject();
	        Dependency[] deps = getClientDependencies2();
	        for (int i = 0; i < deps.length; i++) {
	            Iterator iter = deps[i].getSuppliers().iterator();
	            while (iter.hasNext()) {
	                if (element2 == (NamedElement) iter.next()) {
	                    return deps[i];
	                }
	            }
	        }
	        return null;
	    }

	    public DependencyEditModel[] getOutgoingWires() {
	        // The HashSet drops repeated wires, so the array order does not follow the order of
	        // getOutWires.
	        Collection set = new HashSet();
	        List wires = model.getOutWires();
	        for (Iterator iter = wires.iterator(); iter.hasNext();) {
	            Object wire = iter.next();
	            if (wire instanceof DependencyEditModel) {
	                set.add((DependencyEditModel) wire);
	            }
	        }
	        DependencyEditModel[] result = new DependencyEditModel[set.size()];
	        set.toArray(result);
	        return result;
	    }

	    public DependencyEditModel[] getIncomingWires() {
	        // Uses the same filtering and deduplication as getOutgoingWires, applied to the
	        // incoming wires.
	        Collection set = new HashSet();
	        List wires = model.getInWires();
	        for (Iterator iter = wires.iterator(); iter.hasNext();) {
	            Object wire = iter.next();
	            if (wire instanceof DependencyEditModel) {
	                set.add((DependencyEditModel) wire);
	            }
	        }
	        DependencyEditModel[] result = new DependencyEditModel[set.size()];
	        set.toArray(result);
	        return result;
	    }

	    /**
	     * Returns the client dependencies that no outgoing dependency wire represents yet.
	     * Dependencies are keyed by identifier, so ones with equal identifiers collapse to a
	     * single entry.
	     */
	    public Dependency[] getUnmergedDependencies() {
	        Dependency[] deps = getClientDependencies2();
	        // Because the map is keyed by identifier, dependencies with equal identifiers keep
	        // only the later one, and the removals below also work by identifier rather than by
	        // object.
	        Map map = new HashMap();
	        for (int i = 0; i < deps.length; i++) {
	            map.put(DependencyIdentifier.createIdentifier
	            (deps[i]), deps[i]);
	        }
	        List wires = model.getOutWires();
	        for (Iterator iter = wires.iterator(); iter.hasNext();) {
	            Object wire = iter.next();
	            if (wire instanceof DependencyEditModel) {
	                // A wire's source is either a MergedDependency covering several dependencies
	                // or a single Dependency; in both cases every covered identifier is removed
	                // from the map.
	                NamedElement dep = (NamedElement) ((DependencyEditModel) wire).getSourceObject();
	                if (dep instanceof MergedDependency) {
	                    MergedDependency merge = (MergedDependency) dep;
	                    List mergeDeps = merge.getDependencies();
	                    for (Iterator iterator = mergeDeps.iterator(); iterator.hasNext();) {
	                        Dependency mergeDep = (Dependency) iterator.next();
	                        String id = DependencyIdentifier.createIdentifier
	                        (mergeDep);
	                        if (map.containsKey(id)) {
	                            map.remove(id);
	                        }
	                    }
	                } else {
	                    String id = DependencyIdentifier.createIdentifier
	                    ((Dependency) dep);
	                    if (map.containsKey(id)) {
	                        map.remove(id);
	                    }
	                }
	            }
	        }
	        Dependency[] result = new Dependency[map.size()];
	        map.values().toArray(result);
	        // Results are sorted by first-supplier name: dependencies without suppliers come
	        // first, null names come before non-null ones, and the rest are ordered by string
	        // comparison. For example, suppliers [none], "Zeta", "Alpha" sort to [none], "Alpha",
	        // "Zeta".
	        Arrays.sort(result, new Comparator() {
	            public int compare(Object o1, Object o2) {
	                Dependency d1 = (Dependency) o1;
	                Dependency d2 = (Dependency) o2;
	                if (d1.getSuppliers().isEmpty()) {
	                    return d2.getSuppliers().isEmpty() ? 0 : -1;
	                }
	                if (d2.getSuppliers().isEmpty()) {
	                    return 1;
	                }
	                NamedElement e1 = d1.getSuppliers().get(0);
	                NamedElement e2 = d2.getSuppliers().get(0);
	                String name1 = e1.getName();
	                String name2 = e2.getName();
	                if (name1 == null) {
	                    return (name2 == null) ? 0 : -1;
	                }
	                if (name2 == null) {
	                    return 1;
	                }
	                return name1.compareTo(name2);
	            }
	        });
	        return result;
	    }

	    private NamedElement getFirstSupplier(Dependency dependency) {
	        // Returns the first supplier that is a NamedElement, or null when there are no
	        // suppliers.
	        Collection deps = dependency.getSuppliers();
	        if (deps.isEmpty()) {
	            return null;
	        }
	        Iterator iterator = deps.iterator();
	        while (iterator.hasNext()) {
	            Object dep = iterator.next();
	            if (dep instanceof NamedElement) {
	                return (NamedElement) dep;
	            }
	        }
	        return null;
	    }

	    private WireEditModel findWireFor(Dependency dependency) {
	        // Searches every wire of the edit model, not just this model's outgoing ones, and
	        // matches the dependency by reference.
	        WireEditModel[] wires = getEditModel().getWires2();
	        for (int i = 0; i < wires.length; i++) {
	            WireEditModel wire = wires[i];
	            Object dep = wire.getSourceObject();
	            if (dep != null) {
	                if (dep == dependency) {
	                    return wire;
	                }
	            }
	        }
	        return null;
	    }

	    public void showDependencies(AddedModelsCollector state, ShowScope scope) {
	        // The first slot starts at the figure's right edge plus 30, and each wire actually
	        // shown moves the next slot right by the width plus 50. For example, x=100 and
	        // width=80 give 210, then 340.
	        Rectangle newPos = model.getFigureBounds();
	        newPos.translate(newPos.width + 30, 0);
	        SchemaEditModel nestingParent = (SchemaEditModel) model.getPreviousSibling();
	        // The filters come from the options of the owner, which is cast to DiagramEditModel.
	        DependencyFilter filters = DependencyFilter.load(((DiagramEditModel) model.getOwner()).getOptions());
	        Dependency[] deps = getClientDependencies2();
	        for (int i = 0; i < deps.length; i++) {
	            if (filters.acceptsDependency(project, deps[i])) {
	                WireEditModel wire = showWire(state, deps[i], newPos, scope);
	                if (wire != null) {
	                    newPos.translate(newPos.width + 50, 0);
	                    wire.deactivate();
	                }
	            }
	        }
	        // After this model's own dependencies, dependencies from the previous sibling and its
	        // nested models toward this model are shown too.
	        showNested(state, nestingParent, model, scope, filters);
	    }

	    /**
	     * Show the dependencies from the source model and its nested models to the target model.
	     * @param source the source model
	     * @param target the target model
	     * @param scope the scope of dependencies to show
	     */
	    private static void showNested(AddedModelsCollector state, SchemaEditModel source, SchemaEditModel target,
	            ShowScope scope, DependencyFilter filters) {
	        // Stopping when the source is the target keeps a model from being wired to itself
	        // during the recursion.
	        if (source == target) {
	            return;
	        }
	        Rectangle newPos = source.getFigureBounds();
	        newPos.translate(newPos.width + 30, 0);
	        // The source's layout must be a DependencyWireAdapter. Any wire found or created is
	        // deactivated, and then each nested schema model is handled the same way.
	        WireEditModel wire = ((DependencyWireAdapter) source.getLayout()).showDependencyTo(state, target, newPos, scope, filters);
	        if (wire != null) {
	            wire.deactivate();
	        }
	        Iterator iter = source.getChildEditModels().iterator();
	        while (iter.hasNext()) {
	            GraphicalEditModel model = (GraphicalEditModel) iter.next();
	            if (model instanceof SchemaEditModel) {
	                showNested(state, (SchemaEditModel) model, target, scope, filters);
	            }
	        }
	    }

	    public WireEditModel showDependencyTo(AddedModelsCollector state, SchemaEditModel otherModel, Rectangle newPos,
	            ShowScope scope, DependencyFilter filters) {
	        // Returns null when there is no dependency to the other model or the filter rejects
	        // it; otherwise showWire may return a wire that already exists.
	        Dependency dep = findDependencyToModel(otherModel);
	        if (dep != null) {
	            if (filters.acceptsDependency(project, dep)) {
	                return showWire(state, dep, newPos, scope);
	            }
	        }
	        return null;
	    }

	    public WireEditModel showDependency(Dependency dependency, Rectangle newPos, ShowScope scope) {
	        // Passing a null collector means newly created models and wires are not pushed to any
	        // collector.
	        return showWire(null, dependency, newPos, scope);
	    }

	    public WireEditModel showWire(AddedModelsCollector parentState, Dependency dependency, Rectangle newPos,
	            ShowScope scope) {
	        // An existing wire for the same dependency object is returned as is, so repeated calls
	        // add no duplicates.
	        WireEditModel wire = findWireFor(dependency);
	        if (wire != null) {
	            return wire;
	        }
	        IProject p = getProject();
	        NamedElement supplier = getFirstSupplier(dependency);
	        if (supplier == null) {
	            return null;
	        }
	        // Supplier models are looked up and created under the previous sibling. No wire is
	        // made when that sibling is this model itself, or when the sibling is already the
	        // supplier's model.
	        SchemaEditModel modelToReparent = (SchemaEditModel) model.getPreviousSibling();
	        SchemaEditModel parent = modelToReparent.findParentModel(supplier);
	        if (modelToReparent.equals(model) || modelToReparent.equals(parent)) {
	            return null;
	        }
	        // With scope value 2, the sibling's path must equal the supplier's package name as a
	        // string. With scope value 0, only supplier models that already exist are linked, and
	        // none are created.
	        if (scope.getValue() == 2) {
	            String qname = modelToReparent.getPath();
	            String qname2 = UMLJavaBridge.getPackageName(supplier);
	            if (!qname.equals(qname2)) {
	                return null;
	            }
	        }
	        if ((scope.getValue() == 0) && (parent == null)) {
	            return null;
	        }
	        EditModelFactory factory = modelToReparent.getController().getEditFactory();
	        // A missing supplier model is created, recorded in the collector, and placed at
	        // newPos's x plus its width plus 100 (210 and 80 give 390). It is then added under
	        // this model's parent, which is then activated.
	        if (parent == null) {
	            parent = factory.createEditModel(p, supplier, modelToReparent);
	            if (parentState != null) {
	                parentState.pushAddEditModels(parent);
	            }
	            if (newPos != null) {
	                Point loc = newPos.getLocation();
	                loc.translate(newPos.width + 100, 0);
	                parent.setLocation(loc);
	            }
	            model.getParentEditModel().addChild(parent);
	            model.getParentEditModel().activate();
	        }
	        // With this preference on, dependencies to one supplier model share a single wire: the
	        // first one creates the merged wire, and later ones are merged into the existing
	        // outgoing DependencyEditModel.
	        if (UMLPreferences.isDependencyOption9()) {
	            DependencyEditModel existingWire = findDependencyModel(parent);
	            if (existingWire == null) {
	                DependencyEditModel wire2 = DependencyMerger.mergeSchemaDependency(model, parent, dependency);
	                if (parentState != null) {
	                    parentState.pushAddEditModels(wire2);
	                }
	                return wire2;
	            }
	            return DependencyMerger.mergeDependency(existingWire, dependency);
	        }
	        // Otherwise each dependency gets its own wire from this model to the supplier model,
	        // attached through a DependencyEditPart and then detached and deactivated before it is
	        // returned.
	        DependencyEditModel wire3 = modelToReparent.getController().getEditModelFactory().createDependency();
	        if (parentState != null) {
	            parentState.pushAddEditModels(wire3);
	        }
	        wire3.setSource(model);
	        wire3.setTarget(parent);
	        wire3.addElementTo(new DependencyEditPart(wire3, dependency, p, model.getController()), modelToReparent);
	        wire3.detach();
	        wire3.deactivate();
	        return wire3;
	    }

	    private DependencyEditModel findDependencyModel(SchemaEditModel parent) {
	        // Only outgoing wires that are DependencyEditModels and target the given model
	        // qualify.
	        Iterator iterator = model.getOutWires().iterator();
	        while (iterator.hasNext()) {
	            WireEditModel wire = (WireEditModel) iterator.next();
	            // Calling parent.equals first means a wire with a null target simply fails to
	            // match.
	            if (parent.equals(wire.getTarget())) {
	                if (wire instanceof DependencyEditModel) {
	                    return (DependencyEditModel) wire;
	                }
	            }
	        }
	        return null;
	    }

	    public void hideDependencies(AddedModelsCollector parentState, ShowScope scope) {
	        // nothing here
	    }

	    public IProject getProject() {
	        return project;
	    }

	    public IPackageFragment findPackageFragment() {
	        String qname = model.getPath();
	        // When the model has no path, its alias is set from the element: the enclosing
	        // namespace's name for ordinary elements, or the element's own name for a package. The
	        // lookup then reads getPath again.
	        if (qname == null) {
		            if (element instanceof NamedElement) {
	                NamedElement namedElement = (NamedElement) element;
	                if (!(element instanceof org.eclipse.uml2.uml.Package)) {
	                    Namespace parent = namedElement.getNamespace();
	                    if (parent != null) {
	                        model.setAlias(parent.getName());
	                    }
	                } else {
	                    model.setAlias(namedElement.getName());
	                }
	            }
	        }
	        return UMLJavaBridge.findPackage(getProject(), model.getPath());
	    }

	    public SchemaEditModel getEditModel() {
	        return model;
	    }

	    public void setProject(IProject project) {
	        this.project = project;
	    }

	    public void setEditModel(SchemaEditModel model) {
	        this.model = model;
	    }

	    public long getPriority() {
	        return -1;
	    }

	    public void setOptions(ModelChangeEvent options) {
	        // nothing here
	    }

	    public boolean isDirty() {
	        return true;
	    }

	    public boolean containsObject(Object object) {
	        if (getElement() == object) {
	            return true;
	        }
	        return false;
	    }

	    public boolean canDrop() {
	        return false;
	    }

	    public void onBegin(IProgressMonitor monitor) {
	        // nothing here
	    }

	    public void onEnd(IProgressMonitor monitor) {
	        // nothing here
	    }

	    public void onChildRemoved(GraphicalEditModel childObject) {
	        // nothing here
	    }

	    public String getDisplayName() {
	        // The name is computed by the model loader for this project, and is null when no
	        // element is bound.
	        if (element != null) {
	            return DiagramNameHelper.getModelLoader().computeName(project, element);
	        }
	        return null;
	    }

	    /**
	     * Set the model element being edited by this adapter. Make sure to listen for changes of interest.
	     * @param value the new UML element (it should be a {@link org.eclipse.uml2.uml.Element})
	     */
	    public final void bindElement(Element value) {
	        // Rebinding the same element does nothing, so the listener is neither removed nor
	        // added twice.
	        if (element == value) {
	            return;
	        }

	        // The old element loses its listener first. Passing null detaches from the old element
	        // but leaves the field pointing at it, and skips the label update.
	        if (element != null) {
	            removeAdapter();
	        }
	        if (value == null) {
	            return;
	        }
	        assignElement(value);
	        if (element != null) {
	            addAdapter();
	        }
	        updateLabel();
	    }

	    /**
	     * Mark the element's resource as modified and queue the edit model for refresh.
	     * @param msg a notification event
	     */
	    @Override
	    public void notifyChanged(Notification msg) {
	        // Notifications are ignored until the project's model reports ready, so nothing is
	        // queued before then.
	        if (!ProjectModelFacade.isReady(getProject())) {
	            return;
	        }
	        // Each structural change type marks the resource modified and queues the model; other
	        // event types, such as adapter removal, fall through without effect.
	        switch (msg.getEventType()) {
	            case Notification.ADD:
	            case Notification.ADD_MANY:
	            case Notification.REMOVE:
	            case Notification.REMOVE_MANY:
	            case Notification.MOVE:
	            case Notification.SET:
	            case Notification.UNSET:
	                // An element without a resource is skipped, since there is no resource to
	                // mark.
	                if ((element != null) && (element.eResource() != null)) {
	                    element.eResource().setModified(true);
	                    DependencyWireAdapter.notifier.enqueue(this);
	                }
	                break;
	        }
	    }

	    /**
	     * Recolors models that are unresolved, deleted, or are classifiers with no Java type, and
	     * recurses through the child models and wires. Any exception is printed and also leads
	     * to a recolor.
	     */
	    public static void validateModels(IProject project, GraphicalEditModel model) {
	        if (model instanceof SchemaEditModel) {
	            SchemaEditModel m = (SchemaEditModel) model;
	            // A model that holds a name but has no source object is recolored, and its
	            // children and wires are not visited.
	            if ((m.getQualifiedName() != null) && (m.getSourceObject() == null)) {
	                model.updateColors();
	                return;
	            }
	            try {
	                Element n = (Element) m.getSourceObject();
	                if (n == null) {
	                    // A model with neither a source object nor a name returns early, so its
	                    // children are skipped as well.
	                    return;
	                }
	                if (ProjectModelFacade.isDeleted(project, n)) {
	                    m.updateColors();
	                    return;
	                }
	                // Class, enumeration and interface models also need a matching Java type in
	                // the project; without one they are recolored and their children are skipped.
	                if ((m instanceof ClassEditModel) || (m instanceof EnumerationEditModel) || (m instanceof InterfaceEditModel)) {
	                    String typeName = ((NamedElement) m.getSourceObject()).getName();
	                    Object cls = UMLJavaBridge.findJavaType(project, (Type) ((Classifier) m.getSourceObject()));
	                    if (cls == null) // invalid
	                    {
	                        m.updateColors();
	                        return;
	                    }
	                } else if (m.getQualifiedName() != null) {
	                    if (n instanceof NamedElement) {
	                        String typeName = ((NamedElement) m.getSourceObject()).getName();
	                    }
	                }
	            } catch (Exception ex) {
	                // Any exception prints its trace and recolors the model, after which the
	                // children and wires are still visited.
	                ex.printStackTrace();
	                m.updateColors();
	            }
	        }

	        // The child and wire lists are copied before recursing, so changes made during
	        // validation cannot disturb the iteration.
	        List childModels = new ArrayList(model.getChildEditModels());
	        for (Iterator iter = childModels.iterator(); iter.hasNext();) {
	            GraphicalEditModel child = (GraphicalEditModel) iter.next();
	            validateModels(project, child);
	        }

	        List children = new ArrayList(model.getAllWires());
	        for (Iterator iter = children.iterator(); iter.hasNext();) {
	            GraphicalEditModel child = (GraphicalEditModel) iter.next();
	            validateModels(project, child);
	        }
	    }

	    /**
	     * Get the model element name.
	     * @return the name of the model element if it is a named element, null otherwise
	     */
	    public String getElementName() {
	        if ((element != null) && (element instanceof NamedElement)) {
	            return ((NamedElement) element).getName();
	        }
	        return null;
	    }

	    /**
	     * Collects the edit models of changed elements and refreshes them asynchronously on the display thread.
	     */
	    public static class PendingFlusher implements Runnable {
	        /**
	         * Holds the edit models waiting for refresh, possibly with repeats; flushPending swaps
	         * in a fresh list and handles each model once.
	         */
	        public List pendingModels = new ArrayList();

	        public boolean debugLogging = false;
	        /**
	         * Set once a run is posted, so a burst of notifications posts only one run; cleared
	         * when a flush finishes.
	         */
	        public boolean scheduled = false;

	        public void enqueue(DependencyWireAdapter wireAdapter) {
	            // getEditModel is declared as SchemaEditModel, so this test in effect only rejects
	            // a null model.
	            if (!(wireAdapter.getEditModel() instanceof SchemaEditModel)) {
	                return;
	            }

	            pendingModels.add(wireAdapter.getEditModel());
	            // Only the first change after a flush posts a run; later changes just join the
	            // list.
	            if (!scheduled) {
	                Display d = Display.getDefault();
	                if (d != null) {
	                    d.asyncExec(this);
	                }
	                scheduled = true;
	            }
	        }

	        public void run() {
	            // While the resource provider is inactive or dispatch is suspended, the run
	            // reposts itself and leaves scheduled true, so enqueue posts no extra runs.
	            if (DiagramNameHelper.getModelResourceProvider().isActive() && !PropertyChangeDispatcher.isSuspended()) {
	                try {
	                    flushPending();
	                } finally {
	                    // Clearing the flag in finally lets the next change post a new run even if
	                    // the flush throws.
	                    scheduled = false;
	                }
	            } else {
	                Display.getDefault().asyncExec(this);
	            }
	        }

	        /**
	         * Refresh all pending edit models.
	         */
	        public void flushPending() {
	            // The list is replaced before processing, so models queued during the flush go
	            // into the next batch.
	            List pending = pendingModels;
	            pendingModels = new ArrayList();
	            Object[] modelArray = pending.toArray();
	            HashSet flushed = new HashSet();
	            // In the first pass, read-only models are only validated (diagrams with a source
	            // object) or recolored, then marked flushed so the second pass skips them.
	            for (int i = 0; i < modelArray.length; i++) {
	                SchemaEditModel model = (SchemaEditModel) modelArray[i];
	                if (!flushed.contains(model)) {
	                    if (model.isReadOnly()) {
	                        if ((model.getSourceObject() != null) && (model instanceof DiagramEditModel)) {
	                            DiagramEditModel dm = (DiagramEditModel) model;
	                            DependencyWireAdapter.validateModels(model.getProject(), dm);
	                        } else {
	                            model.updateColors();
	                        }
	                        if (debugLogging) {
	                            PluginLog.logTrace("Fire on " + model);
	                        }
	                        flushed.add(model);
	                    }
	                }
	            }
	            // The second pass runs with property-change dispatch suspended, and each remaining
	            // model is validated, relaid out and enabled once, however often it was queued.
	            PropertyChangeDispatcher.suspend();
	            for (int i = 0; i < modelArray.length; i++) {
	                SchemaEditModel model = (SchemaEditModel) modelArray[i];
	                if (!flushed.contains(model)) {
	                    DependencyWireAdapter.validateModels(model.getProject(), model);
	                    model.updateLayout();
	                    model.enable();
	                    flushed.add(model);
	                    if (debugLogging) {
	                        PluginLog.logTrace("Fire on " + model);
	                    }
	                }
	            }
	            // Every model handled in either pass is disabled again before dispatch resumes.
	            for (Iterator iterator = flushed.iterator(); iterator.hasNext();) {
	                SchemaEditModel model = (SchemaEditModel) iterator.next();
	                model.disable();
	            }
	            PropertyChangeDispatcher.resume();
	        }
	    }

	}
