/*
 * Sets up a full-screen card game screen sized to the display. It reads card count, mapX, image
 * directory and player count from the launching Intent, picks cardSize / 2 random image paths,
 * loads five sound effects into a SoundPool and hands all of it to a GameView set as the content
 * view. The SoundPool lives as long as the activity and is released in onDestroy.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import java.util.Vector;

public class CardGameActivity extends Activity implements AdMobISHandler{
	protected Point xy = new Point();
	protected int playerNumber = 1;//プレイヤー人数
	protected SoundPool soundPool = null;
	protected int[] soundArray;//音楽データ番地振り分け
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which runs at the end of
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//タイトルバーを消す
		
		getWindow().setFormat(PixelFormat.TRANSLUCENT);//半透明表示
		
		final Window window = getWindow();//ステータスバーを消す
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Display disp = window.getWindowManager().getDefaultDisplay();
        this.xy = new Point();
        // Fills xy with the display size in pixels, which getXY returns.
        disp.getSize(xy);
        
        Intent intent = getIntent();
		int cardSize = 4;
		int mapX = 2;
		String dirPath = "";
		// Missing extras keep the defaults 4 cards, mapX 2 and one player.
		cardSize = intent.getIntExtra("cardSize", cardSize);//番地,規定値
		mapX = intent.getIntExtra("mapX", mapX);//番地,規定値
		dirPath = intent.getStringExtra("dirPath");//ディレクトリパス
		this.playerNumber = intent.getIntExtra("playerNumber", this.playerNumber);//似顔絵参加する人数
		
		//カードの選択配列を初期化
		Vector<String> listStr = null;
		GetImageListFromDirPathByRandom getImageListFromDirPathByRandom = new GetImageListFromDirPathByRandom();
		getImageListFromDirPathByRandom.setDirPath(dirPath);
		try{
			// Each image makes two cards, so half of cardSize paths are requested; if the lookup
			// throws IllegalArgumentException, listStr stays null and GameView receives null.
			listStr = getImageListFromDirPathByRandom.getImagePathList(cardSize / 2);
		}catch(IllegalArgumentException iae){
			//取得できなかった場合は listStr が null のまま
		}
		
		// With one stream at most one effect sounds at a time.
		soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
		// The order of these five ids (click, first card, match, miss, goal) is the order GameView
		// receives through setSound.
		soundArray = new int[5];
		soundArray[0] = soundPool.load(getApplicationContext(),R.raw.click,0);
		soundArray[1] = soundPool.load(getApplicationContext(),R.raw.first_card,0);
		soundArray[2] = soundPool.load(getApplicationContext(),R.raw.match,0);
		soundArray[3] = soundPool.load(getApplicationContext(),R.raw.miss,0);
		soundArray[4] = soundPool.load(getApplicationContext(),R.raw.goal,0);
		
		//SurfaceViewクラスのインスタンス作成&SoundPool定義
		GameView gameView = new GameView(this,cardSize,mapX,listStr,this.playerNumber,getResources());
        gameView.setSound(soundPool,soundArray);//SoundPool定義&音楽データ番地振り分け
        setContentView(gameView);
	}
	
	@Override
	protected void onDestroy() {
		// Frees the loaded sounds before the activity is torn down.
		soundPool.release();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_card_game,menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		
		//noinspection SimplifiableIfStatement
		if(id == R.id.action_settings){
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	public Point getXY(){
        return xy;
    }

	/**
	 * Left empty, so the callback has no effect here.
	 */
	@Override
	public void callbackIS(){
		//IS用の何か
	}
}
