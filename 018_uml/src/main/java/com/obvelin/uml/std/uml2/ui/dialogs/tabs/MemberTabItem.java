/*
 * Abstract base for tabs that edit a member of a Java type. It holds the owning type (parentClass)
 * and whether the tab is creating a new member. It offers Java type content assist for Combo and
 * Text fields and a lazily built StubTypeContext from the owner's compilation unit.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.dialogs.StereotypeTabDialog;
import com.obvelin.uml.dialogs.MemberSuperClassCompletionRequestor;
import com.obvelin.uml.dialogs.MemberSuperClassRequestor;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.corext.refactoring.StubTypeContext;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.ControlContentAssistHelper;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.JavaTypeCompletionProcessor;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

public abstract class MemberTabItem extends MultipleStereotypeTabItem {

    /**
     * Creation flag read by subclasses through isForCreation.
     */
    private boolean isForCreation;
    /**
     * Owning type; the one-argument constructor leaves it null until setParentClass is called.
     */
    private IType parentClass;

    public MemberTabItem(StereotypeTabDialog context) {
        super(context);
    }

    public MemberTabItem(StereotypeTabDialog context,
            SchemaEditModel model, EClass owner, IType parentClass,
            String title, boolean isForCreation) {
        super(context, model, owner, title);
        this.parentClass = parentClass;
        this.isForCreation = isForCreation;
    }
 
    public IType getParentClass() {
        return parentClass;
    }

    public void setParentClass(IType parentClass) {
        this.parentClass = parentClass;
    }

    /**
     * Returns the IJavaProject corresponding to the current IType.
     * 
     * @return the IJavaProject corresponding to the current IType
     */
    public IJavaProject getJavaProject() {
        // Throws NullPointerException while parentClass is null.
        return parentClass.getJavaProject();
    }

    /**
     * Installs type content assist on the given combo.
     */
    public void installClassAssist(Combo combo) {
        JavaTypeCompletionProcessor superClassCompletionProcessor = new JavaTypeCompletionProcessor(
                false, false);
        // The Combo version uses MemberSuperClassRequestor and the Text version uses
        // MemberSuperClassCompletionRequestor; both receive this tab.
        superClassCompletionProcessor
                .setCompletionContextRequestor(new MemberSuperClassRequestor(
                        this));
        ControlContentAssistHelper.createComboContentAssistant(combo,
                superClassCompletionProcessor);
    }

    protected void installClassAssist(Text text) {
        JavaTypeCompletionProcessor superClassCompletionProcessor = new JavaTypeCompletionProcessor(
                false, false);
        superClassCompletionProcessor
                .setCompletionContextRequestor(new MemberSuperClassCompletionRequestor(
                        this));
        ControlContentAssistHelper.createTextContentAssistant(text,
                superClassCompletionProcessor);
    }

    private StubTypeContext fClassStubTypeContext;

    /**
     * Returns the context for resolving the super class.
     * 
     * @return Returns a StubTypeContext
     */
    public final StubTypeContext getSuperClassStubTypeContext() {
        // Built once and cached. When parentClass is null, a fresh empty context is returned and
        // not cached, so a later setParentClass still yields a real context. After caching,
        // changing parentClass does not replace it.
        if (fClassStubTypeContext == null) {
            if (parentClass == null) {
                return new StubTypeContext(null, null, null);
            }
            // Completions are resolved inside a stub class body placed in the owner's compilation
            // unit, between this prefix and suffix.
            fClassStubTypeContext = new StubTypeContext(
                    parentClass.getCompilationUnit(), "class $$__$$ {", //$NON-NLS-1$
                    "  }");//$NON-NLS-1$
        }
        return fClassStubTypeContext;
    }

    public boolean isForCreation() {
        return isForCreation;
    }

    public void setForCreation(boolean isForCreation) {
        this.isForCreation = isForCreation;
    }
}
