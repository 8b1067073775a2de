/*
 * Lays out a memory-match board of numberOfCard cards on a canvas of size xy, in rows of
 * numberOfCardInOneRow cells. The constructor loads and downsamples one bitmap per pair, has
 * CreateCardList double and shuffle them, then fills the per-card arrays with bitmaps, source and
 * destination rectangles, a face flag, a card number and an owner. Callers then hit-test touches
 * with getCardArrayNo, flip cards with reverseCard and unreverseCard, test pairs with isMatch,
 * record the taker with setPlayerStockToCard and redraw with drawCard until isAllMatch returns
 * true.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Pair;

import java.io.File;
import java.util.Vector;

/**
 * Each card's data sits at the same index m in images, rectsSrc, rectsDst, flagOmoteUra, cardNo
 * and playerStock, and that index is the card's grid position.
 */
public class CardFilter{
	//----------------------------------------------------
	//paramater
	protected int numberOfCard = 0;//敷くカード数
	/**
	 * Replaced by the canvas size passed to the constructor; the initial empty Point is never
	 * read.
	 */
	protected Point xy = new Point();//必要かも 
	
	//imagesとflagOmoteUraとphotoListのN番目を連動させる
	protected Rect[][] rectsSrc = null;//画像裁断一覧
	protected Rect[] rectsDst = null;//画像出力座標一覧
	/**
	 * Second index 0 holds the card's face bitmap, 1 the shared back bitmap.
	 */
	protected Bitmap[][] images = null;//画像一覧　プレイヤーのカード ,0:担当者画像 1:背景画像//HashMap<Integer,Bitmap>にすると参照がラクかも
	/**
	 * The value is used directly as the second index into images and rectsSrc, so it must stay 0
	 * (face shown) or 1 (back shown).
	 */
	protected int[] flagOmoteUra = null;// カードの表・裏を区別するフラグ//フリップフラグって言い方のが伝わるかな
	protected int[] cardNo = null;// カード番号
	protected int[] playerStock = null;// 取得したカードリスト -1:未取得 0以上:取得済み
	
	/**
	 * Keeps the pair map built in the constructor, which isMatch reads later, so this instance
	 * must not be replaced after construction.
	 */
	protected CreateCardList createCardList = new CreateCardList();
	protected int paddingOfImage = 2;
	
	/**
	 * Read only by the constructor: with 0 the faces come from the file paths in listStr, any
	 * other value loads the ura_1 resource numberOfCard / 2 times.
	 */
	protected int imageLoadMode = 0;// 0:担当者画像のみ, 1:両方

	//----------------------------------------------------
	//method
	public CardFilter(int numberOfCard,Point xy,int numberOfCardInOneRow,Vector<String> listStr,Resources res){
		this.numberOfCard = numberOfCard;//プレイヤーのカード数
		this.xy = xy;//キャンバスの大きさ
		
		int numberOfCardInOneColomn = 0;//numberOfCardInOneRow分の縦の列数
		// Row count is numberOfCard divided by the row width, rounded up: 10 cards in rows of 4
		// give 2 remainder 2, so 3 rows, and the two empty cells stay undrawn.
		numberOfCardInOneColomn = numberOfCard / numberOfCardInOneRow;//不足ぶんは黒
		if(numberOfCard % numberOfCardInOneRow != 0){//割り算の結果余りがあるなら、余りあり分+1する
			numberOfCardInOneColomn++;
		}
		
		int xy_numberOfCardInOneRow = 0;
		int xy_numberOfCardInOneColomn = 0;
		// Cell size is the canvas split evenly by columns and rows, e.g. a 1080x1920 canvas with 4
		// columns and 3 rows gives 270x640 cells.
		xy_numberOfCardInOneRow = xy.x / numberOfCardInOneRow;//xyの大きさとnumberOfCardInOneRow から1枚の画像の大きさを決める
		xy_numberOfCardInOneColomn = xy.y / numberOfCardInOneColomn;//xyの大きさとxy_numberOfCardInOneColomn から1枚の画像の大きさを決める
		
		//画像リスト定義
		Vector<Bitmap> listBmp = new Vector<Bitmap>();//裏と同じサイズ
		BitmapFactory.Options opt = null;
		int temp_dstWidth = 0;
		int temp_dstHeight = 0;
		int temp_srcWidth = 0;
		int temp_srcHeight = 0;
		int temp_scale = 0;
		
		if(imageLoadMode == 0){
			//画像１　読込み
			//absolutePath を参照して BitmapFactory.decodeFile
			File file = null;
			for(String fileName : listStr){//プレイヤー画像のサイズ調整
				file = new File(fileName);
				opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getAbsolutePath(),opt);
				temp_dstWidth = xy_numberOfCardInOneRow;
				temp_dstHeight = xy_numberOfCardInOneColomn;
				temp_srcWidth = opt.outWidth;
				temp_srcHeight = opt.outHeight;
				// The first decode reads only the bounds; the sample factor is the smaller of the
				// two axis ratios plus one, e.g. a 4000x3000 photo in a 270x640 cell gives
				// min(14+1, 4+1) = 5.
				temp_scale = Math.min(temp_srcWidth / temp_dstWidth + 1,temp_srcHeight / temp_dstHeight + 1);
				
				opt.inJustDecodeBounds = false;
				opt.inSampleSize = temp_scale;
				listBmp.add(BitmapFactory.decodeFile(file.getAbsolutePath(),opt));
			}
			
		}else{
			for(int a = 0; a < numberOfCard / 2; a++){//plot画像のロード
				opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(res,R.drawable.ura_1,opt);
				temp_dstWidth = xy_numberOfCardInOneRow;
				temp_dstHeight = xy_numberOfCardInOneColomn;
				temp_srcWidth = opt.outWidth;
				temp_srcHeight = opt.outHeight;
				// This uses the larger axis ratio plus one, so the decoded image is shrunk at
				// least as much on both axes.
				temp_scale = Math.max(temp_srcWidth / temp_dstWidth,temp_srcHeight / temp_dstHeight) + 1;
				
				opt.inJustDecodeBounds = false;
				opt.inSampleSize = temp_scale;
				listBmp.add(BitmapFactory.decodeResource(res,R.drawable.ura_1,opt));
			}
		}
		
		opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res,R.drawable.ura_2,opt);
		temp_dstWidth = xy_numberOfCardInOneRow;
		temp_dstHeight = xy_numberOfCardInOneColomn;
		temp_srcWidth = opt.outWidth;
		temp_srcHeight = opt.outHeight;
		// The back image is sized like the faces and decoded once; every card shares this one
		// bitmap.
		temp_scale = Math.max(temp_srcWidth / temp_dstWidth,temp_srcHeight / temp_dstHeight) + 1;
		
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = temp_scale;
		Bitmap bmpUra = BitmapFactory.decodeResource(res,R.drawable.ura_2,opt);
		
		// Throws IllegalArgumentException unless listBmp holds exactly numberOfCard / 2 bitmaps,
		// one per pair.
		createCardList.createCardList(numberOfCard,listBmp);// プレイヤーのカードリスト作成
		Vector<Pair<Integer,Bitmap>> cardList = createCardList.getCardList();//プレイヤーのカードリスト取得
		
		//初期化
		this.images = new Bitmap[this.numberOfCard][2];//イメージ用2次元配列
		this.rectsSrc = new Rect[this.numberOfCard][2];//長方形用2次元配列
		this.rectsDst = new Rect[this.numberOfCard];
		this.flagOmoteUra = new int[this.numberOfCard];
		this.cardNo = new int[this.numberOfCard];
		this.playerStock = new int[this.numberOfCard];
        
		// プレイヤーのカード作成
		for(int m=0;m < this.numberOfCard;m++){
			// カード画像を動的に生成　2次元配列
			this.images[m][0] = cardList.elementAt(m).second;//プレイヤー担当者画像
			this.images[m][1] = bmpUra;//裏面画像
			
			// カード画像の切り抜きサイズを動的に生成　2次元配列
			this.rectsSrc[m][0] = new Rect();//プレイヤー担当者画像
			this.rectsSrc[m][0].left = 0;
	    	this.rectsSrc[m][0].right = this.images[m][0].getWidth();
	    	this.rectsSrc[m][0].top = 0;
	    	this.rectsSrc[m][0].bottom = this.images[m][0].getHeight();
	    	this.rectsSrc[m][1] = new Rect();//裏面画像
	    	this.rectsSrc[m][1].left = 0;
	    	this.rectsSrc[m][1].right = bmpUra.getWidth();
	    	this.rectsSrc[m][1].top = 0;
	    	this.rectsSrc[m][1].bottom = bmpUra.getHeight();
	    	
	    	// カード画像の出力座標を動的に生成
	    	this.rectsDst[m] = new Rect();
            // Column is m % numberOfCardInOneRow and row is m / numberOfCardInOneRow, inset by
            // paddingOfImage per side; with 4 columns and 270x640 cells, m = 5 sits at column 1,
            // row 1, giving left 272, right 538, top 642, bottom 1278.
            this.rectsDst[m].left = xy_numberOfCardInOneRow * (m % numberOfCardInOneRow) + paddingOfImage;
            this.rectsDst[m].right = xy_numberOfCardInOneRow * (m % numberOfCardInOneRow + 1) - paddingOfImage;
            this.rectsDst[m].top = xy_numberOfCardInOneColomn * (m / numberOfCardInOneRow) + paddingOfImage;
            this.rectsDst[m].bottom = xy_numberOfCardInOneColomn * (m / numberOfCardInOneRow + 1) - paddingOfImage;    
            
	    	// カード画像の表裏のフラグを動的に生成
            this.flagOmoteUra[m] = 1;//１の配列を動的に生成
            
	    	// カード画像のcard順番フラグを動的に生成
            this.cardNo[m] = cardList.elementAt(m).first.intValue();
            
	    	// player画像を所有しているか否かのフラグ
            this.playerStock[m] = -1;//-1 は未所有
        }//for(int m=0;m < this.numberOfCard;m++){
	}
	
	/**
	 * Draws each card with whichever side its flag selects, then outlines each card that has an
	 * owner in that owner's color.
	 */
	public void drawCard(Canvas g,Paint paint){
		int color = 0;
		for(int n=0;n < this.numberOfCard;n++){
			g.drawBitmap(images[n][flagOmoteUra[n]],rectsSrc[n][flagOmoteUra[n]],rectsDst[n],paint);//イメージの描画
			if(this.playerStock[n] != -1){//カードを持っている場合
				
				color = getColorFromPlayerStock(playerStock[n]);
				
				Paint temp_paint = new Paint();
				// Stroke width is a twentieth of the shorter side, e.g. a 266x636 cell gives 13.
				int pa = Math.min(this.rectsDst[n].right - this.rectsDst[n].left,this.rectsDst[n].bottom - this.rectsDst[n].top) / 20;//枠線の太さ
				temp_paint.setStrokeWidth(pa);
				temp_paint.setStyle(Paint.Style.STROKE);
				temp_paint.setColor(color);
				// Insetting by half the stroke keeps the whole outline inside the card's cell.
				g.drawRect(new Rect(this.rectsDst[n].left + pa / 2,this.rectsDst[n].top + pa / 2,this.rectsDst[n].right - pa / 2,this.rectsDst[n].bottom - pa / 2),temp_paint);
			}
		}//for(int n=0;n < this.numberOfCard;n++){
	}//public void drawCard(Canvas g,Paint paint){
	
	public int getCardNo(int cardArrayNo){
		return this.cardNo[cardArrayNo];
	}//public int getCardNo(int cardArrayNo){
	
	//座標からどのカードか検索
	public int getCardArrayNo(int x,int y){
		// Returns the first card whose destination rectangle contains the point, edges included,
		// or -1 when the point falls in padding or an empty cell.
		int cardArrayNo = -1;
		
		for(int m=0;m < this.numberOfCard;m++){
			if(this.rectsDst[m].left <= x && this.rectsDst[m].right >= x
					&& this.rectsDst[m].top <= y && this.rectsDst[m].bottom >= y){
				cardArrayNo = m;
				break;
			}
		}//for(int m=0;m < this.numberOfCard;m++){
		
		return cardArrayNo;
	}//public int getCardArrayNo(int x,int y){
	
	/**
	 * The pair map from CreateCardList is keyed by card number, so arrayNo1 is looked up as a key
	 * and its partner compared with arrayNo2; a -1 on either side returns false without a lookup.
	 */
	public boolean isMatch(int arrayNo1,int arrayNo2){
		boolean flagMatch = false;
		
		if(!(arrayNo1 == -1 || arrayNo2 == -1)){
			if(this.createCardList.getCardPairList().get(arrayNo1) == arrayNo2){//ペアリストを活用している
				flagMatch = true;
			}
		}
		
		return flagMatch;
	}//public boolean isMatch(int arrayNo1,int arrayNo2){
	
	/**
	 * Returns true only when no card still has the unowned value -1, so the game counts as
	 * finished; with zero cards it returns true.
	 */
	public boolean isAllMatch(){
		boolean flagAllMatch = true;
		
		for(int temp : this.playerStock){//ゲーム終了フラグ
			if(temp == -1){
				flagAllMatch = false;
				break;
			}
		}//for(int temp : this.playerStock){
		
		return flagAllMatch;
	}//public boolean isAllMatch(){
			
	/**
	 * Indexes outside the board, including -1 from getCardArrayNo, are ignored.
	 */
	public void reverseCard(int arrayNo){
		if(arrayNo >= 0 && arrayNo < this.numberOfCard){
			this.flagOmoteUra[arrayNo] = 0;//反転
		}
	}//public void reverseCard(int arrayNo){
	
	public void unreverseCard(int arrayNo){
		if(arrayNo >= 0 && arrayNo < this.numberOfCard){
			this.flagOmoteUra[arrayNo] = 1;//元に戻す
		}
	}//public void unreverseCard(int arrayNo){
	
	/**
	 * Unlike reverseCard there is no range check, so arrayNo must be a valid card index or
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void setPlayerStockToCard(int arrayNo,int playerNo){
		this.playerStock[arrayNo] = playerNo;//カードに所有playerNoを保存
	}//public void setPlayerStockToCard(int arrayNo,int playerNo){
	
	/**
	 * Counts the cards owned by playerNo; passing -1 counts the cards not yet taken.
	 */
	public int getPlayerStockCard(int playerNo){
		int cnt = 0;
		for(int i : this.playerStock){
			if(i == playerNo){
				cnt++;
			}
		}//for(int i : this.playerStock){
		
		return cnt;
	}//public int getPlayerStockCard(int playerNo){

	/**
	 * Maps players 0 to 7 to opaque ARGB blue, red, grey, green, cyan, magenta, black and white;
	 * any other value yields 0, a fully transparent color.
	 */
	public int getColorFromPlayerStock(int playerStock){
		int color = 0;
		
		switch (playerStock) {
		case 0:
			color = 0xFF0000FF;
			break;
		case 1:
			color = 0xFFFF0000;
			break;
		case 2:
			color = 0xFF888888;
			break;
		case 3:
			color = 0xFF00FF00;
			break;
		case 4:
			color = 0xFF00FFFF;
			break;
		case 5:
			color = 0xFFFF00FF;
			break;
		case 6:
			color = 0xFF000000;
			break;
		case 7:
			color = 0xFFFFFFFF;
			break;
		default:
			break;
		}
		return color;
	}//	public int getColorFromPlayerStock(int playerStock){
}
