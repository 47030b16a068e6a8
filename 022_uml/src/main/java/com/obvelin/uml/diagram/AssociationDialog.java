/*
 * Edits an association between two classes in the diagram as a pair of EReferences, one per end,
 * each edited in its own AssociationEndTab. setEditModel must run before createTabs, because it
 * resolves both classes and builds the two AssociationEndHelpers and the sorted candidate type
 * list that the tabs read while building their controls. Each tab edit calls back into validate,
 * which sets the error message and the OK state. On applySettings the tabs write their values into
 * the references, which are then linked as opposites or unlinked, added to or removed from their
 * classes, and wrapped in rebuilt end edit models.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

public class AssociationDialog extends WireRouterDialog {

    private AssociationEndTab sourceTab;
    private AssociationEndTab targetTab;

    private AssociationEndHelper sourceHelper;
    private AssociationEndHelper targetHelper;

    private EClass sourceClass;
    private EClass targetClass;

    private ClassEditModel sourceModel;
    private ClassEditModel targetModel;
    
    /**
     * Passed to the helpers, the association command and the end controllers; set only from the
     * constructor.
     */
    private IProject project;
    
    /**
     * Sorted in setEditModel; the type combos list these in the same order and map a selection
     * index straight back into this array, so the order must not change once the tabs exist.
     */
    private EClass[] candidateTypes;
    /**
     * Renders the type names shown in the combos; close disposes it together with its adapter
     * factory.
     */
    private AdapterFactoryLabelProvider labelProvider;

    static final private int KIND_NONE = 0;
    static final private int KIND_SHARED = 1;
    static final private int KIND_COMPOSITE = 2;
    static final private int KIND_ONE = 3;
    static final private int KIND_MANY = 4;
    static final private int KIND_ROLE = 5;
    
    /**
     * 
     * @param parentShell
     *            the parent shell
     */
    public AssociationDialog(Shell parentShell, IProject project) {
        super(parentShell);
        setProject(project);
        
        // Create an adapter factory that yields item providers.
        List factories = new ArrayList();
        // The Ecore item provider factory supplies the labels for the EClass candidates shown in
        // the type combos.
        factories.add(new EcoreItemProviderAdapterFactory());
        ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(factories);

        labelProvider = new AdapterFactoryLabelProvider(adapterFactory);
    }

    /**
     * 
     * @return String
     */
    @Override
    public String getDialogTitle() {
        return Messages.getMessage(900);
    }

    @Override
    public boolean close() {
        boolean closed = super.close();
        // Disposal waits for a successful close; if super.close declines, the dialog stays open
        // and its combos still use the label provider.
        if (closed) {
            ComposedAdapterFactory adapterFactory = (ComposedAdapterFactory) labelProvider.getAdapterFactory();
            labelProvider.dispose();
            adapterFactory.dispose();
        }
        return closed;
    }

    @Override
    public void applySettings() {
        AssociationEditModel model = (AssociationEditModel) getEditModel();

        // apply to the reference
        sourceTab.apply();
        targetTab.apply();

        // The tabs are applied first because apply gives a helper a new EReference when it holds
        // none; reading the references before that could yield null.
        EReference sourceReference = sourceHelper.getReference();
        EReference targetReference = targetHelper.getReference();
        
        // Opposites are linked only when both ends are enabled. When only the source end is
        // enabled, only its reference loses its opposite; when only the target end is enabled,
        // both references lose theirs.
        if (sourceTab.isEnabled() && targetTab.isEnabled()) {
        	targetReference.setEOpposite(sourceReference);
        	sourceReference.setEOpposite(targetReference);
        } else if (!targetTab.isEnabled()) {
        	sourceReference.setEOpposite(null);
        } else {
        	if (!sourceTab.isEnabled()) {
        		sourceReference.setEOpposite(null);
        	}
        	targetReference.setEOpposite(null);
        }

        // the reference of each enabled end is added to its class,
        // the reference of each disabled end is removed from its class

        if (sourceTab.isEnabled()) {
            sourceClass.getEStructuralFeatures().add(sourceReference);
        } else {
            sourceClass.getEStructuralFeatures().remove(sourceReference);
            sourceReference = null;
        }

        if (targetTab.isEnabled()) {
            targetClass.getEStructuralFeatures().add(targetReference);
        } else {
            targetClass.getEStructuralFeatures().remove(targetReference);
            targetReference = null;
        }

        // Both owning resources are marked modified, even if only one class changed.
        sourceClass.eResource().setModified(true);
        targetClass.eResource().setModified(true);

        // update the model:
        
        model.detachTarget();
        // The ends are detached and pending controller work is flushed before the association
        // command runs; the end edit models are then reattached with new controllers built from
        // the applied references.
        model.detachSource();

        EditContext controller = model.getController();
        EditModelCreator modelFactory = controller.getModelFactory();
        
        model.getController().flush();
        model.runCommand(new AssociationCommand(model, null, project, model.getController()), sourceModel.getOwner());

        // The references are crossed: the source end model carries targetReference and the target
        // end carries sourceReference, matching setEditModel. Example: with reference a added to
        // the source class and b to the target class, the source end shows b and the target end
        // shows a.
        AssociationEndEditModel sourceEndModel = (AssociationEndEditModel) model.getSourceEnd();
        AssociationEndController sourceEndController;
        // An association without a source end gets a fresh end model from the controller's model
        // factory.
        if (model.getSourceEnd() == null) {
            sourceEndModel = modelFactory.createAssociationEnd();
        }
        sourceEndModel.setReference(targetReference);
        // A disabled opposite end leaves this end without a reference; its controller gets an
        // empty name and its direction is reversed.
        if (targetReference == null) {
            sourceEndController = new AssociationEndController(sourceEndModel, "", project, controller);
            sourceEndModel.reverseDirection();
        } else {
            sourceEndController = new AssociationEndController(sourceEndModel, targetReference, project, controller);
        }
        model.setSourceEnd(sourceEndModel);
        sourceEndModel.setController(sourceEndController, model);
        
        AssociationEndEditModel targetEndModel = (AssociationEndEditModel) model.getTargetEnd();
        AssociationEndController targetEndController;
        if (targetEndModel == null) {
            targetEndModel = modelFactory.createAssociationEnd();
        }
        targetEndModel.setReference(sourceReference);
        if (sourceReference == null) {
            targetEndController = new AssociationEndController(targetEndModel, "", project, controller);
            targetEndModel.reverseDirection();
        } else {
            targetEndController = new AssociationEndController(targetEndModel, sourceReference, project, controller);
        }
        model.setTargetEnd(targetEndModel);
        targetEndModel.setController(targetEndController, model);

        // The association is detached only after both ends carry their new controllers;
        // super.applySettings runs last.
        model.detach();
        super.applySettings();
    }

    @Override
    public void setDialogTexts() {
        setTitle(Messages.getMessage(53));
        setMessage(Messages.getMessage(52));
    }

    /**
     * 
     * @param folder
     *            a folder
     */
    @Override
    public void createTabs(TabFolder folder) {
        // The source end tab is created before the target end tab, and both before the superclass
        // tabs, which fixes their order in the folder. setEditModel must have run already, since
        // the tab constructors read the helpers and the candidate types.
        createRouterTab(folder);
        createTargetTab(folder);
        super.createTabs(folder);
    }

    @Override
    public void refreshControls() {
        super.refreshControls();
        // Validation runs after the superclass refresh so the error message and OK state match the
        // current tab values.
        validate();
    }
    
    /**
     * 
     * @param folder
     *            a folder
     */
    private void createRouterTab(TabFolder folder) {
        sourceTab=new AssociationEndTab(this,folder,Messages.getMessage(58),
                sourceHelper, sourceModel, targetModel);
    }

    /**
     * Runs every check but reports only the first failure, because each later check sets the
     * message only while isValid is still true. Example: with an empty source name and both ends
     * marked containment, message 60 is shown, not 511.
     */
    private void validate() {
        boolean isValid = true;
        String message = null;

        // Before both tabs exist there is nothing to check, so the buttons are enabled.
        if (sourceTab == null || targetTab == null) {
            // the tabs are not yet created
            setOkEnabled(isValid);
            return;
        }
        
        // Check if the field name contains a illegal character
        // the name parameters of both tabs are valid..
        if (sourceTab.isEnabled()) {
            // A name must be non-empty and pass JavaConventions.validateFieldName; the name of a
            // disabled end is not checked.
            String name=sourceTab.getName();
            if (name == null || name.length() == 0) {
                if (isValid) {
                    message = Messages.getMessage(60);
                }
                
                isValid = false;
            } else {
                IStatus status = JavaConventions.validateFieldName(name);
                if (!status.isOK()) {
                    if (isValid) {
                        message = status.getMessage();
                    }
                    isValid = false;
                }
            }
        }
        if (targetTab.isEnabled()) {
            String name=targetTab.getName();
            if (name == null || name.length() == 0) {
                if (isValid) {
                    message = Messages.getMessage(60);
                }
                
                isValid = false;
            } else {
	            IStatus status = JavaConventions.validateFieldName(name);
	            if (!status.isOK()) {
	                if (isValid) {
	                    message = status.getMessage();
	                }
	                isValid = false;
	            }
            }
        }
            
        // check is, whether one of both refereneces if enabled.
        if (!sourceTab.isEnabled()&&!targetTab.isEnabled()) {
            if (isValid) {
                message = Messages.getMessage(61);
            }
            isValid = false;
        }
            
        // checks if the references are both containment.
        if (sourceTab.isContainment() && targetTab.isContainment()) {
            if (isValid) {
                message = Messages.getMessage(511);
            }
            isValid = false;
        }
            
        // update the message
        if (!isValid) {
            setErrorMessage(message);
        } else {
            setErrorMessage(null);
        }

        // update the ok button:
        setOkEnabled(isValid);
    }

    /**
     * 
     * @param e
     *            a flag indicating, whether the ok button is enabled
     */
    public void setOkEnabled(boolean e) {
        // Either button may be absent and is then skipped; the button with id 10 is looked up the
        // same way as OK.
        Button okButton = getButton(IDialogConstants.OK_ID);
        if (okButton != null) {
            okButton.setEnabled(e);
        }
        
        Button finishButton = getButton(10);
        if (finishButton != null) {
            finishButton.setEnabled(e);
        }
    }

    /**
     * 
     * @param folder
     *            a folder
     */
    private void createTargetTab(TabFolder folder) {
        targetTab=new AssociationEndTab(this,folder,Messages.getMessage(63),
                targetHelper,targetModel, sourceModel);
    }

    private EClass getClassPlaceholder() {
    	return null;
    }

    private void setProject(IProject project) {
        this.project = project;
    }
    
    private IProject getProject() {
        return project;
    }

    /**
     * Resolves both end classes from the wire's source and target, whose source objects must be
     * EClasses, and prepares one helper per class, each pointed at the other class as its
     * opposite.
     */
    @Override
    public void setEditModel(WireEditModel editModel) {
        super.setEditModel(editModel);
        sourceModel = (ClassEditModel) editModel.getSource();
        sourceClass = (EClass) sourceModel.getSourceObject();

        targetModel = (ClassEditModel) editModel.getTarget();
        targetClass = (EClass) targetModel.getSourceObject();

        sourceHelper = new AssociationEndHelper(project, sourceClass);
        targetHelper = new AssociationEndHelper(project, targetClass);

        sourceHelper.setOppositeClass(targetClass);
        targetHelper.setOppositeClass(sourceClass);

        // A missing end, or one whose source object is not an EReference, yields null and leaves
        // that helper without a reference until its tab creates one.
        Object sourceObject = editModel.getTargetEnd() != null ? editModel.getTargetEnd().getSourceObject() : null;
        EReference targetReference = sourceObject instanceof EReference
                ? (EReference) sourceObject
                : null;
        sourceObject = editModel.getSourceEnd() != null ? editModel.getSourceEnd().getSourceObject() : null;
        EReference sourceReference = sourceObject instanceof EReference
                ? (EReference) sourceObject
                : null;
        sourceHelper.setReference(targetReference);
        targetHelper.setReference(sourceReference);
        // Multiplicity is copied only from an existing reference; a new end keeps the helper's own
        // setting.
        if (targetReference != null) {
            // only change the setting, if a target reference was given.
            sourceHelper.setMany(targetReference.isMany());
        }
        if (sourceReference != null) {
            // only change the setting, if a source reference was given.
            targetHelper.setMany(sourceReference.isMany());
        }

        // set the external flags for each helper:

        Resource editModelResource = ((EObject) ((DiagramEditModel) sourceModel.getOwner())
                .getSourceObject()).eResource();

        // set the external flags for each source
        boolean externalSource = editModelResource != sourceClass.eResource();
        // An end is external when its class lives in a different resource from the diagram's
        // source object; the resources are compared by identity.
        boolean externalTarget = editModelResource != targetClass.eResource();
        sourceHelper.setExternal(externalSource);
        targetHelper.setExternal(externalTarget);

        // An end counts as mutable only when its class model is hidden and its class is not
        // external.
        sourceMutable = sourceModel.isHidden()&&!externalSource;
        targetMutable = targetModel.isHidden()&&!externalTarget;

        candidateTypes =
            ResourceUtil.findCandidateTypes(
                (EObject) sourceModel.getSourceObject());
        
        // Sorting here fixes the order that buildTypeNames and AssociationEndTab.getType rely on.
        Arrays.sort(candidateTypes, NamedElementComparator2.INSTANCE);
    }
    /**
     * Produces one label per candidate type, index for index, so combo position i names
     * candidateTypes[i].
     */
    private String[] buildTypeNames() {
        String[] result = new String[candidateTypes.length];
        for (int index = 0; index < candidateTypes.length; index++) {
            result[index] = labelProvider.getText(candidateTypes[index]);
        }
        return result;
    }

    private boolean sourceMutable;
    private boolean targetMutable;

    public EReference getSourceReference() {
        return sourceHelper.getReference();
    }

    public EReference getTargetReference() {
        return targetHelper.getReference();
    }

    /**
     * These static accessors let AssociationEndTab reach Window and Dialog methods that are
     * protected, and this dialog's private members.
     */
    public static int getShellStyleOf(AssociationDialog dialog) {
        return dialog.getShellStyle();
    }

    public static void setShellStyleOf(AssociationDialog dialog, int style) {
        dialog.setShellStyle(style);
    }

    public static int toPixelWidth(AssociationDialog dialog, int chars) {
        return dialog.convertWidthInCharsToPixels(chars);
    }

    public static String[] getTypeNames(AssociationDialog dialog) {
        return dialog.buildTypeNames();
    }

    public static AdapterFactoryLabelProvider getLabelProvider(AssociationDialog dialog) {
        return dialog.labelProvider;
    }

    public static void validateOf(AssociationDialog dialog) {
        dialog.validate();
    }

    public static AssociationEndHelper getSourceHelper(AssociationDialog dialog) {
        return dialog.sourceHelper;
    }

    public static EClass[] getCandidateTypes(AssociationDialog dialog) {
        return dialog.candidateTypes;
    }
}
