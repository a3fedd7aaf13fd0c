/*
 * Runs a MIDlet that builds every form and command once at start-up, shows a splash canvas for up
 * to 3 seconds and then the main menu form presenta. One listener, commandAction, handles commands
 * from all forms. It switches screens and hands work to other classes such as PiBench, NetMeter,
 * Update, Aiuto, Info, InfoTel, RmsManager and InviaRisultati. For Calculate it runs a calculator
 * whose operands and result are MicroDouble values held as long bit patterns. The Display and most
 * forms are static, and Aiuto fills alert5 through them.
 */
package BraroTia;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

import net.dclausen.microfloat.MicroDouble;

public class FPC extends MIDlet implements CommandListener {

    /**
     * Both flags start true; the code tests them right after calling RmsManager.rmsReadSuono or
     * rmsReadVibra, and the Options form shows true as index 0 (On) and false as 1 (Off).
     */
    static boolean bsuona = true;
    static boolean bvibra = true;

	/**
	 * Assigned on every startApp call before the initialization guard; the nested canvases and
	 * Aiuto switch screens through it.
	 */
	static Display display;
    private Displayable previous;
    public static FPC instance;
    
    //strutture dati dei comandi
    private final Command exitCmd =      new Command ("Exit", Command.EXIT, 2);
    private final Command calcCmd =      new Command ("Calculate", Command.SCREEN, 9);
    private final Command cmInfo =       new Command ("Information", Command.SCREEN, 5);
    private final Command cmNetmeter =   new Command ("NetMeter", Command.SCREEN, 3);
    private final Command cmInfoTel =    new Command ("Into Tool", Command.SCREEN, 4); 
    private final Command cmCanvas =     new Command ("DispInfo", Command.SCREEN, 12);
    private final Command cmAiuto =      new Command ("Help", Command.SCREEN, 8);
    private final Command cmUpdate =     new Command ("Update", Command.SCREEN, 7);
    private final Command cmOpzioni =    new Command ("Options", Command.SCREEN, 6);
    private final Command cmPiBench =    new Command ("START", Command.SCREEN, 1);
    private final Command cmcalc =       new Command ("Calc", Command.SCREEN, 10);
    private final Command cmAiutoCalc =  new Command ("Help", Command.SCREEN, 11);
    /**
     * Back from Options: unlike cmIndietroPi, it stores the chosen sound and vibration settings
     * before going back to the main menu.
     */
    private final Command cmIndietro =   new Command ("Back", Command.SCREEN, 1);
    /**
     * Shared Back for most forms and the info canvas; it always shows presenta.
     */
    private final Command cmIndietroPi = new Command ("Back", Command.SCREEN, 1);
    private final Command cmRMS =        new Command ("RMS Speedometer", Command.SCREEN, 2);
    /**
     * Each size command sets digit before PiBench.startPiBench: 16000, 32000 and so on, doubling
     * up to 2048000 for the multi-thread entry.
     */
    private final Command sedici =       new Command ("16k digit", Command.SCREEN, 3);
    private final Command trentadue =    new Command ("32k digit", Command.SCREEN, 4);
    private final Command sessantaquattro=new Command ("64k digit", Command.SCREEN, 5);
    private final Command centoventotto = new Command ("128k digit",Command.SCREEN, 6);
    private final Command duecinquesei = new Command ("256k digit", Command.SCREEN, 7);
    private final Command cinquedodici =  new Command ("512k digit", Command.SCREEN, 8);
    private final Command milione =     new Command ("1M digit", Command.SCREEN, 9);
    private final Command due_milioni = new Command ("2M Multi thread", Command.SCREEN, 10);
    private final Command cmDownload =   new Command ("Download",Command.SCREEN,1);
    private final Command alertexit =    new Command ("Exit",Command.SCREEN,2);
    private final Command inviaInfo =    new Command ("Send",Command.SCREEN,1);
    private final Command cmUpload =     new Command ("Upload",Command.SCREEN,1);
    private final Command cmNet =        new Command ("Start",Command.SCREEN,1);
    private final Command cmUpload2 =    new Command ("Upload",Command.SCREEN,2);

    //strutture dati del programma
    private final TextField t1 = new TextField(null, "0", NUM_SIZE, TextField.DECIMAL);
    private final TextField t2 = new TextField(null, "0", NUM_SIZE, TextField.DECIMAL);
    /**
     * Read-only result field; commandAction widens its max size when a formatted result is longer
     * than the current limit.
     */
    private final TextField tr =
            new TextField("Result", "0", NUM_SIZE, TextField.ANY | TextField.UNEDITABLE);
    private final ChoiceGroup cgvibra = new ChoiceGroup("Vibration", ChoiceGroup.POPUP, new String[]{"On", "Off"}, null);
    private final ChoiceGroup cgsuona = new ChoiceGroup("Sound", ChoiceGroup.POPUP, new String[]{"On", "Off"}, null);

    /**
     * The selected index picks the case in commandAction's switch, so these labels must stay in
     * the order of cases 0 to 16.
     */
    private final ChoiceGroup cg = new ChoiceGroup("", ChoiceGroup.POPUP, new String[]{
		"Add", "Sub", "Multiply", "Divide", "Pow", "Percentage", "Factorial", "Log", "Sin", "SenHyp", "Cos", "CosHyp", "Tan", "TanHyp", "Square Root","EuroToLira","FirstNumbers"
	}, null);
    private static final int NUM_SIZE = 20;
    /**
     * Length limit passed to MicroDouble.toString when the result is formatted.
     */
    int maxlenght = 15;
	Form alert = new Form("ERROR :(");
    /**
     * Calculator error form: cleared and given an image on each Calculate, then given a message by
     * getNumber or the ArithmeticException handler.
     */
    Form alert2 = new Form("ERROR :(");
	static Form alert3 = new Form("Info");
	static Form alert4 = new Form("Info TOOL");
	static Form alert5 = new Form("Help");
	static Form alert6 = new Form("Update");
	static Form alert7 = new Form("FPC Bench");
	static Form alert8 = new Form("COMPLETED");
    static Form alert9 = new Form("100% CPU LOAD");
    static Form alert10 = new Form("RMS SPEED TEST");
    static Form alert11 = new Form("NetMeter");
	/**
	 * Shown for 5 seconds by the NetMeter Upload command when no download test has been run.
	 */
	static Alert netalert = new Alert("Error");
    Form opzioni = new Form("Options");
    Form f = new Form("FPC Bench");
    Form upload = new Form("Upload");
    Form presenta = new Form("FPC Bench");
	public static Spacer spacer1;

	static int dareupload=0;
	static int dareupload16=0;
	static int dareupload32=0;
	static int dareupload64=0;
	static int dareupload128=0;
	static int dareupload256=0;
    static int dareupload512=0;
	static int dareupload1m=0;
	static int dareupload2m=0;
	/**
	 * Set by the benchmark size commands just before PiBench.startPiBench is called.
	 */
	static int digit; 
	
//risultato della calcolatrice
	long res=0;

//schermo di avvio 3 secondi
	private boolean isInitialized = false;
    /**
     * Both canvases keep this MIDlet as owner so they can show its presenta form when they are
     * left.
     */
    Canvas canvas = new MyCanvas(this);
    Canvas splash = new SplashScreen(this);
	
    Ticker ticker1;
	
//avvio della MIDlet
    protected void startApp() {
        display = Display.getDisplay(this);
        instance = this;
	    // Everything after this check runs once; display and instance above are refreshed on every
	    // start.
	    if (this.isInitialized) {
	        return;
	    }
        
        // A missing logo is ignored and the menu form is shown without it.
        try {
         Image logofpc = Image.createImage("/icons/logofpc.png");
         ImageItem logo = new ImageItem("",logofpc,ImageItem.LAYOUT_CENTER,"");
         presenta.append(logo);
        } catch (IOException ex) 
		{}
		
		// The upload form is built from InviaRisultati's fields; its Send command calls
		// InviaRisultati.sendInfo.
		upload.append(InviaRisultati.CGvia);
		upload.append(InviaRisultati.modello);
		upload.append(InviaRisultati.email);
		upload.append(InviaRisultati.commento);
		upload.append(InviaRisultati.strcommento);
		upload.addCommand(inviaInfo);
		upload.addCommand(cmIndietroPi);
	    upload.setCommandListener(this);
		
		alert2.addCommand(cmIndietroPi);
		alert2.setCommandListener(this);
		
		alert3.addCommand(cmIndietroPi);
		alert3.setCommandListener(this);
		
		alert5.addCommand(cmIndietroPi);
		alert5.setCommandListener(this);
		
		alert4.addCommand(cmIndietroPi);
		alert4.addCommand(cmCanvas);
		alert4.setCommandListener(this);

        canvas.addCommand(cmIndietroPi);
		canvas.setCommandListener(this);
		
        opzioni.append(cgvibra);
        opzioni.append(cgsuona);
        opzioni.addCommand(cmIndietro);
        opzioni.setCommandListener(this);
        
        alert6.addCommand(cmDownload);
        alert6.addCommand(alertexit);
        alert6.setCommandListener(this);

		alert7.addCommand(cmIndietroPi);
		alert7.addCommand(cmRMS);
        alert7.addCommand(sedici);
		alert7.addCommand(trentadue);
		alert7.addCommand(sessantaquattro);
        alert7.addCommand(centoventotto);
        alert7.addCommand(duecinquesei);
        alert7.addCommand(cinquedodici);
        alert7.addCommand(milione);
        alert7.addCommand(due_milioni);
		alert7.setCommandListener(this);
		
        alert8.addCommand(cmUpload);
		alert8.addCommand(cmIndietroPi);
		alert8.setCommandListener(this);
		
		alert9.append(PiBench.gag);
		
		alert10.addCommand(cmIndietroPi);
		alert10.setCommandListener(this);

		alert11.addCommand(cmIndietroPi);
		alert11.append(NetMeter.gag2);
		alert11.addCommand(cmNet);
		alert11.addCommand(cmUpload2);
		alert11.setCommandListener(this);
		
		netalert.setTimeout(5000);
		netalert.setString("You must start test before sending results.");

        f.append(t1);
        f.append(cg);
        f.append(t2);
        f.append(tr);
		f.addCommand(cmAiutoCalc);
		f.addCommand(cmIndietroPi);
        presenta.addCommand(exitCmd);
        f.addCommand(calcCmd);
		presenta.addCommand(cmInfo);
		presenta.addCommand(cmNetmeter);
		presenta.addCommand(cmInfoTel);
		presenta.addCommand(cmAiuto);
		presenta.addCommand(cmUpdate);
		presenta.addCommand(cmPiBench);
		presenta.addCommand(cmOpzioni);
		presenta.addCommand(cmcalc);
		f.setCommandListener(this);
        presenta.setCommandListener(this);
		presenta.setTicker(get_ticker1());
        // The splash canvas comes first; its timer or a key or pointer press later switches to
        // presenta.
        Display.getDisplay(this).setCurrent (splash);
        alert.addCommand (new Command ("Back", Command.BACK, 1));
		this.isInitialized = true;
    }

	/**
	 * Creates one Spacer, 1000 wide and 5 high, on the first call and returns that same instance
	 * afterwards.
	 */
	public static Spacer get_spacer1() {
		if (spacer1 == null) {
			spacer1 = new Spacer(1000,5);
		}
		return spacer1;
	}

	private Ticker get_ticker1() {
		if (ticker1 == null) {
		ticker1 = new Ticker("<FPC Bench 2.7.9. This application is developed by Alex Sample. Sometimes click on the update button to check if there is a new version available.>");
		}
		return ticker1;
	}

    protected void destroyApp(boolean unconditional) {
    }

    protected void pauseApp() {
    }

   /**
    * The commands are tested one after another with no else. The calculation block after the
    * dispatch runs for Calculate alone.
    */
   public void commandAction(Command c, Displayable s) {
	if (c == cmUpload) {display.setCurrent(upload);}
    if (c == cmcalc) { display.setCurrent(f); }
	if (c == inviaInfo) {
		InviaRisultati.sendInfo();
		 }
    // Reloads both flags from storage and preselects On or Off, so the form shows the stored
    // settings rather than the last on-screen choice.
    if (c == cmOpzioni) {
	RmsManager.rmsReadVibra();
	if (bvibra == true){
	cgvibra.setSelectedIndex(0,true);		
	}else {
	cgvibra.setSelectedIndex(1,true);		
		}
	RmsManager.rmsReadSuono();
	if (bsuona == true){
	cgsuona.setSelectedIndex(0,true);		
	}else {
	cgsuona.setSelectedIndex(1,true);		
		}
    display.setCurrent(opzioni);
        }
    // Each choice is stored and then read back so the static flag matches it; only the sound
    // switch changes screens, and both of its cases go to presenta.
    if (c == cmIndietro) {
	switch (cgvibra.getSelectedIndex()){
	case  0: RmsManager.rmsStoreVibraTrue(); RmsManager.rmsReadVibra();
	break;
	case 1: RmsManager.rmsStoreVibraFalse(); RmsManager.rmsReadVibra();
	break;
	}
	switch (cgsuona.getSelectedIndex()){
	case  0: RmsManager.rmsStoreSuonoTrue(); RmsManager.rmsReadSuono(); display.setCurrent(presenta);
	break;
	case 1: RmsManager.rmsStoreSuonoFalse(); RmsManager.rmsReadSuono(); display.setCurrent(presenta);
	break;
	}
        }
	if (c == cmPiBench){
	PiBench.presentaPiBench();
		}
	if (c == cmIndietroPi) {display.setCurrent(presenta);}
	// One test covers all eight sizes, so startPiBench is called once and only after digit is set.
	if (c == sedici | c == trentadue | c == sessantaquattro | c == centoventotto | c == duecinquesei | c == cinquedodici | c == milione | c == due_milioni){
	if (c == sedici) {digit=16000;}
	if (c == trentadue) {digit=32000;}
	if (c == sessantaquattro) {digit=64000;}
	if (c == centoventotto) {digit=128000;}
	if (c == duecinquesei) {digit=256000;}
	if (c == cinquedodici) {digit=512000;}
	if (c == milione) {digit=1024000;}
	if (c == due_milioni) {digit=2048000;}
	PiBench.startPiBench();
		}

	if (c == cmRMS) {
	RmsSpeedometer.testRmsOnScreen();	
		}
        
        if (c == cmDownload){
          Update.downloadJar();
        }

        // Returns at once after notifyDestroyed so none of the later tests or the calculator block
        // run.
        if (c == alertexit) {destroyApp(false); notifyDestroyed(); return;}
		if (c == cmAiuto) {Aiuto.showAiuto();}
		if (c == cmAiutoCalc) {Aiuto.showAiutoCalc();}
		if (c == cmUpdate) {Update.goUpdate();}
        if (c == cmInfoTel) {InfoTel.displayInfoOnScreen();}
		if (c == cmCanvas) {display.setCurrent(canvas);}
        if (c == exitCmd) { destroyApp(false); notifyDestroyed(); return;}
		if (c == cmInfo) {Info.getInfo();}
		if (c == cmNet) {NetMeter.NetMeterStart();}
		if (c == cmNetmeter) {NetMeter.NetMeterPresenta();}
		// NetMeter results can be uploaded only when NetMeter.download_test is positive; otherwise
		// netalert is shown, and being an Alert, it goes back to the current screen after its
		// timeout.
		if (c == cmUpload2) {
		if (NetMeter.download_test > 0){
		display.setCurrent(upload);
		} else {
		display.setCurrent(netalert);	
			}
		}

        // Every command except Calculate stops here; the ones matched above have already acted.
        if (c != calcCmd) {return;}
        try {
            Image img = Image.createImage("/icons/Duke2.png");
            // Clearing before parsing keeps messages from earlier failed attempts from piling up;
            // the image goes in first so any error text appears below it.
            alert2.deleteAll();
            alert2.append(img);

            // Vibrates for 850 ms on each Calculate when the stored vibration setting is on.
            RmsManager.rmsReadVibra();
			if (bvibra == true) {
			Display.getDisplay(this).vibrate(850);
			}
            //parse inputs
            long op1 = getNumber(t1, "First Argument");//op1 primo argomento
            long op2 = getNumber(t2, "Second argument");//op2 secondo argomento
			switch (this.cg.getSelectedIndex()) {
                case 0: //addizione
                    // With a zero first field the previous result is used: res 5 with fields 0 and
                    // 3 gives 8, and pressing Calculate again gives 11.
                    if (op1!=0){
                        res = MicroDouble.add(op1, op2);
                    }else {
                        res = MicroDouble.add(op2, res);
                    }
                    break;
                case 1: //sottrazione
                    // Same zero-first-field rule as for addition, with res as the left operand:
                    // res 10 with fields 0 and 4 gives 6.
                    if (op1!=0){
                        res = MicroDouble.sub(op1, op2);
                    }else {
                        res = MicroDouble.sub(res, op2);
                    }
                    break;
                case 2: //moltiplicazione
                    if (op1!=0){
                        res = MicroDouble.mul(op1, op2);
                    }else {
                        res = MicroDouble.mul(res, op2);
                    }
                    break;
                case 3: //divisione
                    if (op1!=0){
                        res = MicroDouble.div(op1, op2);
                    }else {
                        res = MicroDouble.div(res, op2);
                    }
                    break;
        case 4: //potenza
                res = MicroDouble.pow(op1, op2); break;
        case 5: //percentuale: 4636737291354636288L e' 100.0 in formato MicroDouble
                res = MicroDouble.div(MicroDouble.mul(op1, op2), 4636737291354636288L); break;
                    case 6://fattoriale
        res = MicroDouble.factorial(op1);
        break; 
                case 7://logaritmo
                   res = MicroDouble.log(op1, op2); break;
                case 8: //seno
                    res = MicroDouble.sin(op1); break;
                     case 9: //seno iperbolico
                             res =  MicroDouble.sinh(op1); break;
                    case 10: //coseno
                            res = MicroDouble.cos(op1); break;
                    case 11: //coseno iperbolico
                    res = MicroDouble.cosh(op1); break;
        case 12: //tangente
                 res = MicroDouble.tan(op1); break;
                case 13: //tangente iperbolica
                         res = MicroDouble.tanh(op1); break;
        case 14: //radice quadrata
                 res =  MicroDouble.sqrt(op1);
                 break;
        // A zero or negative first field divides the second field by the factor; otherwise the
        // first field is multiplied by it. For example, 2 gives 3872.54, and fields 0 and 3872.54
        // give 2.
        case 15: if (MicroDouble.le(op1,0)){
                   res=MicroDouble.div(op2,MicroDouble.parseDouble("1936.27")); }else{
                   res= MicroDouble.mul(op1,MicroDouble.parseDouble("1936.27"));
                    }
                 break;
             // Trial division from 2 to n-1 on the truncated integer value, stopping at the first
             // divisor; for 9 it stops at 3. 0, 1 and negative values are not prime.
             case 16: //1 se il numero e' primo, 0 altrimenti
                    boolean prime = MicroDouble.intValue(op1) > 1;
        		    for (int j = 2; j < MicroDouble.intValue(op1) && prime; j++) {
          	        	// The remainder is formed as n - (n / j) * j: for n 9 and j 3 that is 9 -
          	        	// 9 = 0, so prime turns false and the loop ends.
          	        	int qq = MicroDouble.intValue(op1) / j;
                        if (MicroDouble.intValue(op1) - qq * j == 0) {
			        		prime = false;
                        }
                    }
                    if (prime == true) {
                        // The result is the MicroDouble value 1 or 0, built by adding parsed
                        // constants.
                        res = MicroDouble.add(MicroDouble.parseDouble("1"),MicroDouble.parseDouble("0"));
                    }
	        	    else {
				        res = MicroDouble.add(MicroDouble.parseDouble("0"),MicroDouble.parseDouble("0"));
                    }
                    break;
			}
        }catch (IOException e) {
        } 
                catch (NumberFormatException me) {
                            return;
        }
                catch (ArithmeticException e) {
            //Aggiorna l'alert
            alert2.append("Dividi per Zero???");
            Display.getDisplay(this).setCurrent(alert2);
            return;
        }

        String result = MicroDouble.toString(res,maxlenght);

		// TextField.setString throws IllegalArgumentException for text longer than the max size,
		// so the field is grown first; it is never shrunk back.
		if (result.length() > tr.getMaxSize())
			tr.setMaxSize(result.length());
        tr.setString(result);
	
    }
    
    /**
     * Parses the field's text with MicroDouble.parseDouble into double bits. An empty field or a
     * parse failure appends a message naming the field to alert2, shows alert2 and throws
     * NumberFormatException, so callers must catch it.
     */
    private long getNumber(TextField textField, String name) throws NumberFormatException {
        String s = textField.getString();

        if (s.length() == 0) {
            alert2.append("No " + name + " :(");
            Display.getDisplay(this).setCurrent(alert2);
            throw new NumberFormatException();
        }

        try {
            return MicroDouble.parseDouble(s);
        } catch (NumberFormatException nfe) {
            alert2.append(name + "  ingestibile dal tuo telefono :( Non hai un Super Computer  :)");
            Display.getDisplay(this).setCurrent(alert2);
            throw nfe;             
        }
    }

    //Splash screen
    public static class SplashScreen extends Canvas { 
        private final FPC owner;
        /**
         * Runs one CountDown 3 seconds after the canvas is shown; dismiss cancels it, so a key
         * press before then is not followed by a second switch from the timer.
         */
        private Timer timer;
        
        public SplashScreen(FPC owner) {
            this.owner = owner;
            timer = new Timer();
        }
        
        protected void keyPressed(int keyCode) { 
            dismiss(); 
        }
        
        protected void pointerPressed(int x, int y) {
            dismiss(); 
        }
        
        /**
         * Scheduling happens when the canvas becomes visible, not when it is constructed, so the 3
         * seconds count from display.
         */
        protected void showNotify() { 
            timer.schedule (new CountDown(this), 3000);
        }
        
        /**
         * Reached from a key, a pointer press or the CountDown task; each path shows the owner's
         * main menu.
         */
        private void dismiss() {
            timer.cancel();
            display.setCurrent (this.owner.presenta);
            
        }
        
        public void paint(Graphics g) {
        try {
            // The image is loaded again on every repaint; a failure is printed and leaves the
            // canvas unpainted.
            Image splash2 = Image.createImage("/icons/splash.png");
           // set position of the image 
            g.drawImage(splash2, getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        }
        
        private static class CountDown extends TimerTask {
            private final SplashScreen splash;
            
		    private CountDown(SplashScreen splash) {
                this.splash = splash;
            }
            
            public void run() {
                splash.dismiss();
            }
            
        }
        
    }
	
	//canvas con le informazioni sul display
    public static class MyCanvas extends Canvas {
       private final FPC owner;
	   public MyCanvas(FPC owner) {
            this.owner = owner;
            // Full-screen mode makes getWidth and getHeight report the whole display, and those
            // are the sizes printed in the text.
            setFullScreenMode(true);
       }
       /**
        * Any key returns to the main menu; the cmIndietroPi command added in startApp does the
        * same.
        */
       protected void keyPressed(int keyCode) {
            display.setCurrent(this.owner.presenta);
       }
       public void paint(Graphics g) {
         int colors = display.numColors();
         g.setColor(255,0,0);
         int width = getWidth();
         int height = getHeight();
         g.fillRect(0,0,getWidth(),getHeight());
         // Each pass paints a band from y = i, i pixels tall, with green set to i; later bands
         // cover earlier ones, so row 100 ends with green 100 and rows from 255 down to 507 keep
         // green 254.
         for (int i=0;i<255;i++){
            g.setColor(255,i,0);
            g.fillRect(0,i,getWidth(),i);
         }
         g.setColor(255,255,0);
         g.setFont( Font.getFont(
          Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_SMALL));
         // The colour count and size are drawn with their top at mid-height, while the title below
         // is anchored by its bottom at the same y, so the title sits just above them.
         g.drawString
         (
          colors+" colors"+" at "+width+"x"+height,
          getWidth()/2,
          getHeight()/2,
          Graphics.HCENTER | Graphics.TOP
         );
         // This line is drawn 30 pixels lower; the \n is passed to drawString as part of the text.
         g.drawString
         (
          "Double Buffer= \n"+isDoubleBuffered(),
          getWidth()/2,
          (getHeight()/2)+30,
          Graphics.HCENTER | Graphics.TOP
         );
         g.setFont( Font.getFont(
          Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE));
         g.drawString
         (
          "DISPLAY INFO",
          getWidth()/2,
          getHeight()/2,
          Graphics.HCENTER | Graphics.BOTTOM
         );
       }

    }

}
