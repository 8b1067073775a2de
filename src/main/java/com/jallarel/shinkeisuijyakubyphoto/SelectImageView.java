/*
 * Settings view backed by SharedPreferences. init reads the stored value under DIR_LIST_KEY while
 * filling dirList. A draw thread starts when the surface is created and posts each locked canvas
 * without drawing on it. After each frame it writes the setting back with saveSetting, until
 * surfaceDestroyed clears the thread and joins it.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

/**
 * 設定処理
 * ・画像ディレクトリ設定
 * 保存データは自動で保存されるようにする。
 *
 */
public class SelectImageView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private SurfaceHolder holder;
	/**
	 * Volatile so that the loop in run sees the null set by surfaceDestroyed and stops.
	 */
	private volatile Thread thread;
	
	/**
	 * Preference key under which loadSetting reads and saveSetting writes the directory setting.
	 */
	protected static final String DIR_LIST_KEY = "DIR_LIST_KEY";
	
	/**
	 * Keyed by string. Both branches of loadSetting assign a new map, so this is never null after
	 * init.
	 */
	protected Map<String, DirectoryParam> dirList;
	
	protected Context parentActivity = null;



	//
	// Constructor method
	//
	public SelectImageView(Context context) {
		super(context);
		init(context);
	}

	public SelectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	//
	// Setup Thread & Component
	//
	public void init(Context context) {
		parentActivity = context;
		holder = this.getHolder();
		holder.addCallback(this);
		holder.setFixedSize(getWidth(), getHeight());
		
		// 設定呼び出し
		loadSetting();
	}

	
	protected void loadSetting() {
		// 設定呼び出し
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(parentActivity);
		String dirJson = pref.getString(DIR_LIST_KEY, "");
		if(dirJson.isEmpty() == false) {
			dirList = new HashMap<String, DirectoryParam>();
			
			// TODO jsonから変換
		} else {
			// 初期設定
			dirList = new HashMap<String, DirectoryParam>();
		}
	}
	
	protected void saveSetting() {
		if(dirList.isEmpty()) {
		}
		
    	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(parentActivity);
        SharedPreferences.Editor e = pref.edit();
        
        String json = "";
        
        e.putString(DIR_LIST_KEY, json);
        // commit writes synchronously on the calling thread, which is the draw thread when called
        // from run.
        e.commit();
	}
	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        thread = new Thread(this);
        thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Thread drawThread = thread;
		thread = null;
		try {
			drawThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
	

	
	//
	// Run
	//
	public void run() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        
        // Each pass posts a frame and then calls saveSetting, so the preference is rewritten once
        // per frame.
        while(thread != null) {

            Canvas c = holder.lockCanvas();
            if (c == null) break;
            
            
            holder.unlockCanvasAndPost(c);
            
            // 設定保存
            saveSetting();
        }
   
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int)event.getX();
        int y = (int)event.getY();
        
        switch(action){
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            break;
        }
        
        // Returns true so the view keeps receiving the later events of each gesture, although no
        // action changes any state.
        return true;
    }
}
