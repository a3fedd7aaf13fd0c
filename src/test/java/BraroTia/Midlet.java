package BraroTia;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.SocketPermission;
import java.security.Permission;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts FPC in MicroEmulator without a window, in the test's JVM (one JVM a test class), and
 * picks commands on the screen shown as the emulator does when a user picks a menu entry.
 */
final class Midlet {

    private static FPC fpc;
    /** The emulator's RMS: file, as in its window, or memory. */
    static String rms = "file";

    /** The MIDlet on its start form; the first time, once its splash has given way to it. */
    static synchronized FPC start() throws Exception {
        if (fpc == null) {
            Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", "BraroTia.FPC"});
            for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() == null; i++) {
                Thread.sleep(20);
            }
            fpc = (FPC) MIDletBridge.getCurrentMIDlet();
            waitFor(fpc.splash);
        } else {
            FPC.display.setCurrent(fpc.presenta);
        }
        waitFor(fpc.presenta);
        return fpc;
    }

    /** START, then 16k digit, up to the COMPLETED form. */
    static void benchSixteenK() throws Exception {
        start();
        pick("START");
        waitFor(FPC.alert7);
        pick("16k digit");
        waitFor(FPC.alert9);
        waitFor(FPC.alert8);
    }

    /** RMS Speedometer from the bench form; RMS SPEED TEST's text once it shows the speeds. */
    static String rmsSpeedometer() throws Exception {
        start();
        pick("START");
        waitFor(FPC.alert7);
        pick("RMS Speedometer");
        waitFor(FPC.alert10);
        return waitForText(FPC.alert10, "RMS Read Speed");
    }

    /** Waits for the MIDlet to start a melody, then up to 8 s for its player to be closed. */
    static boolean melodyClosed() throws Exception {
        Field field = MIDletBridge.class.getDeclaredField("players");
        field.setAccessible(true);
        List<?> players = (List<?>) field.get(null);
        for (int i = 0; i < 100 && players.isEmpty(); i++) {
            Thread.sleep(20);
        }
        if (players.isEmpty()) {
            throw new AssertionError("no melody");
        }
        for (int i = 0; i < 400 && !players.isEmpty(); i++) {
            Thread.sleep(20);
        }
        return players.isEmpty();
    }

    /** Refuses connections to this port, as a phone whose user denies network access; null allows all again. */
    static void refuse(final String port) {
        System.setSecurityManager(port == null ? null : new SecurityManager() {
            public void checkPermission(Permission permission) {
                if (permission instanceof SocketPermission && permission.getName().endsWith(":" + port)) {
                    throw new SecurityException("network refused");
                }
            }
        });
    }

    /** Waits up to 5 s for the emulator to end this MIDlet and hand over to its launcher. */
    static boolean ended(FPC midlet) throws Exception {
        for (int i = 0; i < 250 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(20);
        }
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }

    /** The commands a screen shows. */
    static Vector<?> commands(Displayable screen) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        return (Vector<?>) commands.invoke(screen);
    }

    /** Picks the command with this label on the screen shown now. */
    static void pick(String label) throws Exception {
        Displayable screen = FPC.display.getCurrent();
        for (Object c : commands(screen)) {
            if (((Command) c).getLabel().equals(label)) {
                fpc.commandAction((Command) c, screen);
                return;
            }
        }
        throw new AssertionError("no " + label + " on " + screen.getTitle());
    }

    static Displayable waitFor(Displayable screen) throws Exception {
        for (int i = 0; i < 1000 && FPC.display.getCurrent() != screen; i++) {
            Thread.sleep(20);
        }
        if (FPC.display.getCurrent() != screen) {
            throw new AssertionError(screen.getTitle() + " not shown");
        }
        return screen;
    }

    /** Waits up to 20 s for the form to show this text, then gives all its text. */
    static String waitForText(Form form, String part) throws Exception {
        for (int i = 0; i < 1000 && !text(form).contains(part); i++) {
            Thread.sleep(20);
        }
        return text(form);
    }

    /** The text of a form's strings, one after another. */
    static String text(Form form) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            if (item instanceof StringItem) {
                text.append(((StringItem) item).getText());
            }
        }
        return text.toString();
    }
}
