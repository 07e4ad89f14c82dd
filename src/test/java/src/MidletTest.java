/*
 * Starts the real MIDlet once, headless in MicroEmulator on a background thread, and waits until
 * its menu shows. The tests then share that one instance, driving screens by calling the key and
 * pointer handlers directly and reading their fields. Before each test the app goes back to the
 * plain menu state. Screen changes and timer ticks happen on other threads, so results are checked
 * by polling with await rather than at once.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The real Midlet, started once in MicroEmulator without a window, on a 240x320 screen. */
public class MidletTest {

    /**
     * Static fields shared by all tests; startScreen and startState capture what showed first,
     * before any test changes it.
     */
    static Midlet midlet;
    static Displayable startScreen;
    static int startState;
    static ServerSocket silentServer;

    interface Condition {
        boolean holds();
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, then asserts once more, so a timeout
     * fails as an assertion instead of passing silently.
     */
    static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.holds());
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    @BeforeClass
    public static void start() throws Exception {
        // The ad-status request goes to a server that never answers; the start must not wait on it
        silentServer = new ServerSocket(0);
        // The standard Java HTTP proxy properties send HTTP requests to that local socket.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(silentServer.getLocalPort()));
        // Runs on its own thread so this method can go on polling; the arguments ask for the
        // system class loader, a 240x320 resizable device, properties from game.jad and the
        // src.Midlet class.
        new Thread(() -> Headless.main(new String[] {"--appclassloader", "system",
                "--resizableDevice", "240", "320", "--propertiesjad", "game.jad", "src.Midlet"}))
                .start();
        await(() -> MIDletBridge.getCurrentMIDlet() != null);
        midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        await(() -> midlet.menuScreen != null && current() == midlet.menuScreen);
        startScreen = current();
        // Read at once, before toMenu resets it, so the first test can check the splash state.
        startState = midlet.menuScreen.state;
    }

    @Before
    public void toMenu() {
        midlet.showMenu();
        // The instance is shared, so each test starts from the menu page whatever the previous one
        // left.
        midlet.menuScreen.state = MenuScreen.MENU_SCREEN;
    }

    @Test
    public void startShowsTheSplashThenTheMenu() {
        assertSame(midlet.menuScreen, startScreen);
        assertEquals(MenuScreen.MENU_SPLASH_SCREEN, startState);
        midlet.menuScreen.state = MenuScreen.MENU_SPLASH_SCREEN;
        // -5 dismisses the splash to the menu.
        midlet.menuScreen.keyPressed(-5);
        assertEquals(MenuScreen.MENU_SCREEN, midlet.menuScreen.state);
    }

    @Test
    public void menuSelectionWrapsAndRowsOpenTheirPages() {
        MenuScreen menu = midlet.menuScreen;
        // Coordinates assume the 240x320 screen.
        menu.pointerReleased(120, 110);   // How To Play row
        assertEquals(MenuScreen.MENU_SCREEN_INFO, menu.state);
        menu.pointerReleased(235, 315);   // logo
        assertEquals(MenuScreen.MENU_SCREEN, menu.state);
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertEquals(MenuScreen.MENU_SCREEN_TUTORIAL, menu.state);
        menu.keyPressed(-7);
        assertEquals(MenuScreen.MENU_SCREEN, menu.state);
        // Up from Tutorial past the top ad wraps to the bottom ad, down from there wraps back
        for (int i = 0; i < 4; i++) {
            menu.keyPressed(-1);
        }
        for (int i = 0; i < 3; i++) {
            menu.keyPressed(-2);
        }
        menu.keyPressed(-5);
        assertEquals(MenuScreen.MENU_SCREEN_INFO, menu.state);
    }

    @Test
    public void adStatusTurnsAdsOnOnlyWhenTrue() {
        try {
            // None of these inputs may turn ads on, and malformed text must not throw.
            midlet.Info("{\"status\":\"false\"}");
            midlet.Info("{\"other\":\"true\"}");
            midlet.Info("not json");
            assertFalse(Midlet.adStatus);
            midlet.Info("{\"status\":\"true\"}");
            assertTrue(Midlet.adStatus);
            assertEquals("1", Settings.get("YOUR_APP_KEY"));
        } finally {
            // Static flag reset so later tests are not affected.
            Midlet.adStatus = false;
        }
    }

    @Test
    public void settingsKeepOneValuePerKey() {
        assertNull(Settings.get("speed"));
        // "speedy" shares the prefix "speed"; find matches the key plus "=", so the two records
        // stay apart and the second set replaces only "speed".
        Settings.set("speedy", "fast");
        Settings.set("speed", "1");
        Settings.set("speed", "2");
        assertEquals("2", Settings.get("speed"));
        assertEquals("fast", Settings.get("speedy"));
    }

    @Test
    public void chosenCarAndLevelStartTheGame() throws Exception {
        SelectionScreen selection = midlet.selectionScreen;
        // Non-default values, so the asserts below show that opening the Choose Car row resets
        // them to 0, 1 and 0.
        selection.colorIndex = 2;
        selection.speedLevel = 3;
        selection.focusRow = 1;
        midlet.menuScreen.pointerReleased(120, 70);   // Choose Car row
        await(() -> current() == selection);
        assertEquals(0, selection.colorIndex);
        assertEquals(1, selection.speedLevel);
        assertEquals(0, selection.focusRow);
        // Trace: -3 takes colour 0 to 3, and the tap at y 120 (row 0, x in the left third) takes
        // it to 2. Then -2 focuses speed, and four presses of -4 go 1, 2, 3, 1, 2. The game
        // therefore gets COLORS[2] and 2 * 320 / 32 = 20.
        selection.keyPressed(-3);                 // colour 0 wraps to the last
        selection.pointerReleased(20, 120);       // left third of the colour row
        selection.keyPressed(-2);
        for (int i = 0; i < 4; i++) {
            selection.keyPressed(-4);             // level 1, 2, 3, wraps to 1, 2
        }
        selection.pointerReleased(120, 120);      // middle of a row starts the game
        await(() -> current() == midlet.gameScreen);
        assertEquals(Midlet.GAME_SCREEN, Midlet.screenId);
        assertEquals(SelectionScreen.COLORS[2], midlet.gameScreen.color);
        assertEquals(2 * 320 / 32, midlet.gameScreen.speed);
    }

    // Starts a round from the selection at level 3 and waits for the first car
    static GameScreen play() throws Exception {
        midlet.showSelection();
        // Level 3 moves traffic 30 pixels per tick, which keeps the waits short.
        midlet.selectionScreen.speedLevel = 3;
        midlet.selectionScreen.keyPressed(-5);
        GameScreen game = midlet.gameScreen;
        // A round has started once the first car is added.
        await(() -> game.cars > 0);
        return game;
    }

    @Test
    public void roundMovesOnTimerTicksAndScoresPassingCars() throws Exception {
        GameScreen game = play();
        // The player starts in lane 1, so dodging sends it to lane 0 and lets the first car pass
        // and score.
        if (game.carLane[0] == game.lane) {
            game.keyPressed(-3);
        }
        await(() -> game.score > 0);
    }

    @Test
    public void crashEndsTheRoundThroughTheMidInterstitial() throws Exception {
        // Cleared so the await below only passes once something sets it back to the game screen.
        midlet.currentScreen = null;
        GameScreen game = play();
        while (game.lane != game.carLane[0]) {
            // x 0 and 239 lie outside the middle half of any lane, so each tap moves one lane
            // toward the first car until the player is in its lane.
            game.pointerReleased(game.carLane[0] < game.lane ? 0 : 239, 200);   // tap beside the car
        }
        await(() -> midlet.currentScreen == game);
        assertTrue(game.over);
        // The crash is with the first car, before any car has scored.
        assertEquals(0, game.score);
        assertSame(game, current());
        // -5 after the crash starts a new round.
        game.keyPressed(-5);
        assertFalse(game.over);
        game.keyPressed(-7);
        await(() -> current() == midlet.menuScreen);
    }

    @Test
    public void carStaysOnTheRoad() throws Exception {
        GameScreen game = play();
        for (int i = 0; i < 3; i++) {
            // Three presses from lane 1 would pass the edge; move clamps the lane at 0, and at
            // LANES - 1 below.
            game.keyPressed(-3);
        }
        assertEquals(0, game.lane);
        for (int i = 0; i < 3; i++) {
            game.keyPressed(-4);
        }
        assertEquals(GameScreen.LANES - 1, game.lane);
    }
}
