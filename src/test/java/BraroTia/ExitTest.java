package BraroTia;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** On its own: the MIDlet it ends can't be started again in the same JVM. */
public class ExitTest {

    @Test
    public void exitOnTheStartFormEndsTheMidlet() throws Exception {
        FPC fpc = Midlet.start();
        Midlet.pick("Exit");
        for (int i = 0; i < 250 && MIDletBridge.getCurrentMIDlet() == fpc; i++) {
            Thread.sleep(20);
        }
        assertNotSame(fpc, MIDletBridge.getCurrentMIDlet());
    }
}
