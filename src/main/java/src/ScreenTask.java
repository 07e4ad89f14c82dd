/*
 * Drives the app from a repeating timer. While Midlet.screenId names the game screen, each run
 * advances the round by one step, which also repaints it; on any other screen, each run repaints
 * the menu canvas.
 */
package src;

import java.util.TimerTask;

/**
 * The repeating screen task: one step of the game while the game screen is shown, otherwise a
 * repaint of the menu.
 */
public final class ScreenTask extends TimerTask {
//================================================================================
//===================================== Variables ================================
//================================================================================

    private MenuScreen menuScreen;
    private GameScreen gameScreen;

//================================================================================
//===================================== Constructor ==============================
//================================================================================

    public ScreenTask(Midlet m, MenuScreen menu, GameScreen game) {
        menuScreen = menu;
        gameScreen = game;
    }

//================================================================================
//====================================== Functions ===============================
//================================================================================

    public void run() {
        // screenId is read afresh on every run, so a change of screen changes what the next tick
        // does without touching the task.
        if (Midlet.screenId == Midlet.GAME_SCREEN) {
            gameScreen.step();
        } else {
            menuScreen.repaint();
        }
    }
}
