/*
 * Lays out, draws, hit-tests and serializes a glyph made of ordered children. format2D stores its
 * context and two strategies in fields, which update and updateEager later reuse when they
 * recompute the size. Children are formatted in index order while one child-level distance object
 * is advanced for each child, and a per-child algorithm is then run with that child's index.
 * Drawing and hit-testing shift the rectangles and transformer by this glyph's origin before
 * visiting children and undo the shift afterwards. Writers emit an XML state element, pass XHTML
 * output through to the children, and emit MathML open and close tags based on this glyph's
 * position among its parent's children.
 */
package syrinor.box;

import syrinor.format.AlternativeInterface;
import syrinor.format.DecalageInterface;
import syrinor.format.DistanceInterface;
import syrinor.format.Modification;
import syrinor.format.StopFormattingSonsException;
import syrinor.format.StrategyComputeSizeTill;
import syrinor.format.StrategyImproveSizeEstimation;
import syrinor.format.StrategySetOrigin;
import syrinor.format.StrategySetSize;
import syrinor.geometry.Dimension;
import syrinor.geometry.Point;
import syrinor.geometry.Rectangle;
import syrinor.geometry.Size;
import syrinor.geometry.Transformer;
import syrinor.internal.ContextInterface;
import syrinor.internal.ContextMementoInterface;
import syrinor.internal.PairGlyphPath;
import syrinor.path.LinearPath;
import syrinor.path.PathInterface;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.FontMetricInterface;
import syrinor.selection.HighlighterInterface;

import java.io.IOException;
import java.io.Writer;

/** The super class for all boxes combinators.
 */
public abstract class Combinator extends CompositeGlyph {
  public static final String VERSION_ID = "@(#) $Source: /net/croap/CVSROOT/syrinor/java/box/Combinator.java,v $ $revision$ $Date: 2001/03/23 14:58:10 $ Copyright 1998 Example Institute.";
  
  protected Combinator() {
  }

  /** update this glyph children tree.
      If the bounding box is already up to date, no children are visited
  */
  public final void update() {
    // A null size means the size is out of date, so only then is it recomputed to the end and
    // parents notified; a present size returns without any work or notification.
    Dimension theSize = getSizeValue();
    if(theSize == null) {
      setSize(computeSize(getCurrentContext(),
			   getCurrentImproveSizeEstimationStrategy(),
			   getCurrentSetOriginStrategy(),
			   StrategyComputeSizeTill.THE_END));
      notifyEagerChange();
    }
  }
  
  public final void updateEager() {
    // Unlike update, the size is always recomputed with the context and strategies stored by the
    // last format2D, and parents are always notified even when the size did not change; setSize is
    // called only when the old size is null or differs.
    Dimension newSize = computeSize(getCurrentContext(),
				      getCurrentImproveSizeEstimationStrategy(),
				      getCurrentSetOriginStrategy(),
				      StrategyComputeSizeTill.THE_END);
    Dimension theSize = getSizeValue();
    if(theSize == null) {
      setSize(newSize);
    } else if(!theSize.equals(newSize)){
      setSize(newSize);
    }
    notifyEagerChange();
  }
  
  public final void notifyEagerChange() {
    // The parent's updateEager notifies its own parent in turn, so one change recomputes sizes on
    // every ancestor up to the root before the inherited notification runs here.
    GlyphInterface parent = getParent();
    if(parent != null) {
      parent.updateEager();
    }
    super.notifyEagerChange();
  }

  //////////////////////////
  // Layout:
  // First the 2D
  protected abstract void preFormat2D(ContextInterface c,
				       FontMetricInterface fMetric);
  
  public void format2D(ContextInterface c,
		       FontMetricInterface fMetric,
		       AlternativeInterface aAlternative,
		       DistanceInterface aDistance,
		       StrategyImproveSizeEstimation improveEstimate,
		       StrategySetOrigin setOrigin,
		       StrategySetSize sizePropagate,
		       boolean incremental)
    throws StopFormattingSonsException {
    
    // When the call is incremental or this glyph is new, every child is formatted with incremental
    // forced to true; otherwise the modification record and each child's clean flag decide which
    // children are formatted.
    boolean forceToLayoutAllSons = incremental || isNew();
    
    // These stored values are what update, updateEager and the final computeSize below read, so
    // they must be set before any child is formatted.
    setCurrentContext(c);
    setCurrentImproveSizeEstimationStrategy(improveEstimate);
    setCurrentSetOriginStrategy(setOrigin);
    preFormat2D(c,fMetric);
    /////
    DistanceInterface theNewDistance =aDistance.lowerLevel(c,this);
    
    
    int sonIndex = 0;
    
    try {
      DistanceInterface tempDistance=null;
      if (forceToLayoutAllSons) {
	// Each step checks the distance, formats the child, records it as a brother, then runs the
	// child's chosen algorithm with its index before the index advances.
	while(sonIndex < numberOfChildren()) { // loop (1)
	  GlyphInterface sonI = getChild(sonIndex);
	  theNewDistance.checkBefore(aAlternative);
	  sonI.format2D(c,fMetric,aAlternative,theNewDistance,
			improveEstimate,setOrigin,sizePropagate,true);
	  /// Ici se passe l'algo modulaire!!!!!!!!
	  theNewDistance.newBrother(c,sonI);
	  sonI.chooseAlgorithm(improveEstimate).doAlgorithm(c,this,sonIndex++);
	}
      } else {
	int upTo;
	// Example with five children and modified rank 2: children 0 and 1 only advance the distance,
	// child 2 is formatted with the caller's incremental flag, and children 3 and 4 are formatted
	// with incremental forced to true.
	if((getModification().isSonModified()) && (getModification().getSonModifiedRank() != Modification.NO_RANK_SPECIFIED) ) { // loop (2)
	  // First: visit the sons that are clean without recomputing the size, then, at least, visit without forcing the clean sons
	  upTo = getModification().getSonModifiedRank();
	  // Children before the modified rank are not formatted or checked, but newBrother still has
	  // to see them so that the distance reaches the modified child in the right state.
	  while(sonIndex < upTo) {
	    GlyphInterface  theSon = getChild(sonIndex);
	    theNewDistance.newBrother(c,theSon);
	    sonIndex ++;
	  }
	  // the modified son itself, unless it is clean
	  if(!getModification().isSonClean()) {
	    GlyphInterface sonI = getChild(sonIndex);
	    theNewDistance.checkBefore(aAlternative);
	    sonI.format2D(c,fMetric,aAlternative,theNewDistance,
			  improveEstimate,setOrigin,sizePropagate,incremental);
	    theNewDistance.newBrother(c,sonI);
	    sonI.chooseAlgorithm(improveEstimate).doAlgorithm(c,this,sonIndex++);
	  }
	  // now force the update of all sons after the modification
	  while(sonIndex < numberOfChildren()) {
	    GlyphInterface sonI = getChild(sonIndex);
	    theNewDistance.checkBefore(aAlternative);
	    sonI.format2D(c,fMetric,aAlternative,theNewDistance,
			  improveEstimate,setOrigin,sizePropagate,true);
	    theNewDistance.newBrother(c,sonI);
	    sonI.chooseAlgorithm(improveEstimate).doAlgorithm(c,this,sonIndex++);
	  }
	} else { 
	  // no son has been modified, clean or not, but potentially new sons added at the end
	  while(sonIndex < numberOfChildren()) {  // loop (3)
	    GlyphInterface  sonI = getChild(sonIndex);
	    theNewDistance.checkBefore(aAlternative);
	    
	    if(! sonI.isClean()) {
	      sonI.format2D(c,fMetric,aAlternative,theNewDistance,
			    improveEstimate,setOrigin,sizePropagate,incremental);
	    }
	    
	    theNewDistance.newBrother(c,sonI);
	    sonI.chooseAlgorithm(improveEstimate).doAlgorithm(c,this,sonIndex++);
	  }
	}
      }
    } catch (StopFormattingSonsException theException) {
      // A stop exception ends the child loop; it is consumed only when this glyph is its target,
      // and otherwise it propagates to the ancestor it names.
      if(theException.getTarget() == this) {
	// forget it: consume the exception
      } else {
	// not caugth: throw the exception again !!
	throw theException;
      }
    }
    // The size is computed to the end after all formatted children and handed to the caller's
    // propagation strategy.
    sizePropagate.doAlgorithm(this,computeSize(getCurrentContext(),
					       getCurrentImproveSizeEstimationStrategy(),
					       getCurrentSetOriginStrategy(),
					       StrategyComputeSizeTill.THE_END));
  theNewDistance.upperLevel(c);
  }
  
  public Boolean isEmptyBoxHere() {
    // True when the exit point's x differs from the bottom-right x of the size computed to the
    // end, for example an exit at 30 and a bottom right at 40.
    Dimension theFinalSize =
      StrategyComputeSizeTill.THE_END.getExactOrEstimatedSize(this,0);
    if (theFinalSize.getExitPointX() != theFinalSize.getBottomRightX()) {
      return(Boolean.TRUE);
    }
    return(Boolean.FALSE);
  }
  
  public Dimension boundingBoxEmpty() {
    Size theFinalSizeImaginary=new syrinor.geometry.Size();
    Dimension theFinalSize =
      StrategyComputeSizeTill.THE_END.getExactOrEstimatedSize(this,0);
    
    int width = theFinalSize.getWidth();
    // Horizontal room between the exit point and the right edge: with a bottom right of 40 and an
    // exit point of 30, the result is 10.
    int emptySize = theFinalSize.getBottomRightX()-theFinalSize.getExitPointX();
    // Only a combinator named "V" reports a real empty box: a copy of its last child's size with
    // its width replaced by the empty room. Every other name gets a freshly built default Size.
    if ("V".equals(getName())) {
      Dimension theSizeSon =
	StrategyComputeSizeTill.THE_END.getExactOrEstimatedSize(getChild(numberOfChildren()-1),0);

       Size theFinalSizeReal = new syrinor.geometry.Size(theSizeSon);
       theFinalSizeReal.setWidth(emptySize);
       return (theFinalSizeReal);
    }
    return(theFinalSizeImaginary);
  }

  public final void improveSizeEstimationAndUpdateParents(ContextInterface c,
							   int forThisChild) {
    // The glyph is marked as proceeded before its estimate changes; draw2D without a selection
    // then draws its children instead of skipping it.
    if(! isProceed()) {
      setProceed();
    }
    // THE_RANK is a shared static strategy, so the rank set here is what computeSize reads next;
    // the estimate covers the children up to this child's rank.
    StrategyComputeSizeTill.THE_RANK.setRank(forThisChild);
    setSizeEstimation(computeSize(c,
				   StrategyImproveSizeEstimation.INACTIVE,
				   StrategySetOrigin.NO_INCREMENTAL,
				   StrategyComputeSizeTill.THE_RANK));
    // The walk up the tree needs a parent, because getParent is dereferenced without a check, and
    // it continues with this glyph's own index in that parent.
    getParent().improveSizeEstimationAndUpdateParents(c,getParent().indexOf(this));
  }
  
  public void tryAlternative(AlternativeInterface selectedWay) {
    // default: do nothing. change this dynamicly if a decalage is allocated
  }
  
  public void tryAlternativeForInitial(AlternativeInterface selectedWay) {
    // default: do nothing. change this dynamicly if a decalage is allocated
  }
  
  public void tryAlternativeForDistance(DistanceInterface distanceWay,
					AlternativeInterface selectedWay) {
    // default: try in the decalage and distance
    distanceWay.getDecalage().tryAlternative(selectedWay);
    distanceWay.getDistance().tryAlternative(selectedWay);
  }
  
  public void tryAlternativeForDecalage(DecalageInterface decalageWay,
					AlternativeInterface selectedWay) {
    // default: do nothing.
  }
  
  /*  Draw: */
  public boolean draw2D(ContextInterface c, Transformer t, SelectionPathInterface s,
			 Rectangle r, Rectangle zone) {
    HighlighterInterface highlighter;
    ContextMementoInterface oldState;
    boolean continueLoop=true;
    
    // r is moved into this glyph's child coordinates while t is moved the opposite way; both are
    // restored after the children, so they return to the caller unchanged.
    r.translate(-getOriginX(),-getOriginY()); // translate r;
    
    // beginning. get the Highlighter and compute the new context
    highlighter = getHighlighter(s);
    // A non-null memento means the highlighter changed the context state; it is restored and
    // disposed only after every child has drawn.
    oldState = highlighter.draw2DBefore(this,c,t,s);
    t.translate(getOriginX(),getOriginY());
    // Drawing stops at the first child that reports it is not clean; the remaining children are
    // not drawn in this pass.
    for(int sonIndex = 0;(sonIndex<numberOfChildren())&&continueLoop;sonIndex++) {
      GlyphInterface theSon = getChild(sonIndex);
      
      // A non-null zoomed path means the selection continues into this child; otherwise the child
      // is drawn with the overload that ignores selections.
      SelectionPathInterface zoomIn = zoomInSelection(s, sonIndex);
      if(zoomIn != null) {
	continueLoop  = theSon.draw2D(c,t,(zoomIn),r,zone);
      } else {
	continueLoop = theSon.draw2D(c,t,r,zone);
      }
    }
    t.translate(-getOriginX(),-getOriginY());
    r.translate(getOriginX(),getOriginY()); // reset r for children
    
    // do the end of the format ::
    if(oldState != null) { // rever the default drawing if it changes
      highlighter.draw2DAfter(this,c,t,s);
      c.setState(oldState);
      c.disposeMemento(oldState);
    }
    
    // The result tells the parent whether to keep drawing its later children.
    return(isClean()); // this glyph is clean -> return this glyph is clean
  }
  
  protected void draw2DClean(ContextInterface c, Transformer t, SelectionPathInterface s,
			     Rectangle r, Rectangle zone) {
    int maxOfSons;
    HighlighterInterface highlighter;
    ContextMementoInterface oldState;
    
    r.translate(-getOriginX(),-getOriginY());
    
    // beginning. get the Highlighter and compute the new context
    highlighter = getHighlighter(s);
    // Unlike draw2D, every child is drawn here, with no early stop, because the clean path assumes
    // the whole subtree is clean.
    oldState = highlighter.draw2DBeforeClean(this,c,t,s);
    
    maxOfSons = numberOfChildren();
    t.translate(getOriginX(),getOriginY());
    for(int sonIndex=0;sonIndex<maxOfSons;sonIndex++) {  
      GlyphInterface  theSon = getChild(sonIndex);
      SelectionPathInterface zoomIn = zoomInSelection(s, sonIndex);

      if(zoomIn != null) { 
	theSon.draw2DClean(c,t,(zoomIn),r,zone);
      } else {
	theSon.draw2DClean(c,t,r,zone);
      }
    }
    t.translate(-getOriginX(),-getOriginY());
    r.translate(getOriginX(),getOriginY());
    
    // do the end of the format ::
    if(oldState != null) { // rever the default drawing if it changes
      highlighter.draw2DAfter(this,c,t,s);
      c.setState(oldState);
      c.disposeMemento(oldState);
    }
  }

  /** Like draw2D but do not use Memento and do not take into account the selections.
  */
  protected boolean draw2D(ContextInterface c, 
			   Transformer t, 
			   Rectangle r, 
			   Rectangle zone) { // see if clean recursively: clean means that the drawing has been done with memorisation for this level and all sons

    // Three cases: a clean glyph draws its subtree through the clean path and returns true; a
    // proceeded glyph draws children until one is not clean and returns false; any other glyph
    // draws nothing and returns false.
    if(isClean()) {
      draw2DClean(c,t,r,zone);
      return(true);
    } else if(isProceed()) {
      r.translate(-getOriginX(),-getOriginY()); // translate r;
      t.translate(getOriginX(),getOriginY());
      int sonIndex = 0;
      for(;(sonIndex < numberOfChildren());sonIndex++) {
	GlyphInterface theSon = getChild(sonIndex);
	if (!theSon.draw2D(c,t,r,zone)) {
	  break;
	}
      }
      t.translate(-getOriginX(),-getOriginY());
      r.translate(getOriginX(),getOriginY());
      ///
      return(false);
    }
    return(false);
  }

    //////
    protected void draw2DClean(ContextInterface c, 
			       Transformer t, 
			       Rectangle r, 
			       Rectangle zone) { // all the tree is clean -> use the bit map cache

      // The whole subtree is drawn without selections, mementos or early stop, each child through
      // its own clean drawing method.
      r.translate(-getOriginX(),-getOriginY());  
      int maxOfSons = numberOfChildren();
      
      t.translate(getOriginX(),getOriginY());
      for(int sonIndex = 0;sonIndex<maxOfSons;sonIndex++) {  
	GlyphInterface theSon = getChild(sonIndex);
	theSon.draw2DClean(c,t,r,zone);
      }
      t.translate(-getOriginX(),-getOriginY());
      r.translate(getOriginX(),getOriginY());
    }

  protected final void doTranslate(Rectangle r) {
    // Callers must pair this with undoTranslate so that r returns to the parent's coordinates.
    r.translate(-getOriginX(),-getOriginY());
  }
  
  protected final void undoTranslate(Rectangle r) {
    r.translate(getOriginX(),getOriginY());
  }
  
  public void doTranslatesZones(Rectangle r, Rectangle zone, int previousAdvanceX) {
    // Both rectangles move by the negated origin together; undoTranslateZones applies the opposite
    // shift.
    int translateX = -getOriginX();
    int translateY = -getOriginY();
    r.translate(translateX,translateY);
    zone.translate(translateX,translateY);
  }
  
  public void undoTranslateZones(Rectangle r, Rectangle zone, int previousAdvanceX) {
    int translateX = getOriginX();
    int translateY = getOriginY();
    r.translate(translateX,translateY);
    zone.translate(translateX,translateY);
  }
  

  public PairGlyphPath 
  getDeepestContains(int x, int y, Rectangle r, Point upLeftWhenFound, ContextInterface c) {
    PairGlyphPath glyphUnderNeathMost=null;
    // r is filled by computeBoundingBox and is then used for the containment test and for the
    // offsets of the point from r's top-left corner.
    computeBoundingBox(r);
    int upLeftX = r.getX();
    int upLeftY = r.getY();
    int yWhenFound = y-upLeftY;
    int xWhenFound = x-upLeftX;
    if (r.contains(x,y)) {
      // Children are queried with the point shifted by this glyph's origin, because their
      // positions are relative to it.
      int newX = x-getOriginX(); // want (x,y) in sons' coordinate system
      int newY = y-getOriginY();
      
      PairGlyphPath oldResult=null, newResult;
      PathInterface thePath;
      // Only children yielded by the non-empty-size iterator are tested for the point.
      IteratorInterface theIterator = new NonEmptySizeIterator(this);
      
      while(theIterator.hasMoreElements()) { // loop over all results to find the contains
	theIterator.advance();
	GlyphInterface currentGlyph = theIterator.currentGlyph();
	newResult = currentGlyph.getDeepestContains(newX, newY,r,upLeftWhenFound,c);	
	if(newResult != null) {
	  // update path of results
	  thePath = new LinearPath(theIterator.currentIndex());
	  if(newResult.getPath() != null) {
	    thePath.addChild(newResult.getPath());
	  }
	  newResult.setPath(thePath);
	  // The first hit on a final-target glyph wins at once; otherwise each later hit replaces the
	  // previous one, and the replaced result is disposed through the context.
	  if(newResult.getGlyph().isFinalTarget()) {
	    glyphUnderNeathMost = newResult;
	    break;
	  }
	  if(oldResult != null) {
	    oldResult.dispose(c);
	  }
	  oldResult = newResult;
	}
      }
      // no final target: keep the last son found
      if (glyphUnderNeathMost == null) {
	glyphUnderNeathMost = oldResult;
      }
      
      // When no child contains the point, this glyph is the result and upLeftWhenFound receives
      // the point's offset from the top-left corner of its box.
      if (glyphUnderNeathMost != null) {
	return (glyphUnderNeathMost);	
      } else {
	upLeftWhenFound.setLocation(xWhenFound,yWhenFound);
	return(c.newPairGlyphPath(this));
      }
    } else {
      return(null);
    }
  }

  //// for Structure and Context ////////////
  protected final ContextInterface getCurrentContext(){ return(_currentContext);}
  protected final void setCurrentContext(ContextInterface aContext){ _currentContext = aContext;}
  /**
   * Stays null until format2D first runs.
   */
  private ContextInterface _currentContext=null;
  
  protected final StrategyImproveSizeEstimation getCurrentImproveSizeEstimationStrategy() {
    return(_currentImproveSizeEstimationStrategy);
  }
  protected final 
  void setCurrentImproveSizeEstimationStrategy(StrategyImproveSizeEstimation
						aStrategy) {
      _currentImproveSizeEstimationStrategy = aStrategy;
    }
  /**
   * Set by format2D and read by update, updateEager and the size computation at the end of
   * format2D.
   */
  private StrategyImproveSizeEstimation _currentImproveSizeEstimationStrategy=null;
  
  protected final StrategySetOrigin getCurrentSetOriginStrategy() {
      return(_currentSetOriginStrategy);
    }
  protected final
  void setCurrentSetOriginStrategy(StrategySetOrigin aSetOriginStrategy) {
      _currentSetOriginStrategy = aSetOriginStrategy;
    }
  private StrategySetOrigin _currentSetOriginStrategy=null;
  
  ///// cut algorithm
  public void computeCuttingCosts(AlternativeInterface aCut,
				   Rectangle r,
				   Transformer viewTransformer) {
    int i, max;
    // Children compute their costs in a view transformer shifted by this origin; the shift is
    // undone afterwards so siblings see the caller's transformer.
    viewTransformer.translate(getOriginX(),getOriginY());
    i = 0;
    max = numberOfChildren();
    while(i < max) {
      getChild(i++).computeCuttingCosts(aCut,r,viewTransformer);
    }
    viewTransformer.translate(-getOriginX(),-getOriginY());
  }
  
  ///////////////////////////
  public void writeState(Writer s, String indentChars) throws IOException {
    // A null indentChars writes no indent and no trailing newline, and children then also get
    // null; otherwise children are indented by two more spaces, for example an indent of "  "
    // becomes "    ".
    if(indentChars != null) {
      s.write(indentChars);
    }
    // writeExtrinsicState closes the start tag before the first child.
    s.write("<Comb Name=\"" + getName() + "\"");
    String newIndentChars = 
      (indentChars != null) ? indentChars + "  " : null;
    // A true result means content was written, so an explicit closing tag follows at this glyph's
    // indent; otherwise the start tag is closed as an empty element.
    if(writeExtrinsicState(s,newIndentChars)) {
      s.write(((indentChars != null) ? indentChars : "") + "</Comb>");
   } else {
      s.write("/>");
    }
    if(indentChars != null) {
      s.write("\n");
    }
  }

  // A plain combinator has no XHTML element of its own: its children are written in its place.
  public void writeXHTMLState(Writer s, String indentChars) throws IOException {
    for (int i = 0; i < numberOfChildren(); i++) {
      getChild(i).writeXHTMLState(s, indentChars);
    }
  }
  /////////////
  public void writeOpenMathTarget(Writer s, String indentChars) throws IOException {
    // Works only when there is a parent that has this glyph among its children, because getParent
    // and indexOf are used unchecked.
    int indiceSon = getParent().indexOf(this);
    int nbre = getParent().numberOfChildren();
    // A math element is opened when this is the only child, the first child, or the previous
    // sibling is not a MathML glyph, so that consecutive MathML siblings share one math element.
    if (nbre == 1) {
      if(indentChars != null){
	s.write(indentChars);
      }
      s.write("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");
    } else if (nbre == 2) {
      if (indiceSon == 0) {
	if(indentChars != null){
	  s.write(indentChars);
	}
	s.write("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");  } else if (!getParent().getChild(indiceSon-1).isMathMlGlyph())  {
	if(indentChars != null){
	  s.write(indentChars);
	}
	s.write("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");  }
    } else if (nbre >= 3 ) {
      if (indiceSon == 0) {
	if(indentChars != null){
	  s.write(indentChars);
	}
	s.write("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");  } else if (!getParent().getChild(indiceSon-1).isMathMlGlyph())  {
	if(indentChars != null){
	  s.write(indentChars);
	}
	s.write("<math xmlns=\"http://www.w3.org/1998/Math/MathML\">\n");  }
    }
  }
  
  public void writeCloseMathTarget(Writer s, String indentChars)throws IOException {
    int indiceSon = getParent().indexOf(this);
    int nbre = getParent().numberOfChildren();
    // Closing mirrors opening. The only child always closes. With two children, the first closes
    // only if the second is not a MathML glyph, and the second always closes. With three or more,
    // the last always closes and others close when the next sibling is not a MathML glyph.
    if (nbre == 1) {
      if(indentChars != null){
	s.write(indentChars);
      }
      s.write("</math>\n");
    } else if (nbre == 2) {
      if (indiceSon == 0) {
	if (!getParent().getChild(indiceSon+1).isMathMlGlyph()) {
	  if(indentChars != null){
	    s.write(indentChars);
	  }
	  s.write("</math>\n"); 
	}
      } else {
	if(indentChars != null){
	  s.write(indentChars);
	}
	s.write("</math>\n");
      }
    } else if (nbre >= 3 ) {
      // Example: among three siblings where the second answers isMathMlGlyph with true and the
      // third with false, the first child keeps the element open, and the second closes it because
      // the third is not a MathML glyph.
      if (indiceSon == nbre-1) {
	if(indentChars != null){
	  s.write(indentChars);
	}
	s.write("</math>\n");  } else if (!getParent().getChild(indiceSon+1).isMathMlGlyph())  {
	if(indentChars != null){
	  s.write(indentChars);
	}
	s.write("</math>\n");  }
    }
    
  }
}
