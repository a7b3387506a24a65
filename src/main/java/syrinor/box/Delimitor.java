/*
 * Holds at most one child glyph, plus the delimitor kind and the two bracket kinds that
 * DelimitorAbstract reads for layout, drawing and XHTML output. Every constructor overload funnels
 * into the first one and fills gaps on the way: an int interword becomes a Measure, a missing
 * interword is 0, and a single bracket is paired with TypeBracket.opposedOf of it. The
 * child-changing overrides call the superclass first and then update the cached child field, which
 * getChild and numberOfChildren read.
 */
package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;

//---------------------------------------------------------------------------
/**
 * A <b>composite</b> <tt>GlyphInterface</tt> which displays a 
 * bracket around its unique child.
 */
public final class Delimitor extends DelimitorAbstract {
    //-----------------------------------------------------------------------
    public static final String VERSION_ID = "@(#) $Source: /net/vcs.example/CVSROOT/syrinor/java/box/Delimitor.java,v $ $revision$ $Date: 2001/03/23 14:58:11 $ Copyright 1998 Example Lab.";

    /**
     * Cached single child that getChild and numberOfChildren read in place of the superclass
     * storage, so every override that changes children must update it after the superclass call;
     * null means the delimitor is empty.
     */
    private GlyphInterface _theFirstSon;

    /**
     * Chooses which sides get a bracket; the layout, drawing and XHTML switches in
     * DelimitorAbstract branch on its enum.
     */
    private TypeDelimitor _typeDelimitor;
    /**
     * Bracket for the only side of a one-sided delimitor and for the left side of a two-sided one;
     * the second bracket is read only by the two-sided drawing and XHTML paths.
     */
    private TypeBracket _firstTypeBracket;
    private TypeBracket _secondTypeBracket;
    //-----------------------------------------------------------------------
    public Delimitor(TypeDelimitor d, TypeBracket b1, TypeBracket b2, MeasureInterface interword) {
	// Every other constructor ends here; the interword measure is kept by the superclass, which
	// copies it on clone.
	super(interword);
	_firstTypeBracket = b1;
	_secondTypeBracket = b2;
	_typeDelimitor = d;
    }
    //-----------------------------------------------------------------------
    public Delimitor(TypeDelimitor d, TypeBracket b1, TypeBracket b2, int interword) {
	// An int spacing is wrapped in a Measure in BLANK_TENTH units, and the shorter overloads pass
	// 0 here.
	this(d,b1,b2,new Measure(interword, UnitInterface.BLANK_TENTH));
    }
    //-----------------------------------------------------------------------
    public Delimitor(TypeDelimitor d, TypeBracket b1, TypeBracket b2) {
	this(d,b1,b2,0);
    }
    //-----------------------------------------------------------------------
    public Delimitor(int d, TypeBracket b1, TypeBracket b2) {
	this(TypeDelimitor.valueOf(d),b1,b2,0);
    }
    //-----------------------------------------------------------------------
    public Delimitor(int d, String b1, String b2) {
	// Both bracket kinds are looked up by name with TypeBracket.valueOf, while the delimitor kind
	// stays an int and goes through TypeDelimitor.valueOf in the next constructor.
	this(d,TypeBracket.valueOf(b1),TypeBracket.valueOf(b2));
    }
    //-----------------------------------------------------------------------
    public Delimitor(String d, String b1, String b2) {
	this(TypeDelimitor.valueOf(d),TypeBracket.valueOf(b1),TypeBracket.valueOf(b2));
    }
    //-----------------------------------------------------------------------
    public Delimitor(int d, TypeBracket b) {
	// With one bracket given, the other side takes TypeBracket.opposedOf of it, so callers name
	// only one bracket.
	this(d,b,TypeBracket.opposedOf(b));
    }
    //-----------------------------------------------------------------------
    public Delimitor(String d, TypeBracket b) {
	this(TypeDelimitor.valueOf(d),b,TypeBracket.opposedOf(b));
    }
    //-----------------------------------------------------------------------
    public Delimitor(int d, String b) {
	this(d,TypeBracket.valueOf(b));
    }
    //-----------------------------------------------------------------------
    public Delimitor(String d, String b) {
	this(d,TypeBracket.valueOf(b));
    }
    //-----------------------------------------------------------------------
    public Delimitor() {
	// 2: left and right delimitor
	this(TypeDelimitor.LEFT_RIGHT_ENUM,TypeBracket.BRACE_LEFT,TypeBracket.BRACE_RIGHT);
    }
    //-----------------------------------------------------------------------
    public final Object clone() throws CloneNotSupportedException {
	Delimitor theClone = (Delimitor)super.clone();
	// super.clone leaves the copy pointing at the original child, so a cloned child is added here.
	// A delimitor with no child is cloned without adding one.
	if (_theFirstSon != null) {
	    theClone.addChild((GlyphInterface)getChild(0).clone());
	}
	return theClone;
    }
    //-----------------------------------------------------------------------
    // The method that give access to children
    // indeed there is only one child, so to have the first child is
    // the unique child
    public final GlyphInterface getChild(int i) {

	// Any index other than 0, or any index while empty, is reported as a GlyphOutOfBoundError and
	// yields null rather than throwing, so callers such as the draw methods need a child before
	// calling.
	if ((i != 0) || _theFirstSon == null) {
	    report(new GlyphOutOfBoundError(this, i));
	    return null;
	} else {
	    return _theFirstSon;
	}
    }
    //-----------------------------------------------------------------------
    public final void insertChild(int i, GlyphInterface child) {
	super.insertChild(i, child);
	// The cache is updated only after the superclass has stored the child, so numberOfChildren
	// reports 1 from here on.
	_theFirstSon = child;
    }
    //-----------------------------------------------------------------------
    public final void replaceChild(int i, GlyphInterface child) {
	super.replaceChild(i, child);
	_theFirstSon = child;
    }
    //-----------------------------------------------------------------------
    public final void removeChild(int i) {
	super.removeChild(i);
	// The cache is cleared whatever index was passed, so numberOfChildren drops to 0 after any
	// removal.
	_theFirstSon = null;
    }
    //-----------------------------------------------------------------------
    public final int numberOfChildren() {
	if (_theFirstSon == null) {
	    return 0;
	} else {
	    return 1;
	}
    }
    //-----------------------------------------------------------------------
    public final TypeDelimitor getTypeDelimitor() {
	return _typeDelimitor;
    }
    //-----------------------------------------------------------------------
    public final TypeBracket getFirstTypeBracket() {
	return _firstTypeBracket;
    }
    //-----------------------------------------------------------------------
    public final TypeBracket getSecondTypeBracket() {
	return _secondTypeBracket;
    }

} // End of class
//---------------------------------------------------------------------------
