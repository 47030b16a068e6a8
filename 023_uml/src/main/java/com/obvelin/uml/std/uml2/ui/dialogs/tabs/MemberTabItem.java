/*
 * Base for member tabs: it holds the parent Java type and whether the dialog creates a new member,
 * and can attach Java type completion to a combo or text field. Both installClassAssist variants
 * resolve completions through getSuperClassStubTypeContext, which builds a class-body stub in the
 * parent type's compilation unit on first use and caches it.
 */
package com.obvelin.uml.std.uml2.ui.dialogs.tabs;

import com.obvelin.uml.editing.EditorContext;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.corext.refactoring.StubTypeContext;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.CompletionContextRequestor;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.ControlContentAssistHelper;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.JavaTypeCompletionProcessor;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

public abstract class MemberTabItem extends MultipleStereotypeTabItem {
    private boolean isForCreation;
    private IType parentClass;
    private StubTypeContext fClassStubTypeContext;

    public MemberTabItem(EditorContext context) {
        super(context);
    }

    public MemberTabItem(EditorContext context, SchemaEditModel model, EClass ec, IType parentClass, String defaultStereotype, boolean create) {
        super(context, model, ec, defaultStereotype);
        this.parentClass = parentClass;
        this.isForCreation = create;
    }

    public IType getParentClass() {
        return parentClass;
    }

    public void setParentClass(IType parentClass) {
        this.parentClass = parentClass;
    }

    /**
     * Throws a NullPointerException when no parent type is set.
     */
    public IJavaProject getJavaProject() {
        return parentClass.getJavaProject();
    }


    public void installClassAssist(Combo combo) {
        JavaTypeCompletionProcessor processor = new JavaTypeCompletionProcessor(false, false);
        processor.setCompletionContextRequestor(new CompletionContextRequestor() {
            public StubTypeContext getStubTypeContext() {
                return getSuperClassStubTypeContext();
            }
        });
        ControlContentAssistHelper.createComboContentAssistant(combo, processor);
    }

    public void installClassAssist(Text text) {
        JavaTypeCompletionProcessor processor = new JavaTypeCompletionProcessor(false, false);
        processor.setCompletionContextRequestor(new CompletionContextRequestor() {
            public StubTypeContext getStubTypeContext() {
                return getSuperClassStubTypeContext();
            }
        });
        ControlContentAssistHelper.createTextContentAssistant(text, processor);
    }

    /**
     * With no parent type, a new stub without a compilation unit is returned on each call and
     * nothing is cached. Otherwise the stub wrapping the text as a class body in the parent's
     * compilation unit is built once, so a later setParentClass does not change it.
     */
    private StubTypeContext getSuperClassStubTypeContext() {
        if (fClassStubTypeContext == null) {
            if (parentClass == null) {
                return new StubTypeContext(null, null, null);
            } else {
                return fClassStubTypeContext = new StubTypeContext(parentClass.getCompilationUnit(), "class $$__$$ {", "  }");
            }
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
