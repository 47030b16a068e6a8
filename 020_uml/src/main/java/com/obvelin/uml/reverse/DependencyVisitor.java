/*
 * Walks a parsed compilation unit and reports the dependencies found inside one root declaration
 * to the shared JavaDependencyParser. preVisit switches collection on when the traversal reaches
 * tracker.rootDeclaration, and the endVisit of a type, enum or annotation type switches it off
 * when that root ends. Declarations outside the root are still traversed, but the active-gated
 * visits push and record nothing for them. While active, each type, method and field declaration
 * pushes its Java element on tracker.elementStack and pops it at endVisit, so the innermost
 * enclosing element stays on top. Most recordings are gated by a flag of the parse option's
 * dependency definition and carry a label such as "import", "call" or "derive".
 */
package com.obvelin.uml.reverse;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.AssertStatement;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BlockComment;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.BreakStatement;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.CatchClause;
import org.eclipse.jdt.core.dom.CharacterLiteral;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.ConstructorInvocation;
import org.eclipse.jdt.core.dom.ContinueStatement;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.EnhancedForStatement;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.LabeledStatement;
import org.eclipse.jdt.core.dom.LineComment;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberRef;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.MethodRef;
import org.eclipse.jdt.core.dom.MethodRefParameter;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PostfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.core.dom.SuperConstructorInvocation;
import org.eclipse.jdt.core.dom.SuperFieldAccess;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.ThisExpression;
import org.eclipse.jdt.core.dom.ThrowStatement;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclarationStatement;
import org.eclipse.jdt.core.dom.TypeLiteral;
import org.eclipse.jdt.core.dom.TypeParameter;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.core.dom.WhileStatement;
import org.eclipse.jdt.core.dom.WildcardType;

class DependencyVisitor extends ASTVisitor {

	/**
	 * Parser whose active flag, element stack, root declaration and parse option this visitor both
	 * reads and changes. That state is shared with the parser rather than copied.
	 */
	final JavaDependencyParser tracker;
	/**
	 * Unit being walked. It is passed along with every access the visitor records.
	 */
	private final CompilationUnit unit;

	DependencyVisitor(JavaDependencyParser tracker, CompilationUnit unit) {
		this.tracker = tracker;
		this.unit = unit;
	}

	public boolean visit(ArrayAccess node) {
		return super.visit(node);
	}

	/**
	 * Pushes the annotation type's element only when collection is already on. For the root itself
	 * preVisit runs first, so the root's own element is pushed too.
	 */
	public boolean visit(AnnotationTypeDeclaration node) {
		if (tracker.active) {
			// Bindings must have been resolved when the unit was parsed: resolveBinding() returns
			// null otherwise, and the chained getJavaElement() call would fail.
			tracker.elementStack.push(node.resolveBinding().getJavaElement());
		}
		return super.visit(node);
	}

	/**
	 * Pops before clearing active, so the push made for the root while active is matched here, and
	 * only afterwards is collection turned off. An enclosing declaration visited while still
	 * inactive pushed nothing, and because it ends after the root it pops nothing either.
	 */
	public void endVisit(AnnotationTypeDeclaration node) {
		if (tracker.active) {
			tracker.elementStack.pop();
		}
		if (tracker.rootDeclaration == node) {
			tracker.active = false;
		}
		super.endVisit(node);
	}

	public boolean visit(AnonymousClassDeclaration node) {
		return super.visit(node);
	}

	public boolean visit(ArrayInitializer node) {
		return super.visit(node);
	}

	public boolean visit(AnnotationTypeMemberDeclaration node) {
		return super.visit(node);
	}

	/**
	 * Records the created array's type as an import. For example, new Foo[3] passes the ArrayType
	 * Foo[] together with the creation node.
	 */
	public boolean visit(ArrayCreation node) {
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureVariableTypeAccess()) {
				ArrayType type = node.getType();
				tracker.addTypeAccess(unit, type, node, "import");
			}
		return super.visit(node);
	}

	/**
	 * Covers array types wherever they appear, passing the array type node as both the type and
	 * the source node.
	 */
	public boolean visit(ArrayType node) {
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureVariableTypeAccess()) {
				tracker.addTypeAccess(unit, node, node, "import");
			}
		return super.visit(node);
	}

	public boolean visit(AssertStatement node) {
		return super.visit(node);
	}

	/**
	 * Only an assignment to a qualified name is recorded. For example, Config.limit = 5 hands over
	 * the whole assignment and the name Config.limit, while simple names and field accesses on the
	 * left are not recorded here.
	 */
	public boolean visit(Assignment node) {
		if (tracker.active)

			if (tracker.getParseOption().getDependencyDefinition()
					.captureVariableTypeAccess()) {
				Expression left = node.getLeftHandSide();
				if (left.getNodeType() == ASTNode.QUALIFIED_NAME) {
					QualifiedName qualifiedName = (QualifiedName) left;
					tracker.addQualifiedNameAccess(unit, node, qualifiedName);
				}
			}
		return super.visit(node);
	}

	public boolean visit(Block node) {
		return super.visit(node);
	}

	public boolean visit(BlockComment node) {
		return super.visit(node);
	}

	public boolean visit(BooleanLiteral node) {
		return super.visit(node);
	}

	public boolean visit(BreakStatement node) {
		return super.visit(node);
	}

	/**
	 * A cast such as (Foo) obj records Foo as an import when class references are captured.
	 */
	public boolean visit(CastExpression node) {
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureClassReference()) {
				tracker.addTypeAccess(unit, node.getType(), node, "import");
			}

		return super.visit(node);
	}

	public boolean visit(CatchClause node) {
		return super.visit(node);
	}

	public boolean visit(CharacterLiteral node) {
		return super.visit(node);
	}

	/**
	 * Captures a CLASS_REFERNCES use for a new instance
	 */
	public boolean visit(ClassInstanceCreation node) {
		// new Foo(...) records Foo under the label "instantiate", the only place in this visitor
		// that uses that label.
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureClassReference()) {
				Type type = node.getType();

				tracker.addTypeAccess(unit, type, node, "instantiate");
			}
		return super.visit(node);
	}

	// ICompilationUnit
	public boolean visit(CompilationUnit node) {
		return super.visit(node);
	}

	public boolean visit(ConditionalExpression node) {
		return super.visit(node);
	}

	public boolean visit(ConstructorInvocation node) {
		return super.visit(node);
	}

	public boolean visit(ContinueStatement node) {
		return super.visit(node);
	}

	public boolean visit(DoStatement node) {
		return super.visit(node);
	}

	public boolean visit(EmptyStatement node) {
		return super.visit(node);
	}

	public boolean visit(EnhancedForStatement node) {
		return super.visit(node);
	}

	public boolean visit(EnumConstantDeclaration node) {
		return super.visit(node);
	}

	// IType
	public boolean visit(EnumDeclaration node) {
		// Uses the same push and pop pairing as annotation types, so an enum can also serve as the
		// root declaration.
		if (tracker.active) {
			tracker.elementStack.push(node.resolveBinding().getJavaElement());
		}
		return super.visit(node);
	}

	public void endVisit(EnumDeclaration node) {
		if (tracker.active) {
			tracker.elementStack.pop();
		}
		// Clears active only after the pop above, for the same balance reason as with annotation
		// types.
		if (tracker.rootDeclaration == node) {
			tracker.active = false;
		}
		super.endVisit(node);
	}

	public boolean visit(ExpressionStatement node) {
		return super.visit(node);
	}

	public boolean visit(FieldAccess node) {
		if (tracker.active) {
			if (tracker.getParseOption().getDependencyDefinition()
					.captureClassReference()) {
				// Records the class that declares the field, not the type of the expression before
				// the dot. For example, this.count in a subclass records the superclass when count
				// is inherited. An unresolved field yields a null binding and is skipped.
				IVariableBinding fieldBinding = node.resolveFieldBinding();
				if (fieldBinding != null) {
					ITypeBinding binding = fieldBinding.getDeclaringClass();

					tracker.addBindingAccess(unit, binding, node, "access");
				}
			}
		}
		return super.visit(node);
	}

	// IField
	public boolean visit(FieldDeclaration node) {
		if (tracker.active) {
			// Only the first fragment's element is pushed. For int a, b; the stack holds a while
			// the declaration's children are visited.
			VariableDeclarationFragment frag = (VariableDeclarationFragment) node
					.fragments().get(0);
			tracker.elementStack.push(frag.resolveBinding().getJavaElement());
		}
		if (tracker.active)

			if (tracker.getParseOption().getDependencyDefinition()
					.captureVariableTypeAccess()) {
				// The declared type node serves as both the type and the recorded node, whereas
				// most other visits pass the enclosing node.
				tracker.addTypeAccess(unit, node.getType(), node.getType(),
						"import");
			}
		return super.visit(node);
	}

	public void endVisit(FieldDeclaration node) {
		// Fields only pop. Active is cleared only by the type, enum and annotation type endVisits.
		if (tracker.active) {
			tracker.elementStack.pop();
		}
		super.endVisit(node);
	}

	public boolean visit(ForStatement node) {
		return super.visit(node);
	}

	public boolean visit(IfStatement node) {
		return super.visit(node);
	}

	// IImportDeclaration
	public boolean visit(ImportDeclaration node) {
		return super.visit(node);
	}

	public boolean visit(InfixExpression node) {
		return super.visit(node);
	}

	public boolean visit(Initializer node) {
		return super.visit(node);
	}

	/**
	 * Captures a CLASS_REFERNCES use for a subclass access
	 */
	public boolean visit(InstanceofExpression node) {
		// For x instanceof Foo, the right operand Foo is recorded as an import.
		if (tracker.active) {
			if (tracker.getParseOption().getDependencyDefinition()
					.captureClassReference()) {
				tracker.addTypeAccess(unit, node.getRightOperand(), node,
						"import");
			}
		}
		return super.visit(node);
	}

	public boolean visit(Javadoc node) {
		// An ASTVisitor built with its no-argument constructor returns false here, so Javadoc tags
		// are not descended into.
		return super.visit(node);
	}

	public boolean visit(LabeledStatement node) {
		return super.visit(node);
	}

	public boolean visit(LineComment node) {
		return super.visit(node);
	}

	public boolean visit(MarkerAnnotation node) {
		return super.visit(node);
	}

	public boolean visit(MemberRef node) {
		return super.visit(node);
	}

	public boolean visit(MemberValuePair node) {
		return super.visit(node);
	}

	// IMethod
	public boolean visit(MethodDeclaration node) {
		// The method or constructor element is pushed first, so accesses found in its parameters
		// and body are made while it is on top of the stack.
		if (tracker.active) {
			tracker.elementStack.push(node.resolveBinding().getJavaElement());
		}

		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureVariableTypeAccess()) {
				// getReturnType2() is null for a constructor, and that value is passed on
				// unchanged.
				tracker.addTypeAccess(unit, node.getReturnType2(),
						node.getReturnType2(), "import");
			}

		if (tracker.active)

			if (tracker.getParseOption().getDependencyDefinition()
					.captureClassReference()) {
				// Each declared thrown exception, such as throws IOException, is resolved to its
				// type binding and recorded with "send". A throw statement uses the same label.
				List list = node.thrownExceptions();
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					Name name = (Name) iter.next();
					ITypeBinding binding = name.resolveTypeBinding();
					tracker.addBindingAccess(unit, binding, name, "send");
				}
			}
		return super.visit(node);
	}

	public void endVisit(MethodDeclaration node) {
		if (tracker.active) {
			// Matches the push made in visit only when it ran while active.
			tracker.elementStack.pop();
		}
		super.endVisit(node);
	}

	/**
	 * Captures a CALLS use for a method call
	 */
	public boolean visit(MethodInvocation node) {
		if (tracker.active) {

			if (tracker.getParseOption().getDependencyDefinition()
					.captureInvokeMethod()) {
				// With a receiver, the receiver's static type is recorded. For example,
				// list.add(x) with list declared as List records List, even when add is declared
				// in a supertype.
				Expression expression = node.getExpression();
				if (expression != null) {
					ITypeBinding binding = expression.resolveTypeBinding();
					if (binding != null) {
						tracker.addBindingAccess(unit, binding, node, "call");
					}

				} else {
					// Without a receiver, getMethodDeclaration() maps a parameterized or generic
					// method to its declaration, and that declaration's class is recorded. An
					// inherited helper() called unqualified records the class that declares
					// helper. An unresolved call is skipped.
					IMethodBinding methodBinding = node.resolveMethodBinding();
					if (methodBinding != null) {
						IMethodBinding decl = methodBinding
								.getMethodDeclaration();
						if (decl != null) {
							ITypeBinding binding = decl.getDeclaringClass();
							tracker.addBindingAccess(unit, binding, node,
									"call");
						}
					}
				}
			}
		}
		return super.visit(node);
	}

	public boolean visit(MethodRef node) {
		return super.visit(node);
	}

	public boolean visit(MethodRefParameter node) {
		return super.visit(node);
	}

	public boolean visit(Modifier node) {
		return super.visit(node);
	}

	public boolean visit(NormalAnnotation node) {
		return super.visit(node);
	}

	public boolean visit(NullLiteral node) {
		return super.visit(node);
	}

	public boolean visit(NumberLiteral node) {
		return super.visit(node);
	}

	// IPackageDeclaration
	public boolean visit(PackageDeclaration node) {
		return super.visit(node);
	}

	/**
	 * Records only the raw type: Map<String, Foo> gives Map. The type arguments are separate child
	 * nodes visited afterwards.
	 */
	public boolean visit(ParameterizedType node) {
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureVariableTypeAccess()) {
				tracker.addTypeAccess(unit, node.getType(), node, "import");
			}
		return super.visit(node);
	}

	public boolean visit(ParenthesizedExpression node) {
		return super.visit(node);
	}

	public boolean visit(PostfixExpression node) {
		return super.visit(node);
	}

	public boolean visit(PrefixExpression node) {
		return super.visit(node);
	}

	public boolean visit(PrimitiveType node) {
		return super.visit(node);
	}

	public boolean visit(QualifiedName node) {
		// Hands the qualified name, such as java.util.List or Config.limit, to the parser as both
		// the source node and the name.
		tracker.addQualifiedNameAccess(unit, node, node);
		return super.visit(node);
	}

	/**
	 * A qualified type such as Outer.Inner is recorded whole as an import.
	 */
	public boolean visit(QualifiedType node) {
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureVariableTypeAccess()) {
				tracker.addTypeAccess(unit, node, node, "import");
			}
		return super.visit(node);
	}

	public boolean visit(ReturnStatement node) {
		return super.visit(node);
	}

	public boolean visit(SimpleName node) {

		return super.visit(node);

	}

	public boolean visit(SimpleType node) {
		return super.visit(node);
	}

	public boolean visit(SingleMemberAnnotation node) {
		return super.visit(node);
	}

	/**
	 * Method parameters, catch parameters and enhanced-for variables are all
	 * SingleVariableDeclaration nodes in JDT, so each of them is covered here. For example, String
	 * s records String.
	 */
	public boolean visit(SingleVariableDeclaration node) {
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureVariableTypeAccess()) {
				tracker.addTypeAccess(unit, node.getType(), node, "import");
			}
		return super.visit(node);
	}

	public boolean visit(StringLiteral node) {
		return super.visit(node);
	}

	public boolean visit(SuperConstructorInvocation node) {
		return super.visit(node);
	}

	public boolean visit(SuperFieldAccess node) {
		if (tracker.active) {
			if (tracker.getParseOption().getDependencyDefinition()
					.captureClassReference()) {
				// super.count records the class that declares the field, which may be a class
				// further up than the direct superclass. An unresolved field is skipped.
				IVariableBinding field = node.resolveFieldBinding();
				if (field != null) {
					ITypeBinding binding = field.getDeclaringClass();
					tracker.addBindingAccess(unit, binding, node, "access");
				}
			}
		}
		return super.visit(node);
	}

	public boolean visit(SuperMethodInvocation node) {
		if (tracker.active) {
			if (tracker.getParseOption().getDependencyDefinition()
					.captureInvokeMethod()) {
				// super.run() records the declaring class of the resolved method directly, without
				// the getMethodDeclaration() step that an unqualified call uses.
				IMethodBinding methodBinding = node.resolveMethodBinding();

				if (methodBinding != null) {
					ITypeBinding binding = methodBinding.getDeclaringClass();
					tracker.addBindingAccess(unit, binding, node, "call");
				}

			}
		}
		return super.visit(node);
	}

	public boolean visit(SwitchCase node) {
		return super.visit(node);
	}

	public boolean visit(SwitchStatement node) {
		return super.visit(node);
	}

	public boolean visit(SynchronizedStatement node) {
		return super.visit(node);
	}

	public boolean visit(TagElement node) {
		return super.visit(node);
	}

	public boolean visit(TextElement node) {
		return super.visit(node);
	}

	public boolean visit(ThisExpression node) {
		return super.visit(node);
	}

	public boolean visit(ThrowStatement node) {
		if (tracker.active) {
			if (tracker.getParseOption().getDependencyDefinition()
					.captureClassReference()) {
				// Records the static type of the thrown expression, labelled "send". For example,
				// throw new IOException() gives IOException.
				ITypeBinding binding = node.getExpression()
						.resolveTypeBinding();
				tracker.addBindingAccess(unit, binding, node, "send");
			}
		}
		return super.visit(node);
	}

	public boolean visit(TryStatement node) {
		return super.visit(node);
	}

	// Collection starts once the root declaration is reached
	@Override
	public void preVisit(ASTNode node) {
		// preVisit runs before the node's own visit method, so the root's visit already sees
		// active set and pushes its element and records its supertypes.
		if (tracker.rootDeclaration == node) {
			tracker.active = true;
		}
		super.preVisit(node);
	}

	// IType
	public boolean visit(TypeDeclaration node) {
		if (tracker.active) {
			// Pushes the type element, then, when inheritance is captured, records the superclass
			// with "derive". getSuperclassType() is null when there is no extends clause, and that
			// value is passed on as is.
			tracker.elementStack.push(node.resolveBinding().getJavaElement());
			if (tracker.active)
				if (tracker.getParseOption().getDependencyDefinition()
						.captureInheritance()) {
					tracker.addTypeAccess(unit, node.getSuperclassType(), node
							.getSuperclassType(), "derive");

					List types = node.superInterfaceTypes();
					for (Iterator iter = types.iterator(); iter.hasNext();) {
						Type type = (Type) iter.next();
						// For an interface, superInterfaceTypes is its extends list and gives
						// "derive"; for a class it is the implements list and gives "implement".
						// For example, interface A extends B records derive to B, and class C
						// implements B records implement to B.
						if (node.isInterface()) {
							tracker.addTypeAccess(unit, type, type,
									"derive");
						} else {
							tracker.addTypeAccess(unit, type, type,
									"implement");
						}
					}
				}
		}
		// A type declaration reached while inactive records nothing, but is descended into so
		// that a nested root is reached.
		return super.visit(node);
	}

	public void endVisit(TypeDeclaration node) {
		// Pops before clearing active, as enums and annotation types do, so a nested root's push
		// is balanced.
		if (tracker.active) {
			tracker.elementStack.pop();
		}
		if (tracker.rootDeclaration == node) {
			tracker.active = false;
		}
	}

	public boolean visit(TypeDeclarationStatement node) {

		return super.visit(node);
	}

	/**
	 * Captures a CLASS_REFERNCES use for a Class literal
	 */
	public boolean visit(TypeLiteral node) {
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureClassReference()) {
				// Foo.class records Foo as an import.
				tracker.addTypeAccess(unit, node.getType(), node,
						"import");
			}
		return super.visit(node);
	}

	public boolean visit(TypeParameter node) {
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureClassReference()) {
				// Each bound is recorded with the type parameter as the node. For example, <T
				// extends Number & Comparable<T>> records Number and Comparable<T>.
				List list = node.typeBounds();
				for (Iterator iter = list.iterator(); iter.hasNext();) {
					Type type = (Type) iter.next();
					tracker.addTypeAccess(unit, type, node, "import");
				}
			}
		return super.visit(node);
	}

	public boolean visit(VariableDeclarationExpression node) {
		return super.visit(node);
	}

	public boolean visit(VariableDeclarationFragment node) {
		return super.visit(node);
	}

	public boolean visit(VariableDeclarationStatement node) {
		// For Foo a = x, b; the shared type Foo is recorded once for the whole statement, not once
		// per fragment.
		if (tracker.active)
			if (tracker.getParseOption().getDependencyDefinition()
					.captureVariableTypeAccess()) {
				Type type = node.getType();
				if (type != null) {
					// The type node unwraps array and parameterized types to their element or raw
					// type.
					tracker.addTypeAccess(unit, type, type, "import");
				}
			}
		return super.visit(node);
	}

	public boolean visit(WhileStatement node) {
		return super.visit(node);
	}

	public boolean visit(WildcardType node) {
		return super.visit(node);
	}

}
