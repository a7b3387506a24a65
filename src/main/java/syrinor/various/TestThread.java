/*
 * Builds trees of glyphs and feeds them, on this thread, to the facade that a subclass returns
 * from getFacade. run picks one of three scenarios from static flags. Each scenario wraps a root
 * glyph in an InsertGlyph operation on a Path and passes it to buildInit. It may then stream more
 * Path trees through build, and it ends with buildComplete followed by endOfTest. A resource or
 * selection exception prints its stack trace and stops the JVM, so the end hook only runs on a
 * normal finish.
 */
package syrinor.various;

import syrinor.FacadeInterface;
import syrinor.Measure;
import syrinor.Priority;
import syrinor.UnitInterface;
import syrinor.box.Atom;
import syrinor.box.AtomAbstract;
import syrinor.box.ChangeGraphicalContextAnonymous;
import syrinor.box.ChangeGraphicalContextNamed;
import syrinor.box.DebugRefreshZone;
import syrinor.box.DecoratedGlyphAbstract;
import syrinor.box.GlyphInterface;
import syrinor.box.Horizontal;
import syrinor.box.Hyperlink;
import syrinor.box.HyperlinkHistoryInterface;
import syrinor.box.Insets;
import syrinor.box.LightweightComponentAdapter;
import syrinor.box.Paragraph;
import syrinor.box.Symbol;
import syrinor.box.Vertical;
import syrinor.path.InsertGlyph;
import syrinor.path.Path;
import syrinor.path.PathInterface;
import syrinor.resource.PortableFontInterface;
import syrinor.resource.WrongResourceException;
import syrinor.selection.WrongSelectionException;

import java.util.Hashtable;

/**
 * Abstract test thread: a subclass decides which facade receives the glyphs and what happens once
 * the scenario has been built.
 */
abstract class
TestThread
	extends
		Thread
{
	/**
	* Version identifier of this class.
	*/
	public static final String VERSION_ID =
	"@(#) $Source: /net/vcs/CVSROOT/syrinor/java/various/Test.java,v $ " +
	"$revision$ $Date: 1999/03/18 12:41:21 $ Copyright 1998 Example Labs.";


	/**
	* Default constructor.
	*/
	public
	TestThread ()
	{
		super ();
		// A new Thread starts with the priority of the thread that creates it, so the priority is
		// set explicitly to the normal level.
		setPriority(NORM_PRIORITY);
	}

	/**
	* After dispose must be called the object must be discorded.
	*/
	public void
	dispose ()
	{
		// Do a garbage collect.
		System.gc();
		// Runs the finalizers of objects the preceding collection found unreachable; both calls
		// only request the work and guarantee nothing about memory.
		System.runFinalization();
	}

	/**
	 * Called once at the start of run; every buildInit, build, buildComplete and doGetSelection
	 * call goes to this one instance.
	 */
	public abstract FacadeInterface
	getFacade ();

	/**
	 * Invoked after the chosen scenario has finished building, and only if no caught exception
	 * ended the JVM first.
	 */
	public abstract void
	endOfTest ();

	public void
	run ()
	{
		// Only WrongResourceException and WrongSelectionException are caught; both end the process
		// with status -1, so endOfTest and the final yield are skipped.
		try {
			FacadeInterface aFacade = getFacade();

			// ALPHABET_TEST_FLAG is checked first, so it wins over MINI_TEST_FLAG; the
			// mixed-supports scenario runs only when MINI_TEST_FLAG is set and the alphabet flag
			// is not.
			if (ALPHABET_TEST_FLAG) {

			GlyphInterface aRoot =
				new Vertical(new Measure(0, UnitInterface.BLANK_TENTH),
			                 new Measure(0, UnitInterface.LINE_TENTH));

			PathInterface aPath = new Path();
			

			// 3*10 gives a measure of 30 blank tenths.
			GlyphInterface aHorizontal =
			                 new Horizontal(new Measure(3*10, UnitInterface.BLANK_TENTH));
			aHorizontal.addChild(Atom.newAtom("***"));
			aHorizontal.addChild(Atom.newAtom("TEST"));
			aHorizontal.addChild(Atom.newAtom("***"));

			// A fourth "***" atom is added before the paragraph, so the paragraph becomes this
			// horizontal's fifth child (index 4).
			aHorizontal.addChild(Atom.newAtom("***"));

			DecoratedGlyphAbstract aNewRoot =
			                 new Paragraph(new Measure(0*10, UnitInterface.BLANK_TENTH),
				                           new Measure(75, UnitInterface.BLANK_TENTH),
				                           new Measure(0*10, UnitInterface.BLANK_TENTH));
			
			// Adds ten atoms labelled "<0>" through "<9>".
			for (int i = 0; i < 10; i++) {
				aNewRoot.addChild(Atom.newAtom("<" + Integer.toString(i) + ">"));
			}

		

			GlyphInterface aVerticalBack =
			    new Vertical(new Measure(0, UnitInterface.BLANK_TENTH),
			                 new Measure(0, UnitInterface.LINE_TENTH));

			// The vertical is attached first and filled afterwards; this works because the tree
			// holds the reference, so its three atoms still end up inside the paragraph.
			aNewRoot.addChild(aVerticalBack);
			aVerticalBack.addChild(Atom.newAtom("*1*"));
			aVerticalBack.addChild(Atom.newAtom("*2*"));
			aVerticalBack.addChild(Atom.newAtom("*3*"));
			

			// 650 passes of two atoms each add 1300 children, labelled "<0>" to "<649>" plus '@'.
			// The paragraph then holds 10 + 1 + 1300 = 1311 children.
			for (int i = 0; i < 10*65; i++) {
				aNewRoot.addChild(Atom.newAtom("<" + Integer.toString(i) + ">"));
				aNewRoot.addChild(Atom.newAtom('@'));
			}

			aHorizontal.addChild(aNewRoot);

			aRoot.addChild(aHorizontal);


			// The whole prepared tree is inserted at index 0 of the path handed to buildInit.
			aPath.addOperation(new InsertGlyph(aRoot, 0));

			aFacade.buildInit(aPath);
			// With ITERATIONS at 1000000, iMax is 50, so the loop runs for i = 1..49, making 49
			// build calls; if ITERATIONS were 1 or less, no incremental build would happen.
			int iMax = Math.min(50, ITERATIONS);
			for (int i = 1; i < iMax; i++) {
				// Gives other threads a chance to run between two incremental builds.
				yield();

				PathInterface aNewPath = new Path();
				// Nested Path(0) under the root path; the insertion and the Path(i-1) child hang
				// below it.
				PathInterface aNewPath2 = new Path(0);
				aNewPath.addChild(aNewPath2);
				
				
				GlyphInterface aNewRoot2 =
				                 new Paragraph(new Measure(0*10, UnitInterface.BLANK_TENTH),
					                           new Measure(75, UnitInterface.BLANK_TENTH),
					                           new Measure(0*10, UnitInterface.BLANK_TENTH));
				// Each pass adds 1 dot, 1 colour context, 3 two-argument atoms and 26 letters,
				// i.e. 31 children, so the paragraph gets 93.
				for (int j = 0; j < 3; j++) {
					aNewRoot2.addChild(Atom.newAtom('.'));
					GlyphInterface anInverseChangeGraphicalContext =
										new ChangeGraphicalContextAnonymous(null, "rouge", "jaune");
					anInverseChangeGraphicalContext.addChild(Atom.newAtom("->"));
					aNewRoot2.addChild(anInverseChangeGraphicalContext);

					aNewRoot2.addChild(Atom.newAtom(
					                          "Foo",
					                          "foo"));
					aNewRoot2.addChild(Atom.newAtom(
					                          "Bar",
					                          "bar"));
					aNewRoot2.addChild(Atom.newAtom(
					                          "Gee",
					                          "gee"));
					aNewRoot2.addChild(Atom.newAtom('a'));
					aNewRoot2.addChild(Atom.newAtom('b'));
					aNewRoot2.addChild(Atom.newAtom('c'));
					aNewRoot2.addChild(Atom.newAtom('d'));
					aNewRoot2.addChild(Atom.newAtom('e'));
					aNewRoot2.addChild(Atom.newAtom('f'));
					aNewRoot2.addChild(Atom.newAtom('g'));
					aNewRoot2.addChild(Atom.newAtom('h'));
					aNewRoot2.addChild(Atom.newAtom('i'));
					aNewRoot2.addChild(Atom.newAtom('j'));
					aNewRoot2.addChild(Atom.newAtom('k'));
					aNewRoot2.addChild(Atom.newAtom('l'));
					aNewRoot2.addChild(Atom.newAtom('m'));
					aNewRoot2.addChild(Atom.newAtom('n'));
					aNewRoot2.addChild(Atom.newAtom('o'));
					aNewRoot2.addChild(Atom.newAtom('p'));
					aNewRoot2.addChild(Atom.newAtom('q'));
					aNewRoot2.addChild(Atom.newAtom('r'));
					aNewRoot2.addChild(Atom.newAtom('s'));
					aNewRoot2.addChild(Atom.newAtom('t'));
					aNewRoot2.addChild(Atom.newAtom('u'));
					aNewRoot2.addChild(Atom.newAtom('v'));
					aNewRoot2.addChild(Atom.newAtom('w'));
					aNewRoot2.addChild(Atom.newAtom('x'));
					aNewRoot2.addChild(Atom.newAtom('y'));
					aNewRoot2.addChild(Atom.newAtom('z'));
				}
				
				// The paragraph is inserted at index i. For i = 1 it lands after the horizontal
				// that buildInit inserted at index 0, and Path(1-1) = Path(0) names the previous
				// position.
				aNewPath2.addOperation(new InsertGlyph(aNewRoot2, i));
				aNewPath2.addChild(new Path(i-1));

				aFacade.build(aNewPath);

			}
			// The closing build carries no operation; it only addresses the last insertion index,
			// iMax-1 = 49.
			PathInterface aNewPath3 = new Path();
			PathInterface aNewPath4 = new Path(0);
			aNewPath3.addChild(aNewPath4);
			aNewPath4.addChild(new Path(iMax-1));
			aFacade.build(aNewPath3);

			// Called once, after every incremental build has been submitted.
			aFacade.buildComplete();
			} 
			else if (!MINI_TEST_FLAG) {
			// =------------------------
			// Definition of the paragraph.
			GlyphInterface aRoot =
				new Vertical(new Measure(15, UnitInterface.BLANK_TENTH),
			                 new Measure(0, UnitInterface.LINE_TENTH));

			// These four atoms are created first and attached later, in the order houba, pas glop,
			// then the big italic context, pim pam poum and hop.
			AtomAbstract houba = Atom.newAtom("{houba}");
			AtomAbstract pasGlop = Atom.newAtom("{pas glop}");
			AtomAbstract pimPamNoir = Atom.newAtom("{pim pam poum}");
			AtomAbstract hop = Atom.newAtom("{hop}");

			// houba et pas glop
			aRoot.addChild(houba);
			aRoot.addChild(pasGlop);

			// gros italique noir.
			GlyphInterface aChangeGraphicalContextGrosItaliqueNoir =
			    new ChangeGraphicalContextAnonymous(
			              "gros italique",
			              "noir",
			              "jaune");

			GlyphInterface aHorizontal =
			    new Horizontal(new Measure(5, UnitInterface.BLANK_TENTH));
			aHorizontal.addChild(Atom.newAtom("{Nouveau}"));

			// Its "{New}" atom is added only after the four-atom vertical has been placed in the
			// horizontal, which fixes its position between that vertical and "{Neuf}".
			GlyphInterface aChangeGraphicalContextTrèsGrosGrasBleu =
			    new ChangeGraphicalContextAnonymous(
			              "tres gros gras",
			              "bleu",
			              "rose");

			GlyphInterface aVertical =
			    new Vertical(new Measure(3, UnitInterface.BLANK_TENTH),
			                 new Measure(5, UnitInterface.LINE_TENTH));
			aVertical.addChild(Atom.newAtom("{Un}"));
			aVertical.addChild(Atom.newAtom("{Premier}"));
			aVertical.addChild(Atom.newAtom("{Petit}"));
			aVertical.addChild(Atom.newAtom("{Test}"));
			aHorizontal.addChild(aVertical);

			aChangeGraphicalContextTrèsGrosGrasBleu.addChild(Atom.newAtom("{New}"));
			aHorizontal.addChild(aChangeGraphicalContextTrèsGrosGrasBleu);
			aHorizontal.addChild(Atom.newAtom("{Neuf}"));
			// The whole horizontal sits inside the big italic black-on-yellow context, which then
			// becomes aRoot's third child (index 2).
			aChangeGraphicalContextGrosItaliqueNoir.addChild(aHorizontal);
			aRoot.addChild(aChangeGraphicalContextGrosItaliqueNoir);
			aRoot.addChild(pimPamNoir);
			aRoot.addChild(hop);


			// =------------------------
			// Bleu sur fond blanc
			GlyphInterface aChangeGraphicalContextAnonymousBlueOnWhite =
			    new ChangeGraphicalContextAnonymous(null, "bleu", "blanc");
			// Becomes aRoot's sixth child (index 5), after houba, pas glop, the italic context,
			// pim pam poum and hop.
			aRoot.addChild(aChangeGraphicalContextAnonymousBlueOnWhite);

			GlyphInterface aVertical2 =
			           new Vertical(new Measure(30, UnitInterface.BLANK_TENTH),
			                        new Measure(0, UnitInterface.LINE_TENTH));
			aChangeGraphicalContextAnonymousBlueOnWhite.addChild(aVertical2);

			// Builds 30 paragraphs up front. Each holds one named "sheetos" context followed by 15
			// groups of context plus "un" and "test", i.e. 1 + 15*3 = 46 children. Groups 1 and 5
			// use the small italic red context; the rest use the medium black one.
			for (int i = 0; i < 30; i++) {
				GlyphInterface aParagraph =
				    new Paragraph(new Measure(0*10, UnitInterface.BLANK_TENTH),
					          new Measure(75, UnitInterface.BLANK_TENTH),
					          new Measure(0*10, UnitInterface.BLANK_TENTH));
				GlyphInterface aFooBar =
				    new ChangeGraphicalContextNamed("sheetos");
				aFooBar.addChild(Atom.newAtom("{Nouveau}"));
				aParagraph.addChild(aFooBar);

				for (int j = 0; j < 15; j++) {
					if ((j == 1)||(j == 5)) {
						GlyphInterface aFoo =
			    			new ChangeGraphicalContextAnonymous(
			    		          "petit italique",
				        	      "rouge",
				        	      null);
						aFoo.addChild(Atom.newAtom("{Nouveau}"));
						aParagraph.addChild(aFoo);
					}
					else {
						GlyphInterface aOther =
			    			new ChangeGraphicalContextAnonymous(
			    		          "moyen",
				        	      "noir",
				        	      null);
						aOther.addChild(Atom.newAtom("{Nouveau}"));
						aParagraph.addChild(aOther);
					}
					aParagraph.addChild(Atom.newAtom("un"));
					aParagraph.addChild(Atom.newAtom("test"));
					
				}

				aVertical2.addChild(aParagraph);
			}

			PathInterface aPath = new Path();
			aPath.addOperation(new InsertGlyph(aRoot, 0));

			// The initial tree, with its 30 paragraphs, must reach the facade before any selection
			// is requested or any incremental build is sent.
			aFacade.buildInit(aPath);

			int iMax = 500;

			// Either selection request may throw WrongSelectionException, which ends the process
			// through the catch below.
			aFacade.doGetSelection(
			                "SELECTION 1",
			                Priority.MEDIUM,
			                "gris leger",
			                null);

			// Unlike the first request, this one passes null as the first colour argument and uses
			// HIGH priority.
			aFacade.doGetSelection(
			                "SELECTION 2",
			                Priority.HIGH,
			                null,
			                "cyan");
			
			// Numbering starts at 30 because indices 0..29 of aVertical2 are already taken. Up to
			// iMax = 500 this gives 470 incremental builds, i = 30..499.
			for (int i = 30; i < iMax; i++) {
				yield();

				GlyphInterface aParagraph =
				    new Paragraph(new Measure(0*10, UnitInterface.BLANK_TENTH),
					          new Measure(75, UnitInterface.BLANK_TENTH),
					          new Measure(0*10, UnitInterface.BLANK_TENTH));
				GlyphInterface aFooBar =
				    new ChangeGraphicalContextNamed("sheetos");
				aFooBar.addChild(Atom.newAtom("{Nouveau}"));
				aParagraph.addChild(aFooBar);

				for (int j = 0; j < 15; j++) {
					// At j == 2 a vertical of three "Des atomes" atoms replaces the usual group
					// and gets no "un"/"test", so each paragraph has 1 + 14*3 + 1 = 44 children.
					if (j == 2) {
						GlyphInterface aVertical3 =
								new Vertical(new Measure(5*10, UnitInterface.BLANK_TENTH),
									         new Measure(0, UnitInterface.LINE_TENTH));
						for (int k = 0; k < 3; k++) {
							aVertical3.addChild(Atom.newAtom("Des atomes"));
						}
						aParagraph.addChild(aVertical3);
					}
					else {
						if ((j == 1)||(j == 4)) {
							GlyphInterface aFoo =
				    			new ChangeGraphicalContextAnonymous(
				    		          "petit italique",
					        	      "rouge",
					        	      null);
							aFoo.addChild(Atom.newAtom("{Nouveau}"));
							aParagraph.addChild(aFoo);
						}
						else {
							GlyphInterface aOther =
				    			new ChangeGraphicalContextAnonymous(
				    		          "moyen",
					        	      "noir",
					        	      null);
							aOther.addChild(Atom.newAtom("{Nouveau}"));
							aParagraph.addChild(aOther);
						}
						aParagraph.addChild(Atom.newAtom("un"));
						aParagraph.addChild(Atom.newAtom("test"));
					}
					
				}


				// The indices 0, 5, 0 match the tree's positions: aRoot was inserted at 0, the
				// blue-on-white context is aRoot's child 5, and aVertical2 is that context's only
				// child.
				PathInterface aNewPath = new Path();
				PathInterface aNewPath2 = new Path(0);
				aNewPath.addChild(aNewPath2);
				PathInterface aNewPath3 = new Path(5);
				aNewPath2.addChild(aNewPath3);
				PathInterface aTransaction = new Path(0);
				// Inserts paragraph i right after the previous one. For i = 30 the child Path(29)
				// names the last of the 30 paragraphs built up front.
				aTransaction.addOperation(new InsertGlyph(aParagraph, i));
				aNewPath3.addChild(aTransaction);
				aTransaction.addChild(new Path(i-1));

				aFacade.build(aNewPath);

			}
			// Same 0, 5, 0 chain with no operation, ending at Path(iMax-1) = Path(499), the last
			// paragraph inserted.
			PathInterface aNewPath2 = new Path();
			PathInterface aNewPath3 = new Path(0);
			aNewPath2.addChild(aNewPath3);
			PathInterface aNewPath4 = new Path(5);
			aNewPath3.addChild(aNewPath4);
			PathInterface aNewPath5 = new Path(0);
			aNewPath4.addChild(aNewPath5);
			aNewPath5.addChild(new Path(iMax-1));
			aFacade.build(aNewPath2);

			aFacade.buildComplete(); 
			} 
			else {

			// *********************************
			// Test with all the kinds of supports.
			// *********************************

			PortableFontInterface portableFont = aFacade.doGetPortableFont(
			                null, /* Default portable name */
			                "laurass12", /* Default original name */
			                600, /* Default size */
			                1.5); /* Default interline */

			// Uses the int constructors instead of Measure objects, giving zero spacing.
			GlyphInterface aRoot = new Vertical(0, 0);
			aRoot.addChild(Atom.newAtom("1"));
			aRoot.addChild(Atom.newAtom("xxx&#169;yyy"));
			aRoot.addChild(new Paragraph());
			aRoot.addChild(Atom.newAtom("test"));
			// Each symbol shows its label followed by 64 consecutive character codes; the blocks
			// are added in the order 3, 4, 1, 2.
			aRoot.addChild(new Symbol(showFace("3: ", 128, 192), portableFont));
			aRoot.addChild(new Symbol(showFace("4: ", 192, 256), portableFont));
			aRoot.addChild(new Symbol(showFace("1: ", 0, 64), portableFont));
			aRoot.addChild(new Symbol(showFace("2: ", 64, 128), portableFont));
			aRoot.addChild(Atom.newAtom("zzz&#xA9;www"));
			GlyphInterface aHorizontal2 = new Horizontal(0);
			aHorizontal2.addChild(Atom.newAtom("2"));
			aRoot.addChild(aHorizontal2);

			AtomAbstract houba = Atom.newAtom("{houba}");
			AtomAbstract pasGlop = Atom.newAtom("{pas glop}");

			GlyphInterface aVerticalPim = new Vertical(0, 0);
			aVerticalPim.addChild(Atom.newAtom("pim"));
			// The variable is reused, so an empty Vertical and then an empty Horizontal are each
			// added as children of the same parent.
			GlyphInterface aVertical = new Vertical();
			aVerticalPim.addChild(aVertical);
			aVertical = new Horizontal();
			aVerticalPim.addChild(aVertical);
			LightweightComponentAdapter anAdapter;
			RoundButton aButton = new RoundButton(0.0F, 0.5F);
			// Each button is wrapped in its own adapter before it joins the glyph tree; the
			// adapter variable is reassigned for the later buttons.
			anAdapter = new LightweightComponentAdapter(aButton);
			aVerticalPim.addChild(anAdapter);

			aVerticalPim.addChild(
			                      Atom.newAtom(
			                             "you know what i'm happy",
			                             "nega"));

			// A named context with no children, placed between atoms.
			aVerticalPim.addChild(new ChangeGraphicalContextNamed("sheetos"));

			aVerticalPim.addChild(Atom.newAtom("pam"));

			RoundButton aButton1 = new RoundButton(0.0F, 1.0F);
			anAdapter = new LightweightComponentAdapter(aButton1);
			aVerticalPim.addChild(anAdapter);

			aVerticalPim.addChild(Atom.newAtom("poum"));

			RoundButton aButton2 = new RoundButton(0.0F, 0.0F);
			anAdapter = new LightweightComponentAdapter(aButton2);
			aVerticalPim.addChild(anAdapter);

			AtomAbstract hop = Atom.newAtom("{hop}");

			// houba et pas glop
			aRoot.addChild(houba);
			aRoot.addChild(pasGlop);

			// gros italique noir.
			GlyphInterface aChangeGraphicalContextGrosItaliqueNoir =
			    new ChangeGraphicalContextAnonymous(
			              "gros italique",
			              "noir",
			              "jaune");

			GlyphInterface aHorizontal =
			    new Horizontal(new Measure(5, UnitInterface.BLANK_TENTH));
			// Four empty "sheetos" contexts come before the first atom of this horizontal.
			aHorizontal.addChild(new ChangeGraphicalContextNamed("sheetos"));
			aHorizontal.addChild(new ChangeGraphicalContextNamed("sheetos"));
			aHorizontal.addChild(new ChangeGraphicalContextNamed("sheetos"));
			aHorizontal.addChild(new ChangeGraphicalContextNamed("sheetos"));
			aHorizontal.addChild(Atom.newAtom("{Nouveau}"));

			GlyphInterface aChangeGraphicalContextTrèsGrosGrasBleu =
			    new ChangeGraphicalContextAnonymous(
			              "tres gros gras",
			              "bleu",
			              "rose");

			GlyphInterface aVertical2 =
			    new Vertical(new Measure(3, UnitInterface.BLANK_TENTH),
			                 new Measure(5, UnitInterface.LINE_TENTH));
			aVertical2.addChild(new ChangeGraphicalContextNamed("sheetos"));
			aVertical2.addChild(Atom.newAtom("{Un}"));
			aVertical2.addChild(Atom.newAtom("{Premier}"));
			aVertical2.addChild(new ChangeGraphicalContextNamed("sheetos"));
			aVertical2.addChild(new ChangeGraphicalContextNamed("sheetos"));
			aVertical2.addChild(Atom.newAtom("{Petit}"));
			aVertical2.addChild(new Horizontal());
			aVertical2.addChild(Atom.newAtom("{Test}"));
			aHorizontal.addChild(aVertical2);

			aChangeGraphicalContextTrèsGrosGrasBleu.addChild(Atom.newAtom("{New}"));
			aHorizontal.addChild(aChangeGraphicalContextTrèsGrosGrasBleu);

			// Horizontal with 20 blank tenths holding the paragraph and one more empty named
			// context.
			Horizontal super_aHorizontal_ss = new Horizontal(
			       new Measure(20, UnitInterface.BLANK_TENTH));

			DecoratedGlyphAbstract aParagraph = new Paragraph (
			                     new Measure(0 * 10, UnitInterface.BLANK_TENTH),
				                 new Measure(75, UnitInterface.BLANK_TENTH),
				                 new Measure(0 * 10, UnitInterface.BLANK_TENTH));
			aParagraph.addChild(Atom.newAtom('X'));
			// showFace("", 128, 129) returns a one-character string, so each of these symbols
			// carries a single code: 128, 129, 130 and 131.
			aParagraph.addChild(
			                    new Symbol(
			                           showFace("", 128, 129),
			                           portableFont));
			aParagraph.addChild(Atom.newAtom('Y'));
			aParagraph.addChild(new Vertical());
			aParagraph.addChild(
			                    new Symbol(
			                           showFace("", 129, 130),
			                           portableFont));
			aParagraph.addChild(
			                    new Symbol(
			                           showFace("", 130, 131),
			                           portableFont));
			aParagraph.addChild(Atom.newAtom('Z'));
			aParagraph.addChild(new Symbol("g", portableFont)); // with descent
			RoundButton aButton3 = new RoundButton(0.0F, 0.5F);
			LightweightComponentAdapter anAdapter2 = new LightweightComponentAdapter(aButton3);
			aParagraph.addChild(anAdapter2);
			aParagraph.addChild(
			                    new Symbol(
			                           showFace("", 131, 132),
			                           portableFont));
			aParagraph.addChild(Atom.newAtom('W'));
			// The history records a link as visited under the link's info, cast to String. A
			// non-String info would throw ClassCastException, and Hashtable rejects a null key
			// with NullPointerException.
			Hyperlink aHyperlink = new Hyperlink(
         			"dummy link",
         			new HyperlinkHistoryInterface() {
				        public final void clear() {
				         	_followedLinks.clear();
				        }

				        public final boolean isVisited(Hyperlink link) {
				         	return _followedLinks.containsKey((String) link.getInfo());
				        }

				        public final void setVisited(Hyperlink link) {
				             // The stored value is just the history itself; only the presence of
				             // the key is used by isVisited.
				             _followedLinks.put((String) link.getInfo(), this);
				        }


			          	// Declared after the methods but initialised when the anonymous object is
			          	// constructed, so every method sees a non-null table.
			          	private Hashtable _followedLinks = new Hashtable();
         			});
			aHyperlink.addChild(Atom.newAtom("Click"));
			aHyperlink.addChild(Atom.newAtom("on"));
			aHyperlink.addChild(Atom.newAtom("me"));
			aParagraph.addChild(aHyperlink);
			aParagraph.addChild(Atom.newAtom('Z'));
			super_aHorizontal_ss.addChild(aParagraph);
			super_aHorizontal_ss.addChild(new ChangeGraphicalContextNamed("sheetos"));
			aHorizontal.addChild(super_aHorizontal_ss);

			aHorizontal.addChild(Atom.newAtom("{Neuf}"));
			aChangeGraphicalContextGrosItaliqueNoir.addChild(aHorizontal);
			aRoot.addChild(aChangeGraphicalContextGrosItaliqueNoir);
			aRoot.addChild(aVerticalPim);
			aRoot.addChild(Atom.newAtom("*********************"));


			Horizontal aHorizontalss = new Horizontal();
			aHorizontalss.addChild(Atom.newAtom('<'));

			// The "<" and ">" atoms bracket the insets glyph, and the Greek horizontal is attached
			// to it further down.
			GlyphInterface aInsets = new Insets(0x50, 0xA0, 0x1E, 0x46);
			aHorizontalss.addChild(aInsets);

			aHorizontalss.addChild(Atom.newAtom('>'));

			Horizontal aGreekHorizontal = new Horizontal();
			aGreekHorizontal.addChild(Atom.newAtom("XXX"));
			aGreekHorizontal.addChild(Atom.newAtom("YYY"));

			GlyphInterface aChangeGraphicalContextGreek =
			       new ChangeGraphicalContextNamed("grec");
			GlyphInterface aHorizontalss2 =
			       new Horizontal (new Measure(5, UnitInterface.BLANK_TENTH));
			// The inner horizontal is attached before its four atoms are added; the order does not
			// matter because children are held by reference.
			aChangeGraphicalContextGreek.addChild(aHorizontalss2);
			aGreekHorizontal.addChild(aChangeGraphicalContextGreek);
			aHorizontalss2.addChild(Atom.newAtom("Pas"));
			aHorizontalss2.addChild(Atom.newAtom("Glop"));
			aHorizontalss2.addChild(Atom.newAtom("Pas"));
			aHorizontalss2.addChild(Atom.newAtom("Glop"));
			aGreekHorizontal.addChild(Atom.newAtom("ZZZ"));
			

			aInsets.addChild(aGreekHorizontal);

			aRoot.addChild(aHorizontalss);


			aRoot.addChild(Atom.newAtom("*********************"));
			// =------------------------
			GlyphInterface aRoot2;
			// When Test.ROOT_GLYPH is set, that glyph is inserted in place of the tree built
			// above.
			if (Test.ROOT_GLYPH != null) {
				aRoot2 = Test.ROOT_GLYPH;
			}
			else {
				aRoot2 = aRoot;
			}

			PathInterface aPath = new Path();
			// The root is wrapped in a DebugRefreshZone with "rouge" before it is inserted at
			// index 0.
			aPath.addOperation(
			       new InsertGlyph(
			             new DebugRefreshZone(aRoot2, "rouge"),
			             0));

			// This scenario sends no incremental build; buildComplete follows buildInit directly.
			aFacade.buildInit(aPath);
			aFacade.buildComplete(); 
		}
			endOfTest();
		}
		catch (WrongResourceException e) {
			e.printStackTrace();
			System.exit(-1);
		}

		catch (WrongSelectionException aWrongSelectionException) {
			aWrongSelectionException.printStackTrace();
			System.exit(-1);
		}
		// Reached only after a normal run, because both catch branches exit the JVM.
		yield();
	}

	/**
	* Create a "face" which contains the characters of the specified range.
	*/
	private final String
	showFace (String ActualText, int iStart, int iEnd)
	{
		// The buffer starts with the prefix; if iStart is greater than or equal to iEnd, the loop
		// adds nothing and only the prefix is returned.
		StringBuffer aBuffer = new StringBuffer(ActualText);

		for (int i = iStart; i < iEnd; i++) {
			// iEnd is exclusive: showFace("1: ", 0, 64) gives the prefix followed by the 64
			// characters with codes 0 to 63.
			aBuffer.append((char) i);
		}
		return aBuffer.toString();
	}

	static int TYPE_TEST = 0;

	/**
	 * When true, run takes the alphabet scenario whatever MINI_TEST_FLAG holds.
	 */
	static boolean ALPHABET_TEST_FLAG = false;

	/**
	 * Read only when ALPHABET_TEST_FLAG is false: false selects the paragraph-stream scenario,
	 * true the mixed-supports one.
	 */
	static boolean MINI_TEST_FLAG = false;

	static boolean XML_TEST_FLAG = false;

	/**
	 * Caps the alphabet scenario's loop through Math.min(50, ITERATIONS), so any value from 50 up
	 * gives the same 49 builds.
	 */
	static int ITERATIONS = 1000000 ;

    // Constants.
    static final int ASCII = 1;
    static final int AWT = 2;
    static final int PS = 3;
    static final int SWING = 4;

}
