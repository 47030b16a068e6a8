/*
 * Collects, for one type in a Java source file, the other types it depends on. It parses the
 * type's compilation unit into a JDT syntax tree and walks it with an anonymous visitor. preVisit
 * turns capturing on when the walk reaches the target declaration, and the target's endVisit turns
 * it off, so only nodes inside the target are recorded. While capturing, type, method and field
 * declarations push their Java element onto elementStack and pop it on exit, and each recorded
 * access point is tagged with the element on top. The result maps each qualified type name to a
 * supplier whose access points are grouped by access kind such as "import", "call" or "derive".
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.dependency.IDependencyParser;
import com.obvelin.uml.common.dependency.IParseOption;
import com.obvelin.uml.common.dependency.ISupplier;
import com.obvelin.uml.common.jdt.ASTHelper;
import com.obvelin.uml.common.jdt.JavaMemberFinder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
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
import org.eclipse.jdt.core.dom.IBinding;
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

public class DependencyCollector implements IDependencyParser {
	/**
	 * Keys are qualified type names and values are ISupplier objects. The same map object is
	 * returned by getDependencies and cleared at the start of the next call, so a caller holding
	 * the earlier result sees it emptied.
	 */
	public Map dependencies = new HashMap();
	/**
	 * Set by getDependencies; addBindingDependency and every visitor callback read it through
	 * getParseOption, so it must be set before any of them run.
	 */
	public IParseOption parseOption;
	/**
	 * Qualified name of the analysed type; references to it are skipped as self-references.
	 */
	public String typeName;
	/**
	 * True only while the walk is inside the target declaration; every recording step in the
	 * visitor checks it first.
	 */
	public boolean capturing = false;
	/**
	 * The declaration being analysed; preVisit and the endVisit methods compare nodes to it by
	 * identity to switch capturing on and off.
	 */
	public AbstractTypeDeclaration targetDeclaration;

	public IParseOption getParseOption() {
		return parseOption;
	}
    
    /**
     * Holds the Java elements of the declarations enclosing the current node, innermost on top.
     * Pushes and pops are paired under the same capturing test, so the stack stays balanced as
     * long as capturing does not change between a push and its pop.
     */
    public Stack elementStack = new Stack();
	/**
	 * Loaded on first use and compared only by name, so java.lang.Object is never recorded as a
	 * dependency.
	 */
	public static Class objectClass;

	/**
	 * Reduces a syntactic type to the type whose binding is recorded, recursing through wrappers.
	 * For example, List<String>[] becomes the parameterized type List<String>, then the simple
	 * type List, and List's binding is passed on. The type arguments are not handled here; the
	 * visitor reaches them as separate nodes. A null type, such as a constructor's missing return
	 * type, adds nothing.
	 */
	public void addTypeDependency(CompilationUnit unit, Type type, ASTNode node, String accessType) {
		if (type == null) {
			return;
		}
		if (type.isArrayType()) {
			addTypeDependency(unit, ((ArrayType) type).getElementType(), node, accessType);
		} else if (type.isParameterizedType()) {
			addTypeDependency(unit, ((ParameterizedType) type).getType(), node, accessType);
		} else {
			if (type.isPrimitiveType()) {
				// primitives are ignored.
			} else if (type.isQualifiedType() || type.isSimpleType()) {
				// The binding can be null when the type does not resolve; addBindingDependency
				// then returns without recording.
				ITypeBinding binding = type.resolveBinding();
				addBindingDependency(unit, binding, node, accessType);
			}
		}
	}

	/**
	 * Applies a chain of filters before recording: a null binding, binary classes when the options
	 * exclude them, the analysed type itself, java.lang.Object, and excluded packages. Only a
	 * binding that passes all of these gets an access point.
	 */
	public void addBindingDependency(CompilationUnit unit, ITypeBinding binding, ASTNode node, String accessType) {
		if (binding == null) {
			return;
		}
		// isFromSource is false for types read from class files, so with this option off only
		// types that have source in the workspace are kept.
		if (getParseOption().isIncludeBinaryClasses() == false && binding.isFromSource() == false) {
			return;
		}
		String className = binding.getQualifiedName();
		if (typeName.equals(className)) {
			return;
		}

		if (objectClass == null) {
			try {
				objectClass = Class.forName("java.lang.Object");
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		}

		if (objectClass.getName().equals(className)) {

			return;
		}

		// The package name keeps its trailing dot. For example, java.util.List has its last dot at
		// index 9, so the name is "java.util.". A type in the default package gets "--", so
		// entries in the excluded set must use these same forms.
		int lastIndexOf = className.lastIndexOf('.');
		String packageName = lastIndexOf != -1 ? className.substring(0, lastIndexOf + 1) : "--";
		if (getParseOption().getExclusivePackages().contains(packageName)) {
			return;
		}

		// Creates one supplier per qualified name the first time it is seen; later references only
		// add access points to it.
		ISupplier supplier = (ISupplier) dependencies.get(className);

		if (supplier == null) {
			DependencySupplier newSupplier = new DependencySupplier();
			newSupplier.setTypeName(className);
			supplier = newSupplier;
			dependencies.put(className, supplier);
		}
		
		// The access point records the source offset, length and line of the node together with
		// the enclosing member on top of elementStack. peek throws if the stack is empty, so this
		// must be reached only after a declaration has been pushed.
		int offset = node.getStartPosition();
		AccessPoint point = new AccessPoint((IJavaElement) elementStack.peek(), accessType, offset, node.getLength(), unit.getLineNumber(offset));

		supplier.addAccessPoint(accessType, point);
	}

	/**
	 * Records an "access" dependency on the qualifier's type when a qualified name such as A.b
	 * names a field. It does its own capturing check because visit(QualifiedName) calls it
	 * unconditionally.
	 */
	private void checkQualifiedNameAccess(CompilationUnit unit,  ASTNode node, QualifiedName name) {
		if (capturing == false || getParseOption().getDependencyDefinition().captureVariableTypeAccess() == false) {
			return;
		}

		Name qualifier = name.getQualifier();
		IBinding binding = name.getName().resolveBinding();
		if (binding == null) {
			return;
		}
		IJavaElement accessorElement = binding.getJavaElement();
		int kind = binding.getKind();

		// Uses the qualifier's type binding. For a variable qualifier, that is the variable's
		// declared type, so the check below holds for instance fields as well as static ones.
		ITypeBinding qualifierBinding = qualifier.resolveTypeBinding();
		if (qualifierBinding == null) {
			return;
		}
		IJavaElement javaElement = qualifierBinding.getJavaElement();
		if (javaElement == null) {
			return;
		}
		// The qualifier must map to a Java element of kind TYPE; otherwise nothing is recorded.
		if (javaElement.getElementType() != IJavaElement.TYPE) {
			return;
		}

		// Accepts a name whose binding is a variable with no Java element, or one whose element is
		// a field. Local variables and method names fail both tests.
		if ((accessorElement == null && kind == IBinding.VARIABLE) || (accessorElement != null && accessorElement.getElementType() == IJavaElement.FIELD)) {
			// variable field access.
			addBindingDependency(unit, qualifierBinding, node, "access");
		}
	}

	/**
	 * Resets the results and options, parses the source, finds the target declaration and resolves
	 * its binding, then walks the whole unit. It returns an empty map, not the dependencies field,
	 * when the declaration or its binding cannot be found. The walk starts from the root of the
	 * unit, so nodes before and after the target are still visited, but capturing stays false
	 * there.
	 */
	public Map getDependencies(IType type, IParseOption option, IProgressMonitor monitor) {
		this.parseOption = option;
		// capturing and elementStack are not reset here; they rely on the previous walk having
		// ended balanced.
		dependencies.clear();
		CompilationUnit unit = ASTHelper.parse(type.getCompilationUnit(), monitor);

		targetDeclaration = (AbstractTypeDeclaration) new JavaMemberFinder().find(unit, type);
		if (targetDeclaration == null) {
			return Collections.EMPTY_MAP;
		}
		ITypeBinding binding = targetDeclaration.resolveBinding();
		if (binding == null) {
			return Collections.EMPTY_MAP;
		}

		this.typeName = binding.getQualifiedName();

		unit.accept(new ASTVisitor() {
			public boolean visit(ArrayAccess node) {
				return super.visit(node);
			}

			// resolveBinding is called only while capturing. Its Java element becomes the owner of
			// access points inside this declaration.
			public boolean visit(AnnotationTypeDeclaration node) {
				if (capturing)
					elementStack.push(node.resolveBinding().getJavaElement());
				return super.visit(node);
			}

			// Pops before clearing capturing, so when the target itself ends its own element is
			// still popped.
			public void endVisit(AnnotationTypeDeclaration node) {
				if (capturing)
					elementStack.pop();
				if (targetDeclaration == node)
					capturing = false;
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

			// Records the array's element type. The ArrayType child is visited afterwards and
			// records its own point, so new Foo[3] yields two "import" points on Foo.
			public boolean visit(ArrayCreation node) {
				if (capturing && getParseOption().getDependencyDefinition().captureVariableTypeAccess()) {
					ArrayType type = node.getType();
					addTypeDependency(unit, type, node, "import");
				}
				return super.visit(node);
			}

			public boolean visit(ArrayType node) {
				if (capturing && getParseOption().getDependencyDefinition().captureVariableTypeAccess()) {
					addTypeDependency(unit, node, node, "import");
				}
				return super.visit(node);
			}

			public boolean visit(AssertStatement node) {
				return super.visit(node);
			}

			// Passes the whole assignment as the node, so a qualified left-hand side gets one
			// point spanning the assignment here. The visit of the QualifiedName child adds a
			// second point spanning only the name.
			public boolean visit(Assignment node) {
				if (capturing && getParseOption().getDependencyDefinition().captureVariableTypeAccess()) {
					Expression left = node.getLeftHandSide();
					if (left.getNodeType() == ASTNode.QUALIFIED_NAME) {
						checkQualifiedNameAccess(unit, node, (QualifiedName) left);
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

			// Records the target type of a cast, e.g. (Foo) x gives Foo.
			public boolean visit(CastExpression node) {
				if (capturing && getParseOption().getDependencyDefinition().captureClassReference()) {
					addTypeDependency(unit, node.getType(), node, "import");
				}
				return super.visit(node);
			}

			public boolean visit(CatchClause node) {
				return super.visit(node);
			}

			public boolean visit(CharacterLiteral node) {
				return super.visit(node);
			}

			// Records the class being constructed as "instantiate". For an anonymous class this is
			// the type named after new.
			public boolean visit(ClassInstanceCreation node) {
				if (capturing && getParseOption().getDependencyDefinition().captureClassReference()) {
					addTypeDependency(unit, node.getType(), node, "instantiate");
				}
				return super.visit(node);
			}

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

			// Enums push and pop like other type declarations, but none of their supertypes are
			// recorded.
			public boolean visit(EnumDeclaration node) {
                if (capturing)
                    elementStack.push(node.resolveBinding().getJavaElement());
				return super.visit(node);
			}

			public void endVisit(EnumDeclaration node) {
                if (capturing)
                    elementStack.pop();
                if (targetDeclaration == node)
                    capturing = false;
                 
				super.endVisit(node);
			}

			public boolean visit(ExpressionStatement node) {
				return super.visit(node);
			}

			// Records the class that declares the field, not the field's own type. For example,
			// x.f where f is inherited from Base records Base.
			public boolean visit(FieldAccess node) {
				if (capturing && getParseOption().getDependencyDefinition().captureClassReference()) {
					IVariableBinding varBinding = node.resolveFieldBinding();
					if (varBinding != null) {
						ITypeBinding declaringClass = varBinding.getDeclaringClass();
						addBindingDependency(unit, declaringClass, node, "access");
					}
				}
				return super.visit(node);
			}

			// Only the first fragment's element is pushed, so for int a = f(), b = g(); both
			// initializers are attributed to a.
			public boolean visit(FieldDeclaration node) {
                if (capturing) {
                    List fragments = node.fragments();
                    VariableDeclarationFragment fragment = (VariableDeclarationFragment) fragments.get(0);
                    elementStack.push( fragment.resolveBinding().getJavaElement());
                }
                  
				// The node passed is the type, so the access point covers just the declared type
				// text.
				if (capturing && getParseOption().getDependencyDefinition().captureVariableTypeAccess()) {
					Type type = node.getType();
					addTypeDependency(unit, type, type, "import");
				}
				return super.visit(node);
			}

			// Pops under the same capturing test as the push in visit.
			public void endVisit(FieldDeclaration node) {
				 if(capturing)
					 elementStack.pop();
				   
				super.endVisit(node);
			}

			public boolean visit(ForStatement node) {
				return super.visit(node);
			}

			public boolean visit(IfStatement node) {
				return super.visit(node);
			}

			public boolean visit(ImportDeclaration node) {
				return super.visit(node);
			}

			public boolean visit(InfixExpression node) {
				return super.visit(node);
			}

			public boolean visit(Initializer node) {
				return super.visit(node);
			}

			// Records the right-hand type of instanceof.
			public boolean visit(InstanceofExpression node) {
				if (capturing && getParseOption().getDependencyDefinition().captureClassReference()) {
					addTypeDependency(unit, node.getRightOperand(), node, "import");
				}
				return super.visit(node);
			}

			public boolean visit(Javadoc node) {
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

			// Pushes the method first so that points from its return type, parameters and body are
			// all tagged with this method.
			public boolean visit(MethodDeclaration node) {
				if (capturing)
					elementStack.push(node.resolveBinding().getJavaElement());

				if (capturing && getParseOption().getDependencyDefinition().captureVariableTypeAccess()) {
					// getReturnType2 is null for constructors; addTypeDependency then records
					// nothing.
					Type type = node.getReturnType2();
					addTypeDependency(unit, type, type, "import");
				}

				if (capturing && getParseOption().getDependencyDefinition().captureClassReference()) {
					// Each thrown exception is taken as a Name here and recorded under the access
					// kind "send".
					List exceptionTypes = node.thrownExceptions();
					for (Iterator iter = exceptionTypes.iterator(); iter.hasNext();) {
						Name name = (Name) iter.next();
						addBindingDependency(unit, name.resolveTypeBinding(), name, "send");
					}
				}

				return super.visit(node);
			}

			public void endVisit(MethodDeclaration node) {
				if (capturing)
					elementStack.pop();
				super.endVisit(node);
			}

			// With a receiver, records the receiver expression's static type. Without one, records
			// the class declaring the generic method declaration. For example, an unqualified call
			// to a method inherited from Base records Base, while calls to the type's own methods
			// are dropped by the self-name check.
			public boolean visit(MethodInvocation node) {
				if (capturing && getParseOption().getDependencyDefinition().captureInvokeMethod()) {
					Expression expression = node.getExpression();
					if (expression != null) {
						ITypeBinding expressionTypeBinding = expression.resolveTypeBinding();
						if (expressionTypeBinding != null) {
							addBindingDependency(unit, expressionTypeBinding, node, "call");
						}
					} else {
						IMethodBinding methodBinding = node.resolveMethodBinding();
						if (methodBinding != null) {
							methodBinding = methodBinding.getMethodDeclaration();
							if (methodBinding != null) {
								ITypeBinding expressionTypeBinding = methodBinding.getDeclaringClass();
								addBindingDependency(unit, expressionTypeBinding, node, "call");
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

			public boolean visit(PackageDeclaration node) {
				return super.visit(node);
			}

			// Records only the raw type; the type arguments are visited as child nodes and
			// recorded on their own.
			public boolean visit(ParameterizedType node) {
				if (capturing && getParseOption().getDependencyDefinition().captureVariableTypeAccess()) {
					Type type = node.getType();
					addTypeDependency(unit, type, node, "import");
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

			// Runs for every qualified name, including package and type names;
			// checkQualifiedNameAccess filters out those that are not field accesses.
			public boolean visit(QualifiedName node) {
				checkQualifiedNameAccess(unit, node, node);
				return super.visit(node);
			}

			// Records qualified types such as Outer.Inner used in declarations.
			public boolean visit(QualifiedType node) {
				if (capturing && getParseOption().getDependencyDefinition().captureVariableTypeAccess()) {
					addTypeDependency(unit, node, node, "import");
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

			// Covers method parameters, catch-clause variables and enhanced-for variables, all of
			// which are SingleVariableDeclaration nodes.
			public boolean visit(SingleVariableDeclaration node) {
				if (capturing && getParseOption().getDependencyDefinition().captureVariableTypeAccess()) {
					addTypeDependency(unit, node.getType(), node, "import");
				}
				return super.visit(node);
			}

			public boolean visit(StringLiteral node) {
				return super.visit(node);
			}

			public boolean visit(SuperConstructorInvocation node) {
				return super.visit(node);
			}

			// Like FieldAccess, records the class that declares the field reached through super.
			public boolean visit(SuperFieldAccess node) {
				if (capturing && getParseOption().getDependencyDefinition().captureClassReference()) {
					IVariableBinding varBinding = node.resolveFieldBinding();
					if (varBinding != null) {
						ITypeBinding declaringClass = varBinding.getDeclaringClass();
						addBindingDependency(unit, declaringClass, node, "access");
					}
				}
				return super.visit(node);
			}

			// Unlike MethodInvocation, this uses the declaring class of the resolved binding
			// directly, without first calling getMethodDeclaration.
			public boolean visit(SuperMethodInvocation node) {
				if (capturing && getParseOption().getDependencyDefinition().captureInvokeMethod()) {
					IMethodBinding methodBinding = node.resolveMethodBinding();
					if (methodBinding != null) {
						ITypeBinding declaringClass = methodBinding.getDeclaringClass();
						addBindingDependency(unit, declaringClass, node, "call");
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

			// Records the static type of the thrown expression under "send". A null binding is
			// dropped in addBindingDependency.
			public boolean visit(ThrowStatement node) {
				if (capturing && getParseOption().getDependencyDefinition().captureClassReference()) {
					Expression expression = node.getExpression();
					ITypeBinding typeBinding = expression.resolveTypeBinding();
					addBindingDependency(unit, typeBinding, node, "send");
				}

				return super.visit(node);
			}

			public boolean visit(TryStatement node) {
				return super.visit(node);
			}

			// preVisit runs before the node's visit method, so when the target is reached
			// capturing is already true and the target's own visit pushes its element and records
			// its supertypes.
			public void preVisit(ASTNode node) {
				if (targetDeclaration == node) {
					capturing = true;
				}
				super.preVisit(node);
			}

			// The superclass and the interfaces extended by an interface are recorded as "derive",
			// and interfaces implemented by a class as "implement". A missing superclass is null
			// and adds nothing.
			public boolean visit(TypeDeclaration node) {
				if (capturing == true) {
					elementStack.push(  node.resolveBinding().getJavaElement());
					if (capturing && getParseOption().getDependencyDefinition().captureInheritance()) {
						Type type = node.getSuperclassType();
						addTypeDependency(unit, type, type, "derive");

						List superInterfaces = node.superInterfaceTypes();
						for (Iterator iter = superInterfaces.iterator(); iter.hasNext();) {
							Type superInterface = (Type) iter.next();
							if (node.isInterface()) {
								addTypeDependency(unit, superInterface, superInterface, "derive");
							} else {
								addTypeDependency(unit, superInterface, superInterface, "implement");
							}
						}
					}
				}
				// A type declaration met while not capturing pushes and records nothing, but its
				// subtree is still visited so that a nested target type can be reached.
				return super.visit(node);
			}

			// Pops before clearing capturing, so the target's own element leaves the stack; nested
			// types inside the target pop without ending the capture.
			public void endVisit(TypeDeclaration node) {
				if (capturing) {
					elementStack.pop();
				}
				if (targetDeclaration == node) {
					capturing = false;
				}
			}

			public boolean visit(TypeDeclarationStatement node) {
				return super.visit(node);
			}

			// Records the type in a class literal such as Foo.class.
			public boolean visit(TypeLiteral node) {
				if (capturing && getParseOption().getDependencyDefinition().captureClassReference()) {
					addTypeDependency(unit, node.getType(), node, "import");
				}
				return super.visit(node);
			}

			// Records each bound of a type parameter; for example, <T extends Comparable> records
			// Comparable.
			public boolean visit(TypeParameter node) {
				if (capturing && getParseOption().getDependencyDefinition().captureClassReference()) {
					List types = node.typeBounds();
					for (Iterator iterator = types.iterator(); iterator.hasNext();) {
						Type type = (Type) iterator.next();
						addTypeDependency(unit, type, node, "import");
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

			// Covers local variable declarations inside method bodies and initializers.
			public boolean visit(VariableDeclarationStatement node) {
				if (capturing && getParseOption().getDependencyDefinition().captureVariableTypeAccess()) {
					Type type = node.getType();
					if (type != null) {
						// addTypeDependency unwraps array and parameterized types to their element
						// or raw type.
						addTypeDependency(unit, type, type, "import");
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
		});

		return dependencies;
	}

}
