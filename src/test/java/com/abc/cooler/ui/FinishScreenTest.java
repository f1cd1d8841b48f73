/*
 * Exercises the result card of CPUScanFinishActivity. It covers the cool-down count kept in
 * CoolDownStore, the texts shown while counting and after, the drop worked out from the stored
 * pre-clean temperature, and how two cards share one count. Because the count ticks in real time,
 * pause() alternates Thread.sleep with Host.run, and the tests poll the card's texts until the
 * drop message appears.
 */
package com.abc.cooler.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.abc.cooler.AdShownStore;
import com.abc.cooler.AppTestCase;
import com.abc.cooler.Host;
import com.abc.cooler.ui.customView.ResultCardLayout;
import com.abc.cooler.utils.CoolDownStore;

import cpu.cooler.master.sl7.R;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The result card counts down on a java.util.Timer thread, a tick a second of real time: each test
 * starts it at a few seconds and waits, in real time, until the card shows the drop.
 */
public class FinishScreenTest extends AppTestCase {

    private static final String DROPPED = "CPU temperature has dropped";

    @Test
    public void afterTheCoolDownAnimationTheCardCountsDownThenShowsTheDropBesideTheAd() throws Exception {
        // 45.0 before against 41.2 now gives the 3.8 drop; in Fahrenheit the same drop times 9/5
        // is 6.84, shown as 6.8.
        readTemperature(412);
        AdShownStore.getInstance().setCpuTempBeforeClean(45f);
        CoolDownStore.getInstance().setRemainingSeconds(3);

        Activity finish = launchFinish();
        // Three seconds of looper time lets the cool-down animation end, so cool_down_view is gone
        // and the snow hill and ad are shown.
        Host.run(Duration.ofSeconds(3));

        assertEquals(View.GONE, finish.findViewById(R.id.cool_down_view).getVisibility());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.snow_hill).getVisibility());
        assertTrue(Host.texts(finish.findViewById(R.id.scan_finish_ads)).contains("Sponsored"));
        List<String> counting = card(finish);
        // While counting, the card shows the seconds left, then "s", then the wait message.
        assertEquals(Arrays.asList("s", "Cooling down, please wait"), counting.subList(1, 3));
        assertTrue(Integer.parseInt(counting.get(0)) <= 3);
        awaitDrop(finish);
        assertEquals(Arrays.asList("3.8", "°C", DROPPED), card(finish));

        AdShownStore.getInstance().setCelsius(false);
        ((ResultCardLayout) finish.findViewById(R.id.result_card_layout)).updateResultText();
        assertEquals(Arrays.asList("6.8", "°F", DROPPED), card(finish));
    }

    @Test
    public void leavingAndComingBackContinuesTheCount() throws Exception {
        readTemperature(412);
        CoolDownStore.getInstance().setRemainingSeconds(3);
        Activity first = launchFinish();
        // Waits up to 50 pauses for the first card to tick below 3, so the shared count has moved
        // before leaving.
        for (int i = 0; i < 50 && card(first).get(0).equals("3"); i++) {
            pause();
        }
        first.onBackPressed();
        // Android removes a finished activity's window.
        first.getWindowManager().removeViewImmediate(first.getWindow().getDecorView());

        // The new card picks up the remaining seconds from CoolDownStore, so it shows fewer than 3
        // at once.
        Activity again = launchFinish();

        assertEquals("s", card(again).get(1));
        assertTrue(Integer.parseInt(card(again).get(0)) < 3);
        awaitDrop(again);
        // The card that is gone no longer counts the shared seconds down: a tick later it still
        // has not finished.
        for (int i = 0; i < 15; i++) {
            pause();
        }
        assertFalse(card(first).contains(DROPPED));
    }

    @Test
    public void twoCardsShownAtOnceCountTheSharedSecondsDownOnce() throws Exception {
        readTemperature(412);
        // Twenty seconds cannot run out during the test; 30 pauses sleep about 3 s, so a count
        // ticked by both cards would fall about twice as fast and break the bound below.
        CoolDownStore.getInstance().setRemainingSeconds(20);
        long start = System.currentTimeMillis();
        launchFinish();
        launchFinish();
        for (int i = 0; i < 30; i++) {
            pause();
        }
        // Whole seconds of real time, rounded down.
        long seconds = (System.currentTimeMillis() - start) / 1000;
        int left = CoolDownStore.getInstance().getRemainingSeconds();
        // A tick a second from each start, and the first card's first tick before the second
        // card takes over.
        assertTrue(left + " left after " + seconds + " s", 20 - left <= seconds + 2);
    }

    @Test
    public void aDropOfOneDegreeOrLessShowsOneToTwoDegrees() throws Exception {
        readTemperature(412);
        // 0.5 below the one before, and no temperature stored before
        for (float before : new float[] {41.7f, 0f}) {
            // A fresh card is launched for each stored value: 41.7 is only 0.5 above the 41.2
            // reading, and 0 stands for no earlier reading.
            AdShownStore.getInstance().setCpuTempBeforeClean(before);
            Activity finish = launchFinish();
            awaitDrop(finish);
            float drop = Float.parseFloat(card(finish).get(0));
            assertTrue(drop + " after " + before, drop >= 1.0f && drop <= 1.9f);
        }
    }

    private static void readTemperature(int tenths) {
        Host.setBattery(50, 0, tenths);
        Host.startServices();
        Host.run(Duration.ofSeconds(1));
    }

    private static Activity launchFinish() {
        return Host.launch(new Intent(Host.app(), CPUScanFinishActivity.class));
    }

    private static List<String> card(Activity finish) {
        return Host.texts(finish.findViewById(R.id.result_card_layout));
    }

    private static void awaitDrop(Activity finish) throws InterruptedException {
        // Gives up after 80 pauses, about 8 s of real time, and then fails on the assertion.
        for (int i = 0; i < 80 && !card(finish).contains(DROPPED); i++) {
            pause();
        }
        assertTrue(card(finish).contains(DROPPED));
    }

    /**
     * Sleeping lets the timer thread tick in real time; running the looper delivers what it posted
     * to the main thread.
     */
    private static void pause() throws InterruptedException {
        Thread.sleep(100);
        Host.run(Duration.ofMillis(100));
    }
}
