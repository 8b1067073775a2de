package com.jallarel.shinkeisuijyakubyphoto;

import android.graphics.Bitmap;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public class CreateCardList{
	protected Vector<Pair<Integer,Bitmap>> cardList = new Vector<Pair<Integer,Bitmap>>();
	protected Map<Integer,Integer> cardPairList = new HashMap<Integer,Integer>();
	
	/**
	 * Card numbers 2k and 2k+1 share bitmap k, so each image yields one pair; each new card after
	 * the first two is inserted at a random position from 0 to the current size. Results are
	 * appended to the fields, which are not cleared between calls.
	 */
	public void createCardList(int cardSize,Vector<Bitmap> bmpList){
		// Integer division lets an odd cardSize through, e.g. 5 cards with 2 bitmaps passes.
		if(cardSize / 2 != bmpList.size()){
			throw new IllegalArgumentException("input value error, card size invalid");
		}
		
		int m = 0;
		int n = 0;
		Random random = new Random(System.currentTimeMillis());
		//カードのイメージを読み込んで動的にカードを生成
		for(n = 0;n < cardSize;n++){
			if(cardList.size() < 2){
				cardList.add(new Pair<Integer,Bitmap>(Integer.valueOf(n),bmpList.elementAt(n / 2)));
			}else{
				m = random.nextInt(cardList.size() + 1);//0 - カードのｻｲｽﾞ までの何か
				cardList.add(m,new Pair<Integer,Bitmap>(Integer.valueOf(n),bmpList.elementAt(n / 2)));
			}
		}
		
		// Links each card number with another card holding the same bitmap, in both directions, so
		// the map can be read from either card of a pair.
		for(Pair<Integer,Bitmap> pair1 : cardList){
			for(Pair<Integer,Bitmap> pair2 : cardList){
				if (pair1.second.equals(pair2.second) && pair1.first != pair2.first) {
		            cardPairList.put(pair1.first, pair2.first);//ペアは隣り合う番号で作られていない. ex:1,5 ex:0,3
		            cardPairList.put(pair2.first, pair1.first);//ペアは隣り合う番号で作られていない. ex:1,5 ex:0,3
		            break;
		         }
			}
		}
	}

	public Vector<Pair<Integer,Bitmap>> getCardList(){
		return cardList;
	}
	
	public Map<Integer,Integer> getCardPairList(){
		return cardPairList;
	}
}
