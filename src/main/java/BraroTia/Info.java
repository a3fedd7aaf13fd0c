package BraroTia;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Info extends FPC {
	
	static int zed=0;
	
	private static String copyright = "*******************" + "\n" + "Copyright 2007 Alex Sample" + "\n" + "~~~~~~~~~~~~~~~~~~~" + "\n" + "FPC Bench 2.7.9" + "\n" +
                                                        "alex.sample@fpcsoftware.example"+"  " + "\n" + "http://www.fpcsoftware.example" + "\n" + "+390000000000 "+"\n" ;

//metodo per mostrare a video la schermata d'info e riproduzione della melodia di sottofondo
	public static void getInfo(){
        // Same empty-then-refill pattern as the help screens, so repeated visits don't stack up
        // logos.
        int size = FPC.alert3.size(); 
		for (int tmp1=0;tmp1<size;tmp1++){
			FPC.alert3.delete(0);
		}
		try{
		final Image logo = Image.createImage("/icons/sasa.png");
        ImageItem alertlogo = new ImageItem("",logo,ImageItem.LAYOUT_CENTER,"");
        FPC.alert3.append(alertlogo);
        FPC.alert3.append(copyright);
        FPC.display.setCurrent(FPC.alert3);
		} catch (IOException ex){}
		
		// The melody is attempted only when sound is on. Any failure creating or starting the
		// player is ignored, and the info form is already on screen by then.
		RmsManager.rmsReadSuono();
		if (bsuona == true){
		try {
		// The resource is looked up through the String class with an absolute path, so it resolves
		// from the root of the jar.
		final Player sound = Manager.createPlayer("".getClass().getResourceAsStream("/midi.mid"), "audio/midi");
		sound.realize();
		// The player is closed after 5 seconds on a thread of its own, so the info form stays usable.
		final Thread thread = new Thread() {
			public void run() {
				try {
				sleep(5000);
				} catch (InterruptedException e){}
				sound.close();
			}
		};
		sound.start();              
		thread.start(); 
		} catch (Exception e){}
		}
	
	}
	
}
