/*
 * Drives the Calc form the way a user would. Each call to calculate() returns to the start form,
 * fills the two operand fields, picks an operation and presses Calculate. The test then reads the
 * result field or the error form. The Calc form and its item order are shared by all the tests.
 */
package BraroTia;

import static org.junit.Assert.*;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class CalcTest {

    /**
     * These are indexes into the operation ChoiceGroup at item 1 of the Calc form, not codes the
     * MIDlet defines.
     */
    private static final int ADD = 0, DIVIDE = 3, PERCENTAGE = 5, EURO_TO_LIRA = 15, FIRST_NUMBERS = 16;

    /** Calc from the start form, the two fields and the operation, then Calculate; gives Result. */
    private static String calculate(String first, int operation, String second) throws Exception {
        // start() puts the start form back on screen each time, so every calculation begins from
        // the same place and reuses the same Calc form fpc.f.
        FPC fpc = Midlet.start();
        Midlet.pick("Calc");
        Midlet.waitFor(fpc.f);
        ((TextField) fpc.f.get(0)).setString(first);
        ((ChoiceGroup) fpc.f.get(1)).setSelectedIndex(operation, true);
        ((TextField) fpc.f.get(2)).setString(second);
        Midlet.pick("Calculate");
        // The result field is read straight after pick(), with no wait, because pick() calls
        // commandAction on this thread.
        return ((TextField) fpc.f.get(3)).getString();
    }

    @Test
    public void calculateComputesTheChosenOperation() throws Exception {
        assertEquals("8", calculate("5", ADD, "3"));
        assertEquals("10", calculate("0", ADD, "2"));
        assertEquals("30", calculate("200", PERCENTAGE, "15"));
        assertEquals("19362.7", calculate("10", EURO_TO_LIRA, "0"));
        assertEquals("2", calculate("0", EURO_TO_LIRA, "3872.54"));
    }

    @Test
    public void firstNumbersGivesOneForPrimesOnly() throws Exception {
        // A prime such as 7 gives 1, while 9, 1 and 0 all give 0.
        assertEquals("1", calculate("7", FIRST_NUMBERS, "0"));
        assertEquals("0", calculate("9", FIRST_NUMBERS, "0"));
        assertEquals("0", calculate("1", FIRST_NUMBERS, "0"));
        assertEquals("0", calculate("0", FIRST_NUMBERS, "0"));
    }

    @Test
    public void divisionByZeroAndAnEmptyFieldShowTheErrorForm() throws Exception {
        FPC fpc = Midlet.start();
        calculate("4", DIVIDE, "0");
        Midlet.waitFor(fpc.alert2);
        assertTrue(Midlet.text(fpc.alert2).contains("Dividi per Zero???"));
        calculate("", ADD, "2");
        Midlet.waitFor(fpc.alert2);
        assertTrue(Midlet.text(fpc.alert2).contains("No First Argument :("));
        assertFalse(Midlet.text(fpc.alert2).contains("Dividi per Zero???"));
    }

    @Test
    public void otherCommandsLeaveTheResultAndHelpShowsTheCalculatorHelp() throws Exception {
        FPC fpc = Midlet.start();
        assertEquals("8", calculate("5", ADD, "3"));
        ((TextField) fpc.f.get(0)).setString("0");
        Midlet.pick("Help");
        Midlet.waitFor(FPC.alert5);
        assertTrue(Midlet.text(FPC.alert5).contains("FloatingPointCalculator"));
        Midlet.pick("Back");
        assertEquals("8", ((TextField) fpc.f.get(3)).getString());
    }
}
