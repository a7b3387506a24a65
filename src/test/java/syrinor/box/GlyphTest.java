/*
 * Checks tree bookkeeping through real boxes: insert and remove keep parent links and indexes,
 * computePathTo gives the ranks from the root down to a deep atom, and checkRefreshZone places a
 * box against a zone without changing either rectangle.
 */
package syrinor.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import syrinor.ASCIIFacade;
import syrinor.FacadeInitializer;
import syrinor.geometry.Dimension;
import syrinor.geometry.Rectangle;
import syrinor.internal.Direction;
import syrinor.path.InsertGlyph;
import syrinor.path.Path;
import syrinor.path.PathInterface;

/**
 * The tree rules of the glyph base classes, through real boxes.
 */
public class GlyphTest {

    @Test
    public void insertAndRemoveKeepParentLinksAndIndexes() {
        Horizontal h = new Horizontal();
        GlyphInterface a = Atom.newAtom("a");
        GlyphInterface b = Atom.newAtom("b");
        GlyphInterface x = Atom.newAtom("x");
        h.addChild(a);
        h.addChild(b);

        // Inserting at 1 moves b from index 1 to index 2.
        h.insertChild(1, x);
        assertSame(h, x.getParent());
        assertEquals(1, h.indexOf(x));
        assertEquals(2, h.indexOf(b));

        // Removing index 0 detaches a, so its parent becomes null and indexOf returns -1, while x
        // moves down to 0.
        h.removeChild(0);
        assertNull(a.getParent());
        assertEquals(-1, h.indexOf(a));
        assertEquals(0, h.indexOf(x));
        assertEquals(2, h.numberOfChildren());
    }

    @Test
    public void pathFromADeepGlyphNamesEachRankFromTheRoot() {
        ASCIIFacade facade = new ASCIIFacade(new FacadeInitializer());
        try {
            Vertical v = new Vertical();
            Horizontal h = new Horizontal();
            GlyphInterface deep = Atom.newAtom("deep");
            v.addChild(Atom.newAtom("first"));
            v.addChild(Atom.newAtom("second"));
            v.addChild(h);
            h.addChild(Atom.newAtom("before"));
            h.addChild(deep);
            PathInterface build = new Path();
            build.addOperation(new InsertGlyph(v, 0));
            // Only buildInit is called; this puts v at rank 0 under the facade's root, and that is
            // enough for computePathTo.
            facade.buildInit(build);

            // As LightweightComponentAdapter asks for the path to itself.
            PathInterface path = h.computePathTo(deep, null);

            // The ranks are the root path's own 0, then v at 0, h at 2 and deep at 1, which gives
            // "0/0/2/1".
            StringBuffer ranks = new StringBuffer().append(path.getRank());
            GlyphInterface reached = facade.getRootGlyph();
            // Each level holds one child, so getChild(0) follows the chain while reached walks the
            // real tree rank by rank, confirming that the path ends at deep.
            while (path.numberOfChildren() > 0) {
                path = path.getChild(0);
                ranks.append('/').append(path.getRank());
                reached = reached.getChild(path.getRank());
            }
            assertEquals("0/0/2/1", ranks.toString());
            assertSame(deep, reached);
        } finally {
            facade.dispose();
        }
    }

    @Test
    public void checkRefreshZoneSaysWhereABoxLiesAgainstTheZone() {
        Rectangle zone = new Rectangle(100, 100, 50, 50);
        Rectangle refresh = new Rectangle(1, 2, 3, 4);
        String zoneBefore = zone.toString();
        String refreshBefore = refresh.toString();
        Horizontal box = new Horizontal();
        // 20 wide, 10 high, its origin at its upper left corner.
        box.setSize(new Dimension(0, 20, 10));

        // At y 80 the box spans rows 80 to 90, above a zone starting at row 100, so NORTH is
        // expected; at y 160 it lies past row 150, so SOUTH is expected.
        box.setOrigin(110, 80);
        assertSame(Direction.NORTH, box.checkRefreshZone(zone, refresh));
        box.setOrigin(110, 160);
        assertSame(Direction.SOUTH, box.checkRefreshZone(zone, refresh));
        // Rows 120 to 130 fall inside the zone and columns 90 to 110 reach into it, so CENTER is
        // expected; at x 160 the rows still match but the columns lie right of 150, so EAST_WEST
        // is expected.
        box.setOrigin(90, 120);
        assertSame(Direction.CENTER, box.checkRefreshZone(zone, refresh));
        box.setOrigin(160, 120);
        assertSame(Direction.EAST_WEST, box.checkRefreshZone(zone, refresh));

        // Comparing the toString texts shows that neither rectangle passed in was modified.
        assertEquals(zoneBefore, zone.toString());
        assertEquals(refreshBefore, refresh.toString());
    }
}
