// Stand-in for the third-party ad library (not rebuilt): an interstitial that shows no ad and,
// once its caller has returned, hands control back to the app as the library does.
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import src.Midlet;

public class b implements Runnable {

    private final Midlet midlet;
    private final Object showAt;

    public b(MIDlet midlet, Hashtable args) {
        this.midlet = (Midlet) midlet;
        showAt = args.get("showAt");
        Display.getDisplay(midlet).callSerially(this);
    }

    public void run() {
        if ("start".equals(showAt)) {
            midlet.constructorMainApp();
            midlet.startMainApp();
        } else if ("mid".equals(showAt)) {
            midlet.resumeMainApp();
        } else if ("end".equals(showAt)) {
            midlet.quit();
        }
    }
}
