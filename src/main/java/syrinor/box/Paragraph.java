package syrinor.box;

import syrinor.Measure;
import syrinor.MeasureInterface;
import syrinor.UnitInterface;
import syrinor.error.ShouldNotBeCalledError;
import syrinor.format.ActionNewLine;
import syrinor.format.AlternativeInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.internal.ContextInterface;
import syrinor.internal.PairGlyphPath;
import syrinor.internal.VectorGlyph;
import syrinor.path.PathInterface;
import syrinor.resource.FontMetricInterface;

/**
 * Paragraph allows to insert line breaks into a Column box.
 *
 * Paragraph stores list of Line Glyph in _endOfLines variable. It is a LineData knot in a chain. Each knot
 * manages a Line. So the iteration of list _endOfLines manages the whole list of Line. For each line it stores index
 * of beginning of line and index of end of line.
 */


public class Paragraph extends DecoratedGlyphAbstract {

    /**
     * Identification of the version of the class.
     */

    public static final String VERSION_ID = "@(#) $Source: /net/cvs/CVSROOT/syrinor/java/box/Paragraph.java,v $ $revision$ $Date: 2001/03/23 14:58:15 $ Copyright 1998 Example Lab.";

    //
    // Attributes of Paragraph
    //

    // Distance between 2 adjacent words
    private MeasureInterface _interWord;

    // Vertical space between lines
    private MeasureInterface _interline;

    // indent on one line
    private MeasureInterface _indent;

    /* Contient les enfants de toutes les lignes, dans l'ordre.
    */
    private VectorGlyph _children;

    /*
      The head of the LineData chain; the lines themselves follow it.
    */
    private LineData _endOfLines;

    // Column component linked with the Paragraph.
    private Column _component;


    //
    //
    // CONSTRUCTORS
    //
    //

    public Paragraph(MeasureInterface interWord, MeasureInterface indent,
            MeasureInterface interline) {
        // The Line and Column built below keep references to these three measure objects.
        super();

        _interWord = interWord;
        _interline = interline;
        _indent = indent;

        _children = new VectorGlyph(50, 25);

        // The head holds no glyph of its own. Every walk over the lines starts at its next knot,
        // so toString and the writers never output it.
        _endOfLines = new LineData();
        // First line, chained after _endOfLines
        LineData line = new LineData(0, 0, new Line(_interWord, _children),
		_endOfLines, null);

        // Create the Column component
        _component = new Column(_indent, _interline, _children);
	(line.getComponent()).setParent(_component);

	// set parent / child relation between this Paragraph and its Column
        _component.setParent(this);

        // The Column is given the same chain head, so the lines that insertBreakAfter and
        // flatAfter add or drop are the lines the Column sees.
        _component.setDatas(_endOfLines);
    }


    /**
     * Measures are given in tenths of a blank.
     */
    public Paragraph(int interWord, int indent, int interline) {
        // A value of 10 stands for one whole blank.
        this(new Measure(interWord, UnitInterface.BLANK_TENTH),
             new Measure(indent, UnitInterface.BLANK_TENTH),
             new Measure(interline, UnitInterface.BLANK_TENTH));
    }

    /**
     * Default interword is 10/10 blank; no indent, and interline is 0
     */
    public Paragraph() {
        this(10, 0, 0);
    }


    /**
     * Does a deep copy of a Paragraph, cloning its measures and its children.
     */
    public final Object clone() throws CloneNotSupportedException {
        Paragraph retour = (Paragraph)super.clone();

        // The measures are cloned before the Line and Column are built, so that the copy's Line
        // and Column use the copy's measures and not the original's.
        retour._interWord = (MeasureInterface)_interWord.clone();
        retour._interline = (MeasureInterface)_interline.clone();
        retour._indent = (MeasureInterface)_indent.clone();

        // super.clone left the two paragraphs sharing one children vector, so the copy gets its
        // own.
        retour._children = new VectorGlyph(numberOfChildren(), 25);

        // The copy starts with a single empty line, so the line breaks of the original are not
        // carried over.
        retour._endOfLines = new LineData();
        LineData line = new LineData(0, 0, new Line(retour._interWord, retour._children), retour._endOfLines, null);

	retour._component = new Column(retour._indent, retour._interline, retour._children);
	(line.getComponent()).setParent(retour._component);

	// inverse parent / child connexion
	retour._component.setParent(retour);

        retour._component.setDatas(retour._endOfLines);

        int count = numberOfChildren();

        // Children are cloned one by one and added in rank order.
        for (int i = 0; i < count; i++) {
            retour.addChild((GlyphInterface)getChild(i).clone());
        }

        return retour;
    }

    /**
     * Return the head of the LineData chain that describes the lines: each knot gives
     * the begin of line, the end of line and the Line glyph.
     */
    public final LineData getEndOfLines() {
        return _endOfLines;
    }

    //
    //
    // GETTER METHODS
    //
    //

    /**
     * Return the interword space of this Paragraph.
     */
    public final MeasureInterface getInterWord() {
        return _interWord;
    }

    /**
     * set the interword space between words of this Paragraph.
     */
    public final void setInterWord(MeasureInterface interword) {
        // The Line and Column made in the constructor still hold the previous object. Only Lines
        // created later by insertBreakAfter read the new one.
        _interWord = interword;
    }

    public final void setInterWord(int value) {
        setInterWord(new Measure(value, UnitInterface.BLANK_TENTH));
    }

    /**
     * Return the interline space.
     */
    public final MeasureInterface getInterline() {
        return _interline;
    }

    /**
     * Set the interline space.
     */
    public final void setInterline(MeasureInterface interline) {
        // The Column still holds the interline object it was built with.
        _interline = interline;
    }

    public final void setInterline(int value) {
        setInterline(new Measure(value, UnitInterface.BLANK_TENTH));
    }

    /**
     * Return the indentation size of Paragraph model env.
     */
    public final MeasureInterface getIndentation() {
        return _indent;
    }

    /**
     * Set the size of indentation.
     */
    public final void setIndentation(MeasureInterface alinea) {
        // The Column still holds the indent object it was built with.
        _indent = alinea;
    }

    public final void setIndentation(int value) {
        setIndentation(new Measure(value, UnitInterface.BLANK_TENTH));
    }


    // ---------------------------------------------------------------------------
    // 
    // INTERFACE GETTER METHODS
    //
    
    /**
     * Return the Column component of this Paragraph.
     */
    protected final GlyphInterface getComponent() {
        return _component;
    }

    /**
     * Must never be called: reports a ShouldNotBeCalledError.
     */
    protected final void setComponent(GlyphInterface glyph) {
        report(new ShouldNotBeCalledError());
    }


    //
    // Actions
    //

    /**
     * Process action ActionNewLine: breaks the line after the given glyph
     * and stops formatting the sons of its parent.
     */
    public final void executeActionNewLine(GlyphInterface p)
	throws StopFormattingSonsException {
        // Once the split is done, the glyphs after p belong to another Line. Formatting of p's
        // parent therefore stops here instead of going on over glyphs it no longer owns.
        insertBreakAfter(p);

        throw new StopFormattingSonsException(p.getParent());
    }

    /**
     * Formats the paragraph by delegating to its Column component,
     * after merging all lines back into the first one when needed.
     */
    public final void format2D(ContextInterface context,
			       FontMetricInterface fontMetric,
			       AlternativeInterface alternative,
			       DistanceInterface distance,
			       StrategyImproveSizeEstimation strategies,
			       StrategySetOrigin settings,
			       StrategySetSize sizes,
			       boolean force)
	throws StopFormattingSonsException {

	// first merge all lines into the first one
        if (force || isNew()) {
            // The lines from the previous layout are dropped: all glyphs go back into one Line,
            // and every break has to be made again through executeActionNewLine.
            flatAfter(0);
        }

        // The lowered distance is used only for the Column. newBrother and then upperLevel close
        // it after the Column is formatted.
        DistanceInterface lowerDistance =
	    distance.lowerLevel(context, this);

        lowerDistance.checkBefore(alternative);

        getComponent().format2D(context, fontMetric, alternative, lowerDistance,
			    strategies, settings, sizes, force);
        lowerDistance.newBrother(context, getComponent());
        lowerDistance.upperLevel(context);
    }

    public final boolean isActionNewLineComplient(ActionNewLine action) {
        return true;
    }

    //
    // Children access
    //

    /**
     * Return son numbered index of this Paragraph.
     */
    public final GlyphInterface getChild(int index) {
        // index is a rank over the whole paragraph, not within one line.
        return _children.elementAt(index);
    }

    /**
     * The glyph is inserted into the vector before the line is searched. findLine reads the
     * LineData ranges, which are unchanged at that point, so index falls in the line that receives
     * it. An index equal to numberOfChildren() falls to the last line.
     */
    public final void insertChild(int index, GlyphInterface son) {
        // First insert glyph
        _children.insertElementAt(son, index);

        // find the line containing index
        LineData line = findLine(index);

        // The line grows by one glyph, and the glyph's parent is its Line, not this Paragraph.
        line.moveEndOfLine(1);

        // the parent of the child is the Line containing it
        son.setParent(line.getComponent());
    }

    public final void replaceChild(int index, GlyphInterface newChild) {
        // Line ranges do not change; the new child only takes the Line of the old one as parent.
        _children.setElementAt(newChild, index);

        newChild.setParent(findLine(index).getComponent());
    }

    /**
     * Remove son numbered index.
     */
    public final void removeChild(int index) {
        _children.removeElementAt(index);

        // The ranges are still the ones from before the removal, so index still points into the
        // line that lost the glyph.
        findLine(index).moveEndOfLine(-1);
    }

    //
    // Insert Child
    //

    /**
     * Split the line containing son into two lines, son being
     * the last glyph of the first resulting line.
     */
    private final void insertBreakAfter(GlyphInterface son) {
        LineData line = findLine(_children.indexOf(son));
        GlyphInterface lineGlyph = line.getComponent();
        GlyphInterface column = lineGlyph.getParent();
        // This is the position right after this Line among the Column's children. If it equals
        // their count, the Line is the last one.
        int index = column.indexOf(lineGlyph);
        index += 1;
        int currentIndex = _children.indexOf(son);

        LineData nextLine;
        GlyphInterface fils;

        int stop;
	if (index == column.numberOfChildren()) {
	    // The new last line spans from the glyph after son to the end of the paragraph. Its true
	    // end is set below.
	    nextLine = new LineData(currentIndex + 1, numberOfChildren(),
				    new Line(_interWord, _children),
				    line, null);
	    fils = nextLine.getComponent();
	    column.insertChild(index, fils);

	    fils.setParent(column);
	} else {
	    // Otherwise the following line is reused and marked new, so it is formatted again with the
	    // glyphs it receives.
	    nextLine = findLine(line.getEndOfLine());
	    fils = nextLine.getComponent();

	    fils.setNew();
        }

        // All glyphs after son up to the end of its line move
	// to the next line

	for (int i = (line.getEndOfLine() - 1); i > currentIndex; --i) {
	    GlyphInterface sonDeplace = getChild(i);

	    // break internal dependences.
	    sonDeplace.removeDependent();

	    sonDeplace.setParent(fils);
        }

	// The line now ends after son, and the next line begins there
	stop = line.getEndOfLine() - 1;
	// This is the number of glyphs after son in its line. For example, a line [2,7) split after
	// rank 4 gives stop 2: the line becomes [2,5) and the next line begins at 5.
	stop -= currentIndex;
	line.setEndOfLine(line.getEndOfLine() - stop);
	nextLine.setBeginOfLine(line.getEndOfLine());
    }

    /**
     * Merges the line containing index with all the following ones,
     * and gives the children from index onward to its Line.
     */
    private final void flatAfter(int index) {
        // Finds the line holding rank index. When no line holds it, this is the last line.
        LineData line = findLine(index);

	if (line == null) {
	    return;
	}

	//
	// LineData deletion
	//

	LineData toBeDeleted;
	toBeDeleted = line;

        (line.getComponent()).setNew();

        Line old = line.getComponent();

        // One child of the Column is removed for each line after this one, so only this Line stays
        // in the Column.
        while (toBeDeleted.getNextLine() != null) {
            getComponent().removeChild( -1);
            toBeDeleted = toBeDeleted.getNextLine();
        }

        // This line takes over the end of the last line and becomes the end of the chain.
        if (toBeDeleted != line) {
            line.setEndOfLine(toBeDeleted.getEndOfLine());
            line.setNextLine(null);
        }

	// 
	// Move the children into the remaining Line
	// 
	
        int leng = numberOfChildren();

        // Every glyph from index on is moved to the kept Line, with its dependencies dropped.
        for (int i = index; i < leng; i++) {
            GlyphInterface child = getChild(i);

	    child.setParent(old);

	    // internal dependencies of child have to be removed
	    child.removeDependent();
        }
    }


    /**
     * Returns the LineData of the line that contains the Glyph of rank index,
     * or the last one if none does.
     */
    private final LineData findLine(int index) {
        LineData line = _endOfLines;

        // A line holds the ranks begin <= index < end. When no line matches, the walk stops on the
        // last line.
        while(((line.getBeginOfLine() > index) ||
		  (line.getEndOfLine() <= index)) &&
	      (line.getNextLine() != null)){
	    
	    line = line.getNextLine();
	}

        return line;
    }

    // *************************************************************
    // METHODES DE NAVIGATION
    // *************************************************************

    /**
     * Return the number of children.
     */
    public final int numberOfChildren() {
        return _children.size();
    }

    /**
     * Le chemin est calculé par le parent, à partir de ce paragraphe.
     */
    protected final PathInterface computePathTo(GlyphInterface child,
						PathInterface currentPath) {
        // child is not used. The path is always computed by the parent starting from this
        // Paragraph.
        return getParent().computePathTo(this, currentPath);
    }


    public final PairGlyphPath getDeepestContains(int x, int y,
						  Rectangle bounds,
						  Point prec,
						  ContextInterface context) {
	
	PairGlyphPath resultat =
	    super.getDeepestContains(x, y, bounds, prec, context);
	
        if (resultat != null) {
            PathInterface chemin = resultat.getPath();

            // A hit with no path, or with an empty path, is reported as this Paragraph itself.
            if (chemin == null) {
                resultat.setGlyph(this);
            } else if (chemin.numberOfChildren() == 0) {
                resultat.setGlyph(this);
                resultat.setPath(null);
            } else {
		PathInterface sousFils = chemin.getChild(0);

		// turn the rank within the line into a rank within the paragraph
		int offset;
		// The rank within the Line becomes a rank in the paragraph by adding the line's begin. For
		// example, glyph 2 of a line beginning at 5 becomes rank 7.
		offset = (_component.findLine(chemin.getRank()).
			  getBeginOfLine());

		sousFils.setRank(offset + sousFils.getRank());
		resultat.setPath(sousFils);
	    }
        }

        return resultat;
    }


    /**
     * La méthode toString définit ce qui doit s'écrire lorsqu'on écrit le paragraphe avec le print de Java
     */
    public String toString() {
        StringBuffer chaine = new StringBuffer("Paragraph<");
        LineData line = _endOfLines;

        // Ranks are printed across the whole paragraph, and " [EOL] " follows each line, including
        // empty ones.
        while (line.getNextLine() != null) {
            line = line.getNextLine();

            boolean isFirst = true;
            int maxi = line.getEndOfLine();

	    for (int i = line.getBeginOfLine(); i < maxi; i++) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    chaine.append(",");
                }

                chaine.append(i).append(":").append(getChild(i).toString());
            }

            chaine.append(" [EOL] ");
        }

        chaine.append(">");

        return chaine.toString();
    }


    //
    // Input / Output
    //


    /**
     * Return 'P' as the name of this class.
     *
     * @return the character "P"
     */
    public String getName() {
        return "P";
    }

    /**
     * Append internal state of elements as modifications markups.
     * @param str writer
     */
    protected void writeIntrinsicState(java.io.Writer str) throws java.io.IOException {
        super.writeIntrinsicState(str);

        str.write(" Interword=\"");
        str.write(Integer.toString(_interWord.getValue()));
        str.write('"');
        // The reader applies one Unit to every measure of the element, so only the unit of the
        // interword is written.
        syrinor.io.Utility.writeUnitAsXml(str, _interWord.getUnit());

        str.write(" Interline=\"");
        str.write(Integer.toString(_interline.getValue()));
        str.write('"');

        str.write(" Indent=\"");
        str.write(Integer.toString(_indent.getValue()));
        str.write('"');
    }

    /**
     * Append internal state of elements as elements.
     */
    protected boolean writeExtrinsicState(java.io.Writer str, String env) throws java.io.IOException {
        LineData line = _endOfLines;
        boolean resultat = false;

        while (line.getNextLine() != null) {
	    line = line.getNextLine();

	    int maxi = line.getEndOfLine();

	    for (int i = line.getBeginOfLine(); i < maxi; i++) {
		if (! resultat) {
		    // The ">" closing the opening tag is written once, before the first child. It is
		    // written only if there is a child.
		    str.write(">");

		    if (env != null)  {
			str.write("\n");
		    }
		}

		resultat = true;

		getChild(i).writeState(str, env);
	    }
	}

	// This is true only when at least one child was written.
	return resultat;
    }


    public boolean isMathMlGlyph() {
	return getParent().isMathMlGlyph();
    }


    public String getXHTMLName() {
	return "P";
    }


    /**
     * Write the state of the Glyph using XHTML tags.
     * @param writer the writer
     * @param environment the prefix written before each tag
     * @exception IOException in case of error with the stream.
     */
    public void writeXHTMLState(java.io.Writer writer,
				String environment)
	throws java.io.IOException {
	    writeXHTMLExtrinsicState(writer,
				     environment == null ? null : environment);
    }


    /**
     * Append internal state of elements as modifications markups.
     * @param str writer
     */
    public void writeXHTMLIntrinsicState(java.io.Writer str) throws java.io.IOException {
        super.writeXHTMLIntrinsicState(str);
    }



    /**
     * Append internal state of elements as elements.
     */
    public boolean writeXHTMLExtrinsicState(java.io.Writer writer,
					    String env) throws java.io.IOException {
	boolean isPortal = false;
	boolean isRoot = false;
	String prefix = (env == null) ? "" : env;

	// Each line gets its own <mrow> wrapper under a MathML parent, or its own <p> wrapper under
	// "Root". For a "Context" parent, the parent one level higher decides.
	if (getParent().isMathMlGlyph()) {
	    isPortal = true;
	} else {
	    if (getParent().getName().equals("Root")) {
		isRoot = true;
	    } else {
		if (getParent().getName().equals("Context")) {
		    if (getParent().getParent() != null) {
			// Contexte imbriqué : on regarde son parent
			if (getParent().getParent().isMathMlGlyph()) {
			    isPortal = true;
			}
			if ("Root".equals(getParent().getParent().getName())) {
			    isRoot = true;
			}
		    }
		}
	    }
	}
	LineData line = _endOfLines;
	boolean resultat = false;

        while (line.getNextLine() != null) {
	    line = line.getNextLine();

	    int maxi = line.getEndOfLine();
	    // The wrappers are written even for a line with no glyph. Only children make the result
	    // true.
	    if (isPortal) {
		writer.write(prefix + "<mrow>\n");
	    }
	    if (isRoot) {
		writer.write(prefix + "<p>\n");
	    }
	    
	    for (int i = line.getBeginOfLine(); i < maxi; i++) {
		resultat = true;

		getChild(i).writeXHTMLState(writer, env);
	    }
	    if (isPortal) {
		writer.write(prefix + "</mrow>\n");
	    }
	    if (isRoot) {
		writer.write(prefix + "</p>\n");
	    }
	}

	return resultat;
    }

}
