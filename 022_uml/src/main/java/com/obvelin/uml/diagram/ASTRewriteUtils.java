package com.obvelin.uml.diagram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;

/**
 * ASTRewrite related utility class.
 *
 */
public class ASTRewriteUtils {
    /**
     * 
     * @param oldASTNode an AST node
     * @param nodeType the node type of the child to be placed
     * @return the enum constants property for enum constants in type and enum
     *         declarations, the bodyDeclaration property for type, annotation
     *         type and enum declarations, <code>null</code> else
     */
    public static ChildListPropertyDescriptor getChildListProperty(
            ASTNode oldASTNode, int nodeType) {
        // Type and enum declarations send an enum constant child to ENUM_CONSTANTS_PROPERTY and
        // any other child to body declarations. Annotation types always use body declarations, and
        // any other parent gives null.
        ChildListPropertyDescriptor property = null;
        switch (oldASTNode.getNodeType()) {
            case ASTNode.TYPE_DECLARATION:
            case ASTNode.ENUM_DECLARATION:
                if (nodeType == ASTNode.ENUM_CONSTANT_DECLARATION)
                    property = EnumDeclaration.ENUM_CONSTANTS_PROPERTY;
                else
                    property = ((AbstractTypeDeclaration) oldASTNode).getBodyDeclarationsProperty();
                break;
            // This is the last case, so no break is needed.
            case ASTNode.ANNOTATION_TYPE_DECLARATION:
                property = ((AbstractTypeDeclaration) oldASTNode).getBodyDeclarationsProperty();
        }
        return property;
    }
    
    /**
     * Insert the new node as last child of the given parent
     * @param astRewrite
     * @param parent the parent node
     * @param newASTNode the node to be inserted
     */
    public static void insertLastChild(ASTRewrite astRewrite, ASTNode parent, ASTNode newASTNode) {
    	// The parent must be a type, enum or annotation type declaration, because
    	// getChildListProperty returns null for any other parent.
    	ChildListPropertyDescriptor property = getChildListProperty(parent, newASTNode.getNodeType());
    	ListRewrite listRewrite = astRewrite.getListRewrite(parent, property);
    	listRewrite.insertLast(newASTNode, null);
    }
    
    /**
     * Split the field declaration declared more than 1 fragments in Java source, as a single
     * fragment field declaration.
     * @param astRewrite
     * @param fieldDeclaration
     */
	public static void splitFieldDeclaration(ASTRewrite astRewrite, FieldDeclaration fieldDeclaration) {
		// The first fragment stays in the original declaration. Each later one is removed and
		// given its own declaration, for example "int a, b, c;" becomes "int a; int b; int c;".
		// The fragments are copied to an array first, so the loop works on the list as it was.
		Object[] fragments = fieldDeclaration.fragments().toArray();
		ASTNode parent = fieldDeclaration.getParent();
		ListRewrite fragmentsRewriter = astRewrite.getListRewrite(fieldDeclaration, FieldDeclaration.FRAGMENTS_PROPERTY);
		ChildListPropertyDescriptor property = ASTRewriteUtils.getChildListProperty(parent, fieldDeclaration.getNodeType());
		ListRewrite childrenRewriter = astRewrite.getListRewrite(parent, property);
		ASTNode lastInsert = fieldDeclaration;
		// Starts at 1, so a single-fragment declaration is left unchanged.
		for (int i = 1; i < fragments.length; i++) {
			VariableDeclarationFragment fragment = (VariableDeclarationFragment) fragments[i];
			fragmentsRewriter.remove(fragment, null);
			// Created from the original's node type, so the cast to FieldDeclaration holds.
			FieldDeclaration newFieldDeclaration = (FieldDeclaration)astRewrite.getAST().createInstance(fieldDeclaration.getNodeType());
			newFieldDeclaration.setFlags(fieldDeclaration.getFlags());
			if (fieldDeclaration.getJavadoc() != null) {
				// Each split field gets its own copy of the Javadoc, so the comment is repeated
				// above every new declaration.
				newFieldDeclaration.setJavadoc((Javadoc)astRewrite.createCopyTarget(fieldDeclaration.getJavadoc()));
			}
			// Copy targets reuse existing source text without moving the original nodes.
			newFieldDeclaration.setType((Type)astRewrite.createCopyTarget(fieldDeclaration.getType()));
			newFieldDeclaration.fragments().add(astRewrite.createCopyTarget(fragment));
			// Modifiers are copied one by one so every new declaration keeps the same annotations
			// and keywords.
			List modifiers = fieldDeclaration.modifiers();
			if (!modifiers.isEmpty()) {
				List newmodifiers = new ArrayList();
				for (Iterator iterator = modifiers.iterator(); iterator
						.hasNext();) {
					ASTNode modifier = (ASTNode) iterator.next();
					newmodifiers.add(astRewrite.createCopyTarget(modifier));
				}
				newFieldDeclaration.modifiers().addAll(newmodifiers);
			}
			// Chaining on lastInsert keeps the new declarations in the original fragment order.
			childrenRewriter.insertAfter(newFieldDeclaration, lastInsert, null);
			lastInsert = newFieldDeclaration;
		}						
	}
}
