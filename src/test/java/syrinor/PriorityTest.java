package syrinor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Priority.valueOf as the XML reader uses it on the Priority attribute.
 */
public class PriorityTest {

    @Test
    public void namesIgnoreCaseAndUnknownGivesNull() {
        assertSame(Priority.HIGH, Priority.valueOf("high"));
        assertNull(Priority.valueOf("URGENT"));
    }
}
