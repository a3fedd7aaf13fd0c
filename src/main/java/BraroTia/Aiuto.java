/*
 * Fills the shared Help form FPC.alert5 with an icon and one of two fixed texts, then makes that
 * form current. FPC.commandAction calls showAiutoCalc for the calculator's Help command and
 * showAiuto for the main menu's. Each method empties the form first, so repeated calls don't stack
 * items. If the icon can't be loaded, the IOException is caught and the display is left unchanged.
 */
package BraroTia;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;

public class Aiuto extends FPC {
	
//Testo utile all'aiuto/help
	private static String aiutostrcalc = "*******************" + "\n" + "Copyright 2007 Alex Sample" + "\n" + "~~~~~~~~~~~~~~~~~~~" + "\n" + "FloatingPointCalculator"+"\n"+ "************************";
	private static String aiutostr = "*******************" + "\n" + "Copyright 2007 Alex Sample" + "\n" + "~~~~~~~~~~~~~~~~~~~" + "\n" + "FPC Bench is a great benchmark for all mobile devices. "
                                                                     + "FPC Bench borned to improve the reliability of benchmarking on mobile devices. "
                                                                     + "Differently as other benchmark FPC result are not influenced from screen resolution, this is very important when measuring the pure performance on mobile devices.";
//metodo per mostrare l'aiuto della calcolatrice
	public static void showAiutoCalc(){
        // Deleting index 0 once per item empties the form: with 2 items, the first delete shifts
        // the second item down to index 0.
        int size = FPC.alert5.size(); 
		for (int tmp1=0;tmp1<size;tmp1++){
			FPC.alert5.delete(0);
		}
		try{
		// The icon is loaded before anything is appended, so a load failure leaves alert5 empty
		// and unshown.
		Image aiutoIMG = Image.createImage("/icons/aiuto.png");
        ImageItem aiuto = new ImageItem("",aiutoIMG,ImageItem.LAYOUT_CENTER," ");
        FPC.alert5.append(aiuto);
        FPC.alert5.append(aiutostrcalc);
        FPC.display.setCurrent(FPC.alert5);
		} catch (IOException ex){}
	}
		
//metodo per mostrare informazioni generiche di aiuto
	public static void showAiuto(){
        int size = FPC.alert5.size(); 
		for (int tmp1=0;tmp1<size;tmp1++){
			FPC.alert5.delete(0);
		}
		try{
		Image aiutoIMG = Image.createImage("/icons/aiuto.png");
        ImageItem aiuto = new ImageItem("",aiutoIMG,ImageItem.LAYOUT_CENTER," ");
        FPC.alert5.append(aiuto);
        FPC.alert5.append(aiutostr);
        FPC.display.setCurrent(FPC.alert5);
		} catch (IOException ex){}		
	}

}
