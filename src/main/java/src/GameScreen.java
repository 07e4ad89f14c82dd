/*
 * Runs a lane-dodging round on a three-lane road. On each timer tick, step moves the traffic down
 * by speed pixels and scores each car that leaves at the bottom. It then checks whether any car
 * overlaps the player's car, and either ends the round or adds a new car at the top. paint draws
 * the road, traffic, player and score from the same fields, and the key and pointer handlers
 * change the lane or start a new round through newRound. step and newRound both lock the screen,
 * so a restart cannot interleave with a tick.
 */
package src;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen game canvas: the player's car drives up a road of three lanes while traffic comes
 * down towards it; each car that passes scores a point and a crash ends the round.
 */
public final class GameScreen extends Canvas {
//================================================================================
//===================================== Variables ================================
//================================================================================

    //Midlet
    private Midlet midlet;
    //Road
    static final int LANES = 3;
    /**
     * Integer width of one lane, for example 240 / 3 = 80; any remainder pixels at the right edge
     * belong to no lane.
     */
    private int laneWidth;
    /**
     * An eighth of the screen height, so 40 on a 320-pixel screen.
     */
    private int carHeight;
    /**
     * Leaves one car height free below the player: 320 - 2 * 40 = 240, so the player's car spans y
     * 240 to 279.
     */
    private int playerY;
    //Round state
    int lane;
    int score;
    boolean over;
    int speed;
    int color;
    //Traffic, oldest (lowest on the screen) first; more than four never fit on the road at once
    int cars;
    /**
     * carLane[i] and carY[i] describe the same car, and only indices below cars are meaningful;
     * carY is the car's top edge and is negative while the car slides in from above.
     */
    int[] carLane = new int[4];
    int[] carY = new int[4];
    private Random random = new Random();

//================================================================================
//===================================== Constructor ==============================
//================================================================================

    public GameScreen(Midlet m) {
        setFullScreenMode(true);
        midlet = m;
        // Sizes are read only once, here, so they are not recomputed if the canvas size changes
        // later.
        laneWidth = getWidth() / LANES;
        carHeight = getHeight() / 8;
        playerY = getHeight() - 2 * carHeight;
    }

//================================================================================
//====================================== Functions ===============================
//================================================================================

    // Starts a new round with the car and the speed chosen on the selection screen.
    synchronized void newRound() {
        // Lane 1 is the middle of the three.
        lane = 1;
        cars = 0;
        score = 0;
        over = false;
        // Pixels per tick. Multiplying before dividing keeps precision: at height 320, levels 1 to
        // 3 give 10, 20 and 30.
        speed = midlet.selectionScreen.speedLevel * getHeight() / 32;
        color = SelectionScreen.COLORS[midlet.selectionScreen.colorIndex];
    }

    // One step of the round, on each timer tick.
    synchronized void step() {
        if (!over) {
            for (int i = 0; i < cars; i++) {
                carY[i] += speed;
            }
            // Cars that left at the bottom score
            while (cars > 0 && carY[0] >= getHeight()) {
                // Because the order is oldest first, only index 0 can be the lowest car; shifting
                // both arrays down by one keeps that true, and the loop repeats in case more than
                // one car left this tick.
                cars--;
                System.arraycopy(carLane, 1, carLane, 0, cars);
                System.arraycopy(carY, 1, carY, 0, cars);
                score++;
            }
            for (int i = 0; i < cars; i++) {
                // A crash needs the same lane and vertical spans that overlap. The inequalities
                // are strict, so with playerY 240 and carHeight 40 a car at y 200 only touches and
                // does not crash, while one at y 201 does.
                if (carLane[i] == lane && carY[i] + carHeight > playerY && carY[i] < playerY + carHeight) {
                    over = true;
                }
            }
            // After a crash no new car is added.
            if (over) {
                midlet.showMidAd();
            } else if (cars == 0 || carY[cars - 1] > getHeight() / 3) {
                carLane[cars] = random.nextInt(LANES);
                carY[cars] = -carHeight;
                cars++;
            }
        }
        // Repaints even after the round has ended, so the game-over text stays drawn.
        this.repaint();
    }

    // Moves the car by step lanes, not past the road's edges.
    private void move(int step) {
        if (!over) {
            // Clamps to 0 to LANES - 1: lane 0 with step -1 gives max(0, -1) = 0.
            lane = Math.max(0, Math.min(LANES - 1, lane + step));
        }
    }

    private void fillCar(Graphics g, int carLane, int y) {
        // Each car fills the middle half of its lane: with laneWidth 80, lane 1 spans x 100 to
        // 139.
        g.fillRoundRect(carLane * laneWidth + laneWidth / 4, y, laneWidth / 2, carHeight, 8, 8);
    }

    /**
     * The drawing order puts the score and the game-over text above the cars, and the logo over
     * everything.
     */
    protected final void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0x505050);
        g.fillRect(0, 0, width, height);
        g.setColor(0xFFFFFF);
        for (int i = 1; i < LANES; i++) {
            g.drawLine(i * laneWidth, 0, i * laneWidth, height);
        }
        g.setColor(0x000000);
        for (int i = 0; i < cars; i++) {
            fillCar(g, carLane[i], carY[i]);
        }
        g.setColor(color);
        fillCar(g, lane, playerY);
        g.setColor(0xFFFFFF);
        g.drawString("Score: " + score, 2, 2, Graphics.TOP | Graphics.LEFT);
        if (over) {
            g.drawString("Game over", width / 2, height / 3, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Score: " + score, width / 2, height / 3 + 20, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Select or tap to play again", width / 2, height / 3 + 40, Graphics.TOP | Graphics.HCENTER);
        }
        midlet.menuScreen.drawLogo(g);
    }

    /**
     * -3 moves one lane left and -4 one lane right; -5 only restarts once the round is over and is
     * ignored during play; -7 calls showMenu.
     */
    protected final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -3: {
                move(-1);
                break;
            }
            case -4: {
                move(1);
                break;
            }
            case -5: {
                if (over) {
                    newRound();
                }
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
        // The bottom-right rectangle the size of the logo opens the menu unless Midlet.property
        // equals "asha" in any case. Otherwise, after a crash a tap anywhere restarts. During a
        // round, a tap left of the player's car moves it left and a tap right of it moves it
        // right. With lane 1, x < 100 goes left and x >= 140 goes right, while a tap on the car
        // does nothing.
        if (x > getWidth() - midlet.resources.logo.getWidth() && y > getHeight() - midlet.resources.logo.getHeight()) {
            if (!Midlet.property.equalsIgnoreCase("asha")) {
                midlet.showMenu();
            }
        } else if (over) {
            newRound();
        } else if (x < lane * laneWidth + laneWidth / 4) {
            move(-1);
        } else if (x >= lane * laneWidth + laneWidth * 3 / 4) {
            move(1);
        }
        this.repaint();
    }
}
