package BraroTia;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;

public class ScreensTest {

    @Test
    public void splashGivesWayToStartFormWithLogoTickerAndMenu() throws Exception {
        // The first start() waits for the splash to give way to the start form; later calls just
        // show the start form again.
        FPC fpc = Midlet.start();
        assertTrue(fpc.presenta.get(0) instanceof ImageItem);
        assertTrue(fpc.presenta.getTicker().getString().contains("FPC Bench 2.7.9"));
        Set<String> menu = new HashSet<String>();
        for (Object c : Midlet.commands(fpc.presenta)) {
            menu.add(((Command) c).getLabel());
        }
        // The menu must hold exactly these nine labels, in any order.
        assertEquals(new HashSet<String>(Arrays.asList("START", "NetMeter", "Into Tool", "Information", "Options",
                "Update", "Help", "Calc", "Exit")), menu);
    }

    @Test
    public void helpShowsTheBenchmarkHelp() throws Exception {
        Midlet.start();
        Midlet.pick("Help");
        Midlet.waitFor(FPC.alert5);
        assertTrue(Midlet.text(FPC.alert5).contains("FPC Bench is a great benchmark"));
        // Besides containing the text, the help form must hold exactly two items.
        assertEquals(2, FPC.alert5.size());
    }

    @Test
    public void informationShowsTheCopyright() throws Exception {
        Midlet.start();
        // Sound is turned on so that Information plays a melody, which must be closed afterwards.
        RmsManager.rmsStoreSuonoTrue();
        Midlet.pick("Information");
        Midlet.waitFor(FPC.alert3);
        assertTrue(Midlet.text(FPC.alert3).contains("Copyright 2007 Alex Sample"));
        assertTrue("melody left open", Midlet.melodyClosed());
    }

    @Test
    public void optionsSavedOnBackAreReadBack() throws Exception {
        FPC fpc = Midlet.start();
        Midlet.pick("Options");
        Midlet.waitFor(fpc.opzioni);
        ChoiceGroup vibration = (ChoiceGroup) fpc.opzioni.get(0);
        ChoiceGroup sound = (ChoiceGroup) fpc.opzioni.get(1);
        // Vibration index 1 and sound index 0 give bvibra false and bsuona true after Back, so
        // index 0 means on for both.
        vibration.setSelectedIndex(1, true);
        sound.setSelectedIndex(0, true);
        Midlet.pick("Back");
        Midlet.waitFor(fpc.presenta);
        assertFalse(FPC.bvibra);
        assertTrue(FPC.bsuona);

        // The controls and flags are set the opposite way. Opening Options must restore the
        // selections saved on Back, not these flags or the last clicks.
        vibration.setSelectedIndex(0, true);
        sound.setSelectedIndex(1, true);
        FPC.bvibra = true;
        FPC.bsuona = false;
        Midlet.pick("Options");
        assertEquals(1, vibration.getSelectedIndex());
        assertEquals(0, sound.getSelectedIndex());
    }

    @Test
    public void intoToolShowsDevicePropertiesAndDispInfo() throws Exception {
        FPC fpc = Midlet.start();
        Midlet.pick("Into Tool");
        Midlet.waitFor(FPC.alert4);
        String info = Midlet.text(FPC.alert4);
        assertTrue(info, info.contains("HeapMemory=\n" + InfoTel.memoria + " bytes"));
        assertTrue(info, info.contains("JSR120 WMA 1 API="));
        // The canvas uses the device's full display height, not the height left after a title or
        // commands.
        assertEquals(DeviceFactory.getDevice().getDeviceDisplay().getFullHeight(), fpc.canvas.getHeight());
        Midlet.pick("DispInfo");
        Midlet.waitFor(fpc.canvas);
        Image screen = Image.createImage(fpc.canvas.getWidth(), fpc.canvas.getHeight());
        ((FPC.MyCanvas) fpc.canvas).paint(screen.getGraphics());
        // Only the top-left pixel is read. Once alpha is masked off, it must be pure red.
        int[] corner = new int[1];
        screen.getRGB(corner, 0, 1, 0, 0, 1, 1);
        assertEquals(0xFF0000, corner[0] & 0xFFFFFF);
        // Key code -6 is sent through the emulator's display access, and it must bring back the
        // start form.
        MIDletBridge.getMIDletAccess(fpc).getDisplayAccess().keyPressed(-6);
        Midlet.waitFor(fpc.presenta);
    }
}
