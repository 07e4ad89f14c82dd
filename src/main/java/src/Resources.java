package src;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

/**
 * The app's resources: the images of the menu pages, loaded from the jar, and the feedback of a
 * confirmed select or tap.
 */
public final class Resources {
//================================================================================
//===================================== Variables ================================
//================================================================================

    private Midlet midlet;

    public Image background;   // Menu background
    public Image splash;
    public Image buttons;   // Menu buttons
    public Image tutorial;   // Tutorial page
    public Image info;   // Info page
    public Image logo;   // Logo, tapped to go back
    public Image highlight;   // Highlight bar of one menu row

//================================================================================
//===================================== Constructor ==============================
//================================================================================

    public Resources(Midlet m) {
        midlet = m;
        // One try for all images: if one fails to load, it and every image after it stay null, and
        // the constructor still returns.
        try {
            background = Image.createImage("/menu.png");
            splash = Image.createImage("/splash.png");
            buttons = Image.createImage("/buttons.png");
            tutorial = Image.createImage("/tutorial.png");
            info = Image.createImage("/info.png");
            logo = Image.createImage("/logo.png");
            highlight = Image.createImage("/highlight.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

//================================================================================
//====================================== Functions ===============================
//================================================================================

    // Short vibration as the feedback of a confirmed select or tap.
    void feedback() {
        // Vibrates for 100 milliseconds.
        Display.getDisplay(midlet).vibrate(100);
    }
}
