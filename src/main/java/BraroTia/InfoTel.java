/*
 * Gathers device capabilities into static fields and shows them on a screen. displayInfo reads
 * system properties and probes for optional API classes by name, storing a version string (or
 * "1.0") when a feature is present and null when it is not, plus heap totals. displayInfoOnScreen
 * calls it and, on its first successful pass only, appends an icon and a text summary to alert4
 * before showing it. The static fields are shared state that other classes read, so displayInfo
 * must run before they are read.
 */
package BraroTia;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

public class InfoTel extends FPC {
    /**
     * Counts successful builds of the info screen; displayInfoOnScreen appends to alert4 only
     * while this is 0, so the icon and text are added once.
     */
    static int zed=0;
    static String conf;
    static String profiles;
    static String platform;
    static String encoding;
    static String locale;
    static String jsr75;
    static String jsr82;
    static String jsr118;
    static String jsr120;
    static String jsr135;
    static String jsr139;
    static String jsr172;
    static String jsr177;
    static String jsr179;
    static String jsr180;
    static String jsr184;
    static String jsr185;
    static String jsr195;
    static String jsr205mms;
    static String jsr209;
    static String jsr211;
    static String jsr226;
    static String jsr229;
    static String jsr234;
    static String jsr238;
    static String jsr239;
    static String jsr248;
    static String jsr248advanced;
    static String jsr256;
    static String jsr257;
    static String ege;
    /**
     * Total heap in bytes at the last displayInfo call; memoria2 holds the free heap from the same
     * call.
     */
    static long memoria;
    static long memoria2;
    
    /**
     * Each call overwrites every probe field, so the values reflect the latest call.
     * System.getProperty returns null for an undefined key, so a null field means the device did
     * not report that feature.
     */
    public static void displayInfo(){
        conf = System.getProperty("microedition.configuration");
        profiles = System.getProperty("microedition.profiles");
        // The platform property is stored in jsr139 and the locale property in jsr118, and those
        // two fields are what is later shown and sent under those names.
        jsr139 = System.getProperty("microedition.platform");
        encoding = System.getProperty("microedition.encoding");
        jsr118 = System.getProperty("microedition.locale");
        jsr75 = System.getProperty("microedition.io.file.FileConnection.version");
        
        // Unlike the probes below, this starts at "1.0" and is cleared on failure; the result is
        // the same pattern: "1.0" if the Bluetooth class loads, null otherwise.
        jsr82 = "1.0";
        try
        {
            Class.forName("javax.bluetooth.LocalDevice");
        }
        catch (ClassNotFoundException ex)
        {
           jsr82 = null;
        }
        
        // For these APIs the property value itself is kept, so the field holds whatever string the
        // device reports rather than a fixed "1.0".
        jsr120 = System.getProperty("wireless.messaging.sms.smsc");
        jsr135 = System.getProperty("microedition.media.version");
        jsr179 = System.getProperty("microedition.location.version");
        jsr180 = System.getProperty("microedition.sip.version");
        jsr184 = System.getProperty("microedition.m3g.version");
        jsr185 = System.getProperty("microedition.jtwi.version");
        jsr205mms = System.getProperty("wireless.messaging.mms.mmsc");
        jsr211 = System.getProperty("microedition.chapi.version");
        jsr248 = System.getProperty("microedition.msa.version");
        jsr257 = System.getProperty("microedition.contactless.version");
        
        // Either of two class probes marks this API present; the second try runs even if the first
        // succeeded, and a miss there leaves the earlier result untouched.
        jsr177 = null;
        try
        {
            Class.forName("javax.microedition.securityservice.CMSMessageSignatureService");
            jsr177 = "1.0";
        }
        catch (ClassNotFoundException ex){}
        try
        {
            Class.forName("javax.microedition.apdu.APDUConnection");
            jsr177 = "1.0";
        }
        catch (ClassNotFoundException ex){}
        
        jsr172 = null;
        try
        {
            Class.forName("javax.microedition.xml.rpc.Element");
            jsr172 = "1.0";
        }
        catch (ClassNotFoundException ex){}
        
        jsr226 = null;
        try
        {
            Class.forName("javax.microedition.m2g.SVGImage");
            jsr226 = "1.0";
        }
        catch (ClassNotFoundException ex){}
        
        jsr229 = null;
        try
        {
            Class.forName("javax.microedition.payment.TransactionModule");
            jsr229 = "1.0";
        }
        catch (ClassNotFoundException ex){}
        
        jsr239 = null;
        try
        {
            Class.forName("javax.microedition.khronos.egl.EGLConfig");
            jsr239 = "1.0";
        }
        catch (ClassNotFoundException ex){}
        
        jsr209 = null;
        try
        {
            Class.forName("javax.microedition.plaf.PlatformFactory");
            jsr209 = "1.0";
        }
        catch (ClassNotFoundException ex){}
        
        jsr234 = null;
        try
        {
            Class.forName("javax.microedition.amms.Module");
            jsr234 = "1.0";
        }
        catch (ClassNotFoundException ex){}

        jsr238 = null;
        try
        {
            Class.forName("javax.microedition.global.Formatter");
            jsr238 = "1.0";
        }
        catch (ClassNotFoundException ex){}

        jsr256 = null;
        try
        {
            Class.forName("javax.microedition.sensor.SensorManager");
            jsr256 = "1.0";
        }
        catch (ClassNotFoundException ex){}
        
        // Set to "supported" rather than a version number when the toolkit class loads.
        ege = null;
        try
        {
            Class.forName("com.infusio.ege.toolkit.ExenMIDlet");
            ege = "supported";
        }
        catch (ClassNotFoundException ex){}        
        
        // A snapshot taken at call time; the free figure can change between these two calls.
        memoria = Runtime.getRuntime().totalMemory();
        memoria2 = Runtime.getRuntime().freeMemory();
        
        // Must run after all the probes above. Example: if jsr248 and the seven other listed
        // fields are all non-null this becomes "1.0"; a single null among them, say jsr229, leaves
        // it null.
        jsr248advanced = null;
        if(jsr248!=null && jsr172!=null && jsr177!=null && jsr179!=null && jsr180!=null && jsr211!=null && jsr229!=null && jsr238!=null)
            jsr248advanced = "1.0";
    }
    
    /**
     * Always refreshes the fields, but the text is built only on the first successful pass, so
     * later calls show the figures captured on that pass again.
     */
    public static void displayInfoOnScreen() {
        displayInfo(); // load phone info into the static fields
        
	if (zed==0) {
            StringItem textInfo;
            Image image;
            try {
                // If the icon fails to load, the IOException skips both appends and the counter
                // update, so the next call tries the build again.
                image = Image.createImage("/icons/Duke.png");
                ImageItem imageItem = new ImageItem (null, image, ImageItem.LAYOUT_CENTER , null);
                // Null fields print as the word null through string concatenation.
                textInfo = new StringItem("","\n*******************\nCopyright 2007 Mario Bianchi\n~~~~~~~~~~~~\nHeapMemory=\n"
                        +memoria+" bytes\nFreeHeap=\n"+memoria2+" bytes\nProfile= \n"+profiles+"\nEncoding=\n"+encoding+"\nConfiguration=\n"+conf+
                        "\nJSR75 File/PIM API=\n"+jsr75+"\nJSR82 Bluetooth API=\n"+jsr82+"\nJSR118 Info API=\n"+jsr118+"\nJSR120 WMA 1 API=\n"+jsr120+
                        "\nJSR135 Multimedia API=\n"+jsr135+"\nJSR139 cldc=\n"+jsr139+"\nJSR172 Web Services=\n"+jsr172+"\nJSR177 Security API=\n"+jsr177+
                        "\nJSR179 Location API=\n"+jsr179+"\nJSR180 SIP API=\n"+jsr180+"\nJSR184 3D API=\n"+jsr184+"\nJSR185 JTWI=\n"+jsr185+"\nJSR205 WMA 2 API=\n"+jsr205mms+
                        "\nJSR209 Advanced Graphics=\n"+jsr209+"\nJSR211 CHAPI=\n"+jsr211+"\nJSR226 2D Vector Graphics=\n"+jsr226+"\nJSR229 Payment API=\n"+jsr229+
                        "\nJSR234 Advanced MMAPI=\n"+jsr234+"\nJSR238 Internationalization API=\n"+jsr238+"\nJSR239 binding for OpenGL ES=\n"+jsr239+
                        "\nJSR248 MSA Umbrella=\n"+jsr248+"\nJSR248 Fully featured MSA=\n"+jsr248advanced+"\nJSR256 Sensor API=\n"+jsr256+"\nJSR257 Communication API=\n"+jsr257+
                        "\nInfusio EGE Platform=\n"+ege+"\n*******************");
                textInfo.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL ));
                alert4.append(imageItem);
                alert4.append(textInfo);
                zed=zed+1;
            } catch (java.io.IOException ioe) {}
	}
	// Runs whether or not the items were added, so a failed first build still shows alert4 as it
	// was.
	display.setCurrent(alert4);
    }
}
