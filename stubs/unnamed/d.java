// Stand-in for the third-party ad library (not rebuilt): the banner, whose ad is a blank image.
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import src.Midlet;

public class d {

    private final MIDlet midlet;
    private Image image;

    public d(MIDlet midlet) {
        this.midlet = midlet;
    }

    // Requests an ad: a blank placeholder, handed to the app at once.
    public void a_2() {
        image = Image.createImage(240, 50);
        ((Midlet) midlet).vservAdReceived(this);
    }

    // The ad's type.
    public Object a() {
        return "image";
    }

    // The ad's content.
    public Object a_4() {
        return image;
    }
}
