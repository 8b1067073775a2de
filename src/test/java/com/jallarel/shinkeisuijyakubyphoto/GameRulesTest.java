/*
 * Tests the game's rule classes with no activity: CreateCardList pairing,
 * GetImageListFromDirPathByRandom filtering of image files, and CardFilter's grid layout and hit
 * testing. Robolectric supplies Bitmap, Pair and the resources.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void createCardListPairsCardsOfOneBitmap() {
		Vector<Bitmap> bitmaps = new Vector<Bitmap>();
		for (int i = 0; i < 3; i++) {
			// Widths 1, 2 and 3 keep the three bitmaps distinct objects.
			bitmaps.add(Bitmap.createBitmap(i + 1, 1, Bitmap.Config.ARGB_8888));
		}
		CreateCardList list = new CreateCardList();
		list.createCardList(6, bitmaps);

		assertEquals(6, list.getCardList().size());
		for (Pair<Integer, Bitmap> card : list.getCardList()) {
			// getCardPairList maps a card id to the id of its pair.
			int partner = list.getCardPairList().get(card.first);
			assertNotEquals(card.first.intValue(), partner);
			// id / 2 gives the bitmap index, so ids 4 and 5 both use bitmaps.get(2).
			assertSame(bitmaps.get(card.first / 2), bitmaps.get(partner / 2));
		}
		// 6 cards need 3 bitmaps; passing only 2 throws.
		assertThrows(IllegalArgumentException.class, () -> new CreateCardList().createCardList(6, new Vector<Bitmap>(bitmaps.subList(0, 2))));
	}

	@Test
	public void imageListCountsImagesOnlyAndPicksDistinctPaths() throws Exception {
		File dir = tmp.newFolder();
		// Extensions match regardless of case. .gif and .txt are excluded, which leaves 4 images.
		for (String name : new String[] {"a.PNG", "b.Jpeg", "c.jpg", "d.bmp", "e.gif", "png.txt"}) {
			new File(dir, name).createNewFile();
		}
		// A folder whose name ends in .png is not counted.
		new File(dir, "folder.png").mkdir();
		GetImageListFromDirPathByRandom images = new GetImageListFromDirPathByRandom();
		images.setDirPath(dir.getPath());

		assertEquals(4, images.getImageSize());
		Vector<String> picked = images.getImagePathList(4);
		// Compared as sets because the order of the picks is random.
		assertEquals(new HashSet<String>(Arrays.asList(new File(dir, "a.PNG").getPath(), new File(dir, "b.Jpeg").getPath(),
				new File(dir, "c.jpg").getPath(), new File(dir, "d.bmp").getPath())), new HashSet<String>(picked));
		// Size 4 with 4 distinct paths shows that no path was picked twice.
		assertEquals(4, picked.size());

		// Asking for more images than exist throws.
		assertThrows(IllegalArgumentException.class, () -> images.getImagePathList(5));
		images.setDirPath(new File(dir, "missing").getPath());
		// A missing folder counts as 0 images, and asking it for even 1 throws.
		assertEquals(0, images.getImageSize());
		assertThrows(IllegalArgumentException.class, () -> images.getImagePathList(1));
	}

	@Test
	public void cardFilterLaysOutRowsByCeilingAndFindsNoCardInPadding() throws Exception {
		Vector<String> paths = new Vector<String>();
		for (File file : TopActivityTest.images(tmp, 5).listFiles()) {
			paths.add(file.getPath());
		}
		// 10 cards, 4 to a row: 3 rows of 100x200 cells on a 400x600 canvas
		CardFilter filter = new CardFilter(10, new Point(400, 600), 4, paths, RuntimeEnvironment.getApplication().getResources());

		// Card 8 starts row 2 (8 / 4 = 2). That row begins at y 400, and the rect is inset 2 px,
		// giving a top of 402.
		assertEquals(402, filter.rectsDst[8].top);
		// Card 9's bottom is 600 minus the same 2 px inset.
		assertEquals(598, filter.rectsDst[9].bottom);
		assertEquals(0, filter.getCardArrayNo(50, 50));
		// (150, 300) lies in column 1, row 1: 1 * 4 + 1 = 5.
		assertEquals(5, filter.getCardArrayNo(150, 300));
		// x = 100 is the border between columns 0 and 1, inside the inset, so no card is hit.
		assertEquals(-1, filter.getCardArrayNo(100, 50));
		// (350, 500) is column 3, row 2, which would be index 11; with only 10 cards that cell is
		// padding.
		assertEquals(-1, filter.getCardArrayNo(350, 500));
	}
}
