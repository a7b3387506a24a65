package syrinor.box;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Justification.valueOf as the XML reader uses it: "CENTER" for its default,
 * attribute values in any case, null for an unknown name.
 */
public class JustificationTest {

    @Test
    public void namesIgnoreCaseAndUnknownGivesNull() {
        assertSame(Justification.CENTER, Justification.valueOf("CENTER"));
        assertSame(Justification.RIGHT, Justification.valueOf("right"));
        assertNull(Justification.valueOf("middle"));
    }
}
