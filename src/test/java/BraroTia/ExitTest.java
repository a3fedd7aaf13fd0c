package BraroTia;

import static org.junit.Assert.*;

import org.junit.Test;

/** On its own: the MIDlet it ends can't be started again in the same JVM. */
public class ExitTest {

    @Test
    public void exitOnTheStartFormEndsTheMidlet() throws Exception {
        FPC fpc = Midlet.start();
        Midlet.pick("Exit");
        assertTrue(Midlet.ended(fpc));
    }
}
