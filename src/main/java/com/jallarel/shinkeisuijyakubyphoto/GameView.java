/*
 * Runs a memory card game on a SurfaceView. A background thread, started when the surface is
 * created, repaints the board and a status message in a loop. Touches on the UI thread advance a
 * tap counter through rectTap. The tap counter, the two opened board positions, the match and goal
 * flags and the current player are shared by both threads, and they decide which message playDraw
 * shows. CardFilter handles card layout, flipping, matching and per-player tallies. setSound must
 * be called before the first tap, because rectTap plays its sounds through soundPool.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class GameView extends SurfaceView
implements SurfaceHolder.Callback, Runnable {
	private SurfaceHolder holder;
	/**
	 * Handle of the draw thread. It is volatile so that the loop in run sees the null written by
	 * surfaceDestroyed and stops.
	 */
	private volatile Thread thread;
	protected SoundPool soundPool;
	/**
	 * Indexes used here: 0 for game start or turn reset, 1 for the first card flipped, 2 for a
	 * pair matched, 3 for a miss and 4 for all pairs matched. The array needs at least five
	 * entries.
	 */
	protected int[] soundIDs;
	
	protected CardFilter cardFilter = null;


	
	
	// タップ制御
	protected boolean isWait = false;   // ウエイトするかしないかのフラグ
	/**
	 * -1 shows the multi-player start screen. 0 waits for a first card, 1 means one card is face
	 * up, and 2 means two cards are up and the result message is showing. The next tap turns both
	 * cards back and returns the counter to 0.
	 */
	protected int countOfTap = -1;       // タップ回数
	/**
	 * Set by the second tap of a turn. playDraw reads it to choose between "match!" and "miss!".
	 */
	protected boolean matchCard = false;// マッチカード
	
	
	Point xy = null;


	protected int playerNumber = 1;           // 人数
	/**
	 * Zero-based index of the player whose turn it is, kept in 0..playerNumber-1 by changePlayer.
	 */
	protected int currentPlayerNumber = 0;    // 現在のプレイヤ
	
	/**
	 * Board positions returned by getCardArrayNo for the cards opened this turn. Each is -1 when
	 * no card is held.
	 */
	protected int cardArrayNoOfFirst = -1;
	protected int cardArrayNoOfSecond = -1;
	
	private GAME_STATE gameState;
	
	// 取得済み枚数
	protected Set<Integer> cardListOfStock = new HashSet<Integer>();

	/**
	 * Set when the last pair is matched. It keeps the congratulations screen up, and the next tap
	 * then calls handler.callbackIS().
	 */
	protected boolean isGoal = false; // ゴール
	
	AdMobISHandler handler = null;
	
	public GameView(Context context, int cardSize, int mapX, Vector<String> imagePathList, int playerNumber, Resources resources) {
		super(context);
		init(context, cardSize, mapX, imagePathList, playerNumber, resources);
	}
    
    /**
     * The context must be both a CardGameActivity, which supplies the screen size, and an
     * AdMobISHandler. Otherwise the casts throw ClassCastException.
     */
    public void init(Context context, int cardSize, int mapX, Vector<String> imagePathList, int playerNumber, Resources resources) {

    	holder = this.getHolder();
        holder.addCallback(this);
        holder.setFixedSize(getWidth(), getHeight());
        
        // Get x-y size
        xy = ((CardGameActivity) context).getXY();
        
        // プレイヤ人数の設定
        this.playerNumber = playerNumber;
        // A single player starts at 0, so the first tap already opens a card. With more players
        // the counter stays at -1, and the first tap only leaves the start screen.
        if(playerNumber == 1) {
        	countOfTap = 0;
        }
        
        // Activity
        handler = (AdMobISHandler) context;
        
        // クラス系の実行
        cardFilter = new CardFilter(cardSize, xy, mapX, imagePathList, resources);
        
        gameState = GAME_STATE.GAME_PLAY;
        
    }
    
    public void setSound(SoundPool soundPool, int[] soundIDs) {
    	this.soundPool = soundPool;
    	this.soundIDs = soundIDs;
    }
    
    @Override
    public void run() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Each pass locks the canvas, draws the frame for the current gameState and posts it. A
        // null canvas means the surface is unavailable, and the loop ends.
        while(thread != null) {

            Canvas c = holder.lockCanvas();
            if (c == null) break;
            
            //
            // Draw (draw the main part)
            //
            switch(gameState) {
            case GAME_START:
            	startDraw(c,paint);
            	break;
            case GAME_PLAY:
        		playDraw(c,paint);
        		break;
            }

            // Each locked canvas is posted before the next lock is taken.
            holder.unlockCanvasAndPost(c);
        }
       
    }

    /**
     * Start Display
     * @param c
     * @param paint
     */
    public void startDraw(Canvas c, Paint paint) {

	}   
    
    
    /**
     * Play Display
     * @param c
     * @param paint
     */
    public void playDraw(Canvas c, Paint paint) {
		Paint pb = new Paint();
		pb.setColor(Color.BLACK);
    	// background
    	c.drawRect(new Rect(0, 0, xy.x, xy.y), pb);
		
		// draw
		cardFilter.drawCard(c,paint);
		
		// メッセージ部分
		Paint pt=new Paint(Paint.ANTI_ALIAS_FLAG);
        pt.setTextSize(30);
        pt.setColor(Color.BLACK);
        FontMetrics fontMetrics = pt.getFontMetrics();
        
        // Each message line is drawn twice. First this 10-pixel white stroke is drawn, then a fill
        // paint at the same spot on top, so the text has a white outline over the card images.
        Paint ptb=new Paint(Paint.ANTI_ALIAS_FLAG);
        ptb.setTextSize(30);
        ptb.setColor(Color.WHITE);
        ptb.setStrokeWidth(10f);
        ptb.setStyle(Style.STROKE);
        
        Paint bluem = new Paint(Paint.ANTI_ALIAS_FLAG);
        bluem.setTextSize(30);
        bluem.setColor(Color.BLUE);
        
        Paint redm = new Paint(Paint.ANTI_ALIAS_FLAG);
        redm.setTextSize(30);
        redm.setColor(Color.RED);
        
        Paint graym = new Paint(Paint.ANTI_ALIAS_FLAG);
        graym.setTextSize(30);
        graym.setColor(Color.GRAY);
        
        Paint greenm = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenm.setTextSize(30);
        greenm.setColor(Color.GREEN);
        
        
        String msg     = "";
        
        // xy.x is an int and is divided before it becomes a float. A width of 1081 therefore gives
        // x = 540.0.
        float x = xy.x / 2;
        float centerY = xy.y / 2;
        float y = centerY;
        
        // 行位置は画面中央から3行単位でずらす
        int yycount = 1; 
		// Messages appear only while two cards are face up or on the start screen. Counter values
		// 0 and 1 draw the board alone.
		if(countOfTap == 2) {
	        // 2回タップしたとき
			if(isGoal == true) {
		        // ゴールの場合
				
				// 1行目
		        msg = "congratulations!";
		        // The width is measured with pt only. All text paints share size 30 and the
		        // default typeface, so the same width centres the line in any colour.
		        float mw = pt.measureText(msg);
		        // (ascent + bottom) / 2 is evaluated first and then multiplied by yycount. For
		        // example, with ascent -28 and bottom 7 the half-sum is -10.5, so yycount 1, 4 and
		        // 7 give baselines at centerY + 10.5, + 42 and + 73.5. Each step of 3 moves the
		        // next line down.
		        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;   
				c.drawText(msg, x - mw / 2, y, ptb);
		        c.drawText(msg, x - mw / 2, y, pt);
		        
		        yycount += 3;
		        
		        msg = "player card is below.";
		        mw = pt.measureText(msg);
		        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;   
				c.drawText(msg, x - mw / 2, y, ptb);
		        c.drawText(msg, x - mw / 2, y, pt);
				
		        // One score line is drawn per player, coloured blue, red, gray and green.
		        // getPlayerStockCard takes the zero-based player index. Only four lines exist,
		        // even if playerNumber is larger.
		        if(playerNumber >= 1) {
		        	yycount += 3;
			        msg = "player 1 blue: " + Integer.toString(cardFilter.getPlayerStockCard(0));
			        mw = pt.measureText(msg);
			        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
					c.drawText(msg, x - mw / 2, y, ptb);
			        c.drawText(msg, x - mw / 2, y, bluem);
		        }
		        if(playerNumber >= 2) {
		        	yycount += 3;
			        msg = "player 2 red: " + Integer.toString(cardFilter.getPlayerStockCard(1));
			        mw = pt.measureText(msg);
			        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
					c.drawText(msg, x - mw / 2, y, ptb);
			        c.drawText(msg, x - mw / 2, y, redm);
		        }
		        if(playerNumber >= 3) {
		        	yycount += 3;
			        msg = "player 3 gray: " + Integer.toString(cardFilter.getPlayerStockCard(2));
			        mw = pt.measureText(msg);
			        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
					c.drawText(msg, x - mw / 2, y, ptb);
			        c.drawText(msg, x - mw / 2, y, graym);
		        }
		        if(playerNumber >= 4) {
		        	yycount += 3;
			        msg = "player 4 green: " + Integer.toString(cardFilter.getPlayerStockCard(3));
			        mw = pt.measureText(msg);
			        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;  
					c.drawText(msg, x - mw / 2, y, ptb);
			        c.drawText(msg, x - mw / 2, y, greenm);
		        }
		        
			
			} else {
				// A match keeps the same player on turn, so no player line is drawn here.
				if(matchCard == true) {
			        // 2回タップしたときのマッチ部分表示
					
					// 1行目
			        msg = "match!";
			        float mw = pt.measureText(msg);
			        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;   
					c.drawText(msg, x - mw / 2, y, ptb);
			        c.drawText(msg, x - mw / 2, y, pt);
			        
			        yycount += 3;
					
					// 2行目
			        msg = "touch screen and touch next card!";
			        mw = pt.measureText(msg);
			        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
					c.drawText(msg, x - mw / 2, y, ptb);
			        c.drawText(msg, x - mw / 2, y, pt);
			        
				} else {
			        // 2回タップしたときの外れ部分表示
					
					// 1行目
			        msg = "miss!";
			        float mw = pt.measureText(msg);
			        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;   
					c.drawText(msg, x - mw / 2, y, ptb);
			        c.drawText(msg, x - mw / 2, y, pt);
			        
			        // 2行目（プレイヤ）
			        if (playerNumber > 1) {
			        	yycount += 3;
			        	// Only indexes 0 to 3 have a case. Any other index draws no player line.
			        	switch(currentPlayerNumber) {
			        	case 0:
			        		msg = "next player: " + "1 blue";
					        mw = pt.measureText(msg);
					        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
							c.drawText(msg, x - mw / 2, y, ptb);
					        c.drawText(msg, x - mw / 2, y, bluem);
					        break;
			        	case 1:
				        	msg = "next player: " + "2 red";
					        mw = pt.measureText(msg);
					        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
							c.drawText(msg, x - mw / 2, y, ptb);
					        c.drawText(msg, x - mw / 2, y, redm);
					        break;
			        	case 2:
				        	msg = "next player: " + "3 gray";
					        mw = pt.measureText(msg);
					        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
							c.drawText(msg, x - mw / 2, y, ptb);
					        c.drawText(msg, x - mw / 2, y, graym);
					        break;
			        	case 3:
				        	msg = "next player: " + "4 green";
					        mw = pt.measureText(msg);
					        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
							c.drawText(msg, x - mw / 2, y, ptb);
					        c.drawText(msg, x - mw / 2, y, greenm);
					        break;
			        	}
			        }
			        
			        yycount += 3;
					// 3行目
			        msg = "touch screen and touch card!";
			        mw = pt.measureText(msg);
			        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
					c.drawText(msg, x - mw / 2, y, ptb);
			        c.drawText(msg, x - mw / 2, y, pt);
			        
				}
			}
	        
		} else if(countOfTap == -1) {
	        // 親方式でタップで開始を促す
			
			if (playerNumber > 1) {
		        // This screen shows only before the first tap of a game started with countOfTap at
		        // -1. rectTap moves the counter to 0 or above and never back to -1.
		        msg = "player 1: blue";
		        float mw = pt.measureText(msg);
		        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;   
				c.drawText(msg, x - mw / 2, y, ptb);
		        c.drawText(msg, x - mw / 2, y, bluem);
			}
			
			if (playerNumber >= 2) {
				yycount += 3;
		        msg = "player 2: red";
		        float mw = pt.measureText(msg);
		        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
				c.drawText(msg, x - mw / 2, y, ptb);
		        c.drawText(msg, x - mw / 2, y, redm);
			}
	        
			if (playerNumber >= 3) {
				yycount += 3;
		        msg = "player 3: gray";
		        float mw = pt.measureText(msg);
		        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
				c.drawText(msg, x - mw / 2, y, ptb);
		        c.drawText(msg, x - mw / 2, y, graym);
			}  
	        
			if (playerNumber >= 4) {
				yycount += 3;
		        msg = "player 4: green";
		        float mw = pt.measureText(msg);
		        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
				c.drawText(msg, x - mw / 2, y, ptb);
		        c.drawText(msg, x - mw / 2, y, greenm);
			}        
	        
	        yycount += 3;
	        msg = "touch screen and game start!";
	        float mw = pt.measureText(msg);
	        y = centerY - (fontMetrics.ascent + fontMetrics.bottom) / 2 * yycount;
			c.drawText(msg, x - mw / 2, y, ptb);
	        c.drawText(msg, x - mw / 2, y, pt);
		} 
    }
    

    
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
        // Only ACTION_DOWN changes state; the MOVE and UP branches do nothing. Returning true
        // keeps this view receiving the rest of each gesture.
        int action = event.getAction();
        int x = (int)event.getX();
        int y = (int)event.getY();
        
        switch(action){
        case MotionEvent.ACTION_DOWN:
        	switch(gameState) {
        
        	case GAME_PLAY:
            	// Taps are dropped while isWait is true.
            	if(isWait == false) {
            		// 正常にタップ処理
            		rectTap(x,y);
            	}
        		break;
            case GAME_CLEAR:
            	gameState = GAME_STATE.GAME_START;
            	break;
        	}
        	break;

        case MotionEvent.ACTION_MOVE:
        	switch(gameState) {
            case GAME_START:
            	break;
            case GAME_PLAY:
            	break;
            case GAME_CLEAR:
            	break;
        	}
            break;
        case MotionEvent.ACTION_UP:
        	switch(gameState) {
            case GAME_START:
            	break;
            case GAME_PLAY:
            	break;
            case GAME_CLEAR:
            	break;
        	}
        	break;
        }

        return true;
    }
    
    /**
     * タップ処理
     * @param x
     * @param y
     */
    public void rectTap(int x, int y) {
    	
    	
    	
    	// タップ
    	countOfTap++;
    	
        // 親方式でタップで開始を促す：タップ開始
		if (countOfTap == 0) {
				// ゲーム開始
	        	soundPool.play(soundIDs[0], 1.0F, 1.0F, 0, 0, 1.0F);
	        	
		
        // 親方式でタップで開始を促す：1回目タップ開始
		} else 
		if (countOfTap == 1) {
	        // 1回目のカードオープン
			
			// カードオープン
			cardArrayNoOfFirst = cardFilter.getCardArrayNo(x, y);
			
			// An invalid first tap steps the counter back to 0, so the next tap tries again. No
			// card flips and no sound plays.
			if (cardListOfStock.contains(cardArrayNoOfFirst) == true // すでに取得している場所を選択している
				|| cardArrayNoOfFirst == -1) { // カードの外をタップ
				// カードの非解決
				countOfTap--;
			} else {
				// カードの解決され表面にする
				cardFilter.reverseCard(cardArrayNoOfFirst);
                
				// サウンド
		        soundPool.play(soundIDs[1], 1.0F, 1.0F, 0, 0, 1.0F);
			}

        // 親方式でタップで開始を促す：2回目タップ
		} else if (countOfTap == 2) {
			
	        // 2回目のカードオープン
			cardArrayNoOfSecond = cardFilter.getCardArrayNo(x, y);
			
			// Tapping the already-open card, a won position or empty space steps the counter back
			// to 1. The first card stays face up and waits for another choice.
			if(cardArrayNoOfFirst == cardArrayNoOfSecond // すでにタップしている
				 || cardListOfStock.contains(cardArrayNoOfSecond) == true // すでに取得している場所を選択している
				|| cardArrayNoOfSecond == -1) { // カードの外をタップ
				// カードの非解決
				countOfTap--;
			} else {
		        // カードをオープン
		        cardFilter.reverseCard(cardArrayNoOfSecond);
		        
				// カードのマッチ判定
				int cardNoOfFirst = cardFilter.getCardNo(cardArrayNoOfFirst);
				int cardNoOfSecond = cardFilter.getCardNo(cardArrayNoOfSecond);
				
				// isMatch compares the values getCardNo returns for the two positions. The
				// positions only say where the cards sit.
				if (cardFilter.isMatch(cardNoOfFirst,cardNoOfSecond) == true) {
					// マッチ
					cardListOfStock.add(cardArrayNoOfFirst);
					cardListOfStock.add(cardArrayNoOfSecond);
					
					// カード保存
					cardFilter.setPlayerStockToCard(cardArrayNoOfFirst, currentPlayerNumber);
					cardFilter.setPlayerStockToCard(cardArrayNoOfSecond, currentPlayerNumber);
					
					// マッチ用に計算した配列番号の初期化
					cardArrayNoOfFirst = -1;
					// Clearing both positions means the following flip-back tap passes -1 to
					// unreverseCard instead of these won positions.
					cardArrayNoOfSecond = -1;
					
					matchCard = true;
					
					// 全部マッチした場合はゴール
					if(cardFilter.isAllMatch()) {
						isGoal = true;
						// Sound 4 replaces the usual match sound when the final pair is taken.
						soundPool.play(soundIDs[4], 1.0F, 1.0F, 0, 0, 1.0F);
					} else {
			        	// マッチ音：サウンド
			        	soundPool.play(soundIDs[2], 1.0F, 1.0F, 0, 0, 1.0F);
					}
				} else {
					// マッチしない
					matchCard = false;
					
					// プレーヤの変更
					changePlayer();
					
			        // ミス音：サウンド
			        soundPool.play(soundIDs[3], 1.0F, 1.0F, 0, 0, 1.0F);
				}
			}
        
		// 親方式でタップで開始を促す：3回目以降タップ
		} else {
			
			// 1回目の場所を裏面に変更
			cardFilter.unreverseCard(cardArrayNoOfFirst);
			
			// 2回目の場所を裏面に変更
			cardFilter.unreverseCard(cardArrayNoOfSecond);
			
			// 1回目、2回目の場所を初期化
			cardArrayNoOfFirst = -1;
			// Any tap after the second ends the turn, and the counter goes back to 0 so the next
			// tap opens a new first card. After a miss, both cards stay playable because their
			// positions were never added to cardListOfStock.
			cardArrayNoOfSecond = -1;
			
			// カウントも初期化
			countOfTap = 0;
			
			// マッチの状態を初期化
			matchCard = false;
			
	        // 親方式でタップで開始を促す：タップ開始：サウンド
        	soundPool.play(soundIDs[0], 1.0F, 1.0F, 0, 0, 1.0F);
        	
        	// isGoal stays true after this call, and the counter has already been reset to 0.
        	if(isGoal == true) {
        		handler.callbackIS();
        	}

		}
    }
    
    
    /**
     * プレーヤを変更する（０−３）
     */
    public void changePlayer() {
    	// プレーヤの変更
		currentPlayerNumber++;
		// Wraps the index at playerNumber, so with three players the turn goes 0, 1, 2, 0. With
		// one player it stays 0.
		if (playerNumber <= currentPlayerNumber) {
			currentPlayerNumber = 0;
		}    	
    }

    
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new draw thread starts each time the surface is created.
        thread = new Thread(this);
        thread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing thread ends the loop in run after its current frame. join waits for that, so no
        // drawing reaches the surface after this callback returns. If the wait is interrupted, the
        // interrupt status is restored.
        Thread drawThread = thread;
        thread = null;
        try {
            drawThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
