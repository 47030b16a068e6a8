<%
metamodel http://www.eclipse.org/uml2/3.0.0/UML
%>
