/*
 * Turns DOM trees into a facade's resources, glyph tree and paths. buildFacade walks facade
 * elements, registering fonts, colors, styles and selections and building the root glyph.
 * buildGlyph dispatches by namespace to a SyrinorML or a MathML builder, each switching on the
 * numeric code TagName gives for a local name. Kinds without a dedicated case reach a static
 * new-prefixed factory by reflection, chosen by name and by the count of comma-separated Args
 * tokens, all passed as Strings. Children are built recursively through buildVectorGlyph and
 * attached by addChildren. Most failures become a null glyph or a false result, while path
 * building throws instead.
 */
package syrinor.io.xml;

import syrinor.FacadeInterface;
import syrinor.Measure;
import syrinor.Priority;
import syrinor.UnitInterface;
import syrinor.box.Above;
import syrinor.box.Atom;
import syrinor.box.AtomAbstract;
import syrinor.box.Below;
import syrinor.box.ChangeGraphicalContextAnonymous;
import syrinor.box.ChangeGraphicalContextNamed;
import syrinor.box.Delimitor;
import syrinor.box.EntryExitPolicy;
import syrinor.box.Exp;
import syrinor.box.Fraction;
import syrinor.box.GlyphInterface;
import syrinor.box.Horizontal;
import syrinor.box.Hyperlink;
import syrinor.box.Ind;
import syrinor.box.IndExp;
import syrinor.box.Insets;
import syrinor.box.Justification;
import syrinor.box.LwComb;
import syrinor.box.NRoot;
import syrinor.box.Over;
import syrinor.box.Paragraph;
import syrinor.box.Row;
import syrinor.box.Sub;
import syrinor.box.SubSup;
import syrinor.box.Sup;
import syrinor.box.Vertical;
import syrinor.internal.VectorGlyph;
import syrinor.path.ExtendSelection;
import syrinor.path.LinearPath;
import syrinor.path.Path;
import syrinor.path.PathInterface;
import syrinor.path.PathOperationInterface;
import syrinor.resource.ColorInterface;
import syrinor.resource.FontFamily;
import syrinor.resource.FontInterface;
import syrinor.resource.FontStyle;
import syrinor.resource.WrongResourceException;
import syrinor.selection.SelectionInterface;
import syrinor.selection.WrongSelectionException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *	This class contains utility routines used by XML parsers.
 */
public final class Utility {

	public static final String	VERSION_ID ="@(#) $Source: /net/croap/CVSROOT//syrinor/java/io/xml/Utility.java,v $ $revision$ $Date: 2000/02/08 14:02:31 $ Copyright 1998 INRIA.";


	private static final boolean		DEBUG =false;

	/**	The current facade, that is the current implementation of the Facade pattern
		whose construction is being driven by the XML parser.	*/
	public static FacadeInterface		_facade;

	/**
	 * Only static members are used, so no instance is ever created.
	 */
	private Utility() {}

	/**
		Adds a glyph as a child glyph of a combinator.

		@param	parent		parent combinator glyph;
		@param	child		child glyph to be added.
	*/
	private static final void addChild(GlyphInterface parent, GlyphInterface child) {
		// A null child comes from a failed build, where buildGlyph or a factory returned null; it
		// is skipped rather than handed to the parent, so one bad element leaves a gap instead of
		// stopping the build.
		if (child != null) {
			parent.addChild(child);
		}
	}

	/**
		Adds a collection of glyphs as some chidren of a combinator.

		@param	parent		parent combinator glyph;
		@param	children	child glyphs to be added.
	*/
	private static final void addChildren(
		GlyphInterface parent,
		VectorGlyph children
	) {
		// Either argument may be null: a factory that failed yields a null parent, and then the
		// children built for it are dropped.
		if ((parent != null) && (children != null)) {
			int	len_ =children.size();
			for (int i_ =0; i_ < len_; i_++) {
				// Children keep the order they have in the VectorGlyph, which is document order
				// when it comes from buildVectorGlyph.
				addChild(parent, children.elementAt(i_));
			}
		}
	}

	/**
		Builds all the elements that define a facade from an XML element.

		@param	facade		target facade;
		@param	element		DOM elements called to recursively builds the elements facade.
	 */
	public static void buildFacade(FacadeInterface facade, Element element) {

		// Tag names are compared case-insensitively here, so <facade> and <FACADE> take the same
		// branch.
		String	tagName_ =element.getTagName();

		if (tagName_.equalsIgnoreCase("Facade")) {										// Facade
			NodeList	children_ =element.getChildNodes();
			// Width is optional; when present it must parse as an integer, otherwise parseInt
			// throws NumberFormatException out of buildFacade, unlike the glyph factories that
			// catch their own errors.
			String width_ =getAttribute(element, "Width");
			if (width_ != null) {
                                facade.setFormattingWidth(Integer.parseInt(width_));
			}
			// Child elements are processed in document order, so each font, color, style or
			// selection is registered when its element is reached; text and comment nodes are
			// skipped by the type check.
			for (int i_ =0; i_ < children_.getLength(); i_++) {							// For all facade elements
				Node	child_ =children_.item(i_);

				if (child_.getNodeType() == Node.ELEMENT_NODE) {
					buildFacade(facade, (Element) child_);									// Builds this facade element
				}
			}
		} else if (tagName_.equalsIgnoreCase("Root")) {									// Root 
			// The shared static facade is set before any glyph is built, because
			// getNodeMglyphValue registers its font in _facade and reads its context; without this
			// step an mglyph would use a facade left by an earlier Root element.
			_facade =facade;
			// Only the first child element of Root becomes the tree, and any later siblings are
			// ignored; the result is added under the facade's root glyph rather than replacing it.
			GlyphInterface	root_ =buildGlyph(getFirstChildElement(element));
			_facade.getRootGlyph().addChild(root_);
		} else if (tagName_.equalsIgnoreCase("Font")) {									// Font
			// Each attribute may also be written in lower case, through getAttribute. An absent
			// Name, Size or Underlined makes newFont return false, and the result is not checked,
			// so a rejected font is skipped without notice.
			String	name_		=getAttribute(element, "Name"	),
					size_		=getAttribute(element, "Size"	),
					style_		=getAttribute(element, "Style"	);
			newFont(facade, name_, getAttribute(element, "Family"),
					style_, size_, getAttribute(element, "Underlined"));
		} else if (tagName_.equalsIgnoreCase("Color")) {								// Color
			// Red, Green and Blue must be integers; a missing or non-numeric component makes
			// newColor return false, and as with fonts the result is not checked here.
			newColor(facade, getAttribute(element, "Name"), getAttribute(element, "Red"),
				getAttribute(element, "Green"), getAttribute(element, "Blue"));
		} else if (tagName_.equalsIgnoreCase("Style")) {								// Style
			// Font, Foreground and Background name resources that newStyle looks up in the facade;
			// each absent one is passed on as null.
			newStyle(facade,
				getAttribute(element, "Name"), getAttribute(element, "Font"),
				getAttribute(element, "Foreground"), getAttribute(element, "Background"));
		} else if (tagName_.equalsIgnoreCase("Selection")) {							// Selection
			// Visible must be true or false in any case, and Priority must be accepted by
			// Priority.valueOf; otherwise no selection is created.
			newSelection(facade, getAttribute(element, "Name"), getAttribute(element, "Priority"),
				getAttribute(element, "Foreground"), getAttribute(element, "Background"),
				getAttribute(element, "Visible"));
		} else {
			// Recurses into all other elements
			NodeList	children_ =element.getChildNodes();

			// Any other tag, such as a wrapper around a list of resources, is transparent: its
			// element children are processed as if they sat at this level.
			for (int i_ =0; i_ < children_.getLength(); i_++) {							// For all facade elements
				Node	child_ =children_.item(i_);

				if (child_.getNodeType() == Node.ELEMENT_NODE) {
					buildFacade(facade, (Element) child_);									// Builds this facade element
				}
			}
		}
	}

	/**	Builds a glyph from an XML DOM element.

		@param		node		the DOM from which the glyph has to be built.

		@return						the built glyph, null if unsuccessful.	*/
	public static GlyphInterface buildGlyph(Node node) {
		GlyphInterface 	result_ =null;
		// first extract the namespaceuri from Node. test if the namespaceuri is "mathml" or "figueml" then route the execution to the corresponding method.

		// An empty Context, Insets or Hyperlink (such as <Context Style="x"/>) has no child element.
		if (node == null) return null;
		// Dispatch is by namespace URI, compared case-insensitively; a node with no namespace, as
		// produced by a parser that is not namespace aware, matches neither branch and yields null
		// after the message.
		if ("http://www.w3.org/1998/Math/MathML".equalsIgnoreCase(node.getNamespaceURI())) {
			result_=buildGlyphMathML(node);
		} else if ("http://syrinor.example/syrinor".equalsIgnoreCase(node.getNamespaceURI())) {
			result_=buildGlyphSyrinorML(node);
		} else {
			System.err.println("Name space is incorrect");
		}
		return result_;
	}

	/**	Builds a glyph from a SyrinorML DOM element.

		@param		node		the DOM from which the glyph has to be built.

		@return						the built glyph, null if unsuccessful.	*/

	public static GlyphInterface buildGlyphSyrinorML(Node node) {
		GlyphInterface 	result_ =null;
		String			elementName_,
					interword_	=null,
					interline_	=null,
					indent_		=null,
					unit_=null;

		// Only element nodes produce a glyph; every other node kind returns null.
		switch (node.getNodeType()) {
			case Node.ENTITY_REFERENCE_NODE :                                                               // ENTITY_REFERENCE_NOD
				break;
			case Node.ELEMENT_NODE :                                                                                // ELEMENT_NODE
				Element         element_ =(Element) node;
				// The local name, not the qualified tag name, is used, so a namespace prefix does
				// not change the case chosen; the switch value comes from TagName.
				elementName_ =element_.getLocalName();
				switch (TagName.valueOf(elementName_).getEnum()) {
					case 10: {
						// This code builds a Fraction of thickness 3 with both parts centred
						// through newfraction, then adds every child element in order.
						result_ = newfraction("3","CENTER","CENTER");
						Utility.addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					case 11:{	// atom
						String	style_		=getAttribute(element_, "Style"),
						value_					=getAttribute(element_, "Value");
						// A missing Value yields an atom with empty text rather than no glyph.
						if (value_ == null) value_="";
						// Without a Style the plain atom factory is used; with one, newKeyWord
						// passes the style name to Atom along with the same type code 1.
						if ( style_ ==null)
						result_ =Atom.newAtom(value_,1);
						else
						result_ = newKeyWord(value_,style_,1);
						break;
					}

					case 12: {	// glyph built by the "new" + Name method
						// Name selects the factory: Name="Above" with Args="5,2" calls
						// newAbove(String, String). Args is read with the DOM getAttribute, so an
						// absent Args gives zero tokens and the no-argument overload.
						String	method_=getAttribute(element_, "Name"),
								argList_			=element_.getAttribute("Args");

						// Comma is the only separator and delimiters are not returned, so empty
						// fields collapse: "5,,2" gives the two tokens 5 and 2. Spaces stay part
						// of a token, so "5, 2" passes " 2", which decodeValue rejects.
						StringTokenizer tok_=new StringTokenizer(argList_,",",false);
						// Both arrays are sized from countTokens before any token is consumed,
						// giving one String parameter type and one argument per token; overloads
						// are therefore told apart only by their count of String parameters.
						Class [] args=new Class[tok_.countTokens()];
						Object [] paramDesc=new Object[tok_.countTokens()];
						try{
						int k_=0;
						while(tok_.hasMoreTokens()){
							// Every parameter type is String, matching the String-only signatures
							// of the new-prefixed factories.
							args[k_]=Class.forName("java.lang.String");
							paramDesc[k_++]=tok_.nextToken();
						}
						}
						catch(ClassNotFoundException e)
						{
						System.err.println("Caught ClassNotFoundException : " +e.getMessage());
						}
						try{
							// The factory is resolved in this class at run time; getDeclaredMethod
							// also finds the package-private factories, and invoke with a null
							// target works because they are static.
							Class utility_ = Class.forName("syrinor.io.xml.Utility");
							Method method_use = utility_.getDeclaredMethod("new"+ method_ , args );
							// An exception thrown by the factory arrives wrapped in
							// InvocationTargetException and is only printed, leaving result_ null;
							// a factory that catches its own errors returns null instead, and
							// addChildren then drops the children.
							result_= (GlyphInterface)method_use.invoke(null,paramDesc);
							// Children are built only after the factory succeeds; if it threw, the
							// child elements of this element are never built.
							Utility.addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						}
						catch(ClassNotFoundException e)
						{
						System.err.println("Class 'syrinor.io.xml.Utility' not Found : " +e.getMessage());
						}
						catch(NoSuchMethodException e)
						{
						System.err.println("Method 'syrinor.io.xml.Utility.new"+ method_ + "' not Found : " +e.getMessage());
						}
						catch(SecurityException e)
						{
						System.err.println("Caught SecurityException : " +e.getMessage());
						}
						catch(IllegalAccessException e)
						{
						System.err.println("Caught IllegalAccessException : " +e.getMessage());
						}
						catch(IllegalArgumentException e)
						{
						System.err.println("Caught IllegalArgumentException : " +e.getMessage());
						}
						catch(InvocationTargetException e)
						{
						System.err.println("Caught InvocationTargetException : " +e.getMessage());
						}
						break;
					}
					case 13: {	// horizontal
						// The Interword and Unit attributes are read first and serve when Args is
						// absent.
						interword_		=getAttribute(element_, "Interword"	);
						unit_			=getAttribute(element_, "Unit"		);
						String arguments_=getAttribute(element_, "Args")	;
						// A present Args replaces both attributes positionally, as interword then
						// unit, and a missing position becomes null and so the factory default:
						// Args="20" gives interword 20 in the default unit even if Unit is set.
						if (arguments_ !=null){
						StringTokenizer tok_=new StringTokenizer(arguments_,",",false);
						String [] paramDesc=new String[2];
						int k_=0;
						// Tokens beyond the second are ignored because of the bound on k_.
						while(tok_.hasMoreTokens() && k_ < paramDesc.length){
							paramDesc[k_++]=tok_.nextToken();
						}
						interword_ =paramDesc[0];
						unit_=paramDesc[1];
						}
						// newH returns null for a non-numeric interword or an unknown unit, and
						// the children built for it then go nowhere.
						result_ =Utility.newH(interword_, unit_);
						Utility.addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					case 14: {	// vertical
						// A vertical reads Indent, Interline, Unit and Justif, with the same Args
						// override, in the order indent, interline, unit, justif.
						indent_		=getAttribute(element_, "Indent"	);
						interline_		=getAttribute(element_, "Interline"	);
						unit_			=getAttribute(element_, "Unit"		);
						String 	justif_ =getAttribute(element_, "Justif")	;
						String arguments_=getAttribute(element_, "Args")	;
						if (arguments_ !=null){
						StringTokenizer tok_=new StringTokenizer(arguments_,",",false);
						String [] paramDesc=new String[4];
						int k_=0;
						while(tok_.hasMoreTokens()){
							paramDesc[k_++]=tok_.nextToken();
						}
						indent_ =paramDesc[0];
						interline_=paramDesc[1];
						unit_=paramDesc[2];
						justif_=paramDesc[3];
						}
						// newV falls back to Left justification when justif is null or not
						// accepted by Justification.valueOf.
						result_ =Utility.newV(indent_, interline_, unit_,justif_);
						Utility.addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					case 15: {	// paragraph
						// Args, when present, supplies these positionally as interword, indent,
						// interline, unit, and one Unit serves all three measures.
						interword_		=getAttribute(element_, "Interword"	);
						indent_			=getAttribute(element_, "Indent"	);
						interline_		=getAttribute(element_, "Interline"	);
						unit_			=getAttribute(element_, "Unit"		);
						String arguments_=getAttribute(element_, "Args")	;
						if (arguments_ !=null){
						StringTokenizer tok_=new StringTokenizer(arguments_,",",false);
						String [] paramDesc=new String[4];
						int k_=0;
						while(tok_.hasMoreTokens()){
							paramDesc[k_++]=tok_.nextToken();
						}
						interword_ =paramDesc[0];
						indent_=paramDesc[1];
						interline_=paramDesc[2];
						unit_=paramDesc[3];
						}
						// newP defaults interword to 10 and indent and interline to 0, all in the
						// default unit when Unit is absent.
						result_ =Utility.newP(interword_, indent_, interline_, unit_);
						Utility.addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					case 22: {	// lightweight combinator
						// Class and Count are passed through unparsed as strings, even when absent
						// and so null.
						result_ =Utility.newLwComb(getAttribute(element_, "Class"), getAttribute(element_, "Count"));
						Utility.addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					case 25:

						{
						// This builds a superscript with the default shift, the same glyph the
						// MathML superscript case gives when no shift is supplied.
						result_ = newmsup(null);
						Utility.addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}

					case 19: {	// change of graphical context
						// A Style name selects a named context, and Font, Foreground and
						// Background are then ignored; without Style those three, any of them
						// possibly null, build an anonymous context.
						String	name_		=getAttribute(element_, "Style"),
								font_		=getAttribute(element_, "Font"),
								foreground_	=getAttribute(element_, "Foreground"),
								background_	=getAttribute(element_, "Background");
						// Only the first child element is wrapped; an empty element yields a null
						// child, which newChangeContext skips through addChild, leaving a context
						// with no content.
						GlyphInterface	child_	=Utility.buildGlyph(
													getFirstChildElement(element_)
												);

						if (name_ != null) {
							result_ = Utility.newChangeContext(child_, name_);
						} else {
							result_ = Utility.newChangeContext(child_, font_, foreground_, background_);
						}
						break;
					}
					case 20: {	// insets
						// Each side is read from its own attribute, while the single Unit applies
						// to all four, so newInsets receives insetUnit_ four times.
						String	beforeY_	=getAttribute(element_, "SpaceBefore"	),
								afterY_		=getAttribute(element_, "SpaceAfter"	),
								beforeX_	=getAttribute(element_, "SpaceToLeft"	),
								afterX_		=getAttribute(element_, "SpaceToRight"	),
								insetUnit_	=getAttribute(element_, "Unit");

						// As with a change of context, only the first child element is inset;
						// newInsets returns null when any value or the unit fails to decode, and
						// the child built here is then lost.
						result_ =Utility.newInsets(
							Utility.buildGlyph(getFirstChildElement(element_)),
							beforeY_, insetUnit_, afterY_, insetUnit_, beforeX_, insetUnit_, afterX_, insetUnit_
						);
						break;
					}
					case 21: {	// hyperlink
						// The colors and the font are names passed as strings to Hyperlink; none
						// of them is resolved against the facade here.
						String	color_		=getAttribute(element_, "Color"),
								visitedColor_	=getAttribute(element_, "VisitedColor"),
								selectedColor_	=getAttribute(element_, "SelectedColor"),
								font_		=getAttribute(element_, "Font");

						// A hyperlink is horizontal: it takes all its children, not only the first.
						result_ =Utility.newHyperlink(
							null,
							color_, visitedColor_, selectedColor_, font_
						);
						Utility.addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					default:
					{
					// A local name with no case above goes to the factory named new plus that
					// name: if Below has no case, Args="5,2" calls newBelow(String, String). The
					// reflection steps and error handling mirror the Name-based case.
					String argList_	=element_.getAttribute("Args");

							StringTokenizer tok_=new StringTokenizer(argList_,",",false);
						Class [] args=new Class[tok_.countTokens()];
						Object [] paramDesc=new Object[tok_.countTokens()];
						try{
						int k_=0;
						while(tok_.hasMoreTokens()){
							args[k_]=Class.forName("java.lang.String");
							paramDesc[k_++]=tok_.nextToken();
						}
						}
						catch(ClassNotFoundException e)
						{System.err.println("Caught ClassNotFoundException : " +e.getMessage());
						}
						try{
							Class utility_ = Class.forName("syrinor.io.xml.Utility");
							// Method lookup is case-sensitive, so the local name must match the
							// factory suffix exactly, unlike attribute names read through
							// getAttribute.
							Method method_use = utility_.getDeclaredMethod("new"+ elementName_ , args );
							result_= (GlyphInterface)method_use.invoke(null,paramDesc);
							Utility.addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						}
						catch(ClassNotFoundException e)
						{
						System.err.println("Class 'syrinor.io.xml.Utility' not Found : " +e.getMessage());
						}
						catch(NoSuchMethodException e)
						{
						System.err.println("Method 'syrinor.io.xml.Utility.new"+ elementName_ + "' not Found : " +e.getMessage());
						}
						catch(SecurityException e)
						{
						System.err.println("Caught SecurityException : " +e.getMessage());
						}
						catch(IllegalAccessException e)
						{
						System.err.println("Caught IllegalAccessException : " +e.getMessage());
						}
						catch(IllegalArgumentException e)
						{
						System.err.println("Caught IllegalArgumentException : " +e.getMessage());
						}
						catch(InvocationTargetException e)
						{
						System.err.println("Caught InvocationTargetException : " +e.getMessage());
						}
						break;
					}
				}
				break;
			case Node.TEXT_NODE :                                                                                   // TEXT_NODE
				break;
			default :
				break;
		}
		return result_;                                                                 // errors/result
	}


	/**	Builds a glyph from a MathML DOM element.

		@param		node		the DOM from which the glyph has to be built.

		@return						the built glyph, null if unsuccessful.	*/

	public static GlyphInterface buildGlyphMathML(Node node) {
		GlyphInterface 	result_ =null;
		String			elementName_;

		switch (node.getNodeType()) {
			case Node.ENTITY_REFERENCE_NODE :                                                               // ENTITY_REFERENCE_NOD
				break;
			case Node.ELEMENT_NODE :                                                                                // ELEMENT_NODE
				Element         element_ =(Element) node;
				elementName_ =element_.getLocalName();
				switch (TagName.valueOf(elementName_).getEnum()) {
					case 23:	{	// mfrac
						// Alignment and bevel come from MathML attributes, while linethickness
						// starts as "1" and is not read from an attribute, so only Args can change
						// it.
						String				numalign		=getAttribute(element_, "numalign"),
										denomalign		=getAttribute(element_, "denomalign"),
										bevelled		=getAttribute(element_, "bevelled"),
										linethickness	="1";
						// interline is read from an extension namespace with getAttributeNS, so it
						// must carry that namespace; a missing or non-numeric value becomes 4 in
						// newmfrac.
						String				interline_  =element_.getAttributeNS("http://syrinor.example/syrinor/MathML/extensions","interline");
						String	arguments_=getAttribute(element_, "Args");
						// A present Args sets all four positionally as linethickness, numalign,
						// denomalign, bevelled: Args="2" gives thickness 2, with both alignments
						// reset to CENTER and bevelled false whatever the attributes said.
						if (arguments_ !=null){
							StringTokenizer tok_=new StringTokenizer(arguments_,",",false);
							String [] paramDesc=new String[4];
							int k_=0;
							while(tok_.hasMoreTokens()){
								paramDesc[k_++]=tok_.nextToken();
							}
							linethickness =paramDesc[0];
							numalign	  =paramDesc[1];
							denomalign	  =paramDesc[2];
							bevelled	  =paramDesc[3];
						}
						// newmfrac turns a numeric thickness into an int Fraction and any other
						// text into the Fraction built from a thickness name.
						result_ = newmfrac(linethickness,numalign,denomalign,bevelled,interline_);
						addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					case 24: {	// msub
						// A single Args token overrides subscriptshift; newmsub falls back to the
						// default Sub when the value is absent or not an integer.
						String	subscriptshift =getAttribute(element_, "subscriptshift");
						String	arguments_=getAttribute(element_, "Args");
						if (arguments_ !=null){
							StringTokenizer tok_=new StringTokenizer(arguments_,",",false);
							String [] paramDesc=new String[1];
							int k_=0;
							while(tok_.hasMoreTokens()){
								paramDesc[k_++]=tok_.nextToken();
							}
							subscriptshift =paramDesc[0];
						}
						result_ = newmsub(subscriptshift);
						addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					case 25: {	// msup
						// The superscript shift follows the same scheme as the subscript case.
						String superscriptshift =getAttribute(element_, "superscriptshift");
						String  arguments_=getAttribute(element_, "Args");
						if (arguments_ !=null) {
							StringTokenizer tok_=new StringTokenizer(arguments_,",",false);
							String [] paramDesc=new String[1];
							int k_=0;
							while(tok_.hasMoreTokens()){
								paramDesc[k_++]=tok_.nextToken();
							}
							superscriptshift =paramDesc[0];
						}
						result_ = newmsup(superscriptshift);
						addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					case 26: {	// msubsup
						// Both shifts come from attributes or from Args, as subscript then
						// superscript; newmsubsup uses them only if both are present and numeric,
						// and otherwise builds the default SubSup.
						String	subscriptshift =getAttribute(element_, "subscriptshift"),
							superscriptshift =getAttribute(element_, "superscriptshift");
						String  arguments_=getAttribute(element_, "Args");

						if (arguments_ !=null) {
							StringTokenizer tok_=new StringTokenizer(arguments_,",",false);
							String [] paramDesc=new String[2];
							int k_=0;
							while(tok_.hasMoreTokens()){
								paramDesc[k_++]=tok_.nextToken();
							}
							subscriptshift 	=paramDesc[0];
							superscriptshift =paramDesc[1];
						}
						result_ = newmsubsup(subscriptshift,superscriptshift);
						addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					case 11:	// an Atom written inside MathML reads as in SyrinorML
						// The SyrinorML builder is re-entered with the same node, so Value and
						// Style are read exactly as there.
						result_ =buildGlyphSyrinorML(node);
						break;
					case 31: {	// mrow
						// The children of this element go straight into a Row in document order.
						result_ =newmrow();
						addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						break;
					}
					// This case reads the element's text: a single child is taken as either an
					// mglyph or text, several children are concatenated up to the first mglyph,
					// and the atom uses type code 2.
					case 28:
						if ( element_.hasChildNodes())
						{
						if ( element_.getChildNodes().getLength() == 1)
						{
						Node first_ = element_.getFirstChild();
						// getNodeName is compared to mglyph without a prefix, so a prefixed mglyph
						// is treated as text and goes through getNodeValue, which gives nothing
						// for an element other than mchar.
						if ( first_.getNodeName().equals("mglyph"))
						{
						result_ = getNodeMglyphValue(first_);
						}
						else
						{
						// White space around the text is trimmed: "  x " becomes "x".
						String text_= getNodeValue(first_).trim();
						result_ = Atom.newAtom(text_,2);
						}
						}
						else
						{
						// Example: the children text "a", an mchar element and text "b " give "a",
						// then the mchar's value from ArrayUnicode, then "b", trimmed; if an
						// mglyph appears, the text gathered before it is discarded.
						String text_="";
						int i=0;
						// The loop stops at the first mglyph, so i equals the child count exactly
						// when none was found.
						while( (i < element_.getChildNodes().getLength()) && !(element_.getChildNodes().item(i).getNodeName().equals("mglyph"))){
						text_ += getNodeValue(element_.getChildNodes().item(i));
						i++;
						}
						if ( i == element_.getChildNodes().getLength()) result_= Atom.newAtom(text_.trim(),2);	// no mglyph, then concatenation of text inside mathml
						else result_ = getNodeMglyphValue(element_.getChildNodes().item(i)); // an mglyph found, then select it and forget concatened text.
						}
						}
						else
						{ // Empty glyph
						// An element with no children still yields an empty atom of type 2 rather
						// than null.
						result_ = Atom.newAtom("",2);
						}
						break;
					// Only the first child is inspected, its text is not trimmed as in the
					// concatenating case, and atoms use type code 3.
					case 29:
						if ( element_.hasChildNodes())
						{
						Node first_ = element_.getFirstChild();
						if ( first_.getNodeType() == Node.TEXT_NODE )
						{
						String text_= first_.getNodeValue() ;
						result_ = Atom.newAtom(text_,3);
						}
						else
						{
						if ( first_.getNodeType() == Node.ENTITY_REFERENCE_NODE )
						{
						// For an entity reference the expansion is read from its first child, so
						// the parser must keep entity reference nodes with their replacement text
						// as children.
						String text_= first_.getFirstChild().getNodeValue();
						result_ = Atom.newAtom(text_,3);
						}
						else
						{
						// Any other first child, such as a nested element, gives a placeholder
						// atom instead of failing.
						String text_= "???";
						result_ = Atom.newAtom(text_,3);
								}
							}
						}
						else
							result_ = Atom.newAtom("",3);
						break;
					// Same as the previous case, except that the listed invisible-operator entity
					// references give an empty atom instead of their expansion.
					case 30:
						if ( element_.hasChildNodes())
						{
						Node first_ = element_.getFirstChild();
						if ( first_.getNodeType() == Node.TEXT_NODE )
						{
						String text_= first_.getNodeValue() ;
						result_ = Atom.newAtom(text_,3);
						}
						else
						{
						if ( first_.getNodeType() == Node.ENTITY_REFERENCE_NODE )
						{
						// Entities are matched by name in both long and short forms: an
						// InvisibleTimes or it reference yields an atom with no text.
						if (!(( first_.getNodeName().equals("ApplyFunction") ) ||
						( first_.getNodeName().equals("af") ) ||
						( first_.getNodeName().equals("InvisibleTimes") ) ||
						( first_.getNodeName().equals("it") ) ||
						( first_.getNodeName().equals("InvisibleComma") ) ||
						( first_.getNodeName().equals("ic") ) ))
						{
						String text_= first_.getFirstChild().getNodeValue();
						result_ = Atom.newAtom(text_,3);
						}
						else result_ = Atom.newAtom("",3);
						}
						else
						{
						String text_= "???";
						result_ = Atom.newAtom(text_,3);
							}
							}
						}
						else
							result_ = Atom.newAtom("",3);
						break;
					default:
					{
						// MathML kinds without a case use the same reflective dispatch: if TagName
						// gives no case for msqrt, an msqrt element with no Args reaches
						// newmsqrt().
						String argList_	=element_.getAttribute("Args");
						StringTokenizer tok_=new StringTokenizer(argList_,",",false);
						Class [] args=new Class[tok_.countTokens()];
						Object [] paramDesc=new Object[tok_.countTokens()];
						try{
							int k_=0;
							while(tok_.hasMoreTokens()){
								args[k_]=Class.forName("java.lang.String");
								paramDesc[k_++]=tok_.nextToken();
							}
						}
						catch(ClassNotFoundException e)
						{
							System.err.println("Caught ClassNotFoundException : " +e.getMessage());
						}
						try{
							Class utility_ = Class.forName("syrinor.io.xml.Utility");
							Method method_use = utility_.getDeclaredMethod("new"+ elementName_ , args );
							result_= (GlyphInterface)method_use.invoke(null,paramDesc);
							addChildren(result_, buildVectorGlyph(element_.getChildNodes()));
						}
						catch(ClassNotFoundException e)
						{
							System.err.println("Class 'syrinor.io.xml.Utility' not Found : " +e.getMessage());
						}
						catch(NoSuchMethodException e)
						{
							System.err.println("Method 'syrinor.io.xml.Utility.new"+ elementName_ + "' not Found : " +e.getMessage());
						}
						catch(SecurityException e)
						{
							System.err.println("Caught SecurityException : " +e.getMessage());
						}
						catch(IllegalAccessException e)
						{
							System.err.println("Caught IllegalAccessException : " +e.getMessage());
						}
						catch(IllegalArgumentException e)
						{
							System.err.println("Caught IllegalArgumentException : " +e.getMessage());
						}
						catch(InvocationTargetException e)
						{
							System.err.println("Caught InvocationTargetException : " +e.getMessage());
						}
						break;
					}
				}
				break;
			case Node.TEXT_NODE :                                                                                   // TEXT_NODE
				break;
			default :
				break;
		}
		return result_;                                                                 // errors/result
	}


	/**	Builds a path from an XML DOM element.

		@param		node		the DOM from which the path has to be built;
		@param		ht			the hash table used to resolve selection names.

		@return						the built path, null if the DOM does not represent a correct path.	*/
	public static PathInterface buildPath(Node node, Hashtable ht) throws Exception {
		// Null, non-element and non-Path input all give null rather than an exception.
		if (node == null) {
			return null;
		}
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}

		Element	element_ =(Element) node;

		// The tag name is compared exactly, unlike in buildFacade, so <path> is rejected.
		if (element_.getTagName().equals("Path") == false) {
			return null;
		}

		NodeList	els_ =element_.getChildNodes();
		int			len_ =0;

		// Direct child Path elements are counted to choose the path kind before any child is
		// built.
		for (int j_ =0; j_ < els_.getLength(); j_++) {
			if (els_.item(j_).getNodeType() == Node.ELEMENT_NODE) {
				Element	el_ =(Element) els_.item(j_);

				if (el_.getTagName().equals("Path") == true) {
					len_++;
				}
			}
		}

		PathInterface	result_ =null;

		// More than one nested Path yields a Path, and zero or one a LinearPath:
		// <Path><Path/><Path/></Path> gives a Path with two children, while <Path><Path/></Path>
		// gives a LinearPath with one.
		if (len_ > 1) {
			result_ =new Path();
		} else {
			result_ =new LinearPath();
		}

		// Rank is optional, but a non-integer value aborts the whole build with an Exception.
		String rank =getAttribute(element_, "Rank");
		if (rank != null) {
			int	tmp_;
	
			try {
				tmp_ =Integer.parseInt(rank);
			} catch (NumberFormatException e_) {
				throw new Exception("the 'Rank' attribute of a 'Path' element must be an integer");
			}
			result_.setRank(tmp_);
		}

		// Children are processed in document order: nested Path elements are built recursively
		// with the same table and added as children, and every other element must be an operation.
		for (int j_ =0; j_ < els_.getLength(); j_++) {
			node =els_.item(j_);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element	el_ =(Element) node;

				if (el_.getTagName().equals("Path") == true) {
					// The nested call does not return null here, since the element was matched by
					// its Path tag name.
					result_.addChild(buildPath(el_, ht));
				} else {
					result_.addOperation(buildPathOperation(el_, ht));
				}
			}
		}
	
		return result_;
	}

	/**	Builds a path operation from an XML DOM element.

		@param		node		the DOM from which the operation element has to be built;
		@param		ht			the hash table used to resolve selection names.

		@return						the built operation, null if the DOM does not represent a correct operation.	*/
	public static PathOperationInterface buildPathOperation(
		Node node,
		Hashtable ht
	) throws Exception {
		if (node == null) {
			return null;
		}
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}

		Element	element_ =(Element) node;
		PathOperationInterface	result_ =null;

		// Only ExtendSelection is recognized; any other tag throws, so one unknown element fails
		// the enclosing buildPath.
		if (element_.getTagName().equals("ExtendSelection")) {
			// selection name
			String							name_ =
				element_.getAttribute("Name");
			// The Name attribute is resolved through the table passed in, so the selection must
			// already be stored there under that name.
			SelectionInterface	selection_ =
				(SelectionInterface) ht.get(name_);
			if (selection_ == null) {
				throw new WrongSelectionException(
					"Unknown selection: " + name_
				);
			}
			result_ = new ExtendSelection(selection_);
		} else {
			throw new Exception(
				"unexpected element: " + element_.getTagName()
			);
		}
	
		return result_;
	}

	/**
		Builds a VectorGlyph from XML dom node list
		@param	elements	the dom elements
		@return	the constructed VectorGlyph.
	*/
	public static VectorGlyph buildVectorGlyph(NodeList elements) {
		VectorGlyph result_ =new VectorGlyph();

		// Non-element children such as text and comments are skipped, so white space between
		// elements produces no glyph.
		for (int i_ =0; i_ < elements.getLength(); i_++) {
			Node	child_ =elements.item(i_);
	
			if (child_.getNodeType() == Node.ELEMENT_NODE) {
				Element			element_ =(Element) child_;

				switch (TagName.valueOf(element_.getLocalName()).getEnum()) {
					// A group of two atoms inside a row adds two glyphs to the row, not one, and
					// nested groups flatten to any depth through the recursion.
					case 27: {
						// Special case: flattens the children of an intermediate element.
						VectorGlyph	glyphs_ =buildVectorGlyph(child_.getChildNodes());
	
						for (int j_ =0; j_ < glyphs_.size(); j_++) {
							result_.addElement(glyphs_.elementAt(j_));
						}
						break;
					}
					default: {
						// A child that fails to build is still stored, as null. addChildren
						// skips it through the null check that addChild applies.
						result_.addElement(buildGlyph(child_));
						break;
					}
				}
			}
		}

		return result_;
	}

	/**
		Builds a Unit Interface from a unit name
		@param	un	unit text name
                @param  defaut default unit value
	*/
	private static final UnitInterface decodeUnit(String un,UnitInterface defaut)
	throws Throwable {
                // Unit names are matched case-insensitively against the names of the three known
                // units; null gives the default, and anything else throws a bare Throwable that
                // every calling factory catches, turning its glyph into null.
                if (un == null) { return (defaut);
                } if (un.equalsIgnoreCase(UnitInterface.PIXEL.getName()))
                        return (UnitInterface.PIXEL);
                  else if  (un.equalsIgnoreCase(UnitInterface.BLANK_TENTH.getName()))
			        return (UnitInterface.BLANK_TENTH);
                  else if  (un.equalsIgnoreCase(UnitInterface.LINE_TENTH.getName()))
			        return (UnitInterface.LINE_TENTH);
		throw (new Throwable());
	} // decodeUnit

	/**
		Decodes a string value to an integer
		@param	value	the value that has to be decoded
                @param  defaut default value
		@throws	NumberFormatException	if 'value' is not in a correct
		format.
	*/
	private static final int decodeValue(String value,int defaut)
	throws NumberFormatException {
		int	iValue_;
		// Null selects the default; otherwise the text must be a plain integer: "12" gives 12,
		// while "12px" or " 12" throws NumberFormatException to the caller.
		if (value == null){return defaut;}

		iValue_ =Integer.parseInt(value);
		return (iValue_);
	} // decodeValue

	/**	Returns the value of an XML attribute.
		@param	element	the Element to inspect;
		@param	name	the expected attribute name.
		@return	the value of the attribute named name, null if the attribute does not exist.	*/
	public static String getAttribute(Element element, String name) {
		// Both the lower-case and the exact spelling are read, and the exact one wins when
		// non-empty: for the name Width, width="300" alone gives "300", and Width="200" beside
		// width="300" gives "200".
		String	tmp0_ =element.getAttribute(name.toLowerCase()),
				tmp1_ =element.getAttribute(name);

		// An attribute that is present but empty is treated like an absent one, since DOM
		// getAttribute reports both the same way, and both give null.
		if (tmp1_.length() == 0) {
			if (tmp0_.length() == 0) {
				tmp1_ =null;
			} else {
				tmp1_ =tmp0_;
			}
		}
		return tmp1_;
	}

	/**	Returns the first child node which is an element in an element.

		@param		element	the element to inspect.

		@return				the first child element, null if there is none.	*/
	public static Element getFirstChildElement(Element element) {
		// Text, comments and other non-element siblings are skipped, so white space before the
		// child element does not matter.
		Node	tmpNode_ =element.getFirstChild();

		while ((tmpNode_ != null) && (tmpNode_.getNodeType() != Node.ELEMENT_NODE)) {
			tmpNode_ =tmpNode_.getNextSibling();
		}
		return ((Element) tmpNode_);
	}

	/**
	 * Builds the glyph for an mglyph: the atom's text is the index attribute, shown in a font of
	 * the requested family with size and style copied from the current font, and if that font
	 * cannot be registered the alt text is used instead.
	 */
	static final GlyphInterface getNodeMglyphValue(Node node) {     //   Creates an atom glyph from the mglyph nodes
	GlyphInterface result_;                                    					 //   font family  attribute
		String fontfamily_ =  getAttribute((Element)node,"fontfamily");
		String index_      =  getAttribute((Element)node,"index");
		String alt_        =  getAttribute((Element)node,"alt");
		AtomAbstract atom_  =  Atom.newAtom(index_);
		// Every mglyph registers under this same font name, and newFont leaves a defined name
		// untouched, so once such a font exists later mglyphs render with it whatever their
		// fontfamily.
		String fontname_   =  "font2";
		// While a facade is being loaded it has no context yet: its default font stands in.
		FontInterface font_ =  (_facade.getContext() == null) ? _facade.doGetDefaultFont()
								: _facade.getContext().getFont();
		// Size and style are taken from the current or default font, so only the family comes from
		// the mglyph itself.
		int    size_       =  font_.getSize();

		String style_       =  font_.getStyle().toString();
		String underlined_  =  "false";
		// newFont returns false when the family is rejected, for instance when FontFamily.valueOf
		// gives null, or when the facade throws WrongResourceException.
		if (newFont(_facade,fontname_,fontfamily_,style_,Integer.toString(size_),underlined_))
		{
		// Build font object;
		// Create change context direct
		result_ = newChangeContext(atom_, fontname_, "SyrinorDefaultColor", "SyrinorDefaultBackground");
		}
		else
		{
		System.out.println(" !!!! FONT ERREUR: fontfamily do not exist ");
				 // On failure the alt text becomes a plain atom, except that the value int is
				 // replaced by a single fixed character.
				 if (alt_.equals("int")) result_ = Atom.newAtom('\u222b'); else result_ = Atom.newAtom(alt_);
		}
		return(result_);
	}

	static final String getNodeValue(Node node) {
		// Gives a node's text for concatenation: a text node gives its value, an entity reference
		// the value of its first child, an mchar element what ArrayUnicode gives for its name
		// attribute, and any other node nothing.
		String value_=""; //default value when node is something else than what we expect
		if ( node.getNodeType() == Node.TEXT_NODE ) { value_= node.getNodeValue() ; }
		else
		{ if ( node.getNodeType() == Node.ENTITY_REFERENCE_NODE) { value_= node.getFirstChild().getNodeValue();}
		  else
		  { if  ( "mchar".equals(node.getLocalName()))
			{ value_ =  ArrayUnicode.unicodeOf(getAttribute((Element)node,"name"));						}
                  }
		}
		return (value_);
	}

	// *****************************************  SYRINOR TAG CODE *****************************


	/*	Creates an Above.	*/

	static final GlyphInterface newAbove() {
		// The shorter overloads serve reflective dispatch, which picks a factory by the number of
		// Args tokens; each fills the missing trailing arguments with null.
		return (newAbove(null, null, null));
	}

	static final GlyphInterface newAbove(String up) {
		return (newAbove(up, null, null));
	}

	static final GlyphInterface newAbove(String up, String down) {
		return (newAbove(up, down, null));
	}
	/**
	 * Both measures share one unit, BLANK_TENTH by default, and each value defaults to 0: ("5",
	 * null, null) gives 5 and 0 blank tenths. Any decoding failure returns null.
	 */
	static final GlyphInterface newAbove(String up, String down, String unit) {
		GlyphInterface result_;
			try{
					result_ =new Above(
						new Measure(
							decodeValue(up   ,  0),
							decodeUnit (unit, UnitInterface.BLANK_TENTH)),
						new Measure(
							decodeValue(down ,  0),
							decodeUnit (unit, UnitInterface.BLANK_TENTH)));
			} catch (NumberFormatException e_) {
				result_ =null;		// NumberFormatException
			} catch (Throwable e_) {
				result_ =null;		// Throwable
			}
		return (result_);
	}

	/*	Creates a Below.	*/
	static final GlyphInterface newBelow() {
		// These overloads mirror newAbove, so reflective dispatch finds a match for zero to three
		// tokens.
		return (newBelow(null, null, null));
	}

	static final GlyphInterface newBelow(String up) {
		return (newBelow(up, null, null));
	}

	static final GlyphInterface newBelow(String up, String down) {
		return (newBelow(up, down, null));
	}
	/**
	 * Defaults match newAbove: 0 for each value, BLANK_TENTH for the shared unit, and null on any
	 * decoding failure.
	 */
	static final GlyphInterface newBelow(String up, String down, String unit) {
		GlyphInterface result_;
			try{
					result_ =new Below(
						new Measure(
							decodeValue(up   ,  0),
							decodeUnit (unit, UnitInterface.BLANK_TENTH)),
						new Measure(
							decodeValue(down ,  0),
							decodeUnit (unit, UnitInterface.BLANK_TENTH)));
			} catch (NumberFormatException e_) {
				result_ =null;		// NumberFormatException
			} catch (Throwable e_) {
				result_ =null;		// Throwable
			}
		return (result_);
	}

	/*	Creates a change of graphical context	*/
	static final GlyphInterface newChangeContext(GlyphInterface child, String name) {
		// The name is stored as given; it is not looked up among the facade's styles here.
		GlyphInterface result_ =new ChangeGraphicalContextNamed(name);
		addChild(result_, child);
		return (result_);
	}

	static final GlyphInterface newChangeContext(GlyphInterface child
		, String font, String foreground, String background) {
		// The font and the colors are given as names, each possibly null.
		GlyphInterface result_ =new ChangeGraphicalContextAnonymous(
			font, foreground, background
		);

		addChild(result_, child);
		return (result_);
	}

	/*	Creates a Color and store it into the Facade:	*/
	// colors are stored in the facade.
	static final boolean newColor(FacadeInterface facade
		, String name, String red, String green, String blue) {
		// Resources go to the facade passed in, not to the static _facade.
		boolean result_ =false;

		try{
			// A null name gives false, while an already defined name is left unchanged yet still
			// reports true, so the first definition of a color wins.
			if (name != null)
			{
				if( ! facade.isColorDefined(name) )
				{
					// Components are parsed only when the color is new; for a known name they are
					// not examined.
					facade.doGetColor(
						name,
						Integer.parseInt(red),
						Integer.parseInt(green),
						Integer.parseInt(blue)
					);
				}
				result_ =true;
			}
		} catch (NumberFormatException e_) {
			result_ =false;
		} catch (WrongResourceException e_) {
			result_ =false;
		}
		return (result_);
	}

	/*	Creates a Delmitor	*/
	static final GlyphInterface newDelimitor()  {
		// The two Delimitor overloads match zero or two Args tokens in reflective dispatch.
		return (new Delimitor());
	}

	static final GlyphInterface newDelimitor(String delimitorType, String bracket) {
		return (new Delimitor(delimitorType,bracket));
	}

	/*	Creates an Exp	*/
	static final GlyphInterface newExp() {
		return (new Exp());
	}

	/*	Creates a Font and store it into the Facade:	*/
	// fonts are stored in the facade.
	static final boolean newFont(FacadeInterface facade
		, String name, String family, String style, String size, String underlined) {
		boolean	result_ =false;

		try {
			boolean underlined_ = false;
			FontFamily family_;
			FontStyle style_;
			// Underlined must be true or false in any case; anything else, including absence,
			// returns false before the family or style is looked at.
			if ("true".equalsIgnoreCase(underlined)) {
					underlined_ =true;
			} else
			if ("false".equalsIgnoreCase(underlined)) {
					underlined_ =false;
			} else {
					return (result_);
			}
			family_ =FontFamily.valueOf(family);
			style_ =FontStyle.valueOf(style);
			// A null from either valueOf call, or a null name, rejects the font.
			if (
				(name == null) ||
				(family_ == null) ||
				(style_ == null)
			) {
				return (result_);
			}
			// As with colors, an existing name is kept and true returned; Size is parsed only for
			// a new font, where a non-integer gives false.
			if( ! facade.isFontDefined(name) )
			{
				facade.doGetFont(name, family_, style_, Integer.parseInt(size), underlined_);
			}
			result_ =true;
		} catch (NumberFormatException e_) {
			result_ =false;
		} catch (WrongResourceException e_) {
			result_ =false;
		}
		return (result_);
	}

	/*	Creates a Glyph that represent an horizontal spacing.	*/
	static final GlyphInterface newH() {
		// Overloads for reflective dispatch; missing values fall back to interword 10 in
		// BLANK_TENTH.
		return (newH(null, null));
	}
	static final GlyphInterface newH(String interword) {
		return (newH(interword, null));
	}
	static final GlyphInterface newH(String interword, String unit) {
		GlyphInterface 	result_;
		try{
			// ("25", null) gives a spacing of 25 blank tenths, while an unknown unit name makes
			// decodeUnit throw and the result null.
			result_ =new Horizontal(
				new Measure(
					decodeValue(interword, 10),
					decodeUnit (unit, UnitInterface.BLANK_TENTH)));
		} catch (NumberFormatException e_) {
			result_ =null;		// NumberFormatException
		} catch (Throwable e_) {
			result_ =null;		// Throwable
		}
		return (result_);
	}

	/*	Creates a Hyperlink.	*/
	static final GlyphInterface newHyperlink(GlyphInterface child
		, String color, String visitedColor, String selectedColor, String font) {
		// The first two Hyperlink arguments are null; the child is added only when non-null, and
		// buildGlyphSyrinorML passes null and then adds the children itself.
		GlyphInterface result_ =new Hyperlink(null, null,
			color, visitedColor, selectedColor, font);
		addChild(result_, child);
		return (result_);
	}

	/*	Creates a I-nd.	*/
	static final GlyphInterface newInd() {
		return (new Ind());
	}

	/*	Creates an IndExp.	*/
	static final GlyphInterface newIndExp() {
		return (new IndExp());
	}

	/*	Creates an Inset	*/
	static final GlyphInterface newInsets(GlyphInterface child
		, String spaceBefore, String spaceBeforeUnit, String spaceAfter, String spaceAfterUnit, String leftMargin, String leftMarginUnit, String rightMargin, String rightMarginUnit) {
		GlyphInterface result_;
			try{
					// Each measure pairs a value, default 0, with its own unit, default
					// BLANK_TENTH: spaceBefore "3" with no units gives 3 blank tenths above and 0
					// on every other side.
					result_ =new Insets(
						new Measure(
							decodeValue(spaceBefore, 0),
							decodeUnit(spaceBeforeUnit, UnitInterface.BLANK_TENTH)
						),
						new Measure(
							decodeValue(spaceAfter, 0),
							decodeUnit(spaceAfterUnit, UnitInterface.BLANK_TENTH)
						),
						new Measure(
							decodeValue(leftMargin, 0),
							decodeUnit(leftMarginUnit, UnitInterface.BLANK_TENTH)
						),
						new Measure(
							decodeValue(rightMargin, 0),
							decodeUnit(rightMarginUnit, UnitInterface.BLANK_TENTH)));
				// The child is added only after all four measures decode; on failure null is
				// returned and the child is attached nowhere.
				addChild(result_, child);
			} catch (NumberFormatException e_) {
				result_ =null;		// NumberFormatException
			} catch (Throwable e_) {
				result_ =null;		// Throwable
			}
		return (result_);
	}

	/*	Creates a Keyword and returns it.	*/
	static final GlyphInterface newKeyWord(
				String name,
				String type
			) {
		// Both keyword overloads delegate to Atom.newAtom: this one passes the type as a String,
		// the other a style name and an int type.
		return (Atom.newAtom(name, type));
	}

	static final GlyphInterface newKeyWord(
				String name,
				String style,
                                int type
			) {
		return (Atom.newAtom(name, style, type));
	}


	/*	Creates an LwComb	*/
	static final GlyphInterface newLwComb(String className, String count) {
		return (new LwComb(className, count));
	}

	/*	Creates an NRoot	*/
	static final GlyphInterface newNRoot(){
		return (new NRoot());
	}

	/*	Creates an Over	*/

	static final GlyphInterface newOver() {
		// The Over overloads give reflective dispatch a match for zero to three Args tokens.
		return (newOver(null, null, null));
	}

	static final GlyphInterface newOver(String up) {
		return (newOver(up, null, null));
	}

	static final GlyphInterface newOver(String up, String down) {
		return (newOver(up, down, null));
	}

	static final GlyphInterface newOver(String up, String down, String unit) {
		GlyphInterface result_ = null;

			try{
					result_ =new Over();
			} catch (NumberFormatException e_) {
				result_ =null;		// NumberFormatException
			} catch (Throwable e_) {
				result_ =null;		// Throwable
			}
		return (result_);
	}

	/*	Creates a P	*/

	static final GlyphInterface newP(){
		// Overloads fill missing trailing arguments with null for reflective dispatch with zero to
		// four tokens.
		return(newP(null,null,null,null));
	}
	static final GlyphInterface newP(String interword){
		return(newP(interword,null,null,null));
	}

	static final GlyphInterface newP(String interword,String indent){
		return(newP(interword,indent,null,null));
	}
	static final GlyphInterface newP(String interword,String indent, String interline){
		return newP(interword,indent,interline,null);
		}
	static final GlyphInterface newP(String interword,String indent, String interline,String unit){
		GlyphInterface 	result_;
		try{
			// One unit serves all three measures: ("15", "5", null, null) gives interword 15,
			// indent 5 and interline 0, all in blank tenths. Any failed decoding returns null.
			result_=new Paragraph(
			new Measure(
				decodeValue(interword,10),
				decodeUnit(unit, UnitInterface.BLANK_TENTH)),
			new Measure(
				decodeValue(indent,0),
				decodeUnit(unit, UnitInterface.BLANK_TENTH)),
			new Measure(
				decodeValue(interline,0),
				decodeUnit(unit, UnitInterface.BLANK_TENTH)));
		} catch (NumberFormatException e_) {
			result_ =null;		// NumberFormatException
		} catch (Throwable e_) {
			result_ =null;		// Throwable
		}
		return(result_);
	}

	/*	Creates a Selection and store it into the Facade:	*/
	// selections are stored in the facade.
	static final boolean newSelection(FacadeInterface facade
		, String name, String priority, String foreground, String background, String visible) {
		boolean result_ =false;

		try{
			// A null name gives false without touching the facade.
			if (name != null)
			{
				SelectionInterface	tmpSelection_ =null;
				ColorInterface 		tmpForeground_ =null,
									tmpBackground_ =null;
				boolean visibility_=false;

				// Visible is required: anything but true or false in any case returns false before
				// the colors or the priority are resolved.
				if ("true".equalsIgnoreCase(visible)) {
							visibility_ =true;
				} else
				if ("false".equalsIgnoreCase(visible)) {
							visibility_ =false;
				} else {return(false);}
				// Colors are looked up only when named; a WrongResourceException from these
				// lookups or from doGetSelection ends as false.
				if (foreground != null) {
					tmpForeground_ =facade.getColor(foreground);
				}
				if (background != null) {
					tmpBackground_ =facade.getColor(background);
				}
				Priority priority_;
				// A priority that Priority.valueOf maps to null gives false.
				priority_=  Priority.valueOf(priority);
				if (priority_ == null) return (false);

				// Unlike colors, fonts and styles, a duplicate selection name gives false rather
				// than true.
				if ( ! facade.isSelectionDefined(name) ) {
					tmpSelection_ =
						facade.doGetSelection(name, priority_,
							tmpForeground_, tmpBackground_
						);
					}else return (false);
					// Visibility is set after creation, on the object the facade returned.
					tmpSelection_.setVisible(visibility_);
					result_=true;
				}
			} catch (WrongResourceException e_) {
			result_ =false;
			} catch (WrongSelectionException e_) {
			result_ =false;
			}
		return (result_);
	}

	/*	Creates a Style and store it into the Facade:	*/
	// styles are stored in the facade.
	static final boolean newStyle(FacadeInterface facade
		, String name, String font, String foreground, String background) {
		boolean	result_ =false;


		try{
			if (name != null)
				{
				// An existing style is kept and true returned, as with colors and fonts; the
				// referenced font and colors are resolved only for a new style.
				if( ! facade.isStyleDefined(name) ) {
					FontInterface tmpFont_ =null;
					ColorInterface tmpForeground_ =null;
					ColorInterface tmpBackground_ =null;

					if (font != null) {
						tmpFont_ =facade.getFont(font);
						}
					if (foreground != null) {
						tmpForeground_ =facade.getColor(foreground);
					}
					if (background != null) {
						tmpBackground_ =facade.getColor(background);
					}
					facade.doGetStyle(name, tmpFont_, tmpForeground_, tmpBackground_);
					}
					result_ =true;
                				}
			} catch (WrongResourceException e_) {
				// Unlike the other resource factories, this one prints the stack trace of a failed
				// lookup before returning false.
				e_.printStackTrace();
				result_ =false;
			}
		return (result_);
	}

	/*	Creates a V	*/
	static final GlyphInterface newV(){
		// Overloads for reflective dispatch with zero to four Args tokens.
		return(newV(null,null,null,null));
	}
	static final GlyphInterface newV(String indent){
		return(newV(indent,null,null,null));
	}
	static final GlyphInterface newV(String indent,String interline){
		return(newV(indent,interline,null,null));
	}
	static final GlyphInterface newV(String indent,String interline, String unit){
		return (newV(indent,interline,unit,null));
	}
	static final GlyphInterface newV(String indent,String interline, String unit, String justif){
		GlyphInterface result_;
		Justification justification_;
		try{
			// Justif defaults to Left, and a name Justification.valueOf does not accept also falls
			// back to Left, so only a bad measure or unit makes the result null.
			if (justif == null) justif = "Left";
			justification_ = Justification.valueOf(justif);
			if (justification_ == null) justification_ = Justification.valueOf("Left");
			// Indent and interline default to 0 and share one unit: ("20", "2", null, "Left")
			// gives indent 20 and interline 2 in blank tenths, left-justified.
			result_ = new Vertical(
			new Measure(
				decodeValue(indent,0),
				decodeUnit(unit, UnitInterface.BLANK_TENTH)),
			new Measure(
				decodeValue(interline,0),
				decodeUnit(unit, UnitInterface.BLANK_TENTH)),
				justification_);
		}catch (NumberFormatException e_) {
			result_ =null;		// NumberFormatException
		} catch (Throwable e_) {
			result_ =null;		// Throwable
		}
		return (result_);
	}

	// *****************************************  MATHML TAG CODE *****************************
	static final GlyphInterface newfraction(String thickness_val,String numalign_val, String denomalign_val){
		// Null arguments are replaced by defaults before parsing; the SyrinorML fraction code
		// calls this factory with thickness 3 and both alignments CENTER.
		if (thickness_val==null)
			thickness_val = "Automatic";
		if (numalign_val==null)
			numalign_val = "CENTER";
		if (denomalign_val==null)
			denomalign_val = "CENTER";
                /*** Need to add error catchers here for inappropriate thickness_val ***/
                int thickness   = Integer.parseInt(thickness_val);
                Justification numalign = Justification.valueOf(numalign_val);
                Justification denomalign = Justification.valueOf(denomalign_val);
                return(new Fraction(thickness, numalign, denomalign));
	}

	static final GlyphInterface newmfrac(String linethickness_val,String numalign_val, String denomalign_val,String bevelled_val,String interline_val){
		// Every null argument gets a default: thickness Automatic, both alignments CENTER,
		// bevelled false and interline 4.
		if (linethickness_val==null)
			linethickness_val = "Automatic";
		if (numalign_val==null)
			numalign_val = "CENTER";
		if (denomalign_val==null)
			denomalign_val = "CENTER";
		if (bevelled_val==null)
			bevelled_val = "false";
		if (interline_val	==null)
			interline_val 		= "4";

		int interline_val_int;
				// A non-numeric interline also becomes 4: "wide" gives 4, while "6" gives 6.
				try {
                                	interline_val_int = Integer.parseInt(interline_val);
			} catch (NumberFormatException e) {
					interline_val_int = 4;		// NumberFormatException
			}


                Justification numalign = Justification.valueOf(numalign_val);
                Justification denomalign = Justification.valueOf(denomalign_val);
		// Alignment names that Justification.valueOf does not accept fall back to CENTER.
		if ( numalign ==null)
			numalign = Justification.valueOf("CENTER");
		if ( denomalign ==null)
			denomalign = Justification.valueOf("CENTER");
		GlyphInterface result;
			try {
						// Thickness is parsed before the bevel test, so any non-numeric thickness
						// goes to the catch and builds a by-name Fraction, whether or not bevelled
						// is true.
						int thickness   = Integer.parseInt(linethickness_val);
						// A bevelled fraction is built as a plain Horizontal, with no thickness,
						// alignment or interline.
						if (bevelled_val.equalsIgnoreCase("true")) {
							result = new Horizontal();
							} else {
						result = new Fraction(
									  thickness,
									  numalign,
									  denomalign,
									  interline_val_int,
									  EntryExitPolicy.MIDDLE,
									  EntryExitPolicy.MIDDLE
								);
							}
                                		} catch (NumberFormatException e) {
			        				// non numeric thickness, given by name
			        				result = new Fraction(
									  linethickness_val,
									  numalign,
									  denomalign,
									  interline_val_int,
									  EntryExitPolicy.MIDDLE,
									  EntryExitPolicy.MIDDLE
								);
							}
		return (result);
	}

	static final GlyphInterface newmroot() {
		// mroot and msqrt both map to an NRoot built with no parameters.
		return(new NRoot());
	}

	static final GlyphInterface newmrow(){  // mrow is like bottom of the tree
		return(new Row());
	}


	static final GlyphInterface newmsqrt() {
		return(new NRoot());
		}

	static final GlyphInterface newmsub(String subscriptshift){
		GlyphInterface result;
		// A null shift gives the default Sub, a numeric one such as "3" gives Sub(3), and anything
		// else falls back to the default.
		if (subscriptshift==null) {result = new Sub();} else
			{int ss;
			try {
                        ss = Integer.parseInt(subscriptshift);
		        result = new Sub(ss);} catch (NumberFormatException e)
				{
			             result = new Sub();}}
		return result;
	}

	static final GlyphInterface newmsubsup(String subscriptshift, String superscriptshift){
		GlyphInterface result;
		int ss,sup;
		// Both shifts must be present and numeric: ("2", null) or ("2", "x") gives the default
		// SubSup, while ("2", "4") gives SubSup(2, 4).
		if ((subscriptshift!=null) && ((superscriptshift!=null)))
			{try {
                        sup = Integer.parseInt(superscriptshift);
				ss = Integer.parseInt(subscriptshift);
			        result = new SubSup(ss,sup);}
                            catch (NumberFormatException e)
				{
			                result = new SubSup();
					}
				}
		else
			result = new SubSup();
		return result;
	}

	static final GlyphInterface newmsup(String superscriptshift){
		GlyphInterface result;
		int sup;
		// The superscript follows newmsub: a null or non-numeric shift gives the default Sup.
		if (superscriptshift==null) {result = new Sup();} else
			{try {
                       		sup = Integer.parseInt(superscriptshift);
		        	result = new Sup(sup);} catch (NumberFormatException e)
				{
			             result = new Sup();}}
		return result;
	}

} // Utility.java
