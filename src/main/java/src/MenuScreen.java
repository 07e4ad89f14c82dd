/*
 * Draws and drives the menu canvas: a splash image, a four-row menu, and info and tutorial pages,
 * chosen by the public state field. paint draws images from midlet.resources for the current
 * state, adds ad strips and a corner logo, then asks for another repaint. keyPressed and
 * pointerReleased change state and the selected row, and call back into the Midlet to open the
 * selection screen or exit. Painting and tap hit-testing share one geometry: row n starts at
 * edgeHeight plus (n - 1) highlight heights, so the two must change together.
 */
package src;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Canvas {
//================================================================================
//===================================== Variables ================================
//================================================================================

    //Midlet
    private Midlet midlet;
     //Screen State

    public int state = 0;
    /**
     * Midlet.commandAction also writes these state codes into the public state field when the back
     * command returns to the menu.
     */
    static final int MENU_SPLASH_SCREEN = 0;
    static final int MENU_SCREEN = 1;
    static final int MENU_SCREEN_INFO = 2;
    static final int MENU_SCREEN_TUTORIAL = 3;
    //Menu Button
    public static int edgeHeight = 50;
    //Menu State
    private int maxItems = 4;
    /**
     * selected runs from 0 to maxItems + 1. Values 1 to 4 are the menu rows, and 0 and maxItems +
     * 1 are the top and bottom ad strips.
     */
    private int selected = 0;
    //Pointer Control
    public static boolean pointerHeld = false;
//================================================================================
//===================================== Constructor ==============================
//================================================================================

    public MenuScreen(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
         state  = 0;
        // Row 1 is lit on the first menu paint, while state 0 makes the splash the first thing
        // drawn.
        this.selected = 1;
        // edgeHeight is static, so this also changes what every other reader sees: 320 pixels or
        // taller gives 50-pixel strips, and shorter gives 35 (a 240-pixel display gets 35).
        if (getHeight() >= 320) {
            edgeHeight = 50;
        } else {
            edgeHeight = 35;
        }
    }
//================================================================================
//====================================== Functions ===============================
//================================================================================


  
    protected final void paint(Graphics g) {
       
        if (state == MENU_SPLASH_SCREEN) {
            g.drawImage(midlet.resources.splash, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else if (state == MENU_SCREEN) {                     // Menu Screen
           g.drawImage(midlet.resources.background, 0,0,
                   Graphics.TOP | Graphics.LEFT);
           g.drawImage(midlet.resources.buttons, 0,0,
                   Graphics.TOP| Graphics.LEFT);


            // The highlight sits at edgeHeight + (selected - 1) * highlight height, so with
            // edgeHeight 50 and a 40-pixel highlight, selection 3 draws at y = 130. Selections 0
            // and 5 match no branch, so no row is lit while an ad strip is chosen.
            if (selected == 1) // Choose Car
            {
                g.drawImage(midlet.resources.highlight, 0, edgeHeight, Graphics.TOP | Graphics.LEFT);
            } 
            else if( selected == 2)      // How To Play
            {
                g.drawImage(midlet.resources.highlight, 0,edgeHeight+ midlet.resources.highlight.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            else if( selected == 3)      // Tutorial
            {
                g.drawImage(midlet.resources.highlight, 0, edgeHeight+ 2*midlet.resources.highlight.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            else if( selected == 4)      // Exit
            {
                g.drawImage(midlet.resources.highlight, 0, edgeHeight+ 3*midlet.resources.highlight.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            // ADs
           
            drawAds(g);
            
        } else if (state == MENU_SCREEN_INFO) {

            g.drawImage(midlet.resources.background, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(midlet.resources.info, 0, 0, Graphics.TOP | Graphics.LEFT);
            drawAds(g);
            drawLogo(g);
            

        } else if (state == MENU_SCREEN_TUTORIAL) {
             g.drawImage(midlet.resources.background, 0, 0, Graphics.TOP | Graphics.LEFT);
             g.drawImage(midlet.resources.tutorial, 0, 0, Graphics.TOP | Graphics.LEFT);
            drawAds(g);
            drawLogo(g);
        }
        // Asking for a repaint from inside paint queues the next frame, so the canvas keeps
        // redrawing while shown and picks up state changes and a late ad image.
        this.repaint();
    }
    /**
     * The logo is anchored by its bottom-right corner at the canvas corner. property must be
     * non-null here because equalsIgnoreCase is called on it.
     */
    void drawLogo(Graphics g){
        if(!midlet.property.equalsIgnoreCase("asha")){
        g.drawImage(midlet.resources.logo, this.getWidth(), this.getHeight(),Graphics.BOTTOM | Graphics.RIGHT);
        }
        }

    /**
     * Both strips read the Midlet's static adImage, so nothing is drawn until an image ad has been
     * stored.
     */
    private void drawAds(Graphics g) {
        if(midlet.adImage != null){
          // The top copy sits just above y = edgeHeight, the bottom one at the start of the bottom strip.
          g.drawImage(midlet.adImage, 0, edgeHeight,Graphics.BOTTOM | Graphics.LEFT );
        }
        if(midlet.adImage != null){
        g.drawImage(midlet.adImage, 0, this.getHeight()-edgeHeight,Graphics.TOP | Graphics.LEFT );
        }
       
    }

    /**
     * Key handling only changes state and selection. Redrawing comes from keyReleased and the loop
     * in paint, and any key code not listed is ignored.
     */
    protected final void keyPressed(int keyCode) {

        if (state == MENU_SPLASH_SCREEN) {
            switch (keyCode) {
                case -5: {
                    this.midlet.resources.feedback();
                    this.state = MENU_SCREEN;
                    break;
                }
                default: {
                }
            }
        } else if (state == MENU_SCREEN) {
            switch (keyCode) {
                case -7: {               // Do Nothing
                    break;
                }
                case -6: {
                    break;
                }
                case -5: {
                    
                    // Selecting either ad slot, 0 or maxItems + 1, calls resources.feedback() instead of
                    // opening a page.
                    if (selected == 0) {
                        this.midlet.resources.feedback();
                    } else if (selected == 1) {
                        // Row 1 passes control to the selection screen through the Midlet. This
                        // canvas stays in MENU_SCREEN, so showMenu later brings back the list.
                        this.midlet.showSelection();
                        this.midlet.resources.feedback();
                      
                    } else if (selected == 2) {
                        this.state = MENU_SCREEN_INFO;
                    } else if (selected == 3) {
                        this.state = MENU_SCREEN_TUTORIAL;
                    } else if (selected == 4) {
                        this.midlet.exitApp();
                    } else if (selected == MenuScreen.this.maxItems + 1) {
                        this.midlet.resources.feedback();
                    }

                    break;

                }
                // Key -1 moves up and wraps from 0 to maxItems + 1 = 5, so the cycle is 5, 4, 3,
                // 2, 1, 0, including both ad slots.
                case -1: {
                    if (selected < 1) {
                        selected = this.maxItems +1;
                    } else {
                        selected--;
                    }
                    break;
                }
                // Key -2 mirrors this: 5 is above maxItems, so it goes to 0, giving 0, 1, 2, 3, 4,
                // 5 and round again.
                case -2: {
                    if (selected > this.maxItems) {
                        selected = 0;
                    } else {
                        selected++;
                    }
                    break;
                }
                case -3: {
                    break;
                }
                default: {
                }

            }
        } else if (state == MENU_SCREEN_INFO ) {
            // On the info page, key -7 returns to the menu with selected unchanged, so row 2 stays
            // lit. Key -5 only calls feedback, and the tutorial branch below does the same.
            switch (keyCode) {
                case -7: {               
                    this.state = MENU_SCREEN;
                    break;
                }
                case -6:  {              
                     
                    break;
                }
                case -5: {
                     this.midlet.resources.feedback();
                    break;
                }
                case -1: {
                    break;
                }
                case -2: {
                    break;
                }

                default:
                    break;
            }
        } else if (state == MENU_SCREEN_TUTORIAL) {
             switch (keyCode) {
                case -7: {               
                    this.state = MENU_SCREEN;
                    break;
                }
                case -6: {              
                    break;
                }
                case -5: {
                     this.midlet.resources.feedback();
                    break;
                }
                case -1: {
                    break;
                }
                case -2: {
                    break;
                }

                default:
                    break;
            }
        }
    }

    protected final void keyReleased(int keyCode) {
        this.repaint();
    }

    /**
     * A press only sets the shared flag and repaints. All navigation waits for the release.
     */
    protected final void pointerPressed(int x, int y) {
        pointerHeld = true;
        this.repaint();
    }

    protected final void pointerReleased(int x, int y) {

        if (state == MENU_SPLASH_SCREEN) {
            state = MENU_SCREEN;
            this.midlet.resources.feedback();


        } else if (state == MENU_SCREEN) {

            // Every test is strict, so a tap exactly on x = 0, x = width, y = edgeHeight or a row
            // boundary hits nothing. With edgeHeight 50 and a 40-pixel highlight, y = 70 is row 1,
            // y = 175 is row 4, and y = 210 or below hits nothing unless it lies in the bottom
            // strip.
            if (x > 0 && x < this.getWidth()) {
                if (y < edgeHeight) {  // Top Advertisement
                    selected = 0;
                    midlet.resources.feedback();
                } else if (y > this.getHeight() - edgeHeight) {  // Bottom Advertisement
                    selected = this.maxItems + 1;
                    midlet.resources.feedback();
                } else if( y > edgeHeight && y < edgeHeight+midlet.resources.highlight.getHeight()){  // Choose car Button
                    selected = 1;
                    this.midlet.showSelection();
                    this.midlet.resources.feedback();
                    
                }  else if( y > edgeHeight+midlet.resources.highlight.getHeight() && y < edgeHeight+2*midlet.resources.highlight.getHeight()){ // Info Screen
                    // Rows 2 and 3 open their page at once and record selected, so the same row is
                    // lit when the page is left.
                    state = MENU_SCREEN_INFO;
                    selected = 2;
                }  else if( y > edgeHeight+2*midlet.resources.highlight.getHeight() && y < edgeHeight+3*midlet.resources.highlight.getHeight()){ // Tutorial
                    state = MENU_SCREEN_TUTORIAL;
                    selected = 3;
                
                  
                }  else if( y > edgeHeight+3*midlet.resources.highlight.getHeight() && y < edgeHeight+4*midlet.resources.highlight.getHeight()){ // Exit
                    selected = 4;
                    midlet.exitApp();    // Exit
                }
              
            }

        } else if (state == MENU_SCREEN_INFO) {
            // A tap in the bottom-right logo area goes back to the menu except on "asha", where
            // the logo is hidden; a tap anywhere else calls resources.feedback().
            if (x > this.getWidth() - midlet.resources.logo.getWidth() && y > this.getHeight() - midlet.resources.logo.getHeight()) {
            
        if (!midlet.property.equalsIgnoreCase("asha")){
               state = MENU_SCREEN;
               }// go back
            }
            
            else {
                midlet.resources.feedback();
            }
        } else if (state == MENU_SCREEN_TUTORIAL) {
             if (x > this.getWidth() - midlet.resources.logo.getWidth() && y > this.getHeight() - midlet.resources.logo.getHeight()) {
            
        if (!midlet.property.equalsIgnoreCase("asha")){
               state = MENU_SCREEN;
               }// go back
            }
           
            else {
                midlet.resources.feedback();
            }
        }
        this.repaint();        
    }
}
