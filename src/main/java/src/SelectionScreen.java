/*
 * Holds the colour index, speed level and focused row that GameScreen.newRound reads when a round
 * starts. The screen is cut into four bands, each a quarter of the height: the title, the colour
 * row, the speed row and an empty bottom band. Up and down keys move the focus between the two
 * rows, and left and right change the focused value with wrap-around. A tap in an outer third of a
 * row changes that row, while select or any other tap hands over to the game through showGame.
 */
package src;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas where the player chooses the car's colour and the speed level before the
 * game starts.
 */
public final class SelectionScreen extends Canvas {
//================================================================================
//===================================== Variables ================================
//================================================================================

    //Midlet
    private Midlet midlet;
    //Car colours, as 0xRRGGBB
    static final int[] COLORS = {0xFF0000, 0x0000FF, 0xFFFF00, 0x00FF00};
    //Index of the colour shown
    public int colorIndex = 0;
    //Speed level, 1 to 3
    public int speedLevel = 1;
    //Row in focus: 0 the colour, 1 the speed
    public int focusRow = 0;

//================================================================================
//===================================== Constructor ==============================
//================================================================================

    public SelectionScreen(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
    }

//================================================================================
//====================================== Functions ===============================
//================================================================================

    protected final void paint(Graphics g) {
        int width = getWidth();
        // 80 pixels at height 320, so the colour row spans y 80 to 159 and the speed row y 160 to
        // 239.
        int rowHeight = getHeight() / 4;
        g.drawImage(midlet.resources.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        g.drawString("Choose Car", width / 2, rowHeight / 2, Graphics.TOP | Graphics.HCENTER);
        // Row 0: the car in its colour; row 1: the speed level
        for (int row = 0; row < 2; row++) {
            int y = rowHeight * (row + 1);
            g.setColor(0xFFFFFF);
            g.drawString("<", width / 6, y + rowHeight / 3, Graphics.TOP | Graphics.HCENTER);
            g.drawString(">", width * 5 / 6, y + rowHeight / 3, Graphics.TOP | Graphics.HCENTER);
            if (row == focusRow) {
                // The focus frame is inset by 2 pixels inside its band.
                g.drawRect(2, y + 2, width - 5, rowHeight - 5);
            }
        }
        g.drawString("Speed " + speedLevel, width / 2, rowHeight * 2 + rowHeight / 3, Graphics.TOP | Graphics.HCENTER);
        g.setColor(COLORS[colorIndex]);
        // The colour swatch is centred, x from 2/5 of the width over one fifth of it, and sits 10
        // pixels inside the colour row at top and bottom.
        g.fillRoundRect(width * 2 / 5, rowHeight + 10, width / 5, rowHeight - 20, 10, 10);
        midlet.menuScreen.drawLogo(g);
    }

    // Changes the value of a row by step, wrapping at both ends.
    private void change(int row, int step) {
        if (row == 0) {
            // Adding the length before % keeps the result non-negative, since Java's % keeps the
            // sign of the dividend: from index 0 with step -1, (0 - 1 + 4) % 4 = 3, the last
            // colour.
            colorIndex = (colorIndex + step + COLORS.length) % COLORS.length;
        } else {
            // Shifts 1 to 3 down to 0 to 2, wraps, then shifts back: level 3 with +1 gives (2 + 1
            // + 3) % 3 + 1 = 1, and level 1 with -1 gives (0 - 1 + 3) % 3 + 1 = 3.
            speedLevel = (speedLevel - 1 + step + 3) % 3 + 1;
        }
    }

    /**
     * -1 focuses the colour row and -2 the speed row; only the focused row reacts to -3 and -4.
     */
    protected final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1: {
                focusRow = 0;
                break;
            }
            case -2: {
                focusRow = 1;
                break;
            }
            case -3: {
                change(focusRow, -1);
                break;
            }
            case -4: {
                change(focusRow, 1);
                break;
            }
            case -5: {
                midlet.showGame();
                break;
            }
            case -7: {
                midlet.showMenu();
                break;
            }
            default: {
            }
        }
        this.repaint();
    }

    protected final void pointerReleased(int x, int y) {
        int rowHeight = getHeight() / 4;
        // Gives -1 for the title band, 0 for colour, 1 for speed and 2 for the bottom band: y 120
        // gives 120 / 80 - 1 = 0.
        int row = y / rowHeight - 1;
        // The logo corner is checked first, so a tap there never changes a value or starts the
        // game.
        if (x > getWidth() - midlet.resources.logo.getWidth() && y > getHeight() - midlet.resources.logo.getHeight()) {
            if (!Midlet.property.equalsIgnoreCase("asha")) {
                midlet.showMenu();
            }
        } else if ((row == 0 || row == 1) && x < getWidth() / 3) {
            change(row, -1);
        } else if ((row == 0 || row == 1) && x > getWidth() * 2 / 3) {
            change(row, 1);
        } else {
            // Reached by the middle third of a row, by the title or bottom band, and by the logo
            // check's own fallthrough cases.
            midlet.showGame();
        }
        this.repaint();
    }
}
