/*
 * Robolectric tests that play CardGameActivity by sending touch events to its GameView and
 * checking sounds, card flags, turn order and scores. startGame passes mapX, cardSize,
 * playerNumber and dirPath in the intent, with a temporary folder holding cardSize / 2 generated
 * images so every pair has a picture. tapCard taps the centre of a card's destination rect, and
 * partner finds that card's pair through the filter. played reads the sound record and then clears
 * it, so each check sees only the sounds since the previous check.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;


@RunWith(RobolectricTestRunner.class)
public class CardGameActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * For 4 cards this writes 2 images, one for each pair.
	 */
	GameView startGame(int cardSize, int mapX, int players) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardGameActivity.class)
				.putExtra("mapX", mapX).putExtra("cardSize", cardSize)
				.putExtra("playerNumber", players)
				.putExtra("dirPath", TopActivityTest.images(tmp, cardSize / 2).getPath());
		CardGameActivity activity = Robolectric.buildActivity(CardGameActivity.class, intent).setup().get();
		GameView view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The view's handler starts as the activity itself.
		assertSame(activity, view.handler);
		return view;
	}

	static void tap(GameView view, int x, int y) {
		// Only ACTION_DOWN is sent, with zero times and meta state; the view reacts to the press
		// alone.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static void tapCard(GameView view, int m) {
		Rect rect = view.cardFilter.rectsDst[m];
		tap(view, rect.centerX(), rect.centerY());
	}

	/** The card position that holds the pair of position m. */
	static int partner(CardFilter filter, int m) {
		// Linear search over every position, skipping m itself; it fails the test if no pair is
		// found.
		for (int n = 0; n < filter.numberOfCard; n++) {
			if (n != m && filter.isMatch(filter.getCardNo(m), filter.getCardNo(n))) {
				return n;
			}
		}
		throw new AssertionError("no pair for " + m);
	}

	boolean played(ShadowSoundPool sounds, int resId) {
		boolean played = sounds.wasResourcePlayed(resId);
		// Clearing here keeps one check from seeing a sound that was recorded for an earlier one.
		sounds.clearPlayed();
		return played;
	}

	@Test
	public void playWholeGameWithTwoPlayers() throws Exception {
		GameView view = startGame(4, 2, 2);
		ShadowSoundPool sounds = shadowOf(view.soundPool);
		CardFilter filter = view.cardFilter;
		final boolean[] called = {false};
		// Swaps the handler for a lambda that only records the call, so the end of the game can be
		// observed.
		view.handler = () -> called[0] = true;

		// The first tap plays the click sound before any card is turned.
		tap(view, 1, 1);
		assertTrue(played(sounds, R.raw.click));

		int a = partner(filter, 0);
		// Picks position 1 or 2, whichever is not the pair of card 0. For example, with a == 1 the
		// miss is 2.
		int miss = a == 1 ? 2 : 1;
		tapCard(view, 0);
		assertTrue(played(sounds, R.raw.first_card));
		tapCard(view, miss);
		assertTrue(played(sounds, R.raw.miss));
		// After a miss both cards keep flag 0 and the turn passes to player 1; the next tap sets
		// both flags back to 1.
		assertEquals(0, filter.flagOmoteUra[miss]);
		assertEquals(1, view.currentPlayerNumber);
		tap(view, 1, 1);
		assertEquals(1, filter.flagOmoteUra[0]);
		assertEquals(1, filter.flagOmoteUra[miss]);

		tapCard(view, 0);
		tapCard(view, a);
		assertTrue(played(sounds, R.raw.match));
		tap(view, 1, 1);
		// A matched card keeps flag 0 after the following tap.
		assertEquals(0, filter.flagOmoteUra[a]);
		tapCard(view, miss);
		tapCard(view, partner(filter, miss));
		assertTrue(played(sounds, R.raw.goal));
		assertTrue(view.isGoal);
		// Player 1 matched both pairs because a match keeps the turn, so 4 cards go to player 1
		// and none to player 0.
		assertEquals(4, filter.getPlayerStockCard(1));
		assertEquals(0, filter.getPlayerStockCard(0));

		assertFalse(called[0]);
		tap(view, 1, 1);
		// Only the tap after the goal calls the handler.
		assertTrue(called[0]);
	}

	@Test
	public void tapOutsideOrOnTakenCardChangesNothing() throws Exception {
		GameView view = startGame(4, 2, 1);
		CardFilter filter = view.cardFilter;
		int a = partner(filter, 0);
		tapCard(view, 0);
		tapCard(view, a);
		// The tap at (0,0) comes after the match and must not turn a card.
		tap(view, 0, 0);

		tap(view, 0, 0);
		tapCard(view, a);
		// A tap outside every card or on a card already taken does not count.
		assertEquals(0, view.countOfTap);
		int other = a == 1 ? 2 : 1;
		tapCard(view, other);
		tapCard(view, 0);
		// Tapping the open first card again is not counted as a second pick, so countOfTap stays
		// 1.
		tapCard(view, other);
		assertEquals(1, view.countOfTap);
		assertEquals(other, view.cardArrayNoOfFirst);
	}
}
