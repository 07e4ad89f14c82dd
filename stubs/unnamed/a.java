// Stand-in for the third-party ad library (not rebuilt): its start-of-app call, which does nothing here.
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class a {

    public a(MIDlet midlet, Hashtable args) {
    }
}
