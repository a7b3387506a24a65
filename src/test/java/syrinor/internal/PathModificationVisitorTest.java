package syrinor.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import syrinor.ASCIIFacade;
import syrinor.FacadeInitializer;
import syrinor.Priority;
import syrinor.box.Atom;
import syrinor.box.GlyphInterface;
import syrinor.box.Horizontal;
import syrinor.path.ExtendSelection;
import syrinor.path.InsertGlyph;
import syrinor.path.LinearPath;
import syrinor.path.Path;
import syrinor.path.PathInterface;
import syrinor.path.PathOperationInterface;
import syrinor.path.RemoveGlyph;
import syrinor.path.SelectionPathInterface;
import syrinor.resource.BasicColor;
import syrinor.selection.SelectionInterface;

/**
 * The path visitors keep the selection tree in step with the glyphs they
 * insert and remove, through the facade, with paths shaped as the listeners
 * build them.
 */
public class PathModificationVisitorTest {

    /**
     * Return the ranks, under the root's child, of the selection paths that
     * hold the selection ("" when none).
     */
    private static String selectedRanks(ASCIIFacade facade, SelectionInterface selection) {
        StringBuffer ranks = new StringBuffer();
        SelectionPathInterface below = facade.getSelectionPath().search(0);
        for (int i = 0; below != null && i < below.numberOfChildren(); i++) {
            if (below.getChild(i).contains(selection)) {
                ranks.append(below.getChild(i).getRank());
            }
        }
        return ranks.toString();
    }

    /**
     * A path on the root's child, as TestKeyListener builds it for a key typed.
     */
    private static PathInterface onRootChild(PathOperationInterface operation) {
        PathInterface path = new Path(0);
        PathInterface child = new Path(0);
        child.addOperation(operation);
        path.addChild(child);
        return path;
    }

    @Test
    public void insertAndRemoveMoveTheSelectionWithItsGlyph() throws Exception {
        ASCIIFacade facade = new ASCIIFacade(new FacadeInitializer());
        try {
            Horizontal h = new Horizontal();
            GlyphInterface b = Atom.newAtom("b");
            h.addChild(Atom.newAtom("a"));
            h.addChild(b);
            h.addChild(Atom.newAtom("c"));
            PathInterface build = new Path();
            build.addOperation(new InsertGlyph(h, 0));
            facade.buildInit(build);
            facade.buildComplete();
            SelectionInterface current = facade.doGetSelection("CURRENT", Priority.HIGH, null,
                facade.doGetColor("Current", BasicColor.GREEN));

            // A click on "b", as DefaultMouseListener wraps the path found under the pointer.
            PathInterface found = new LinearPath(0);
            found.addChild(new LinearPath(1));
            PathInterface click = new LinearPath();
            click.addChild(found);
            click.addOperationOnLeaves(new ExtendSelection(current));
            facade.updateSelectionAndRedisplay(click);
            assertEquals("1", selectedRanks(facade, current));

            // A character typed before the selection.
            facade.updateAndRedisplay(onRootChild(new InsertGlyph(Atom.newAtom("x"), 1)));
            assertSame(b, h.getChild(2));
            assertEquals("2", selectedRanks(facade, current));

            // The first glyph removed: the selection follows "b" down.
            facade.updateAndRedisplay(onRootChild(new RemoveGlyph(0)));
            assertEquals("1", selectedRanks(facade, current));

            // The selected glyph removed: its selection path goes with it, and the empty
            // branch is cut.
            facade.updateAndRedisplay(onRootChild(new RemoveGlyph(1)));
            assertNull(b.getParent());
            assertEquals(2, h.numberOfChildren());
            assertEquals(0, facade.getSelectionPath().numberOfChildren());
        } finally {
            facade.dispose();
        }
    }
}
