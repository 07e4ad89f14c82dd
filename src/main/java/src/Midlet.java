/*
 * Runs the app lifecycle and screen switching. startApp decides whether ads are enabled and
 * creates the back command. constructorMainApp builds the resources, the three screens and a
 * repeating timer task, and startMainApp shows the menu. The show methods move the Display between
 * screens and record screenId, which showMidAd reads to pick the screen to return to. adStatus
 * comes from a stored setting or from the server's JSON reply on a background thread, and it gates
 * received ads and how exitApp ends the app.
 */
package src;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.json.JSONObject;
import org.json.JSONTokener;

public class Midlet extends MIDlet implements CommandListener {
   //================================================================================
   //===================================== Variables ================================
   //================================================================================


    //Screen
    public static int screenId = 0;


    public MenuScreen menuScreen;
    public static final int MENU_SCREEN = 1;
    public GameScreen gameScreen;
    public static final int GAME_SCREEN = 2;
    public SelectionScreen selectionScreen;
    public static int startMode = MENU_SCREEN;

    // Resources
    Resources resources;

    //Timer
    private Timer timer;
    /**
     * The timer task first runs after 10 ms, then every timerPeriod ms, so 200 gives five runs a
     * second.
     */
    public static int timerPeriod = 200;

    //Ads
    public Displayable currentScreen;  // Screen shown again after a mid ad
    public unnamed.d vservAdBanner;
    public static Image adImage;
    
    public String strAdVser;
      
    public static boolean lg = true;

     private String appId = "YOUR_VSERV_APP_ID";   // Vserv application ID
     private String zoneId = "YOUR_VSERV_ZONE_ID";   // Vserv zone ID
    
 
    private Command backCommand;
    public static String property;
    
     /**
      * adStatus is static and may turn true on the request thread after startup has moved on, so a
      * reader can see false early and true later in the same run.
      */
     public static boolean adStatus = false;
     public static String status;
     
     /**
      * appKey is both the Settings key for the stored flag and the app_id sent to the server.
      */
     private static String appKey = "YOUR_APP_KEY";


    //================================================================================
    //===================================== Functions ================================
    //================================================================================

    /*
     * Method: startApp
     *
     * The method called when the MIDlet is started.
     */
    protected void startApp() {
        // A "1" stored on an earlier run enables ads without any request.
        if ("1".equals(Settings.get(appKey))) {
            adStatus = true;
        }
        if (!adStatus) {
            // Ask the ad server whether ads are enabled for this app, on a thread of its own so
            // that startApp returns without waiting on the network or a permission prompt
            new Thread() {
                public void run() {
            try {
                HttpConnection connection = null;
                InputStream stream = null;
                OutputStream stream1 = null;
                try {
                    // Any IOException is only printed, so a failed request leaves ads off for
                    // this run.
                    connection = (HttpConnection) Connector.open("http://sdk.adstatus.example/index.php");
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Confirguration/CLDC-1.0");
                    connection.setRequestProperty("Accept_Language", "en-US");
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    stream1 = connection.openOutputStream();
                    stream1.write(("app_id=" + appKey).getBytes());
                    StringBuffer buffer = new StringBuffer();
                    stream = connection.openDataInputStream();
                    int read;
                    // Each byte read until end of stream is appended as one char. Info then runs
                    // on this same background thread.
                    while ((read = stream.read()) != -1) {
                        buffer.append((char) read);
                    }
                    Midlet.this.Info(buffer.toString());
                } finally {
                    // Each stream is closed only if it was opened, so a failure part-way through
                    // still releases whatever exists.
                    if (stream != null) {
                        stream.close();
                    }
                    if (stream1 != null) {
                        stream1.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
                }
            }.start();
        }
        // property comes from the "type" app attribute. commandAction and MenuScreen call
        // equalsIgnoreCase on it, so it must be non-null before they run.
        property = getAppProperty("type");

        Hashtable arg = new Hashtable();
        arg.put("zoneId", zoneId);
        arg.put("showAt", "start");
        arg.put("viewMandatory", "false");
        arg.put("proceedTime", "30");

        // The start-of-session arguments go to unnamed.b. exitApp and showMidAd build the same
        // table with other showAt and proceedTime values.
        unnamed.b interstitialAd = new unnamed.b(this, arg);
        // constructorMainApp attaches this command to every screen, so it has to run after
        // startApp.
        backCommand = new Command("BACK", Command.BACK, 1);
    }

 // Reads the ad status response and remembers when ads are enabled
 public void Info(String response)
    {
        try
        {
   // The reply must be a JSON object with a string "status". A parse error, a missing key or a
   // non-string value throws and is swallowed below, leaving adStatus as it was. Only "true" in
   // any case turns ads on, and it is stored as "1" for later runs.
   JSONObject reader = (JSONObject) new JSONTokener(response).nextValue();
           
            status = (String) reader.get("status");
            if (status.equalsIgnoreCase("true")) {
                adStatus = true;
                Settings.set(appKey , "1");
            }

        }
        catch (Exception ex)
        {
           
        }
    }
    
    
    
    
    
    public void commandAction(Command c, Displayable s) {
         // Back is handled only for the one type value checked here; on any other type this method
         // does nothing.
         if(property.equalsIgnoreCase("asha"))
        {
        if (c == backCommand) {
            if (s == gameScreen) {
                this.showMenu();
            }

            // From the main list, back exits. From the info or tutorial page, it shows the menu
            // and resets state so the list is drawn.
            if (s == menuScreen) {
                if (menuScreen.state == MenuScreen.MENU_SCREEN) {
                    this.exitApp();
                } else {
                    this.showMenu();
                    menuScreen.state = MenuScreen.MENU_SCREEN;
                }
            }

            if (s == selectionScreen) {
                this.showMenu();
            }
        }
         }

    }

    public void pauseApp() {
    }

     public void destroyApp(boolean arg0) {
        notifyDestroyed();
     }
    
    public void resumeMainApp() {
        // This shows the screen that showMidAd stored.
        Display.getDisplay(this).setCurrent(currentScreen);
    }

    public void vservAdReceived(Object adInfo) {
        
        // Ads arriving while adStatus is false are dropped, including any that arrive before the
        // background check ends. "image" stores a_4() as the adImage drawn by MenuScreen, "text"
        // stores it in strAdVser, and other values are ignored.
        if(adStatus){
        if (((unnamed.d) adInfo).a().equals("image")){ 
             adImage = (Image) ((unnamed.d) adInfo).a_4();
        
        }
        else if (((unnamed.d) adInfo).a().equals("text")) {
              strAdVser = (String) ((unnamed.d) adInfo).a_4();
        }
    }
    }
    public void exitApp() {
        
           // With ads on, exit hands end-of-session arguments to unnamed.b and does not call quit
           // here. Without ads it quits at once.
           if(adStatus){
        Hashtable arg = new Hashtable();
        arg.put("zoneId", zoneId);
        arg.put("showAt", "end");
        arg.put("viewMandatory", "false");
        arg.put("proceedTime", "30");

        unnamed.b interstitialAd = new unnamed.b(this, arg);
        
           }
           else

               quit();
           
    }
    
    public void vservAdFailed(Object adInfo)
    {
    }


    // Creates the banner ad and requests it

    final void initAdBanner() {
        vservAdBanner = new unnamed.d(this);
        vservAdBanner.a_2();
    }

    public void quit() {
        destroyApp(false);
        notifyDestroyed();
    }

    //================================================================================
    //===================================== Constructor ==============================
    //================================================================================

    public void constructorMainApp() {
        resources = new Resources(this); // Resources
        menuScreen = new MenuScreen(this); //Menu Screen
        gameScreen = new GameScreen(this); // Game Screen 
        selectionScreen = new SelectionScreen(this); //Selection of car color screen

        // Timer
        if (timer == null) {
            // The null check starts the timer and its ScreenTask only once, even if this method
            // runs again.
            timer = new Timer();
            timer.schedule(new ScreenTask(this, menuScreen, gameScreen), 10, timerPeriod);
        }


        // Add Backkey as command for every screen
        menuScreen.addCommand(backCommand);
        // All screens share one backCommand and one listener, so commandAction tells them apart by
        // the Displayable it is given.
        gameScreen.addCommand(backCommand);
        selectionScreen.addCommand(backCommand);
        gameScreen.setCommandListener(this);
        menuScreen.setCommandListener(this);
        selectionScreen.setCommandListener(this);
    }

    final void showSelection() {
        // Fields are reset on each visit, so earlier choices on the selection screen are not kept.
        selectionScreen.colorIndex = 0;
        selectionScreen.speedLevel = 1;
        selectionScreen.focusRow = 0;

        Display.getDisplay(this).setCurrent(selectionScreen);

    }

    //================================================================================
    //====================================== Functions ===============================
    //================================================================================

    final void showGame() {

        // screenId is set first, so a mid ad during play returns to the game. newRound runs before
        // the screen is shown.
        screenId = GAME_SCREEN;
        gameScreen.newRound();
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    final void showMenu() {
        screenId = MENU_SCREEN;
        Display.getDisplay(this).setCurrent(menuScreen);

    }

    //================================================================================
    //======================================= Startup ================================
    //================================================================================

    public void startMainApp() {
        screenId = MENU_SCREEN;
        startMode = MENU_SCREEN;
        
        Display.getDisplay(this).setCurrent(menuScreen);
        
        // The app id goes to unnamed.a. The banner setup repeats initAdBanner.
        Hashtable arg = new Hashtable();
        arg.put("appId", appId);
        unnamed.a vservAdStartApp = new unnamed.a(this, arg);
         
              
         vservAdBanner = new unnamed.d(this);
         vservAdBanner.a_2();
      
    }


    public void showMidAd() {
       
        // showSelection leaves screenId alone, so a mid ad from the selection screen returns to
        // whichever of menu or game was last recorded.
        if (screenId == MENU_SCREEN) {
            currentScreen = menuScreen;
        } else if (screenId == GAME_SCREEN) {
            currentScreen = gameScreen;
        }
       
        Hashtable arg = new Hashtable();
        arg.put("zoneId", zoneId);
        arg.put("showAt", "mid");
        arg.put("viewMandatory", "false");
        arg.put("proceedTime", "15");

        unnamed.b interstitialAd = new unnamed.b(this, arg);
    }
}
