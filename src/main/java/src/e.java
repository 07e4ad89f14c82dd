package src;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

/**
 * The app's resources: the images of the menu pages, loaded from the jar, and the feedback of a
 * confirmed select or tap.
 */
public final class e {
//================================================================================
//===================================== Variables ================================
//================================================================================

    private Midlet midlet;

    public Image b;   // Menu background
    public Image c;   // Splash
    public Image d;   // Menu buttons
    public Image e;   // Tutorial page
    public Image f;   // Info page
    public Image g;   // Logo, tapped to go back
    public Image h;   // Highlight bar of one menu row

//================================================================================
//===================================== Constructor ==============================
//================================================================================

    public e(Midlet m) {
        midlet = m;
        try {
            b = Image.createImage("/menu.png");
            c = Image.createImage("/splash.png");
            d = Image.createImage("/buttons.png");
            e = Image.createImage("/tutorial.png");
            f = Image.createImage("/info.png");
            g = Image.createImage("/logo.png");
            h = Image.createImage("/highlight.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

//================================================================================
//====================================== Functions ===============================
//================================================================================

    // Short vibration as the feedback of a confirmed select or tap.
    void a() {
        Display.getDisplay(midlet).vibrate(100);
    }
}
